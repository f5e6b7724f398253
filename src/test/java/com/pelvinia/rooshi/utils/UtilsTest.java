/*
 * Checks the utility rules that the screens depend on, one group per test. DateUtils' differently
 * named difference methods must agree in minutes, and its day check must compare whole dates.
 * DesUtil output must decrypt through plain JCE DES, and MoneyFormat and PhoneUtil must format and
 * validate as the callers expect. ClickUtil's two tap guards keep separate times, and
 * BaseAppManager's stack is driven through real activity launches.
 */
package com.pelvinia.rooshi.utils;

import android.util.Base64;
import android.view.KeyEvent;

import com.pelvinia.rooshi.AppTest;
import com.pelvinia.rooshi.R;
import com.pelvinia.rooshi.base.BaseAppManager;
import com.pelvinia.rooshi.main.MainActivity;
import com.pelvinia.rooshi.modules.login.activity.LoginActivity;
import com.pelvinia.rooshi.modules.login.activity.RegisterActivity;
import com.pelvinia.rooshi.modules.mine.activity.AboutMineActivity;

import org.junit.Test;

import java.nio.charset.StandardCharsets;
import java.util.Date;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

/** The rules that jobs rest on in the utility classes. */
public class UtilsTest extends AppTest {

    @Test
    public void dateDifferencesAreMinutesUnderEveryNameTheCallersUse() {
        String created = "2024-03-01 09:30:00";
        Date now = DateUtils.parse("2024-03-01 11:00:00");
        // 90 minutes: the lists and details label it (90 / 60 + 1) = "2小时前"
        assertEquals(90, DateUtils.diff("m", created, DateUtils.toDate(now)));
        assertEquals(90, DateUtils.getDiff("m", created, DateUtils.formatDate(now)));
        assertEquals(90, DateUtils.getTimeDiff("m", created, DateUtils.format(now)));
        assertEquals(90, DateUtils.getTimeDifference("m", created, DateUtils.formatDate(now)));
        // An empty unit still yields minutes.
        assertEquals(90, DateUtils.minutesBetween("", created, DateUtils.formatDate(now)));
        // truncate drops the 999 ms and gives 2024-03-01 11:00:00, so from 09:00 that is 120
        // minutes.
        assertEquals(120, DateUtils.diff("m", "2024-03-01 09:00:00", DateUtils.truncate(new Date(now.getTime() + 999))));
        assertEquals("2024-03-01 11:00:00", DateUtils.truncate(new Date(now.getTime() + 999)));

        // Only the calendar date counts: midnight and 23:59:59 of one day match.
        assertTrue(DateUtils.isSameDay(DateUtils.parseDate("2024-03-01 00:00:00"), DateUtils.parse("2024-03-01 23:59:59")));
        assertFalse(DateUtils.isSameDay(DateUtils.parseDate("2024-02-29 23:59:59"), now));
        // The same month and day a year apart differ, so the year is compared too.
        assertFalse(DateUtils.isSameDay(DateUtils.parseDate("2023-03-01 11:00:00"), now));
        // text the backend did not send in its layout is no day: the callers show the raw text
        assertNull(DateUtils.parseDate("03-01 11:00"));
        // A null date makes the check false rather than throwing.
        assertFalse(DateUtils.isSameDay(DateUtils.parseDate("03-01 11:00"), now));
    }

    @Test
    public void desEncryptIsDeterministicAndDecryptsBack() throws Exception {
        String sent = DesUtil.encrypt("rooshi123", "DES_KEY_PASSWORD");
        // The same text and key name give the same output each time, since ECB uses no random IV.
        assertEquals(sent, DesUtil.encrypt("rooshi123", "DES_KEY_PASSWORD"));
        // the text the backend keeps for the seed user's password
        assertEquals("iU+s5kzW5+yVCv4S83a+8A==", sent);
        // Standard DES in ECB mode with PKCS5 padding decrypts the Base64 text, and one key opens
        // both the password and the phone text.
        Cipher des = Cipher.getInstance("DES/ECB/PKCS5Padding");
        des.init(Cipher.DECRYPT_MODE, new SecretKeySpec("DES_KEY_".getBytes(StandardCharsets.UTF_8), "DES"));
        assertEquals("rooshi123", new String(des.doFinal(Base64.decode(sent, Base64.DEFAULT)), StandardCharsets.UTF_8));
        assertEquals("13800000001", new String(des.doFinal(Base64.decode(DesUtil.encrypt("13800000001", "DES_KEY_PHONE"),
                Base64.DEFAULT)), StandardCharsets.UTF_8));
    }

    @Test
    public void moneyHasTwoDecimalsAndPhonesAreMainlandMobiles() {
        assertEquals("1234.50", MoneyFormat.format("1234.5"));
        assertEquals("6544.44", MoneyFormat.format(" 6544.4444 "));
        // Rounding is half up on the decimal text: 2.665 gives 2.67.
        assertEquals("2.67", MoneyFormat.format("2.665"));
        assertEquals("0.00", MoneyFormat.format("0"));
        // Text that is not a number comes back unchanged.
        assertEquals("面议", MoneyFormat.format("面议"));
        // The long overload formats a millisecond time as a date, not as money.
        assertEquals(DateUtils.format(new Date(1700000000000L)), MoneyFormat.format(1700000000000L));

        assertTrue(PhoneUtil.isValidPhone("13800000001") && PhoneUtil.isValid("19912345678"));
        // Rejected: a second digit of 2, ten or twelve digits, empty text and null, the last
        // without throwing.
        assertFalse(PhoneUtil.isValidPhone("12800000001") || PhoneUtil.isValidPhone("1380000000")
                || PhoneUtil.isValid("138000000012") || PhoneUtil.isValid("") || PhoneUtil.isValidPhone(null));
    }

    @Test
    public void aSecondTapWithinHalfASecondIsDropped() throws Exception {
        // The guard's last tap time outlives a test, so waiting half a second clears any earlier
        // tap.
        Thread.sleep(500);
        assertTrue(ClickUtil.onClick());
        assertFalse(ClickUtil.onClick());
        // FilterLayout asks both for one tap: the second guard keeps its own time
        assertTrue(ClickUtil.isDoubleClickAllowed());
        assertFalse(ClickUtil.isDoubleClickAllowed());
        Thread.sleep(500);
        assertTrue(ClickUtil.onClick());
    }

    @Test
    public void theStackFinishesTheTopScreensOrAllButOne() throws Exception {
        MainActivity main = launch(MainActivity.class);
        LoginActivity.start(main, 1);
        LoginActivity login = follow();
        tap(login, R.id.tv_login_register);
        RegisterActivity register = follow();
        assertSame(register, BaseAppManager.getInstance().currentActivity());
        // what RegisterActivity does once the new user is in
        BaseAppManager.getInstance().removeSomeActivity(2);
        // Passing 2 finishes the top two screens, register and login, and leaves main.
        assertTrue(register.isFinishing() && login.isFinishing());
        assertFalse(main.isFinishing());

        AboutMineActivity about = launch(AboutMineActivity.class);
        LoginActivity.start(about, 2);
        LoginActivity again = follow();
        // A login opened with 2 also finishes the screen that opened it when back is pressed.
        again.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(again.isFinishing() && about.isFinishing());

        AboutMineActivity other = launch(AboutMineActivity.class);
        // Every screen except MainActivity is finished.
        BaseAppManager.getInstance().finishOtherActivity(MainActivity.class);
        assertTrue(other.isFinishing());
        assertFalse(main.isFinishing());
    }
}
