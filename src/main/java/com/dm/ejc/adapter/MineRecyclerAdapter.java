/*
 * Shows a fixed five-row menu in a RecyclerView from two parallel arrays. mTitles gives each row's
 * text and drawable gives the icon drawn to its left, both indexed by adapter position. A tap on a
 * row's rl_viewgroup is passed with its holder and position to the registered onItemClickListener.
 */
package com.dm.ejc.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dm.ejc.R;

public class MineRecyclerAdapter extends RecyclerView.Adapter<MineRecyclerAdapter.ViewHolder> {
    /**
     * The row count comes from mTitles.length, so drawable needs at least as many entries or
     * binding throws ArrayIndexOutOfBoundsException.
     */
    private String[] mTitles = {"推荐给别人", "意见反馈", "关于我们", "客服电话", "设置"};

    private int[] drawable = {R.mipmap.recommend, R.mipmap.suggestion, R.mipmap.mine, R.mipmap.mine_service, R.mipmap.setting};
    private LayoutInflater mInflater;
    private onItemClickListener mOnItemClickListener;
    private Context context;

    public MineRecyclerAdapter(Context context) {
        this.mInflater = LayoutInflater.from(context);
        this.context = context;
    }

    public void setOnItemClickListener(onItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated against the parent without attaching, so the item root's layout attributes are
        // applied.
        View view = mInflater.inflate(R.layout.activity_mine_recycleview_item, parent, false);
        MineRecyclerAdapter.ViewHolder viewHolder = new MineRecyclerAdapter.ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        Drawable nav_up = context.getResources().getDrawable(drawable[position]);
        // setCompoundDrawables draws nothing unless bounds are set, so the icon is sized to its
        // own minimum width and height.
        nav_up.setBounds(0, 0, nav_up.getMinimumWidth(), nav_up.getMinimumHeight());
        holder.tv_title.setCompoundDrawables(nav_up, null, null, null);
        holder.tv_title.setText(mTitles[position]);
        // Only the fourth row shows the phone_number string; every other row is set to empty text
        // so that a recycled holder does not keep it.
        if (position == 3) {
            holder.tv_body.setText(context.getResources().getString(R.string.phone_number));
        } else {
            holder.tv_body.setText("");
        }
        holder.rl_viewgroup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no listener set, taps do nothing.
                if (mOnItemClickListener != null) {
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
        public TextView tv_title;
        public TextView tv_body;
        public RelativeLayout rl_viewgroup;

        public ViewHolder(View view) {
            super(view);
            // Each view is looked up once per holder, and the casts fail if the layout gives these
            // ids other view types.
            tv_title = (TextView) view.findViewById(R.id.tv_title);
            tv_body = (TextView) view.findViewById(R.id.tv_body);
            rl_viewgroup = (RelativeLayout) view.findViewById(R.id.rl_viewgroup);
        }
    }

    public interface onItemClickListener {
        void ItemClick(MineRecyclerAdapter.ViewHolder holder, int position);
    }
}
