/*
 * Lets the user give a star rating, write a review, and post it. start packs parentId, brokerId
 * and type into the intent, and onCreate reads them back. findViews wires the right-hand title
 * button and a live character counter. On tap, submitComment truncates the rating to an int and
 * rejects empty text. It then sends rating, content and the three ids through
 * BrokerApi.submitReview. On success it shows a toast, finishes, and posts ListRefreshEvent2 so
 * that subscribers such as DelegateActivity reload.
 */
package com.pelvinia.rooshi.modules.mine.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.pelvinia.rooshi.R;
import com.pelvinia.rooshi.api.BrokerApi;
import com.pelvinia.rooshi.base.BaseActivity;
import com.pelvinia.rooshi.event.ListRefreshEvent2;
import com.pelvinia.rooshi.httprequest.BaseObserver;
import com.pelvinia.rooshi.utils.ToastUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import me.zhanghai.android.materialratingbar.MaterialRatingBar;

import org.greenrobot.eventbus.EventBus;

/**
 * 编辑点评
 */

public class CommentAddActivity extends BaseActivity {
    /**
     * 评论父id
     */
    private String parentId;


    /**
     * 经纪人id
     */
    private String brokerId;
    /**
     * 评论类型
     */
    private String commentType;
    /**
     * Read only at submit time; changing the stars does not trigger a request.
     */
    private MaterialRatingBar ratingBar;
    private TextView ratingLabel;
    private View topDivider;
    private EditText contentEdit;
    private View bottomDivider;
    /**
     * Created anew from retrofit on each submit.
     */
    BrokerApi commentApi;
    private TextView lengthText;

    @Override
    protected void init() {

    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentViewWithDefaultTitle(R.layout.activity_comment_add, "发表评价");
        // getStringExtra returns null for an absent key; such nulls are passed unchanged to
        // submitReview.
        parentId = getIntent().getStringExtra("parentId");
        brokerId = getIntent().getStringExtra("brokerId");
        commentType = getIntent().getStringExtra("type");
        findViews();
    }

    private void findViews() {
        ratingBar = (MaterialRatingBar) findViewById(R.id.library_tinted_normal_ratingbar);
        ratingLabel = (TextView) findViewById(R.id.textView11);
        topDivider = findViewById(R.id.view8);
        contentEdit = (EditText) findViewById(R.id.editText);
        bottomDivider = findViewById(R.id.view9);
        // The title text view and its frame both route to handleClick, so a tap on either one
        // submits.
        setRightTitle("发表");
        mTvTitleRight.setOnClickListener(this::handleClick);
        fm_title_right.setOnClickListener(this::handleClick);
        mTvTitleRight.setTextColor(getResources().getColor(R.color.color_rooshi));
        lengthText = (TextView) findViewById(R.id.tv_comment_length);
        contentEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Shows the current length against 50; for example, 12 typed characters display
                // "12/50".
                lengthText.setText(s.length()+"/50");
            }
        });
    }

    /**
     * These extra keys must match the ones read back in onCreate.
     */
    public static void start(Context context, String parentId, String brokerId, String type) {
        Intent intent = new Intent(context, CommentAddActivity.class);
        intent.putExtra("parentId", parentId);
        intent.putExtra("brokerId", brokerId);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

    /**
     * Only the two title ids submit; any other id is ignored.
     */
    final void handleClick(View v) {
        switch (v.getId()) {
            case R.id.fm_title_right:
            case R.id.tv_title_right:
                submitComment();
                break;
        }
    }

    /**
     * 评论
     */
    private void submitComment() {
        // Float.intValue truncates toward zero, so a 3.5 star rating is sent as 3.
        int rating = new Float(ratingBar.getRating()).intValue();
        String content = contentEdit.getText().toString();
        // TextUtils.isEmpty is true only for null or zero length, so text made only of spaces
        // still passes.
        if (TextUtils.isEmpty(content)) {
            ToastUtils.show("请输入评价内容");
            return;
        }
        showLoading("提交中");
        commentApi = retrofit.create(BrokerApi.class);
        // The rating is sent as a string, for example 3 becomes "3".
        commentApi.submitReview(rating + "", content, parentId, brokerId, commentType)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<Object>(this) {
                    @Override
                    public void onNext(Object o) {
                        ToastUtils.show("评价成功");
                        finish();
                        // Posted after finish; EventBus still delivers the event to every
                        // registered subscriber.
                        EventBus.getDefault().post(new ListRefreshEvent2());
                    }
                });

    }
}
