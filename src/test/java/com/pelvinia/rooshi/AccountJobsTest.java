/*
 * Drives the account flows end to end against the test backend, using the MineTabTest helpers to
 * start screens, tap, type and wait. The tests cover login by account, QQ and WeChat, phone
 * binding, registration, password reset, and the dialogs that force a logout. Each test checks the
 * visible result and also the saved user and the chat client's current user.
 */
package com.pelvinia.rooshi;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.Toolbar;
import android.webkit.WebView;

import com.hyphenate.chat.EMClient;
import com.pelvinia.rooshi.api.ConfigApi;
import com.pelvinia.rooshi.api.UserApi;
import com.pelvinia.rooshi.base.H5Activity;
import com.pelvinia.rooshi.httprequest.RetrofitUtil;
import com.pelvinia.rooshi.main.MainActivity;
import com.pelvinia.rooshi.modules.house.housesource.HouseSourceDetailActivity;
import com.pelvinia.rooshi.modules.login.activity.ForgetPasswordActivity;
import com.pelvinia.rooshi.modules.login.activity.LoginActivity;
import com.pelvinia.rooshi.modules.login.activity.MineBindPhoneActivity;
import com.pelvinia.rooshi.modules.login.activity.RegisterActivity;
import com.pelvinia.rooshi.modules.mine.activity.FeedBackMineActivity;
import com.pelvinia.rooshi.modules.mine.activity.MineInfoActivity;
import com.pelvinia.rooshi.utils.DesUtil;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;
import okhttp3.OkHttpClient;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs 26-31: log in, third-party login, bind a phone, register, forgotten password, forced logout. */
public class AccountJobsTest extends MineTabTest {

    /**
     * Calls the backend directly through RetrofitUtil, bypassing the screens.
     */
    private UserApi api() {
        return RetrofitUtil.getInstance(app).create(UserApi.class);
    }

    /**
     * Waits until the backend has recorded an SMS code for the phone and returns it, so the test
     * types the same code a user would receive.
     */
    private String sentCode(String phone) {
        waitUntil(() -> backend.smsCode(phone) != null);
        return backend.smsCode(phone);
    }

    @Test
    public void brokerLogsInByAccountAndTheMineTabCarriesOn() throws Exception {
        MainActivity main = mineTab();
        LoginActivity login = loginFromMineTab(main);
        // Switches the form to account login; the password then goes into edt_login_password2, not
        // edt_login_password.
        tap(login, R.id.ll_login_change);
        type(login, R.id.edt_login_phone, "broker01");
        type(login, R.id.edt_login_password2, "broker123");
        tap(login, R.id.btn_login_login);
        // The login screen finishing marks the end of the whole login flow.
        waitUntil(login::isFinishing);

        assertEquals("1", savedUser().getType());
        assertEquals("101", EMClient.getInstance().getCurrentUser());
        assertEquals("王磊", text(main, R.id.tv_mine_name));
        // A ConfigApi call through the main activity's Retrofit succeeds once logged in.
        assertNotNull(main.retrofit.create(ConfigApi.class).getMessageCount().blockingFirst());
    }

    @Test
    public void houseOpenedBeforeLoginSendsTheNewTokenAfterwards() throws Exception {
        HouseSourceDetailActivity house = start(HouseSourceDetailActivity.class,
                new Intent(app, HouseSourceDetailActivity.class).putExtra("id", "101"));
        Toolbar bar = find(house, R.id.toolbar_house_source_detail);
        waitUntil(() -> bar.getTitle() != null);
        // Tapping favorite before login opens the login screen, which follow picks up.
        bar.getMenu().performIdentifierAction(R.id.item_menu_favorite, 0);
        logIn(follow(), "13800000001", "rooshi123");
        settle();
        // Tapping a second time on the same screen must succeed, which shows that the token
        // obtained later is the one sent.
        bar.getMenu().performIdentifierAction(R.id.item_menu_favorite, 0);
        waitForToast("收藏成功");
    }

