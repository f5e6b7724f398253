/*
 * Lets the user type feedback and submit it through ConfigApi.submitFeedback, showing the server's
 * reply as a toast and closing the screen once it arrives. onCreate creates the API client before
 * any click can use it and opens the login screen when no user entity is stored.
 */
package com.pelvinia.rooshi.modules.mine.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.pelvinia.rooshi.R;
import com.pelvinia.rooshi.api.ConfigApi;
import com.pelvinia.rooshi.base.BaseActivity;
import com.pelvinia.rooshi.httprequest.BaseObserver;
import com.pelvinia.rooshi.httprequest.RetrofitUtil;
import com.pelvinia.rooshi.modules.login.activity.LoginActivity;
import com.pelvinia.rooshi.utils.ToastUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class FeedBackMineActivity extends BaseActivity {


    @BindView(R.id.et_feedback)
    EditText etFeedback;
    @BindView(R.id.btn_feedback_ok)
    Button btnFeedbackOk;

    /**
     * Created in onCreate; onViewClicked relies on it being set.
     */
    ConfigApi feedBackApi;

    @Override
    protected void init() {

    }


    @OnClick(R.id.btn_feedback_ok)
    public void onViewClicked() {

        // Trimmed, so input made only of spaces counts as empty and is not sent.
        String feedbackStr = etFeedback.getText().toString().trim();

        if(TextUtils.isEmpty(feedbackStr)){
            ToastUtils.show(FeedBackMineActivity.this,"");
        }else{
            // The request runs on the IO scheduler and the reply is handled on the main thread,
            // where it can show a toast and finish the activity.
            feedBackApi.submitFeedback(feedbackStr,"")
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new BaseObserver<String>(this) {
                        @Override
                        public void onNext(String s) {
                            Log.e(TAG, "onNext: " +s );
                            ToastUtils.show(FeedBackMineActivity.this,s);
                            finish();
                        }
                    });
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentViewWithDefaultTitle(R.layout.activity_feed_back, "");
        feedBackApi = retrofit.create(ConfigApi.class);
        // Feedback requires a logged-in user
        if (RetrofitUtil.getUserEntity(this) == null) {
            LoginActivity.start(this,1);
        }
    }
}
