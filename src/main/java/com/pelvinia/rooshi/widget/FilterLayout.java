/*
 * A drop-down filter bar for house listings that wraps the single child it is given in XML.
 * initData moves that child into the inflated filter layout, builds four list adapters and wires
 * the header tabs. Type, area, acreage and price each open a panel over a backdrop view, and
 * tapping the same tab again closes it. Choosing an item writes the public index fields, closes
 * the panel, relabels the tab and passes the layout to OnFilterFinish.onFinsish. The area panel
 * browses on areaTemp* copies and commits only when a final item is picked. The "all" tab starts
 * HouseFilterActivity, and its result comes back as an EventBus ActivityResultEvent matched on
 * requestCode.
 */
package com.pelvinia.rooshi.widget;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Looper;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pelvinia.rooshi.R;
import com.pelvinia.rooshi.event.ActivityResultEvent;
import com.pelvinia.rooshi.entity.FilterShowVo;
import com.pelvinia.rooshi.entity.HouseFilterVo;
import com.pelvinia.rooshi.modules.house.HouseFilterActivity;
import com.pelvinia.rooshi.modules.house.adapter.FilterAdapter;
import com.pelvinia.rooshi.utils.ClickUtil;

import io.paperdb.Paper;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Holds the whole filter selection in public fields that listeners read directly after onFinsish.
 * The views are null until initData has inflated the layout, so every view-touching method needs
 * initData to have run first.
 */
public class FilterLayout extends FrameLayout {

    /**
     * Position in getHouseTypeList, or -1 for no type. It starts at 0, so initData labels the type
     * tab with the first entry. close, showPrice and initText all treat -1 as "nothing chosen".
     */
    public int typeIndex = 0;
    /**
     * Parsed from getRemarks of the chosen house type in the type listener. showPrice uses it to
     * choose the price list: 2 selects getPriceShouList and 1 selects getPriceZuList.
     */
    public int currentType = 1;
    public HouseFilterVo filterVo;
    /**
     * Each value is -1 until chosen. acreageIndex indexes getAcreageList, zuPriceIndex indexes
     * getPriceZuList and showPriceIndex indexes getPriceShouList. The price listener clears both
     * price indices before setting one, so a pick leaves at most one of them set.
     */
    public int acreageIndex = -1, zuPriceIndex = -1, showPriceIndex = -1;
    /**
     * Committed area choice. area1Index is the first column (0 districts, 1 subway lines).
     * area21Index/area31Index are a district and its child; area22Index/area32Index are a line and
     * its child. Committing one path resets the other path's indices to -1.
     */
    public int area1Index = -1, area21Index = -1, area22Index = -1, area31Index = -1, area32Index = -1;
    /**
     * brokerIndex, styleSelectPos, estateIndex, realestateLevelIndex and roadStr are owned by
     * HouseFilterActivity. They are passed to it in showAll and overwritten from its result in
     * onActivityResult.
     */
    public int brokerIndex = -1;
    public int styleSelectPos = -1;
    public int estateIndex = -1;
    public int realestateLevelIndex = -1;
    public String roadStr = "";
    /**
     * Which panel is open: -1 none, 1 type, 2 area, 3 acreage, 4 price. close resets it to -1, and
     * each show method sets it last so that reset does not undo it.
     */
    public int currentShowFilterType = -1;
    /**
     * rvHouseFilterOne is the single list shared by the type, acreage and price panels. The three
     * Three lists are the columns of the area panel.
     */
    private RecyclerView rvHouseFilterOne, rvHouseFilterThree1, rvHouseFilterThree2, rvHouseFilterThree3;
    private TextView tvHouseFilterArea, tvHouseFilterPrice, tvHouseFilterType, tvHouseFilterAll;
    private TextView tvHouseFilterAcreage;
    private LinearLayout llHouseFilterThree;
    /**
     * rlHouseFilterContent is the sliding panel container. viewHouseFilterBac is the backdrop
     * behind it, and a tap on it closes the panel.
     */
    private RelativeLayout rlHouseFilterContent;
    private View viewHouseFilterBac;
    private View view1, view2, view3, view4;
    private Activity activity;
    /**
     * Adapter One serves three panels. Each show method replaces both its data and its item click
     * listener, so the listener always matches the list on screen.
     */
    public FilterAdapter houseFilterShowAdapterOne;
    public FilterAdapter houseFilterShowAdapterThree1;
    public FilterAdapter houseFilterShowAdapterThree2;
    public FilterAdapter houseFilterShowAdapterThree3;
    /**
     * Defaults to 0 unless setRequestCode is called. The same value is sent to HouseFilterActivity
     * and compared in onFilterAll, so two FilterLayouts need different codes to tell their results
     * apart.
     */
    private int requestCode;
    private FrameLayout flLayoutFilterReplace;

    /**
     * Working copy of the area indices while the area panel is open. showArea copies the committed
     * values in, and a leaf click copies them back. Closing without a leaf leaves the committed
     * values unchanged, and the next showArea overwrites the copies.
     */
    public int areaTemp1Index = -1, areaTemp21Index = -1, areaTemp22Index = -1, areaTemp31Index = -1, areaTemp32Index = -1;


