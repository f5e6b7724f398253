package com.pelvinia.rooshi.widget.listpicker;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import java.util.List;

/**
 * ListPickerView Item.
 */
public interface PickerItem {
    /**
     * 返回该项对应的子项列表.
     * @return 子项列表, 若该项无子项, 返回null
     */
    @Nullable
    List<PickerItem> getChild();

    /**
     * 该项名称.
     * @return 该项名称
     */
    @NonNull
    String getName();


    /**
     * getId is not used by the picker classes.
     */
    String getId();
}
