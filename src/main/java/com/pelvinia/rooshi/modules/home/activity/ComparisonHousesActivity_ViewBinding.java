/*
 * Connects ComparisonHousesActivity to four views under the given root: its list, an
 * EmptyErrorView, a refresh layout and a RelativeLayout. Each view is looked up by id as a
 * required view of the stated type and assigned to the activity's field. unbind() drops the target
 * reference first and then nulls each field. Calling it a second time throws
 * IllegalStateException.
 */
package com.pelvinia.rooshi.modules.home.activity;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelvinia.rooshi.R;
import com.pelvinia.rooshi.widget.EmptyErrorView;

public class ComparisonHousesActivity_ViewBinding implements Unbinder {
    private ComparisonHousesActivity target;
    @SuppressWarnings("all")
    public ComparisonHousesActivity_ViewBinding(ComparisonHousesActivity target, View view) {
        this.target = target;
        target.rv_compariosn_list = Utils.findRequiredViewAsType(view, R.id.rv_compariosn_list,
                "field 'rv_compariosn_list'", RecyclerView.class);
        target.eev_com_house_list = Utils.findRequiredViewAsType(view, R.id.eev_com_house_list,
                "field 'eev_com_house_list'", EmptyErrorView.class);
        target.srl_com_house = Utils.findRequiredViewAsType(view, R.id.srl_com_house,
                "field 'srl_com_house'", SwipeRefreshLayout.class);
        target.rl_com_list_commit = Utils.findRequiredViewAsType(view, R.id.rl_com_list_commit,
                "field 'rl_com_list_commit'", RelativeLayout.class);

    }
    @Override
    public void unbind() {
        ComparisonHousesActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target is cleared before its fields, so a repeated call hits the null check above.
        this.target = null;
        target.rv_compariosn_list=null;
        target.eev_com_house_list=null;
        target.srl_com_house=null;
        target.rl_com_list_commit=null;

    }
}
