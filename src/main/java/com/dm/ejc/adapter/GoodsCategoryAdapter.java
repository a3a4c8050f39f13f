/*
 * Binds each category's name into a row built from a layout the caller supplies, so one adapter
 * can serve different row designs. Taps on the row's viewgroup go to an optional listener. The
 * listener receives the holder, the row position and the full list, so it can read or change the
 * tapped bean.
 */
package com.dm.ejc.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dm.ejc.R;
import com.dm.ejc.bean.GoodsCategoryBean;

import java.util.List;

/**
 * 商品分类列表（一级/二级共用，条目布局由调用方给出，含 viewgroup 与 tv）
 */
public class GoodsCategoryAdapter extends RecyclerView.Adapter<GoodsCategoryAdapter.ViewHolder> {
    private Context context;
    private int layoutId;
    private OnItemClickListener mOnItemClickListener;
    private List<GoodsCategoryBean.ResDataBean> list;

    public GoodsCategoryAdapter(Context context, List<GoodsCategoryBean.ResDataBean> list, int layoutId) {
        this.context = context;
        this.list = list;
        this.layoutId = layoutId;
    }

    public void setOnItemClickListener(OnItemClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(GoodsCategoryAdapter.ViewHolder holder, int position, List<GoodsCategoryBean.ResDataBean> list);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every row uses the same layoutId, since there is a single view type.
        return new ViewHolder(LayoutInflater.from(context).inflate(layoutId, parent, false));
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        holder.tv.setText(list.get(position).getName());
        // Only the viewgroup child gets this listener, so taps elsewhere in the row trigger no
        // callback from this adapter.
        holder.viewgroup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickListener != null) {
                    // The position passed is the one captured when the row was bound.
                    mOnItemClickListener.onItemClick(holder, position, list);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public TextView tv;
        public ViewGroup viewgroup;

        public ViewHolder(View view) {
            super(view);
            tv = (TextView) view.findViewById(R.id.tv);
            viewgroup = (ViewGroup) view.findViewById(R.id.viewgroup);
        }
    }
}
