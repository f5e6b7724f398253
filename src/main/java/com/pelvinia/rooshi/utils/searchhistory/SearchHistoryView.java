/*
 * Flow layout that places children left to right and wraps to a new row when the next child does
 * not fit in the width left after padding. onMeasure measures each child, groups children into
 * FlowRow objects and sets the height to the row heights plus vertical spacing between rows;
 * onLayout then walks those rows top to bottom and lets each place its own views. Rows are rebuilt
 * on every measure pass, so layout uses the grouping from the latest one.
 */
package com.pelvinia.rooshi.utils.searchhistory;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import com.pelvinia.rooshi.R;
import com.pelvinia.rooshi.utils.ImageUtil;

import java.util.ArrayList;
import java.util.List;

public class SearchHistoryView extends ViewGroup {
    private float horizontalSpacing;
    private float verticalSpacing;
    private int availableWidth;
    private List<FlowRow> rows = new ArrayList<>();
    private FlowRow currentRow;

    public SearchHistoryView(Context context) {
        this(context, null);
    }

    public SearchHistoryView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Attributes are read by index within the FlowLayout styleable; horizontal spacing
        // defaults to 15dp in pixels, vertical spacing to 0.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.FlowLayout);
        // 控件间的水平间隔
        horizontalSpacing = typedArray.getDimension(1, ImageUtil.dpToPx(context, 15));
        // 行间距
        verticalSpacing = typedArray.getDimension(0, 0);
        typedArray.recycle();
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Every row starts at the left padding; only the top coordinate moves down from row to
        // row.
        int currentLeftPosition = getPaddingLeft();
        int currentTopPosition = getPaddingTop();
        //重新分配宽高，确定每个子view的坐标
        for (int i = 0; i < rows.size(); i++) {
            FlowRow flowRow = rows.get(i);
            //指定子view的顶点坐标
            flowRow.layoutViews(currentTopPosition, currentLeftPosition);
            //下一行要从其顶点y坐标开始
            currentTopPosition = currentTopPosition + flowRow.lineHeight;
            //如果不是最后一行，还要加上行间距
            if (i != rows.size() - 1) {
                // Spacing is added only between rows, matching the height computed in onMeasure.
                currentTopPosition = (int) (currentTopPosition + verticalSpacing);
            }
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Clearing the rows and the current row keeps repeated measure passes from appending to
        // the previous grouping.
        rows.clear();
        currentRow = null;
        int measuredWidth = MeasureSpec.getSize(widthMeasureSpec);
        availableWidth = measuredWidth - getPaddingLeft() - getPaddingRight();
        Log.e("测量","---------"+getPaddingLeft()+"----"+getPaddingRight());
        int childCount = getChildCount();
        for (int i = 0; i < childCount; i++) {
            View childView = getChildAt(i);
            //测量子view
            measureChild(childView, widthMeasureSpec, heightMeasureSpec);

            // First child opens a row; a child that fits joins the current row and continue skips
            // re-adding it; one that does not fit opens a new row, then falls through to join it
            // and register it. Trace with width 300 and spacing 15: widths 120 and 120 share a row
            // (used 255), then 100 needs 100 <= 30 and wraps.
            if (currentRow == null) {
                //如果是一个新行，传入该viewgroup可用的宽度
                currentRow = new FlowRow(availableWidth, horizontalSpacing);
            } else if (!currentRow.canFit(childView)) {
                //如果放不下，重新生成一行
                currentRow = new FlowRow(availableWidth, horizontalSpacing);
            } else {
                //如果能放下，添加到该行
                currentRow.addView(childView);
                continue;
            }

            //子view是新的一行的第一个，添加行
            currentRow.addView(childView);
            rows.add(currentRow);
        }

        //计算高度
        int totalHeight = getPaddingTop() + getPaddingBottom();
        for (int i = 0; i < rows.size(); i++) {
            totalHeight += rows.get(i).lineHeight;
        }
        // Math.max keeps the spacing term at zero when there are no rows; e.g. two rows of height
        // 40 with spacing 10 and no padding give 90.
        totalHeight += (Math.max(0, rows.size() - 1) * verticalSpacing);

        // The width is taken from the spec's size whatever its mode; only the height comes from
        // the children.
        setMeasuredDimension(measuredWidth, totalHeight);
    }

    public class FlowRow {
        private List<View> views = new ArrayList<>();
        private int lineHeight;
        private int usedWidth;
        private int maxWidth;
        private float spacing;

        /**
         * @param maxWidth viewgroup内可用的宽度
         * @param spacing  控件间的间隔
         */
        public FlowRow(int maxWidth, float spacing) {
            this.maxWidth = maxWidth;
            this.spacing = spacing;
        }

        /**
         * @param currentTopPosition  每个子view中层顶点Y坐标
         * @param currentLeftPosition 每个子view中顶点X坐标
         */
        public void layoutViews(int currentTopPosition, int currentLeftPosition) {
            int plusWidth = (maxWidth - usedWidth)/views.size();
            for (View view : views) {
                int measuredWidth = view.getMeasuredWidth();
                int measuredHeight = view.getMeasuredHeight();
                // Each view is re-measured with EXACTLY specs at its current size, then laid out
                // at that width from the running x position.
                view.measure(MeasureSpec.makeMeasureSpec(measuredWidth,View.MeasureSpec.EXACTLY),
                        MeasureSpec.makeMeasureSpec(measuredHeight,View.MeasureSpec.EXACTLY));
                int measuredWidth1 = view.getMeasuredWidth();
                view.layout(currentLeftPosition, currentTopPosition, currentLeftPosition + measuredWidth1, currentTopPosition + measuredHeight);
                //下一个view的X坐标就是当前view的X坐标+当前view的measuredWidth+间隔
                currentLeftPosition = (int) (currentLeftPosition + (measuredWidth1 + spacing));
            }
        }

        public void addView(View view) {
            int measuredWidth = view.getMeasuredWidth();
            int measuredHeight = view.getMeasuredHeight();
            if (views.size() == 0) {
                //如果还没有view，就把第一个view的measuredWidth当作usedWidth
                //但要检查是否超过了viewgroup可用的宽度
                usedWidth = (measuredWidth > maxWidth ? maxWidth : measuredWidth);
            } else {
                // Later views add their width plus one spacing, and the row height becomes the
                // taller of this view and the current lineHeight.
                usedWidth = (int) (usedWidth + (measuredWidth + spacing));
                measuredHeight = (measuredHeight > lineHeight ? measuredHeight : lineHeight);
            }
            //设置高
            lineHeight = measuredHeight;
            views.add(view);
        }

        //判断当前行能否放得下子view
        public boolean canFit(View view) {
            // An empty row accepts any view, so a child wider than the whole row still gets a row
            // to itself.
            if (views.size() == 0) {
                return true;
            }
            int measuredWidth1 = view.getMeasuredWidth();
            // Fits when the view's width plus one spacing still fits in the width left in the row.
            return measuredWidth1 <= maxWidth-usedWidth-spacing ;
        }
    }

}
