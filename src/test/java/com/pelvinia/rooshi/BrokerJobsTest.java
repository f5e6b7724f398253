/*
 * Walks the broker screens against the backend: each test logs in through home() with an account,
 * password and type, taps through screens, and reads adapter data, row texts and dialed numbers.
 * entrustApi() calls the same backend directly, both to check server state after the UI acts and
 * to change it behind the UI's back, so a screen is left showing stale rows. Rows are reached
 * through row(), which scrolls to a position and waits for its holder, so every position read is
 * laid out first.
 */
package com.pelvinia.rooshi;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.pelvinia.rooshi.api.EntrustApi;
import com.pelvinia.rooshi.entity.BrokerVo;
import com.pelvinia.rooshi.entity.RobOrderVo;
import com.pelvinia.rooshi.httprequest.RetrofitUtil;
import com.pelvinia.rooshi.main.MainActivity;
import com.pelvinia.rooshi.modules.home.activity.ChatActivity;
import com.pelvinia.rooshi.modules.home.activity.CommentListActivity;
import com.pelvinia.rooshi.modules.home.activity.GoldStewardActivity;
import com.pelvinia.rooshi.modules.home.activity.GoldStewardDetailsActivity;
import com.pelvinia.rooshi.modules.home.activity.GrabOrderActivity;
import com.pelvinia.rooshi.modules.home.activity.GrabOrderDetailsActivity;
import com.pelvinia.rooshi.modules.mine.activity.MineGrabOrderActivity;
import com.pelvinia.rooshi.modules.myorder.MyOrderActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs 46-49: find a broker, a broker's card and reviews, grabbing an entrust, my grabbed orders. */
public class BrokerJobsTest extends OrdersAppTest {

    /**
     * Created from the app's own Retrofit instance, so requests go to the base URL AppTest stored.
     */
    private EntrustApi entrustApi() {
        return RetrofitUtil.getInstance(app).create(EntrustApi.class);
    }

    /**
     * First page of at most ten of the logged-in broker's grabbed orders, fetched synchronously.
     */
    private List<RobOrderVo> myGrabs() {
        return entrustApi().listMyGrabOrders(1, 10).blockingFirst();
    }

    /**
     * Reads the adapter's data rather than the visible rows, so brokers scrolled off screen still
     * count; names are joined by single spaces in adapter order.
     */
    private static String names(GoldStewardActivity list) {
        List<String> names = new ArrayList<>();
        for (Object broker : ((BaseQuickAdapter) ((RecyclerView) find(list, R.id.rv_gold_steward)).getAdapter()).getData()) {
            names.add(((BrokerVo) broker).getName());
        }
        return String.join(" ", names);
    }

    /**
     * Time and status of an order row joined by a space, e.g. "1小时前 未完成".
     */
    private static String row(MyOrderActivity orders, int position) {
        View row = row(orders, R.id.rv_order, position);
        return text(row, R.id.tv_orb_order_item_time) + " " + text(row, R.id.tv_orb_order_item_status);
    }

    @Test
    public void findABroker() throws Exception {
        MainActivity main = home("13800000001", "rooshi123", "1");
        tap(main, R.id.tv_home_tool_steward);
        GoldStewardActivity list = next(GoldStewardActivity.class);
        // Unfiltered list: four brokers in the order the backend returns them.
        waitUntil(() -> names(list).equals("赵敏 王磊 张伟 孙丽"));

        tap(list, R.id.ll_gold_steward_filter_by_area);
        // Area option 1 narrows the list to two brokers; order option 0 then keeps both and
        // reverses them.
        tap(row(list, R.id.rv_house_filter_one, 1));
        waitUntil(() -> names(list).equals("王磊 赵敏"));
        tap(list, R.id.ll_gold_steward_filter_by_order);
        tap(row(list, R.id.rv_house_filter_one, 0));
        waitUntil(() -> names(list).equals("赵敏 王磊"));
        type(list, R.id.tv_to_search, "王");
        // Waits out the 500 ms gap between taps before the enter key, as tap() does for clicks.
        pause(510);
        find(list, R.id.tv_to_search).dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        waitUntil(() -> names(list).equals("王磊"));

        // Row 0 is the only match, 王磊; its call button must dial that broker's number.
        tap(row(list, R.id.rv_gold_steward, 0).findViewById(R.id.rl_gold_steward_call));
        assertEquals("13900000101", dial(list));
        tap(row(list, R.id.rv_gold_steward, 0).findViewById(R.id.rl_gold_steward_chat));
        next(ChatActivity.class);
        tap(row(list, R.id.rv_gold_steward, 0));
        next(GoldStewardDetailsActivity.class);
        // Back finishes the list screen itself.
        tap(list, R.id.rl_gold_steward_back);
        assertTrue(list.isFinishing());
    }

