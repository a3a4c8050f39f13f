/*
 * Shows a fixed grid of four entries whose titles and icons come from two parallel resource
 * arrays. Taps are reported to one optional listener along with the tapped position. Nothing is
 * loaded from data, so the arrays alone set the count and order.
 */
package com.dm.ejc.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.dm.ejc.R;

/**
 * 首页宫格：0 作品 1 订单 2 装修 3 数据统计（HomeActivity.ItemClick 按位置跳转）
 */
public class HomeRecyclerAdapter extends RecyclerView.Adapter<HomeRecyclerAdapter.ViewHolder> {
    /**
     * Index i of mTitles pairs with index i of mIcons. Both arrays must keep the same length and
     * order, because getItemCount follows mTitles while binding indexes mIcons with the same
     * position.
     */
    private int[] mTitles = {R.string.works_manager, R.string.trade_manager, R.string.shop_decoration, R.string.data_statistics};
    private int[] mIcons = {R.mipmap.recommend, R.mipmap.mine, R.mipmap.setting, R.mipmap.mine_service};
    private LayoutInflater mInflater;
    private onItemClickListener mOnItemClickListener;

    public HomeRecyclerAdapter(Context context) {
        mInflater = LayoutInflater.from(context);
    }

    public void setOnItemClickListener(onItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(mInflater.inflate(R.layout.item_home_grid, parent, false));
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        holder.iv_icon.setImageResource(mIcons[position]);
        holder.tv_title.setText(mTitles[position]);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickListener != null) {
                    // The grid never changes, so the position captured at bind time stays the
                    // position of this entry.
                    mOnItemClickListener.ItemClick(holder, position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mTitles.length;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public ImageView iv_icon;
        public TextView tv_title;

        public ViewHolder(View view) {
            super(view);
            // The icon view uses the imageView id of item_home_grid.
            iv_icon = (ImageView) view.findViewById(R.id.imageView);
            tv_title = (TextView) view.findViewById(R.id.tv_title);
        }
    }

    public interface onItemClickListener {
        void ItemClick(HomeRecyclerAdapter.ViewHolder holder, int position);
    }
}
