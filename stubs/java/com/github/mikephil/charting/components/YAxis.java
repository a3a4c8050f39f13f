// Stand-in for MPAndroidChart 2.x YAxis: a value axis; an unset bound follows the data.
package com.github.mikephil.charting.components;

public class YAxis extends AxisBase {
    private float axisMax = Float.NaN;
    private float axisMin = Float.NaN;

    public float getAxisMaxValue() {
        return axisMax;
    }

    public void setAxisMaxValue(float max) {
        axisMax = max;
    }

    public float getAxisMinValue() {
        return axisMin;
    }

    public void setAxisMinValue(float min) {
        axisMin = min;
    }
}
