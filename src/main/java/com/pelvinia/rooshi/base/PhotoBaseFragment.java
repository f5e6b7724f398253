/*
 * Gives photo-picking fragments two entry points, a bottom popup and a dialog, each of which
 * starts the PictureSelector library's single-image gallery or its camera, with free-style crop
 * and compression into the same directory. The request code a subclass passes in travels down the
 * chosen path into forResult. When the picker returns, onActivityResult hands that same code and
 * the picked media to onPictureCropFinish. The popup is built once and reused, and its listeners
 * read mRequestCode when clicked, so each selectPhoto call points them at the newest code.
 */
package com.pelvinia.rooshi.base;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.PopupWindow;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.pelvinia.rooshi.R;
import com.pelvinia.rooshi.base.fragment.BaseFragment;
import com.pelvinia.rooshi.dialog.PhotoChoiceDialog;
import com.pelvinia.rooshi.utils.ClickUtil;
import com.pelvinia.rooshi.utils.FileUtil;

import java.util.List;

public abstract class PhotoBaseFragment extends BaseFragment {
    /**
     * Request code from the latest selectPhoto call; the popup listeners are created once, so they
     * read this field instead of capturing the argument.
     */
    private int                     mRequestCode     = 0;
    /**
     * Inflated together with popupWindow on the first selectPhoto call and kept for later calls,
     * which also clear its animation.
     */
    private View                    popupLayout;
    private PopupWindow             popupWindow; //选择相片的窗口
    protected  PhotoChoiceDialog    mPhotoChoiceDialog = null; //照片方式选择对话框
    /**
     * 从相册选择照片
     *
     * @param requestCode 请求码
     */
    private void  album(int requestCode){
        // Allows one still image only, with no GIFs and no camera tile in the grid; the cropped
        // picture is compressed into the directory that FileUtil returns, and grid thumbnails load
        // at 105 by 105.
        PictureSelector.create(PhotoBaseFragment.this)
                .openGallery(PictureMimeType.ofImage())
                .selectionMode(PictureConfig.SINGLE)
                .isGif(false)
                .hideBottomControls(true)
                .isCamera(false)
                .enableCrop(true)
                .freeStyleCropEnabled(true)
                .compress(true)
                .compressSavePath(FileUtil.getOrCreateDir("/strands/imgs"))
                .glideOverride(105, 105)
                .forResult(requestCode);
    }

    /**
     * 拍照获取
     *
     * @param requestCode 请求码
     */

    private void camera(int requestCode) {
        // Runs the capture through the same crop and compress steps as the gallery, so
        // onPictureCropFinish gets the same kind of result from either source.
        PictureSelector.create(PhotoBaseFragment.this)
                .openCamera(PictureMimeType.ofImage())
                .enableCrop(true)
                .freeStyleCropEnabled(true)
                .compress(true)
                .setOutputCameraPath("/strands/imgs")
                .compressSavePath(FileUtil.getOrCreateDir("/strands/imgs"))
                .forResult(requestCode);
    }

    /**
     * 处理拍照或选图回调
     */

    @Override
    public void onActivityResult(final int requestCode, int resultCode, Intent data) {
        // Cancelled or failed picks are dropped here, so onPictureCropFinish only runs on
        // RESULT_OK, with the original request code so a subclass with several pickers can tell
        // them apart.
        if (resultCode == Activity.RESULT_OK) {
            List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
            onPictureCropFinish(requestCode,selectList);
        }
    }

    /**
     * Called only for successful results, with the code given to selectPhoto or
     * showPhotoChoiceDialog; the list is read from the result intent.
     */
    protected abstract void onPictureCropFinish(int requestCode, List<LocalMedia> selectList);

    /**
     * 弹出照相的Popupwindow
     */
    protected void selectPhoto(View view, int requestCode) {
        // Stored before the lazy build so the reused listeners start the picker with this call's
        // code.
        mRequestCode = requestCode;
        if (popupWindow == null) {
            // The -1 and -2 are MATCH_PARENT width and WRAP_CONTENT height, which gives a
            // full-width sheet at the bottom of the screen.
            popupWindow = new PopupWindow(-1, -2);
            popupLayout = getLayoutInflater().inflate(R.layout.layout_popwin_photograph, null);
            popupLayout.findViewById(R.id.tv_popup_quit).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!ClickUtil.onClick())
                        return;
                    popupWindow.dismiss();
                    popupLayout.clearAnimation();
                }
            });

            popupLayout.findViewById(R.id.tv_popup_photograph).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!ClickUtil.onClick())
                        return;
                    // A failure to start the camera is only logged, and the popup is still
                    // dismissed below.
                    try {
                        camera(mRequestCode);
                    } catch (Exception e) {
                        e.printStackTrace();
                        Log.e("TAG", e.toString());
                    }
                    popupWindow.dismiss();
                    popupLayout.clearAnimation();
                }
            });

            popupLayout.findViewById(R.id.tv_popup_album).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!ClickUtil.onClick())
                        return;
                    album(mRequestCode);
                    popupWindow.dismiss();
                    popupLayout.clearAnimation();
                }
            });

            popupWindow.setContentView(popupLayout);
            popupWindow.setOutsideTouchable(false);
            popupWindow.setFocusable(true);
        }
        // Acts as a toggle: calling again while the popup is visible dismisses it instead of
        // showing it twice.
        if (!popupWindow.isShowing()) {
            popupLayout.setAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.dialog_enter));
            popupWindow.showAtLocation(view, Gravity.BOTTOM, 0, 0);
        } else {
            popupWindow.dismiss();
        }
        popupWindow.setOutsideTouchable(false);
    }

    /**
     * 展示照片选择对话框
     *
     * @param requestCode 请求码
     */
    protected void showPhotoChoiceDialog(final int requestCode) {
        // One dialog instance is reused, but the listeners are passed on every show and capture
        // this call's requestCode directly, unlike the popup path.
        if (mPhotoChoiceDialog == null) {
            mPhotoChoiceDialog = PhotoChoiceDialog.newInstance(PhotoChoiceDialog.class);
        }
        mPhotoChoiceDialog.showWithListeners(getActivity().getSupportFragmentManager(), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!ClickUtil.onClick())
                    return;
                camera(requestCode);
            }
        }, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!ClickUtil.onClick())
                    return;
                album(requestCode);
            }
        });
    }
}
