/*
 * Always passes 5 as the first argument to selectFilter, which is its only difference from the
 * sibling listeners that pass 2 and 4. The adapter and clicked view are dropped, so the activity
 * gets only the row index. Instances are built only through create, which fixes the activity
 * reference.
 */
package com.pelvinia.rooshi.modules.house;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

/**
 * Passes item clicks on the style list to HouseFilterActivity.selectFilter with the position.
 */
final class HouseFilterInnerItemThreeListener implements BaseQuickAdapter.OnItemClickListener
{
    private final HouseFilterActivity activity;

    private HouseFilterInnerItemThreeListener(HouseFilterActivity activity)
    {
        this.activity = activity;
    }

    public static BaseQuickAdapter.OnItemClickListener create(HouseFilterActivity activity)
    {
        return new HouseFilterInnerItemThreeListener(activity);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position)
    {
        activity.selectFilter(5, position);
    }
}
