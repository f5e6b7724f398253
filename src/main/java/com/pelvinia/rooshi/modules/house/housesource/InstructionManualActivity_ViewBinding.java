/*
 * Binds the WebView, the progress bar and the download row of InstructionManualActivity by id
 * inside source, and nulls them again in unbind. Each lookup throws when its id is missing from
 * source or the view found has another type.
 */
package com.pelvinia.rooshi.modules.house.housesource;

import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelvinia.rooshi.R;

public class InstructionManualActivity_ViewBinding implements Unbinder {
    private InstructionManualActivity target;

    public InstructionManualActivity_ViewBinding(InstructionManualActivity target, View source) {
        this.target = target;

        target.wv_commen = Utils.findRequiredViewAsType(source, R.id.wv_commen, "field 'wv_commen'", WebView.class);
        target.pb_h5_progress = Utils.findRequiredViewAsType(source, R.id.pb_h5_progress, "field 'pb_h5_progress'", ProgressBar.class);
        // onCreate looks this row up again with findViewById, which replaces the value assigned
        // here.
        target.rl_download = Utils.findRequiredViewAsType(source, R.id.rl_download, "field 'rl_download'", RelativeLayout.class);


    }

    @Override
    public void unbind() {
        InstructionManualActivity target = this.target;
        // A second unbind throws, because the first one already set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.wv_commen = null;
        target.pb_h5_progress = null;
        target.rl_download = null;

    }
}
