/*
 * Renders one goods line inside an order row: picture, price prefixed with ¥, quantity prefixed
 * with x, name, and an optional model line. TradeAdapter creates one of these for each order's
 * nested list.
 */
package com.dm.ejc.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;

import com.dm.ejc.R;
import com.dm.ejc.base.BaseListAdapter;
import com.dm.ejc.base.ViewHolder;
import com.dm.ejc.bean.TradeBean;

import java.util.List;

public class TradeChildAdapter extends BaseListAdapter<TradeBean.ResDataBean.GoodListBean> {

    private Context context;

    public TradeChildAdapter(Context context, List<TradeBean.ResDataBean.GoodListBean> datas, int layoutId) {
        super(context, datas, layoutId);
        this.context = context;
    }

    @Override
    public void convert(ViewHolder holder, final TradeBean.ResDataBean.GoodListBean bean) {
        holder.setImageUrl(R.id.iv_head, bean.getG_pic());
        holder.setText(R.id.tv_price, "¥" + bean.getG_price());
        holder.setText(R.id.tv_num, "x" + bean.getNum());
        // tv_standard1 is set to grey on every bind, and its visibility below always matches
        // tv_standard's.
        holder.setTextColor(R.id.tv_standard1, ContextCompat.getColor(context, R.color.main_text_grey));
        // A null or empty model hides both standard views; otherwise both are shown and
        // tv_standard gets the model text.
        if (TextUtils.isEmpty(bean.getG_model())) {
            holder.setVisibility(R.id.tv_standard, View.GONE);
            holder.setVisibility(R.id.tv_standard1, View.GONE);
        } else {
            holder.setVisibility(R.id.tv_standard, View.VISIBLE);
            holder.setVisibility(R.id.tv_standard1, View.VISIBLE);
            holder.setText(R.id.tv_standard, bean.getG_model());
        }
        holder.setText(R.id.tv_name, bean.getG_name());
    }

}
