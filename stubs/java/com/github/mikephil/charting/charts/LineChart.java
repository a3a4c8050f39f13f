// Stand-in for MPAndroidChart 2.x LineChart: a plain View that keeps the data and axis settings and draws each data set as a polyline over its x labels.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;

import java.text.DecimalFormat;
import java.util.List;

public class LineChart extends View {
    private final Legend legend = new Legend();
    private final XAxis xAxis = new XAxis();
    private final YAxis axisLeft = new YAxis();
    /**
     * Never read by onDraw in this stub, so no right axis is drawn and it does not shape the value
     * range, unlike MPAndroidChart, which shows a right axis by default.
     */
    private final YAxis axisRight = new YAxis();
    private LineData data;
    private String description = "";
    private boolean drawGridBackground = true;

    public LineChart(Context context) {
        super(context);
    }

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public Legend getLegend() {
        return legend;
    }

    public XAxis getXAxis() {
        return xAxis;
    }

    public YAxis getAxisLeft() {
        return axisLeft;
    }

    public YAxis getAxisRight() {
        return axisRight;
    }

    public LineData getData() {
        return data;
    }

    public void setData(LineData data) {
        this.data = data;
        invalidate();
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setDrawGridBackground(boolean enabled) {
        drawGridBackground = enabled;
    }

    /**
     * Ignored in this stub, as are the drag and scale setters below: the view handles no touches
     * at all, unlike MPAndroidChart, where touch, drag and scale gestures are on by default.
     */
    public void setTouchEnabled(boolean enabled) {
    }

    public void setDragEnabled(boolean enabled) {
    }

    public void setScaleEnabled(boolean enabled) {
    }

    /**
     * The listener is dropped in this stub, so it is never called, whereas MPAndroidChart tells it
     * when a tap selects or clears a value.
     */
    public void setOnChartValueSelectedListener(OnChartValueSelectedListener listener) {
    }

    /** No animation here: the chart is simply drawn again. */
    public void animateX(int durationMillis) {
        invalidate();
    }

    /** The left axis sets the value range (and its labels); an unset bound follows the data, the minimum at most 0. */
    @Override
    protected void onDraw(Canvas canvas) {
        if (data == null) return;
        float d = getResources().getDisplayMetrics().density, pad = 8 * d;
        DecimalFormat format = new DecimalFormat("#.#");
        List<String> xs = data.getXVals();
        float min = axisLeft.getAxisMinValue(), max = axisLeft.getAxisMaxValue();
        float dataMin = Float.MAX_VALUE, dataMax = -Float.MAX_VALUE;
        for (ILineDataSet set : data.getDataSets()) {
            for (Entry e : set.getEntries()) {
                dataMin = Math.min(dataMin, e.getVal());
                dataMax = Math.max(dataMax, e.getVal());
            }
        }
        if (Float.isNaN(min)) min = Math.min(0, dataMin);
        if (Float.isNaN(max)) max = dataMax;
        if (max <= min) max = min + 1;

        Paint text = new Paint(Paint.ANTI_ALIAS_FLAG);
        text.setColor(Color.DKGRAY);
        Paint line = new Paint(Paint.ANTI_ALIAS_FLAG);
        line.setStyle(Paint.Style.STROKE);
        line.setStrokeWidth(d);
        line.setColor(Color.GRAY);
        Paint fill = new Paint(Paint.ANTI_ALIAS_FLAG);

        float left = pad, right = getWidth() - pad, top = pad, bottom = getHeight() - pad;
        if (axisLeft.isEnabled()) {
            text.setTextSize(axisLeft.getTextSize() * d);
            text.setTypeface(axisLeft.getTypeface());
            float w = 0;
            for (int i = 0; i <= 4; i++) w = Math.max(w, text.measureText(format.format(min + (max - min) * i / 4)));
            left += w + pad / 2;
            top += text.getTextSize() / 2;
        }
        boolean xBottom = xAxis.getPosition() == XAxis.XAxisPosition.BOTTOM;
        float xh = xAxis.getTextSize() * d;
        if (xAxis.isEnabled()) {
            text.setTextSize(xh);
            text.setTypeface(xAxis.getTypeface());
            float w = 0;
            for (String x : xs) w = Math.max(w, text.measureText(x));
            left = Math.max(left, pad + w / 2);
            right -= w / 2;
            if (xBottom) bottom -= xh + pad / 2;
            else top += xh + pad / 2;
        }
        if (drawGridBackground) {
            fill.setColor(Color.rgb(240, 240, 240));
            canvas.drawRect(left, top, right, bottom, fill);
        }
        float step = (right - left) / Math.max(1, xs.size() - 1), scale = (bottom - top) / (max - min);

        if (axisLeft.isEnabled()) {
            text.setTextSize(axisLeft.getTextSize() * d);
            text.setTypeface(axisLeft.getTypeface());
            text.setTextAlign(Paint.Align.RIGHT);
            for (int i = 0; i <= 4; i++) {
                float v = min + (max - min) * i / 4, y = bottom - (v - min) * scale;
                canvas.drawText(format.format(v), left - pad / 2, y + text.getTextSize() / 3, text);
                if (axisLeft.isDrawGridLinesEnabled()) canvas.drawLine(left, y, right, y, line);
            }
            if (axisLeft.isDrawAxisLineEnabled()) canvas.drawLine(left, top, left, bottom, line);
        }
        if (xAxis.isEnabled()) {
            text.setTextSize(xh);
            text.setTypeface(xAxis.getTypeface());
            text.setTextAlign(Paint.Align.CENTER);
            float y = xBottom ? bottom + pad / 2 + xh : top - pad / 2;
            for (int i = 0; i < xs.size(); i += xAxis.getSpaceBetweenLabels() + 1) {
                canvas.drawText(xs.get(i), left + i * step, y, text);
                if (xAxis.isDrawGridLinesEnabled()) canvas.drawLine(left + i * step, top, left + i * step, bottom, line);
            }
            if (xAxis.isDrawAxisLineEnabled()) canvas.drawLine(left, xBottom ? bottom : top, right, xBottom ? bottom : top, line);
        }

        text.setTextAlign(Paint.Align.CENTER);
        for (ILineDataSet set : data.getDataSets()) {
            List<Entry> entries = set.getEntries();
            Path path = new Path();
            for (int i = 0; i < entries.size(); i++) {
                float x = left + entries.get(i).getXIndex() * step, y = bottom - (entries.get(i).getVal() - min) * scale;
                if (i == 0) path.moveTo(x, y);
                else path.lineTo(x, y);
            }
            line.setColor(set.getColor());
            canvas.drawPath(path, line);
            for (Entry e : entries) {
                float x = left + e.getXIndex() * step, y = bottom - (e.getVal() - min) * scale;
                fill.setColor(set.getCircleColor());
                canvas.drawCircle(x, y, 4 * d, fill);
                fill.setColor(set.getCircleColorHole());
                canvas.drawCircle(x, y, 2 * d, fill);
                if (set.isDrawValuesEnabled()) canvas.drawText(format.format(e.getVal()), x, y - 6 * d, text);
            }
        }
        if (description.length() > 0) {
            text.setTextAlign(Paint.Align.RIGHT);
            canvas.drawText(description, getWidth() - pad, getHeight() - pad, text);
        }
    }
}
