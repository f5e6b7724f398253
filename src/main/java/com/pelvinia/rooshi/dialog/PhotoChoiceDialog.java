/*
 * Bottom-sliding chooser with take-photo, album and cancel buttons. Each of the three closes the
 * dialog after running the matching listener, if one was given.
 */
package com.pelvinia.rooshi.dialog;

import android.support.v4.app.FragmentManager;
import android.view.View;

import butterknife.OnClick;

import com.pelvinia.rooshi.R;
import com.pelvinia.rooshi.base.dialog.BaseDialog;

/**
 * 照片选择器
 *
 */
public class PhotoChoiceDialog extends BaseDialog {

    private View.OnClickListener takePhotoListener;
    private View.OnClickListener albumListener;

    public void showWithListeners(FragmentManager fragmentManager, View.OnClickListener takePhotoListener, View.OnClickListener albumListener) {
        // Cancelable is set before showing, and the tag is always this class's simple name.
        setCancelable(true);
        super.show(fragmentManager, this.getClass().getSimpleName());
        this.takePhotoListener = takePhotoListener;
        this.albumListener = albumListener;
    }

    @Override
    protected int getAnimationStyle() {
        return R.style.bottom_in_out;
    }

    @Override
    protected int getLayoutResourceId() {
        return R.layout.dialog_photochoice;
    }


    @OnClick({R.id.tv_takePhoto, R.id.tv_album, R.id.tv_cancel})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_takePhoto:
                // Either listener may be null, and the dialog still dismisses.
                if (null != takePhotoListener) {
                    takePhotoListener.onClick(view);
                }
                break;
            case R.id.tv_album:
                if (null != albumListener) {
                    albumListener.onClick(view);
                }
                break;
            case R.id.tv_cancel:
                break;
            default:
                // Any other id returns without dismissing. The binding attaches only these three
                // ids.
                return;
        }
        dismiss();
    }
}
