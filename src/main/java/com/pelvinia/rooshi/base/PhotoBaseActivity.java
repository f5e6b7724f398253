/*
 * Base activity for choosing one image, from the gallery or the camera, through PictureSelector,
 * and passing the result to subclasses. album(), camera() and initLisb() all launch with request
 * code 188. onActivityResult turns a successful 188 result into a LocalMedia list and passes it to
 * onPictureCropFinish, which subclasses override. The public flags isCaiJian and isYaSuo decide
 * cropping and compression for album() and camera() and must be set before those calls. Users
 * reach the pickers through PhotoChoiceDialog or a bottom PopupWindow built on first use.
 */
package com.pelvinia.rooshi.base;

import android.content.Intent;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;
import android.widget.PopupWindow;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.pelvinia.rooshi.R;
import com.pelvinia.rooshi.dialog.PhotoChoiceDialog;
import com.pelvinia.rooshi.httprequest.RetrofitUtil;
import com.pelvinia.rooshi.utils.ClickUtil;
import com.pelvinia.rooshi.utils.FileUtil;

import java.util.List;

public class PhotoBaseActivity extends BaseActivity {
    public static final int KITKAT_ABOVE = 1;
    private static final int PHOTO_REQUEST_CUT_ALBUM = 99;

    private static final int PHOTO_REQUEST_CUT_CAMERA = 100;

    private static final int CROP_PICTURE = 101;

    public static final int EDIT_NICKNAME = 202;
    public static final int EDIT_SING = 203;
    /**
     * Both flags default to true, so album() and camera() crop to 1:1 and compress unless a
     * subclass clears them before calling.
     */
    public boolean isCaiJian = true;
    public boolean isYaSuo = true;


    /**
     * Created on first use in showPhotoChoiceDialog and reused afterward.
     */
    protected PhotoChoiceDialog mPhotoChoiceDialog = null;

    @Override
    protected void init() {

    }

