/*
 * Shows category beans in a RecyclerView and adds one notice row after the last item. getItemCount
 * and getItemViewType decide which row is which: positions 0 to size-1 are type 0 rows inflated
 * from the caller's layoutId, and position size is the type 1 notice row from textview_wrap. A
 * type 0 row shows the bean's name with a right arrow icon, and a tap on its viewgroup goes to the
 * registered OnItemClickListener.
 */
package com.dm.ejc.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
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

public class LoginCategoryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    private int layoutId;
    private OnItemClickListener mOnItemClickListener;
    /**
     * The constructor stores the caller's list reference as it is, so the caller's later changes
     * show only after it notifies the adapter.
     */
    private List<GoodsCategoryBean.ResDataBean> list;

    public void setOnItemClickListener(OnItemClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }

    /**
     * Receives the tapped holder, the position that row was bound with, and the adapter's backing
     * list itself.
     */
    public interface OnItemClickListener {
        void onItemClick(ViewHolder holder, int position, List<GoodsCategoryBean.ResDataBean> list);
    }

    public LoginCategoryAdapter(Context context, List<GoodsCategoryBean.ResDataBean> list, int layoutId) {
        this.context = context;
        this.list = list;
        this.layoutId = layoutId;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int type) {
        RecyclerView.ViewHolder viewHolder;
        if (type == 0) {
            // Inflated with a null parent, and the layoutId layout must contain tv and viewgroup,
            // or the holder's ButterKnife binding fails.
            viewHolder = new ViewHolder(LayoutInflater.from(context).inflate(layoutId, null));
        } else {
            viewHolder = new ViewHolder1(LayoutInflater.from(context).inflate(R.layout.textview_wrap, null));
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewholder, int position) {
        // The notice row only gets its fixed text, and tv_save keeps whatever state textview_wrap
        // gives it.
        if (viewholder instanceof ViewHolder1) {
            ViewHolder1 viewHolder1 = (ViewHolder1) viewholder;
            viewHolder1.tv.setText("*商品一级分类只可以选一种，且选择后不可修改，请慎重选择");
        } else {
            ViewHolder viewHolder = (ViewHolder) viewholder;
            Drawable drawable = context.getResources().getDrawable(R.mipmap.right);
            //调用setBounds()方法来确定一个画图区域.非常重要
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            //调用setCompoundDrawables(Drawable l, Drawable t, Drawable r, Drawable b)这个方法就行了。
            viewHolder.tv.setCompoundDrawables(null, null, drawable, null);
            viewHolder.tv.setText(list.get(position).getName());
            viewHolder.viewgroup.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener is read when the tap happens, so one set after binding still
                    // gets taps; with none set, a tap does nothing.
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
        // Example: with 3 beans, positions 0 to 2 are type 0 and position 3 is the notice row; an
        // empty list shows only the notice row.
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
