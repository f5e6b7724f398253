/*
 * Image view that, once it has a drawable, takes the width offered by the parent and derives its
 * height from the drawable's aspect ratio. Without a drawable it measures like a normal image
 * view.
 */
package com.pelvinia.rooshi.widget.iv;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

/*  根据图片宽高自适应大小  */
public class SelfAdaptionImageView extends AppCompatImageView {

    public SelfAdaptionImageView(Context context) {
        super(context);
    }

    public SelfAdaptionImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SelfAdaptionImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        Drawable d = getDrawable();
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);

        // Content width is the offered width minus horizontal padding.
        int width = MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
        int height = MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();

        // Height scales the content width by intrinsicHeight / intrinsicWidth and rounds up. For
        // example, width 300 with a 400×300 drawable gives ceil(300 × 300 / 400) = 225.
        if (d != null) {
            //ceil 返回不小于参数的最小整数
            height = (int) Math.ceil((float) width
                    * (float) d.getIntrinsicHeight()
                    / (float) d.getIntrinsicWidth());

            // The padding removed earlier is added back so the measured size includes it; the
            // parent's measure modes play no part in this branch.
            setMeasuredDimension(width + getPaddingLeft() + getPaddingRight(), height + getPaddingTop() + getPaddingBottom());
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }
}
