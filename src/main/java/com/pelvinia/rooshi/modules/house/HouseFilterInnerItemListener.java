package com.pelvinia.rooshi.modules.house;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

/**
 * Passes item clicks to HouseFilterActivity$2's onItemClick, not to the activity itself, with all
 * arguments unchanged.
 */
final class HouseFilterInnerItemListener implements BaseQuickAdapter.OnItemClickListener
{
    private final HouseFilterActivity$2 activity;

    private HouseFilterInnerItemListener(HouseFilterActivity$2 activity)
    {
        this.activity = activity;
    }

    public static BaseQuickAdapter.OnItemClickListener create(HouseFilterActivity$2 activity)
    {
        return new HouseFilterInnerItemListener(activity);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position)
    {
        activity.onItemClick(adapter, view, position);
    }
}
