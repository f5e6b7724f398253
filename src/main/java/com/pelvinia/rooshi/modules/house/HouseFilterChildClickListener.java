/*
 * Forwards child-view clicks in a BaseQuickAdapter list to
 * HouseFilterActivity.onPropertyNameChildClick, passing the adapter, tapped view and row position
 * unchanged so the activity handles the click. Instances are built only through create.
 */
package com.pelvinia.rooshi.modules.house;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

final class HouseFilterChildClickListener implements BaseQuickAdapter.OnItemChildClickListener
{
    private final HouseFilterActivity activity;

    private HouseFilterChildClickListener(HouseFilterActivity activity)
    {
        this.activity = activity;
    }

    public static BaseQuickAdapter.OnItemChildClickListener create(HouseFilterActivity activity)
    {
        return new HouseFilterChildClickListener(activity);
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position)
    {
        activity.onPropertyNameChildClick(adapter, view, position);
    }
}
