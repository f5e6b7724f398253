/*
 * Password-change screen. It reads the old, new and repeated new password, checks that each one is
 * filled in and has at least 6 characters, then sends all three DES-encrypted to
 * UserApi.updatePassword and closes on success. The views are looked up by hand in initViews after
 * onCreate sets the layout. The old-password field also carries a binding annotation.
 */
package com.pelvinia.rooshi.modules.mine.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;

import com.pelvinia.rooshi.R;
import com.pelvinia.rooshi.api.UserApi;
import com.pelvinia.rooshi.base.BaseActivity;
import com.pelvinia.rooshi.httprequest.BaseObserver;
import com.pelvinia.rooshi.utils.DesUtil;
import com.pelvinia.rooshi.utils.ToastUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class ModifyPassworrdActivity extends BaseActivity {

    /**
     * These are assigned in initViews and stay null until onCreate has set the layout.
     */
    private EditText newPasswordEdit;
    private EditText confirmPasswordEdit;
    private Button okButton;
    /**
     * Filled by the binding and assigned again by findViewById in initViews, both times from the
     * same id.
     */
    @BindView(R.id.edt_modity_password_old)
    EditText edtModityPasswordOld;
    private UserApi passwordApi;

    public static void start(Context mContext) {
        Intent intent = new Intent(mContext, ModifyPassworrdActivity.class);
        mContext.startActivity(intent);

    }


    /**
     * Left empty; the setup for this screen happens in initViews, which onCreate calls.
     */
    @Override
    protected void init() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentViewWithDefaultTitle(R.layout.activity_modify_passworrd, "修改密码");
        // initViews must run after the layout is set, because findViewById only finds views in
        // that layout.
        initViews();
    }

    private void initViews() {

        edtModityPasswordOld = (EditText) findViewById(R.id.edt_modity_password_old);
        newPasswordEdit = (EditText) findViewById(R.id.edt_modity_password_new);
        confirmPasswordEdit = (EditText) findViewById(R.id.edt_modity_password_new2);

        okButton = (Button) findViewById(R.id.btn_modify_password_ok);
        okButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                onOkClicked(v);
            }

        });

        checkIsLogin();
    }

    /**
     * 点击确定按钮操作
     */
    private void onOkClicked(View view) {
        // The listener is attached only to the OK button, so in practice only the first case is
        // taken.
        switch (view.getId()) {
            case R.id.btn_modify_password_ok:
                submitPasswordChange();
                break;
            default:
                break;
        }
    }

    private void submitPasswordChange() {
        String errorText = null;
        String oldPW = edtModityPasswordOld.getText().toString();
        String newPW = newPasswordEdit.getText().toString();
        String newPW2 = confirmPasswordEdit.getText().toString();

        // Checks run in order and only the first failure is shown, with every empty check coming
        // before any length check: an old password "12345" with an empty new password reports
        // 请输入新密码, not the length error.
        if (TextUtils.isEmpty(oldPW)) {
            errorText = "请输入旧密码";
        } else if (TextUtils.isEmpty(newPW)) {
            errorText = "请输入新密码";
        } else if (TextUtils.isEmpty(newPW2)) {
            errorText = "请再次输入新密码";
        } else if (oldPW.length() < 6) {
            errorText = "旧密码不能小于6位";
        } else if (newPW.length() < 6) {
            errorText = "新密码不能小于6位";
        } else if (newPW2.length() < 6) {
            errorText = "再次输入的新密码不能小于6位";
        }
        if (errorText == null) {
            // The service is created anew on each valid submit. Each text is read again from its
            // field and encrypted with DesUtil under the same key string, and the user id comes
            // from the inherited userEntity.
            passwordApi = retrofit.create(UserApi.class);
            try {
                passwordApi.updatePassword(userEntity.getUserid(), DesUtil.encrypt(edtModityPasswordOld.getText().toString(), "DES_KEY_PASSWORD"), DesUtil.encrypt(newPasswordEdit.getText().toString(), "DES_KEY_PASSWORD"), DesUtil.encrypt(confirmPasswordEdit.getText().toString(), "DES_KEY_PASSWORD"))
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new BaseObserver<Object>(this) {
                            // Only onNext is overridden, so on success a toast is shown and the
                            // screen closes; other events use BaseObserver's own handling.
                            @Override
                            public void onNext(Object o) {
                                ToastUtils.showToast("修改成功");
                                finish();
                            }
                        });
            } catch (Exception e) {
                // An exception thrown while encrypting or building the request is only printed, so
                // the user gets no message.
                e.printStackTrace();
            }
        } else {
            ToastUtils.showToast(errorText);
        }
    }
}
