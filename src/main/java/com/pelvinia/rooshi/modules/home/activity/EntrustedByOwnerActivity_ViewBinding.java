/*
 * Fills and clears the view fields of EntrustedByOwnerActivity. The constructor looks up each of
 * the fourteen ids in the given root view with Utils.findRequiredViewAsType, which fails when a
 * view is absent or has another type. The quoted field name is used in that failure message.
 * unbind releases every field and may be called only once per binding.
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

/**
 * 业主委托ViewBinding
 */

public class EntrustedByOwnerActivity_ViewBinding implements Unbinder {
    /**
     * Activity whose fields this binding fills; set to null on unbind, which marks the binding as
     * cleared.
     */
    private EntrustedByOwnerActivity target;


    /**
     * Every lookup is required, so the layout passed in must contain all fourteen ids with the
     * matching widget types, or binding fails.
     */
    public EntrustedByOwnerActivity_ViewBinding(EntrustedByOwnerActivity target, View source) {
        this.target = target;

        target.rb_entrusted_chuzu = Utils.findRequiredViewAsType(source, R.id.rb_entrusted_chuzu, "field 'rb_entrusted_chuzu'", RadioButton.class);
        target.rb_entrusted_chushou = Utils.findRequiredViewAsType(source, R.id.rb_entrusted_chushou, "field 'rb_entrusted_chushou'", RadioButton.class);
        target.et_entrusted_name = Utils.findRequiredViewAsType(source, R.id.et_entrusted_name, "field 'et_entrusted_name'", EditText.class);
        target.et_entrusted_phone = Utils.findRequiredViewAsType(source, R.id.et_entrusted_phone, "field 'et_entrusted_phone'", EditText.class);
        target.rl_entrusted_area = Utils.findRequiredViewAsType(source, R.id.rl_entrusted_area, "field 'rl_entrusted_area'", RelativeLayout.class);
        target.tv_entrusted_area = Utils.findRequiredViewAsType(source, R.id.tv_entrusted_area, "field 'tv_entrusted_area'", TextView.class);
        target.rl_entrustedm_m2 = Utils.findRequiredViewAsType(source, R.id.rl_entrustedm_m2, "field 'rl_entrustedm_m2'", RelativeLayout.class);
        target.tv_entrustedm_m2 = Utils.findRequiredViewAsType(source, R.id.tv_entrustedm_m2, "field 'tv_entrustedm_m2'", TextView.class);
        target.et_entrusted_price = Utils.findRequiredViewAsType(source, R.id.et_entrusted_price, "field 'et_entrusted_price'", EditText.class);
        target.et_entrusted_lou_name = Utils.findRequiredViewAsType(source, R.id.et_entrusted_lou_name, "field 'et_entrusted_lou_name'", EditText.class);
        target.et_entrustedm_beizhu = Utils.findRequiredViewAsType(source, R.id.et_entrustedm_beizhu, "field 'et_entrustedm_beizhu'", EditText.class);
        target.btn_entrust_submit = Utils.findRequiredViewAsType(source, R.id.btn_entrust_submit, "field 'btn_entrust_submit'", Button.class);
        target.tv_price = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tv_price'", TextView.class);
        target.tv_ebo_price_type = Utils.findRequiredViewAsType(source, R.id.tv_ebo_price_type, "field 'tv_ebo_price_type'", TextView.class);
    }

    /**
     * A second call throws IllegalStateException, because target is nulled before the fields are
     * cleared. After this call the activity's view fields are all null, so any listener or
     * callback that still touches them would dereference null.
     */
    @Override
    public void unbind() {
        EntrustedByOwnerActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.rb_entrusted_chuzu = null;
        target.rb_entrusted_chushou = null;
        target.et_entrusted_name = null;
        target.et_entrusted_phone = null;
        target.rl_entrusted_area = null;
        target.tv_entrusted_area = null;
        target.rl_entrustedm_m2 = null;
        target.tv_entrustedm_m2 = null;
        target.et_entrusted_price = null;
        target.et_entrusted_lou_name = null;
        target.et_entrustedm_beizhu = null;
        target.btn_entrust_submit = null;
        target.tv_price = null;
        target.tv_ebo_price_type = null;
    }
}
