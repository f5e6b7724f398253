/*
 * Fills H5Activity's WebView and progress bar fields with the views with ids wv_commen and
 * pb_h5_progress, searched under the given root or, with the one-argument constructor, the
 * window's decor view. unbind() nulls both fields once; a second call throws
 * IllegalStateException.
 */
package com.pelvinia.rooshi.base;

import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelvinia.rooshi.R;

public class H5Activity_ViewBinding implements Unbinder {
  private H5Activity target;

  public H5Activity_ViewBinding(H5Activity target) {
    this(target, target.getWindow().getDecorView());
  }

  public H5Activity_ViewBinding(H5Activity target, View source) {
    this.target = target;

    target.wv_commen = Utils.findRequiredViewAsType(source, R.id.wv_commen, "field 'wv_commen'", WebView.class);
    target.pb_h5_progress = Utils.findRequiredViewAsType(source, R.id.pb_h5_progress, "field 'pb_h5_progress'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    H5Activity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.wv_commen = null;
    target.pb_h5_progress = null;
  }
}