    /**
     * Debug text of the selection state. It leaves out styleSelectPos, currentShowFilterType,
     * filterVo and the views.
     */
    @Override
    public String toString() {
        return "FilterLayout{" +
                "typeIndex=" + typeIndex +
                ", currentType=" + currentType +
                ", acreageIndex=" + acreageIndex +
                ", zuPriceIndex=" + zuPriceIndex +
                ", showPriceIndex=" + showPriceIndex +
                ", area1Index=" + area1Index +
                ", area21Index=" + area21Index +
                ", area22Index=" + area22Index +
                ", area31Index=" + area31Index +
                ", area32Index=" + area32Index +
                ", brokerIndex=" + brokerIndex +
                ", estateIndex=" + estateIndex +
                ", realestateLevelIndex=" + realestateLevelIndex +
                ", roadStr='" + roadStr + '\'' +
                ", areaTemp1Index=" + areaTemp1Index +
                ", areaTemp21Index=" + areaTemp21Index +
                ", areaTemp22Index=" + areaTemp22Index +
                ", areaTemp31Index=" + areaTemp31Index +
                ", areaTemp32Index=" + areaTemp32Index +
                '}';
    }

    /**
     * Package-private listener. onrefresh checks it for null, but initData and manualClickArea
     * call it without a check.
     */
    OnFilterFinish onFilterFinish;

    public FilterLayout(Context context) {
        super(context);
        init();

    }

    public FilterLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public FilterLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public FilterLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    /**
     * Empty, so the constructors find no views. The filter views exist only after initData
     * inflates R.layout.layout_filter into this layout.
     */
    private void init() {
    }

    /**
     * Registration happens only in initData, so the isRegistered guard keeps unregister from
     * running for a layout that never called it.
     */
    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * Must run after the inflate in initData, because these ids live in layout_filter and not in
     * the caller's XML.
     */
    private void initView() {
        tvHouseFilterType = findViewById(R.id.tv_house_filter_type);
        tvHouseFilterArea = findViewById(R.id.tv_house_filter_area);
        tvHouseFilterAcreage = findViewById(R.id.tv_house_filter_acreage);
        tvHouseFilterPrice = findViewById(R.id.tv_house_filter_price);
        tvHouseFilterAll = findViewById(R.id.tv_house_filter_all);
        flLayoutFilterReplace = findViewById(R.id.fl_layout_filter_replace);
        viewHouseFilterBac = findViewById(R.id.view_house_filter_bac);
        rlHouseFilterContent = findViewById(R.id.rl_house_filter_content);
        rvHouseFilterOne = findViewById(R.id.rv_house_filter_one);
        llHouseFilterThree = findViewById(R.id.ll_house_filter_three);
        rvHouseFilterThree1 = findViewById(R.id.rv_house_filter_three1);
        rvHouseFilterThree2 = findViewById(R.id.rv_house_filter_three2);
        rvHouseFilterThree3 = findViewById(R.id.rv_house_filter_three3);
        view1 = findViewById(R.id.view1);
        view2 = findViewById(R.id.view2);
        view3 = findViewById(R.id.view3);
        view4 = findViewById(R.id.view4);
    }

    /**
     * Must be called once, after the layout has its single content child and after
     * setOnFilterFinish. onLayoutFinish is called at the end with no null check, so a missing
     * listener throws here. It also registers with EventBus, so onFilterAll receives
     * ActivityResultEvents from then on, until the layout leaves its window.
     */
    public void initData(Activity activity, HouseFilterVo filterVo) {
        EventBus.getDefault().register(this);
        LayoutInflater inflater = LayoutInflater.from(getContext());
        // The content child from XML is detached from this layout and re-added at index 0 of the
        // placeholder frame, so it sits inside the inflated filter layout.
        View richText = getChildAt(0);
        ViewGroup viewGroup = (ViewGroup) richText.getParent();
        viewGroup.removeView(richText);
        // With a non-null root and attach true, inflate attaches layout_filter to this layout and
        // returns this layout, so view.findViewById searches the whole tree.
        View view = inflater.inflate(R.layout.layout_filter, this);
        FrameLayout flFilterReplace = view.findViewById(R.id.fl_layout_filter_replace);
        flFilterReplace.addView(richText, 0);

        initView();

        this.filterVo = filterVo;
        this.activity = activity;

        // All four adapters start empty. Each panel fills its adapter when it opens.
        houseFilterShowAdapterOne = new FilterAdapter(new ArrayList<>(), activity);
        houseFilterShowAdapterThree1 = new FilterAdapter(new ArrayList<>(), activity);
        houseFilterShowAdapterThree2 = new FilterAdapter(new ArrayList<>(), activity);
        houseFilterShowAdapterThree3 = new FilterAdapter(new ArrayList<>(), activity);

        rvHouseFilterOne.setLayoutManager(new LinearLayoutManager(activity));
        rvHouseFilterOne.setAdapter(houseFilterShowAdapterOne);

        rvHouseFilterThree1.setLayoutManager(new LinearLayoutManager(activity));
        rvHouseFilterThree1.setAdapter(houseFilterShowAdapterThree1);

        rvHouseFilterThree2.setLayoutManager(new LinearLayoutManager(activity));
        rvHouseFilterThree2.setAdapter(houseFilterShowAdapterThree2);

        rvHouseFilterThree3.setLayoutManager(new LinearLayoutManager(getContext()));
        rvHouseFilterThree3.setAdapter(houseFilterShowAdapterThree3);

        // All six clickable views share onClick, which dispatches on the view id.
        tvHouseFilterType.setOnClickListener(this::onClick);
        tvHouseFilterArea.setOnClickListener(this::onClick);
        tvHouseFilterAcreage.setOnClickListener(this::onClick);
        tvHouseFilterPrice.setOnClickListener(this::onClick);
        tvHouseFilterAll.setOnClickListener(this::onClick);
        viewHouseFilterBac.setOnClickListener(this::onClick);

        // 0 equals View.VISIBLE, so all four tabs, their dividers and the "all" tab start visible.
        setVisable(0, 0, 0, 0, 0);

        // Because typeIndex starts at 0, the type tab shows the first house type highlighted. An
        // empty house type list throws here.
        if (this.filterVo != null) {
            if (this.typeIndex != -1) {
                tvHouseFilterType.setText(this.filterVo.getHouseTypeList().get(typeIndex).getName());
                tvHouseFilterType.setTextColor(getResources().getColor(R.color.color_rooshi));
                Drawable drawableR = getResources().getDrawable(R.drawable.ic_nabla_green);
                drawableR.setBounds(0, 0, drawableR.getMinimumWidth(), drawableR.getMinimumHeight());
                tvHouseFilterType.setCompoundDrawables(null, null, drawableR, null);
            }
        }
        // Called last so the listener sees adapters, click handlers and the label already in
        // place.
        onFilterFinish.onLayoutFinish();

    }

