/*
 * Draws a red circle with a white count centred in it, always measured as a 15dp square.
 * setBadgeCount is the entry point: it stores the count, picks the text, shows or hides the view
 * and requests a redraw. onDraw then reads mBadgeText to paint the circle and the number.
 */
package com.pelvinia.rooshi.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import com.pelvinia.rooshi.utils.ScreenUtil;

/**
 * 小红点消息数量
 */
public class BadgeView extends View {
    private Context mContext;
    private Paint mBgPaint;//背景画笔
    private Paint mMarkPaint;//标记文本画笔
    private String mBadgeText = "";//标记的文本
    /**
     * Paint.setTextSize takes pixels, so this is 26 px whatever the screen density.
     */
    private float mTextSize = 26;//标记文本大小

    private float mCenterX;//圆心x
    private float mCenterY;//圆心y
    private float mRadius;//半径

    public BadgeView(Context context) {
        this(context, null);
    }

    public BadgeView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        mBgPaint = new Paint();
        mBgPaint.setColor(Color.RED);
        mBgPaint.setAntiAlias(true);
        mMarkPaint = new Paint();
        mMarkPaint.setColor(Color.WHITE);
        mMarkPaint.setTextSize(mTextSize);
        mMarkPaint.setAntiAlias(true);
        mMarkPaint.setTextAlign(Paint.Align.CENTER);
    }

    public BadgeView(Context context, View target, int index) {
        this(context);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // An empty text draws nothing, even while the view is visible.
        if (TextUtils.isEmpty(mBadgeText)) return;
        mCenterX = getWidth() / 2.0f;
        mCenterY = getHeight() / 2.0f;
        // The radius is the smaller half-side, so the circle fits a non-square box.
        mRadius = Math.min(mCenterX, mCenterY);
        // 背景 --- 画圆
        canvas.drawCircle(mCenterX, mCenterY, mRadius, mBgPaint);
        // 绘制文本 --- 画笔 --- 文字测量
        Paint.FontMetricsInt fm = mMarkPaint.getFontMetricsInt();
        // This moves the text's vertical centre to the view's centre. For example, with height 40,
        // descent 7, top -30 and bottom 8, the baseline is 20 - 7 + 19 = 32, and the text is drawn
        // at 30.
        int baseline = getHeight() / 2 - fm.descent + (fm.bottom - fm.top) / 2;
        canvas.drawText(mBadgeText, mCenterX, baseline - 2, mMarkPaint);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // The result of super is replaced, so the parent's measure specs are ignored.
        int mWidthSize = ScreenUtil.dpToPx(mContext, 15);
        setMeasuredDimension(mWidthSize, mWidthSize);
    }

    public int getCurrentCount() {
        return currentCount;
    }

    private int currentCount = 0;

    /**
     * 设置提示数目
     */
    public void setBadgeCount(int count) {
        currentCount = count;
        if (count > 0) {
            setVisibility(VISIBLE);
            // For example, 120 shows "99+". The old text is kept when the count drops to 0 or
            // below, but the view is then GONE.
            mBadgeText = (count < 100) ? String.valueOf(count) : "99+";
            invalidate();
        } else setVisibility(GONE);
    }

    /**
     * This only stores the value: there is no redraw and no change of visibility.
     */
    public void setCurrentCount(int currentCount) {
        this.currentCount = currentCount;
    }
}
