/*
 * Draws a donut chart for a CalResult under the TextView's own text. Two pie sectors split the
 * circle in proportion to total money and interest, then a white circle covers the centre.
 * onMeasure and onDraw compute the same square box from the screen width. setData stores the
 * result and triggers a relayout and a redraw.
 */
package com.pelvinia.rooshi.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

import com.pelvinia.rooshi.entity.CalResult;
import com.pelvinia.rooshi.utils.ScreenUtil;

public class CalResultView extends AppCompatTextView {
    /**
     * This stays null until setData is called. While it is null, onDraw paints nothing, not even
     * the text.
     */
    private CalResult calResult;

    public CalResultView(Context context) {
        super(context);
    }

    public CalResultView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CalResultView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (calResult != null) {
            Paint mPaint = new Paint();
            // On a 1080 px wide screen, left is 311.04 and right is 800.28. bottom is then 489.24,
            // so the box is a square whose side is 45.3% of the screen width.
            float left = ScreenUtil.getScreenWidth(getContext()) * 0.288f;//left 左机x坐标  上基y坐标
            float top = 0;
            float right = ScreenUtil.getScreenWidth(getContext()) * 0.453f + left;
            float bottom = right + top - left;//right右机x坐标 下基y坐标
            //底图
            mPaint.setColor(0xFF5F81A4);
            // This is the sweep of the first sector, in degrees, starting at -90 (twelve o'clock).
            // For example, total 8000 and interest 2000 give 360 * 0.8 = 288. Both strings must
            // parse as floats. If both are zero, 0/0 makes the sweep NaN.
            float startAngle = 360 * (Float.parseFloat(calResult.getTotalMoney()) / (Float.parseFloat(calResult.getTotalMoney()) + Float.parseFloat(calResult.getInterest())));
            canvas.drawArc(left, top,
                    right,
                    bottom, -90, startAngle, true, mPaint);
            mPaint.setColor(0xFFFBC65C);
            // The second sector starts where the first ends and sweeps the interest share, 72 in
            // the example, so the two fill 360 degrees.
            canvas.drawArc(left, top,
                    right,
                    bottom, startAngle - 90, (360f * (Float.parseFloat(calResult.getInterest()) / (Float.parseFloat(calResult.getTotalMoney()) + Float.parseFloat(calResult.getInterest())))), true, mPaint);

            mPaint.setColor(Color.WHITE);
            //radius:圆环 内圆 半径。
            float radius = (right - left) / 2;
            //cy：圆心距 顶距
            float cy = top + (bottom - top) / 2;
            //cx：圆心距 左距
            float cx = left + radius;
            //R:外圆半径
            float R = radius;
            //r:内圆 半径
            float r = R * 0.635f;
            // The inner radius is 63.5% of the outer one, leaving a ring of sector colour.
            canvas.drawCircle(cx, cy, r, mPaint);
            // super draws last, so the text lands on top of the chart.
            super.onDraw(canvas);
        } else {
            try {
                throw new Exception("计算结果为空，请重新设置");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float left = ScreenUtil.getScreenWidth(getContext()) * 0.288f;//left 左机x坐标  上基y坐标
        float top = 0;
        float right = ScreenUtil.getScreenWidth(getContext()) * 0.453f + left;
        float bottom = right + top - left;//right右机x坐标 下基y坐标
        // The height is the square side from onDraw, so the chart fits exactly.
        setMeasuredDimension(widthMeasureSpec, (int) (bottom - top));
    }

    public void setData(CalResult calResult) {
        this.calResult = calResult;
        // requestLayout is needed because the height depends on the measured box, and invalidate
        // redraws the chart.
        this.requestLayout();
        invalidate();
    }
}
