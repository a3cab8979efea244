/*
 * Custom view group that sizes and places every visible child in the same sub-rectangle of itself,
 * computed from four percentages: setPosition stores them and asks for a new layout, onMeasure
 * turns the width and height percentages into exact child sizes, and onLayout offsets each child
 * by the x and y percentages.
 */
package ixrivan.randomvideocall.com.VideoCall.videocallutils;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

/**
 * Lays its children out in a rectangle given in percent of its own size (all of it by default).
 */
public class PercentFrameLayout extends ViewGroup {
    private int xPercent = 0;
    private int yPercent = 0;
    private int widthPercent = 100;
    private int heightPercent = 100;

    public PercentFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** The children's rectangle: left and top edge, width and height, each in percent. */
    public void setPosition(int x, int y, int width, int height) {
        this.xPercent = x;
        this.yPercent = y;
        this.widthPercent = width;
        this.heightPercent = height;
        // Without a new layout pass, the new percentages would wait for some other trigger before
        // taking effect.
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        setMeasuredDimension(width, height);
        // Multiplies before dividing so that integer division loses less than one pixel: 1080 px
        // at 25 percent gives exactly 270 px, and at 33 percent gives 356 (from 356.4).
        int childWidth = MeasureSpec.makeMeasureSpec(width * widthPercent / 100, MeasureSpec.EXACTLY);
        int childHeight = MeasureSpec.makeMeasureSpec(height * heightPercent / 100, MeasureSpec.EXACTLY);
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() != GONE) {
                child.measure(childWidth, childHeight);
            }
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Edges come from this view's own size: 1000 px wide at 72 percent puts every child's left
        // edge at 720.
        int left = (r - l) * xPercent / 100;
        int top = (b - t) * yPercent / 100;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() != GONE) {
                child.layout(left, top, left + child.getMeasuredWidth(), top + child.getMeasuredHeight());
            }
        }
    }
}