    /**
     * filterVo falls back to the copy stored in Paper under "FilterDataKey"; if both are null,
     * every tab click is ignored. The click is also dropped whenever ClickUtil.onClick() returns
     * false.
     */
    public void onClick(View view) {
        if (filterVo == null) {
            filterVo = Paper.book().read("FilterDataKey");
        }
        if (filterVo == null) return;
        if (!ClickUtil.onClick()) return;
        switch (view.getId()) {
            case R.id.tv_house_filter_type: {
                showType();
                break;
            }
            case R.id.tv_house_filter_area: {
                showArea();
                break;
            }
            case R.id.tv_house_filter_acreage: {
                showAcreage();
                break;
            }
            case R.id.tv_house_filter_price: {
                showPrice();
                break;
            }
            case R.id.tv_house_filter_all: {
                // The "all" tab must also pass ClickUtil.isDoubleClickAllowed() before the
                // activity is started.
                if (!ClickUtil.isDoubleClickAllowed()) return;
                showAll();
                break;
            }
            case R.id.view_house_filter_bac: {
                close(true);
                break;
            }
        }
    }

    private void showType() {
        // Toggle rule shared by all panels. Tapping the open panel's tab closes it along with the
        // backdrop. Tapping another tab while a panel is open closes only the panel
        // (close(false)), since the backdrop is reused by the panel about to open.
        if (currentShowFilterType == 1) {
            close(true);
            return;
        } else {
            if (currentShowFilterType != -1)
                close(false);

        }
        tvHouseFilterType.setTextColor(getResources().getColor(R.color.color_rooshi));
        Drawable drawableR = getResources().getDrawable(R.drawable.ic_nabla_green);
        drawableR.setBounds(0, 0, drawableR.getMinimumWidth(), drawableR.getMinimumHeight());
        tvHouseFilterType.setCompoundDrawables(null, null, drawableR, null);
        viewHouseFilterBac.setVisibility(VISIBLE);
        // The container is hidden while its list is rebuilt and shown again below with the
        // slide-in animation.
        rlHouseFilterContent.setVisibility(GONE);

        List<FilterShowVo> data = new ArrayList<>();
        // Marks the row equal to typeIndex; with typeIndex -1 no row is checked.
        for (int i = 0; i < filterVo.getHouseTypeList().size(); i++) {
            data.add(new FilterShowVo(filterVo.getHouseTypeList().get(i).getName(), i == typeIndex));
        }

        houseFilterShowAdapterOne.setOnItemClickListener((adapter, view, position) -> {
            // A new type can switch the price list between rent and sale, so both price indices
            // are cleared. Example: switching from a type whose remarks parse to 1 to one whose
            // remarks parse to 2 must not keep a rent price position. Re-picking the same type
            // keeps them.
            if (typeIndex != position) {
                zuPriceIndex = -1;
                showPriceIndex = -1;
            }
            typeIndex = position;
            tvHouseFilterType.setText(filterVo.getHouseTypeList().get(position).getName());
            // getRemarks must hold an integer string, otherwise parseInt throws
            // NumberFormatException inside the click.
            currentType = Integer.parseInt(filterVo.getHouseTypeList().get(position).getRemarks());
            for (int i = 0; i < houseFilterShowAdapterOne.getData().size(); i++) {
                if (i == position) {
                    houseFilterShowAdapterOne.getData().get(i).setCheck(true);
                } else {
                    houseFilterShowAdapterOne.getData().get(i).setCheck(false);
                }
            }
            adapter.notifyItemChanged(position);
            // close runs before onrefresh so the headers are recolored before the listener is
            // told.
            close(true);
            onrefresh();
        });

        houseFilterShowAdapterOne.setNewData(data);
        houseFilterShowAdapterOne.notifyDataSetChanged();

        // Slides the panel down from one full height of itself above its final position to its
        // place, over 200 ms.
        TranslateAnimation animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, -1.0f, Animation.RELATIVE_TO_SELF, 0);
        animation.setDuration(200);