    @Test
    public void loginRefusesBadFieldsUntilTheForgottenPasswordIsReset() throws Exception {
        LoginActivity login = loginFromMineTab(mineTab());
        // Waits for the update tip first, so that it is not counted in the baseline below.
        waitForToast("已是最新版本");
        int toasts = ShadowToast.shownToastCount();
        // Three bad attempts follow: an empty form, a 10-digit phone and a 5-character password;
        // each must produce exactly one toast, hence +3.
        tap(login, R.id.btn_login_login);
        type(login, R.id.edt_login_phone, "1380000000");
        tap(login, R.id.btn_login_login);
        type(login, R.id.edt_login_phone, "13800000001");
        type(login, R.id.edt_login_password, "12345");
        tap(login, R.id.btn_login_login);
        assertEquals(toasts + 3, ShadowToast.shownToastCount());
        assertEquals("", toast());
        // The password is not yet valid here, so the backend refuses it and no user is saved.
        type(login, R.id.edt_login_password, "newpass9");
        tap(login, R.id.btn_login_login);
        waitForToast("账号或密码错误");
        assertNull(savedUser());

        tap(login, R.id.tv_login_forget_password);
        ForgetPasswordActivity forget = follow();
        type(forget, R.id.edt_forget_phone, "13800000001");
        tap(forget, R.id.tv_forget_obtain);
        type(forget, R.id.edt_forget_code, sentCode("13800000001"));
        type(forget, R.id.edt_forget_password, "newpass9");
        tap(forget, R.id.btn_register_ok);
        waitUntil(forget::isFinishing);
        assertEquals("密码修改成功", toast());
        logIn(login, "13800000001", "newpass9");
        // After the reset, the new password logs in and reaches chat as user "1".
        assertEquals("1", EMClient.getInstance().getCurrentUser());
    }

    @Test
    public void qqUserLogsInAndSetsAPasswordFromMineInfo() throws Exception {
        // Puts an openid under QQ.NAME in the stub_sharesdk preferences before the QQ login is
        // tapped.
        app.getSharedPreferences("stub_sharesdk", 0).edit().putString(QQ.NAME, "QQ-OPENID-2").commit();
        MainActivity main = mineTab();
        LoginActivity login = loginFromMineTab(main);
        tap(login, R.id.rl_login_qq);
        waitUntil(login::isFinishing);
        assertEquals("陈静", text(main, R.id.tv_mine_name));

        tap(main, R.id.tv_mine_name);
        MineInfoActivity info = follow();
        // A third-party user without a password sees 设置密码; the label changes to 修改密码 once a
        // password is set.
        assertEquals("设置密码", text(info, R.id.tv_gexingqiami));
        tap(info, R.id.rl_edit_password);
        ForgetPasswordActivity set = follow();
        type(set, R.id.edt_forget_phone, "13800000002");
        tap(set, R.id.tv_forget_obtain);
        type(set, R.id.edt_forget_code, sentCode("13800000002"));
        type(set, R.id.edt_forget_password, "chenjing1");
        tap(set, R.id.btn_register_ok);
        waitUntil(() -> "修改密码".equals(text(info, R.id.tv_gexingqiami)));
        waitForToast("密码设置成功");
    }

    @Test
    public void unlinkedWechatAccountBindsABrokersPhoneByCode() throws Exception {
        LoginActivity login = loginFromMineTab(mineTab());
        tap(login, R.id.rl_login_wechat);
        MineBindPhoneActivity bind = follow();
        type(bind, R.id.et_mine_setting_bp_phone, "13900000101");
        tap(bind, R.id.btn_mine_setting_bp_getvcode);
        String code = sentCode("13900000101");
        // A wrong code must be refused before the real code is accepted.
        type(bind, R.id.et_mine_setting_bp_vcode, "000000");
        tap(bind, R.id.btn_mbp_submit);
        waitForToast("验证码错误");
        type(bind, R.id.et_mine_setting_bp_vcode, code);
        tap(bind, R.id.btn_mbp_submit);
        // Binding closes both the bind screen and the login screen.
        waitUntil(() -> bind.isFinishing() && login.isFinishing());

        assertEquals("101", EMClient.getInstance().getCurrentUser());
        String wechat = app.getSharedPreferences("stub_sharesdk", 0).getString(Wechat.NAME, null);
        // The WeChat account is now linked to broker01 and can be found by the third-party type
        // "31".
        assertEquals("broker01", api().findUserByThirdAccount(wechat, "31").blockingFirst().getUsername());
    }

    @Test
    public void registerFromTheMineTabReadsTheAgreementAndLogsIntoChat() throws Exception {
        MainActivity main = mineTab();
        tap(main, R.id.btn_mine_to_register);
        RegisterActivity register = follow();
        tap(register, R.id.tv_register_some);
        H5Activity agreement = follow();
        WebView page = find(agreement, R.id.wv_commen);
        // The agreement is loaded as data containing the phrase, not from a URL.
        assertTrue(shadowOf(page).getLastLoadDataWithBaseURL().data.contains("注册即表示您同意本协议"));
        agreement.onBackPressed();

        type(register, R.id.edt_register_phone, "13800000009");
        tap(register, R.id.tv_register_obtain);
        type(register, R.id.edt_register_code, sentCode("13800000009"));
        type(register, R.id.edt_register_password, "pass123");
        tap(register, R.id.btn_register_ok);
        waitUntil(register::isFinishing);
        // Registering only closes the register screen; the main activity stays.
        assertFalse(main.isFinishing());
        assertEquals(String.valueOf(savedUser().getUserid()), EMClient.getInstance().getCurrentUser());
        // The default name is 用户 plus the last four digits of the phone: "13800000009" gives
        // 用户0009.
        assertEquals("用户0009", text(main, R.id.tv_mine_name));
    }

