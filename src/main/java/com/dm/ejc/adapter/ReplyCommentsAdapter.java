/*
 * Shows order comments with an editable reply box in each row and keeps each typed reply in the
 * matching bean. Each ViewHolder carries the bean it was last bound to, and its text watcher
 * writes every edit into that bean. The list passed in therefore holds the current replies without
 * any save step in the adapter. Binding attaches the new bean before filling the box, so a
 * recycled row never writes one comment's reply into another.
 */
package com.dm.ejc.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.dm.ejc.R;
import com.dm.ejc.bean.ReplyCommentsBean;

import java.util.List;

/**
 * 订单评论列表，每条带一个回复输入框，输入内容写回 bean 的 replybody（保存时按列表提交）
 */
public class ReplyCommentsAdapter extends RecyclerView.Adapter<ReplyCommentsAdapter.ViewHolder> {
    private LayoutInflater mInflater;
    private List<ReplyCommentsBean.ResDataBean> mList;

    public ReplyCommentsAdapter(Context context, List<ReplyCommentsBean.ResDataBean> list) {
        mInflater = LayoutInflater.from(context);
        mList = list;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(mInflater.inflate(R.layout.item_reply_comments, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        ReplyCommentsBean.ResDataBean bean = mList.get(position);
        // The bean must be assigned before ed_body.setText below. setText fires afterTextChanged,
        // and with the old bean still attached, the new row's reply text would be written into the
        // previously bound comment.
        holder.bean = bean;
        holder.tv_name.setText(bean.getNickname());
        holder.tv_add_time.setText(bean.getAdd_time());
        holder.tv_content.setText(bean.getContent());
        holder.tv_title.setText(bean.getG_name());
        holder.ed_body.setText(bean.getReplybody());
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tv_name;
        TextView tv_add_time;
        TextView tv_content;
        TextView tv_title;
        EditText ed_body;
        /**
         * This is null until the first bind, and the watcher skips writes while it is null.
         */
        ReplyCommentsBean.ResDataBean bean;

        public ViewHolder(View view) {
            super(view);
            tv_name = (TextView) view.findViewById(R.id.tv_name);
            tv_add_time = (TextView) view.findViewById(R.id.tv_add_time);
            tv_content = (TextView) view.findViewById(R.id.tv_content);
            tv_title = (TextView) view.findViewById(R.id.tv_title);
            ed_body = (EditText) view.findViewById(R.id.ed_body);
            // The watcher is added once per holder, not once per bind, so recycled rows never
            // stack extra listeners.
            ed_body.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    if (bean != null) {
                        bean.setReplybody(s.toString());
                    }
                }
            });
        }
    }
}
