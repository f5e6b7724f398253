/*
 * Runs a pop-up filter screen with five single-choice groups: estate name, broker, road, estate
 * grade and house style. Each group is built from the shared static sFilterVo, which start() sets
 * before launching. Picks are kept as list indexes, or as roadStr for roads, with -1 or null
 * meaning none. Each grid shows at most eight entries plus a "..." entry, which slides in a
 * full-list panel whose picks return through selectFilter. OK or reset posts the selection on
 * EventBus as an ActivityResultEvent tagged with the caller's requestCode, then finishes.
 */
package com.pelvinia.rooshi.modules.house;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.pelvinia.rooshi.R;
import com.pelvinia.rooshi.event.ActivityResultEvent;
import com.pelvinia.rooshi.entity.FilterShowVo;
import com.pelvinia.rooshi.entity.HouseFilterVo;
import com.pelvinia.rooshi.modules.house.adapter.FilterListAdapter;
import com.pelvinia.rooshi.modules.house.adapter.HouseFilterAdapter;
import com.pelvinia.rooshi.utils.ClickUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class HouseFilterActivity extends Activity implements View.OnClickListener {
    private TextView circleSelectShow
            ;
    TextView brokerSelectShow;
    TextView gradeSelectShow;
    TextView typeSelectShow;
    private TextView nameSelectShow;
    private RecyclerView propertyNameRv;
    private RecyclerView brokerNameRv;
    private RecyclerView businessDistrictRv;
    private RecyclerView propertyGradeRv;
    private RecyclerView styleRv;

    private LinearLayout filterButtonLayout;
    private Button resetButton, okButton;
    private RelativeLayout contentLayout;
    private View closeView;
    /**
     * Filter data shared through a static field instead of the Intent; start() must assign it
     * before onCreate runs, because initAdapters and refreshSelectedLabels read its lists
     * unguarded.
     */
    static HouseFilterVo sFilterVo;
    private HouseFilterAdapter propertyNameAdapter;
    HouseFilterAdapter brokerNameAdapter;
    HouseFilterAdapter propertyGradeAdapter;

    /**
     * Each index points into the full list of its group in sFilterVo, not only the visible grid;
     * -1 means nothing is selected. Grid positions 0 to 7 equal full-list indexes, so grid and
     * panel picks share one field.
     */
    private int estateIndex = -1, requestCode;
    int realestateLevelIndex = -1, brokerIndex = -1;
    int styleIndex = -1;
    /**
     * The road pick is kept as the road's text rather than an index; null or empty means no road
     * is chosen.
     */
    private String roadStr;
    /**
     * Slide-in panel holding the full list of one group; it is shown by a "..." click and hidden
     * by a pick, the back row or selectFilter.
     */
    LinearLayout filterListLayout;
    private RecyclerView filterListRv;
    private View closeIconView;
    private RelativeLayout listBackLayout;
    TextView listTitleView;
    /**
     * One adapter is reused by all five groups; each "..." handler replaces its data and rebinds
     * its item-click listener before showing the panel.
     */
    FilterListAdapter listAdapter;
    private HouseFilterAdapter businessDistrictAdapter;
    HouseFilterAdapter styleAdapter;

    /**
     * Hands the filter data over through the static field and the current picks through extras. It
     * launches with startActivity rather than startActivityForResult, so the answer comes back as
     * an EventBus event keyed by requestCode.
     */
    public static void start(Activity context,HouseFilterVo filterVo, int estateIndex,
                          int realestateLevelIndex, int brokerIndex, String roadStr, int style, int requestCode){

        sFilterVo = filterVo;
        Intent intent = new Intent(context, HouseFilterActivity.class);
        intent.putExtra("estateIndex",estateIndex);
        intent.putExtra("realestateLevelIndex",realestateLevelIndex);
        intent.putExtra("brokerIndex",brokerIndex);
        intent.putExtra("roadStr",roadStr);
        intent.putExtra("style",style);
        intent.putExtra("requestCode",requestCode);
        context.startActivity(intent);
    }

    // Applies a selection made in the full list; indexes past the eighth item also check the "..." entry
    final void selectFilter(int type, int position) {
        // type picks the group: 1 estate, 2 broker, 3 road, 4 grade, 5 style, matching the panel
        // listeners that call this. position is an index into the full list shown in the panel.
        switch (type) {
            case 1:
                // Picking the item that is already selected clears the choice, so each group
                // toggles between one pick and none.
                if (position == estateIndex) {
                    estateIndex = -1;
                } else {
                    estateIndex = position;
                }
                // Hides the panel right away, without the slide-out animation that the back row
                // uses.
                filterListLayout.setVisibility(View.GONE);
                for (int i = 0; i < propertyNameAdapter.getData().size(); i++) {
                    // Example: with 20 estates the grid holds entries 0 to 7 plus "..." at 8; a
                    // panel pick of 12 checks only entry 8, while a pick of 3 checks entry 3 and
                    // unchecks "...".
                    if ((estateIndex == i) || (i > 7 && estateIndex > 7)) {
                        propertyNameAdapter.getData().get(i).setCheck(true);
                    } else {
                        propertyNameAdapter.getData().get(i).setCheck(false);
                    }
                }
                propertyNameAdapter.notifyDataSetChanged();
                break;
            case 2:
                if (brokerIndex == position) {
                    brokerIndex = -1;
                } else {
                    brokerIndex = position;
                }
                filterListLayout.setVisibility(View.GONE);
                for (int i = 0; i < brokerNameAdapter.getData().size(); i++) {
                    if ((brokerIndex == i) || (i > 7 && brokerIndex > 7)) {
                        brokerNameAdapter.getData().get(i).setCheck(true);
                    } else {
                        brokerNameAdapter.getData().get(i).setCheck(false);
                    }
                }
                brokerNameAdapter.notifyDataSetChanged();
                break;
            case 3:
                // The road is toggled by comparing text, because roads are stored as strings; the
                // text comes from the panel's data at position.
                if (roadStr != null && roadStr.equals(listAdapter.getData().get(position).getText())) {
                    roadStr = null;
                } else {
                    roadStr = listAdapter.getData().get(position).getText();
                }
                filterListLayout.setVisibility(View.GONE);
                for (int i = 0; i < businessDistrictAdapter.getData().size(); i++) {
                    // The grid is checked from the panel position rather than a stored index, and
                    // only while a road is set, so clearing the road unchecks every grid entry.
                    if ((position == i && !TextUtils.isEmpty(roadStr)) || (i > 7 && position > 7 && !TextUtils.isEmpty(roadStr))) {
                        businessDistrictAdapter.getData().get(i).setCheck(true);
                    } else {
                        businessDistrictAdapter.getData().get(i).setCheck(false);
                    }
                }
                businessDistrictAdapter.notifyDataSetChanged();
                break;
            case 4:
                if (realestateLevelIndex == position) {
                    realestateLevelIndex = -1;
                } else {
                    realestateLevelIndex = position;
                }
                filterListLayout.setVisibility(View.GONE);
                for (int i = 0; i < propertyGradeAdapter.getData().size(); i++) {
                    if ((realestateLevelIndex == i) || (i > 7 && realestateLevelIndex > 7)) {
                        propertyGradeAdapter.getData().get(i).setCheck(true);
                    } else {
                        propertyGradeAdapter.getData().get(i).setCheck(false);
                    }
                }
                propertyGradeAdapter.notifyDataSetChanged();
                break;
            case 5:
                if (styleIndex == position) {
                    styleIndex = -1;
                } else {
                    styleIndex = position;
                }
                filterListLayout.setVisibility(View.GONE);
                for (int i = 0; i < styleAdapter.getData().size(); i++) {
                    if (styleIndex == i || (i > 7 && styleIndex > 7)) {
                        styleAdapter.getData().get(i).setCheck(true);
                    } else {
                        styleAdapter.getData().get(i).setCheck(false);
                    }
                }
                styleAdapter.notifyDataSetChanged();
                break;
        }
        // Runs for all five cases so the summary labels match the new picks.
        refreshSelectedLabels();
    }

    /**
     * Handles a tap on the road grid: "..." opens the full road list, any other entry toggles that
     * road. Unlike the estate handler, it does not check which child view was tapped.
     */
    final void onBusinessDistrictClick(BaseQuickAdapter adapter, View view, int position) {
        if (businessDistrictAdapter.getData().get(position).getText().equals("...")) {
            listTitleView.setText("商圈");
            List<FilterShowVo> list = new ArrayList<>();
            // The panel lists every road, with the current roadStr pre-checked by text match.
            for (int i = 0; i < sFilterVo.getRaodList().size(); i++) {
                list.add(new FilterShowVo(sFilterVo.getRaodList().get(i), roadStr != null && roadStr.equals(sFilterVo.getRaodList().get(i))));
            }
            // Rebinds the shared list adapter so that a panel pick reaches selectFilter with type
            // 3.
            listAdapter.setOnItemClickListener(this::onRoadItemClick);
            listAdapter.setNewData(list);
            listAdapter.notifyDataSetChanged();
            // Starts the panel two of its own widths to the right and slides it to its place over
            // 200 ms as it becomes visible.
            TranslateAnimation animation = new TranslateAnimation(
                    Animation.RELATIVE_TO_SELF, 2.0f,
                    Animation.RELATIVE_TO_SELF, 0.0f,
                    Animation.RELATIVE_TO_SELF, 0.0f,
                    Animation.RELATIVE_TO_SELF, 0.0f);
            animation.setDuration(200);
            filterListLayout.setAnimation(animation);
            filterListLayout.setVisibility(View.VISIBLE);
        } else {
            // Tapping the selected road clears it. This branch empties the label's text and
            // unchecks the grid directly, without calling refreshSelectedLabels.
            if (roadStr != null && businessDistrictAdapter.getData().get(position).getText().equals(roadStr)) {
                circleSelectShow.setText("");
                roadStr = null;
                for (int i = 0; i < businessDistrictAdapter.getData().size(); i++) {
                    businessDistrictAdapter.getData().get(i).setCheck(false);
                }
                businessDistrictAdapter.notifyDataSetChanged();
            } else {
                // Checks only the tapped entry and stores its text, so at most one grid road is
                // checked at a time.
                for (int i = 0; i < businessDistrictAdapter.getData().size(); i++) {
                    if (position == i) {
                        roadStr = businessDistrictAdapter.getData().get(i).getText();
                        businessDistrictAdapter.getData().get(i).setCheck(true);
                    } else {
                        businessDistrictAdapter.getData().get(i).setCheck(false);
                    }
                }
                businessDistrictAdapter.notifyDataSetChanged();

                refreshSelectedLabels();
            }
        }
    }

    /**
     * Routes the back row of the panel and both buttons to onClick; the close view is bound
     * separately in initViews.
     */
    private void bindListeners() {
        listBackLayout.setOnClickListener(this::onClick);
        okButton.setOnClickListener(this::onClick);
        resetButton.setOnClickListener(this::onClick);
    }

    /**
     * Panel callback for roads; position indexes the full road list.
     */
    final void onRoadItemClick(BaseQuickAdapter adapter, View view, int position) {
        selectFilter(3, position);
    }

    /**
     * Builds the five grids from sFilterVo and the current picks, then the shared panel adapter.
     * It runs again on reset, which replaces every grid adapter with unchecked data.
     */
    private void initAdapters() {
        // This layout manager is replaced by the three-column grid a few lines below.
        propertyNameRv.setLayoutManager(new LinearLayoutManager(this));
        List<FilterShowVo> list = new ArrayList<>();
        // Runs before the adapters exist. The label click handlers it installs read the adapter
        // fields only when tapped, and this method assigns them before it returns.
        refreshSelectedLabels();
        // Only the first eight entries are shown; a longer list ends in a "..." entry that opens the full list
        for (int i = 0; i < sFilterVo.getMayaRealEstateEntityList().size(); i++) {
            // The grid cuts off only when more than nine items exist. Nine items show all nine;
            // ten show items 0 to 7 plus "..." at position 8, checked when the pick lies past
            // index 7.
            if (i == 8 && sFilterVo.getMayaRealEstateEntityList().size() > 9) {
                list.add(new FilterShowVo("...", estateIndex > 7));
                break;
            }
            list.add(new FilterShowVo(sFilterVo.getMayaRealEstateEntityList().get(i).getName(), estateIndex == i));
        }
        // Only the estate grid's adapter gets its child-click listener before it is attached; the
        // other grids attach the adapter first.
        propertyNameAdapter = new HouseFilterAdapter(list, this);
        propertyNameAdapter.setOnItemChildClickListener(this::onPropertyNameChildClick);
        propertyNameRv.setAdapter(propertyNameAdapter);
        propertyNameRv.setLayoutManager(new GridLayoutManager(this, 3));


        List<FilterShowVo> brokerList = new ArrayList<>();
        for (int i = 0; i < sFilterVo.getTbUserEntityList().size(); i++) {
            if (i == 8 && sFilterVo.getTbUserEntityList().size() > 9) {
                brokerList.add(new FilterShowVo("...", brokerIndex > 7));
                break;
            }
            brokerList.add(new FilterShowVo(sFilterVo.getTbUserEntityList().get(i).getName(), brokerIndex == i));
        }
        brokerNameAdapter = new HouseFilterAdapter(brokerList, this);
        brokerNameRv.setAdapter(brokerNameAdapter);

        brokerNameRv.setLayoutManager(new GridLayoutManager(this, 3));
        // Broker grid handler, shaped like the estate one: "..." opens the full broker list, other
        // entries toggle that broker.
        brokerNameAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (brokerNameAdapter.getData().get(position).getText().equals("...")) {
                    listTitleView.setText("经纪人名称");
                    List<FilterShowVo> list = new ArrayList<>();
                    for (int i = 0; i < sFilterVo.getTbUserEntityList().size(); i++) {
                        list.add(new FilterShowVo(sFilterVo.getTbUserEntityList().get(i).getName(), brokerIndex == i));
                    }
                    // this here is the anonymous listener, so the reference points to its own
                    // onBrokerNameItemClick, which forwards to selectFilter with type 2.
                    listAdapter.setOnItemClickListener(this::onBrokerNameItemClick);
                    listAdapter.setNewData(list);
                    listAdapter.notifyDataSetChanged();
                    TranslateAnimation animation = new TranslateAnimation(
                            Animation.RELATIVE_TO_SELF, 2.0f,
                            Animation.RELATIVE_TO_SELF, 0.0f,
                            Animation.RELATIVE_TO_SELF, 0.0f,
                            Animation.RELATIVE_TO_SELF, 0.0f);
                    animation.setDuration(200);
                    filterListLayout.setAnimation(animation);
                    filterListLayout.setVisibility(View.VISIBLE);
                } else {
                    // Tapping the selected broker clears the label text and unchecks all entries,
                    // without refreshing the labels.
                    if (position == brokerIndex) {
                        brokerSelectShow.setText("");
                        brokerIndex = -1;
                        for (int i = 0; i < brokerNameAdapter.getData().size(); i++) {
                            brokerNameAdapter.getData().get(i).setCheck(false);
                        }
                        brokerNameAdapter.notifyDataSetChanged();
                    } else {
                        for (int i = 0; i < brokerNameAdapter.getData().size(); i++) {
                            if (position == i) {
                                brokerIndex = position;
                                brokerNameAdapter.getData().get(i).setCheck(true);
                            } else {
                                brokerNameAdapter.getData().get(i).setCheck(false);
                            }
                        }
                        brokerNameAdapter.notifyDataSetChanged();
                        refreshSelectedLabels();
                    }
                }
            }

            // Panel callback for brokers; position indexes the full broker list.
            final void onBrokerNameItemClick(BaseQuickAdapter adapter, View view, int position) {
                selectFilter(2, position);
            }
        });

        // index becomes 1 once the selected road is among the visible entries
        int index = 0;
        List<FilterShowVo> roadList = new ArrayList<>();
        for (int i = 0; i < sFilterVo.getRaodList().size(); i++) {
            if (i == 8 && sFilterVo.getRaodList().size() > 9) {
                // "..." is checked when a road is set and none of the first eight entries matched
                // it. Example: roadStr equal to the eleventh road leaves index at 0, so "..." is
                // checked. A roadStr matching no road at all also checks "...".
                roadList.add(new FilterShowVo("...", index == 0 && !TextUtils.isEmpty(roadStr)));
                break;
            }
            if (index == 0 && (roadStr != null && roadStr.equals(sFilterVo.getRaodList().get(i)))) {
                index = 1;
            }
            // Grid roads are checked by text equality with roadStr, since no road index is kept.
            roadList.add(new FilterShowVo(sFilterVo.getRaodList().get(i), roadStr != null && roadStr.equals(sFilterVo.getRaodList().get(i))));
        }
        businessDistrictAdapter = new HouseFilterAdapter(roadList, this);
        businessDistrictRv.setAdapter(businessDistrictAdapter);
        businessDistrictRv.setLayoutManager(new GridLayoutManager(this, 3));
        businessDistrictAdapter.setOnItemChildClickListener(this::onBusinessDistrictClick);

        List<FilterShowVo> gradeList = new ArrayList<>();
        for (int i = 0; i < sFilterVo.getRealestateLevelList().size(); i++) {
            if (i == 8 && sFilterVo.getRealestateLevelList().size() > 9) {
                gradeList.add(new FilterShowVo("...",  realestateLevelIndex > 7));
                break;
            }
            gradeList.add(new FilterShowVo(sFilterVo.getRealestateLevelList().get(i).getName(), realestateLevelIndex == i));
        }
        propertyGradeAdapter = new HouseFilterAdapter(gradeList, this);
        propertyGradeRv.setAdapter(propertyGradeAdapter);
        propertyGradeRv.setLayoutManager(new GridLayoutManager(this, 3));
        // Grade grid handler: "..." opens the full grade list and routes picks to selectFilter
        // with type 4; other entries toggle realestateLevelIndex.
        propertyGradeAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (propertyGradeAdapter.getData().get(position).getText().equals("...")) {
                    listTitleView.setText("楼盘等级");
                    List<FilterShowVo> list = new ArrayList<>();
                    for (int i = 0; i < sFilterVo.getRealestateLevelList().size(); i++) {
                        list.add(new FilterShowVo(sFilterVo.getRealestateLevelList().get(i).getName(), realestateLevelIndex == i));
                    }
                    listAdapter.setOnItemClickListener(this::onPropertyGradeItemClick);
                    listAdapter.setNewData(list);
                    listAdapter.notifyDataSetChanged();
                    TranslateAnimation animation = new TranslateAnimation(
                            Animation.RELATIVE_TO_SELF, 2.0f,
                            Animation.RELATIVE_TO_SELF, 0.0f,
                            Animation.RELATIVE_TO_SELF, 0.0f,
                            Animation.RELATIVE_TO_SELF, 0.0f);
                    animation.setDuration(200);
                    filterListLayout.setAnimation(animation);
                    filterListLayout.setVisibility(View.VISIBLE);
                } else {
                    if (position == realestateLevelIndex) {
                        gradeSelectShow.setText("");
                        realestateLevelIndex = -1;
                        for (int i = 0; i < propertyGradeAdapter.getData().size(); i++) {
                            propertyGradeAdapter.getData().get(i).setCheck(false);
                        }
                        propertyGradeAdapter.notifyDataSetChanged();
                    } else {
                        for (int i = 0; i < propertyGradeAdapter.getData().size(); i++) {
                            if (position == i) {
                                realestateLevelIndex = position;
                                propertyGradeAdapter.getData().get(i).setCheck(true);
                            } else {
                                propertyGradeAdapter.getData().get(i).setCheck(false);
                            }
                        }
                        propertyGradeAdapter.notifyDataSetChanged();
                        refreshSelectedLabels();
                    }
                }
            }

            final void onPropertyGradeItemClick(BaseQuickAdapter adapter, View view, int position) {
                selectFilter(4, position);
            }
        });

        // Style grid, built with the same nine-item cut-off; the style pick is stored in
        // styleIndex.
        List<FilterShowVo> styleList = new ArrayList<>();
        for (int i = 0; i < sFilterVo.getHouseStyleList().size(); i++) {
            if (i == 8 && sFilterVo.getHouseStyleList().size() > 9) {
                styleList.add(new FilterShowVo("...", styleIndex > 7));
                break;
            }
            styleList.add(new FilterShowVo(sFilterVo.getHouseStyleList().get(i).getName(), styleIndex == i));
        }
        styleAdapter = new HouseFilterAdapter(styleList, this);
        styleRv.setAdapter(styleAdapter);
        styleRv.setLayoutManager(new GridLayoutManager(this, 3));
        // Style grid handler: "..." opens the full style list and routes picks to selectFilter
        // with type 5; other entries toggle styleIndex.
        styleAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (styleAdapter.getData().get(position).getText().equals("...")) {
                    listTitleView.setText("房源类型");
                    List<FilterShowVo> list = new ArrayList<>();
                    for (int i = 0; i < sFilterVo.getHouseStyleList().size(); i++) {
                        list.add(new FilterShowVo(sFilterVo.getHouseStyleList().get(i).getName(), styleIndex == i));
                    }
                    listAdapter.setOnItemClickListener(this::onStyleItemClick);
                    listAdapter.setNewData(list);
                    listAdapter.notifyDataSetChanged();
                    TranslateAnimation animation = new TranslateAnimation(
                            Animation.RELATIVE_TO_SELF, 2.0f,
                            Animation.RELATIVE_TO_SELF, 0.0f,
                            Animation.RELATIVE_TO_SELF, 0.0f,
                            Animation.RELATIVE_TO_SELF, 0.0f);
                    animation.setDuration(200);
                    filterListLayout.setAnimation(animation);
                    filterListLayout.setVisibility(View.VISIBLE);
                } else {
                    if (position == styleIndex) {
                        typeSelectShow.setText("");
                        styleIndex = -1;
                        for (int i = 0; i < styleAdapter.getData().size(); i++) {
                            styleAdapter.getData().get(i).setCheck(false);
                        }
                        styleAdapter.notifyDataSetChanged();
                    } else {
                        for (int i = 0; i < styleAdapter.getData().size(); i++) {
                            if (position == i) {
                                styleIndex = position;
                                styleAdapter.getData().get(i).setCheck(true);
                            } else {
                                styleAdapter.getData().get(i).setCheck(false);
                            }
                        }
                        styleAdapter.notifyDataSetChanged();
                        refreshSelectedLabels();
                    }
                }
            }

            final void onStyleItemClick(BaseQuickAdapter adapter, View view, int position) {
                selectFilter(5, position);
            }
        });

        // Created last with empty data; each "..." handler fills it before the panel is shown.
        listAdapter = new FilterListAdapter(new ArrayList<FilterShowVo>(), this);
        filterListRv.setLayoutManager(new LinearLayoutManager(this));
        filterListRv.setAdapter(listAdapter);

    }

    /**
     * Estate grid handler. It reacts only to taps on the item's text child view; other child
     * clicks on the row are ignored.
     */
    final void onPropertyNameChildClick(BaseQuickAdapter adapter, View view, int position) {
        if (view.getId() == R.id.tv_house_filter_all_item) {
            // The full list is built from every estate with the current pick checked, and panel
            // picks go to selectFilter with type 1.
            if (propertyNameAdapter.getData().get(position).getText().equals("...")) {
                listTitleView.setText("楼盘名称");
                List<FilterShowVo> list = new ArrayList<>();
                for (int i = 0; i < sFilterVo.getMayaRealEstateEntityList().size(); i++) {
                    list.add(new FilterShowVo(sFilterVo.getMayaRealEstateEntityList().get(i).getName(), estateIndex == i));
                }
                listAdapter.setOnItemClickListener(this::onPropertyNameItemClick);
                listAdapter.setNewData(list);
                listAdapter.notifyDataSetChanged();
                TranslateAnimation animation = new TranslateAnimation(
                        Animation.RELATIVE_TO_SELF, 2.0f,
                        Animation.RELATIVE_TO_SELF, 0.0f,
                        Animation.RELATIVE_TO_SELF, 0.0f,
                        Animation.RELATIVE_TO_SELF, 0.0f);
                animation.setDuration(200);
                filterListLayout.setAnimation(animation);
                filterListLayout.setVisibility(View.VISIBLE);

            } else {
                // Tapping the selected estate clears the label text and estateIndex, and unchecks
                // every entry.
                if (position == estateIndex) {
                    nameSelectShow.setText("");
                    estateIndex = -1;
                    for (int i = 0; i < propertyNameAdapter.getData().size(); i++) {
                        propertyNameAdapter.getData().get(i).setCheck(false);
                    }
                    propertyNameAdapter.notifyDataSetChanged();
                } else {
                    // Selecting a new estate checks only the tapped entry and refreshes the labels
                    // so the name appears.
                    for (int i = 0; i < propertyNameAdapter.getData().size(); i++) {
                        if (position == i) {
                            estateIndex = position;
                            propertyNameAdapter.getData().get(i).setCheck(true);
                        } else {
                            propertyNameAdapter.getData().get(i).setCheck(false);
                        }
                    }
                    propertyNameAdapter.notifyDataSetChanged();
                    refreshSelectedLabels();
                }
            }
        }
    }

    /**
     * Rebuilds the five summary labels from the current picks: a set pick shows its label with the
     * full-list name, and an unset pick hides it. Tapping a shown label clears that pick, unchecks
     * its grid and hides only the label.
     */
    final void refreshSelectedLabels() {
        if (estateIndex != -1) {
            nameSelectShow.setVisibility(View.VISIBLE);
            // estateIndex must be within the full estate list, or get throws. The same holds for
            // the broker, grade and style indexes below.
            nameSelectShow.setText(sFilterVo.getMayaRealEstateEntityList().get(estateIndex).getName());

            // A new listener is installed on each refresh and replaces the previous one, so the
            // handler always clears the current group.
            nameSelectShow.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    estateIndex = -1;
                    for (int i = 0; i < propertyNameAdapter.getData().size(); i++) {
                        propertyNameAdapter.getData().get(i).setCheck(false);
                    }
                    propertyNameAdapter.notifyDataSetChanged();
                    v.setVisibility(View.GONE);
                }
            });
        } else {
            nameSelectShow.setVisibility(View.GONE);
        }

        if (brokerIndex != -1) {
            brokerSelectShow.setVisibility(View.VISIBLE);
            brokerSelectShow.setText(sFilterVo.getTbUserEntityList().get(brokerIndex).getName());
            brokerSelectShow.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    brokerIndex = -1;
                    for (int i = 0; i < brokerNameAdapter.getData().size(); i++) {
                        brokerNameAdapter.getData().get(i).setCheck(false);
                    }
                    brokerNameAdapter.notifyDataSetChanged();
                    v.setVisibility(View.GONE);
                }
            });
        } else {
            brokerSelectShow.setVisibility(View.GONE);
        }

        // Road uses isEmpty rather than a -1 check, so both null and empty text hide the label.
        if (!TextUtils.isEmpty(roadStr)) {
            circleSelectShow.setVisibility(View.VISIBLE);
            circleSelectShow.setText(roadStr);
            circleSelectShow.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    roadStr = null;
                    for (int i = 0; i < businessDistrictAdapter.getData().size(); i++) {
                        businessDistrictAdapter.getData().get(i).setCheck(false);
                    }
                    businessDistrictAdapter.notifyDataSetChanged();
                    v.setVisibility(View.GONE);
                }
            });
        } else {
            circleSelectShow.setVisibility(View.GONE);
        }

        if (realestateLevelIndex != -1) {
            gradeSelectShow.setVisibility(View.VISIBLE);
            gradeSelectShow.setText(sFilterVo.getRealestateLevelList().get(realestateLevelIndex).getName());
            gradeSelectShow.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    realestateLevelIndex = -1;
                    for (int i = 0; i < propertyGradeAdapter.getData().size(); i++) {
                        propertyGradeAdapter.getData().get(i).setCheck(false);
                    }
                    propertyGradeAdapter.notifyDataSetChanged();
                    v.setVisibility(View.GONE);
                }
            });
        } else {
            gradeSelectShow.setVisibility(View.GONE);
        }

        if (styleIndex != -1) {
            typeSelectShow.setVisibility(View.VISIBLE);
            typeSelectShow.setText(sFilterVo.getHouseStyleList().get(styleIndex).getName());
            typeSelectShow.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    styleIndex = -1;
                    for (int i = 0; i < styleAdapter.getData().size(); i++) {
                        styleAdapter.getData().get(i).setCheck(false);
                    }
                    styleAdapter.notifyDataSetChanged();
                    v.setVisibility(View.GONE);
                }
            });
        } else {
            typeSelectShow.setVisibility(View.GONE);
        }
    }

    /**
     * Panel callback for estates; position indexes the full estate list.
     */
    final void onPropertyNameItemClick(BaseQuickAdapter adapter, View view, int position) {
        selectFilter(1, position);
    }

    /**
     * Looks up all views and plays a 300 ms decelerating slide-in from the right for the content
     * area. It must run before bindListeners and initAdapters, which use these fields.
     */
    private void initViews() {
        circleSelectShow = findViewById(R.id.tv_house_filter_circle_select_show);
        brokerSelectShow = findViewById(R.id.tv_house_filter_broker_name_select_show);
        gradeSelectShow = findViewById(R.id.tv_house_filter_property_grade_select_show);
        typeSelectShow = findViewById(R.id.tv_house_filter_property_type_select_show);
        nameSelectShow = findViewById(R.id.tv_house_filter_property_name_select_show);
        propertyNameRv = findViewById(R.id.rv_house_filter_all_property_name);
        brokerNameRv = findViewById(R.id.rv_house_filter_all_broker_name);
        businessDistrictRv = findViewById(R.id.rv_house_filter_all_business_district);
        propertyGradeRv = findViewById(R.id.rv_house_filter_all_property_grade);
        styleRv = findViewById(R.id.rv_house_filter_all_style);
        closeView = findViewById(R.id.view_house_filter_close);
        // The close view is the only view here that uses the activity itself as its listener.
        closeView.setOnClickListener(this);
        closeIconView = findViewById(R.id.view_house_filter_close);

        listBackLayout = findViewById(R.id.rl_filter_all_list_back);
        listTitleView = findViewById(R.id.tv_filter_all_list_title);
        filterListRv = findViewById(R.id.rv_filter_all_list);
        filterListLayout = findViewById(R.id.ll_filter_all_list);

        filterButtonLayout = findViewById(R.id.ll_filter_house__button);
        resetButton = findViewById(R.id.btn_house_filter_all_reset);
        okButton = findViewById(R.id.btn_house_filter_all_ok);

        contentLayout = findViewById(R.id.rl_fillter_all_content);
        TranslateAnimation animation = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 2.0f,
                Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 0.0f);
        animation.setInterpolator(new DecelerateInterpolator());
        animation.setDuration(300);
        contentLayout.setAnimation(animation);
    }

    /**
     * Packs the five picks into an Intent and posts it with the caller's requestCode and RESULT_OK
     * instead of using setResult, then closes the screen.
     */
    private void returnResult() {
        Intent intent = new Intent();
        intent.putExtra("estateIndex", estateIndex);
        intent.putExtra("realestateLevelIndex",realestateLevelIndex);
        intent.putExtra("brokerIndex", brokerIndex);
        // The style pick goes back under "styleSelectPos", while it arrives under "style".
        intent.putExtra("styleSelectPos", styleIndex);
        intent.putExtra("roadStr",roadStr);
         // isChange is false only when every index is -1 and the road is null or empty. Example:
         // styleIndex 2 with everything else cleared gives true.
         intent.putExtra("isChange", !(styleIndex == -1 && estateIndex == -1 && realestateLevelIndex == -1 && brokerIndex == -1
                && (roadStr == null || "".equals(roadStr))));
        EventBus.getDefault().post(new ActivityResultEvent(requestCode, intent, RESULT_OK));
        this.finish();

    }

    @Override
    public void onClick(View view) {
        // Clicks for which ClickUtil.onClick() returns false are dropped before any branch runs.
        if (!ClickUtil.onClick()){
            return;
        }else {
            switch (view.getId()) {
                case R.id.btn_house_filter_all_reset:
                    estateIndex = -1;
                    realestateLevelIndex = -1;
                    brokerIndex = -1;
                    roadStr = null;
                    styleIndex = -1;
                    // Rebuilding the adapters redraws the grids and hides the labels, since every
                    // pick is cleared at this point.
                    initAdapters();
                // Reset has no break, so after clearing it also runs this branch, posting an
                // all-cleared result with isChange false and finishing.
                case R.id.btn_house_filter_all_ok:
                    returnResult();
                    break;
                // Slides the panel out to the right over 200 ms and hides it without changing any
                // pick.
                case R.id.rl_filter_all_list_back:
                    TranslateAnimation as = new TranslateAnimation(
                            Animation.RELATIVE_TO_SELF, 0.0f,
                            Animation.RELATIVE_TO_SELF, 2.0f,
                            Animation.RELATIVE_TO_SELF, 0.0f,
                            Animation.RELATIVE_TO_SELF, 0.0f);
                    as.setDuration(200);
                    filterListLayout.setAnimation(as);
                    filterListLayout.setVisibility(View.GONE);
                    break;
                // Closing finishes without posting any event, so the caller keeps its previous
                // filter.
                case R.id.view_house_filter_close:
                    this.finish();
                    break;
            }
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature has to come before setContentView, or the framework throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_house_filter);
        getWindow().getDecorView().setBackgroundColor(Color.TRANSPARENT);
        // Missing extras default to -1, meaning no pick; a missing roadStr stays null.
        estateIndex = getIntent().getIntExtra("estateIndex",-1);
        brokerIndex= getIntent().getIntExtra("brokerIndex",-1);
        realestateLevelIndex= getIntent().getIntExtra("realestateLevelIndex",-1);
        roadStr= getIntent().getStringExtra("roadStr");
        styleIndex= getIntent().getIntExtra("style",-1);
        requestCode= getIntent().getIntExtra("requestCode",-1);
        // Views must exist before listeners are bound, and both before the adapters fill the
        // RecyclerViews.
        initViews();
        bindListeners();
        initAdapters();

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Makes sure the content area is shown each time the screen returns to the foreground.
        contentLayout.setVisibility(View.VISIBLE);
    }
}
