/*
 * Clears the text when a touch-up lands on the right compound drawable, and passes every event on
 * to the normal EditText handling either way.
 */
package com.pelvinia.rooshi.utils;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.AppCompatEditText;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * EditText whose right compound drawable, if any, clears the text when tapped.
 */
public class ClearEditText extends AppCompatEditText {

    public ClearEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Index 2 of getCompoundDrawables is the right drawable.
        Drawable clear = getCompoundDrawables()[2];
        // A tap counts once its x reaches the drawable's left edge, measured inward from the
        // view's right padding.
        if (clear != null && event.getAction() == MotionEvent.ACTION_UP
                && event.getX() >= getWidth() - getPaddingRight() - clear.getBounds().width()) {
            setText("");
        }
        return super.onTouchEvent(event);
    }
}