    /**
     * 相册选择的相关
     */
    public void album() {
        hideFloat();
        // Camera and compressed output go to the directory FileUtil.getOrCreateDir returns for
        // "/rooshi/imgs". Crop quality here is 30, against 90 in camera(), so gallery crops are
        // saved at lower quality.
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())
                .maxSelectNum(1)// 最大图片选择数量 int
                .minSelectNum(1)// 最小选择数量 int
                .selectionMode(PictureConfig.SINGLE)// 多选 or 单选
                .isCamera(false)// 是否显示拍照按钮
                .imageFormat(PictureMimeType.PNG)// 拍照保存图片格式后缀
                .isZoomAnim(true)// 图片列表点击 缩放效果
                .sizeMultiplier(0.5f)// glide 加载图片大小 0~1之间 如设置 .glideOverride()无效
                .setOutputCameraPath(FileUtil.getOrCreateDir("/rooshi/imgs"))// 拍照保存路径
                .enableCrop(isCaiJian)// 是否裁剪
                .withAspectRatio(1, 1)// 裁剪比例
                .compress(isYaSuo)// 是否压缩
                .glideOverride(105, 105)// glide 加载宽高
                .hideBottomControls(true)// true 隐藏底部工具栏
                .isGif(false)// 是否显示gif图片
                .compressSavePath(FileUtil.getOrCreateDir("/rooshi/imgs"))// 压缩图片保存地址
                .previewEggs(true)// 预览图片时 是否增强左右滑动图片体验(图片滑动一半即可看到上一张是否选中)
                .cropCompressQuality(30)// 裁剪压缩质量 int
                .minimumCompressSize(100)// >100k的图片进行压缩
                .synOrAsy(true)//开启同步|异步
                .forResult(188);//结果回调onActivityResult code
    }

    /**
     * 调用拍照
     */
    public void camera() {
        hideFloat();
        // Shares request code 188 with album(), so both results take the same path into
        // onPictureCropFinish. Unlike album(), it sets no minimumCompressSize, so the library's
        // own threshold applies.
        PictureSelector.create(this)
                .openCamera(PictureMimeType.ofImage())
                .compress(isYaSuo)// 是否压缩
                .enableCrop(isCaiJian)// 是否裁剪
                .withAspectRatio(1, 1)
                .cropCompressQuality(90)// 裁剪压缩质量 int
                .setOutputCameraPath(FileUtil.getOrCreateDir("/rooshi/imgs"))// 拍照保存路径
                .compressSavePath(FileUtil.getOrCreateDir("/rooshi/imgs"))// 压缩图片保存地址
                .imageFormat(PictureMimeType.PNG)// 拍照保存图片格式后缀
                .forResult(188);//结果回调onActivityResult code
    }

    /**
     * Unlike album(), this always compresses and ignores isCaiJian and isYaSuo. Its save path is
     * the "/rooshi/img" directory made by FileUtil.
     */
    public void initLisb() {
        // Unlike album(), it skips hideFloat(), shows four images per row, and sets a draggable
        // crop frame with quality 90. It never calls enableCrop, so whether cropping happens
        // depends on the library default.
        PictureSelector.create(PhotoBaseActivity.this)
                .openGallery(PictureMimeType.ofImage())
                .maxSelectNum(1)// 最大图片选择数量 int
                .minSelectNum(1)// 最小选择数量 int
                .imageSpanCount(4)// 每行显示个数 int
                .selectionMode(PictureConfig.SINGLE)// 多选 or 单选
                .previewImage(true)// 是否可预览图片
                .previewVideo(true)// 是否可预览视频
                .enablePreviewAudio(true) // 是否可播放音频
                .isCamera(false)// 是否显示拍照按钮
                .imageFormat(PictureMimeType.PNG)// 拍照保存图片格式后缀
                .isZoomAnim(true)// 图片列表点击 缩放效果
                .sizeMultiplier(0.5f)// glide 加载图片大小 0~1之间 如设置 .glideOverride()无效
                .setOutputCameraPath(FileUtil.getOrCreateDir("/rooshi/img"))// 拍照保存路径
                .compress(true)// 是否压缩 true or false
                .glideOverride(105, 105)// glide 加载宽高
                .hideBottomControls(true)// true 隐藏底部工具栏
                .isGif(false)// 是否显示gif图片
                .compressSavePath(FileUtil.getOrCreateDir("/rooshi/img"))// 压缩图片保存地址
                .freeStyleCropEnabled(true)// 裁剪框是否可拖拽 true or false
                .circleDimmedLayer(false)// 是否圆形裁剪
                .showCropFrame(true)// 是否显示裁剪矩形边框 圆形裁剪时建议设为false true or false
                .showCropGrid(true)// 是否显示裁剪矩形网格 圆形裁剪时建议设为false true or false
                .openClickSound(true)// 是否开启点击声音 true or false
                .previewEggs(true)// 预览图片时 是否增强左右滑动图片体验(图片滑动一半即可看到上一张是否选中) true or false
                .cropCompressQuality(90)// 裁剪压缩质量 int
                .minimumCompressSize(100)// >100k的图片进行压缩
                .synOrAsy(true)//开启同步|异步
                .forResult(188);//结果回调onActivityResult code
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // getUserEntity runs on every result, including cancelled picks and other request codes,
        // before resultCode is checked.
        RetrofitUtil.getUserEntity(PhotoBaseActivity.this);
        // Anything other than RESULT_OK, such as a cancelled pick, never reaches
        // onPictureCropFinish.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 188:
                    // 图片选择结果回调
                    List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                    // 例如 LocalMedia 里面返回两种path
                    // 1.media.getPath(); 为原图path
                    // 2.media.getCutPath();为裁剪后path，需判断media.isCut();是否为true
                    // 如果裁剪并压缩了，以取压缩路径为准，因为是先裁剪后压缩的
                    //刷新照片的处理
                    onPictureCropFinish(selectList);
                    break;
            }

        }


    }

    /**
     * 图片处理完毕，截图、压缩完毕
     */
    public void onPictureCropFinish(List<LocalMedia> selectList) {

    }

    /**
     * The same dialog instance is reused on later calls. Both listeners are handed over on each
     * show: the first starts camera() and the second album().
     */
    protected void showPhotoChoiceDialog() {
        if (mPhotoChoiceDialog == null) {
            mPhotoChoiceDialog = PhotoChoiceDialog.newInstance(PhotoChoiceDialog.class);
        }
        mPhotoChoiceDialog.setCancelable(true);
        mPhotoChoiceDialog.showWithListeners(getSupportFragmentManager(), (v) -> {
            camera();
        }, (v) -> {
            album();
        });


    }

    /**
     * 弹出框的逻辑
     */
    private PopupWindow popupWindow;
    private View popupLayout;

    /**
     * Builds the popup and its three button handlers only on the first call; later calls toggle
     * it, showing it at the bottom of parentView if hidden and dismissing it if shown. Each button
     * first passes ClickUtil's throttle.
     */
    protected void showPopupwindow(View parentView) {

        if (popupWindow == null) {
            //创建弹框
            popupWindow = new PopupWindow(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
            //初始化并设置popupWindow的布局属性
            popupLayout = getLayoutInflater().inflate(R.layout.layout_popwin_photograph, null);

            //拍照的点击事件
            popupLayout.findViewById(R.id.tv_popup_photograph)
                    .setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (!ClickUtil.onClick()) {
                                return;
                            }
                            // An exception from camera() is only logged, and the popup is still
                            // dismissed below.
                            try {
                                camera();
                            } catch (Exception e) {
                                e.printStackTrace();
                                Log.e("TAG", e.toString());
                            }
                            //View 点击退出
                            popupWindow.dismiss();
                            popupLayout.clearAnimation();
                        }
                    });
            //相册的点击事件
            popupLayout.findViewById(R.id.tv_popup_album)
                    .setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (!ClickUtil.onClick()) {
                                return;
                            }
                            album();
                            //View 点击退出
                            popupWindow.dismiss();
                            popupLayout.clearAnimation();

                        }
                    });

            //点击退出
            popupLayout.findViewById(R.id.tv_popup_quit)
                    .setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (!ClickUtil.onClick()) {
                                return;
                            }
                            //View 点击退出
                            popupWindow.dismiss();
                            popupLayout.clearAnimation();
                        }
                    });
            //设置弹框的设置属性
            popupWindow.setContentView(popupLayout);
            popupWindow.setOutsideTouchable(false);
            popupWindow.setFocusable(true);
        }
        if (!popupWindow.isShowing()) {

            // The enter animation is set fresh on each show, because the button handlers clear it
            // when they dismiss the popup.
            popupLayout
                    .setAnimation(AnimationUtils.loadAnimation(this, R.anim.dialog_enter));
            popupWindow.showAtLocation(parentView, Gravity.BOTTOM, 0, 0);
        } else {
            //已显示时关闭弹框

            popupWindow.dismiss();
        }

        popupWindow.setOutsideTouchable(false);
    }
}
