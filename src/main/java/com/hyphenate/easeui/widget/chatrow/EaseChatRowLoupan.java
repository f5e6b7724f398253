/*
 * Shows a chat message as a house listing card, built from the message's "houseID" attribute. The
 * layout is inflated from the sent or received variant according to the message direction, and the
 * card's views are then looked up. At setup the row fetches the house details on an IO thread and
 * fills the image, tags, name, site and price on the main thread. Status changes arrive through
 * onViewUpdate and switch between the progress and status views. For ding messages the read count
 * is shown on success and kept current by a listener registered with EaseDingMessageHelper.
 */
package com.hyphenate.easeui.widget.chatrow;

import android.content.Context;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.model.EaseDingMessageHelper;
import com.hyphenate.exceptions.HyphenateException;
import com.pelvinia.rooshi.R;
import com.pelvinia.rooshi.api.HouseApi;
import com.pelvinia.rooshi.entity.HouseDetailsVo;
import com.pelvinia.rooshi.httprequest.BaseObserver;
import com.pelvinia.rooshi.httprequest.RetrofitUtil;
import com.pelvinia.rooshi.utils.ImageLoader;
import com.pelvinia.rooshi.widget.TagsLayout;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class EaseChatRowLoupan extends EaseChatRow {
    /**
     * Bound in onFindViewById and written only from the network callback in onSetUpView.
     */
    private ImageView ivHouseItemImg;
    private TextView tvHouseItemName;
    private TextView tvHouseItemSite;
    private TagsLayout tagHouseItemTag;
    private TextView tvHouseItemAvgPrice;
    private TextView tvUserid;
    /**
     * Created again on every call to onSetUpView.
     */
    private HouseApi houseApi;

    public EaseChatRowLoupan(Context context, EMMessage message, int position, BaseAdapter adapter) {
        super(context, message, position, adapter);
    }

    /**
     * Message created: show progress view, hide status view.
     */
    private void onMessageCreate() {
        // Gives the same visibility as onMessageInProgress: the spinner is shown and the error
        // icon is hidden.
        progressBar.setVisibility(View.VISIBLE);
        statusView.setVisibility(View.GONE);
    }

    /**
     * Show error status view, hide progress view.
     */
    private void onMessageError() {
        progressBar.setVisibility(View.GONE);
        statusView.setVisibility(View.VISIBLE);
    }

    /**
     * Message in progress: show progress view, hide status view.
     */
    private void onMessageInProgress() {
        progressBar.setVisibility(View.VISIBLE);
        statusView.setVisibility(View.GONE);
    }

    /**
     * Message sent: hide progress and status views, show the read count for ding messages.
     */
    private void onMessageSuccess() {
        progressBar.setVisibility(View.GONE);
        statusView.setVisibility(View.GONE);
        // The count is only written for ding messages, and only when the inflated layout contains
        // an ackedView. A null ack list counts as zero.
        if (EaseDingMessageHelper.get().isDingMessage(message)) {
            if (ackedView != null) {
                ackedView.setVisibility(VISIBLE);
                List<String> userList = EaseDingMessageHelper.get().getAckUsers(message);
                int count = userList == null ? 0 : userList.size();
                ackedView.setText(String.format(getContext().getString(R.string.group_ack_read_count), count));
            }
        }
        // Registered for every successful message, ding or not, so later ack changes reach
        // onAckUserUpdate.
        EaseDingMessageHelper.get().setUserUpdateListener(message, userUpdateListener);
    }

    /**
     * Forwards only the size of the updated ack list.
     */
    private EaseDingMessageHelper.IAckUserUpdateListener userUpdateListener = new EaseDingMessageHelper.IAckUserUpdateListener() {
        @Override
        public void onUpdate(List<String> userList) {
            onAckUserUpdate(userList.size());
        }
    };

    public void onAckUserUpdate(final int count) {
        if (ackedView != null) {
            // The text change is posted to the view's message queue, so it runs on the UI thread
            // whichever thread calls this method.
            ackedView.post(new Runnable() {
                @Override
                public void run() {
                    ackedView.setVisibility(VISIBLE);
                    ackedView.setText(String.format(getContext().getString(R.string.group_ack_read_count), count));
                }
            });
        }
    }

    @Override
    protected void onFindViewById() {
        ivHouseItemImg = (ImageView) findViewById(R.id.iv_house_item_img);
        tvHouseItemName = (TextView) findViewById(R.id.tv_house_item_name);
        tvHouseItemSite = (TextView) findViewById(R.id.tv_house_item_site);
        tagHouseItemTag = (TagsLayout) findViewById(R.id.tag_house_item_tag);
        tvHouseItemAvgPrice = (TextView) findViewById(R.id.tv_house_item_avg_price);
        tvUserid = (TextView) findViewById(R.id.tv_userid);
    }

    @Override
    protected void onInflateView() {
        // Only RECEIVE picks the received layout; any other direction uses the sent layout.
        inflater.inflate(message.direct() == EMMessage.Direct.RECEIVE ?
                R.layout.ease_row_received_message_loupan : R.layout.ease_row_sent_message_loupan, this);
    }

    @Override
    public void onSetUpView() {
        // If the attribute is missing, the exception is caught and houseId stays null, and the
        // request below is still made with it.
        String houseId = null;
        try {
            houseId = message.getStringAttribute("houseID");
        } catch (HyphenateException e) {
            e.printStackTrace();
        }
        houseApi = RetrofitUtil.getInstance(context).create(HouseApi.class);
        // A new request is made on every setup, with no cancellation. If the row is reused before
        // the response arrives, the late result for the earlier message is ignored.
        final EMMessage requestMessage = message;
        // The other three arguments are fixed strings. The call runs on the IO scheduler and its
        // result is observed on the main thread, so onNext can touch views directly.
        houseApi.getHouseDetail(houseId, "0", "1", "10")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<HouseDetailsVo>(context) {
                    @Override
                    public void onNext(HouseDetailsVo houseDetailsVo) {
                        // This is a reference comparison: the row's current message must be the
                        // very object captured when the request began.
                        if (requestMessage != EaseChatRowLoupan.this.message) {
                            return;
                        }
                        // Uses the first image URL, or an empty string when the list is null or
                        // empty. The default_img drawable is passed to the loader with it.
                        ImageLoader.loadImageSized(EaseChatRowLoupan.this.context, houseDetailsVo.getImgsArray() != null && houseDetailsVo.getImgsArray().size() > 0 ? houseDetailsVo.getImgsArray().get(0) : "", ivHouseItemImg, R.drawable.default_img);
                        tagHouseItemTag.initHoueceDetails(houseDetailsVo);
                        tvHouseItemName.setText(houseDetailsVo.getName() != null ? houseDetailsVo.getName() : "");
                        // The last character of the area string is dropped before joining with the
                        // address, e.g. area "ABC" and address "D" give "AB-D". An empty area
                        // string gives an empty site text.
                        tvHouseItemSite.setText(houseDetailsVo.getArea() != null && !houseDetailsVo.getArea().isEmpty() && houseDetailsVo.getAddress() != null ? houseDetailsVo.getArea().substring(0, houseDetailsVo.getArea().length() - 1) + "-" + houseDetailsVo.getAddress() : "");
                        // Price and price type are joined with no separator, so "100" and "X" give
                        // "100X". If either is null the text is empty.
                        tvHouseItemAvgPrice.setText((houseDetailsVo.getPrice() != null && houseDetailsVo.getPricetype() != null) ? houseDetailsVo.getPrice() + houseDetailsVo.getPricetype() : "");
                    }
                });
    }

    @Override
    protected void onViewUpdate(EMMessage msg) {
        // A status outside these four cases leaves both views as they were.
        switch (msg.status()) {
            case CREATE:
                onMessageCreate();
                break;
            case SUCCESS:
                onMessageSuccess();
                break;
            case FAIL:
                onMessageError();
                break;
            case INPROGRESS:
                onMessageInProgress();
                break;
            default:
                break;
        }

    }
}
