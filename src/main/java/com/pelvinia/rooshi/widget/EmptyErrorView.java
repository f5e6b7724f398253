/*
 * Shows a placeholder made of an icon, a message and a refresh button, filled in by setType from
 * one of ten integer codes. Constructing the view inflates layout_empty_error into itself and
 * caches its three children, and setType then rewrites the icon, text and button visibility in
 * place. The refresh callback lives in a field and must be set before setType for that call to
 * attach a click listener. The attached listener reads the field again on each click, so a later
 * setOnRefreshClick changes where clicks go.
 */
package com.pelvinia.rooshi.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pelvinia.rooshi.R;
import com.pelvinia.rooshi.utils.ClickUtil;

public class EmptyErrorView extends RelativeLayout {
    /**
     * Children of the inflated layout, null until init runs; setType writes to them without
     * checks, so the layout must contain all three ids.
     */
    private ImageView ivEmptyErrorIcon;
    private TextView tvEmptyErrorText;
    private Button btnEmptyErrorRefresh;

    /**
     * Codes accepted by setType run from 1 to 10 and each matches one switch case; any other value
     * leaves the view as it was.
     */
    public static final int TYPE_NO_NETWORK = 1;
    public static final int TYPE_NO_ORDER = 2;
    public static final int TYPE_NO_HOUSE = 3;
    public static final int TYPE_NO_NEWS = 4;
    public static final int TYPE_NO_BROKERS = 5;
    public static final int TYPE_NO_ROB_ORDER = 6;
    public static final int TYPE_NO_FAVORITE = 7;
    public static final int TYPE_NO_ENTRUST = 8;
    public static final int TYPE_NO_DOWNLOAD = 9;
    public static final int TYPE_NO_SEARCH = 10;

    /**
     * Invoked by the refresh button; it may stay null, in which case setType attaches no listener.
     */
    private OnRefreshClick onRefreshClick;

    /**
     * Call this before setType, because setType attaches a button listener only when this field is
     * non-null at that moment.
     */
    public void setOnRefreshClick(OnRefreshClick onRefreshClick) {
        this.onRefreshClick = onRefreshClick;
    }

    /**
     * Every constructor calls init, so the children exist whichever constructor a layout inflater
     * or caller uses.
     */
    public EmptyErrorView(Context context) {
        super(context);
        init();
    }

    public EmptyErrorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public EmptyErrorView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * The four-argument RelativeLayout constructor exists only from API level 21.
     */
    public EmptyErrorView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    private void init() {
        // Passing this as root attaches the layout's children directly to this view, which is why
        // findViewById in initView can find them; initView must run after this line or every
        // lookup returns null.
        LayoutInflater.from(getContext()).inflate(R.layout.layout_empty_error, this);
        initView();
    }

    private void initView() {
        // The casts assume each id belongs to a view of the matching widget type in
        // layout_empty_error.
        ivEmptyErrorIcon = (ImageView) findViewById(R.id.iv_empty_error_icon);
        tvEmptyErrorText = (TextView) findViewById(R.id.tv_empty_error_text);
        btnEmptyErrorRefresh = (Button) findViewById(R.id.btn__empty_error_refresh);
    }

