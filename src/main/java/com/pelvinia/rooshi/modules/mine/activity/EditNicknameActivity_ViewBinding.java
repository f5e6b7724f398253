/*
 * Binds and releases EditNicknameActivity's name field. The constructor finds R.id.et_nickname in
 * the source view and stores it on the target, and unbind clears both that field and this object's
 * reference to the target.
 */
package com.pelvinia.rooshi.modules.mine.activity;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelvinia.rooshi.R;

/**
 * 修改姓名 activity
 */

public class EditNicknameActivity_ViewBinding implements Unbinder {

    private EditNicknameActivity target;


    public EditNicknameActivity_ViewBinding(EditNicknameActivity target, View source) {
        this.target = target;

        target.et_nickname = Utils.findRequiredViewAsType(source, R.id.et_nickname, "field 'et_nickname'", EditText.class);
    }

    @Override
    public void unbind() {
        EditNicknameActivity target = this.target;
        // A second unbind call throws, because the first call already set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.et_nickname = null;
    }
}
