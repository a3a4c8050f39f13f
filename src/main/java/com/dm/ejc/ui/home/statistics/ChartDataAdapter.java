/*
 * Shows a list of ChartItem objects, and each item builds its own row view.
 */
package com.dm.ejc.ui.home.statistics;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import java.util.List;

/**
 * 图表列表。只有折线图一种条目，用默认的单一 view type（TYPE_LINECHART=12 不作 view type）
 */
public class ChartDataAdapter extends ArrayAdapter<ChartItem> {

    public ChartDataAdapter(Context context, List<ChartItem> objects) {
        // Resource id 0 is passed because getView never inflates a layout from it.
        super(context, 0, objects);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Each item receives the recycled view and context and returns its row.
        return getItem(position).getView(position, convertView, getContext());
    }
}
