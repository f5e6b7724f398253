/*
 * Robolectric tests cover the house tab and the screens it leads to: the list with its filter bar
 * and paging, keyword search with suggestions and history, house details, favourites and the
 * two-house comparison. houseTab launches MainActivity, selects the house tab and waits for a
 * first page of ten houses, and most tests start from there. showHouse builds the detail screen
 * with Robolectric.buildActivity from the intent the row tap started, so a test can keep its
 * ActivityController and pause, resume or destroy the screen. pick and pickEstate work the filter
 * bar that both the house list and the favourites list use.
 */
package com.pelvinia.rooshi;

import android.Manifest;
import android.app.Activity;
import android.support.design.widget.BottomNavigationView;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.baidu.mapapi.map.TextureMapView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.pelvinia.rooshi.entity.HouseVo;
import com.pelvinia.rooshi.main.MainActivity;
import com.pelvinia.rooshi.main.fragment.HouseFragment;
import com.pelvinia.rooshi.modules.home.activity.ComparisonHousesActivity;
import com.pelvinia.rooshi.modules.home.activity.ComparisonResultActivity;
import com.pelvinia.rooshi.modules.home.activity.HouseListActivity;
import com.pelvinia.rooshi.modules.home.activity.SearchActivity;
import com.pelvinia.rooshi.modules.home.activity.SearchResultActivity;
import com.pelvinia.rooshi.modules.house.HouseFilterActivity;
import com.pelvinia.rooshi.modules.house.housesource.HouseSourceDetailActivity;
import com.pelvinia.rooshi.modules.login.activity.LoginActivity;
import com.pelvinia.rooshi.modules.mine.activity.FavoriteActivity;
import com.pelvinia.rooshi.utils.searchhistory.SearchHistoryDbHelper;
import com.pelvinia.rooshi.utils.searchhistory.SearchHistoryTool;
import com.pelvinia.rooshi.widget.FilterLayout;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs 6-11: house list and filters, keyword search, search history, details, favourites, comparison. */
public class HouseJobsTest extends AppTest {

