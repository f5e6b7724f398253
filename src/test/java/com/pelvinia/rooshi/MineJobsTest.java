/*
 * Runs the user's jobs that start from MainActivity's mine tab, using the helpers of MineTabTest
 * such as mineTab, loginAs and savedUser. Logged-out users, ordinary users and brokers see
 * different rows, and each row opens its own screen. The info screen that mineInfo reaches leads
 * to the avatar, nickname and password jobs. Each of those changes goes through the backend, and
 * the saved user is checked afterwards. The settings job ends by logging out, which clears both
 * the saved user and the IM session.
 */
package com.pelvinia.rooshi;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.DialogFragment;
import android.webkit.WebView;

import com.hyphenate.chat.EMClient;
import com.pelvinia.rooshi.main.MainActivity;
import com.pelvinia.rooshi.modules.login.activity.LoginActivity;
import com.pelvinia.rooshi.modules.mine.activity.AboutMineActivity;
import com.pelvinia.rooshi.modules.mine.activity.DelegateActivity;
import com.pelvinia.rooshi.modules.mine.activity.EditNicknameActivity;
import com.pelvinia.rooshi.modules.mine.activity.FeedBackMineActivity;
import com.pelvinia.rooshi.modules.mine.activity.MineEarnestMoneyActivity;
import com.pelvinia.rooshi.modules.mine.activity.MineInfoActivity;
import com.pelvinia.rooshi.modules.mine.activity.MineSettingActivity;
import com.pelvinia.rooshi.modules.mine.activity.ModifyPassworrdActivity;
import com.pelvinia.rooshi.modules.myorder.MyOrderActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;

import okhttp3.OkHttpClient;
import okhttp3.Request;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs 32-37 from MainActivity's mine tab: dashboard, avatar, nickname, password, settings, feedback. */
public class MineJobsTest extends MineTabTest {

    private MineInfoActivity mineInfo() throws Exception {
        // The user must be logged in first, because tapping the avatar opens the info screen only
        // for a signed-in user.
        loginAs("13800000001", "rooshi123", "1");
        tap(mineTab(), R.id.iv_mine_head);
        return follow();
    }

    @Test
    public void dashboardShowsLoginButtonsOrTheRowsOfTheUsersType() throws Exception {
        MainActivity main = mineTab();
        assertTrue(shown(main, R.id.btn_mine_to_login));
        // Logged out, neither the middle rows nor the grab-order row is shown, and a row tap leads
        // to login.
        assertFalse(shown(main, R.id.ll_mine_middle) || shown(main, R.id.ll_mine_qiangdan));
        tap(main, R.id.ll_mine_weituo);
        assertStarted(LoginActivity.class);

        loginAs("13800000001", "rooshi123", "1");
        main = mineTab();
        assertEquals("李明", text(main, R.id.tv_mine_name));
        assertTrue(shown(main, R.id.ll_mine_middle) && shown(main, R.id.ll_mine_zhaofang) && shown(main, R.id.ll_mine_download));
        assertFalse(shown(main, R.id.ll_mine_qiangdan) || shown(main, R.id.ll_mine_order_jiaoyi));
        tap(main, R.id.ll_mine_weituo);
        assertStarted(DelegateActivity.class);
        tap(main, R.id.ll_mine_chengyijin);
        assertStarted(MineEarnestMoneyActivity.class);

        // The second account has user type 2, which swaps the entrust and earnest-money rows for
        // the grab-order row.
        loginAs("broker01", "broker123", "2");
        main = mineTab();
        assertEquals("王磊", text(main, R.id.tv_mine_name));
        assertFalse(shown(main, R.id.ll_mine_weituo) || shown(main, R.id.ll_mine_chengyijin));
        tap(main, R.id.ll_mine_qiangdan);
        assertStarted(MyOrderActivity.class);
    }

