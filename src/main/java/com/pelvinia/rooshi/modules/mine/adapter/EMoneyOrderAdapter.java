/*
 * Shows a list of orders in layout_emoney_list_item rows and runs each row's action. convert hands
 * every order to bindItem, which fills the house, price and status views and, by the order's
 * status string, puts one of the small listener classes on the action button. Those listeners call
 * back into goToComment, payOrder or one of the three delete methods with the order captured at
 * bind time. Pay and delete requests run on the io scheduler and report on the main thread. There
 * the adapter's data list is changed and the affected row is found again by indexOf.
 */
package com.pelvinia.rooshi.modules.mine.adapter;

import android.app.Activity;
import android.app.AlertDialog;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelvinia.rooshi.R;
import com.pelvinia.rooshi.api.HouseApi;
import com.pelvinia.rooshi.base.BaseActivity;
import com.pelvinia.rooshi.entity.EMoneyOrderVo;
import com.pelvinia.rooshi.httprequest.BaseObserver;
import com.pelvinia.rooshi.modules.common.activity.PayActivity;
import com.pelvinia.rooshi.modules.mine.activity.CommentAddActivity;
import com.pelvinia.rooshi.utils.ClickUtil;
import com.pelvinia.rooshi.utils.ImageLoader;
import com.pelvinia.rooshi.utils.ToastUtils;
import com.pelvinia.rooshi.widget.TagsLayout;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class EMoneyOrderAdapter extends BaseQuickAdapter<EMoneyOrderVo, BaseViewHolder> {
    /**
     * Must be a BaseActivity, because the pay and delete paths cast it to reach showLoading and
     * retrofit; any other Activity makes those clicks throw ClassCastException. It is also the
     * context for image loading and for starting the comment and pay screens.
     */
    private Activity activity;
    /**
     * When false, bindItem hides the action button on every row, whatever the status.
     */
    private boolean showButton = true;

    /**
     * data becomes the list that getData() returns and that the delete callbacks remove from; show
     * is stored as showButton.
     */
    public EMoneyOrderAdapter(List<EMoneyOrderVo> data, Activity activity, boolean show) {
        super(R.layout.layout_emoney_list_item, data);
        this.activity = activity;
        showButton = show;
    }

    /**
     * BaseQuickAdapter calls this for each row it binds; it only delegates, so all view logic is
     * in bindItem.
     */
    @Override
    protected void convert(BaseViewHolder helper, EMoneyOrderVo item) {
        bindItem(helper, (EMoneyOrderVo) item);
    }




    void goToComment(EMoneyOrderVo order, View v){
        // A false result from ClickUtil.onClick() drops the click, so nothing is shown or started;
        // every action method below starts with the same check.
        if (!ClickUtil.onClick()) {
            return;
        }
        // Without a broker entity there is no user id to pass on, so a toast is shown and the
        // comment screen is not opened.
        if(order.getHouseBrokerUserEntity() == null){
            ToastUtils.showToast("该订单无经纪人信息");
            return;
        }
        // The broker's user id is turned into a String by concatenation. The order id and the
        // fixed "1" are passed as they are.
        CommentAddActivity.start(activity, order.getId(), order.getHouseBrokerUserEntity().getUserid()+"","1");
    }


    final void deleteOrder(EMoneyOrderVo order, BaseViewHolder baseViewHolder, View view1){
        if (!ClickUtil.onClick()) {
            return;
        }
        // Nothing is sent until the positive button is pressed. The negative button only dismisses
        // the dialog and leaves the list unchanged.
        new AlertDialog.Builder(mContext).setMessage("您是否确认删除订单").setTitle("提示")
                .setPositiveButton("确认", (dialog1, which) -> {
                    ((BaseActivity)activity).showLoading();
                    ((BaseActivity) activity).retrofit.create(HouseApi.class).deleteOrder(order.getId())
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new BaseObserver<Object>(activity) {
                                @Override
                                public void onNext(Object o) {
                                    ToastUtils.showToast("删除成功");
                                    // The position is looked up from the order when the response
                                    // arrives, so the row removed is the one that was confirmed.
                                    int pos = getData().indexOf(order);
                                    // indexOf returns -1 when the order is no longer in the list.
                                    // The toast still shows, but no row is touched.
                                    if (pos < 0) {
                                        return;
                                    }
                                    getData().remove(pos);
                                    // Example: with three rows, deleting index 1 leaves two and
                                    // calls notifyItemRemoved(1). Deleting the only row leaves an
                                    // empty list, so the whole adapter is refreshed instead.
                                    if(getData().size() == 0){
                                        notifyDataSetChanged();
                                    }else{
                                        notifyItemRemoved(pos);
                                    }
                                }
                            });
                }).setNegativeButton("取消", (dialog1, which) -> {
            dialog1.dismiss();
        }).show();
    }

    /**
     * Same confirm-then-delete flow as deleteOrder, reached from the status "5" button. This
     * includes rows that payOrder's error path switched to status "5".
     */
    final void confirmDeleteOrder(EMoneyOrderVo order, BaseViewHolder baseViewHolder, View view1){
        if (!ClickUtil.onClick()) {
            return;
        }
        new AlertDialog.Builder(mContext).setMessage("您是否确认删除订单").setTitle("提示")
                .setPositiveButton("确认", (dialog1, which) -> {
                    ((BaseActivity)activity).showLoading();
                    ((BaseActivity) activity).retrofit.create(HouseApi.class).deleteOrder(order.getId())
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new BaseObserver<Object>(activity) {
                                @Override
                                public void onNext(Object o) {
                                    ToastUtils.showToast("删除成功");
                                    int pos = getData().indexOf(order);
                                    if (pos < 0) {
                                        return;
                                    }
                                    getData().remove(pos);
                                    // As in deleteOrder, an emptied list gets a full refresh and
                                    // any other removal notifies just position pos.
                                    if(getData().size() == 0){
                                        notifyDataSetChanged();
                                    }else{
                                        notifyItemRemoved(pos);
                                    }
                                }
                            });
                }).setNegativeButton("取消", (dialog1, which) -> {
            dialog1.dismiss();
        }).show();
    }

    /**
     * Same confirm-then-delete flow once more, reached from the status "4" button.
     */
    final void showDeleteOrderDialog(EMoneyOrderVo order, BaseViewHolder baseViewHolder, View view1){
        if (!ClickUtil.onClick()) {
            return;
        }
        new AlertDialog.Builder(mContext).setMessage("您是否确认删除订单").setTitle("提示")
                .setPositiveButton("确认", (dialog1, which) -> {
                    ((BaseActivity)activity).showLoading();
                    ((BaseActivity) activity).retrofit.create(HouseApi.class).deleteOrder(order.getId())
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new BaseObserver<Object>(activity) {
                                @Override
                                public void onNext(Object o) {
                                    ToastUtils.showToast("删除成功");
                                    int pos = getData().indexOf(order);
                                    if (pos < 0) {
                                        return;
                                    }
                                    getData().remove(pos);
                                    if(getData().size() == 0){
                                        notifyDataSetChanged();
                                    }else{
                                        notifyItemRemoved(pos);
                                    }
                                }
                            });
                }).setNegativeButton("取消", (dialog1, which) -> {
            dialog1.dismiss();
        }).show();
    }

    /**
     * Asks the server whether the order can still be paid before opening the pay screen. There is
     * no confirmation dialog; the loading indicator is shown before the request goes out.
     */
    final void payOrder(EMoneyOrderVo order, BaseViewHolder baseViewHolder, View view1){
        if (!ClickUtil.onClick()) {
            return;
        }
        ((BaseActivity)activity).showLoading("加载中");
        ((BaseActivity) activity).retrofit.create(HouseApi.class).checkPayBefore(order.getId())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<Object>(activity) {
                    @Override
                    public void onNext(Object o) {
                        // Opens the pay screen with the constant 2, the order's number and its
                        // price.
                        PayActivity.startPayActivity(activity, 2, order.getOrderno(), order.getPayprice());
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The base error handling runs first; after it, any error, not only an
                        // expiry, marks the order locally.
                        super.onError(e);
                        // 假如状态过期
                        order.setStatus("5");
                        int pos = getData().indexOf(order);
                        // The row may have left the list while the request ran; in that case only
                        // the object changes.
                        if (pos >= 0) {
                            notifyItemChanged(pos);
                        }
                    }
                });

    }

    /**
     * 绑定items
     * @param helper
     * @param item
     */
    protected void bindItem(BaseViewHolder helper, EMoneyOrderVo item) {
        RelativeLayout rl_root = helper.getView(R.id.rl_house_list_item);
        ImageView ivStatus = helper.getView(R.id.iv_emoney_list_status);
        ImageView iv = helper.getView(R.id.iv_house_item_img);
        TextView tv_name = helper.getView(R.id.tv_house_item_name);
        TextView tvSite = helper.getView(R.id.tv_house_item_site);
        TagsLayout tag = helper.getView(R.id.tag_house_item_tag);
        TextView tv_avg_price = helper.getView(R.id.tv_house_item_avg_price);
        TextView tvStatus = helper.getView(R.id.tv_emoney_list_item_status);
        Button btnOk = helper.getView(R.id.btn_emoney_list_item_ok);
        try {
            // If getMayaHouseEntity() is null, the resulting NullPointerException is caught and
            // printed, as is anything thrown while loading, so the rest of the row still binds.
            ImageLoader.loadImageSized(activity, item.getMayaHouseEntity().getImages(), iv, R.drawable.default_img);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Name and site fall back to "--" when the house entity is null.
        setText(tv_name, item.getMayaHouseEntity() != null ? item.getMayaHouseEntity().getName() : "--");
        // This drops the last character of the area before appending the address; an empty area
        // string stays empty.
        setText(tvSite, item.getMayaHouseEntity() != null ? item.getMayaHouseEntity().getArea().substring(0, Math.max(0, item.getMayaHouseEntity().getArea().length() - 1)) + "-" + item.getMayaHouseEntity().getAddress() : "--");

        // Tags are filled only when a house entity exists.
        if (item.getMayaHouseEntity() != null) {
            tag.initAll(item.getMayaHouseEntity());
        }
        // This is the default price label. Statuses "0", "5" and "7" overwrite it below with a
        // different label, and the other statuses keep it. A null or empty payprice gives empty
        // text.
        setText(tv_avg_price, item.getPayprice() != null && !"".equals(item.getPayprice()) ? "已付诚意金：¥" + item.getPayprice() : "");
        // A null status throws NullPointerException. Unknown statuses such as "2" or "6" clear the
        // status views and hide the button.
        switch (item.getStatus()) {
            // Status "0" pays through PayClickListener. This is the only place bindItem sets the
            // price view's visibility, making it VISIBLE.
            case "0":

                tvStatus.setText("待支付");
                ivStatus.setImageResource(R.drawable.icon3);
                btnOk.setText("去支付");
                btnOk.setOnClickListener(PayClickListener.create(this, item, helper));
                tv_avg_price.setVisibility(View.VISIBLE);
                setText(tv_avg_price, item.getPayprice() != null && !"".equals(item.getPayprice()) ? "诚意金：¥" + item.getPayprice() : "");

                btnOk.setVisibility(View.VISIBLE);
                break;
            // Statuses "1" and "3" share the comment action, and the price keeps the default
            // label.
            case "1":
            case "3":
                tvStatus.setText("待评价");
                ivStatus.setImageResource(R.drawable.icon_4);
                btnOk.setText("去评价");
                btnOk.setOnClickListener(CommentClickListener.create(this, item));

                btnOk.setVisibility(View.VISIBLE);
                break;
            // Statuses "4", "5" and "7" all show a delete button, but each uses its own listener.
            // These lead to showDeleteOrderDialog, confirmDeleteOrder and deleteOrder
            // respectively.
            case "4":
                tvStatus.setText("已完成");
                ivStatus.setImageResource(R.drawable.icon1);
                btnOk.setText("删除订单");
                btnOk.setOnClickListener(ShowDeleteDialogListener.create(this, item, helper));
                btnOk.setVisibility(View.VISIBLE);
                break;
            case "5":
                tvStatus.setText("已失效");
                ivStatus.setImageResource(R.drawable.icon2);
                btnOk.setText("删除订单");
                setText(tv_avg_price, item.getPayprice() != null && !"".equals(item.getPayprice()) ? "诚意金：¥" + item.getPayprice() : "");
                btnOk.setOnClickListener(ConfirmDeleteListener.create(this, item, helper));
                btnOk.setVisibility(View.VISIBLE);
                break;
            case "7":
                tvStatus.setText("支付失败");
                setText(tv_avg_price, item.getPayprice() != null && !"".equals(item.getPayprice()) ? "诚意金：¥" + item.getPayprice() : "");
                ivStatus.setImageResource(R.drawable.icon2);
                btnOk.setText("删除订单");
                btnOk.setOnClickListener(DeleteOrderListener.create(this, item, helper));
                btnOk.setVisibility(View.VISIBLE);
                break;
            // Every field the other branches set is reset here. A recycled view would otherwise
            // keep the text, icon and click listener of the row it last showed.
            default:
                tvStatus.setText("");
                ivStatus.setImageDrawable(null);
                btnOk.setOnClickListener(null);
                btnOk.setVisibility(View.INVISIBLE);
                break;
        }
        // This check sits after the switch because every known-status branch sets the button
        // VISIBLE; placed earlier, it would be overridden.
        if (!showButton) {
            btnOk.setVisibility(View.INVISIBLE);
        }

    }

}
