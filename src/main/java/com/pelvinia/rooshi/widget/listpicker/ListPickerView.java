/*
 * Lets the user pick a path through a tree of PickerItems in a horizontal row of RecyclerView
 * columns. Each column lists the children of the item selected in the column to its left. setItems
 * rebuilds the columns and fills each one by following first items down the tree. Picking an item
 * refills every later column from that branch, and picking in the last column reports the whole
 * path to OnPickerListener.onPickedComplete. Line width, item height and colors are read only
 * while columns are built, so they must be set before setItems.
 */
package com.pelvinia.rooshi.widget.listpicker;

import android.content.Context;
import android.support.annotation.CheckResult;
import android.support.annotation.ColorInt;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.util.Log;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.pelvinia.rooshi.R;
import com.pelvinia.rooshi.widget.ItemSpacing;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class ListPickerView extends LinearLayout {
    private static final String TAG = "ListPickerView";

    /**
     * One listener shared by all column adapters; it finds the column by comparing the calling
     * adapter with each RecyclerView's adapter.
     */
    private PickerAdapter.OnItemSelectedListener mOnItemSelectedListener;
    private OnPickerListener mOnPickerListener;

    private List<PickerItem> mItems;
    private int mLineColor, mLineWidth, mColumn, mItemHeight, mSelectedColor, mUnselectedColor;

    /**
     * Columns from left to right; the list index matches the child view order and the column index
     * given to listeners.
     */
    private List<RecyclerView> mRecyclerViews;

    public ListPickerView(Context context) {
        this(context, null);
    }

    public ListPickerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ListPickerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * The new column's index is mRecyclerViews.size() at entry, and its data lies that many levels
     * down the tree.
     */
    private void addRecyclerView() {
        RecyclerView recyclerView = new RecyclerView(getContext());

        PickerAdapter adapter = new PickerAdapter(Collections.<PickerItem>emptyList(),
                mOnItemSelectedListener);

        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.addItemDecoration(new ItemSpacing(mLineWidth));

        // 数据
        int count = mRecyclerViews.size();
        // Follows first items down one level per existing column. For example, the third column
        // (count 2) gets mItems.get(0).getChild().get(0).getChild(). On a null or empty level the
        // method returns before addView, so fewer than mColumn columns may be built.
        List<PickerItem> now = mItems;
        for (int i = 0; i < count; i++) {
            if (now == null || now.isEmpty()) {
                Log.w(TAG, "addRecyclerView: now == null, no data.");
                return;
            }
            // Follows the first item down one level.
            now = now.get(0).getChild();
        }
        adapter.replaceItem(now);

        // Every column but the last preselects its first item. With mColumn 3, the columns built
        // at sizes 0 and 1 preselect, since 3 − 0 and 3 − 1 exceed 1. The column at size 2 does
        // not, so the path is complete only after the user taps the last column.
        if (mColumn - mRecyclerViews.size() > 1) {
            adapter.setSelectedItem(now == null || now.isEmpty() ? null : now.get(0));
        }

        // lp
        LayoutParams lp;
        // The first column fills the row alone. When a second column arrives, the first one is
        // changed to width 0 and weight 1 so all columns share the width equally. Each later
        // column's left margin of mLineWidth lets the background show as a vertical line.
        if (mRecyclerViews.size() == 0) {
            // 第一个 RecyclerView
            lp = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        } else {
            LayoutParams flp = (LayoutParams) mRecyclerViews.get(0).getLayoutParams();
            // 更换第一个 RecyclerView 的 lp
            if (flp.weight != 1) {
                flp.width = 0;
                flp.weight = 1;
                mRecyclerViews.get(0).requestLayout();
            }

            // 新建
            lp = new LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1);
            lp.leftMargin = mLineWidth;
        }
        recyclerView.setLayoutParams(lp);

        // other
        adapter.setItemHeight(mItemHeight);
        adapter.setSelectedColor(mSelectedColor);
        adapter.setUnselectedColor(mUnselectedColor);

        // Attached after height and colors are set, because view holders read them when they are
        // created and bound.
        recyclerView.setAdapter(adapter);

        addView(recyclerView);

        mRecyclerViews.add(recyclerView);
    }

    private void init() {
        setOrientation(LinearLayout.HORIZONTAL);

        mRecyclerViews = new ArrayList<>();

        mItems = Collections.emptyList();
        // Divider color, applied as this layout's background so it shows through the gaps between
        // columns and items.
        mLineColor = 0xFFCCCCCC;
        setBackgroundColor(mLineColor);
        mLineWidth = 1;
        mColumn = 1;
        // Item height in pixels, passed directly to each item's layout params.
        mItemHeight = 140;
        mSelectedColor = ContextCompat.getColor(getContext(), R.color.colorAccent);
        mUnselectedColor = 0xFF888888;

        mOnItemSelectedListener = new PickerAdapter.OnItemSelectedListener() {
            @Override
            public void onItemSelected(PickerAdapter adapter, PickerItem item) {
                // index
                int index = -1;
                for (int i = 0; i < mRecyclerViews.size(); i++) {
                    if (mRecyclerViews.get(i).getAdapter() == adapter) {
                        index = i;
                        break;
                    }
                }
                // Raised if the adapter belongs to no current column, such as one from a column
                // removed by clean or setItems.
                if (index == -1) {
                    throw new IllegalStateException("adapter not find.");
                }

                // onPicked fires for every column, including the last one, before
                // onPickedComplete.
                if (mOnPickerListener != null) {
                    mOnPickerListener.onPicked(index, item);
                }

                if (index == mRecyclerViews.size() - 1) {
                    // 选取了完整的一条
                    List<PickerItem> res = new ArrayList<>();
                    // Collects each column's selection from left to right. A column's selection
                    // can be null when its branch was empty.
                    for (RecyclerView rv : mRecyclerViews) {
                        res.add(((PickerAdapter)rv.getAdapter()).getSelectedItem());
                    }

                    if (mOnPickerListener != null) {
                        mOnPickerListener.onPickedComplete(res);
                    }
                } else {
                    // 未完整
                    // Otherwise every later column is refilled from the new branch; columns
                    // other than the last get their first item preselected.
                    List<PickerItem> child = item.getChild();
                    for (int i = index + 1; i < mRecyclerViews.size(); i++) {
                        RecyclerView next = mRecyclerViews.get(i);
                        PickerAdapter nextAdapter = (PickerAdapter) next.getAdapter();
                        nextAdapter.replaceItem(child);
                        // Each refilled column scrolls back to the top so its first item is
                        // visible.
                        next.scrollToPosition(0);
                        // Picking B in column 0 of a three-column picker fills column 1 with B's
                        // children and preselects the first of them, C. It then fills column 2
                        // with C's children and leaves it unselected. A null or empty branch
                        // leaves every column after it empty.
                        PickerItem first = child == null || child.isEmpty() ? null : child.get(0);
                        if (i != mRecyclerViews.size() - 1) {
                            nextAdapter.setSelectedItem(first);
                        }
                        child = first == null ? null : first.getChild();
                    }
                }
            }
        };
    }

    /**
     * Drops the data and all columns; nothing shows again until setItems.
     */
    public void clean() {
        mItems = Collections.emptyList();
        mRecyclerViews.clear();
        removeAllViews();
    }

    @CheckResult
    public int getColumn() {
        return mColumn;
    }

    @CheckResult
    public int getItemHeight() {
        return mItemHeight;
    }

    @CheckResult
    public List<PickerItem> getItems() {
        // Returns the same list given to setItems; the field keeps that reference.
        return mItems;
    }

    @ColorInt
    @CheckResult
    public int getLineColor() {
        return mLineColor;
    }

    @CheckResult
    public int getLineWidth() {
        return mLineWidth;
    }

    @CheckResult
    public OnPickerListener getOnPickerListener() {
        return mOnPickerListener;
    }

    @CheckResult
    public Map<Integer, PickerItem> getPickedItems() {
        // Returns null rather than an empty map when no columns exist.
        if (mRecyclerViews.size() == 0) {
            return null;
        }

        // LinkedHashMap keeps the columns in order. A value is null where a column has no
        // selection, such as the last column before it is tapped.
        Map<Integer, PickerItem> res = new LinkedHashMap<>();
        for (int i = 0; i < mRecyclerViews.size(); i++) {
            RecyclerView rv = mRecyclerViews.get(i);
            RecyclerView.Adapter adapter = rv.getAdapter();
            if (adapter == null || !(adapter instanceof PickerAdapter)) {
                continue;
            }
            PickerItem pi = ((PickerAdapter)adapter).getSelectedItem();
            res.put(i, pi);
        }
        return res;
    }

    @ColorInt
    @CheckResult
    public int getSelectedColor() {
        return mSelectedColor;
    }

    @ColorInt
    @CheckResult
    public int getUnselectedColor() {
        return mUnselectedColor;
    }

    /**
     * Read only by setItems, so a new column count needs a later setItems call to show.
     */
    public void setColumn(int column) {
        mColumn = column;
    }

    public void setItemHeight(int itemHeight) {
        mItemHeight = itemHeight;
    }

    public void setItems(@NonNull List<PickerItem> items) {
        mItems = items;

        mRecyclerViews.clear();
        removeAllViews();

        for (int i = 0; i < mColumn; i++) {
            addRecyclerView();
        }
    }

    public void setLineColor(@ColorInt int lineColor) {
        mLineColor = lineColor;
        // Takes effect at once, unlike the other style setters.
        setBackgroundColor(mLineColor);
    }

    /**
     * Used only for columns built later, as item spacing and left margin.
     */
    public void setLineWidth(int lineWidth) {
        mLineWidth = lineWidth;
    }

    public void setOnPickerListener(@Nullable OnPickerListener onPickerListener) {
        mOnPickerListener = onPickerListener;
    }

    /**
     * Selects pickerItem only if the column's current list contains it (List.indexOf, so equals
     * decides), and scrolls to it. Later columns are not refilled and no listener is called.
     */
    public void setPickerItem(int column, PickerItem pickerItem) {
        if (column < 0 || column > mRecyclerViews.size()) {
            throw new IndexOutOfBoundsException();
        }

        RecyclerView rv = mRecyclerViews.get(column);
        PickerAdapter adapter = (PickerAdapter) rv.getAdapter();
        int position = adapter.getItems().indexOf(pickerItem);

        if (position != -1) {
            adapter.setSelectedItem(pickerItem);
            rv.scrollToPosition(position);
        }
    }

    /**
     * <p>
     *
     * 可以用 PickerItem 的链表对 PickerView 赋值.
     * {@code listPickerView.setPickerItem(item);}
     * </p>
     */
    public void setPickerItem(PickerItem pickerItem) {
        // Scans columns from the left. At the first one whose list contains pickerItem it selects
        // the item and scrolls to it, and seted becomes true. Every column to the right is then
        // refilled from pickerItem's descendants. If no column contains it, nothing changes;
        // listeners are never called.
        boolean seted = false;
        PickerItem now = pickerItem;

        for (int i = 0; i < mRecyclerViews.size(); i++) {
            RecyclerView rv = mRecyclerViews.get(i);
            PickerAdapter adapter = (PickerAdapter) rv.getAdapter();

            if (!seted) {
                int position = adapter.getItems().indexOf(pickerItem);
                if (position == -1) {
                    // 找不到. 查下一项
                } else {
                    // 找到 position
                    adapter.setSelectedItem(pickerItem);
                    rv.scrollToPosition(position);

                    seted = true;
                    // now 之后的往哪里赋值 见下
                }
            } else {
                // 到此处说明已经当前列以及之后列
                // 之后每一次赋值都是之后列
                List<PickerItem> child = now == null ? null : now.getChild();
                // now starts as pickerItem, so the first column refilled gets pickerItem's
                // children, the next gets the children of that list's first item, and so on.
                adapter.replaceItem(child);

                // 如果不是最后一项, 就设置 selectedItem 为第一个
                // (若 replaceItem 中数据为空, 则设置为空)
                // 并使 position 回到顶端
                if (i != mRecyclerViews.size() - 1) {
                    adapter.setSelectedItem(child == null || child.isEmpty() ? null : child.get(0));
                    rv.scrollToPosition(0);
                }

                // 刷新当前数据
                now = child == null || child.isEmpty() ? null : child.get(0);
            }
        }
    }

    public void setSelectedColor(@ColorInt int selectedColor) {
        mSelectedColor = selectedColor;
    }

    public void setUnselectedColor(@ColorInt int unselectedColor) {
        mUnselectedColor = unselectedColor;
    }

    /**
     * onPicked has an empty default and is optional to override; onPickedComplete receives one
     * item per column, in column order.
     */
    public static abstract class OnPickerListener {
        public void onPicked(int columnIndex, PickerItem pickerItem) {

        }

        public abstract void onPickedComplete(List<PickerItem> pickerItems);
    }
}
