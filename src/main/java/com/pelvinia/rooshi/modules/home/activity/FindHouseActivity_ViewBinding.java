/*
 * Connects each view field of FindHouseActivity to the view with the matching id under a given
 * root, cast to the field's declared type. Unbinding clears those fields and the stored target,
 * and a second unbind call fails.
 */
package com.pelvinia.rooshi.modules.home.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelvinia.rooshi.R;

public class FindHouseActivity_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and nulled by unbind, which uses it to detect a repeated call.
     */
    private FindHouseActivity target;

    /**
     * Each lookup searches under source for the id and casts the result to the given class. The
     * quoted field name is only used to describe the failure when the view is missing or has
     * another type.
     */
    public FindHouseActivity_ViewBinding(FindHouseActivity target, View source) {
        this.target = target;

        target.rb_findhouse_qiuzu = Utils.findRequiredViewAsType(source, R.id.rb_findhouse_qiuzu, "field 'rb_findhouse_qiuzu'", RadioButton.class);
        target.rb_findhouse_qiugou = Utils.findRequiredViewAsType(source, R.id.rb_findhouse_qiugou, "field 'rb_findhouse_qiugou'", RadioButton.class);
        target.et_find_house_name = Utils.findRequiredViewAsType(source, R.id.et_find_house_name, "field 'et_find_house_name'", EditText.class);
        target.et_find_house_phone = Utils.findRequiredViewAsType(source, R.id.et_find_house_phone, "field 'et_find_house_phone'", EditText.class);
        target.rl_find_house_area = Utils.findRequiredViewAsType(source, R.id.rl_find_house_area, "field 'rl_find_house_area'", RelativeLayout.class);
        target.tv_find_house_area = Utils.findRequiredViewAsType(source, R.id.tv_find_house_area, "field 'tv_find_house_area'", TextView.class);
        target.tv_price_tip = Utils.findRequiredViewAsType(source, R.id.tv_price_tip, "field 'tv_price_tip'", TextView.class);
        target.rl_find_housem_m2 = Utils.findRequiredViewAsType(source, R.id.rl_find_housem_m2, "field 'rl_find_housem_m2'", RelativeLayout.class);
        target.tv_find_housem_m2 = Utils.findRequiredViewAsType(source, R.id.tv_find_housem_m2, "field 'tv_find_housem_m2'", TextView.class);
        target.rl_find_housem_price = Utils.findRequiredViewAsType(source, R.id.rl_find_housem_price, "field 'rl_find_housem_price'", RelativeLayout.class);
        target.tv_find_housem_price = Utils.findRequiredViewAsType(source, R.id.tv_find_housem_price, "field 'tv_find_housem_price'", TextView.class);
        target.et_find_housem_beizhu = Utils.findRequiredViewAsType(source, R.id.et_find_housem_beizhu, "field 'et_find_housem_beizhu'", EditText.class);
        target.btn_find_house_submit = Utils.findRequiredViewAsType(source, R.id.btn_find_house_submit, "field 'btn_find_house_submit'", Button.class);
    }

    @Override
    public void unbind() {
        FindHouseActivity target = this.target;
        // Because target is nulled just below, any second call reaches this throw.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Every bound field is set to null so the activity holds no references to the views after
        // unbinding.
        target.rb_findhouse_qiuzu = null;
        target.rb_findhouse_qiugou = null;
        target.et_find_house_name = null;
        target.et_find_house_phone = null;
        target.rl_find_house_area = null;
        target.tv_find_house_area = null;
        target.tv_price_tip = null;
        target.rl_find_housem_m2 = null;
        target.tv_find_housem_m2 = null;
        target.rl_find_housem_price = null;
        target.tv_find_housem_price = null;
        target.et_find_housem_beizhu = null;
        target.btn_find_house_submit = null;
    }
}
