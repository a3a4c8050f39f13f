/*
 * Feeds system message beans into a ListView and shows each message's content, time and read
 * state. setData swaps in a new list and redraws, and getView reuses rows through a ViewHolder
 * kept as the view's tag. Tapping an unread message of type 1 or 2 calls readed, which posts the
 * message id to the server; when the reply's code is "1", it flags the bean as read and redraws.
 * The tap also opens TradeManagerActivity at once, without waiting for that reply.
 */
package com.dm.ejc.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dm.ejc.R;
import com.dm.ejc.bean.SystemMsgBean;
import com.dm.ejc.http.Common;
import com.dm.ejc.http.OKHttpCommons;
import com.dm.ejc.ui.home.TradeManagerActivity;
import com.dm.ejc.widgets.CircleImageView;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class SystemMsgAdapter extends BaseAdapter {
    private ArrayList<SystemMsgBean> msgBeanList;
    private Context mContext;

    public SystemMsgAdapter(Context context) {
        this.mContext = context;
    }

    /**
     * The list is stored by reference, and getCount treats null and empty the same, as zero rows.
     */
    public void setData(ArrayList<SystemMsgBean> msgBeanList) {
        this.msgBeanList = msgBeanList;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        if (msgBeanList == null || msgBeanList.isEmpty()) {
            return 0;
        }
        return msgBeanList.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position itself as an Integer, not the bean.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_lv_mine_message, null);
            // the holder attaches itself to the view as its tag
            new ViewHolder(convertView);
        }
        // A reused convertView already carries its holder as tag, so this lookup serves both fresh
        // and reused rows.
        viewHolder = (ViewHolder) convertView.getTag();
        // Read "1" hides the iv_ts marker and shows tv_view, and "0" does the reverse. Any other
        // value leaves both as the reused row had them, and a null value throws
        // NullPointerException in the string switch.
        switch (msgBeanList.get(position).getRead()) {
            case "1":
                viewHolder.iv_ts.setVisibility(View.GONE);
                viewHolder.tv_view.setVisibility(View.VISIBLE);
                break;
            case "0":
                viewHolder.iv_ts.setVisibility(View.VISIBLE);
                viewHolder.tv_view.setVisibility(View.GONE);
                break;
        }
        viewHolder.tv_content.setText(msgBeanList.get(position).getContent());
        viewHolder.tv_add_time.setText(msgBeanList.get(position).getAdd_time());
        // Type "1" opens TradeManagerActivity on page 1 and type "2" on page 2. Other types have
        // any listener of a reused row removed.
        switch (msgBeanList.get(position).getType()) {
            case "1":
                convertView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The read flag is checked at tap time, so a message already marked read
                        // sends no second request.
                        if ("0".equals(msgBeanList.get(position).getRead())) {
                            readed(msgBeanList.get(position).getId(), position);
                        }
                        mContext.startActivity(new Intent(mContext, TradeManagerActivity.class).putExtra("viewPagerCurrentItem", 1));
                    }
                });
                break;
            case "2":
                convertView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if ("0".equals(msgBeanList.get(position).getRead())) {
                            readed(msgBeanList.get(position).getId(), position);
                        }
                        mContext.startActivity(new Intent(mContext, TradeManagerActivity.class).putExtra("viewPagerCurrentItem", 2));
                    }
                });
                break;
            default:
                convertView.setOnClickListener(null);
                break;
        }
        return convertView;
    }

    private void readed(String id, final int position) {
        JSONObject json = new JSONObject();
        try {
            // The request body has a single field; for example, id "42" gives {"push_Id":"42"}.
            json.put("push_Id", id);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Log.i("damai", "readed: " + json.toString());
        OKHttpCommons httpCommons = new OKHttpCommons(false, mContext,
                "http://app.example/index.php/Api/ChatIndex/ChatIndex", "1013", json.toString());
        httpCommons.setLoadDataComplete(new OKHttpCommons.isLoadDataListener() {
            @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
            @Override
            public void loadComplete(Common common) {
                // The bean is found by the position captured when the row was bound, so the reply
                // updates whatever item sits at that index of msgBeanList when it arrives.
                if ("1".equals(common.getResCode())) {
                    msgBeanList.get(position).setRead("1");
                    notifyDataSetChanged();
                }
            }
        });
    }

    class ViewHolder {
        TextView tv_add_time, tv_content, tv_view;
        CircleImageView iv_ts;

        public ViewHolder(View view) {
            tv_add_time = (TextView) view.findViewById(R.id.tv_add_time);
            tv_content = (TextView) view.findViewById(R.id.tv_content);
            tv_view = (TextView) view.findViewById(R.id.tv_view);
            iv_ts = (CircleImageView) view.findViewById(R.id.iv_ts);
            // All four lookups are cast without checks, so the item layout must give these ids the
            // matching view types.
            view.setTag(this);
        }
    }

}
