/*
 * Binds MainActivity's three view fields: the constructor looks each id up in the source view and
 * assigns it, and unbind nulls them. unbind clears target first, so a second call throws
 * IllegalStateException.
 */
package com.pelvinia.rooshi.main;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ittianyu.bottomnavigationviewex.BottomNavigationViewEx;
import com.pelvinia.rooshi.R;

public class MainActivity_ViewBinding implements Unbinder {
    private MainActivity target;

    public MainActivity_ViewBinding(MainActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType fails if the view is missing or of another class, naming the
        // field in its error.
        target.mNavigationMain = Utils.findRequiredViewAsType(source, R.id.navigation_main, "field 'mNavigationMain'", BottomNavigationViewEx.class);
        target.mViewMainBottomNavi = Utils.findRequiredView(source, R.id.view_main_bottom_navi, "field 'mViewMainBottomNavi'");
        target.mFlMainBottomNavi = Utils.findRequiredViewAsType(source, R.id.fl_main_bottom_navi, "field 'mFlMainBottomNavi'", FrameLayout.class);
    }

    @Override
    public void unbind() {
        MainActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mNavigationMain = null;
        target.mViewMainBottomNavi = null;
        target.mFlMainBottomNavi = null;
    }
}
