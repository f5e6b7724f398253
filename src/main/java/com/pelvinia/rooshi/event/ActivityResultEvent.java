/*
 * Event object carrying an activity result's request code, result code and data Intent.
 */
package com.pelvinia.rooshi.event;

import android.content.Intent;

/**
 * 监听activity结果
 *
 */
public class ActivityResultEvent {

    private int requestCode;
    private Intent data;
    private int resultCode;


    public ActivityResultEvent() {
    }

    /**
     * The argument order is request code, data, result code, unlike onActivityResult's order of
     * request, result, data.
     */
    public ActivityResultEvent(int requestCode, Intent data,int resultCode) {
        this.requestCode = requestCode;
        this.data = data;
        this.resultCode = resultCode;
    }

    public Intent getData() {
        return data;
    }

    public int getResultCode() {
        return resultCode;
    }


    public int getRequestCode() {
        return requestCode;
    }


}