    @Before
    public void grantLocation() {
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION);
    }

    private static View rowPart(RecyclerView list, int position, int id) {
        return row(list, position).findViewById(id);
    }

    /**
     * Reads names from the adapter's data, not from the views, so houses whose rows are not laid
     * out still count.
     */
    private static List<String> names(RecyclerView list) {
        List<String> out = new ArrayList<>();
        for (Object house : ((BaseQuickAdapter) list.getAdapter()).getData()) {
            out.add(((HouseVo) house).getName());
        }
        return out;
    }

    private static void waitForList(RecyclerView list, int count) {
        waitUntil(() -> list.getAdapter().getItemCount() == count);
    }

    private MainActivity houseTab() {
        MainActivity main = launch(MainActivity.class);
        ((BottomNavigationView) find(main, R.id.navigation_main)).setSelectedItemId(R.id.item_navi_house);
        // The fragment's list view exists only after the tab switch, so it is waited for before
        // waiting for ten houses in it.
        waitUntil(() -> main.findViewById(R.id.rv_house_main) != null);
        waitForList(find(main, R.id.rv_house_main), 10);
        return main;
    }

    /** Picks a value in one of the filter bar's drop-down panels. */
    private void pick(Activity activity, int header, int panel, int position) {
        // Tapping the header opens the panel; position is the value's place in that panel's list.
        tap(activity, header);
        tap(row(activity, panel, position));
    }

    /** The bar's "all" screen: picks an estate and confirms. */
    private void pickEstate(Activity activity, int position) {
        // The all screen must finish after OK, handing the chosen estate back to the bar that
        // opened it.
        tap(activity, R.id.tv_house_filter_all);
        HouseFilterActivity all = follow();
        tap(rowPart(find(all, R.id.rv_house_filter_all_property_name), position, R.id.tv_house_filter_all_item));
        tap(all, R.id.btn_house_filter_all_ok);
        assertTrue(all.isFinishing());
    }

    private ActivityController<HouseSourceDetailActivity> showHouse(RecyclerView list, int position, String name) {
        tap(row(list, position));
        // The detail screen is built from the started intent here so the caller keeps the
        // controller for later lifecycle calls.
        ActivityController<HouseSourceDetailActivity> shown = Robolectric.buildActivity(HouseSourceDetailActivity.class,
                shadowOf(app).getNextStartedActivity()).setup();
        // The house name in the detail is the sign its data has arrived.
        waitUntil(() -> name.equals(text(shown.get(), R.id.tv_house_detail_house_name)));
        return shown;
    }

    private HouseSourceDetailActivity openHouse(RecyclerView list, int position, String name) {
        return showHouse(list, position, name).get();
    }

    private static void toolbar(HouseSourceDetailActivity detail, int item) {
        Toolbar bar = find(detail, R.id.toolbar_house_source_detail);
        bar.getMenu().performIdentifierAction(item, 0);
        advance(300);
    }

    @Test
    public void browseHousesWithFiltersAndLoadMore() throws Exception {
        MainActivity main = houseTab();
        RecyclerView list = find(main, R.id.rv_house_main);
        assertEquals("金融街中心底商1号", names(list).get(0));
        // Reaching row 9, the last of the first page, loads more; the next page brings one house,
        // 11 in all.
        row(list, 9);
        waitForList(list, 11);
        assertEquals("东华广场A座1201", names(list).get(10));

        // Type 1 narrows the list to 6 houses, then price 1 narrows it to 2.
        pick(main, R.id.tv_house_filter_type, R.id.rv_house_filter_one, 1);
        waitForList(list, 6);
        pick(main, R.id.tv_house_filter_price, R.id.rv_house_filter_one, 1);
        waitForList(list, 2);
        assertEquals(Arrays.asList("建国大厦601", "东华广场A座1201"), names(list));
        // Estate 1 from the all screen leaves one house, and the price label still shows the price
        // picked earlier.
        pickEstate(main, 1);
        waitForList(list, 1);
        assertEquals("建国大厦601", names(list).get(0));
        assertEquals("1-3万元/月", text(main, R.id.tv_house_filter_price));
    }

    @Test
    public void filterParametersAndPagingEnd() throws Exception {
        MainActivity main = houseTab();
        RecyclerView list = find(main, R.id.rv_house_main);
        // page is private in HouseFragment, so it is read through reflection.
        Field page = HouseFragment.class.getDeclaredField("page");
        page.setAccessible(true);
        Object fragment = main.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof HouseFragment).findFirst().get();
        // Row 9 loads page 2 with one house; reaching row 10 then must not ask for more, since a
        // page shorter than ten ends paging and page stays 2.
        row(list, 9);
        waitForList(list, 11);
        row(list, 10);
        // The pause gives any further load time to start before page is read.
        pause(1000);
        assertEquals("a short page ends paging", 2, page.get(fragment));

        // Area: a street of a district, then a subway station, then the first district ("all areas").
        tap(main, R.id.tv_house_filter_area);
        // In the open area panel, row 1 of the second and of the third column choose a street; the
        // label then shows the street's name.
        tap(row(main, R.id.rv_house_filter_three2, 1));
        tap(row(main, R.id.rv_house_filter_three3, 1));
        waitForList(list, 3);
        assertEquals("建国门", text(main, R.id.tv_house_filter_area));
        assertTrue(names(list).stream().allMatch(n -> n.startsWith("建国大厦")));
        tap(main, R.id.tv_house_filter_area);
        // Choosing row 1 in the first column changes what the other columns list, so the same row
        // picks reach another estate's houses.
        tap(row(main, R.id.rv_house_filter_three1, 1));
        tap(row(main, R.id.rv_house_filter_three2, 1));
        tap(row(main, R.id.rv_house_filter_three3, 1));
        waitUntil(() -> names(list).size() == 3 && names(list).get(0).startsWith("金融街中心"));
        tap(main, R.id.tv_house_filter_area);
        // Row 0 of the first two columns means all areas and brings back the first page of ten.
        tap(row(main, R.id.rv_house_filter_three1, 0));
        tap(row(main, R.id.rv_house_filter_three2, 0));
        waitForList(list, 10);

        // A price list follows the type; another type drops the price again.
        pick(main, R.id.tv_house_filter_type, R.id.rv_house_filter_one, 2);
        // Type 2 leaves 5 houses and has its own price list, in which price 0 leaves one house.
        waitForList(list, 5);
        pick(main, R.id.tv_house_filter_price, R.id.rv_house_filter_one, 0);
        waitForList(list, 1);
        assertEquals("长安公寓3-502", names(list).get(0));
        // Going back to type 0 drops the price filter as well, so the full page of ten returns.
        pick(main, R.id.tv_house_filter_type, R.id.rv_house_filter_one, 0);
        waitForList(list, 10);
        // Acreage 0 leaves four houses in the order asserted below.
        pick(main, R.id.tv_house_filter_acreage, R.id.rv_house_filter_one, 0);
        waitForList(list, 4);
        assertEquals(Arrays.asList("长安公寓1-1203", "长安公寓3-502", "建国大厦1502", "东华广场B座805"), names(list));
    }

    @Test
    public void keywordSearchShowsHotWordsSuggestionsAndResults() {
        MainActivity main = houseTab();
        tap(main, R.id.iv_house_search);
        SearchActivity search = follow();
        // Three hot words are expected once they load.
        waitUntil(() -> ((ViewGroup) find(search, R.id.gv_search_hot)).getChildCount() == 3);

        EditText box = find(search, R.id.edt_search);
        // Whitespace-only input gives the empty-search toast and starts nothing; peek checks
        // without taking an intent.
        box.setText("  ");
        box.onEditorAction(EditorInfo.IME_ACTION_SEND);
        assertEquals("搜索条件不能为空", toast());
        assertNull(shadowOf(app).peekNextStartedActivity());

        box.setText("金融");
        RecyclerView suggestions = find(search, R.id.search_recycler);
        // More than one suggestion row shows that the suggestions for the typed text have loaded.
        waitUntil(() -> suggestions.getAdapter().getItemCount() > 1);
        box.onEditorAction(EditorInfo.IME_ACTION_SEND);
        SearchResultActivity results = follow();
        RecyclerView list = find(results, R.id.rv_search_result);
        waitForList(list, 3);
        assertEquals(Arrays.asList("金融街中心底商1号", "金融街中心1108", "金融街中心2301"), names(list));
        // After a search and an opened result, the keyword is the newest history entry.
        openHouse(list, 1, "金融街中心1108");
        assertEquals("金融", SearchHistoryDbHelper.getInstance(app).getHistory().get(0).getTitle());
    }

    @Test
    public void tappingASuggestionSearchesItAndSavesItInTheHistory() {
        MainActivity main = houseTab();
        tap(main, R.id.iv_house_search);
        SearchActivity search = follow();
        type(search, R.id.edt_search, "金融");
        RecyclerView suggestions = find(search, R.id.search_recycler);
        waitUntil(() -> suggestions.getAdapter().getItemCount() > 1);
        // Tapping a suggestion searches the suggested name instead of the typed text, and that
        // name is what the history keeps.
        tap(row(suggestions, 0));
        assertEquals(SearchResultActivity.class, follow().getClass());
        assertEquals("金融街中心", SearchHistoryDbHelper.getInstance(app).getHistory().get(0).getTitle());
    }

    @Test
    public void searchHistoryKeepsSixWordsWithoutRepeats() {
        SearchHistoryTool history = SearchHistoryTool.getInstance();
        // Eight saves with one word repeated: the second save of the first word does not move it
        // up, so with only six kept that word, now oldest, drops out while the second word stays
        // last.
        for (String word : new String[]{"金融", "东华", "金融", "建国", "长安", "写字楼", "商铺", "住宅"}) {
            history.saveHistory(app, word);
        }
        SearchActivity search = launch(SearchActivity.class);
        ViewGroup shown = find(search, R.id.gv_search_history);
        List<String> words = new ArrayList<>();
        for (int i = 0; i < shown.getChildCount(); i++) {
            words.add(text(shown.getChildAt(i), R.id.tv_search_his_item));
        }
        assertEquals(Arrays.asList("住宅", "商铺", "写字楼", "长安", "建国", "东华"), words);
        // The fourth history entry is searched again by tapping it and finds two houses.
        tap(shown.getChildAt(3).findViewById(R.id.rl_search_his_item));
        waitForList(find(follow(), R.id.rv_search_result), 2);
    }

    @Test
    public void clearSearchHistory() {
        MainActivity main = houseTab();
        tap(main, R.id.iv_house_search);
        SearchActivity search = follow();
        EditText box = find(search, R.id.edt_search);
        // Each send starts a result screen, taken with follow so the next send begins from the
        // search screen again.
        for (String word : new String[]{"金融", "东华"}) {
            box.setText(word);
            box.onEditorAction(EditorInfo.IME_ACTION_SEND);
            follow();
        }
        // Focusing and emptying the box brings back the history view, now showing the two words.
        box.requestFocus();
        box.setText("");
        ViewGroup shown = find(search, R.id.gv_search_history);
        assertEquals(2, shown.getChildCount());
        View clear = find(search, R.id.rl_clear_his);
        assertEquals(View.VISIBLE, clear.getVisibility());

        // Clearing asks first in a dialog fragment found by the call dialog's tag; cancel keeps
        // both words, confirm empties the view and the database and hides the clear button.
        tap(clear);
        DialogFragment dialog = (DialogFragment) search.getSupportFragmentManager().findFragmentByTag("callPhoneDialog");
        tap(dialog.getDialog().findViewById(R.id.tv_call_cancel));
        assertEquals(2, shown.getChildCount());
        tap(clear);
        dialog = (DialogFragment) search.getSupportFragmentManager().findFragmentByTag("callPhoneDialog");
        tap(dialog.getDialog().findViewById(R.id.tv_call_go));
        assertEquals(0, shown.getChildCount());
        assertEquals(View.GONE, clear.getVisibility());
        assertTrue(SearchHistoryDbHelper.getInstance(app).getHistory().isEmpty());
    }

    @Test
    public void houseDetailsForALoggedOutUser() {
        MainActivity main = houseTab();
        HouseSourceDetailActivity detail = openHouse(find(main, R.id.rv_house_main), 0, "金融街中心底商1号");
        // The broker name gets its own wait after the house name.
        waitUntil(() -> "张伟".equals(text(detail, R.id.tv_house_detail_broker_name)));
        assertEquals("1800万", text(detail, R.id.tv_house_detail_house_price));
        assertEquals("150㎡", text(detail, R.id.tv_house_detail_house_area));
        assertEquals("1/总高30层", text(detail, R.id.tv_house_source_floor));
        assertTrue(((ViewGroup) find(detail, R.id.tag_house_detail_house_tag)).getChildCount() > 0);
        // The map's location data carries the house's latitude.
        assertEquals(39.916, ((TextureMapView) find(detail, R.id.mmap)).getMap().getLocationData().latitude, 1e-6);
        RecyclerView brokers = find(detail, R.id.rv_house_detail_brokers);
        assertEquals(2, brokers.getAdapter().getItemCount());
        RecyclerView like = find(detail, R.id.rv_house_source_you_may_also_like);
        // Only the first two suggested houses are checked, in this order.
        assertEquals(Arrays.asList("金融街中心1108", "金融街中心2301"), names(like).subList(0, 2));
        openHouse(like, 0, "金融街中心1108");
    }

    @Test
    public void favouriteAHouseAndListFavourites() throws Exception {
        MainActivity main = houseTab();
        RecyclerView houses = find(main, R.id.rv_house_main);
        ActivityController<HouseSourceDetailActivity> shown = showHouse(houses, 1, "长安公寓1-1203");
        HouseSourceDetailActivity detail = shown.get();
        pause(1000);
        // Logged out, the favourite action starts the login screen.
        toolbar(detail, R.id.item_menu_favorite);
        assertEquals(LoginActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());

        loginAs("13800000001", "rooshi123", "1");
        // After the login, the detail screen is paused and resumed before favouriting is tried
        // again.
        shown.pause().resume();
        toolbar(detail, R.id.item_menu_favorite);
        waitForToast("收藏成功");

        ((BottomNavigationView) find(main, R.id.navigation_main)).setSelectedItemId(R.id.item_navi_mine);
        waitUntil(() -> main.findViewById(R.id.ll_mine_shoucang) != null);
        tap(main, R.id.ll_mine_shoucang);
        // Built from the started intent so the controller can destroy the favourites screen at the
        // end.
        ActivityController<FavoriteActivity> shownList = Robolectric.buildActivity(FavoriteActivity.class,
                shadowOf(app).getNextStartedActivity()).setup();
        FavoriteActivity favourites = shownList.get();
        RecyclerView list = find(favourites, R.id.rv_favorite_list);
        waitForList(list, 3);
        assertEquals(Arrays.asList("长安公寓1-1203", "长安公寓3-502", "金融街中心2301"), names(list));
        // The favourites' own bar narrows by type to two houses and by estate to one, while the
        // house tab's list keeps its ten.
        pick(favourites, R.id.tv_house_filter_type, R.id.rv_house_filter_one, 1);
        waitForList(list, 2);
        pickEstate(favourites, 3);
        waitForList(list, 1);
        assertEquals("长安公寓1-1203", names(list).get(0));
        pause(1000);
        assertEquals("the house tab's own filter is untouched", 10, houses.getAdapter().getItemCount());

        // Unfavouriting from the still-open detail screen; resetting the type filter reloads the
        // favourites, which then hold one house.
        toolbar(detail, R.id.item_menu_favorite);
        waitForToast("取消收藏成功");
        pick(favourites, R.id.tv_house_filter_type, R.id.rv_house_filter_one, 0);
        waitUntil(() -> names(list).equals(Arrays.asList("长安公寓3-502")));
        openHouse(list, 0, "长安公寓3-502");

        FilterLayout bar = find(favourites, R.id.fl_favorite_list);
        // Destroying the favourites screen must unregister its filter bar from EventBus.
        shownList.pause().stop().destroy();
        assertFalse("a closed list's filter bar takes no more results", EventBus.getDefault().isRegistered(bar));
    }

    @Test
    public void compareTwoHouses() throws Exception {
        loginAs("13800000001", "rooshi123", "1");
        MainActivity main = houseTab();
        HouseSourceDetailActivity detail = openHouse(find(main, R.id.rv_house_main), 1, "长安公寓1-1203");
        View add = find(detail, R.id.ll_house_source_details_add_bi);
        pause(1000);
        tap(add);
        waitForToast("添加比房成功");
        // After a successful add, the add button is disabled for this house.
        assertTrue(!add.isEnabled());

        toolbar(detail, R.id.item_menu_bi);
        ComparisonHousesActivity compare = follow();
        RecyclerView list = find(compare, R.id.rv_compariosn_list);
        waitForList(list, 3);
        assertEquals(Arrays.asList("长安公寓1-1203", "建国大厦601", "东华广场A座1201"), names(list));
        // Committing with none chosen asks for two; checking a third row is refused with a toast.
        tap(compare, R.id.rl_com_list_commit);
        assertEquals("请选中两个房源进行对比", toast());
        for (int i = 0; i < 3; i++) {
            tap(rowPart(list, i, R.id.rl_comparison_check));
        }
        assertEquals("你已经选中了两个了o(╥﹏╥)o", toast());
        // Keeps the current data list so the reload after the delete can be seen as a new list
        // object.
        List<?> shown = ((BaseQuickAdapter) list.getAdapter()).getData();
        tap(rowPart(list, 2, R.id.tv_com_item_delete));
        waitForToast("删除成功");
        // Compared by reference: the adapter's data only becomes a different list once the
        // deletion has reloaded it.
        waitUntil(() -> ((BaseQuickAdapter) list.getAdapter()).getData() != shown);
        assertEquals(Arrays.asList("长安公寓1-1203", "建国大厦601"), names(list));
        tap(rowPart(list, 0, R.id.rl_comparison_check));
        tap(rowPart(list, 1, R.id.rl_comparison_check));
        // Two rows checked, so commit starts the result screen with both houses' names and prices.
        tap(compare, R.id.rl_com_list_commit);
        waitUntil(() -> shadowOf(app).peekNextStartedActivity() != null);
        ComparisonResultActivity result = follow();
        assertEquals("长安公寓1-1203", text(result, R.id.tv_com_result_name1));
        assertEquals("建国大厦601", text(result, R.id.tv_com_result_name2));
        assertEquals("9800元/月", text(result, R.id.tv_com_result_price1));
        assertEquals("15000元/月", text(result, R.id.tv_com_result_price2));
        // recreated by the system after the process died: what start() handed over is gone
        ReflectionHelpers.setStaticField(ComparisonResultActivity.class, "comparisonData", null);
        // With the static comparisonData cleared, a result screen launched from the same intent
        // finishes at once.
        assertTrue(launch(ComparisonResultActivity.class, result.getIntent()).isFinishing());

        // Tapping the second item opens that house's detail; the add entry opens a house list that
        // shows its first page of ten.
        tap(rowPart(list, 1, R.id.ll_comparison_item_parent));
        HouseSourceDetailActivity second = follow();
        waitUntil(() -> "建国大厦601".equals(text(second, R.id.tv_house_detail_house_name)));
        tap(compare, R.id.rl_comparison_to_add_house);
        HouseListActivity more = follow();
        waitUntil(() -> more.findViewById(R.id.rv_house_main) != null);
        waitForList(find(more, R.id.rv_house_main), 10);
    }
}
