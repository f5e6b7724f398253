/*
 * Shows the Mine tab. On view setup it reads the stored user JSON, parses it with Gson, and lets
 * updateUserView switch the screen between three states by showing or hiding entry rows: logged
 * out, an account whose type is "1", and any other account. Every tappable view shares one
 * onClick, which opens the matching activity or sends logged-out users to the login screen. Login,
 * logout and profile-edit notices arrive as EventMessage posts on the default EventBus, which is
 * registered in onCreate and dropped in onDestroy. The login and edit codes re-read the stored
 * JSON, and the logout code passes null.
 */
package com.pelvinia.rooshi.main.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.pelvinia.rooshi.R;
import com.pelvinia.rooshi.base.fragment.BaseFragment;
import com.pelvinia.rooshi.entity.UserEntity;
import com.pelvinia.rooshi.event.EventMessage;
import com.pelvinia.rooshi.main.MainActivity;
import com.pelvinia.rooshi.modules.login.activity.LoginActivity;
import com.pelvinia.rooshi.modules.login.activity.RegisterActivity;
import com.pelvinia.rooshi.modules.mine.activity.DelegateActivity;
import com.pelvinia.rooshi.modules.mine.activity.FavoriteActivity;
import com.pelvinia.rooshi.modules.mine.activity.FeedBackMineActivity;
import com.pelvinia.rooshi.modules.mine.activity.MineDownloadActivity;
import com.pelvinia.rooshi.modules.mine.activity.MineEarnestMoneyActivity;
import com.pelvinia.rooshi.modules.mine.activity.MineInfoActivity;
import com.pelvinia.rooshi.modules.mine.activity.MineSettingActivity;
import com.pelvinia.rooshi.modules.myorder.MyOrderActivity;
import com.pelvinia.rooshi.utils.ClickUtil;
import com.pelvinia.rooshi.utils.ImageLoader;
import com.pelvinia.rooshi.utils.LogUtils;
import com.pelvinia.rooshi.utils.SharedPrefs;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 功能：我的
 */
public class MineFragment extends BaseFragment implements View.OnClickListener {

    /**
     * Both message icons get the shared listener, but their cases in onClick do nothing.
     */
    private ImageView messageIcon1, messageIcon2;
    private Button loginButton, registerButton;
    private ImageView headImage;
    private TextView nameText;
    /**
     * favoriteLayout, feedbackLayout and settingLayout are never shown or hidden here, so they
     * keep the layout's own visibility. The other rows depend on login state and account type.
     */
    private LinearLayout entrustLayout, viewingLayout, downloadLayout,
            grabOrderLayout, favoriteLayout, transactionOrderLayout,
            earnestMoneyLayout, feedbackLayout, settingLayout, loginUnavailableLayout;
    private RelativeLayout loginAvailableLayout;
    /**
     * Hidden only when no user is known; updateUserView shows it for any non-null entity.
     */
    private LinearLayout middleLayout;

    /**
     * Takes no arguments; all state comes from shared preferences and events.
     */
    public static MineFragment newInstance() {
        return new MineFragment();
    }

    /**
     * Every view must be found before updateUserView and bindClickListeners run, since both
     * dereference these fields.
     */
    @Override
    protected void initView() {
        messageIcon1 = getViewById(R.id.iv_mine_message1);
        messageIcon2 = getViewById(R.id.iv_mine_message2);
        loginButton = getViewById(R.id.btn_mine_to_login);
        registerButton = getViewById(R.id.btn_mine_to_register);
        headImage = getViewById(R.id.iv_mine_head);
        nameText = getViewById(R.id.tv_mine_name);
        entrustLayout = getViewById(R.id.ll_mine_weituo);
        viewingLayout = getViewById(R.id.ll_mine_zhaofang);
        grabOrderLayout = getViewById(R.id.ll_mine_qiangdan);
        downloadLayout = getViewById(R.id.ll_mine_download);
        favoriteLayout = getViewById(R.id.ll_mine_shoucang);
        transactionOrderLayout = getViewById(R.id.ll_mine_order_jiaoyi);
        earnestMoneyLayout = getViewById(R.id.ll_mine_chengyijin);
        feedbackLayout = getViewById(R.id.ll_mine_fankui);
        settingLayout = getViewById(R.id.ll_mine_setting);
        loginUnavailableLayout = getViewById(R.id.ll_mine_login_unavailable);
        loginAvailableLayout = getViewById(R.id.rl_mine_login_available);
        middleLayout = getViewById(R.id.ll_mine_middle);

        String userJson = SharedPrefs.getInstance(getContext()).getString("user_info");
        // If this yields a null entity (Gson returns null for a null string), the logged-out
        // layout is shown. Unlike the event handlers, no "{}" default is used here.
        UserEntity entity = new Gson().fromJson(userJson, UserEntity.class);
        updateUserView(entity);

        bindClickListeners();
    }

