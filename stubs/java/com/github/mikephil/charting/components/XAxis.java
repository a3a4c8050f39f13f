// Stand-in for MPAndroidChart 2.x XAxis: the label axis.
package com.github.mikephil.charting.components;

public class XAxis extends AxisBase {
    public enum XAxisPosition {
        TOP, BOTTOM
    }

    private XAxisPosition position = XAxisPosition.TOP;
    private int spaceBetweenLabels = 4;

    public XAxisPosition getPosition() {
        return position;
    }

    public void setPosition(XAxisPosition position) {
        this.position = position;
    }

    /** Labels skipped between two drawn ones. */
    public int getSpaceBetweenLabels() {
        return spaceBetweenLabels;
    }

    public void setSpaceBetweenLabels(int spaceBetweenLabels) {
        this.spaceBetweenLabels = spaceBetweenLabels;
    }

    /**
     * Ignored here; MPAndroidChart shifts first and last labels to avoid clipping.
     */
    public void setAvoidFirstLastClipping(boolean avoidFirstLastClipping) {
    }
}
