/*
 * Forwards row clicks in a BaseQuickAdapter list to HouseFilterActivity.onPropertyNameItemClick,
 * passing the adapter, clicked view and position unchanged so the activity handles the click.
 * Instances are built only through create.
 */
package com.pelvinia.rooshi.modules.house;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

final class HouseFilterItemClickListener implements BaseQuickAdapter.OnItemClickListener
{
    private final HouseFilterActivity activity;

    private HouseFilterItemClickListener(HouseFilterActivity activity)
    {
        this.activity = activity;
    }

    public static BaseQuickAdapter.OnItemClickListener create(HouseFilterActivity activity)
    {
        return new HouseFilterItemClickListener(activity);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position)
    {
        activity.onPropertyNameItemClick(adapter, view, position);
    }
}
