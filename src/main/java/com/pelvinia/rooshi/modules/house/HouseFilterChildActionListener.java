/*
 * Forwards child-view clicks in a BaseQuickAdapter list to
 * HouseFilterActivity.onBusinessDistrictClick, passing the adapter, tapped view and row position
 * unchanged so the activity decides what each child does. Instances are built only through create.
 */
package com.pelvinia.rooshi.modules.house;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

final class HouseFilterChildActionListener implements BaseQuickAdapter.OnItemChildClickListener
{
    private final HouseFilterActivity activity;

    private HouseFilterChildActionListener(HouseFilterActivity activity)
    {
        this.activity = activity;
    }

    public static BaseQuickAdapter.OnItemChildClickListener create(HouseFilterActivity activity)
    {
        return new HouseFilterChildActionListener(activity);
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position)
    {
        activity.onBusinessDistrictClick(adapter, view, position);
    }
}
