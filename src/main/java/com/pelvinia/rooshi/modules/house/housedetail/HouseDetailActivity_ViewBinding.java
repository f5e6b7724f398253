/*
 * Binds HouseDetailActivity's eight view fields to views under a given root and later clears them.
 * The constructor looks up each id under source and assigns the result to the matching field; the
 * quoted field name is passed to Utils for the error it raises when a view is missing or has the
 * wrong type. unbind nulls every field and the stored target, and a second call throws
 * IllegalStateException.
 */
package com.pelvinia.rooshi.modules.house.housedetail;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.pelvinia.rooshi.R;
import com.pelvinia.rooshi.widget.sv.ObservableScrollView;

public class HouseDetailActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which uses it to detect a repeated call.
   */
  private HouseDetailActivity target;

  public HouseDetailActivity_ViewBinding(HouseDetailActivity target, View source) {
    this.target = target;

    target.mBannerHouseDetailBanner = Utils.findRequiredViewAsType(source, R.id.banner_house_detail_banner, "field 'mBannerHouseDetailBanner'", ConvenientBanner.class);
    target.mToolbarHouseDetail = Utils.findRequiredViewAsType(source, R.id.toolbar_house_detail, "field 'mToolbarHouseDetail'", Toolbar.class);
    target.mRvHouseDetailContent = Utils.findRequiredViewAsType(source, R.id.rv_house_detail_content, "field 'mRvHouseDetailContent'", RecyclerView.class);
    target.rl_house_details_back = Utils.findRequiredViewAsType(source, R.id.rl_house_details_back, "field 'rl_house_details_back'", RelativeLayout.class);
    target.iv_house_details_back = Utils.findRequiredViewAsType(source, R.id.iv_house_details_back, "field 'iv_house_details_back'", ImageView.class);
    target.nsv_house_details = Utils.findRequiredViewAsType(source, R.id.nsv_house_details, "field 'nsv_house_details'", ObservableScrollView.class);
    // view_title_line is declared as a plain View, so it is looked up without a type argument.
    target.view_title_line = Utils.findRequiredView(source, R.id.view_title_line, "field 'view_title_line'");
    target.tv_house_detail_house_name = Utils.findRequiredViewAsType(source, R.id.tv_house_detail_house_name, "field 'tv_house_detail_house_name'", TextView.class);
  }

  @Override
  public void unbind() {
    HouseDetailActivity target = this.target;
    // A second unbind fails loudly instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBannerHouseDetailBanner = null;
    target.mToolbarHouseDetail = null;
    target.mRvHouseDetailContent = null;
    target.rl_house_details_back = null;
    target.iv_house_details_back = null;
    target.nsv_house_details = null;
    target.view_title_line = null;
    target.tv_house_detail_house_name = null;
  }
}
