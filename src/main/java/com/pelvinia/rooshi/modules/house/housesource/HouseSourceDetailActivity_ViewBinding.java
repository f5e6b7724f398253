/*
 * Wires the views of the house source detail screen into fields of a HouseSourceDetailActivity and
 * later clears them. The constructor looks up each view by resource id inside source and casts it
 * to the type of its field. unbind nulls the same fields so that the activity no longer holds its
 * views. The two methods must stay in step, because a field that is bound in the constructor but
 * not nulled in unbind keeps its view reachable after unbinding.
 */
package com.pelvinia.rooshi.modules.house.housesource;

import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.pelvinia.rooshi.R;
import com.pelvinia.rooshi.widget.TagsLayout;

import de.hdodenhof.circleimageview.CircleImageView;

public class HouseSourceDetailActivity_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until the first unbind; unbind uses null here to detect a
     * repeated call.
     */
    private HouseSourceDetailActivity target;

    /**
     * Each findRequiredViewAsType call throws, naming the field from its description string, when
     * the id is absent from source or the view found has another type, so all 22 views must exist
     * in the inflated layout.
     */
    public HouseSourceDetailActivity_ViewBinding(HouseSourceDetailActivity target, View source) {
        this.target = target;

        target.mBannerHouseDetailBanner = Utils.findRequiredViewAsType(source, R.id.banner_house_source_detail_banner, "field 'mBannerHouseDetailBanner'", ConvenientBanner.class);
        target.mToolbarHouseDetail = Utils.findRequiredViewAsType(source, R.id.toolbar_house_source_detail, "field 'mToolbarHouseDetail'", Toolbar.class);
        // The field name and the id differ in wording; the binding goes by the id, so renaming a
        // layout id means editing this call, not the field.
        target.mRvYouMayAlsoLike = Utils.findRequiredViewAsType(source, R.id.rv_house_source_you_may_also_like, "field 'mRvYouMayAlsoLike'", RecyclerView.class);
        target.mCollapsingToolbarHouseDetail = Utils.findRequiredViewAsType(source, R.id.collapsing_toolbar_house_source_detail, "field 'mCollapsingToolbarHouseDetail'", CollapsingToolbarLayout.class);
        target.rl_house_source_details_back = Utils.findRequiredViewAsType(source, R.id.rl_house_source_details_back, "field 'rl_house_source_details_back'", RelativeLayout.class);
        target.ll_house_source_details_broker = Utils.findRequiredViewAsType(source, R.id.ll_house_source_details_broker, "field 'll_house_source_details_broker'", LinearLayout.class);
        // Here the field says house_details while the id says house_source_details; only the id
        // matters for the lookup.
        target.appb_house_details = Utils.findRequiredViewAsType(source, R.id.appb_house_source_details, "field 'appb_house_details'", AppBarLayout.class);
        target.iv_house_details_back = Utils.findRequiredViewAsType(source, R.id.iv_house_source_details_back, "field 'iv_house_details_back'", ImageView.class);

        // These ids carry a house_detail prefix instead of house_source, yet they are resolved in
        // the same source view, so the layout inflated there must contain them as well.
        target.mTvHouseDetailHouseName = Utils.findRequiredViewAsType(source, R.id.tv_house_detail_house_name, "field 'mTvHouseDetailHouseName'", TextView.class);
        target.mTvHouseDetailHouseSite = Utils.findRequiredViewAsType(source, R.id.tv_house_detail_house_site, "field 'mTvHouseDetailHouseSite'", TextView.class);
        target.mTagHouseDetailHouseTag = Utils.findRequiredViewAsType(source, R.id.tag_house_detail_house_tag, "field 'mTagHouseDetailHouseTag'", TagsLayout.class);
        target.mTvHouseDetailHousePrice = Utils.findRequiredViewAsType(source, R.id.tv_house_detail_house_price, "field 'mTvHouseDetailHousePrice'", TextView.class);
        target.mBtnHouseDetailCalculator = Utils.findRequiredViewAsType(source, R.id.btn_house_detail_calculator, "field 'mBtnHouseDetailCalculator'", ImageButton.class);

        // The broker avatar is bound as a CircleImageView, so the layout must declare that exact
        // class or a subclass of it.
        target.mIvHouseDetailBrokerHead = Utils.findRequiredViewAsType(source, R.id.iv_house_detail_broker_head, "field 'mIvHouseDetailBrokerHead'", CircleImageView.class);
        target.mTvHouseDetailBrokerName = Utils.findRequiredViewAsType(source, R.id.tv_house_detail_broker_name, "field 'mTvHouseDetailBrokerName'", TextView.class);
        target.tv_steward_details_year = Utils.findRequiredViewAsType(source, R.id.tv_steward_details_year, "field 'tv_steward_details_year'", TextView.class);
        target.mTvHouseDetailBrokerInfo = Utils.findRequiredViewAsType(source, R.id.tv_house_detail_broker_info, "field 'mTvHouseDetailBrokerInfo'", TextView.class);
        target.mBtnHouseDetailBrokerPhone = Utils.findRequiredViewAsType(source, R.id.btn_house_detail_broker_phone, "field 'mBtnHouseDetailBrokerPhone'", ImageButton.class);
        target.mRvHouseDetailBrokers = Utils.findRequiredViewAsType(source, R.id.rv_house_detail_brokers, "field 'mRvHouseDetailBrokers'", RecyclerView.class);
        // The bottom bar is a LinearLayout; a different container type in the layout makes this
        // lookup throw.
        target.mLlHouseSourceBottom = Utils.findRequiredViewAsType(source, R.id.ll_house_source_bottom, "field 'mLlHouseSourceBottom'", LinearLayout.class);


        // Area and the tv_house_source_zx text are bound last but are required just like the
        // others.
        target.tv_house_detail_house_area = Utils.findRequiredViewAsType(source, R.id.tv_house_detail_house_area, "field 'tv_house_detail_house_area'", TextView.class);
        target.tv_house_source_zx = Utils.findRequiredViewAsType(source, R.id.tv_house_source_zx, "field 'tv_house_source_zx'", TextView.class);
    }

    @Override
    public void unbind() {
        // The field is copied to a local first so it can be cleared before the view fields are
        // nulled.
        HouseSourceDetailActivity target = this.target;
        // A second unbind throws here instead of silently running again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Every field set in the constructor is nulled here in the same grouping; adding a binding
        // above means adding its null here.
        target.mBannerHouseDetailBanner = null;
        target.mToolbarHouseDetail = null;
        target.mRvYouMayAlsoLike = null;
        target.mCollapsingToolbarHouseDetail = null;
        target.rl_house_source_details_back = null;
        target.ll_house_source_details_broker = null;
        target.appb_house_details = null;
        target.iv_house_details_back = null;

        target.mTvHouseDetailHouseName = null;
        target.mTvHouseDetailHouseSite = null;
        target.mTagHouseDetailHouseTag = null;
        target.mTvHouseDetailHousePrice = null;
        target.mBtnHouseDetailCalculator = null;

        target.mIvHouseDetailBrokerHead = null;
        target.mTvHouseDetailBrokerName = null;
        target.tv_steward_details_year = null;
        target.mTvHouseDetailBrokerInfo = null;
        target.mBtnHouseDetailBrokerPhone = null;

        target.mRvHouseDetailBrokers = null;

        target.mLlHouseSourceBottom = null;

        //当前房源的面积
        target.tv_house_detail_house_area = null;
        // Last of the 22 fields; after this the activity keeps no reference to any bound view.
        target.tv_house_source_zx = null;

    }
}
