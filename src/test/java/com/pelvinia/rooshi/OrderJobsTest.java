/*
 * End-to-end tests of the order jobs. Each test logs in, drives forms, lists and detail screens
 * with taps, pickers and dialogs, then reads the backend through the app's own Retrofit APIs.
 * Those blocking reads run after the UI step, so an assertion checks what the server stored, not
 * only what a screen shows. Small helpers do three things: flatten an entrust into one comparable
 * string, submit a form and read the refusal toast, and open the earnest money list from a row of
 * the mine tab.
 */
package com.pelvinia.rooshi;

import android.view.View;

import com.pelvinia.rooshi.api.BrokerApi;
import com.pelvinia.rooshi.api.EntrustApi;
import com.pelvinia.rooshi.api.HouseApi;
import com.pelvinia.rooshi.entity.BrokerComment;
import com.pelvinia.rooshi.entity.EMoneyOrderVo;
import com.pelvinia.rooshi.entity.EntrustVo;
import com.pelvinia.rooshi.httprequest.RetrofitUtil;
import com.pelvinia.rooshi.main.MainActivity;
import com.pelvinia.rooshi.modules.common.activity.CommitResultActivity;
import com.pelvinia.rooshi.modules.common.activity.PayActivity;
import com.pelvinia.rooshi.modules.common.activity.PayResultActivity;
import com.pelvinia.rooshi.modules.home.activity.ChatActivity;
import com.pelvinia.rooshi.modules.home.activity.EntrustedByOwnerActivity;
import com.pelvinia.rooshi.modules.home.activity.FindHouseActivity;
import com.pelvinia.rooshi.modules.home.activity.GoldStewardDetailsActivity;
import com.pelvinia.rooshi.modules.house.housesource.HouseSourceDetailActivity;
import com.pelvinia.rooshi.modules.login.activity.LoginActivity;
import com.pelvinia.rooshi.modules.mine.activity.CommentAddActivity;
import com.pelvinia.rooshi.modules.mine.activity.DelegateActivity;
import com.pelvinia.rooshi.modules.mine.activity.MineEarnestMoneyActivity;
import com.pelvinia.rooshi.modules.mine.activity.MineEmoneyDetailsActivity;
import com.pelvinia.rooshi.modules.mine.activity.MineEntrustDetailsActivity;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;

import java.util.List;

import me.zhanghai.android.materialratingbar.MaterialRatingBar;

import static org.junit.Assert.assertEquals;

/** Jobs 38-43: owner entrust, find-house request, my entrusts, earnest money, my orders, rating a broker. */
public class OrderJobsTest extends OrdersAppTest {

    /**
     * The owner account every test uses except the broker one.
     */
    private static final String USER = "13800000001", PASSWORD = "rooshi123";

    private List<EntrustVo> entrusts(String category) {
        // Fetches the first page, up to ten entrusts, of one category synchronously.
        // blockingFirst() waits for the first emission and throws if the call errors. Tests take
        // get(0) as the entry just made.
        return RetrofitUtil.getInstance(app).create(EntrustApi.class).listEntrusts(category, 1, 10).blockingFirst();
    }

    private List<EMoneyOrderVo> orders() {
        // Same paging as entrusts(), but the API takes page and size as strings.
        return RetrofitUtil.getInstance(app).create(HouseApi.class).listMyOrders("1", "10").blockingFirst();
    }

    private static String show(EntrustVo e) {
        // Joins nine fields with single spaces, so an empty field leaves a double space. The
        // find-house assertion shows this: its house name is empty.
        return String.join(" ", e.getName(), e.getMobile(), e.getHousename(), e.getArea(), e.getAddress(),
                e.getAcreage(), e.getPrice(), e.getType(), e.getStatus());
    }

    private void refused(EntrustedByOwnerActivity form, String message) {
        // The form stays open after a refusal, so the test can fill one more field and call this
        // again.
        tap(form, R.id.btn_entrust_submit);
        assertEquals(message, toast());
    }

    private MineEarnestMoneyActivity myEarnestMoney(MainActivity main, int row) {
        // The mine tab is selected first so the row is on screen before it is tapped.
        mine(main);
        tap(main, row);
        return next(MineEarnestMoneyActivity.class);
    }

