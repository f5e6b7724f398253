/*
 * Shows the signed-in user's profile, read in init from the user_info JSON in SharedPrefs, and
 * lets the user change the avatar, nickname and password. A new avatar goes through a permission
 * request, the photo dialog, the crop callback and a file upload, then reaches updateProfile. A
 * new nickname comes back from EditNicknameActivity under request code 202 and also goes to
 * updateProfile. updateProfile sends image and nickname together, stores the returned user in
 * SharedPrefs and RetrofitUtil, posts an EventMessage and redraws through showUser. A
 * PasswordSetEvent from the EventBus reloads the user so the password row is rebuilt.
 */
package com.pelvinia.rooshi.modules.mine.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.luck.picture.lib.entity.LocalMedia;
import com.pelvinia.rooshi.R;
import com.pelvinia.rooshi.api.UserApi;
import com.pelvinia.rooshi.base.PhotoBaseActivity;
import com.pelvinia.rooshi.base.entity.BaseVo;
import com.pelvinia.rooshi.event.EventMessage;
import com.pelvinia.rooshi.event.PasswordSetEvent;
import com.pelvinia.rooshi.entity.UserEntity;
import com.pelvinia.rooshi.httprequest.BaseObserver;
import com.pelvinia.rooshi.httprequest.RetrofitUtil;
import com.pelvinia.rooshi.modules.login.activity.ForgetPasswordActivity;
import com.pelvinia.rooshi.utils.FileUploadUtils;
import com.pelvinia.rooshi.utils.ImageLoader;
import com.pelvinia.rooshi.utils.SharedPrefs;
import com.pelvinia.rooshi.utils.ToastUtils;
import com.tbruyelle.rxpermissions.Permission;

import cz.msebera.android.httpclient.Header;

import de.hdodenhof.circleimageview.CircleImageView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import rx.functions.Action1;

/**
 * 我的资料页面
 * 上传头像
 */

public class MineInfoActivity extends PhotoBaseActivity {

    @BindView(R.id.iv_mine_datum_head)
    CircleImageView mIvMineDatumHead;
    @BindView(R.id.fl_mine_datum_head)
    FrameLayout mFlMineDatumHead;
    @BindView(R.id.tv_mine_datum_personalized_signature)
    TextView mTvMineDatumPersonalizedSignature;
    @BindView(R.id.tv_mine_datum_nickname)
    TextView tv_mine_datum_nickname;
    @BindView(R.id.tv_gexingqiami)
    TextView tv_gexingqiami;
    @BindView(R.id.tv_mine_datum_phone)
    TextView tv_mine_datum_phone;
    @BindView(R.id.fl_mine_datum_nickname)
    FrameLayout fl_mine_datum_nickname;
    @BindView(R.id.fl_mine_datum_phone)
    FrameLayout fl_mine_datum_phone;
    @BindView(R.id.rl_edit_password)
    RelativeLayout rl_edit_password;

    /**
     * Created in init; updateProfile and onPasswordSetSuccess both rely on it.
     */
    private UserApi userService;
    /**
     * The current user. Every successful server response replaces it, and later requests read its
     * token, name and id.
     */
    private UserEntity user;

    public static void start(Context context) {
        context.startActivity(new Intent(context, MineInfoActivity.class));
    }

