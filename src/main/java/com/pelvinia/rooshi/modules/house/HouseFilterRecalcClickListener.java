/*
 * Forwards each click and its view to HouseFilterActivity.onClick, the same target as the save and
 * activity click listeners. Instances are built only through create.
 */
package com.pelvinia.rooshi.modules.house;

import android.view.View;

final class HouseFilterRecalcClickListener implements View.OnClickListener
{
    private final HouseFilterActivity activity;

    private HouseFilterRecalcClickListener(HouseFilterActivity activity)
    {
        this.activity = activity;
    }

    public static View.OnClickListener create(HouseFilterActivity activity)
    {
        return new HouseFilterRecalcClickListener(activity);
    }

    @Override
    public void onClick(View view)
    {
        activity.onClick(view);
    }
}
