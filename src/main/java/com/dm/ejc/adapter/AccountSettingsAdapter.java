/*
 * Fills each withdrawal account row from a bean through the BaseListAdapter convert hook. The
 * caller supplies the row layout and a type fixed at construction, and that type decides the first
 * label.
 */
package com.dm.ejc.adapter;

import android.content.Context;

import com.dm.ejc.R;
import com.dm.ejc.base.BaseListAdapter;
import com.dm.ejc.base.ViewHolder;
import com.dm.ejc.bean.AccountBean;

import java.util.List;

/**
 * 提现账户列表。type 1：支付宝账户，type 2：银行卡
 */
public class AccountSettingsAdapter extends BaseListAdapter<AccountBean.ResDataBean> {
    private int type;

    public AccountSettingsAdapter(Context context, List<AccountBean.ResDataBean> datas, int layoutId, int type) {
        super(context, datas, layoutId);
        this.type = type;
    }

    @Override
    public void convert(ViewHolder holder, AccountBean.ResDataBean bean) {
        // Only type 2 reads the bank name. Every other type shows the fixed label instead.
        holder.setText(R.id.tv_card_name, type == 2 ? bean.getBank_name() : "支付宝");
        holder.setText(R.id.tv_account, bean.getAccount());
        holder.setText(R.id.tv_name, bean.getName());
    }
}
