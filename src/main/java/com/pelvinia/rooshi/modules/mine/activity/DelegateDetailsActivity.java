/*
 * Shows an owner entrust detail page with a list of comments. onCreate sets the layout and title.
 * init attaches a BrokerCommentAdapter, backed by a new empty list, and a vertical
 * LinearLayoutManager to the bound RecyclerView. Nothing in this class adds rows to that list.
 */
package com.pelvinia.rooshi.modules.mine.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.pelvinia.rooshi.R;
import com.pelvinia.rooshi.base.BaseActivity;
import com.pelvinia.rooshi.entity.BrokerComment;
import com.pelvinia.rooshi.modules.home.adapter.BrokerCommentAdapter;

import java.util.ArrayList;

/**
 * 委托点评详情页
 */

public class DelegateDetailsActivity extends BaseActivity {

    /**
     * Assigned by DelegateDetailsActivity_ViewBinding; init needs it to be bound before it runs.
     */
    @BindView(R.id.rv_delegate_details_comment_list)
    RecyclerView rv_delegate_details_comment_list;

    @Override
    protected void init() {
        ArrayList<BrokerComment.BrokerReviewEntityListBean> data = new ArrayList<>();
        BrokerCommentAdapter commentAdapter = new BrokerCommentAdapter(data);
        rv_delegate_details_comment_list.setAdapter(commentAdapter);
        rv_delegate_details_comment_list.setLayoutManager(new LinearLayoutManager(this));

    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentViewWithDefaultTitle(R.layout.activity_delegate_details, "业主委托");
    }
}