    /**
     * 设置错误信息的类型
     *
     * @param type TYPE_* 常量之一
     */
    public void setType(int type) {
        // With no default branch, an unknown type changes nothing. Every case sets the same image
        // resource, so the cases differ only in text and in button visibility.
        switch (type) {
            // This is the only case that shows the button.
            case TYPE_NO_NETWORK: //网络失败
                ivEmptyErrorIcon.setImageResource(R.mipmap.default_500_375);
                tvEmptyErrorText.setText("没有发现网络，刷新试试！");
                btnEmptyErrorRefresh.setVisibility(VISIBLE);
                // The listener reads the onRefreshClick field when clicked, not the value seen
                // here, and drops the click when ClickUtil.onClick() returns false.
                if (null != onRefreshClick) btnEmptyErrorRefresh.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!ClickUtil.onClick()) return;
                        onRefreshClick.onRefreshClick();
                    }
                });
                break;
            case TYPE_NO_ORDER: //暂时还没有订单
                ivEmptyErrorIcon.setImageResource(R.mipmap.default_500_375);
                tvEmptyErrorText.setText("暂时还没有订单～");
                // These types hide the button; a later TYPE_NO_NETWORK shows it again.
                btnEmptyErrorRefresh.setVisibility(GONE);
                // A listener on a GONE button has no visible effect; the next setType call made
                // with a callback set replaces it.
                if (null != onRefreshClick) btnEmptyErrorRefresh.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!ClickUtil.onClick()) return;
                        onRefreshClick.onRefreshClick();
                    }
                });
                break;
            case TYPE_NO_HOUSE: //暂时还没有房源～
                ivEmptyErrorIcon.setImageResource(R.mipmap.default_500_375);
                tvEmptyErrorText.setText("暂时还没有房源～");
                btnEmptyErrorRefresh.setVisibility(GONE);
                if (null != onRefreshClick) btnEmptyErrorRefresh.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!ClickUtil.onClick()) return;
                        onRefreshClick.onRefreshClick();
                    }
                });
                break;
            case TYPE_NO_NEWS: //暂时还没有资讯～
                ivEmptyErrorIcon.setImageResource(R.mipmap.default_500_375);
                tvEmptyErrorText.setText("暂时还没有资讯～");
                btnEmptyErrorRefresh.setVisibility(GONE);
                if (null != onRefreshClick) btnEmptyErrorRefresh.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!ClickUtil.onClick()) return;
                        onRefreshClick.onRefreshClick();
                    }
                });
                break;
            case TYPE_NO_BROKERS: //暂时还没有经纪人～
                ivEmptyErrorIcon.setImageResource(R.mipmap.default_500_375);
                tvEmptyErrorText.setText("暂时还没有经纪人～");
                btnEmptyErrorRefresh.setVisibility(GONE);
                if (null != onRefreshClick) btnEmptyErrorRefresh.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!ClickUtil.onClick()) return;
                        onRefreshClick.onRefreshClick();
                    }
                });
                break;
            case TYPE_NO_ROB_ORDER: //抢单记录为空
                ivEmptyErrorIcon.setImageResource(R.mipmap.default_500_375);
                // Same text as TYPE_NO_ORDER; only the code differs.
                tvEmptyErrorText.setText("暂时还没有订单～");
                btnEmptyErrorRefresh.setVisibility(GONE);
                if (null != onRefreshClick) btnEmptyErrorRefresh.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!ClickUtil.onClick()) return;
                        onRefreshClick.onRefreshClick();
                    }
                });
                break;
            case TYPE_NO_FAVORITE: //暂时还没有收藏～
                ivEmptyErrorIcon.setImageResource(R.mipmap.default_500_375);
                tvEmptyErrorText.setText("暂时还没有收藏～");
                btnEmptyErrorRefresh.setVisibility(GONE);
                if (null != onRefreshClick) btnEmptyErrorRefresh.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!ClickUtil.onClick()) return;
                        onRefreshClick.onRefreshClick();
                    }
                });
                break;
            case TYPE_NO_ENTRUST: //暂时还没有委托～
                ivEmptyErrorIcon.setImageResource(R.mipmap.default_500_375);
                tvEmptyErrorText.setText("暂时还没有委托～");
                btnEmptyErrorRefresh.setVisibility(GONE);
                if (null != onRefreshClick) btnEmptyErrorRefresh.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!ClickUtil.onClick()) return;
                        onRefreshClick.onRefreshClick();
                    }
                });
                break;
            case TYPE_NO_DOWNLOAD: //暂无下载～
                ivEmptyErrorIcon.setImageResource(R.mipmap.default_500_375);
                tvEmptyErrorText.setText("暂无下载～");
                btnEmptyErrorRefresh.setVisibility(GONE);
                if (null != onRefreshClick) btnEmptyErrorRefresh.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!ClickUtil.onClick()) return;
                        onRefreshClick.onRefreshClick();
                    }
                });
                break;
            case TYPE_NO_SEARCH: //没有搜索结果～
                ivEmptyErrorIcon.setImageResource(R.mipmap.default_500_375);
                tvEmptyErrorText.setText("没有搜索结果～");
                btnEmptyErrorRefresh.setVisibility(GONE);
                if (null != onRefreshClick) btnEmptyErrorRefresh.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!ClickUtil.onClick()) return;
                        onRefreshClick.onRefreshClick();
                    }
                });
                break;


        }
    }

    /**
     * Callback fired by the refresh button once ClickUtil.onClick() lets the click through.
     */
    public interface OnRefreshClick {
        void onRefreshClick();
    }
}
