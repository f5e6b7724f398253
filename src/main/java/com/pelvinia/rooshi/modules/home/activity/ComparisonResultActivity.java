/*
 * Shows two houses side by side, one row per attribute, with a switch that hides the rows whose
 * two values match. A caller hands over the per-attribute comparison results and the house list
 * through start(), which stores them in static fields before launching the page. onCreate reads
 * them back and finishes at once when either is null. It then sets the layout, looks up every
 * view, attaches the switch listener and writes each value pair, in that order, because each later
 * step uses the fields that bindViews sets. Each row reads one keyed entry of the map: its two
 * values fill the texts, and its isSame() flag decides whether the row is hidden.
 */
package com.pelvinia.rooshi.modules.home.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import com.pelvinia.rooshi.R;
import com.pelvinia.rooshi.base.BaseActivity;
import com.pelvinia.rooshi.entity.HouseVo;
import com.pelvinia.rooshi.entity.RealComResult;
import com.pelvinia.rooshi.utils.ImageLoader;

import java.util.HashMap;
import java.util.List;

/**
 * 对比结果页面
 *
 */

public class ComparisonResultActivity extends BaseActivity{

    /**
     * Picture and name of the first and second house, filled from houseList entries 0 and 1 rather
     * than from the comparison map.
     */
    private ImageView houseImage1;
    private ImageView houseImage2;
    private TextView nameText1;
    private TextView nameText2;
    private Switch sameToggleSwitch;//屏蔽相同数据的开关

    /**
     * Most attributes have a title layout and a value layout that are shown or hidden together,
     * plus one text per house; the suffix 1 or 2 says which house a text belongs to.
     */
    private LinearLayout houseTitleLayout;
    private LinearLayout houseValueLayout;
    private TextView houseNoText1;// 房号
    private TextView houseNoText2;

    private LinearLayout roadTitleLayout;
    private LinearLayout roadValueLayout;
    private TextView roadText1;//道路
    private TextView roadText2;

    private LinearLayout acreageTitleLayout;
    private LinearLayout acreageValueLayout;
    private TextView acreageText1;//面积
    private TextView acreageText2;

    private LinearLayout decorationTitleLayout;
    private LinearLayout decorationValueLayout;
    private TextView decorationText1;//装修
    private TextView decorationText2;

    private LinearLayout yearTitleLayout;
    private LinearLayout yearValueLayout;
    private TextView yearText1;//年份
    private TextView yearText2;

    private LinearLayout structureTitleLayout;
    private LinearLayout structureValueLayout;
    private TextView structureText1;//结构
    private TextView structureText2;

    private LinearLayout floorTitleLayout;
    private LinearLayout floorValueLayout;
    private TextView floorText1;//楼层
    private TextView floorText2;

    private LinearLayout faceTitleLayout;
    private LinearLayout faceValueLayout;
    private TextView faceText1;//朝向
    private TextView faceText2;

    private LinearLayout rightTitleLayout;
    private LinearLayout rightValueLayout;
    private TextView rightText1;//产权
    private TextView rightText2;

    private LinearLayout parkingTitleLayout;
    private LinearLayout parkingValueLayout;
    private TextView parkingText1;//车位
    private TextView parkingText2;

    private LinearLayout schoolTitleLayout;
    private LinearLayout schoolValueLayout;
    private TextView schoolText1;//学校
    private TextView schoolText2;

    private LinearLayout matchTitleLayout;
    private LinearLayout matchValueLayout;
    private TextView matchText1;//配套
    private TextView matchText2;

    /**
     * Type and price have only a value layout, and both rows share one visibility decision in
     * hideSameRows.
     */
    private LinearLayout typeValueLayout;
    private TextView typeText1;//类型
    private TextView typeText2;

    private LinearLayout priceValueLayout;
    private TextView priceText1;//价格
    private TextView priceText2;

