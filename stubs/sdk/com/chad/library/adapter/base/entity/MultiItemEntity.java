// Stand-in for the BaseRecyclerViewAdapterHelper library (com.chad): written from this app's calls.
package com.chad.library.adapter.base.entity;

public interface MultiItemEntity {
    int getItemType();
}
