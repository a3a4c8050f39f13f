/*
 * Lists two fixed payment choices and passes the tapped holder and position to one optional
 * listener. The labels are hard-coded strings, so the row count and the meaning of each position
 * stay the same at run time.
 */
package com.dm.ejc.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dm.ejc.R;

/**
 * 支付方式：0 支付宝，1 微信（PayActivity.onPayItemClick 按位置处理）
 */
public class PayRecyclerAdapter extends RecyclerView.Adapter<PayRecyclerAdapter.ContentViewHolder> {
    /**
     * Order matters: the listener acts by position, so reordering these labels changes which
     * choice each position stands for.
     */
    private String[] mTitles = {"支付宝支付", "微信支付"};
    private LayoutInflater mInflater;
    private OnPayItemClickListener mOnPayItemClick;

    public PayRecyclerAdapter(Context context) {
        mInflater = LayoutInflater.from(context);
    }

    public void setOnPayItemClick(OnPayItemClickListener onPayItemClick) {
        mOnPayItemClick = onPayItemClick;
    }

    @Override
    public ContentViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ContentViewHolder(mInflater.inflate(R.layout.item_pay, parent, false));
    }

    @Override
    public void onBindViewHolder(final ContentViewHolder holder, final int position) {
        holder.tv_title.setText(mTitles[position]);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnPayItemClick != null) {
                    // The bound position stays accurate because the choices come from a fixed
                    // array that is never modified.
                    mOnPayItemClick.onPayItemClick(holder, position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mTitles.length;
    }

    public class ContentViewHolder extends RecyclerView.ViewHolder {
        public TextView tv_title;

        public ContentViewHolder(View view) {
            super(view);
            tv_title = (TextView) view.findViewById(R.id.tv_title);
        }
    }

    public interface OnPayItemClickListener {
        void onPayItemClick(PayRecyclerAdapter.ContentViewHolder holder, int pos);
    }
}
