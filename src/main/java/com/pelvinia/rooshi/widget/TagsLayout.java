/*
 * Lays out tag views left to right in rows that wrap at the available width, and builds those tag
 * views from several entity types. onMeasure measures every child and packs the children greedily,
 * in child order, into Line rows kept in mLines. onLayout then places those same rows from top to
 * bottom, so it depends on the rows built by the latest measure pass. The init methods turn entity
 * fields into parallel lists of label text and numeric style codes. addTags then replaces all
 * children with one inflated tag view for each recognised code.
 */
package com.pelvinia.rooshi.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pelvinia.rooshi.R;
import com.pelvinia.rooshi.entity.BrokerHomeData;
import com.pelvinia.rooshi.entity.EatateDetail;
import com.pelvinia.rooshi.entity.EntrustVo;
import com.pelvinia.rooshi.entity.GrabOrderVo;
import com.pelvinia.rooshi.entity.HouseDetailsVo;
import com.pelvinia.rooshi.entity.HouseVo;
import com.pelvinia.rooshi.entity.RobOrderVo;
import com.pelvinia.rooshi.entity.UserHomeData;
import com.pelvinia.rooshi.utils.ImageUtil;

import java.util.ArrayList;
import java.util.List;

public class TagsLayout extends ViewGroup {

    /**
     * Rows of the current measure pass, in top-to-bottom order; cleared at the start of each
     * onMeasure and read by onLayout.
     */
    private List<Line> mLines = new ArrayList<>();
    /**
     * Row that receives children during onMeasure; null until the first child is placed.
     */
    private Line mCurrentLine;

    /**
     * Width available to a row: the width spec size minus the left and right padding.
     */
    private int mMaxWidth;
    /**
     * Gap between neighbouring views in a row; vertical_space is the gap between rows, counted
     * only between rows and never after the last one.
     */
    private float horizontal_space;
    private float vertical_space;

    public TagsLayout(Context context) {
        this(context, null);
    }

