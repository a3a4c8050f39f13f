/*
 * Renders one order row: a status label and up to three action buttons chosen by the bean's state
 * code, the item count and total, and a nested list of goods filled by TradeChildAdapter. Taps on
 * the buttons or on any goods row go to optional listeners set by the host, and each listener gets
 * the holder and the whole order bean. Listener fields are read when the tap happens, so a
 * listener set after binding still works, and a tap with no listener set does nothing.
 */
package com.dm.ejc.adapter;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.dm.ejc.R;
import com.dm.ejc.base.BaseListAdapter;
import com.dm.ejc.base.ViewHolder;
import com.dm.ejc.bean.TradeBean;

import java.util.List;

public class TradeAdapter extends BaseListAdapter<TradeBean.ResDataBean> {


    private OnTradeEditClickListener mOnTradeEditClick;

    private OnTradeSendClickListener mOnTradeSendClick;

    private OnTradeReplyClickListener mOnTradeReplyClick;

    /**
     * Called when any row of the nested goods list is tapped; it receives the parent order, not
     * the tapped goods entry.
     */
    private OnTradeItemClickListener OnTradeItemClick;

    public interface OnTradeItemClickListener {
        void onTradeItemClick(ViewHolder holder, TradeBean.ResDataBean bean);
    }

    public void setOnTradeEditClick(OnTradeEditClickListener onTradeEditClick) {
        mOnTradeEditClick = onTradeEditClick;
    }

    public void setOnTradeSendClick(OnTradeSendClickListener onTradeSendClick) {
        mOnTradeSendClick = onTradeSendClick;
    }

    public void setOnTradeReplyClick(OnTradeReplyClickListener onTradeReplyClick) {
        mOnTradeReplyClick = onTradeReplyClick;
    }

    public void setOnTradeItemClick(TradeAdapter.OnTradeItemClickListener onTradeItemClick) {
        OnTradeItemClick = onTradeItemClick;
    }

    /**
     * Replaced on every convert call with the bound order's goods, so it only holds the list of
     * the most recently bound row.
     */
    private List<TradeBean.ResDataBean.GoodListBean> goodListBean;

    private Context context;

    /**
     * The context is kept so convert can build a child adapter for each row's nested list.
     */
    public TradeAdapter(Context context, List<TradeBean.ResDataBean> datas, int layoutId) {
        super(context, datas, layoutId);
        this.context = context;

    }

    public interface OnTradeEditClickListener {
        void onTradeEditClick(ViewHolder holder, TradeBean.ResDataBean bean);
    }

    public interface OnTradeSendClickListener {
        void onTradeSendClick(ViewHolder holder, TradeBean.ResDataBean bean);
    }

    public interface OnTradeReplyClickListener {
        void onTradeReplyClick(ViewHolder holder, TradeBean.ResDataBean bean);
    }

    @Override
    public void convert(ViewHolder holder, final TradeBean.ResDataBean bean) {

        TextView tv_state = holder.getView(R.id.tv_state);
        TextView tv_edit = holder.getView(R.id.tv_edit);
        TextView tv_send = holder.getView(R.id.tv_send);
        TextView tv_reply = holder.getView(R.id.tv_reply);
        LinearLayout ll_lable = holder.getView(R.id.ll_lable);

        // Each state branch below hides only some controls, so everything starts visible here;
        // without this, a control hidden for one order would stay hidden when the holder is later
        // bound to another order.
        ll_lable.setVisibility(View.VISIBLE);
        tv_edit.setVisibility(View.VISIBLE);
        tv_reply.setVisibility(View.VISIBLE);
        tv_send.setVisibility(View.VISIBLE);

        // getState() must be non-null, since equals is called on it. State "1" shows only the edit
        // button; the send text is set here but that button stays hidden.
        if (bean.getState().equals("1")) {
            tv_state.setText("待付款");
            tv_edit.setText("去改价");
            tv_edit.setVisibility(View.VISIBLE);
            tv_reply.setVisibility(View.GONE);
            tv_send.setVisibility(View.GONE);
            tv_send.setText("去发货");
        } else if (bean.getState().equals("2")) {
            // State "2" shows only the send button.
            tv_edit.setVisibility(View.GONE);
            tv_reply.setVisibility(View.GONE);
            tv_send.setText("去发货");
            tv_send.setVisibility(View.VISIBLE);
            tv_state.setText("待发货");
        } else if (bean.getState().equals("3")) {
            // States "3" and "6" hide the whole action row, buttons included.
            ll_lable.setVisibility(View.GONE);
            tv_state.setText("已发货");
        } else if (bean.getState().equals("4")) {
            // State "4" hides all three buttons but leaves the action row itself visible.
            tv_edit.setVisibility(View.GONE);
            tv_send.setVisibility(View.GONE);
            tv_reply.setVisibility(View.GONE);
            tv_state.setText("待评价");
        } else if (bean.getState().equals("5")) {
            tv_edit.setVisibility(View.GONE);
            tv_send.setVisibility(View.GONE);
            // In state "5" the reply button appears only when getIs_com() is exactly 1; any other
            // value hides it.
            if (bean.getIs_com() == 1) {
                tv_reply.setVisibility(View.VISIBLE);
                tv_reply.setText("回复评论");
            } else {
                tv_reply.setVisibility(View.GONE);
                tv_reply.setText("回复评论");
            }
            tv_state.setText("已完成");
        } else if (bean.getState().equals("6")) {
            ll_lable.setVisibility(View.GONE);
            tv_state.setText("已取消");
        } else {
            // Any other state code hides the action row and leaves tv_state's text unchanged, so
            // it keeps whatever that view showed before.
            ll_lable.setVisibility(View.GONE);
        }

        TextView tv_sum_count = holder.getView(R.id.tv_sum_count);
        TextView tv_sum_price = holder.getView(R.id.tv_sum_price);

        // For example, total 3 and price 59.00 give "共3件商品" and "合计：¥59.00".
        tv_sum_count.setText("共" + bean.getTotal() + "件商品");
        tv_sum_price.setText("合计：¥" + bean.getPrice());
        goodListBean = bean.getGood_list();

        ListView child_list = holder.getView(R.id.child_list);
        // A new child adapter is built on each bind, so the nested list always shows the goods of
        // the order just bound.
        TradeChildAdapter tradeChildAdapter = new TradeChildAdapter(context,
                goodListBean, R.layout.item_trade_fragment_listview_child);
        child_list.setAdapter(tradeChildAdapter);
        // A tap on any goods row reports the parent order; position and id are ignored.
        child_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (OnTradeItemClick != null) {
                    OnTradeItemClick.onTradeItemClick(holder, bean);
                }
            }
        });
        // Buttons hidden above still get listeners, but a GONE view can't be tapped, so only the
        // visible ones can fire.
        tv_edit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnTradeEditClick != null) {
                    mOnTradeEditClick.onTradeEditClick(holder, bean);
                }
            }
        });
        tv_send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnTradeSendClick != null) {
                    mOnTradeSendClick.onTradeSendClick(holder, bean);
                }
            }
        });

        tv_reply.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnTradeReplyClick != null) {
                    mOnTradeReplyClick.onTradeReplyClick(holder, bean);
                }
            }
        });
    }

}