    @Test
    public void ownerEntrustFromTheHomePage() throws Exception {
        // Account type "1" logs in as an owner. Brokers use type "2" further down.
        tap(home(USER, PASSWORD, "1"), R.id.tv_home_tool_entrust);
        EntrustedByOwnerActivity form = next(EntrustedByOwnerActivity.class);
        type(form, R.id.et_entrusted_name, "王芳");
        type(form, R.id.et_entrusted_phone, "13700000007");
        type(form, R.id.et_entrusted_lou_name, "金融街中心");
        tap(form, R.id.rl_entrusted_area);
        // Picker rows are zero-based. The area, address and acreage text expected by the final
        // assertion come from these picks.
        pick(3);
        tap(form, R.id.rl_entrustedm_m2);
        pick(2);
        // The radio choice and the status end the flattened string as its last two fields.
        tap(form, R.id.rb_entrusted_chushou);
        type(form, R.id.et_entrusted_price, "2600");
        tap(form, R.id.btn_entrust_submit);
        next(CommitResultActivity.class);
        // Category "1" holds owner entrusts, the list this form writes to.
        assertEquals("王芳 13700000007 金融街中心 西城区 金融街 300㎡以上 2600万元 1 0", show(entrusts("1").get(0)));
    }

    @Test
    public void entrustNeedsLoginAndRefusesAMissingField() throws Exception {
        // No login happens first, so tapping the entrust tool leads to the login screen instead of
        // the form.
        MainActivity main = launch(MainActivity.class);
        waitUntil(() -> main.findViewById(R.id.tv_home_tool_entrust) != null);
        tap(main, R.id.tv_home_tool_entrust);
        // next() only consumes the login intent; logging in is then done directly by loginAs().
        next(LoginActivity.class);

        loginAs(USER, PASSWORD, "1");
        EntrustedByOwnerActivity form = launch(EntrustedByOwnerActivity.class);
        // Each empty or invalid field has its own toast, checked in the order the form validates:
        // name, phone, phone format, house name.
        refused(form, "请输入姓名");
        type(form, R.id.et_entrusted_name, "王芳");
        refused(form, "请输入手机号码");
        type(form, R.id.et_entrusted_phone, "0291234");
        refused(form, "手机号码格式有误");
        type(form, R.id.et_entrusted_phone, "13700000007");
        refused(form, "请输入房源名称");
        // Asserting the category count shows that none of the refused submits was stored.
        assertEquals(2, entrusts("1").size());
    }

    @Test
    public void findHouseRequestFromTheHomePage() throws Exception {
        tap(home(USER, PASSWORD, "1"), R.id.tv_home_tool_find);
        FindHouseActivity form = next(FindHouseActivity.class);
        type(form, R.id.et_find_house_name, "王芳");
        type(form, R.id.et_find_house_phone, "13700000007");
        tap(form, R.id.rl_find_house_area);
        pick(1);
        tap(form, R.id.rl_find_housem_m2);
        pick(0);
        tap(form, R.id.rb_findhouse_qiugou);
        tap(form, R.id.rl_find_housem_price);
        pick(1);
        tap(form, R.id.btn_find_house_submit);
        next(CommitResultActivity.class);
        // Category "0" holds find-house requests. The form has no house name, hence the double
        // space in the expected string.
        assertEquals("王芳 13700000007  东城区 建国门 100㎡以下 500-1500万 3 0", show(entrusts("0").get(0)));
    }

