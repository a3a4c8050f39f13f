/*
 * Renders a product row with picture, name, ¥ price and sales count, plus buttons whose labels
 * follow the bean's recom and shelve flags. A tap on the row goes to one listener. The recommend,
 * edit, shelve and delete buttons all go to a second listener, which tells them apart by a fixed
 * code string. Both listeners are read when the tap happens, and a tap does nothing if the
 * matching listener is unset.
 */
package com.dm.ejc.adapter;

import android.content.Context;
import android.view.View;

import com.dm.ejc.R;
import com.dm.ejc.base.BaseListAdapter;
import com.dm.ejc.base.ViewHolder;
import com.dm.ejc.bean.WorksBean;

import java.util.List;

public class WorksAdapter extends BaseListAdapter<WorksBean.ResDataBean> {


    private OnItemStateClickClickListener mOnItemStateClickClick;
    private OnItemClickClickListener mOnItemClickClick;
    /**
     * When true, the recommend button is hidden on every row; the setter doesn't refresh the list,
     * so it only affects rows bound after it is called.
     */
    private boolean hideRecommend = false;

    public WorksAdapter(Context context, List<WorksBean.ResDataBean> datas, int layoutId) {
        super(context, datas, layoutId);
    }

    public interface OnItemStateClickClickListener {
        void onItemStateClick(ViewHolder holder, WorksBean.ResDataBean bean, String code);
    }

    public void setOnItemStateClickClick(OnItemStateClickClickListener onItemStateClickClick) {
        mOnItemStateClickClick = onItemStateClickClick;
    }

    public interface OnItemClickClickListener {
        void onItemClick(ViewHolder holder, WorksBean.ResDataBean bean);
    }

    public void setOnItemClickClick(OnItemClickClickListener onItemClickClick) {
        mOnItemClickClick = onItemClickClick;
    }

    public void setHideRecommend(boolean hideRecommend) {
        this.hideRecommend = hideRecommend;
    }

    @Override
    public void convert(ViewHolder holder, final WorksBean.ResDataBean bean) {
        holder.setImageUrl(R.id.iv_works_icon, bean.getPic());
        holder.setText(R.id.tv_works_name, bean.getName());
        holder.setText(R.id.tv_works_price, "¥" + bean.getPrice());
        // The number view is hidden on every row, whatever the data.
        holder.setVisibility(R.id.tv_works_number, View.GONE);
        holder.setText(R.id.tv_works_stick, "销量：" + bean.getSales());
        // Both branches set visibility, so a reused holder never keeps the setting from an earlier
        // row.
        if (hideRecommend) {
            holder.setVisibility(R.id.tv_recommend, View.GONE);
        } else {
            holder.setVisibility(R.id.tv_recommend, View.VISIBLE);
        }
        // getRecom() and getShelve() must be non-null, since equals is called on them. A recom
        // value of exactly "1" gives the label "取消推荐"; any other value gives "推荐".
        if (bean.getRecom().equals("1")) {
            holder.setText(R.id.tv_recommend, "取消推荐");
        } else {
            holder.setText(R.id.tv_recommend, "推荐");
        }
        // The shelve flag follows the same rule: "1" picks "下架", and any other value picks "上架".
        if (bean.getShelve().equals("1")) {
            holder.setText(R.id.tv_works_unpublished, "下架");
        } else {
            holder.setText(R.id.tv_works_unpublished, "上架");
        }
        // The whole row's container handles the row tap, separately from the buttons inside it.
        holder.getView(R.id.ll_parent).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickClick != null) {
                    mOnItemClickClick.onItemClick(holder, bean);
                }
            }
        });
        // This button sends the same code whether its label reads as recommend or as cancel, so
        // the code alone doesn't say which way the toggle goes; bean.getRecom() does.
        holder.getView(R.id.tv_recommend).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (mOnItemStateClickClick != null) {
                    mOnItemStateClickClick.onItemStateClick(holder, bean, "1030");
                }
            }
        });
        // Edit passes a text code rather than a numeric one, so listeners that compare codes must
        // match this exact string.
        holder.getView(R.id.tv_works_edit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (mOnItemStateClickClick != null) {
                    mOnItemStateClickClick.onItemStateClick(holder, bean, "编辑");
                }
            }
        });
        // Like the recommend button, this sends one code for both label states; bean.getShelve()
        // tells which way it goes.
        holder.getView(R.id.tv_works_unpublished).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (mOnItemStateClickClick != null) {
                    mOnItemStateClickClick.onItemStateClick(holder, bean, "1031");
                }
            }
        });
        // Delete sends its own fixed code through the same listener as the other buttons.
        holder.getView(R.id.tv_works_delete).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (mOnItemStateClickClick != null) {
                    mOnItemStateClickClick.onItemStateClick(holder, bean, "1032");
                }
            }
        });
    }

}
