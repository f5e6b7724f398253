// Stand-in for the androidtagview library (co.lujun.androidtagview): written from this app's calls.
package co.lujun.androidtagview;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.List;

/** Lays its tags out left to right, wrapping to a new line when one is full. */
public class TagContainerLayout extends ViewGroup {
    private final float mDensity = getResources().getDisplayMetrics().density;
    private final int mGap = (int) (4 * mDensity);

    public TagContainerLayout(Context context) {
        this(context, null);
    }

    /**
     * No XML attributes are read here, so tag colors, text size, padding and spacing are fixed in
     * code, while the library styles its tags from such attributes.
     */
    public TagContainerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Each colors entry holds {background, border, text}. */
    public void setTags(List<String> tags, List<int[]> colors) {
        removeAllViews();
        int padH = (int) (6 * mDensity), padV = (int) (2 * mDensity);
        for (int i = 0; i < tags.size(); i++) {
            int[] c = colors.get(i);
            GradientDrawable bg = new GradientDrawable();
            bg.setColor(c[0]);
            bg.setStroke(Math.max(1, (int) (0.5f * mDensity)), c[1]);
            bg.setCornerRadius(2 * mDensity);
            TextView tv = new TextView(getContext());
            tv.setText(tags.get(i));
            tv.setTextColor(c[2]);
            tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
            tv.setSingleLine();
            tv.setPadding(padH, padV, padH, padV);
            tv.setBackground(bg);
            addView(tv);
        }
    }

    public void removeAllTags() {
        removeAllViews();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int max = MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED ? Integer.MAX_VALUE
                : MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
        measureChildren(widthMeasureSpec, heightMeasureSpec);
        int[] size = flow(max, false);
        setMeasuredDimension(resolveSize(size[0] + getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
                resolveSize(size[1] + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        flow(r - l - getPaddingLeft() - getPaddingRight(), true);
    }

    /** Returns the used width and height; places the children when layout is true. */
    private int[] flow(int max, boolean layout) {
        int x = 0, y = 0, lineHeight = 0, width = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int w = child.getMeasuredWidth(), h = child.getMeasuredHeight();
            if (x > 0 && x + w > max) {
                x = 0;
                y += lineHeight + mGap;
                lineHeight = 0;
            }
            if (layout) {
                child.layout(getPaddingLeft() + x, getPaddingTop() + y, getPaddingLeft() + x + w, getPaddingTop() + y + h);
            }
            width = Math.max(width, x + w);
            x += w + mGap;
            lineHeight = Math.max(lineHeight, h);
        }
        return new int[]{width, y + lineHeight};
    }
}