    @Test
    public void myEntrustsAndRequests() throws Exception {
        MainActivity main = home(USER, PASSWORD, "1");
        mine(main);
        tap(main, R.id.ll_mine_weituo);
        DelegateActivity entrusts = next(DelegateActivity.class);
        // The row's button asks for confirmation, and confirm() presses the positive button of
        // that alert.
        tap(row(entrusts, R.id.rv_mine_delegate, 0).findViewById(R.id.btn_orb_order_item_ok));
        confirm();
        // The list drops to one row once the server accepts the change; the status check below
        // reads the same entry from the backend.
        waitUntil(() -> rows(entrusts, R.id.rv_mine_delegate) == 1);
        assertEquals("4", entrusts("1").get(0).getStatus());

        // main is tapped directly again: shown() in OrdersAppTest never pauses the screens under a
        // new one.
        tap(main, R.id.ll_mine_zhaofang);
        tap(row(next(DelegateActivity.class), R.id.rv_mine_delegate, 0));
        MineEntrustDetailsActivity detail = next(MineEntrustDetailsActivity.class);
        // The detail fills in from the server, so the test waits for the broker name before
        // calling or chatting.
        waitUntil(() -> text(detail, R.id.tv_order_details_bottom_username).equals("张伟"));
        tap(detail, R.id.rl_order_details_bottom_call);
        // dial() confirms the call dialog and returns the number the app dials.
        assertEquals("13900000102", dial(detail));
        tap(detail, R.id.rl_order_details_bottom_chat);
        next(ChatActivity.class);
        tap(detail, R.id.ll_bottom_broker);
        next(GoldStewardDetailsActivity.class);
    }

    @Test
    public void payEarnestMoneyStaysUnpaid() throws Exception {
        // House "102" is opened through the screen's own start method, with the home screen as
        // caller.
        HouseSourceDetailActivity.start(home(USER, PASSWORD, "1"), "102");
        HouseSourceDetailActivity house = next(HouseSourceDetailActivity.class);
        waitUntil(() -> !text(house, R.id.tv_house_detail_house_name).isEmpty());
        tap(house, R.id.ll_house_source_details_pay);
        PayActivity pay = next(PayActivity.class);
        // Opening the pay screen already leaves an order on the server with status "0" for this
        // house.
        assertEquals("¥1000.00", text(pay, R.id.tv_pay_show_text));
        EMoneyOrderVo order = orders().get(0);
        assertEquals("102 0", order.getHouseid() + " " + order.getStatus());

        tap(pay, R.id.btn_pay);
        // shown() keeps the controller so the result screen can be torn down before the second
        // attempt.
        ActivityController<PayResultActivity> alipay = shown(PayResultActivity.class);
        // The payment SDK reports a cancelled payment here, and the result screen shows the
        // failure texts.
        assertEquals("用户中途取消", toast());
        assertEquals("支付失败 请重新支付", text(alipay.get(), R.id.tv_pay_result_text1) + " " + text(alipay.get(), R.id.tv_pay_result_text2));
        tap(alipay.get(), R.id.btn__pay_result_refresh2);
        alipay.pause().stop().destroy();

        // The WeChat radio button is clicked directly to switch payment method.
        find(pay, R.id.rb_pay_wechat).performClick();
        tap(pay, R.id.btn_pay);
        assertEquals("支付失败", text(next(PayResultActivity.class), R.id.tv_pay_result_text1));
        // The server still answers "no" for this order number, so neither attempt marked it paid.
        assertEquals("no", RetrofitUtil.getInstance(app).create(HouseApi.class).getPaySuccessStatus(order.getOrderno()).blockingFirst());
    }

    @Test
    public void myEarnestMoneyOrders() throws Exception {
        MainActivity main = home(USER, PASSWORD, "1");
        MineEarnestMoneyActivity orders = myEarnestMoney(main, R.id.ll_mine_chengyijin);
        // Four orders are expected, and the last row is the expired one.
        waitUntil(() -> rows(orders, R.id.rv_mine_emoney_list) == 4);
        assertEquals("已失效", text(row(orders, R.id.rv_mine_emoney_list, 3), R.id.tv_emoney_list_item_status));
        // Deleting the expired order through its row button and the confirm dialog shrinks both
        // the list and the server count to three.
        tap(row(orders, R.id.rv_mine_emoney_list, 3).findViewById(R.id.btn_emoney_list_item_ok));
        confirm();
        waitUntil(() -> rows(orders, R.id.rv_mine_emoney_list) == 3);
        assertEquals(3, orders().size());

        tap(row(orders, R.id.rv_mine_emoney_list, 0).findViewById(R.id.btn_emoney_list_item_ok));
        // The first row's button pays again, showing that order's amount on the pay screen.
        assertEquals("¥2000.00", text(next(PayActivity.class), R.id.tv_pay_show_text));

        tap(row(orders, R.id.rv_mine_emoney_list, 0));
        MineEmoneyDetailsActivity detail = next(MineEmoneyDetailsActivity.class);
        waitUntil(() -> text(detail, R.id.tv_emoney_details_status).equals("待支付"));
        // The order number and user name are read from the detail once its status has loaded.
        assertEquals("RS20240301000001 王磊", text(detail, R.id.tv_emoney_details_orderno) + " " + text(detail, R.id.tv_emoney_details_username));
        tap(detail, R.id.rl_emoney_details_call);
        assertEquals("13900000101", dial(detail));
        tap(detail, R.id.rl_emoney_details_chat);
        next(ChatActivity.class);

        tap(row(orders, R.id.rv_mine_emoney_list, 1));
        MineEmoneyDetailsActivity wechat = next(MineEmoneyDetailsActivity.class);
        waitUntil(() -> text(wechat, R.id.tv_emoney_details_orderno).equals("RS20240305000004"));
        // The second row is an order paid through WeChat, shown by its pay type.
        assertEquals("微信", text(wechat, R.id.tv_emoney_details_pay_type));
    }

