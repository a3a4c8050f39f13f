/*
 * Fills each income row with its title, time and amount through the BaseListAdapter convert hook,
 * using the row layout the caller supplies.
 */
package com.dm.ejc.adapter;

import android.content.Context;

import com.dm.ejc.R;
import com.dm.ejc.base.BaseListAdapter;
import com.dm.ejc.base.ViewHolder;
import com.dm.ejc.bean.IncomeDetailBean;

import java.util.List;

/**
 * 收入明细（1039）：标题、时间、金额
 */
public class IncomeDetailAdapter extends BaseListAdapter<IncomeDetailBean.ResDataBean> {

    public IncomeDetailAdapter(Context context, List<IncomeDetailBean.ResDataBean> datas, int layoutId) {
        super(context, datas, layoutId);
    }

    @Override
    public void convert(ViewHolder holder, IncomeDetailBean.ResDataBean bean) {
        holder.setText(R.id.tv_name, bean.getTitle());
        holder.setText(R.id.tv_add_time, bean.getAdd_time());
        // The price string is shown as given, with no currency sign or formatting added.
        holder.setText(R.id.tv_price, bean.getPrice());
    }
}
