/*
 * Adapts HouseFilterActivity to View.OnClickListener by forwarding each click and its view to the
 * activity's onClick. Instances come only from create, and the activity reference is fixed at
 * construction.
 */
package com.pelvinia.rooshi.modules.house;

import android.view.View;

final class HouseFilterActivityClickListener implements View.OnClickListener
{
    private final HouseFilterActivity activity;

    private HouseFilterActivityClickListener(HouseFilterActivity activity)
    {
        this.activity = activity;
    }

    public static View.OnClickListener create(HouseFilterActivity activity)
    {
        return new HouseFilterActivityClickListener(activity);
    }

    @Override
    public void onClick(View view)
    {
        activity.onClick(view);
    }
}
