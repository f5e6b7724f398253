/*
 * Binds HouseFragment's view fields by looking up each required view by id under the given root
 * and storing it in the fragment. The search icon's clicks are routed through a
 * DebouncingOnClickListener to the fragment's onClick. The search view is kept in a field so
 * unbind can detach that listener. unbind nulls every bound field and must be called only once.
 */
package com.pelvinia.rooshi.main.fragment;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelvinia.rooshi.R;
import com.pelvinia.rooshi.widget.EmptyErrorView;
import com.pelvinia.rooshi.widget.FilterLayout;

public class HouseFragment_ViewBinding implements Unbinder {
    private HouseFragment target;

    private View searchView;

    public HouseFragment_ViewBinding(final HouseFragment target, View source) {
        this.target = target;

        View view;
        target.mRvHouseMain = Utils.findRequiredViewAsType(source, R.id.rv_house_main, "field 'mRvHouseMain'", RecyclerView.class);
        target.mSrlHouseMain = Utils.findRequiredViewAsType(source, R.id.srl_house_main, "field 'mSrlHouseMain'", SwipeRefreshLayout.class);
        target.eev_house_list = Utils.findRequiredViewAsType(source, R.id.eev_house_list, "field 'eev_house_list'", EmptyErrorView.class);
        // Looked up separately from the cast because the same view is needed both as the field and
        // as the click target.
        view = Utils.findRequiredView(source, R.id.iv_house_search, "field 'iv_house_search' and method 'onClick'");
        target.iv_house_search = Utils.castView(view, R.id.iv_house_search, "field 'iv_house_search'", ImageView.class);
        searchView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        target.fl_house_list = Utils.findRequiredViewAsType(source, R.id.fl_house_list, "field 'fl_house_list'", FilterLayout.class);
    }

    @Override
    public void unbind() {
        HouseFragment target = this.target;
        // A second unbind finds target already null and throws IllegalStateException.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRvHouseMain = null;
        target.mSrlHouseMain = null;
        target.eev_house_list = null;
        target.iv_house_search = null;
        target.fl_house_list = null;

        searchView.setOnClickListener(null);
        searchView = null;
    }
}
