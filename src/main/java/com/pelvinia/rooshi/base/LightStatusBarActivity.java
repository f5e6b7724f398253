/*
 * Applies StatusBarUtils.setLightStatusBar right after the base activity's onCreate, for every
 * subclass, including H5Activity.
 */
package com.pelvinia.rooshi.base;

import android.os.Bundle;

import com.pelvinia.rooshi.utils.StatusBarUtils;

/**
 * 描述：状态栏文字浅色，比如登录注册界面
 */
public abstract class LightStatusBarActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        StatusBarUtils.setLightStatusBar(this);
    }
}
