/*
 * A non-cancelable dialog in the LoadingDialogStyle theme that shows one changeable message line.
 * Because setCancelable(false) stops the back key from closing it, callers must dismiss it
 * themselves.
 */
package com.pelvinia.rooshi.dialog;

import android.app.Dialog;
import android.content.Context;
import android.widget.TextView;

import com.pelvinia.rooshi.R;

public class LoadingDialog extends Dialog {

    private TextView messageView;

    public LoadingDialog(Context context){
        super(context, R.style.LoadingDialogStyle);
        setContentView(R.layout.dialog_loading);
        messageView = (TextView) findViewById(R.id.tv_dialog_loading_message);
        setCancelable(false);
    }

    public void setMessage(CharSequence text){
        messageView.setText(text);
    }
}
