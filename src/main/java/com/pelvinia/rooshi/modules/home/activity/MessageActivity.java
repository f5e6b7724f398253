package com.pelvinia.rooshi.modules.home.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.easeui.adapter.EaseConversationAdapter;
import com.hyphenate.easeui.widget.EaseConversationList;
import com.pelvinia.rooshi.R;
import com.pelvinia.rooshi.api.ConfigApi;
import com.pelvinia.rooshi.api.UserApi;
import com.pelvinia.rooshi.base.BaseActivity;
import com.pelvinia.rooshi.entity.MessageVo;
import com.pelvinia.rooshi.entity.UserEntity;
import com.pelvinia.rooshi.event.ConversationReadEvent;
import com.pelvinia.rooshi.event.ListRefreshEvent;
import com.pelvinia.rooshi.event.MessageGetEvent;
import com.pelvinia.rooshi.event.MessageReadEvent;
import com.pelvinia.rooshi.event.MessageReceiveEvent;
import com.pelvinia.rooshi.httprequest.BaseObserver;
import com.pelvinia.rooshi.httprequest.RetrofitUtil;
import com.pelvinia.rooshi.utils.ClickUtil;
import com.pelvinia.rooshi.widget.BadgeView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Shows the latest system message, an unread badge and the chat conversation list.
 */
public class MessageActivity extends BaseActivity {

	UserApi userService;
	private LinearLayout systemMessageLayout;
	private TextView systemTipView;
	private EaseConversationList conversationList;
	private ConfigApi messageService;
	private BadgeView badgeView;
	private int badgeCount;


	private void setupListeners() {
		systemMessageLayout.setOnClickListener(this::onSystemMessageClick);
	}


	/**
	 * If starting from the given context throws, the start is retried as a new task; the "point"
	 * extra is the first badge count.
	 */
	public static void start(Context context, int point) {
		try {
			Intent starter = new Intent(context, MessageActivity.class);
			starter.putExtra("point", point);
			context.startActivity(starter);
		} catch (Exception e) {
			Intent starter = new Intent(context, MessageActivity.class);
			starter.putExtra("point", point);
			starter.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			context.startActivity(starter);
		}

	}

	final void onSystemMessageClick(View view) {
		if (!ClickUtil.onClick()) {
			return;
		}
		MessageListActivity.start(this);
	}



