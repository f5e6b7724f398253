/*
 * Binds and releases AboutMineActivity's WebView field. The constructor finds R.id.wv_about_us in
 * the source view and stores it on the target, and unbind clears both that field and this object's
 * own reference.
 */
package com.pelvinia.rooshi.modules.mine.activity;

import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelvinia.rooshi.R;

/**
 * 关于我们
 */

public class AboutMineActivity_ViewBinding implements Unbinder {

    private AboutMineActivity target;


    public AboutMineActivity_ViewBinding(AboutMineActivity target, View source) {
        this.target = target;

        target.wv_about_us = Utils.findRequiredViewAsType(source, R.id.wv_about_us, "field 'wv_about_us'", WebView.class);
    }

    @Override
    public void unbind() {
        AboutMineActivity target = this.target;
        // A second unbind call throws, because the first call set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.wv_about_us = null;
    }
}
