/*
 * RecyclerView decoration that reserves a strip after each item and paints it as a divider line.
 * getItemOffsets makes room below or to the right of each child, and onDraw fills exactly that
 * room, shortened at both ends by the padding.
 */
package com.dm.ejc.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.dm.ejc.R;

/**
 * 分割线。orientation 0：每个条目下方一条横线（行分隔）；1：每个条目右侧一条竖线（列分隔）。
 * padding 为线两端各缩进的长度。
 */
public class HomeRecyclerViewDivider extends RecyclerView.ItemDecoration {
    private final int mOrientation;
    private final int mDividerHeight;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int mPadding;

    public HomeRecyclerViewDivider(Context context, int orientation) {
        // Default is a 1 px line in the main grey colour.
        this(context, orientation, 1, ContextCompat.getColor(context, R.color.main_line_grey));
    }

    public HomeRecyclerViewDivider(Context context, int orientation, int dividerHeight, int dividerColor) {
        mOrientation = orientation;
        mDividerHeight = dividerHeight;
        mPaint.setColor(dividerColor);
        mPaint.setStyle(Paint.Style.FILL);
    }

    /**
     * Returns this so the call can be chained after the constructor.
     */
    public HomeRecyclerViewDivider setDecorationPadding(int padding) {
        mPadding = padding;
        return this;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Any orientation other than 0 gives a vertical line on the right.
        if (mOrientation == 0) {
            outRect.set(0, 0, 0, mDividerHeight);
        } else {
            outRect.set(0, 0, mDividerHeight, 0);
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) child.getLayoutParams();
            if (mOrientation == 0) {
                // The line starts past the bottom margin, where the reserved offset begins; e.g. a
                // child spanning x 0–100 with padding 10 gets a line from x 10 to 90.
                int top = child.getBottom() + lp.bottomMargin;
                c.drawRect(child.getLeft() + mPadding, top, child.getRight() - mPadding, top + mDividerHeight, mPaint);
            } else {
                int left = child.getRight() + lp.rightMargin;
                c.drawRect(left, child.getTop() + mPadding, left + mDividerHeight, child.getBottom() - mPadding, mPaint);
            }
        }
    }
}