    @Test
    public void aBrokersCardAndReviews() throws Exception {
        // Opens the card directly for broker id "103", started from the main screen.
        GoldStewardDetailsActivity.launch(home("13800000001", "rooshi123", "1"), "103", "赵敏");
        GoldStewardDetailsActivity card = next(GoldStewardDetailsActivity.class);
        waitUntil(() -> rows(card, R.id.rv_steward_details_house_list) == 4);
        assertEquals("赵敏 2条", text(card, R.id.tv_steward_details_name) + " " + text(card, R.id.tv_steward_details_comment_count));
        // With four listed houses the "more" button is expected hidden.
        assertEquals(View.GONE, find(card, R.id.btn_gold_click_more).getVisibility());
        tap(card, R.id.rl_broker_details_call);
        assertEquals("13900000103", dial(card));
        tap(card, R.id.rl_broker_details_online);
        next(ChatActivity.class);

        tap(card, R.id.rl_steward_details_to_comment);
        CommentListActivity reviews = next(CommentListActivity.class);
        // Three reviews for this broker give a rate of 100%.
        waitUntil(() -> rows(reviews, R.id.rv_comment_list) == 3);
        assertEquals("100%", text(reviews, R.id.tv_comment_list_progress));
    }

    @Test
    public void grabAnEntrust() throws Exception {
        MainActivity main = home("broker01", "broker123", "2");
        // A push-opened broadcast with type "7" in its extra must make the app open the grab hall.
        Intent push = new Intent("cn.jpush.android.intent.NOTIFICATION_OPENED").setPackage(app.getPackageName())
                .putExtra("cn.jpush.android.EXTRA", "{\"type\":\"7\"}");
        app.sendBroadcast(push);
        next(GrabOrderActivity.class);

        // For this broker account the grab tool shows only after the home screen has loaded, hence
        // the wait.
        waitUntil(() -> find(main, R.id.tv_home_tool_grab).isShown());
        tap(main, R.id.tv_home_tool_grab);
        GrabOrderActivity hall = next(GrabOrderActivity.class);
        waitUntil(() -> rows(hall, R.id.rv_order) == 2);
        tap(row(hall, R.id.rv_order, 0));
        GrabOrderDetailsActivity entrust = next(GrabOrderDetailsActivity.class);
        waitUntil(() -> text(entrust, R.id.tv_order_details_name).equals("长安公寓"));
        assertEquals("陈静 13800000002", text(entrust, R.id.tv_order_details_username) + " " + text(entrust, R.id.tv_order_details_phone));
        tap(entrust, R.id.iv_order_details_big_call);
        assertEquals("13800000002", dial(entrust));
        // A successful grab finishes the details screen, shows "抢单成功" and drops the entrust from
        // the hall, leaving one row; the backend then lists it first among this broker's grabs.
        tap(entrust, R.id.btn_grab_order_submit);
        waitUntil(entrust::isFinishing);
        assertEquals("抢单成功", toast());
        waitUntil(() -> rows(hall, R.id.rv_order) == 1);
        assertEquals("长安公寓", myGrabs().get(0).getEntrustVo().getHousename());

        // Entrust "1" is grabbed on the server, so the hall's remaining row is stale; its button
        // must raise the dialog, the row stays until confirm(), then the list empties.
        entrustApi().submitGrabOrder("1").blockingFirst();
        tap(row(hall, R.id.rv_order, 0).findViewById(R.id.btn_orb_order_item_ok));
        waitUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null
                && "该委托已被抢或已关闭".contentEquals(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage()));
        assertEquals(1, rows(hall, R.id.rv_order));
        confirm();
        waitUntil(() -> rows(hall, R.id.rv_order) == 0);
    }

    @Test
    public void myGrabbedOrders() throws Exception {
        MainActivity main = home("broker01", "broker123", "2");
        // A server-side grab of entrust "5" gives two orders: an unfinished one from an hour ago
        // and an older rated one.
        entrustApi().submitGrabOrder("5").blockingFirst();
        mine(main);
        tap(main, R.id.ll_mine_qiangdan);
        MyOrderActivity orders = next(MyOrderActivity.class);
        waitUntil(() -> rows(orders, R.id.rv_order) == 2);
        assertEquals("1小时前 未完成", row(orders, 0));
        assertEquals("02-10 12:00 已评价", row(orders, 1));
        RecyclerView list = find(orders, R.id.rv_order);
        // Rebinds the rated row's holder to position 0 to check that binding sets the button to
        // "完成" rather than keeping the rated row's state; binding back to 1 restores it.
        RecyclerView.ViewHolder recycled = list.findViewHolderForAdapterPosition(1);
        ((RecyclerView.Adapter) list.getAdapter()).onBindViewHolder(recycled, 0);
        assertEquals("a row recycled from a rated order", "完成", text(recycled.itemView, R.id.btn_orb_order_item_ok));
        ((RecyclerView.Adapter) list.getAdapter()).onBindViewHolder(recycled, 1);
        tap(row(orders, R.id.rv_order, 0).findViewById(R.id.btn_orb_order_item_ok));
        // Completing row 0 changes its status to "已完成" once the request returns.
        waitUntil(() -> row(orders, 0).equals("1小时前 已完成"));

        tap(row(orders, R.id.rv_order, 0));
        MineGrabOrderActivity order = next(MineGrabOrderActivity.class);
        waitUntil(() -> text(order, R.id.tv_order_details_name).equals("长安公寓"));
        assertEquals("03-27 09:00 陈静", text(order, R.id.tv_order_details_time) + " " + text(order, R.id.tv_order_details_username));
        tap(order, R.id.iv_order_details_big_call);
        assertEquals("13800000002", dial(order));
        // After completion the backend's first grabbed entrust carries status "3".
        assertEquals("3", myGrabs().get(0).getEntrustVo().getStatus());
    }
}
