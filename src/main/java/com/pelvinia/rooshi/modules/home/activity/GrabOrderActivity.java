/*
 * Shows a paged list of grab orders from EntrustApi.listGrabOrders. Tapping a row opens its
 * details, and the row button grabs the order. Swipe, scrolling to the end and two EventBus events
 * reload the list: swipe and both events go through refresh(), which resets page to 1, while
 * loadMore() advances page, and both then call loadOrders(). The refreshing and loadingMore flags
 * are shared state that tells the response handler whether to replace the list or append to it. A
 * successful grab drops the row locally, and GrabOrderDetailsActivity posts GrabOrderRefreshEvent
 * after its own grab so this list reloads.
 */
package com.pelvinia.rooshi.modules.home.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.pelvinia.rooshi.R;
import com.pelvinia.rooshi.api.EntrustApi;
import com.pelvinia.rooshi.base.BaseActivity;
import com.pelvinia.rooshi.entity.EntrustEvent;
import com.pelvinia.rooshi.entity.GrabOrderVo;
import com.pelvinia.rooshi.event.GrabOrderRefreshEvent;
import com.pelvinia.rooshi.httprequest.ApiException;
import com.pelvinia.rooshi.httprequest.BaseObserver;
import com.pelvinia.rooshi.modules.home.adapter.GrabOrderAdapter;
import com.pelvinia.rooshi.utils.ToastUtils;
import com.pelvinia.rooshi.utils.TokenInvalidDialogUtil;
import com.pelvinia.rooshi.widget.EmptyErrorView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import retrofit2.adapter.rxjava2.HttpException;

public class GrabOrderActivity extends BaseActivity
{
	/**
	 * Page number starting at 1 that is sent to listGrabOrders; refresh() resets it to 1 and
	 * loadMore() advances it before each request.
	 */
	private int page = 1;//页码
	private int pageSize = 10;//每页数量

	/**
	 * Starts true because init() shows the spinner and loads the first page, so the first response
	 * is handled as a refresh that replaces the list.
	 */
	private boolean refreshing = true;
	private boolean loadingMore = false;

	GrabOrderAdapter adapter;
	@BindView(R.id.rv_order)
	RecyclerView rv_grab_order;

	private LinearLayoutManager layoutManager;
	@BindView(R.id.srl_rob_list)
	SwipeRefreshLayout srl_rob_list;
	@BindView(R.id.eev_rob_list)
	EmptyErrorView eev_rob_list;