    @Test
    public void avatarPickedFromTheAlbumIsUploadedAndSaved() throws Exception {
        MineInfoActivity info = mineInfo();
        // Choosing from the album needs storage permission, which is granted before the tap.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        tap(info, R.id.fl_mine_datum_head);
        // The photo choice dialog is a DialogFragment, and it is added only after the queued
        // transaction runs.
        advance(0);
        DialogFragment choice = (DialogFragment) info.getSupportFragmentManager().findFragmentByTag("PhotoChoiceDialog");
        choice.getDialog().findViewById(R.id.tv_album).performClick();
        // The album pick is started for a result, so the test keeps this intent to feed a result
        // back for it.
        Intent picker = shadowOf(info).getNextStartedActivityForResult().intent;

        File photo = new File(app.getFilesDir(), "me.png");
        // The bytes are compared below with what the uploaded URL returns, so they only need to be
        // distinct and short.
        byte[] bytes = {(byte) 0x89, 'P', 'N', 'G', 1, 2, 3};
        Files.write(photo.toPath(), bytes);
        shadowOf(info).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        // The saved avatar URL points into the backend's "/files/user-" path once the upload has
        // finished and the user has been saved.
        waitUntil(() -> savedUser().getHeadportraitimg().contains("/files/user-"));
        String url = savedUser().getHeadportraitimg();
        assertArrayEquals(bytes, new OkHttpClient().newCall(new Request.Builder().url(url).build()).execute().body().bytes());

        // With the backend stopped, the same pick makes the upload fail; the test then checks the
        // failure toast and that the progress dialog has been dismissed.
        backend.stop();
        shadowOf(info).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        waitForToast("图片上传失败");
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void nicknameEditedIsSavedAndShown() throws Exception {
        MineInfoActivity info = mineInfo();
        tap(info, R.id.fl_mine_datum_nickname);
        EditNicknameActivity editor = follow();
        assertEquals("李明", text(editor, R.id.et_nickname));
        // An empty name is refused with a toast and does not finish the editor.
        type(editor, R.id.et_nickname, "");
        tap(editor, R.id.tv_title_right);
        assertEquals("请输入姓名", toast());
        type(editor, R.id.et_nickname, "明哥");
        tap(editor, R.id.tv_title_right);
        assertTrue(editor.isFinishing());

        // Robolectric does not hand a finished activity's result back on its own, so the editor's
        // result code and intent are passed to the info screen by hand.
        shadowOf(info).receiveResult(editor.getIntent(), shadowOf(editor).getResultCode(), shadowOf(editor).getResultIntent());
        waitUntil(() -> "明哥".equals(savedUser().getName()));
        assertEquals("明哥", text(info, R.id.tv_mine_datum_nickname));
    }

    @Test
    public void passwordChangeRefusesEmptyShortMismatchedOrWrongFieldsThenChangesIt() throws Exception {
        MineInfoActivity info = mineInfo();
        assertEquals("修改密码", text(info, R.id.tv_gexingqiami));
        tap(info, R.id.rl_edit_password);
        ModifyPassworrdActivity modify = follow();
        // The checks run in this order: an empty old password first, then a new password under 6
        // characters ("abc12" has 5), then mismatched new entries, then a wrong old password.
        tap(modify, R.id.btn_modify_password_ok);
        assertEquals("请输入旧密码", toast());
        type(modify, R.id.edt_modity_password_old, "rooshi123");
        type(modify, R.id.edt_modity_password_new, "abc12");
        type(modify, R.id.edt_modity_password_new2, "abc123");
        tap(modify, R.id.btn_modify_password_ok);
        assertEquals("新密码不能小于6位", toast());
        type(modify, R.id.edt_modity_password_new, "rooshi456");
        tap(modify, R.id.btn_modify_password_ok);
        // waitForToast is used where the toast may come after a delay, rather than at once.
        waitForToast("两次输入的新密码不一致");
        type(modify, R.id.edt_modity_password_old, "rooshi999");
        type(modify, R.id.edt_modity_password_new2, "rooshi456");
        tap(modify, R.id.btn_modify_password_ok);
        // Both new entries now match, so what is refused is the old password.
        waitForToast("原密码错误");

        type(modify, R.id.edt_modity_password_old, "rooshi123");
        tap(modify, R.id.btn_modify_password_ok);
        waitUntil(modify::isFinishing);
        assertEquals("修改成功", toast());
        // Logging in with the new password proves the change reached the backend.
        assertEquals("李明", loginAs("13800000001", "rooshi456", "1").getName());
    }

    @Test
    public void settingsClearTheCacheCheckTheVersionShowAboutAndLogOut() throws Exception {
        MainActivity main = mineTab();
        logIn(loginFromMineTab(main), "13800000001", "rooshi123");
        File junk = new File(app.getCacheDir(), "junk");
        // 4096 bytes in the cache makes the shown size a non-zero KB value, which the pattern
        // below requires.
        Files.write(junk.toPath(), new byte[4096]);
        tap(main, R.id.ll_mine_setting);
        MineSettingActivity settings = follow();
        waitUntil(() -> text(settings, R.id.tv_mine_setting_cache_size).matches("[1-9].*KB"));
        tap(settings, R.id.rl_mine_setting_clear);
        waitForToast("缓存清除成功");
        assertFalse(junk.exists());
        tap(settings, R.id.rl_mine_setting_update);
        waitForToast("已是最新版本");

        tap(settings, R.id.tv_settig_mine);
        AboutMineActivity about = follow();
        WebView page = find(about, R.id.wv_about_us);
        waitUntil(() -> shadowOf(page).getLastLoadDataWithBaseURL() != null);
        assertTrue(shadowOf(page).getLastLoadDataWithBaseURL().data.contains("如是为您提供写字楼与住宅租售服务"));
        tap(about, R.id.rl_about_share);
        assertEquals("示例办公", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle());
        // Closing About returns to settings for the logout.
        tap(about, R.id.rl_back_about);

        tap(settings, R.id.btn_setting_out);
        // Logging out clears both the saved user and the IM session.
        assertNull(savedUser());
        assertNull(EMClient.getInstance().getCurrentUser());
        LoginActivity login = follow();
        // The login screen opens with the phone number of the user who just logged out already
        // filled in.
        assertEquals("13800000001", text(login, R.id.edt_login_phone));
        assertTrue(shown(main, R.id.btn_mine_to_login));
        assertFalse(shown(main, R.id.ll_mine_middle));
    }

    @Test
    public void feedbackIsSentAndAnEmptyOneRefused() throws Exception {
        loginAs("13800000001", "rooshi123", "1");
        MainActivity main = mineTab();
        tap(main, R.id.ll_mine_fankui);
        FeedBackMineActivity feedback = follow();
        tap(feedback, R.id.btn_feedback_ok);
        waitForToast("");
        type(feedback, R.id.et_feedback, "希望增加按地铁线找房");
        tap(feedback, R.id.btn_feedback_ok);
        // A sent feedback closes the screen, and the success toast follows.
        waitUntil(feedback::isFinishing);
        waitForToast("提交成功");
    }
}