    public TagsLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray ta = context.obtainStyledAttributes(attrs,
                R.styleable.FlowLayout);
        // Styleable indexes follow the attribute order of the FlowLayout styleable. Index 1 is
        // read as the horizontal gap, with a default that ImageUtil.dpToPx computes from 5.0, and
        // index 0 as the vertical gap, with a default of 0.
        this.horizontal_space = ta.getDimension(1, ImageUtil.dpToPx(context, 5.0F));
        this.vertical_space = ta.getDimension(0, 0);
        // Both values are read before recycling, and the TypedArray must not be used after this
        // call.
        ta.recycle();
    }

    /**
     * Rows start at the top-left padding corner, and each row's top is the previous row's top plus
     * its height plus vertical_space. The l, t, r, b bounds are not used, so placement depends
     * only on the padding and on the rows from onMeasure; note that Line.layout takes top before
     * left.
     */
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int x = getPaddingLeft();
        int y = getPaddingTop();
        for (int i = 0; i < mLines.size(); i++) {
            Line line = mLines.get(i);
            line.layout(y, x);
            y = y + line.height;
            if (i != mLines.size() - 1) {
                y = (int) (y + vertical_space);
            }
        }
    }

    /**
     * Packs children greedily: each child joins the current row if canAddView accepts it,
     * otherwise it starts a new row. Child order is therefore kept, and rows are never revisited
     * to fill earlier gaps.
     */
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        //既然在onMesure中进行测量那么久需要重新对这个值进行初始化否则会把之前的所有View又重新添加一遍
        mLines.clear();
        // Without this reset, the first child would be appended to the last row of the previous
        // pass.
        mCurrentLine = null;

        int sizeWidth = MeasureSpec.getSize(widthMeasureSpec);
        // For example, a 360 px spec with 12 px padding on each side leaves 336 for each row.
        mMaxWidth = sizeWidth - getPaddingLeft() - getPaddingRight();
        // Logs the left and right padding at error level on every measure pass.
        Log.e("测量", "---------" + getPaddingLeft() + "----" + getPaddingRight());
        int count = getChildCount();
        for (int i = 0; i < count; i++) {
            View child = getChildAt(i);
            //值测量一遍每个子View完后那么就可以获取值
            measureChild(child, widthMeasureSpec, heightMeasureSpec);
            // The first child always opens a row, even if it is wider than mMaxWidth.
            if (mCurrentLine == null) {
                mCurrentLine = new Line(mMaxWidth, horizontal_space);
                mCurrentLine.addView(child);
                mLines.add(mCurrentLine);
            } else if (mCurrentLine.canAddView(child)) {
                mCurrentLine.addView(child);
            } else {
                mCurrentLine = new Line(mMaxWidth, horizontal_space);
                mCurrentLine.addView(child);
                mLines.add(mCurrentLine);
            }

        }
        // Example: with top and bottom padding of 4 each, rows 30, 30 and 28 high, and
        // vertical_space 8, this gives 8 + 88 = 96, and the two gaps below bring the height to
        // 112.
        int totalHeight = getPaddingTop() + getPaddingBottom();
        for (int i = 0; i < mLines.size(); i++) {
            totalHeight = totalHeight + mLines.get(i).height;
        }
        // The width is always the size from the width spec, whatever its mode, so the view takes
        // the full width it is offered.
        int resultWidth = sizeWidth;
        // The vertical gaps number one fewer than the lines. With no children, mLines is empty and
        // no gap is counted, so the height is just the padding.
        int resultHeight = (int) (totalHeight + Math.max(0, mLines.size() - 1) * vertical_space);

        setMeasuredDimension(resultWidth, resultHeight);
    }


    /**
     * One row of children. usedWidth counts each view's width plus one space before every view
     * after the first, and height is the tallest measured height. A row in mLines always holds at
     * least one view, because it gets its first child as soon as it is created.
     */
    public class Line {
        private List<View> views = new ArrayList<>();
        //宽度从0开始
        private int usedWidth;
        private int height;

        private int maxWidth;
        private float space;

        public Line(int maxWidth, float space) {
            this.maxWidth = maxWidth;
            this.space = space;
        }

        public void addView(View view) {
            int vWidth = view.getMeasuredWidth();
            int vHeight = view.getMeasuredHeight();
            // Because the first view is capped at maxWidth, canAddView then compares against a
            // negative room, so an over-wide view sits alone in its row; layout still places it
            // with its own measured width.
            if (views.size() == 0) {
                //第一个View超出最大可用宽度时按最大可用宽度计算
                usedWidth = vWidth > maxWidth ? maxWidth : vWidth;
                height = vHeight;
            } else {
                // Adds the view plus one space: for views 100 and 80 wide with a space of 10,
                // usedWidth goes from 100 to 190. The float sum is truncated to int.
                usedWidth = (int) (usedWidth + (vWidth + space));
                // The row height tracks the tallest view added so far.
                height = vHeight > height ? vHeight : height;
            }

            views.add(view);
        }

        /**
         * 判断能否继续添加这个View
         */
        public boolean canAddView(View view) {
            //表示是第一次添加
            if (views.size() == 0) {
                return true;
            }
            //第N次添加
            int vWidth = view.getMeasuredWidth();
            // A view fits if it is no wider than the room left after one more space. Example:
            // maxWidth 300, space 10, usedWidth 190, so a 95 wide view fits (95 <= 100) and
            // usedWidth becomes 295; a following 10 wide view fails (10 > -5) and goes to a new
            // row.
            if (vWidth > maxWidth - usedWidth - space) {
                return false;
            }
            return true;
        }

        /**
         * Places the views left to right from the given left edge, all aligned to the row's top. A
         * shorter view keeps its own height rather than stretching to the row height.
         */
        public void layout(int top, int left) {
            int dw = (maxWidth - usedWidth) / (views.size());
            for (View view : views) {

                int vWidth = view.getMeasuredWidth();
                int vHeight = view.getMeasuredHeight();

                int widthSpec = MeasureSpec.makeMeasureSpec(vWidth, MeasureSpec.EXACTLY);
                int heightSpec = MeasureSpec.makeMeasureSpec(vHeight, MeasureSpec.EXACTLY);
                // An EXACTLY measure at the size each view already reported fixes that size before
                // the view is positioned.
                view.measure(widthSpec, heightSpec);

                vWidth = view.getMeasuredWidth();

                view.layout(left, top, left + vWidth, top + vHeight);
                // The next view starts after this view's width plus one space, matching how
                // addView counted usedWidth.
                left = (int) (left + (vWidth + space));
            }
        }
    }

    /**
     * Removes all children, then inflates one tag view per index i, styled by tagsType.get(i):
     * codes 1 and 2 share the blue style, 3 and 6 use two green styles, 4 is yellow, 5 is red and
     * 7 has its own colour and background. Any other code adds no view for that tag. tagsType
     * needs at least as many entries as tags, and a null entry fails when it is unboxed for the
     * comparison.
     */
    public void addTags(List<String> tags, List<Integer> tagsType) {
        this.removeAllViews();
        for (int i = 0; i < tags.size(); i++) {
            TextView textView = null;
            RelativeLayout layout = null;
            if (tagsType.get(i) == 1 || tagsType.get(i) == 2) {//蓝色
                // The tag is inflated without a parent, so addView gives it ViewGroup's default
                // wrap-content layout params, which measureChild then uses.
                View v = LayoutInflater.from(getContext()).inflate(R.layout.layout_tags, null);
                textView = v.findViewById(R.id.tv_tags_text);
                layout = (RelativeLayout) v.findViewById(R.id.rl_tags_bac);
                textView.setText(tags.get(i));
                textView.setTextColor(getResources().getColor(R.color.colr_tag_blue));
                layout.setBackground(getResources().getDrawable(R.drawable.tags_blue_bac));
                this.addView(v);
            } else if (tagsType.get(i) == 3) {//绿色
                View v = LayoutInflater.from(getContext()).inflate(R.layout.layout_tags, null);
                textView = v.findViewById(R.id.tv_tags_text);
                layout = (RelativeLayout) v.findViewById(R.id.rl_tags_bac);
                textView.setText(tags.get(i));
                textView.setTextColor(getResources().getColor(R.color.colr_tag_green2));
                layout.setBackground(getResources().getDrawable(R.drawable.tags_green_bac));
                this.addView(v);
            } else if (tagsType.get(i) == 4) {//黄色
                View v = LayoutInflater.from(getContext()).inflate(R.layout.layout_tags, null);
                textView = v.findViewById(R.id.tv_tags_text);
                layout = (RelativeLayout) v.findViewById(R.id.rl_tags_bac);
                textView.setText(tags.get(i));
                textView.setTextColor(getResources().getColor(R.color.colr_tag_yellow));
                layout.setBackground(getResources().getDrawable(R.drawable.tags_yellow_bac));
                this.addView(v);
            } else if (tagsType.get(i) == 5) {//红色
                View v = LayoutInflater.from(getContext()).inflate(R.layout.layout_tags, null);
                textView = v.findViewById(R.id.tv_tags_text);
                layout = (RelativeLayout) v.findViewById(R.id.rl_tags_bac);
                textView.setText(tags.get(i));
                textView.setTextColor(getResources().getColor(R.color.colr_tag_red));
                layout.setBackground(getResources().getDrawable(R.drawable.tags_red_bac));
                this.addView(v);
            } else if (tagsType.get(i) == 6) {//绿色
                View v = LayoutInflater.from(getContext()).inflate(R.layout.layout_tags, null);
                textView = v.findViewById(R.id.tv_tags_text);
                layout = (RelativeLayout) v.findViewById(R.id.rl_tags_bac);
                textView.setText(tags.get(i));
                textView.setTextColor(getResources().getColor(R.color.colr_tag_green));
                layout.setBackground(getResources().getDrawable(R.drawable.tags_green2_bac));
                this.addView(v);
            } else if (tagsType.get(i) == 7) {//青绿色
                View v = LayoutInflater.from(getContext()).inflate(R.layout.layout_tags, null);
                textView = v.findViewById(R.id.tv_tags_text);
                layout = (RelativeLayout) v.findViewById(R.id.rl_tags_bac);
                textView.setText(tags.get(i));
                textView.setTextColor(getResources().getColor(R.color.color_0aa29a));
                layout.setBackground(getResources().getDrawable(R.drawable.tags_0aa29a_bac));
                this.addView(v);
            }
        }
    }

    /**
     * Builds up to three tags in a fixed order. The type comes first, but only when it is exactly
     * 出租 (code 1) or 出售 (code 2); decoration follows with code 3 and estshow with code 4. Null or
     * empty fields, and any other type string, add no tag.
     */
    public void initAll(HouseVo pVo) {
        List<String> tags = new ArrayList<>();
        List<Integer> tagsType = new ArrayList<>();
        if (pVo.getType() != null && !"".equals(pVo.getType())) {
            if ("出租".equals(pVo.getType())) {
                tags.add("出租");
                tagsType.add(1);
            } else if ("出售".equals(pVo.getType())) {
                tags.add("出售");
                tagsType.add(2);
            }
        }
        if (pVo.getDecoration() != null && !"".equals(pVo.getDecoration())) {
            tags.add(pVo.getDecoration());
            tagsType.add(3);
        }
        if (pVo.getEstshow() != null && !"".equals(pVo.getEstshow())) {
            tags.add(pVo.getEstshow());
            tagsType.add(4);
        }
        this.removeAllViews();
        addTags(tags, tagsType);
    }

    /**
     * Shows a single level tag with code 6. When the level is null or empty, the layout is left
     * empty, because addTags still removes all children for an empty list.
     */
    public void initBrokerProperty(BrokerHomeData.RealEstateBean pVo) {
        List<String> tags = new ArrayList<>();
        List<Integer> tagsType = new ArrayList<>();
        if (pVo.getLevel() != null && !"".equals(pVo.getLevel())) {
            tags.add(pVo.getLevel());
            tagsType.add(6);
        }
        addTags(tags, tagsType);
    }

    /**
     * Same tags, codes and order as initAll, read from a HouseDetailsVo.
     */
    public void initHoueceDetails(HouseDetailsVo pVo) {
        List<String> tags = new ArrayList<>();
        List<Integer> tagsType = new ArrayList<>();
        if (pVo.getType() != null && !"".equals(pVo.getType())) {
            if ("出租".equals(pVo.getType())) {
                tags.add("出租");
                tagsType.add(1);
            } else if ("出售".equals(pVo.getType())) {
                tags.add("出售");
                tagsType.add(2);
            }
        }
        if (pVo.getDecoration() != null && !"".equals(pVo.getDecoration())) {
            tags.add(pVo.getDecoration());
            tagsType.add(3);
        }
        if (pVo.getEstshow() != null && !"".equals(pVo.getEstshow())) {
            tags.add(pVo.getEstshow());
            tagsType.add(4);
        }
        this.removeAllViews();
        addTags(tags, tagsType);
    }

    /**
     * Same single level tag as initBrokerProperty, read from an EatateDetail.
     */
    public void initProperty(EatateDetail pVo) {
        List<String> tags = new ArrayList<>();
        List<Integer> tagsType = new ArrayList<>();
        if (pVo.getLevel() != null && !"".equals(pVo.getLevel())) {
            tags.add(pVo.getLevel());
            tagsType.add(6);
        }
        addTags(tags, tagsType);
    }

    /**
     * Same tags, codes and order as initAll, read from a house list entry.
     */
    public void initPropertyDetails(EatateDetail.HouseListBean pVo) {
        List<String> tags = new ArrayList<>();
        List<Integer> tagsType = new ArrayList<>();
        if (pVo.getType() != null && !"".equals(pVo.getType())) {
            if ("出租".equals(pVo.getType())) {
                tags.add("出租");
                tagsType.add(1);
            } else if ("出售".equals(pVo.getType())) {
                tags.add("出售");
                tagsType.add(2);
            }
        }
        if (pVo.getDecoration() != null && !"".equals(pVo.getDecoration())) {
            tags.add(pVo.getDecoration());
            tagsType.add(3);
        }
        if (pVo.getEstshow() != null && !"".equals(pVo.getEstshow())) {
            tags.add(pVo.getEstshow());
            tagsType.add(4);
        }
        this.removeAllViews();
        addTags(tags, tagsType);
    }

    /**
     * Same single level tag as initBrokerProperty, read from a UserHomeData entry.
     */
    public void initProperty(UserHomeData.RealEstateBean pVo) {
        List<String> tags = new ArrayList<>();
        List<Integer> tagsType = new ArrayList<>();
        if (pVo.getLevel() != null && !"".equals(pVo.getLevel())) {
            tags.add(pVo.getLevel());
            tagsType.add(6);
        }
        addTags(tags, tagsType);
    }

    /**
     * Maps the type string to a fixed label: 0 to 出租 in red (5), 1 to 出售 with code 7, 2 to 求租 in
     * yellow (4), and 3 to 求购 in blue (1). Any other value adds nothing and leaves the layout
     * empty. A null type throws, as a switch on a null String does.
     */
    public void initRob(EntrustVo pVo) {
        List<String> tags = new ArrayList<>();
        List<Integer> tagsType = new ArrayList<>();
        switch (pVo.getType()) {
            case "0":   //出租
                tags.add("出租");
                tagsType.add(5);
                break;
            case "1":
                tags.add("出售");
                tagsType.add(7);
                break;
            case "2":
                tags.add("求租");
                tagsType.add(4);
                break;
            case "3":
                tags.add("求购");
                tagsType.add(1);
                break;
        }
        addTags(tags, tagsType);
    }

    /**
     * Same mapping as initRob(EntrustVo), applied to the type of a GrabOrderVo.
     */
    public void initRob(GrabOrderVo pVo) {
        List<String> tags = new ArrayList<>();
        List<Integer> tagsType = new ArrayList<>();
        switch (pVo.getType()) {
            case "0":   //出租
                tags.add("出租");
                tagsType.add(5);
                break;
            case "1":
                tags.add("出售");
                tagsType.add(7);
                break;
            case "2":
                tags.add("求租");
                tagsType.add(4);
                break;
            case "3":
                tags.add("求购");
                tagsType.add(1);
                break;
        }
        addTags(tags, tagsType);
    }

    /**
     * Same mapping again, reading the type of the nested EntrustVo, so getEntrustVo must not
     * return null here.
     */
    public void initRob(RobOrderVo pVo) {
        List<String> tags = new ArrayList<>();
        List<Integer> tagsType = new ArrayList<>();
        switch (pVo.getEntrustVo().getType()) {
            case "0":   //出租
                tags.add("出租");
                tagsType.add(5);
                break;
            case "1":
                tags.add("出售");
                tagsType.add(7);
                break;
            case "2":
                tags.add("求租");
                tagsType.add(4);
                break;
            case "3":
                tags.add("求购");
                tagsType.add(1);
                break;
        }
        addTags(tags, tagsType);
    }

}
