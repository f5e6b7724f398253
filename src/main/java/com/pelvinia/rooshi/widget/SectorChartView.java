/*
 * A View that records the screen's pixel width and height at construction and draws only what
 * View.onDraw draws.
 */
package com.pelvinia.rooshi.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.util.DisplayMetrics;
import android.view.View;

public class SectorChartView extends View {
    int scrWidth;
    int scrHeight;

    /**
     * This is the only constructor, so the view is created from code.
     */
    public SectorChartView(Context context) {
        super(context);
        DisplayMetrics mDisplayMetrics=getResources().getDisplayMetrics();
        scrHeight=mDisplayMetrics.heightPixels;
        scrWidth=mDisplayMetrics.widthPixels;
    }


    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
    }
}
