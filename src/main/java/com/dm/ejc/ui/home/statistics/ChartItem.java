/*
 * Abstract base for chart rows: each subclass keeps the chart data given to the constructor,
 * reports a row type and builds the row view for a list position.
 */
package com.dm.ejc.ui.home.statistics;

import android.content.Context;
import android.view.View;

import com.github.mikephil.charting.data.ChartData;

/**
 * 图表项
 */
public abstract class ChartItem {
    protected static final int TYPE_LINECHART = 12;
    protected ChartData<?> mChartData;

    public ChartItem(ChartData<?> cd) {
        this.mChartData = cd;
    }

    public abstract int getItemType();

    public abstract View getView(int position, View convertView, Context context);
}
