/*
 * Shows the logged-in user's system messages one page at a time, with pull-to-refresh and
 * load-more. refresh and loadMore set the page number and a mode flag, then call loadMessages. Its
 * response handler uses those flags to decide whether to replace or append the rows and how to end
 * the spinner. Tapping a message marks it read on screen and on the server, then opens its content
 * in H5Activity. EventBus links the read count elsewhere: a MessageReceiveEvent reloads page 1,
 * and loads and read marks post MessageReadEvent.
 */
package com.pelvinia.rooshi.modules.home.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.pelvinia.rooshi.R;
import com.pelvinia.rooshi.api.ConfigApi;
import com.pelvinia.rooshi.base.BaseActivity;
import com.pelvinia.rooshi.base.H5Activity;
import com.pelvinia.rooshi.entity.MessageVo;
import com.pelvinia.rooshi.event.MessageReadEvent;
import com.pelvinia.rooshi.event.MessageReceiveEvent;
import com.pelvinia.rooshi.httprequest.BaseObserver;
import com.pelvinia.rooshi.modules.home.adapter.MessageListAdapter;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class MessageListActivity extends BaseActivity {

	private RecyclerView recyclerView;
	private List<MessageVo> messages;
	private MessageListAdapter adapter;
	private SwipeRefreshLayout refreshLayout;
	private ConfigApi messageService;
	/**
	 * Page numbers start at 1. loadMore increments the page before its request, and a failed
	 * load-more steps it back.
	 */
	private int page = 1;
	private int pageSize = 10;
	/**
	 * Starts true so the first load from onCreate takes the replace path and stops the refresh
	 * indicator.
	 */
	private boolean refreshing = true;
	private boolean loadingMore = false;

	private void setupListeners() {
		adapter.setOnItemClickListener(this::onMessageClick);
		adapter.setOnLoadMoreListener(this::loadMore);
		refreshLayout.setOnRefreshListener(this::refresh);
	}

	/**
	 * If starting from the given context throws, for example when it is not an Activity, the
	 * launch is retried with FLAG_ACTIVITY_NEW_TASK.
	 */
	public static void start(Context context) {
		try {
			Intent starter = new Intent(context, MessageListActivity.class);
			context.startActivity(starter);
		} catch (Exception e) {
			Intent starter = new Intent(context, MessageListActivity.class);
			starter.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			context.startActivity(starter);
		}

	}

	/**
	 * The row is set to status 1 and redrawn before the server call, so it shows as read without
	 * waiting for the response.
	 */
	final void onMessageClick(BaseQuickAdapter adapter, View view, int position) {
		((MessageVo) this.adapter.getData().get(position)).setStatus(1);
		this.adapter.notifyItemChanged(position);
		markMessageRead(((MessageVo) this.adapter.getData().get(position)).getMessageid());
		H5Activity.start(this, ((MessageVo) adapter.getData().get(position)).getMessagecontent(), ((MessageVo) adapter.getData().get(position)).getMessagetitle(), 1);
	}

	/**
	 * The response body is ignored. A successful call only posts MessageReadEvent so that
	 * listeners can update their unread badge.
	 */
	private void markMessageRead(Long messageid) {
		messageService = retrofit.create(ConfigApi.class);
		messageService.getMessageDetail(messageid)
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new BaseObserver(this) {
					@Override
					public void onNext(Object o) {

						//发布通知红点更新
						EventBus.getDefault().post(new MessageReadEvent());
					}
				});
	}

	/**
	 * Requests the current page and pageSize for the logged-in user. The caller must set page and
	 * refreshing or loadingMore first, since the response handler reads them.
	 */
	private void loadMessages() {
		checkIsLogin();
		messageService = retrofit.create(ConfigApi.class);
		messageService.listMessages(page, pageSize, userEntity.getUserid() + "", 10001)
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new BaseObserver(this) {
					@Override
					public void onNext(Object o) {
						handleMessages((List<MessageVo>) o);
					}

					public void handleMessages(List<MessageVo> messageVos) {
						//发布通知红点更新
						EventBus.getDefault().post(new MessageReadEvent());
						messages = messageVos;
						// An empty or null page ends the list and clears both flags without
						// changing the rows, so an empty refresh keeps the old messages.
						if (messages == null || messages.size() == 0) {
							adapter.loadMoreEnd();
							refreshLayout.setRefreshing(false);
							refreshing = false;
							loadingMore = false;
							return;
						}

						// On a refresh the adapter's data is cleared and replaced with this page.
						if (refreshing) {
							refreshing = false;
							refreshLayout.setRefreshing(false);
							adapter.getData().clear();
							adapter.setNewData(messages);
							adapter.notifyDataSetChanged();
						}

						if (loadingMore) {
							loadingMore = false;
							// A short page is the last one: 7 of 10 calls loadMoreEnd, while a
							// full 10 calls loadMoreComplete so another load-more can fire.
							if (messages.size() < pageSize) {
								adapter.loadMoreEnd();
							} else {
								adapter.loadMoreComplete();
							}
							adapter.addData(messages);
						}
					}

					@Override
					public void onError(Throwable e) {
						super.onError(e);
						e.printStackTrace();
						// On error, a failed load-more steps page back, so the next load-more asks
						// for the same page again.
						if (loadingMore) {
							loadingMore = false;
							--page;
							adapter.loadMoreComplete();
						}
						if (refreshing) {
							refreshing = false;
							refreshLayout.setRefreshing(false);
						}
					}

				});
	}

	private void initViews() {
		recyclerView = findViewById(R.id.rv_message_list);
		adapter = new MessageListAdapter(new ArrayList<MessageVo>());
		recyclerView.setAdapter(adapter);
		recyclerView.setLayoutManager(new LinearLayoutManager(this));
		refreshLayout = findViewById(R.id.srl_messagelist);
	}

	/**
	 * Resets to page 1 so the response replaces the list instead of appending to it.
	 */
	final void refresh() {
		page = 1;
		refreshing = true;
		loadMessages();
	}

	final void loadMore() {
		loadingMore = true;
		++page;
		loadMessages();
	}

	/**
	 * Left empty; the views, listeners and first load are set up in onCreate.
	 */
	@Override
	protected void init() {

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Views must exist before setupListeners attaches to them, and the event bus is registered
		// before the first load.
		setContentViewWithDefaultTitle(R.layout.activity_message_list, "系统消息");
		initViews();
		setupListeners();
		initEventBus();
		showLoading("加载中");
		loadMessages();

	}

	/**
	 * A newly received message shows the refresh indicator and reloads from page 1, replacing the
	 * current list.
	 */
	@Subscribe
	public void onMessageRecive(MessageReceiveEvent messageReceiveEvent) {
		refreshLayout.setRefreshing(true);
		page = 1;
		refreshing = true;
		loadMessages();
	}


}
