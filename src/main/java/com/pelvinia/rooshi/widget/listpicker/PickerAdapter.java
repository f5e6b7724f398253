/*
 * Backs one picker column. It shows each PickerItem's name in a fixed-height, centered,
 * single-line TextView and tracks one selected item, drawn in the selected color. Tapping an
 * unselected item, when ClickUtil allows it, selects it, redraws the list and passes the adapter
 * and item to the shared listener, which uses the adapter to find the column. replaceItem and
 * setSelectedItem change state without calling the listener.
 */
package com.pelvinia.rooshi.widget.listpicker;

import android.support.annotation.CheckResult;
import android.support.annotation.ColorInt;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pelvinia.rooshi.utils.ClickUtil;

import java.util.List;

class PickerAdapter extends RecyclerView.Adapter<PickerAdapter.ViewHolder> {
    private int mItemHeight, mSelectedColor, mUnselectedColor;
    private List<PickerItem> mItems;
    /**
     * Compared by reference in bind and onClick, so only the identical instance from mItems is
     * highlighted; null means nothing is selected.
     */
    private PickerItem mSelectedItem;
    private OnItemSelectedListener mSelectedListener;

    PickerAdapter(List<PickerItem> items, OnItemSelectedListener selectedListener) {
        mItems = items;
        mSelectedListener = selectedListener;
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero items, which is how replaceItem(null) shows an empty column.
        return mItems == null ? 0 : mItems.size();
    }

    int getItemHeight() {
        return mItemHeight;
    }

    public List<PickerItem> getItems() {
        return mItems;
    }

    @CheckResult
    int getSelectedColor() {
        return mSelectedColor;
    }

    @CheckResult
    PickerItem getSelectedItem() {
        return mSelectedItem;
    }

    int getUnselectedColor() {
        return mUnselectedColor;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.bind(mItems.get(position));
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        TextView textView = new TextView(parent.getContext());
        // The height is read when a holder is created, so setItemHeight affects only holders
        // created afterwards.
        textView.setLayoutParams(new RecyclerView.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, mItemHeight));
        // A white background so the parent's line color shows only where items do not cover it.
        textView.setBackgroundColor(0xFFFFFFFF);
        textView.setMaxLines(1);
        textView.setGravity(Gravity.CENTER);
        return new ViewHolder(textView);
    }

    void replaceItem(@Nullable List<PickerItem> items) {
        // The selection is cleared because it belonged to the old list.
        mSelectedItem = null;

        mItems = items;
        notifyDataSetChanged();
    }

    void setItemHeight(int height) {
        mItemHeight = height;
    }

    void setSelectedColor(@ColorInt int selectedColor) {
        mSelectedColor = selectedColor;
    }

    void setSelectedItem(PickerItem selectedItem) {
        mSelectedItem = selectedItem;
        // A full refresh so that every row recolors against the new selection.
        notifyDataSetChanged();
    }

    void setUnselectedColor(@ColorInt int unselectedColor) {
        mUnselectedColor = unselectedColor;
    }

    public interface OnItemSelectedListener {
        /**
         *
         * @param adapter 具体的 Adapter
         * @param pickerItem 当前项
         */
        void onItemSelected(PickerAdapter adapter, PickerItem pickerItem);
    }

    class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private PickerItem mItem;
        private TextView mTextView;

        ViewHolder(View itemView) {
            super(itemView);

            mTextView = (TextView) itemView;
            itemView.setOnClickListener(this);
        }

        void bind(PickerItem pickerItem) {
            mItem = pickerItem;

            mTextView.setText(mItem.getName());
            // The color is chosen by reference equality with the selected item.
            mTextView.setTextColor(mSelectedItem == mItem ? mSelectedColor : mUnselectedColor);
        }

        @Override
        public void onClick(View v) {
            // When ClickUtil.onClick() returns false, the tap is ignored.
            if (!ClickUtil.onClick()) return;
            // Because the listener is not called, a second tap does not reset the columns to the
            // right.
            if (mSelectedItem == mItem) {
                // 相同, 再次点击无效
                return;
            }

            // The selection is updated before the listener runs, so getSelectedItem already
            // returns the new item inside the callback.
            mSelectedItem = mItem;
            PickerAdapter.this.notifyDataSetChanged();

            mSelectedListener.onItemSelected(PickerAdapter.this, mItem);
        }
    }
}