    /**
     * Set only by start() and read when the page builds its views. The launching Intent carries no
     * extras; without start() in this process the page closes.
     */
    private static HashMap<String,RealComResult> comparisonData;//要对比的数据
    /**
     * Entries 0 and 1 supply the images and names, so the list must hold at least two houses; both
     * statics keep their last values after the page closes.
     */
    private static List<HouseVo> houseList;//要对比的房源

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A page the system recreates after the process died has lost the data start() handed over.
        if (comparisonData == null || houseList == null) {
            finish();
            // Without this return the steps below would read the null statics.
            return;
        }
        // Views exist only after the layout is set, so bindViews must follow this call, and the
        // listener and the filling must follow bindViews because they use its fields.
        setContentViewWithDefaultTitle(R.layout.activity_comparison_result,"房源对比");
        bindViews();
        bindListeners();
        fillComparisonData();
    }

    /**
     * Left empty; all setup for this page happens in onCreate.
     */
    @Override
    protected void init() {

    }

    private void bindListeners(){
        // Set after bindViews so that sameToggleSwitch is not null; the listener is built from
        // this activity.
        sameToggleSwitch.setOnCheckedChangeListener(ComparisonResultCheckedChangeListener.create(this));
    }


    /**
     * 外部页面启动方法
     */
    public static void start(Context context, HashMap<String,RealComResult> data, List<HouseVo> list){
        // The data goes through statics rather than Intent extras, so the page reads these same
        // map and list objects, and a later call replaces both for any page created afterwards.
        comparisonData = data;
        houseList = list;
        Intent starter = new Intent(context, ComparisonResultActivity.class);
        context.startActivity(starter);
    }

    /**
     * Checked hides every row whose values match and unchecked shows all rows again; each toggle
     * recomputes visibility from comparisonData instead of remembering what it hid.
     */
    final void onSameToggled(CompoundButton buttonView, boolean isChecked){
        if (isChecked){
            hideSameRows();
        } else {
            showAllRows();
        }
    }

    /**
     * 显示所有行
     */
    private void showAllRows(){

        // Restores every row, including the type and price rows that have no title layout, undoing
        // any GONE set by hideSameRows.
        houseTitleLayout.setVisibility(View.VISIBLE);
        houseValueLayout.setVisibility(View.VISIBLE);

        roadTitleLayout.setVisibility(View.VISIBLE);
        roadValueLayout.setVisibility(View.VISIBLE);

        acreageTitleLayout.setVisibility(View.VISIBLE);
        acreageValueLayout.setVisibility(View.VISIBLE);

        decorationTitleLayout.setVisibility(View.VISIBLE);
        decorationValueLayout.setVisibility(View.VISIBLE);

        yearTitleLayout.setVisibility(View.VISIBLE);
        yearValueLayout.setVisibility(View.VISIBLE);

        structureTitleLayout.setVisibility(View.VISIBLE);
        structureValueLayout.setVisibility(View.VISIBLE);

        floorTitleLayout.setVisibility(View.VISIBLE);
        floorValueLayout.setVisibility(View.VISIBLE);

        faceTitleLayout.setVisibility(View.VISIBLE);
        faceValueLayout.setVisibility(View.VISIBLE);

        rightTitleLayout.setVisibility(View.VISIBLE);
        rightValueLayout.setVisibility(View.VISIBLE);

        parkingTitleLayout.setVisibility(View.VISIBLE);
        parkingValueLayout.setVisibility(View.VISIBLE);

        schoolTitleLayout.setVisibility(View.VISIBLE);
        schoolValueLayout.setVisibility(View.VISIBLE);

        matchTitleLayout.setVisibility(View.VISIBLE);
        matchValueLayout.setVisibility(View.VISIBLE);

        typeValueLayout.setVisibility(View.VISIBLE);
        priceValueLayout.setVisibility(View.VISIBLE);

    }

    /**
     *显示不相同部分
     */
    private void hideSameRows(){
        // Every key read in this method must be present in comparisonData, since a null entry
        // cannot answer isSame().
        boolean typeIsSame = comparisonData.get("type").isSame();//类型
        boolean priceIsSame = comparisonData.get("price").isSame();//价格
        // Type and price hide together only when price and pricetype both match; a difference in
        // either keeps both rows visible, e.g. equal prices with different price types stay shown.
        if (!priceIsSame || !comparisonData.get("pricetype").isSame()) {//如果价格和价格类型都相同，则不显示
            typeValueLayout.setVisibility(View.VISIBLE);
            priceValueLayout.setVisibility(View.VISIBLE);
        } else {
            typeValueLayout.setVisibility(View.GONE);
            priceValueLayout.setVisibility(View.GONE);
        }

        // Each remaining row follows one rule: matching values set both its title and value
        // layouts to GONE, otherwise both go back to VISIBLE, so turning the switch on again gives
        // the same result.
        boolean houseSame = comparisonData.get("houseno").isSame();//房号
        if (houseSame) {
            houseTitleLayout.setVisibility(View.GONE);
            houseValueLayout.setVisibility(View.GONE);
        } else {
            houseTitleLayout.setVisibility(View.VISIBLE);
            houseValueLayout.setVisibility(View.VISIBLE);
        }

        boolean roadSame = comparisonData.get("road").isSame();//道路
        if (roadSame) {
            roadTitleLayout.setVisibility(View.GONE);
            roadValueLayout.setVisibility(View.GONE);
        } else {
            roadTitleLayout.setVisibility(View.VISIBLE);
            roadValueLayout.setVisibility(View.VISIBLE);
        }

        boolean acreageSame = comparisonData.get("acreage").isSame();//面积
        if (acreageSame) {
            acreageTitleLayout.setVisibility(View.GONE);
            acreageValueLayout.setVisibility(View.GONE);
        } else {
            acreageTitleLayout.setVisibility(View.VISIBLE);
            acreageValueLayout.setVisibility(View.VISIBLE);
        }

        boolean decorationSame = comparisonData.get("decoration").isSame();//装修
        if (decorationSame) {
            decorationTitleLayout.setVisibility(View.GONE);
            decorationValueLayout.setVisibility(View.GONE);
        } else {
            decorationTitleLayout.setVisibility(View.VISIBLE);
            decorationValueLayout.setVisibility(View.VISIBLE);
        }

        // Several keys differ from the view names: year reads estAge, structure estFrame, right
        // estLandType, parking estPark and match housegift.
        boolean ageSame = comparisonData.get("estAge").isSame();//年份
        if (ageSame) {
            yearTitleLayout.setVisibility(View.GONE);
            yearValueLayout.setVisibility(View.GONE);
        } else {
            yearTitleLayout.setVisibility(View.VISIBLE);
            yearValueLayout.setVisibility(View.VISIBLE);
        }

        boolean structureSame = comparisonData.get("estFrame").isSame();//结构
        if (structureSame) {
            structureTitleLayout.setVisibility(View.GONE);
            structureValueLayout.setVisibility(View.GONE);
        } else {
            structureTitleLayout.setVisibility(View.VISIBLE);
            structureValueLayout.setVisibility(View.VISIBLE);
        }

        // The floor row depends on two entries and hides only when the current floor and the total
        // floors both match; 12 of 30 against 12 of 28 stays visible.
        boolean floorAtSame = comparisonData.get("floorat").isSame();//所在楼层
        if (floorAtSame && comparisonData.get("floorup").isSame()) {//总楼层
            floorTitleLayout.setVisibility(View.GONE);
            floorValueLayout.setVisibility(View.GONE);
        } else {
            floorTitleLayout.setVisibility(View.VISIBLE);
            floorValueLayout.setVisibility(View.VISIBLE);
        }

        boolean faceSame = comparisonData.get("face").isSame();//朝向
        if (faceSame) {
            faceTitleLayout.setVisibility(View.GONE);
            faceValueLayout.setVisibility(View.GONE);
        } else {
            faceTitleLayout.setVisibility(View.VISIBLE);
            faceValueLayout.setVisibility(View.VISIBLE);
        }

        boolean rightSame = comparisonData.get("estLandType").isSame();//产权
        if (rightSame) {
            rightTitleLayout.setVisibility(View.GONE);
            rightValueLayout.setVisibility(View.GONE);
        } else {
            rightTitleLayout.setVisibility(View.VISIBLE);
            rightValueLayout.setVisibility(View.VISIBLE);
        }

        boolean parkingSame = comparisonData.get("estPark").isSame();//车位
        if (parkingSame) {
            parkingTitleLayout.setVisibility(View.GONE);
            parkingValueLayout.setVisibility(View.GONE);
        } else {
            parkingTitleLayout.setVisibility(View.VISIBLE);
            parkingValueLayout.setVisibility(View.VISIBLE);
        }

        boolean schoolSame = comparisonData.get("school").isSame();//学校
        if (schoolSame) {
            schoolTitleLayout.setVisibility(View.GONE);
            schoolValueLayout.setVisibility(View.GONE);
        } else {
            schoolTitleLayout.setVisibility(View.VISIBLE);
            schoolValueLayout.setVisibility(View.VISIBLE);
        }

        boolean matchSame = comparisonData.get("housegift").isSame();//配套
        if (matchSame) {
            matchTitleLayout.setVisibility(View.GONE);
            matchValueLayout.setVisibility(View.GONE);
        } else {
            matchTitleLayout.setVisibility(View.VISIBLE);
            matchValueLayout.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Writes each pair through setText, so any null or empty value shows as "--"; unit suffixes
     * are added only to non-empty values, so an empty value still becomes "--" rather than a bare
     * unit.
     */
    private void fillComparisonData(){

        //类型
        setText(typeText1, comparisonData.get("type").getData1());
        setText(typeText2, comparisonData.get("type").getData2());
        //价格,
        String price1 = "";
        String priceType1 = "";
        // Price text is the price followed by its price type, and the type is added only when the
        // price itself is non-empty: "300" with "万" gives "300万", while an empty price with "万"
        // gives "", which setText shows as "--".
        if (!TextUtils.isEmpty(comparisonData.get("price").getData1())){
            price1 = comparisonData.get("price").getData1();
        }
        if (!TextUtils.isEmpty(comparisonData.get("price").getData1())
                && !TextUtils.isEmpty(comparisonData.get("pricetype").getData1())){
            priceType1 = comparisonData.get("pricetype").getData1();
        }
        price1 = price1+priceType1;
        setText(priceText1, price1);

        // Same rule for the second house, reading getData2 of both the price and pricetype
        // entries.
        String price2 = "";
        String priceType2 = "";
        if (!TextUtils.isEmpty(comparisonData.get("price").getData2())){
            price2 = comparisonData.get("price").getData2();
        }
        if (!TextUtils.isEmpty(comparisonData.get("price").getData2())
                && !TextUtils.isEmpty(comparisonData.get("pricetype").getData2())){
            priceType2 = comparisonData.get("pricetype").getData2();
        }
        price2 = price2+priceType2;
        setText(priceText2, price2);
        //图片、标题、房号、道路、面积、装修、年份、
        ImageLoader.loadImageSized(this, houseList.get(0).getImages(),houseImage1,R.drawable.default_img);
        ImageLoader.loadImageSized(this, houseList.get(1).getImages(),houseImage2,R.drawable.default_img);
        // Names come straight from each HouseVo and also fall back to "--" when empty.
        setText(nameText1,houseList.get(0).getName());
        setText(nameText2,houseList.get(1).getName());
        setText(houseNoText1, comparisonData.get("houseno").getData1());
        setText(houseNoText2, comparisonData.get("houseno").getData2());
        setText(roadText1, comparisonData.get("road").getData1());
        setText(roadText2, comparisonData.get("road").getData2());
        // An area of "89" shows as "89㎡"; an empty one stays empty and shows as "--".
        String acreage1 = "";
        if (!TextUtils.isEmpty(comparisonData.get("acreage").getData1())){
            acreage1 = comparisonData.get("acreage").getData1()+ "㎡";
        }
        setText(acreageText1, acreage1);
        String acreage2 = "";
        if (!TextUtils.isEmpty(comparisonData.get("acreage").getData2())){
            acreage2 = comparisonData.get("acreage").getData2()+ "㎡";
        }
        setText(acreageText2, acreage2);
        setText(decorationText1, comparisonData.get("decoration").getData1());
        setText(decorationText2, comparisonData.get("decoration").getData2());
        // The value gets 年 appended only when non-empty, so "15" becomes "15年" and an empty value
        // still shows as "--".
        String ageYear1 = "";
        if (!TextUtils.isEmpty(comparisonData.get("estAge").getData1())){
            ageYear1 = comparisonData.get("estAge").getData1() + "年";
        }
        setText(yearText1, ageYear1);
        String ageYear2 = "";
        if (!TextUtils.isEmpty(comparisonData.get("estAge").getData2())){
            ageYear2 = comparisonData.get("estAge").getData2() + "年";
        }
        setText(yearText2, ageYear2);

        //结构、楼层、朝向、产权、车位、学校、配套、
        setText(structureText1, comparisonData.get("estFrame").getData1());
        setText(structureText2, comparisonData.get("estFrame").getData2());
        // Floor text joins the current floor and total floors as "a/总高b层", with "--" in either
        // part when it is null or empty: "12" and "30" give "12/总高30层", only "12" gives "12/--",
        // and neither gives "--/--". The result is never empty, so the fallback in setText does
        // not apply here.
        String floorat1 = comparisonData.get("floorat").getData1() != null && !"".equals(comparisonData.get("floorat").getData1()) ? comparisonData.get("floorat").getData1() : "--";
        String floorup1 = (comparisonData.get("floorup").getData1() != null && !"".equals(comparisonData.get("floorup").getData1())) ? "总高"+comparisonData.get("floorup").getData1()+"层" : "--";
        String floor1 = floorat1+"/"+floorup1;
        String floorat2 = comparisonData.get("floorat").getData2() != null && !"".equals(comparisonData.get("floorat").getData2()) ? comparisonData.get("floorat").getData2() : "--";
        String floorup2 = (comparisonData.get("floorup").getData2() != null && !"".equals(comparisonData.get("floorup").getData2())) ? "总高"+comparisonData.get("floorup").getData2()+"层" : "--";
        String floor2 = floorat2+"/"+floorup2;
        setText(floorText1, floor1);
        setText(floorText2, floor2);
        setText(faceText1, comparisonData.get("face").getData1());
        setText(faceText2, comparisonData.get("face").getData2());
        setText(rightText1, comparisonData.get("estLandType").getData1());
        setText(rightText2, comparisonData.get("estLandType").getData2());
        setText(parkingText1, comparisonData.get("estPark").getData1());
        setText(parkingText2, comparisonData.get("estPark").getData2());
        setText(schoolText1, comparisonData.get("school").getData1());
        setText(schoolText2, comparisonData.get("school").getData2());
        setText(matchText1, comparisonData.get("housegift").getData1());
        setText(matchText2, comparisonData.get("housegift").getData2());
    }

    @Override
    public void setText(TextView textView, String text) {
        if (textView == null){
            return;
        }
        textView.setText(text == null || "".equals(text) ? "--" : text);
    }

    /**
     * Looks up every view by id in the layout set in onCreate, so it must run after
     * setContentViewWithDefaultTitle.
     */
    private void bindViews(){
        houseImage1 = (ImageView) this.findViewById(R.id.iv_com_result_img1);
        houseImage2 = (ImageView) findViewById(R.id.iv_com_result_img2);
        nameText1 = (TextView) findViewById(R.id.tv_com_result_name1);
        nameText2 = (TextView) findViewById(R.id.tv_com_result_name2);
        sameToggleSwitch = (Switch) findViewById(R.id.switch_com_result_close_same);

        houseTitleLayout = (LinearLayout) findViewById(R.id.ll_com_result_house_title);
        houseValueLayout = (LinearLayout) findViewById(R.id.ll_com_result_house_value);
        houseNoText1 = (TextView) findViewById(R.id.tv_com_result_houseno1);
        houseNoText2 = (TextView) findViewById(R.id.tv_com_result_houseno2);

        roadTitleLayout = (LinearLayout) findViewById(R.id.ll_com_result_road_title);
        roadValueLayout = (LinearLayout) findViewById(R.id.ll_com_result_road_value);
        roadText1 = (TextView) findViewById(R.id.tv_com_result_road1);
        roadText2 = (TextView) findViewById(R.id.tv_com_result_road2);

        acreageTitleLayout = (LinearLayout) findViewById(R.id.ll_com_result_acreage_title);
        acreageValueLayout = (LinearLayout) findViewById(R.id.ll_com_result_acreage_value);
        acreageText1 = (TextView) findViewById(R.id.tv_com_result_acreage1);
        acreageText2 = (TextView) findViewById(R.id.tv_com_result_acreage2);

        decorationTitleLayout = (LinearLayout) findViewById(R.id.ll_com_result_decoration_title);
        decorationValueLayout = (LinearLayout) findViewById(R.id.ll_com_result_decoration_value);
        decorationText1 = (TextView) findViewById(R.id.tv_com_result_decoration1);
        decorationText2 = (TextView) findViewById(R.id.tv_com_result_decoration2);

        yearTitleLayout = (LinearLayout) findViewById(R.id.ll_com_result_year_title);
        yearValueLayout = (LinearLayout) findViewById(R.id.ll_com_result_year_value);
        yearText1 = (TextView) findViewById(R.id.tv_com_result_year1);
        yearText2 = (TextView) findViewById(R.id.tv_com_result_year2);

        structureTitleLayout = (LinearLayout) findViewById(R.id.ll_com_result_structure_title);
        structureValueLayout = (LinearLayout) findViewById(R.id.ll_com_result_structure_value);
        structureText1 = (TextView) findViewById(R.id.tv_com_result_structure1);
        structureText2 = (TextView) findViewById(R.id.tv_com_result_structure2);

        floorTitleLayout = (LinearLayout) findViewById(R.id.ll_com_result_floor_title);
        floorValueLayout = (LinearLayout) findViewById(R.id.ll_com_result_floor_value);
        floorText1 = (TextView) findViewById(R.id.tv_com_result_floor1);
        floorText2 = (TextView) findViewById(R.id.tv_com_result_floor2);

        faceTitleLayout = (LinearLayout) findViewById(R.id.ll_com_result_face_title);
        faceValueLayout = (LinearLayout) findViewById(R.id.ll_com_result_face_value);
        faceText1 = (TextView) findViewById(R.id.tv_com_result_face1);
        faceText2 = (TextView) findViewById(R.id.tv_com_result_face2);

        rightTitleLayout = (LinearLayout) findViewById(R.id.ll_com_result_right_title);
        rightValueLayout = (LinearLayout) findViewById(R.id.ll_com_result_right_value);
        rightText1 = (TextView) findViewById(R.id.tv_com_result_right1);
        rightText2 = (TextView) findViewById(R.id.tv_com_result_right2);

        parkingTitleLayout = (LinearLayout) findViewById(R.id.ll_com_result_parkingspace_title);
        parkingValueLayout = (LinearLayout) findViewById(R.id.ll_com_result_parkingspace_value);
        parkingText1 = (TextView) findViewById(R.id.tv_com_result_parkingspace1);
        parkingText2 = (TextView) findViewById(R.id.tv_com_result_parkingspace2);

        schoolTitleLayout = (LinearLayout) findViewById(R.id.ll_com_result_school_title);
        schoolValueLayout = (LinearLayout) findViewById(R.id.ll_com_result_school_value);
        schoolText1 = (TextView) findViewById(R.id.tv_com_result_school);
        schoolText2 = (TextView) findViewById(R.id.tv_com_result_schoo2);

        matchTitleLayout = (LinearLayout) findViewById(R.id.ll_com_result_match_title);
        matchValueLayout = (LinearLayout) findViewById(R.id.ll_com_result_match_value);
        matchText1 = (TextView) findViewById(R.id.tv_com_result_match1);
        matchText2 = (TextView) findViewById(R.id.tv_com_result_match2);

        // Only value layouts are fetched for type and price, matching the fields declared for
        // them.
        typeValueLayout = (LinearLayout) findViewById(R.id.ll_com_result_type_value);
        typeText1 = (TextView) findViewById(R.id.tv_com_result_type1);
        typeText2 = (TextView) findViewById(R.id.tv_com_result_type2);

        priceValueLayout = (LinearLayout) findViewById(R.id.ll_com_result_price_value);
        priceText1 = (TextView) findViewById(R.id.tv_com_result_price1);
        priceText2 = (TextView) findViewById(R.id.tv_com_result_price2);
    }
}
