/*
 * Shows category beans as selectable rows in a RecyclerView, followed by one footer row with a
 * notice and a save button. Positions below list.size() are type 0 rows from layoutId, and
 * position list.size() is the type 1 footer from textview_wrap, so getItemCount is always one more
 * than the list size. Each row's colour and icon follow its bean's isChoose flag. A tap on a row's
 * viewgroup goes to OnItemClickListener along with the backing list, and a tap on the footer's
 * save text goes to OnSaveClickListener.
 */
package com.dm.ejc.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dm.ejc.R;
import com.dm.ejc.bean.GoodsCategoryBean;

import java.util.List;

public class LoginSencondCategoryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    private int layoutId;
    private OnItemClickListener mOnItemClickListener;
    /**
     * Called by the footer's save button; while it is null, save taps do nothing.
     */
    private OnSaveClickListener mOnSaveClickListener;
    private List<GoodsCategoryBean.ResDataBean> list;

    public void setOnSaveClickListener(OnSaveClickListener mOnSaveClickListener) {
        this.mOnSaveClickListener = mOnSaveClickListener;
    }

    public interface OnSaveClickListener {
        void onSaveClick();
    }

    public void setOnItemClickListener(OnItemClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }

    public interface OnItemClickListener {
        /**
         * Receives the list the adapter holds, not a copy, so a change to an item's isChoose shows
         * on the next bind after the caller notifies the adapter.
         */
        void onItemClick(ViewHolder holder, int position, List<GoodsCategoryBean.ResDataBean> list);
    }

    public LoginSencondCategoryAdapter(Context context, List<GoodsCategoryBean.ResDataBean> list, int layoutId) {
        this.context = context;
        this.list = list;
        this.layoutId = layoutId;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int type) {
        RecyclerView.ViewHolder viewHolder;
        // Both view types bind through ButterKnife, so layoutId must provide tv and viewgroup, and
        // textview_wrap must provide tv and tv_save.
        if (type == 0) {
            viewHolder = new ViewHolder(LayoutInflater.from(context).inflate(layoutId, null));
        } else {
            viewHolder = new ViewHolder1(LayoutInflater.from(context).inflate(R.layout.textview_wrap, null));
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewholder, int position) {
        if (viewholder instanceof ViewHolder1) {
            ViewHolder1 viewHolder1 = (ViewHolder1) viewholder;
            viewHolder1.tv.setText("*商品二级级分类只可以选一种，且选择后不可修改，请慎重选择");
            viewHolder1.tv_save.setText("保存");
            // Visibility is set here, so tv_save shows on this footer whatever the layout's
            // default is.
            viewHolder1.tv_save.setVisibility(View.VISIBLE);
            viewHolder1.tv_save.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnSaveClickListener != null) {
                        mOnSaveClickListener.onSaveClick();

                    }
                }
            });
        } else {
            ViewHolder viewHolder = (ViewHolder) viewholder;
            // Chosen rows get colorPrimary text and the checked icon on the right. Other rows get
            // main_tv_black text and no compound icon at all, since all four sides are set to
            // null.
            if (list.get(position).isChoose()) {
                viewHolder.tv.setTextColor(ContextCompat.getColor(context, R.color.colorPrimary));
                Drawable drawable = context.getResources().getDrawable(R.mipmap.checked);
                //调用setBounds()方法来确定一个画图区域.非常重要
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                //调用setCompoundDrawables(Drawable l, Drawable t, Drawable r, Drawable b)这个方法就行了。
                viewHolder.tv.setCompoundDrawables(null, null, drawable, null);
            } else {
                viewHolder.tv.setTextColor(ContextCompat.getColor(context, R.color.main_tv_black));
                Drawable drawable = context.getResources().getDrawable(R.mipmap.checked_no);
                //调用setBounds()方法来确定一个画图区域.非常重要
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                //调用setCompoundDrawables(Drawable l, Drawable t, Drawable r, Drawable b)这个方法就行了。
                viewHolder.tv.setCompoundDrawables(null, null, null, null);
            }
            // Text colour and icon are set in both branches and the name always here, so a
            // recycled holder never keeps the previous row's look.
            viewHolder.tv.setText(list.get(position).getName());
            viewHolder.viewgroup.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnItemClickListener != null) {
                        mOnItemClickListener.onItemClick(viewHolder, position, list);
                    }
                }
            });
        }
    }

    @Override
    public int getItemViewType(int position) {
        int type = 0;
        // Example: a list of 2 gives 3 rows, with position 2 as the footer.
        if (position == list.size()) {
            type = 1;
        }
        return type;
    }

    @Override
    public int getItemCount() {
        return list.size() + 1;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv)
        public TextView tv;
        @BindView(R.id.viewgroup)
        public ViewGroup viewgroup;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    public class ViewHolder1 extends RecyclerView.ViewHolder {
        @BindView(R.id.tv)
        public TextView tv;
        @BindView(R.id.tv_save)
        public TextView tv_save;

        public ViewHolder1(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
