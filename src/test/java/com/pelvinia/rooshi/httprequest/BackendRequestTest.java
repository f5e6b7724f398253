/*
 * Sends HouseApi and UserApi calls built by RetrofitUtil to the backend the tests run with. A call
 * either blocks for its result or is subscribed through BaseObserver on an AboutMineActivity. The
 * paging test compares filtered pages of four with the whole house list. In the error test, the
 * done counter is shared by the observers that request makes and by the waitUntil conditions. Only
 * failures bump it, so each wait ends once that many calls have failed.
 */
package com.pelvinia.rooshi.httprequest;

import android.support.v4.app.Fragment;

import com.pelvinia.rooshi.AppTest;
import com.pelvinia.rooshi.R;
import com.pelvinia.rooshi.api.HouseApi;
import com.pelvinia.rooshi.api.UserApi;
import com.pelvinia.rooshi.dialog.TokenInvalidDialog;
import com.pelvinia.rooshi.entity.HouseVo;
import com.pelvinia.rooshi.modules.login.activity.LoginActivity;
import com.pelvinia.rooshi.modules.mine.activity.AboutMineActivity;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The app's request path (RetrofitUtil, the api interface, the backend stand-in, the entity). */
public class BackendRequestTest extends AppTest {

    /**
     * Fetches page page of the filter whose first argument is "1", at four houses per page; the
     * test expects only type 出租 back.
     */
    private List<HouseVo> rentals(String page) {
        return RetrofitUtil.getInstance(app).create(HouseApi.class)
                .filterHouses("1", "", "", "", "", "", "", "", "", page, "4", "").blockingFirst();
    }

    @Test
    public void aFilteredListComesBackPageByPage() {
        List<HouseVo> all = RetrofitUtil.getInstance(app).create(HouseApi.class)
                .filterHouses("", "", "", "", "", "", "", "", "", "1", "100", "").blockingFirst();
        List<HouseVo> first = rentals("1");
        List<HouseVo> second = rentals("2");
        List<Long> ids = new ArrayList<>();
        int rented = 0;
        for (HouseVo h : all) {
            rented += "出租".equals(h.getType()) ? 1 : 0;
        }
        for (HouseVo h : first) {
            ids.add(h.getId());
        }
        for (HouseVo h : second) {
            assertTrue(!ids.contains(h.getId()));
            ids.add(h.getId());
        }
        // More than four rentals forces a second page, and fewer rentals than houses shows the
        // filter left some out.
        assertTrue(rented > 4 && rented < all.size());
        assertEquals(4, first.size());
        // The two pages together hold each rental once: with 6 rentals, page 1 holds 4, page 2
        // holds 2 and page 3 none.
        assertEquals(rented, ids.size());
        for (HouseVo h : first) {
            assertEquals("出租", h.getType());
            // Every row carries the total match count as text.
            assertEquals(String.valueOf(rented), h.getRemarks4());
        }
        assertEquals(0, rentals("3").size());
    }

    private <T> void request(AboutMineActivity screen, Observable<T> call, int[] done) {
        call.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<T>(screen) {
                    @Override
                    public void onNext(T value) {
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        // super runs first so BaseObserver has shown its dialog or toast before
                        // the count that ends the wait.
                        super.onError(throwable);
                        done[0]++;
                    }
                });
    }

    private static int tokenDialogs(AboutMineActivity screen) {
        int n = 0;
        for (Fragment f : screen.getSupportFragmentManager().getFragments()) {
            // A dialog fragment without a view is not on screen and is not counted.
            n += f instanceof TokenInvalidDialog && f.getView() != null ? 1 : 0;
        }
        return n;
    }

    @Test
    public void errorCodesReachTheUserThroughBaseObserver() throws Exception {
        AboutMineActivity screen = launch(AboutMineActivity.class);
        HouseApi houses = RetrofitUtil.getInstance(app).create(HouseApi.class);
        int[] done = {0};
        // no user: the backend answers "101" to both, and one dialog asks to log in again
        request(screen, houses.listMyOrders("1", "10"), done);
        request(screen, houses.addCollection("101"), done);
        waitUntil(() -> done[0] == 2);
        advance(100);
        // Two "101" failures show one dialog, not two.
        assertEquals(1, tokenDialogs(screen));
        // its button logs out and asks for the login screen; a later "101" shows it again
        screen.getSupportFragmentManager().getFragments().get(0).getView().findViewById(R.id.tv_commit).performClick();
        advance(100);
        assertEquals(0, tokenDialogs(screen));
        assertEquals(LoginActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        request(screen, houses.listMyOrders("1", "10"), done);
        waitUntil(() -> done[0] == 3);
        advance(100);
        assertEquals(1, tokenDialogs(screen));

        // This failure reaches the user as its message in a toast, and the login dialog stays
        // open.
        request(screen, RetrofitUtil.getInstance(app).create(UserApi.class).login("13800000001", "wrong", "1"), done);
        waitUntil(() -> done[0] == 4);
        assertEquals("账号或密码错误", toast());
        assertEquals(1, tokenDialogs(screen));
    }
}