        rlHouseFilterContent.setAnimation(animation);
        rlHouseFilterContent.setVisibility(VISIBLE);
        llHouseFilterThree.setVisibility(GONE);
        rvHouseFilterOne.setVisibility(VISIBLE);
        currentShowFilterType = 1;
    }

    /**
     * Shared notify step for all committed picks; it does nothing when no listener is set.
     */
    private void onrefresh() {
        if (onFilterFinish == null) return;
        onFilterFinish.onFinsish(this);
    }

    private void showArea() {
        if (currentShowFilterType == 2) {
            close(true);
            return;
        } else {
            // The working area indices are reset to the committed ones only when the area panel
            // opens, so browsing starts from the last committed choice.
            areaTemp1Index = area1Index;
            areaTemp21Index = area21Index;
            areaTemp22Index = area22Index;
            areaTemp31Index = area31Index;
            areaTemp32Index = area32Index;
            if (currentShowFilterType != -1)
                close(false);

        }
        tvHouseFilterArea.setTextColor(getResources().getColor(R.color.color_rooshi));
        Drawable drawableR = getResources().getDrawable(R.drawable.ic_nabla_green);
        drawableR.setBounds(0, 0, drawableR.getMinimumWidth(), drawableR.getMinimumHeight());
        tvHouseFilterArea.setCompoundDrawables(null, null, drawableR, null);
        viewHouseFilterBac.setVisibility(VISIBLE);
        rlHouseFilterContent.setVisibility(GONE);

        List<FilterShowVo> data1 = new ArrayList<>();
        // The first column has two fixed rows. Index 0 makes refresh2 list districts from
        // getMayaCityAreaVo, and index 1 makes it list subway lines.
        data1.add(new FilterShowVo("区域", areaTemp1Index == 0));
        data1.add(new FilterShowVo("地铁", areaTemp1Index == 1));
        houseFilterShowAdapterThree1.setNewData(data1);
        houseFilterShowAdapterThree1.notifyDataSetChanged();
        // Picking a first-column row only changes areaTemp1Index and rebuilds the second column;
        // nothing is committed or reported.
        houseFilterShowAdapterThree1.setOnItemClickListener((adapter, view, position) -> {

            for (int i = 0; i < houseFilterShowAdapterThree1.getData().size(); i++) {
                if (position == i) {
                    houseFilterShowAdapterThree1.getData().get(i).setCheck(true);
                } else {
                    houseFilterShowAdapterThree1.getData().get(i).setCheck(false);
                }
            }
            houseFilterShowAdapterThree1.notifyDataSetChanged();
            areaTemp1Index = position;
            refresh2();
        });
        // Builds the second and third columns from the working indices as soon as the panel opens.
        refresh2();
        TranslateAnimation animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, -1.0f, Animation.RELATIVE_TO_SELF, 0);
        animation.setDuration(200);
        rlHouseFilterContent.setAnimation(animation);
        rlHouseFilterContent.setVisibility(VISIBLE);
        llHouseFilterThree.setVisibility(VISIBLE);
        rvHouseFilterOne.setVisibility(GONE);
        currentShowFilterType = 2;
    }

    /**
     * Third column for the subway path: the children of line areaTemp22Index. It is hidden when no
     * line is chosen or the line has no children.
     */
    private void refresh32() {
        if (areaTemp22Index == -1) {
            rvHouseFilterThree3.setVisibility(View.GONE);
        } else {
            if (filterVo.getSubwayInfoVo().getSubwayLineList().get(areaTemp22Index).getListBeans().size() == 0) {
                rvHouseFilterThree3.setVisibility(View.GONE);
            } else {
                rvHouseFilterThree3.setVisibility(View.VISIBLE);
            }
            List<FilterShowVo> data3 = new ArrayList<>();
            for (int i = 0; i < filterVo.getSubwayInfoVo().getSubwayLineList().get(areaTemp22Index).getListBeans().size(); i++) {
                data3.add(new FilterShowVo(filterVo.getSubwayInfoVo().getSubwayLineList().get(areaTemp22Index).getListBeans().get(i).getName(), areaTemp32Index == i && areaTemp22Index == area22Index));
            }
            houseFilterShowAdapterThree3.setNewData(data3);
            houseFilterShowAdapterThree3.notifyDataSetChanged();
            houseFilterShowAdapterThree3.setOnItemClickListener((adapter1, view1, position1) -> {
                // Re-picking the committed station on the committed line does nothing. Any other
                // pick commits the subway path and clears the district path.
                if (position1 != areaTemp32Index || areaTemp22Index != area22Index) {
                    for (int i = 0; i < houseFilterShowAdapterThree3.getData().size(); i++) {
                        if (position1 == i) {
                            houseFilterShowAdapterThree3.getData().get(i).setCheck(true);
                        } else {
                            houseFilterShowAdapterThree3.getData().get(i).setCheck(false);
                        }
                    }
                    houseFilterShowAdapterThree3.notifyDataSetChanged();
                    areaTemp32Index = position1;
                    // areaTemp1Index is not 0 or -1 here, because refresh2 builds the subway
                    // columns only in that case.
                    area1Index = areaTemp1Index;
                    area22Index = areaTemp22Index;
                    area32Index = areaTemp32Index;

                    area21Index = -1;
                    area31Index = -1;
                    close(true);

                    tvHouseFilterArea.setText(filterVo.getSubwayInfoVo().getSubwayLineList().get(areaTemp22Index).getListBeans().get(areaTemp32Index).getName());
                    onrefresh();
                }
            });
        }
    }

    private void refresh2() {
        // -1 is treated like 0, so with nothing chosen the second column lists districts.
        if (areaTemp1Index == 0 || areaTemp1Index == -1) {
            List<FilterShowVo> data2 = new ArrayList<>();
            for (int i = 0; i < filterVo.getMayaCityAreaVo().getDistrictList().size(); i++) {
                data2.add(new FilterShowVo(filterVo.getMayaCityAreaVo().getDistrictList().get(i).getName(), areaTemp21Index == i));
            }
            houseFilterShowAdapterThree2.setNewData(data2);
            houseFilterShowAdapterThree2.notifyDataSetChanged();
            houseFilterShowAdapterThree2.setOnItemClickListener((adapter1, view1, position1) -> {
                for (int i = 0; i < houseFilterShowAdapterThree2.getData().size(); i++) {
                    if (position1 == i) {
                        houseFilterShowAdapterThree2.getData().get(i).setCheck(true);
                    } else {
                        houseFilterShowAdapterThree2.getData().get(i).setCheck(false);
                    }
                }
                houseFilterShowAdapterThree2.notifyDataSetChanged();
                areaTemp21Index = position1;
                // The third column is rebuilt first. It stays hidden for district 0, which is why
                // that district commits immediately below while others wait for a child pick.
                refresh31();
                if (areaTemp21Index == 0) {
                    // A district picked before any first-column row is recorded as first column 0,
                    // the district path.
                    if (areaTemp1Index == -1) {
                        areaTemp1Index = 0;
                    }
                    area1Index = areaTemp1Index;
                    area21Index = areaTemp21Index;

                    area22Index = -1;
                    area31Index = -1;
                    area32Index = -1;
                    // The working child index is cleared with the committed ones, so reopening
                    // this district's third column shows no stale check.
                    areaTemp31Index = -1;

                    close(true);

                    tvHouseFilterArea.setText(filterVo.getMayaCityAreaVo().getDistrictList().get(areaTemp21Index).getName());
                    onrefresh();
                }
            });

            refresh31();
        } else {
            List<FilterShowVo> data2 = new ArrayList<>();
            for (int i = 0; i < filterVo.getSubwayInfoVo().getSubwayLineList().size(); i++) {
                data2.add(new FilterShowVo(filterVo.getSubwayInfoVo().getSubwayLineList().get(i).getName(), areaTemp22Index == i));
            }
            houseFilterShowAdapterThree2.setNewData(data2);
            houseFilterShowAdapterThree2.notifyDataSetChanged();
            // Picking a line never commits by itself; it only selects the line and rebuilds the
            // third column through refresh32.
            houseFilterShowAdapterThree2.setOnItemClickListener((adapter1, view1, position1) -> {
                for (int i = 0; i < houseFilterShowAdapterThree2.getData().size(); i++) {
                    if (position1 == i) {
                        houseFilterShowAdapterThree2.getData().get(i).setCheck(true);
                    } else {
                        houseFilterShowAdapterThree2.getData().get(i).setCheck(false);
                    }
                }
                houseFilterShowAdapterThree2.notifyDataSetChanged();
                areaTemp22Index = position1;
                refresh32();
            });
            refresh32();
        }
    }

    /**
     * Same toggle and slide-in pattern as showType, for panel 3 backed by getAcreageList.
     */
    private void showAcreage() {
        if (currentShowFilterType == 3) {
            close(true);
            return;
        } else {
            if (currentShowFilterType != -1)
                close(false);

        }

        tvHouseFilterAcreage.setTextColor(getResources().getColor(R.color.color_rooshi));

        Drawable drawableR = getResources().getDrawable(R.drawable.ic_nabla_green);
        drawableR.setBounds(0, 0, drawableR.getMinimumWidth(), drawableR.getMinimumHeight());
        tvHouseFilterAcreage.setCompoundDrawables(null, null, drawableR, null);
        viewHouseFilterBac.setVisibility(VISIBLE);
        rlHouseFilterContent.setVisibility(GONE);

        List<FilterShowVo> data = new ArrayList<>();
        for (int i = 0; i < filterVo.getAcreageList().size(); i++) {
            data.add(new FilterShowVo(filterVo.getAcreageList().get(i).getName(), i == acreageIndex));
        }
        // Every pick commits, including a re-pick of the same row, and always calls onrefresh.
        houseFilterShowAdapterOne.setOnItemClickListener((adapter, view, position) -> {
            acreageIndex = position;
            for (int i = 0; i < houseFilterShowAdapterOne.getData().size(); i++) {
                if (i == position) {
                    houseFilterShowAdapterOne.getData().get(i).setCheck(true);
                } else {
                    houseFilterShowAdapterOne.getData().get(i).setCheck(false);
                }
            }
            adapter.notifyItemChanged(position);
            close(true);
            tvHouseFilterAcreage.setText(filterVo.getAcreageList().get(position).getName());
            onrefresh();
        });
        houseFilterShowAdapterOne.setNewData(data);
        houseFilterShowAdapterOne.notifyDataSetChanged();
        TranslateAnimation animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, -1.0f, Animation.RELATIVE_TO_SELF, 0);
        animation.setDuration(200);
        rlHouseFilterContent.setAnimation(animation);
        rlHouseFilterContent.setVisibility(VISIBLE);
        llHouseFilterThree.setVisibility(GONE);
        rvHouseFilterOne.setVisibility(VISIBLE);
        currentShowFilterType = 3;

    }

    /**
     * Third column for the district path. It is hidden when no district is chosen or district 0 is
     * chosen, so those cases never list children.
     */
    private void refresh31() {
        if (areaTemp21Index == -1 || areaTemp21Index == 0) {
            rvHouseFilterThree3.setVisibility(View.GONE);
        } else {
            rvHouseFilterThree3.setVisibility(View.VISIBLE);
            List<FilterShowVo> data3 = new ArrayList<>();
            for (int i = 0; i < filterVo.getMayaCityAreaVo().getDistrictList().get(areaTemp21Index).getListBeans().size(); i++) {
                data3.add(new FilterShowVo(filterVo.getMayaCityAreaVo().getDistrictList().get(areaTemp21Index).getListBeans().get(i).getName(),
                        areaTemp31Index == i && areaTemp21Index == area21Index));
            }
            houseFilterShowAdapterThree3.setNewData(data3);
            houseFilterShowAdapterThree3.notifyDataSetChanged();
            houseFilterShowAdapterThree3.setOnItemClickListener((adapter1, view1, position1) -> {
                // Ignores a re-pick of the committed child of the committed district. Any other
                // pick commits the district path and clears the subway indices.
                if (position1 == area31Index && areaTemp21Index == area21Index) return;
                for (int i = 0; i < houseFilterShowAdapterThree3.getData().size(); i++) {
                    if (position1 == i) {
                        houseFilterShowAdapterThree3.getData().get(i).setCheck(true);
                    } else {
                        houseFilterShowAdapterThree3.getData().get(i).setCheck(false);
                    }
                }
                houseFilterShowAdapterThree3.notifyDataSetChanged();
                areaTemp31Index = position1;

                area1Index = areaTemp1Index;
                area21Index = areaTemp21Index;
                area31Index = areaTemp31Index;

                area22Index = -1;
                area32Index = -1;

                close(true);

                tvHouseFilterArea.setText(filterVo.getMayaCityAreaVo().getDistrictList().get(areaTemp21Index).getListBeans().get(areaTemp31Index).getName());
                onrefresh();
            });
        }
    }

    /**
     * Same toggle and slide-in pattern for panel 4, but the list depends on the type.
     */
    private void showPrice() {
        if (currentShowFilterType == 4) {
            close(true);
            return;
        } else {
            if (currentShowFilterType != -1)
                close(false);

        }
        tvHouseFilterPrice.setTextColor(getResources().getColor(R.color.color_rooshi));


        Drawable drawableR = getResources().getDrawable(R.drawable.ic_nabla_green);
        drawableR.setBounds(0, 0, drawableR.getMinimumWidth(), drawableR.getMinimumHeight());
        tvHouseFilterPrice.setCompoundDrawables(null, null, drawableR, null);
        viewHouseFilterBac.setVisibility(VISIBLE);
        rlHouseFilterContent.setVisibility(GONE);

        List<FilterShowVo> data = new ArrayList<>();
        // currentType 1 shows the rent list with zuPriceIndex checked, and currentType 2 shows the
        // sale list with showPriceIndex checked. A currentType outside 0 to 2 with a chosen type
        // leaves the list empty.
        if (typeIndex == -1) {
            for (int i = 0; i < filterVo.getPriceZuList().size(); i++) {
                data.add(new FilterShowVo(filterVo.getPriceZuList().get(i).getName(), i == showPriceIndex));
            }
        } else if (currentType == 0) {
            for (int i = 0; i < filterVo.getPriceZuList().size(); i++) {
                data.add(new FilterShowVo(filterVo.getPriceZuList().get(i).getName(), i == showPriceIndex));
            }
        } else if (currentType == 1) {
            for (int i = 0; i < filterVo.getPriceZuList().size(); i++) {
                data.add(new FilterShowVo(filterVo.getPriceZuList().get(i).getName(), i == zuPriceIndex));
            }
        } else if (currentType == 2) {
            for (int i = 0; i < filterVo.getPriceShouList().size(); i++) {
                data.add(new FilterShowVo(filterVo.getPriceShouList().get(i).getName(), i == showPriceIndex));
            }
        }


        // Mirrors the list choice above. Only currentType 2 stores into showPriceIndex; every
        // other case stores into zuPriceIndex.
        houseFilterShowAdapterOne.setOnItemClickListener((adapter, view, position) -> {
            showPriceIndex = -1;
            zuPriceIndex = -1;
            if (typeIndex == -1) {
                zuPriceIndex = position;
            } else if (currentType == 0) {
                zuPriceIndex = position;
            } else if (currentType == 1) {
                zuPriceIndex = position;
            } else if (currentType == 2) {
                showPriceIndex = position;
            }

            for (int i = 0; i < houseFilterShowAdapterOne.getData().size(); i++) {
                if (i == position) {
                    houseFilterShowAdapterOne.getData().get(i).setCheck(true);
                } else {
                    houseFilterShowAdapterOne.getData().get(i).setCheck(false);
                }
            }
            adapter.notifyItemChanged(position);
            close(true);
            // The label is read from the adapter row rather than filterVo, so it matches whichever
            // list was shown.
            tvHouseFilterPrice.setText(houseFilterShowAdapterOne.getData().get(position).getText());
            onrefresh();
        });
        houseFilterShowAdapterOne.setNewData(data);
        houseFilterShowAdapterOne.notifyDataSetChanged();
        TranslateAnimation animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, -1.0f, Animation.RELATIVE_TO_SELF, 0);
        animation.setDuration(200);
        rlHouseFilterContent.setAnimation(animation);
        rlHouseFilterContent.setVisibility(VISIBLE);
        llHouseFilterThree.setVisibility(GONE);
        rvHouseFilterOne.setVisibility(VISIBLE);
        currentShowFilterType = 4;
    }

    /**
     * Closes any open panel and backdrop, then starts HouseFilterActivity with the current
     * extra-filter values. Its result returns through onFilterAll.
     */
    private void showAll() {
        close(true);
        if (filterVo == null) return;
        HouseFilterActivity.start(activity, filterVo, estateIndex, realestateLevelIndex, brokerIndex, roadStr, styleSelectPos, requestCode);
    }


    @Subscribe
    public void onFilterAll(ActivityResultEvent event) {
        // Every registered FilterLayout receives each ActivityResultEvent, so events carrying
        // another requestCode are dropped.
        if (requestCode != event.getRequestCode()) return;
        // Values are stored only for RESULT_OK. The "all" tab is recolored regardless of the
        // result code, from the "isChange" extra (false when absent). getData() must be non-null.
        onActivityResult(event.getData(), event.getResultCode());
        boolean isChange = event.getData().getBooleanExtra("isChange", false);
        Drawable drawableR = getResources().getDrawable(R.drawable.ic_nabla_green);
        drawableR.setBounds(0, 0, drawableR.getMinimumWidth(), drawableR.getMinimumHeight());
        Drawable draw = getResources().getDrawable(R.drawable.ic_nabla);
        draw.setBounds(0, 0, draw.getMinimumWidth(), draw.getMinimumHeight());
        currentShowFilterType = -1;
        if (isChange) {
            tvHouseFilterAll.setTextColor(getResources().getColor(R.color.color_rooshi));
            tvHouseFilterAll.setCompoundDrawables(null, null, drawableR, null);
        } else {
            tvHouseFilterAll.setTextColor(getResources().getColor(R.color.c_333333));
            tvHouseFilterAll.setCompoundDrawables(null, null, draw, null);
        }
    }

    public int getRequestCode() {
        return requestCode;
    }

    public void setRequestCode(int requestCode) {
        this.requestCode = requestCode;
    }

    /**
     * isBac false keeps the backdrop for a panel about to open. Each tab is then recolored from
     * the committed indices: highlighted with the green arrow when a choice exists, grey with the
     * plain arrow otherwise.
     */
    public void close(boolean isBac) {
        if (isBac)
            viewHouseFilterBac.setVisibility(GONE);
        rlHouseFilterContent.setVisibility(GONE);
        Drawable drawableR = getResources().getDrawable(R.drawable.ic_nabla_green);
        drawableR.setBounds(0, 0, drawableR.getMinimumWidth(), drawableR.getMinimumHeight());
        Drawable draw = getResources().getDrawable(R.drawable.ic_nabla);
        draw.setBounds(0, 0, draw.getMinimumWidth(), draw.getMinimumHeight());
        currentShowFilterType = -1;
        if (typeIndex == -1) {
            tvHouseFilterType.setTextColor(getResources().getColor(R.color.c_333333));
            tvHouseFilterType.setCompoundDrawables(null, null, draw, null);
        } else {
            tvHouseFilterType.setTextColor(getResources().getColor(R.color.color_rooshi));
            tvHouseFilterType.setCompoundDrawables(null, null, drawableR, null);
        }

        // Only area21Index, area31Index and area32Index are checked. Every commit path shown sets
        // area21Index or area32Index, so a committed area always highlights.
        if (area32Index == -1 && area31Index == -1 && area21Index == -1) {
            tvHouseFilterArea.setTextColor(getResources().getColor(R.color.c_333333));
            tvHouseFilterArea.setCompoundDrawables(null, null, draw, null);
        } else {
            tvHouseFilterArea.setTextColor(getResources().getColor(R.color.color_rooshi));
            tvHouseFilterArea.setCompoundDrawables(null, null, drawableR, null);
        }

        if (acreageIndex == -1) {
            tvHouseFilterAcreage.setTextColor(getResources().getColor(R.color.c_333333));
            tvHouseFilterAcreage.setCompoundDrawables(null, null, draw, null);
        } else {
            tvHouseFilterAcreage.setTextColor(getResources().getColor(R.color.color_rooshi));
            tvHouseFilterAcreage.setCompoundDrawables(null, null, drawableR, null);
        }

        if (showPriceIndex == -1 && zuPriceIndex == -1) {
            tvHouseFilterPrice.setTextColor(getResources().getColor(R.color.c_333333));
            tvHouseFilterPrice.setCompoundDrawables(null, null, draw, null);
        } else {
            tvHouseFilterPrice.setTextColor(getResources().getColor(R.color.color_rooshi));
            tvHouseFilterPrice.setCompoundDrawables(null, null, drawableR, null);
        }


    }

    /**
     * Extras missing from the intent fall back to -1. roadStr becomes null when "roadStr" is
     * absent, since getStringExtra returns null then. Non-OK results change nothing and do not
     * notify.
     */
    public void onActivityResult(Intent intent, int resultCode) {
        if (resultCode == Activity.RESULT_OK) {
            estateIndex = intent.getIntExtra("estateIndex", -1);
            brokerIndex = intent.getIntExtra("brokerIndex", -1);
            styleSelectPos = intent.getIntExtra("styleSelectPos", -1);
            realestateLevelIndex = intent.getIntExtra("realestateLevelIndex", -1);
            roadStr = intent.getStringExtra("roadStr");
            onrefresh();
        }
    }

    public void setOnFilterFinish(OnFilterFinish onFilterFinish) {
        this.onFilterFinish = onFilterFinish;
    }

    public HouseFilterVo getFilterVo() {
        return filterVo;
    }

    /**
     * Replaces the data and relabels the tabs from the existing indices. Those indices must still
     * fit the new lists, because only the area lookups catch out-of-range errors.
     */
    public void setFilterVo(HouseFilterVo filterVo) {
        this.filterVo = filterVo;
        initText();
    }

    /**
     * Restores header texts from the committed indices. Called from another thread, the update is
     * posted to the UI thread.
     */
    public void initText() {
        if (Looper.getMainLooper() != Looper.myLooper()) {
            // Needs the activity stored by initData; the recursive call runs the rest of this
            // method on the main thread.
            activity.runOnUiThread(this::initText);
            return;
        }
        if (typeIndex != -1) {
            tvHouseFilterType.setText(filterVo.getHouseTypeList().get(typeIndex).getName());
            tvHouseFilterType.setTextColor(getResources().getColor(R.color.color_rooshi));
            Drawable drawableR = getResources().getDrawable(R.drawable.ic_nabla_green);
            drawableR.setBounds(0, 0, drawableR.getMinimumWidth(), drawableR.getMinimumHeight());
            tvHouseFilterType.setCompoundDrawables(null, null, drawableR, null);
        }
        // Only a complete three-level area choice is relabeled. A district picked without a child
        // keeps whatever text the tab already has.
        if (area1Index != -1 && area21Index != -1 && area31Index != -1) {
            // Out-of-range area indices for the current lists are caught and printed, leaving the
            // tab text unchanged.
            try {
                tvHouseFilterArea.setText(filterVo.getMayaCityAreaVo().getDistrictList().get(area21Index).getListBeans().get(area31Index).getName());
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (area1Index != -1 && area22Index != -1 && area32Index != -1) {
            try {
                tvHouseFilterArea.setText(filterVo.getSubwayInfoVo().getSubwayLineList().get(area22Index).getListBeans().get(area32Index).getName());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (acreageIndex != -1) {
            tvHouseFilterAcreage.setText(filterVo.getAcreageList().get(acreageIndex).getName());
        }
        if (zuPriceIndex != -1) {
            tvHouseFilterPrice.setText(filterVo.getPriceZuList().get(zuPriceIndex).getName());
        }
        // Checked after the rent price, so if both price indices were set the sale label wins.
        if (showPriceIndex != -1) {
            tvHouseFilterPrice.setText(filterVo.getPriceShouList().get(showPriceIndex).getName());
        }
    }

    /**
     * Copies selection fields from another FilterLayout. It does not copy the areaTemp* values,
     * filterVo, requestCode or the listener, and it does not touch any view; call initText or
     * setFilterVo afterwards to show the copied state.
     */
    public void initDefaultValue(FilterLayout filterLayout) {
        typeIndex = filterLayout.typeIndex;
        currentType = filterLayout.currentType;
        acreageIndex = filterLayout.acreageIndex;
        zuPriceIndex = filterLayout.zuPriceIndex;
        showPriceIndex = filterLayout.showPriceIndex;
        area1Index = filterLayout.area1Index;
        area21Index = filterLayout.area21Index;
        area22Index = filterLayout.area22Index;
        area31Index = filterLayout.area31Index;
        area32Index = filterLayout.area32Index;
        brokerIndex = filterLayout.brokerIndex;
        estateIndex = filterLayout.estateIndex;
        realestateLevelIndex = filterLayout.realestateLevelIndex;
        roadStr = filterLayout.roadStr;
        styleSelectPos = filterLayout.styleSelectPos;
        currentShowFilterType = filterLayout.currentShowFilterType;
    }

    /**
     * Each argument is a View visibility constant applied to a tab and its divider. Example:
     * setVisable(0, 0, View.GONE, 0, 0) hides the acreage tab and view3. The "all" tab has no
     * divider.
     */
    public void setVisable(int type, int area, int acreage, int price, int all) {
        tvHouseFilterType.setVisibility(type);
        view1.setVisibility(type);
        tvHouseFilterArea.setVisibility(area);
        view2.setVisibility(area);
        tvHouseFilterAcreage.setVisibility(acreage);
        view3.setVisibility(acreage);
        tvHouseFilterPrice.setVisibility(price);
        view4.setVisibility(price);
        tvHouseFilterAll.setVisibility(all);
    }

    /**
     * Selects a district by exact name and stops at the first match. area1Index is set to 0 even
     * when no name matches; in that case area21Index and the tab label keep their old values.
     */
    public void manualClickArea(String cityName) {
        area1Index = 0;
        for (int i = 0; i < filterVo.getMayaCityAreaVo().getDistrictList().size(); i++) {
            if (cityName.equals(filterVo.getMayaCityAreaVo().getDistrictList().get(i).getName())) {
                area21Index = i;
                tvHouseFilterArea.setText(filterVo.getMayaCityAreaVo().getDistrictList().get(i).getName());
                Drawable drawableR = getResources().getDrawable(R.drawable.ic_nabla_green);
                drawableR.setBounds(0, 0, drawableR.getMinimumWidth(), drawableR.getMinimumHeight());
                tvHouseFilterArea.setTextColor(getResources().getColor(R.color.color_rooshi));
                tvHouseFilterArea.setCompoundDrawables(null, null, drawableR, null);
                break;
            }
        }
        // The listener is told only when a street or a station was selected before, since clearing
        // it widens the filter. onFilterFinish must be set here, as there is no null check.
        if (area31Index != -1 || area32Index != -1) {
            area31Index = -1;
            area22Index = -1;
            area32Index = -1;
            onFilterFinish.onFinsish(this);
        }
    }

    /**
     * onFinsish receives the layout itself so the listener can read its public index fields.
     * onLayoutFinish fires once, at the end of initData.
     */
    public interface OnFilterFinish {
        void onFinsish(FilterLayout filterLayout);

        void onLayoutFinish();
    }


}