    @Test
    public void registerChecksPhoneCodeAndPasswordAndCountsTheCodeDown() throws Exception {
        RegisterActivity register = start(RegisterActivity.class, null);
        // The checks run in order: a missing phone, a malformed phone, a short password, then the
        // backend's code check.
        tap(register, R.id.tv_register_obtain);
        assertEquals("请输入手机号", toast());
        type(register, R.id.edt_register_phone, "12800000009");
        tap(register, R.id.tv_register_obtain);
        assertEquals("手机号码格式不正确", toast());
        type(register, R.id.edt_register_phone, "13800000008");
        type(register, R.id.edt_register_code, "123456");
        type(register, R.id.edt_register_password, "pass1");
        tap(register, R.id.btn_register_ok);
        assertEquals("密码不能小于6位", toast());
        type(register, R.id.edt_register_password, "pass12");
        tap(register, R.id.btn_register_ok);
        waitForToast("验证码错误");

        tap(register, R.id.tv_register_obtain);
        waitForToast("手机验证码发送成功");
        advance(1000);
        // One second into the 60-second countdown, the label reads 59s.
        assertEquals("59s 后重试", text(register, R.id.tv_register_obtain));
        RegisterActivity again = start(RegisterActivity.class, null);
        // A second RegisterActivity started during the countdown is also disabled, so the
        // countdown is shared between instances.
        assertFalse(find(again, R.id.tv_register_obtain).isEnabled());
        advance(60000);
        assertTrue(find(register, R.id.tv_register_obtain).isEnabled());
        assertEquals("获取验证码", text(again, R.id.tv_register_obtain));
    }

    @Test
    public void rejectedTokenShowsTheDialogOnceAndChatElsewhereLogsOut() throws Exception {
        loginAs("13800000001", "rooshi123", "1");
        MainActivity main = mineTab();
        tap(main, R.id.ll_mine_fankui);
        FeedBackMineActivity feedback = follow();
        // A second login through the API, outside the app, is what the test relies on to get the
        // app's next request rejected.
        api().login("13800000001", DesUtil.encrypt("rooshi123", "DES_KEY_PASSWORD"), "1").blockingFirst();
        type(feedback, R.id.et_feedback, "希望增加地铁找房");
        tap(feedback, R.id.btn_feedback_ok);
        // The first rejected submit adds exactly one fragment, the token dialog.
        waitUntil(() -> feedback.getSupportFragmentManager().getFragments().size() == 1);
        tap(feedback, R.id.btn_feedback_ok);
        OkHttpClient client = (OkHttpClient) feedback.retrofit.callFactory();
        // Waits until every HTTP call has finished, so a second dialog would already have been
        // added if one were going to be.
        waitUntil(() -> client.dispatcher().runningCallsCount() == 0);
        settle();
        assertEquals(1, feedback.getSupportFragmentManager().getFragments().size());

        DialogFragment dialog = (DialogFragment) feedback.getSupportFragmentManager().getFragments().get(0);
        // Confirming the dialog logs out: the saved user is cleared and the mine tab shows the
        // login button again.
        dialog.getDialog().findViewById(R.id.tv_commit).performClick();
        assertNull(savedUser());
        assertTrue(shown(main, R.id.btn_mine_to_login));
        logIn(follow(), "13800000001", "rooshi123");
        // Logging in again closes the feedback screen that hit the rejected token.
        assertTrue(feedback.isFinishing());

        settle();
        // Disconnect code 206 from the chat client is treated as a login on another device.
        EMClient.getInstance().notifyDisconnected(206);
        // advance(0) runs the tasks already posted to the main thread without moving the clock.
        advance(0);
        AlertDialog kicked = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("账号已在其他设备登录", shadowOf(kicked).getMessage());
        kicked.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        advance(0);
        // Confirming clears both the saved user and the chat user, and opens LoginActivity.
        assertNull(savedUser());
        assertNull(EMClient.getInstance().getCurrentUser());
        assertStarted(LoginActivity.class);
        assertTrue(shown(main, R.id.btn_mine_to_login));
    }
}