	/**
	 * Asks for page 1 with size 1 only to show the newest title as a preview.
	 */
	private void loadLatestMessage() {
		checkIsLogin();
		messageService = retrofit.create(ConfigApi.class);
		// This call assumes userEntity is set; the result of checkIsLogin() is ignored here.
		messageService.listMessages(1, 1, userEntity.getUserid() + "", 10001)
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new BaseObserver(this) {
					@Override
					public void onNext(Object o) {
						handleMessages((List<MessageVo>) o);
					}

					public void handleMessages(List<MessageVo> messageVos) {
						if (messageVos != null && messageVos.size() > 0) {
							systemTipView.setVisibility(View.VISIBLE);
							setText(systemTipView, messageVos.get(0).getMessagetitle());
						} else {
							// The tip line stays visible either way; a placeholder is shown when
							// the list is empty or null.
							systemTipView.setVisibility(View.VISIBLE);
							setText(systemTipView, "有什么新消息，我肯定第一时间通知您");
						}
					}
				});
	}

	// 会话条目点击不做处理
	static void onConversationItemClick(AdapterView<?> parent, View view, int position, long id) {
	}

	private void setupConversationList() {
		// 加载所有会话
		EMClient.getInstance().chatManager().loadAllConversations();
		// 获取所有会话
		Map<String, EMConversation> conversations = EMClient.getInstance().chatManager().getAllConversations();

		conversationList.setOnItemDetailsClik(new EaseConversationAdapter.OnItemDetailsClik() {
			@Override
			public void onClick(int position) {
				showLoading();
				if (userService == null) {
					userService = RetrofitUtil.getInstance(MessageActivity.this).create(UserApi.class);
				}
				// The conversation id is parsed as a numeric user id; an id that is not numeric
				// throws NumberFormatException.
				userService.getUserDetail(Long.parseLong(conversationList.getItem(position).conversationId()))
						.subscribeOn(Schedulers.io())
						.observeOn(AndroidSchedulers.mainThread())
						.subscribe(new BaseObserver(MessageActivity.this) {
							@Override
							public void onNext(Object o) {
								handleUser((UserEntity) o);
							}

							public void handleUser(UserEntity user) {
								 // Messages are marked read only after the user detail arrives;
								 // the event tells other screens to update their unread counts.
								 conversationList.getItem(position).markAllMessagesAsRead();
								//发布会话已读事件
								EventBus.getDefault().post(new ConversationReadEvent());

								ChatActivity.start(MessageActivity.this, user.getName(), user.getUserid() + "", null);
							}
						});

			}
		});
		// The conversations are copied out of the map in its key order; no sorting is applied
		// here.
		List<EMConversation> emConversations = new ArrayList<>();
		for (String key : conversations.keySet()) {
			emConversations.add(conversations.get(key));
		}
		conversationList.init(emConversations);
		conversationList.refresh();


		// Item clicks are set to a no-op; only the details click above opens a chat.
		conversationList.setOnItemClickListener(MessageActivity::onConversationItemClick);

	}


	private void bindViews() {
		systemMessageLayout = findViewById(R.id.ll_message_sys);
		systemTipView = findViewById(R.id.tv_message_sys_tip);
		conversationList = findViewById(R.id.list);
		badgeView = findViewById(R.id.bv_home_message_count);
		// The badge is always shown at first, even when the count is 0; the count handlers below
		// hide it at 0.
		badgeView.setVisibility(View.VISIBLE);
		badgeView.setBadgeCount(badgeCount);
	}


	@Override
	protected void init() {

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentViewWithDefaultTitle(R.layout.activity_message, "消息");

		badgeCount = getIntent().getIntExtra("point", 0);
		bindViews();
		setupListeners();
		// The EventBus is set up before the list and the request, so refresh events that arrive
		// while they load are not lost.
		initEventBus();
		setupConversationList();
		loadLatestMessage();
	}


	@Subscribe
	public void onListRefresh(ListRefreshEvent listRefreshEvent) {
		conversationList.refresh();
	}

	@Subscribe
	public void onMessageGet(MessageGetEvent messageGetEvent) {
		conversationList.refresh();
	}


	//当系统消息阅读之后
	@Subscribe
	public void onMessageRead(MessageReadEvent messageReadEvent) {
		if (checkIsLogin()) {
			// messageService is only assigned in loadLatestMessage(), so an event delivered before
			// that call would find it null.
			messageService.getMessageCount()
					.subscribeOn(Schedulers.io())
					.observeOn(AndroidSchedulers.mainThread())
					.subscribe(new BaseObserver(this) {
						@Override
						public void onNext(Object o) {
							handleMessageCount((Integer) o);
						}

						public void handleMessageCount(Integer count) {
							badgeCount = count;
							// A count of 0 hides the badge instead of showing "0".
							if (badgeCount == 0) {
								badgeView.setVisibility(View.GONE);
							} else {
								badgeView.setVisibility(View.VISIBLE);
								badgeView.setBadgeCount(badgeCount);
							}
						}
					});
		}
	}

	@Subscribe
	public void onMessageRead(MessageReceiveEvent messageReceiveEvent) {
		if (checkIsLogin()) {
			messageService.getMessageCount()
					.subscribeOn(Schedulers.io())
					.observeOn(AndroidSchedulers.mainThread())
					.subscribe(new BaseObserver(this) {
						@Override
						public void onNext(Object o) {
							handleMessageCount((Integer) o);
						}

						public void handleMessageCount(Integer count) {
							badgeCount = count;
							if (badgeCount == 0) {
								badgeView.setVisibility(View.GONE);
							} else {
								badgeView.setVisibility(View.VISIBLE);
								badgeView.setBadgeCount(badgeCount);
							}
						}
					});
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
	}
}