    /**
     * Sets the visibility of every role-dependent row in one pass, so a later call fully
     * overwrites an earlier state. For example, calling with null after a type "1" login hides the
     * grab-order and transaction rows again and brings back entrust, viewing, earnest money and
     * download.
     */
    private void updateUserView(UserEntity entity) {
        if (entity == null) {
            loginUnavailableLayout.setVisibility(View.VISIBLE);
            loginAvailableLayout.setVisibility(View.GONE);

            entrustLayout.setVisibility(View.VISIBLE);//委托
            viewingLayout.setVisibility(View.VISIBLE);//找房
            earnestMoneyLayout.setVisibility(View.VISIBLE);//诚意金
            grabOrderLayout.setVisibility(View.GONE);//抢单
            downloadLayout.setVisibility(View.VISIBLE);//下载专区
            transactionOrderLayout.setVisibility(View.GONE);//交易订单
            middleLayout.setVisibility(View.GONE);
        } else {
            // getType() must be non-null for a non-null entity. Type "1" gets grab-order and
            // transaction-order rows instead of entrust, viewing, download and earnest money.
            if (entity.getType().equals("1")) {
                loginUnavailableLayout.setVisibility(View.GONE);
                loginAvailableLayout.setVisibility(View.VISIBLE);
                // The avatar loads from the entity's image URL, with the default drawable as
                // placeholder.
                ImageLoader.loadPlaceholderImage(getContext(), entity.getHeadportraitimg(),
                        headImage, R.drawable.icon_default_avater_with_white);
                nameText.setText(entity.getName());

                entrustLayout.setVisibility(View.GONE);//委托
                viewingLayout.setVisibility(View.GONE);//找房
                downloadLayout.setVisibility(View.GONE);
                earnestMoneyLayout.setVisibility(View.GONE);//诚意金
                grabOrderLayout.setVisibility(View.VISIBLE);//抢单
                transactionOrderLayout.setVisibility(View.VISIBLE);//交易订单
            } else {
                // Any other type shows the same rows as the logged-out state, plus the profile
                // block with avatar and name.
                loginUnavailableLayout.setVisibility(View.GONE);
                loginAvailableLayout.setVisibility(View.VISIBLE);
                ImageLoader.loadPlaceholderImage(getContext(), entity.getHeadportraitimg(),
                        headImage, R.drawable.icon_default_avater_with_white);
                nameText.setText(entity.getName());

                entrustLayout.setVisibility(View.VISIBLE);//委托
                downloadLayout.setVisibility(View.VISIBLE);
                viewingLayout.setVisibility(View.VISIBLE);//找房
                earnestMoneyLayout.setVisibility(View.VISIBLE);//诚意金
                grabOrderLayout.setVisibility(View.GONE);//抢单
                transactionOrderLayout.setVisibility(View.GONE);//交易订单
            }
            middleLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * One listener serves all views, and onClick tells them apart by id, so a view added here
     * needs a matching case or its taps do nothing.
     */
    private void bindClickListeners() {
        messageIcon1.setOnClickListener(this);
        messageIcon2.setOnClickListener(this);
        loginButton.setOnClickListener(this);
        registerButton.setOnClickListener(this);
        headImage.setOnClickListener(this);
        nameText.setOnClickListener(this);
        entrustLayout.setOnClickListener(this);
        viewingLayout.setOnClickListener(this);
        grabOrderLayout.setOnClickListener(this);
        favoriteLayout.setOnClickListener(this);
        transactionOrderLayout.setOnClickListener(this);
        earnestMoneyLayout.setOnClickListener(this);
        feedbackLayout.setOnClickListener(this);
        settingLayout.setOnClickListener(this);
        downloadLayout.setOnClickListener(this);
    }

    /**
     * Example: when logged out, a tap on the favorites row passes the ClickUtil gate, checkIsLogin
     * returns false, and LoginActivity starts with 1. When logged in, FavoriteActivity opens
     * instead.
     */
    @Override
    public void onClick(View v) {
        // Taps are dropped whenever ClickUtil.onClick() returns false.
        if (!ClickUtil.onClick()) {
            return;
        }
        // entries other than login, register and settings go to the login page when not logged in
        switch (v.getId()) {
            case R.id.iv_mine_message1:
                break;
            case R.id.iv_mine_message2:
                break;
            case R.id.btn_mine_to_login:
                LoginActivity.start(getActivity(), 1);
                break;
            case R.id.btn_mine_to_register:
                RegisterActivity.start(getActivity());
                break;
            case R.id.iv_mine_head:
                // The cast assumes the host is MainActivity; in any other activity it throws
                // ClassCastException.
                if (((MainActivity) getActivity()).checkIsLogin()) {
                    MineInfoActivity.start(getActivity());
                } else {
                    LoginActivity.start(getContext(), 1);
                }
                break;
            case R.id.tv_mine_name:
                if (((MainActivity) getActivity()).checkIsLogin()) {
                    MineInfoActivity.start(getActivity());
                } else {
                    LoginActivity.start(getContext(), 1);
                }
                break;
            case R.id.ll_mine_weituo:
                if (((MainActivity) getActivity()).checkIsLogin()) {
                    // The entrust and viewing rows open the same DelegateActivity and are told
                    // apart only by the argument: 1 here, 0 for viewing.
                    DelegateActivity.start(getActivity(), 1);
                } else {
                    LoginActivity.start(getContext(), 1);
                }
                break;
            case R.id.ll_mine_zhaofang:
                if (((MainActivity) getActivity()).checkIsLogin()) {
                    DelegateActivity.start(getActivity(), 0);
                } else {
                    LoginActivity.start(getContext(), 1);
                }
                break;
            case R.id.ll_mine_qiangdan:
                if (((MainActivity) getActivity()).checkIsLogin()) {
                    MyOrderActivity.start(getContext());
                } else {
                    LoginActivity.start(getContext(), 1);
                }
                break;
            case R.id.ll_mine_shoucang:
                if (((MainActivity) getActivity()).checkIsLogin()) {
                    FavoriteActivity.start(getContext());
                } else {
                    LoginActivity.start(getContext(), 1);
                }
                break;
            case R.id.ll_mine_order_jiaoyi:
                if (((MainActivity) getActivity()).checkIsLogin()) {
                    // The transaction-order and earnest-money rows share MineEarnestMoneyActivity,
                    // with 1 here and 0 for the earnest-money row.
                    MineEarnestMoneyActivity.start(getContext(), 1);
                } else {
                    LoginActivity.start(getContext(), 1);
                }
                break;
            case R.id.ll_mine_chengyijin:
                if (((MainActivity) getActivity()).checkIsLogin()) {
                    MineEarnestMoneyActivity.start(getContext(), 0);
                } else {
                    LoginActivity.start(getContext(), 1);
                }
                break;
            case R.id.ll_mine_fankui:
                if (((MainActivity) getActivity()).checkIsLogin()) {
                    // Feedback is launched with a plain Intent built from mContext rather than a
                    // start helper.
                    startActivity(new Intent(mContext, FeedBackMineActivity.class));
                } else {
                    LoginActivity.start(getContext(), 1);
                }
                break;
            case R.id.ll_mine_setting:
                MineSettingActivity.start(getContext());
                break;
            case R.id.ll_mine_download:
                if (((MainActivity) getActivity()).checkIsLogin()) {
                    MineDownloadActivity.start(getContext());
                } else {
                    LoginActivity.start(getContext(), 1);
                }
                break;
        }
    }

    /**
     * This tab loads nothing over the network; its content comes from stored user data and events.
     */
    @Override
    public void getHttpData() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Called before super.onCreate, so the layout is already set when BaseFragment's onCreate
        // runs.
        setContentView(R.layout.fragment_mine);
        super.onCreate(savedInstanceState);

        // Both @Subscribe methods take EventMessage, so every post reaches both and each one
        // filters on code. Registration lasts until onDestroy, so events arrive even while the tab
        // is hidden or paused.
        EventBus.getDefault().register(this);
    }

    // 3: logged in, 2: logged out
    @Subscribe
    public void onUserLogin(EventMessage msg) {
        // Code 3 re-reads user_info with "{}" as default, so a missing value still parses to a
        // non-null entity and a logged-in branch runs. Code 2 resets to the logged-out state, and
        // other codes are ignored. Handlers run on the posting thread (EventBus's default mode)
        // and touch views, so posts must come from the main thread.
        if (msg.code == 3) {
            String userJson = SharedPrefs.getInstance(getContext()).getStringWithDefault("user_info", "{}");
            UserEntity entity = new Gson().fromJson(userJson, UserEntity.class);

            loginUnavailableLayout.setVisibility(View.GONE);
            loginAvailableLayout.setVisibility(View.VISIBLE);
            updateUserView(entity);
        } else if (msg.code == 2) {
            updateUserView(null);
        }
    }

    // 9: user info edited
    @Subscribe
    public void onUserInfoEdit(EventMessage msg) {
        // Only code 9 is handled; it repeats the code-3 refresh so an edited name or avatar shows
        // at once.
        if (msg.code == 9) {
            String userJson = SharedPrefs.getInstance(getContext()).getStringWithDefault("user_info", "{}");
            UserEntity entity = new Gson().fromJson(userJson, UserEntity.class);
            loginUnavailableLayout.setVisibility(View.GONE);
            loginAvailableLayout.setVisibility(View.VISIBLE);
            updateUserView(entity);
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        // Only logs the change; nothing is refreshed when the tab is shown again, because the
        // events keep it current.
        super.onHiddenChanged(hidden);
        LogUtils.d(TAG, "--------------------------onHiddenChanged----" + hidden + "--------------------------");
    }

    @Override
    public void onResume() {
        // Logs only; no reload on resume.
        super.onResume();
        LogUtils.d(TAG, "--------------------------onResume--------------------------");
    }

    @Override
    public void onDestroy() {
        // Pairs with the register call in onCreate, so the bus stops delivering to, and holding,
        // the destroyed fragment.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
