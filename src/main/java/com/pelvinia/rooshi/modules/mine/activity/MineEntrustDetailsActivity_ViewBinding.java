/*
 * Binds tvOrderDetailsTime2 on MineEntrustDetailsActivity: the constructor looks the view up under
 * the given root view, and unbind clears it again.
 */
package com.pelvinia.rooshi.modules.mine.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelvinia.rooshi.R;

public class MineEntrustDetailsActivity_ViewBinding implements Unbinder {
    private MineEntrustDetailsActivity target;

    public MineEntrustDetailsActivity_ViewBinding(MineEntrustDetailsActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws when the id is missing or the view has another type, so
        // the layout must contain this TextView.
        target.tvOrderDetailsTime2 = Utils.findRequiredViewAsType(source, R.id.tv_order_details_time2, "field 'tvOrderDetailsTime2'", TextView.class);
    }

    @Override
    public void unbind() {
        MineEntrustDetailsActivity target = this.target;
        // A second unbind throws, because the first one cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvOrderDetailsTime2 = null;
    }
}