    @Test
    public void brokersSeeTheOrdersOfTheirHousesAndMayNotPay() throws Exception {
        // Account type "2" logs in as a broker, whose mine tab has a trading orders row instead.
        MainActivity main = home("broker01", "broker123", "2");
        MineEarnestMoneyActivity orders = myEarnestMoney(main, R.id.ll_mine_order_jiaoyi);
        waitUntil(() -> rows(orders, R.id.rv_mine_emoney_list) == 3);
        View first = row(orders, R.id.rv_mine_emoney_list, 0);
        // For a broker the row's action button is INVISIBLE, not GONE, so it keeps its space in
        // the layout but cannot be tapped.
        assertEquals(View.INVISIBLE, first.findViewById(R.id.btn_emoney_list_item_ok).getVisibility());
        tap(first);
        MineEmoneyDetailsActivity detail = next(MineEmoneyDetailsActivity.class);
        waitUntil(() -> text(detail, R.id.tv_emoney_details_username).equals("李明"));

        HouseSourceDetailActivity.start(main, "102");
        HouseSourceDetailActivity house = next(HouseSourceDetailActivity.class);
        waitUntil(() -> !text(house, R.id.tv_house_detail_house_name).isEmpty());
        tap(house, R.id.ll_house_source_details_pay);
        // The pay button refuses brokers with a toast rather than opening the pay screen.
        assertEquals("经纪人不能预付诚意金", toast());
    }

    @Test
    public void rateABrokerFromAnOrder() throws Exception {
        MineEarnestMoneyActivity orders = myEarnestMoney(home(USER, PASSWORD, "1"), R.id.ll_mine_chengyijin);
        // On the second row the action button opens the rating screen.
        tap(row(orders, R.id.rv_mine_emoney_list, 1).findViewById(R.id.btn_emoney_list_item_ok));
        CommentAddActivity rate = next(CommentAddActivity.class);
        // Submitting with no text is refused with a toast.
        tap(rate, R.id.tv_title_right);
        assertEquals("请输入评价内容", toast());
        ((MaterialRatingBar) find(rate, R.id.library_tinted_normal_ratingbar)).setRating(4);
        // Sixty copies of one character are typed. The counter reads 50/50 and the stored review
        // has 50 characters, so input is capped at 50.
        type(rate, R.id.editText, new String(new char[60]).replace('\0', '好'));
        assertEquals("50/50", text(rate, R.id.tv_comment_length));
        tap(rate, R.id.tv_title_right);
        waitUntil(rate::isFinishing);
        // After a successful rating, the list row's status changes to completed.
        waitUntil(() -> text(row(orders, R.id.rv_mine_emoney_list, 1), R.id.tv_emoney_list_item_status).equals("已完成"));
        BrokerComment.BrokerReviewEntityListBean review = RetrofitUtil.getInstance(app).create(BrokerApi.class)
                .listReviews("101", 1, 10).blockingFirst().getBrokerReviewEntityList().get(0);
        assertEquals("4 50 4", review.getStar() + " " + review.getContent().length() + " " + review.getParentid());
    }
}
