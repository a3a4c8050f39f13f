/*
 * Builds one line chart row for a list. The constructor stores the chart data, the left-axis
 * maximum and a typeface loaded from assets. getView inflates a new row or reuses an old one,
 * styles its LineChart and binds the stored data. The item registers itself as the chart's
 * value-selection listener, but both callbacks do nothing.
 */
package com.dm.ejc.ui.home.statistics;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Typeface;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;

import com.dm.ejc.R;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;

public class LineChartItem extends ChartItem implements
		OnChartValueSelectedListener {
	/**
	 * Upper bound for the left axis; zero means the axis falls back to 7.
	 */
	private int myMax;
	private Typeface mTf;
	public LineChartItem(ChartData<?> cd, Context c, int max) {

		super(cd);
		myMax=max;

		// The font file must be present in the app's assets, otherwise the constructor fails.
		mTf = Typeface.createFromAsset(c.getAssets(), "OpenSans-Regular.ttf");
		set(myMax);
	}
	/**
	 * Only logs the given maximum; it changes no state.
	 */
	public void set(int max){

		Log.i("kyy", "max:"+max);


	}
	@Override
	public int getItemType() {
		return TYPE_LINECHART;

	}

	@SuppressLint("InflateParams")
	@Override
	public View getView(int position, View convertView, Context c) {

		ViewHolder holder;
		// A null convertView means a fresh row: the layout is inflated, the chart is found once
		// and kept in a ViewHolder tag, so recycled rows skip the lookup. The legend is turned off
		// only here, and a recycled view keeps that setting.
		if (convertView == null) {

			holder = new ViewHolder();

			convertView = LayoutInflater.from(c).inflate(
					R.layout.item_list_linechart, null);
			holder.chart = (LineChart) convertView.findViewById(R.id.chart);
			Legend mLegend = holder.chart.getLegend();// 设置比例图标示，就是那个一组y的value
	        mLegend.setEnabled(false);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		// no description text
		holder.chart.setDescription("");
		// Every setting from here on is applied again on each call, fresh or recycled, so all rows
		// end up styled the same.
		holder.chart.setDrawGridBackground(false);
		holder.chart.setOnChartValueSelectedListener(this);

		// Touch stays on so taps reach the selection listener, while dragging and pinch zoom are
		// off and the chart stays fixed in place.
		holder.chart.setTouchEnabled(true);
	    holder.chart.setDragEnabled(false);
	    holder.chart.setScaleEnabled(false);
	    
	    XAxis xAxis = holder.chart.getXAxis();
		xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
		
		xAxis.setTextSize(10f);

        xAxis.setSpaceBetweenLabels(0); // 设置labels之间的间隔
        xAxis.setAvoidFirstLastClipping(true);
		xAxis.setTypeface(mTf);
		// This later call overrides the true set just above, so the first and last labels are not
		// shifted to avoid clipping.
		xAxis.setAvoidFirstLastClipping(false);
		// getItemType() returns TYPE_LINECHART, which is 12, so the x-axis text ends up at size 12
		// and the earlier 10f is replaced.
		xAxis.setTextSize(getItemType());
		xAxis.setDrawGridLines(false);
		xAxis.setDrawAxisLine(true);
		xAxis.setTextSize(getItemType());
		YAxis leftAxis = holder.chart.getAxisLeft();
		leftAxis.setTypeface(mTf);
		// The left axis runs from 0 to myMax, or from 0 to 7 when myMax is 0; for example, max 0
		// gives 0–7 and max 30 gives 0–30.
		if(myMax!=0){
			leftAxis.setAxisMaxValue(myMax);
		}else{
			leftAxis.setAxisMaxValue(7f);
		}
		leftAxis.setAxisMinValue(0f);
		leftAxis.setDrawGridLines(false);
		leftAxis.setTextSize(getItemType());
	    holder.chart.getAxisRight().setEnabled(false);
	    
		// set data
		holder.chart.setData((LineData) mChartData);
		// mChartData is cast to LineData just above, so the constructor must have received a
		// LineData or the cast fails. The 750 ms horizontal animation replays every time a row is
		// bound, recycled rows included.
		holder.chart.animateX(750);
		return convertView;
	}

	@Override
	public void onNothingSelected() {
	}

	@Override
	public void onValueSelected(Entry e, int dataSetIndex, Highlight h) {
	}

	/**
	 * Holds the chart found in an inflated row so that reused rows avoid findViewById.
	 */
	private static class ViewHolder {
		LineChart chart;
	}
}
