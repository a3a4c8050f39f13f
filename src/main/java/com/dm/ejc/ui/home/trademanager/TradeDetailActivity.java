/*
 * Shows one trade order, read-only, from the intent. The intent must carry a bundle extra "bean"
 * with the serialized order under the key "bundle". initView copies the order's goods into the
 * list behind a ListView adapter and fills the text views with recipient, phone, store, address,
 * order number, remark, item count and price. getState turns the numeric state into a label. If
 * the bundle or the bean is missing, the screen stays empty, and the only action is the back
 * button, which finishes.
 */
package com.dm.ejc.ui.home.trademanager;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dm.ejc.R;
import com.dm.ejc.adapter.TradeChildAdapter;
import com.dm.ejc.base.BaseActivity;
import com.dm.ejc.bean.TradeBean;

import java.util.ArrayList;
import java.util.List;

public class TradeDetailActivity extends BaseActivity {

    @BindView(R.id.tv_order_state)
    TextView mTvOrderState;
    @BindView(R.id.tv_name)
    TextView mTvName;
    @BindView(R.id.tv_phone)
    TextView mTvPhone;
    @BindView(R.id.tv_address)
    TextView mTvAddress;
    @BindView(R.id.list_detail)
    ListView mListDetail;
    @BindView(R.id.tv_order_no)
    TextView mTvOrderNo;
    @BindView(R.id.tv_order_reply)
    TextView mTvOrderReply;
    @BindView(R.id.tv_price)
    TextView mTvPrice;
    @BindView(R.id.tv_stor)
    TextView mTvStorname;
    private List<TradeBean.ResDataBean.GoodListBean> mGoodListBeanList;
    private TradeChildAdapter mAdapter;
    @BindView(R.id.tv_total)
    TextView tv_total;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_trade_detail);
        // Both the list and the view binding must exist before initView, which fills the list and
        // writes into the bound views.
        mGoodListBeanList = new ArrayList<>();
        ButterKnife.bind(this);
        initToolBar(R.mipmap.back, getString(R.string.trade_detail), R.mipmap.back);
        initToolBarVisiblity(R.id.tv_right);
      initView();
    }

    private void initView() {
        Bundle bundle = this.getIntent().getBundleExtra("bean");
        if (bundle != null) {
           TradeBean.ResDataBean bean = (TradeBean.ResDataBean) bundle.getSerializable("bundle");
            if (bean != null) {
                // The adapter is built over the same list the goods were just appended to.
                mGoodListBeanList.addAll(bean.getGood_list());
                mAdapter = new TradeChildAdapter(TradeDetailActivity.this, mGoodListBeanList, R.layout.item_trade_fragment_listview_child);
                mListDetail.setAdapter(mAdapter);
                mTvOrderState.setText(getState(bean));
                mTvPhone.setText(bean.getPhone());
                mTvName.setText(bean.getAttn());
                // The count is shown as, for example, "共3件商品" for a total of 3; the price is shown
                // as "合计：¥" followed by the raw price string.
                tv_total.setText("共" + bean.getTotal() + "件商品");
                mTvStorname.setText(bean.getStore_name());
                mTvAddress.setText(bean.getAddress());
                mTvOrderNo.setText(bean.getOr_code());
                mTvPrice.setText("合计：¥" + bean.getPrice());
                mTvOrderReply.setText(bean.getRemark());
            }
        }
    }

    @Override
    public void initEvent() {

    }


    @OnClick(R.id.iv_left)
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_left:
                this.finish();
                break;
        }
    }

    /**
     * Maps state codes "1" to "6" to labels: awaiting payment, awaiting shipment, shipped,
     * awaiting review, completed and cancelled. Any other code leaves state null, and the state
     * view then shows no text.
     */
    private String getState(TradeBean.ResDataBean bean) {
        String state = null;
        switch (bean.getState()) {
            case "1":
                state = "待付款";
                break;
            case "2":
                state = "待发货";
                break;
            case "3":
                state = "已发货";
                break;
            case "4":
                state = "待评价";
                break;
            case "5":
                state = "已完成";
                break;
            case "6":
                state = "已取消";
                break;

        }
        return state;
    }
}
