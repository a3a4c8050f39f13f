/*
 * Shows service plans as RecyclerView rows followed by one extra footer row, and sends clicks to
 * two optional listeners that are set after construction. getItemViewType and getItemCount both
 * treat the index equal to the list size as the footer, so an empty list still shows the footer. A
 * content click hands the shared list, the holder and its current position to its listener, while
 * a footer click hands over only the list. The check image is redrawn from the bean only when a
 * row is bound, so a state change shows only after that row is bound again.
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
import com.dm.ejc.bean.FortiGuardBean;

import java.util.List;

/**
 * 服务套餐列表，最后一行是"下一步"脚布局。选中状态来自 bean.isState()
 */
public class FortiGuardAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final int TYPE_CONTENT = 0;
    private static final int TYPE_FOOT = 1;
    private LayoutInflater mInflater;
    private List<FortiGuardBean.ResDataBean> mList;
    private OnFootViewClickListener mOnFootViewClick;
    private OnContentViewClickListener mOnContentViewClick;

    public FortiGuardAdapter(Context context, List<FortiGuardBean.ResDataBean> list) {
        mInflater = LayoutInflater.from(context);
        mList = list;
    }

    public void setFootViewClick(OnFootViewClickListener onFootViewClick) {
        mOnFootViewClick = onFootViewClick;
    }

    public void setOnContentViewClick(OnContentViewClickListener onContentViewClick) {
        mOnContentViewClick = onContentViewClick;
    }

    @Override
    public int getItemViewType(int position) {
        // Example: with three plans, positions 0 to 2 are content and position 3 is the footer.
        return position == mList.size() ? TYPE_FOOT : TYPE_CONTENT;
    }

    @Override
    public int getItemCount() {
        // One more than the list size, for the footer row.
        return mList.size() + 1;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_FOOT) {
            return new FootViewHolder(mInflater.inflate(R.layout.item_forti_guard_foot, parent, false));
        }
        return new ContentViewHolder(mInflater.inflate(R.layout.item_forti_guard, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        if (viewHolder instanceof ContentViewHolder) {
            final ContentViewHolder holder = (ContentViewHolder) viewHolder;
            FortiGuardBean.ResDataBean bean = mList.get(position);
            holder.tv_name.setText(bean.getName());
            holder.tv_content.setText(bean.getContent());
            // A type of "1" appends 个月 and any other type appends 年. For example, year "6" with
            // type "1" renders 有效期：6个月.
            holder.tv_period.setText("有效期：" + bean.getYear() + ("1".equals(bean.getType()) ? "个月" : "年"));
            holder.tv_price.setText("¥" + bean.getMoney());
            holder.iv_check.setImageResource(bean.isState() ? R.mipmap.checked : R.mipmap.checked_no);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnContentViewClick != null) {
                        // getAdapterPosition is read at click time, not at bind time, so it gives
                        // the row's place when tapped.
                        mOnContentViewClick.OnContentViewClick(mList, holder, holder.getAdapterPosition());
                    }
                }
            });
        } else {
            // The footer holds no views of its own, so the whole row is the click target.
            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnFootViewClick != null) {
                        mOnFootViewClick.onFootViewClick(mList);
                    }
                }
            });
        }
    }

    public class ContentViewHolder extends RecyclerView.ViewHolder {
        public TextView tv_name;
        public TextView tv_content;
        public TextView tv_period;
        public TextView tv_price;
        public ImageView iv_check;

        public ContentViewHolder(View view) {
            super(view);
            tv_name = (TextView) view.findViewById(R.id.tv_name);
            tv_content = (TextView) view.findViewById(R.id.tv_content);
            tv_period = (TextView) view.findViewById(R.id.tv_period);
            tv_price = (TextView) view.findViewById(R.id.tv_price);
            // The check mark uses the imageView id in item_forti_guard.
            iv_check = (ImageView) view.findViewById(R.id.imageView);
        }
    }

    class FootViewHolder extends RecyclerView.ViewHolder {
        FootViewHolder(View view) {
            super(view);
        }
    }

    public interface OnFootViewClickListener {
        void onFootViewClick(List<FortiGuardBean.ResDataBean> list);
    }

    public interface OnContentViewClickListener {
        void OnContentViewClick(List<FortiGuardBean.ResDataBean> list, ContentViewHolder holder, int pos);
    }
}
