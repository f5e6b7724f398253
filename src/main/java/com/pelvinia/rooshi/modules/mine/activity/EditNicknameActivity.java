/*
 * Edits a name and hands it back to the calling activity. onCreate fills the field from the "name"
 * extra when one is present and shows a black "完成" title button. A tap that ClickUtil.onClick lets
 * through rejects an empty field with a toast. Otherwise it returns RESULT_OK with the text under
 * the same "name" key and finishes.
 */
package com.pelvinia.rooshi.modules.mine.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;

import com.pelvinia.rooshi.R;
import com.pelvinia.rooshi.base.BaseActivity;
import com.pelvinia.rooshi.utils.ClickUtil;
import com.pelvinia.rooshi.utils.ToastUtils;

/**
 * 修改姓名 activity
 */
public class EditNicknameActivity extends BaseActivity {

    @BindView(R.id.et_nickname)
    EditText et_nickname;
    /**
     * Overwritten in onCreate by the intent extra, which may be null.
     */
    private String nickname = "";

    @Override
    protected void init() {

    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentViewWithDefaultTitle(R.layout.activity_edit_nickname, "修改姓名");

        mTvTitleRight.setVisibility(View.VISIBLE);
        mTvTitleRight.setTextColor(Color.BLACK);
        mTvTitleRight.setText("完成");

        nickname = getIntent().getStringExtra("name");
        // The null check leaves the field empty when the caller sent no name.
        if(nickname != null){
            et_nickname.setText(nickname);
        }
        mTvTitleRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When ClickUtil.onClick returns false, the tap is dropped before any check.
                if(!ClickUtil.onClick()){
                    return;
                }
                //完成
                if (et_nickname.getText().toString().equals("")) {
                    ToastUtils.show(EditNicknameActivity.this, "请输入姓名");
                    return;
                }
                String name = et_nickname.getText().toString();
                Log.e(TAG, "onClick: 获得的"+name );
                Intent i = new Intent();
                // The result uses the same "name" key the caller used for the input extra.
                i.putExtra("name", name);
                //setResult --- 向上一个activity返回数据
                EditNicknameActivity.this.setResult(RESULT_OK, i);
                finish();
            }
        });
    }

}
