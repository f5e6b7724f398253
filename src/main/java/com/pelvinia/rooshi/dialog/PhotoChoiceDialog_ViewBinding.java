/*
 * Wires PhotoChoiceDialog's three buttons to its onViewClicked with debouncing listeners, keeping
 * only the clicked views so unbind can detach them, since the dialog has no bound view fields.
 */
package com.pelvinia.rooshi.dialog;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelvinia.rooshi.R;

public class PhotoChoiceDialog_ViewBinding implements Unbinder {
  private PhotoChoiceDialog target;

  private View viewTakePhoto;

  private View viewAlbum;

  private View viewCancel;

  public PhotoChoiceDialog_ViewBinding(PhotoChoiceDialog target, View source) {
    this.target = target;

    View view;
    // Only the view's presence is required. The description names the handler in the error if the
    // id is missing.
    view = Utils.findRequiredView(source, R.id.tv_takePhoto, "method 'onViewClicked'");
    viewTakePhoto = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_album, "method 'onViewClicked'");
    viewAlbum = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'onViewClicked'");
    viewCancel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    PhotoChoiceDialog target = this.target;
    // Calling unbind twice throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;


    // There are no dialog fields to null, so unbinding only removes the three listeners.
    viewTakePhoto.setOnClickListener(null);
    viewTakePhoto = null;
    viewAlbum.setOnClickListener(null);
    viewAlbum = null;
    viewCancel.setOnClickListener(null);
    viewCancel = null;
  }
}
