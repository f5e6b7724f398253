package com.pelvinia.rooshi.widget;

import android.app.Dialog;
import android.content.Context;
import android.widget.Button;
import android.widget.TextView;

/**
 * Title with left and right buttons; CustomDialog_ViewBinding fills the fields from the content
 * view set by whoever uses it.
 */
public class CustomDialog extends Dialog {

    TextView dialogTitle;
    Button dialogLeft;
    Button dialogRight;

    public CustomDialog(Context context) {
        super(context);
    }
}