    /**
     * 更新页面上显示的用户数据
     *
     * @param user 用户
     */
    private void showUser(UserEntity user) {

        ImageLoader.loadPlaceholderImage(this, user.getHeadportraitimg(), mIvMineDatumHead,
                R.drawable.icon_default_avater_with_white);

        // A null name falls back to the mobile number; an empty name is shown as is.
        tv_mine_datum_nickname.setText(user.getName() == null ? user.getMobile() : user.getName());
        tv_mine_datum_phone.setText(user.getMobile());
        // The password test reads the field rather than the parameter; every caller assigns the
        // same object to the field first, so the two agree.
        if (TextUtils.isEmpty(this.user.getPassword())) {
            tv_gexingqiami.setText("设置密码");
            // Each call replaces the row's click listener, so only the one matching the current
            // password state is active.
            rl_edit_password.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ForgetPasswordActivity.start(MineInfoActivity.this, "设置密码", 2);

                }
            });
        } else {
            tv_gexingqiami.setText("修改密码");
            rl_edit_password.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ModifyPassworrdActivity.start(MineInfoActivity.this);
                }
            });
        }

    }

    @Override
    protected void init() {
        userService = retrofit.create(UserApi.class);
        initRxPermission();
        isCaiJian = true;
        initEventBus();
        isYaSuo = true;
        // The "{}" default makes Gson return a user with null fields, rather than null, when
        // nothing is stored.
        String userJson = SharedPrefs.getInstance(MineInfoActivity.this).getStringWithDefault
                ("user_info", "{}");
        user = new Gson().fromJson(userJson, UserEntity.class);
        // For type "1" users the touch listeners return true and consume every event, so the head,
        // nickname and password rows never reach their click listeners; the password row is also
        // hidden.
        if (user != null && "1".equals(user.getType())) {
            //拦截触摸事件，使这些项不可操作
            View.OnTouchListener touchBlocker = (v, event) -> true;
            mFlMineDatumHead.setOnTouchListener(touchBlocker);
            fl_mine_datum_nickname.setOnTouchListener(touchBlocker);
            rl_edit_password.setOnTouchListener(touchBlocker);
            rl_edit_password.setVisibility(View.GONE);
        }
        showUser(user);
    }

    @OnClick(R.id.fl_mine_datum_head)
    public void onMFlMineDatumHeadClicked() {
        // The photo choice dialog is opened from the permission callback.
        requestPermission(2, new Action1<Permission>() {
            @Override
            public void call(Permission permission) {
                showPhotoChoiceDialog();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The avatar is taken from RetrofitUtil's stored user so that only the nickname changes.
        UserEntity user = RetrofitUtil.getUserEntity(this);
        // 202 is the request code used by onMFlMineDatumNicknameClicked; other results are
        // ignored.
        if (resultCode == RESULT_OK && requestCode == 202) {
            String name = data.getStringExtra("name");
            Log.e(TAG, "onActivityResult: 获得的昵称"+name );
            // The nickname is shown before the server confirms it; on success, updateProfile
            // redraws with the server's copy.
            setText(tv_mine_datum_nickname, name);
            showLoading("正在提交...");
            updateProfile(name, user.getHeadportraitimg());
        }
    }

    @OnClick(R.id.fl_mine_datum_nickname)
    public void onMFlMineDatumNicknameClicked() {
        checkIsLogin();
        Intent intent = new Intent(this, EditNicknameActivity.class);
        // The current name is passed under "name", the same key that is read back from the result.
        intent.putExtra("name", user.getName());
        startActivityForResult(intent, 202);
    }

    /**
     * 调用远程命令更新个人资料
     *
     * @param nickname 昵称
     * @param image    头像
     */
    public void updateProfile(String nickname, String image) {
        // The server takes image and nickname together, so each caller passes the current value of
        // whichever one it is not changing.
        userService.updateUserInfo(image, nickname).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<UserEntity>(this) {
                    @Override
                    public void onNext(UserEntity result) {
                        checkIsLogin();
                        // The previous user's token is copied onto the result before it becomes
                        // the current user and is written to the same user_info key that init
                        // reads.
                        result.setToken(user.getToken());
                        user = result;
                        SharedPrefs.getInstance(MineInfoActivity.this).putString("user_info", new Gson().toJson(result));
                        RetrofitUtil.editUserInfo(MineInfoActivity.this, result);
                        // An EventMessage with code 9 is posted after the new user is stored, so
                        // EventBus subscribers see the update.
                        EventBus.getDefault().post(new EventMessage(9));
                        showUser(result);
                    }
                });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentViewWithDefaultTitle(R.layout.activity_mine_info, "个人资料");

    }

    /**
     * 裁剪成功后返回的图片集合
     *
     * @param result 裁剪后的图片
     */
    @Override
    public void onPictureCropFinish(List<LocalMedia> result) {
        // Only the first cropped picture is used, through its compressed path; null or empty
        // results do nothing.
        if (result != null && result.size() > 0) {
            String path = result.get(0).getCompressPath();
            //先上传图片至服务器，再更新个人资料
            showLoading("图片上传中");
            FileUploadUtils.upload(this, "fileUpload", path,
                    "user", new FileUploadUtils.UploadCallback() {
                        @Override
                        public void onSuccess(int statusCode, Header[] headers,
                                              byte[] responseBody) {
                            // The upload response is read as a BaseVo, and its object is cast to
                            // String and used as the new avatar, while the current name is kept.
                            BaseVo baseVo = new Gson().fromJson(new String(responseBody),
                                    BaseVo.class);
                            updateProfile(user.getName(), (String) baseVo.getObject());
                        }

                        @Override
                        public void onFailure(int statusCode, Header[] headers,
                                              byte[] responseBody, Throwable
                                                      error) {
                            // On failure the loading dialog is closed here and the profile is left
                            // unchanged.
                            hideLoading();
                            ToastUtils.show(MineInfoActivity.this, "图片上传失败");
                        }

                        @Override
                        public void onProgress(long bytesWritten, long totalSize) {

                        }
                    });

        }
    }

    /**
     * 监听修改密码成功
     *
     * @param event 成功事件
     */
    @Subscribe
    public void onPasswordSetSuccess(PasswordSetEvent event) {
        // This handler needs the EventBus registration done in init. The user is fetched again by
        // id so that showUser re-evaluates whether the password is empty, and so picks the row's
        // label and target again.
        showLoading("加载中");
        userService.getUserDetail(user.getUserid()).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<UserEntity>(this) {
                    @Override
                    public void onNext(UserEntity result) {
                        user = result;
                        SharedPrefs.getInstance(MineInfoActivity.this).putString("user_info",
                                new Gson().toJson(user));
                        checkIsLogin();
                        showUser(user);
                    }
                });
    }


}