	EntrustApi api;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentViewWithDefaultTitle(R.layout.activity_grab_order, "抢单");
		// Registers for GrabOrderRefreshEvent and EntrustEvent; both handlers below only call
		// refresh().
		EventBus.getDefault().register(this);
	}

	@Override
	protected void init()
	{

		adapter = new GrabOrderAdapter(this, new ArrayList<GrabOrderVo>());
		adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener()
		{
			@Override
			public void onItemChildClick(BaseQuickAdapter adapter, View view, int postion)
			{
				if(view.getId() == R.id.btn_orb_order_item_ok)
				{
					grabOrder(postion);
				}
			}
		});
		adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener()
		{
			@Override
			public void onItemClick(BaseQuickAdapter adapter, View view, int position)
			{
				// Types "0" and "1" open the detail screen in mode 0 and every other type opens it
				// in mode 1; the id is passed so the detail screen can fetch that entrust.
				String grabOrderType = ((GrabOrderVo) GrabOrderActivity.this.adapter.getData().get(position)).getType();
				String id = ((GrabOrderVo) GrabOrderActivity.this.adapter.getData().get(position)).getId();
				int orderType;
				if(grabOrderType.equals("0") || grabOrderType.equals("1"))
				{
					orderType = 0;//业主委托
				}
				else
				{
					orderType = 1;//找写字间
				}
				GrabOrderDetailsActivity.start(GrabOrderActivity.this,orderType,id);
			}
		});
		rv_grab_order.setAdapter(adapter);
		layoutManager = new LinearLayoutManager(mContext);
		rv_grab_order.setLayoutManager(layoutManager);
		adapter.setOnLoadMoreListener(this::loadMore);
		srl_rob_list.setOnRefreshListener(this::onRefresh);
		// The spinner is turned on by hand because the first load is not started by a swipe, and
		// showOrders only turns it off when refreshing is true.
		srl_rob_list.setRefreshing(true);
		loadOrders();
	}

	@Subscribe
	public void toRefresh(GrabOrderRefreshEvent event)
	{
		refresh();
	}


	final void onRefresh()
	{
		refresh();
	}

	final void loadMore()
	{
		loadingMore = true;
		// The page is advanced before the request, so loadOrders asks for the page after the rows
		// already shown.
		page += 1;
		loadOrders();
	}

	public void refresh()
	{
		page = 1;
		refreshing = true;
		loadOrders();
	}

	/**
	 * 抢单列表
	 */
	private void loadOrders()
	{

		api = retrofit.create(EntrustApi.class);

		api.listGrabOrders(page, pageSize)
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new BaseObserver<Object>(this)
				{
					@Override
					public void onError(Throwable e)
					{
						super.onError(e);
						e.printStackTrace();
						// Both flags are checked, so whichever load failed has its footer or
						// spinner stopped; the flags are cleared and a failed page is stepped back.
						if(loadingMore)
						{
							loadingMore = false;
							page -= 1;
							adapter.loadMoreComplete();
						}
						if(refreshing)
						{
							refreshing = false;
							srl_rob_list.setRefreshing(false);
						}

						// Only connection failures and unknown-host failures show the error view
						// as type 1; any other failure leaves the current list on screen.
						if(e instanceof ConnectException)
						{
							eev_rob_list.setVisibility(View.VISIBLE);
							eev_rob_list.setType(1);

						}
						if(e instanceof UnknownHostException)
						{
							eev_rob_list.setVisibility(View.VISIBLE);
							eev_rob_list.setType(1);

						}

					}

					void showOrders(List<GrabOrderVo> orders)
					{
						eev_rob_list.setVisibility(View.GONE);

						// A refresh replaces every row; a null or empty result also shows the
						// empty view as type 3.
						if(refreshing)
						{
							if(orders == null || orders.size() == 0)
							{
								eev_rob_list.setType(3);
								eev_rob_list.setVisibility(View.VISIBLE);

							}
							refreshing = false;
							srl_rob_list.setRefreshing(false);
							adapter.getData().clear();
							adapter.setNewData(orders);
							adapter.notifyDataSetChanged();
						}
						if(loadingMore)
						{
							loadingMore = false;
							// A full page means more rows may exist, so the footer is reset for
							// another load; a shorter page ends paging. With pageSize 10, a reply
							// of 7 rows calls loadMoreEnd, and no further load-more calls follow.
							if(orders != null && orders.size() >= pageSize)
							{
								adapter.loadMoreComplete();
							}
							else
							{
								adapter.loadMoreEnd();
							}
							if(orders != null)
							{
								adapter.addData(orders);
							}
						}
					}

					@Override
					public void onNext(Object t)
					{
						showOrders((List<GrabOrderVo>) t);
					}
				});
	}

	public static void start(Context context)
	{
		// Tries a plain launch first. If that throws, as it does on Android for a non-Activity
		// context without FLAG_ACTIVITY_NEW_TASK, it retries with that flag so the screen opens in
		// a new task.
		Intent intent;
		try
		{
			intent = new Intent(context, GrabOrderActivity.class);
			context.startActivity(intent);
		}
		catch(Exception e)
		{
			intent = new Intent(context, GrabOrderActivity.class);
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			context.startActivity(intent);
		}
	}

	/**
	 * Sends the grab for the order at the given row and, on success, removes that row locally
	 * instead of reloading the page. The order is captured when the button is pressed and its
	 * current row is looked up when the reply arrives.
	 */
	private void grabOrder(final int position)
	{
		api = retrofit.create(EntrustApi.class);
		final GrabOrderVo item = (GrabOrderVo) adapter.getData().get(position);
		api.submitGrabOrder(item.getId())
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new BaseObserver<Object>(this)
				{
					@Override
					public void onNext(Object o)
					{
						ToastUtils.show("抢单成功");
						int index = adapter.getData().indexOf(item);
						if(index < 0)
						{
							return;
						}
						adapter.getData().remove(index);
						// When the last row is removed, a full notifyDataSetChanged is used
						// instead of a single-item removal.
						if(adapter.getData().size() == 0)
						{
							adapter.notifyDataSetChanged();
						}
						else
						{
							adapter.notifyItemRemoved(index);
						}
					}

					@Override
					public void onError(Throwable e)
					{
						// Every failure is handled here without calling super.onError. The order
						// of checks matters: SocketTimeoutException is an IOException, so it has
						// to be tested before the general IOException branch to get its own
						// message.
						e.printStackTrace();
						if(e instanceof HttpException)
						{
							ToastUtils.showError(GrabOrderActivity.this, "服务暂不可用");
							return;
						}
						if(e instanceof SocketTimeoutException)
						{
							ToastUtils.showError(GrabOrderActivity.this, "请求超时");
							return;
						}
						if(e instanceof IOException)
						{
							ToastUtils.showError(GrabOrderActivity.this, "连接失败");
							return;
						}
						if(e instanceof ApiException)
						{
							// Code "101" hands off to TokenInvalidDialogUtil. Code "505" shows the
							// server message in a dialog whose confirm button removes the row. Any
							// other code only toasts the message.
							switch(((ApiException) e).getErrorCode())
							{
								case "-100":
									ToastUtils.showError(GrabOrderActivity.this, "网络连接错误");
									break;
								case "101":
									TokenInvalidDialogUtil.showDialog(GrabOrderActivity.this);
									break;
								default:
									try
									{
										if(e instanceof ApiException)
										{
											if(((ApiException) e).getErrorCode() != null)
											{
												if(((ApiException) e).getErrorCode().equals("505"))
												{
													new AlertDialog.Builder(GrabOrderActivity.this).setPositiveButton("确定", new DialogInterface.OnClickListener()
													{
														@Override
														public void onClick(DialogInterface dialog, int which)
														{
															int index = adapter.getData().indexOf(item);
															if(index < 0)
															{
																return;
															}
															adapter.getData().remove(index);
															if(adapter.getData().size() == 0)
															{
																adapter.notifyDataSetChanged();
															}
															else
															{
																adapter.notifyItemRemoved(index);
															}
														}
													}).setMessage(e.getMessage()).show();
												}
												else
												{
													ToastUtils.show(GrabOrderActivity.this, e.getMessage());
												}
											}
										}
									}
									catch(Exception e1)
									{
										e1.printStackTrace();
									}
							}
							return;
						}
						if(e != null)
						{
							e.printStackTrace();
						}
					}
				});
	}

	@Subscribe
	public void onRefreshFromJpush(EntrustEvent event)
	{
		refresh();
	}
}
