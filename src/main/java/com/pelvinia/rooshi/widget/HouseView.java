/*
 * Renders one house listing card (image, title, subtitle with an optional location icon, colored
 * tags and two info lines) from any object implementing the nested House interface. The
 * constructors chain into the three-argument one, which inflates house_view into this frame and
 * caches its children in public fields. showHouse then fills those children, hiding each one whose
 * data is empty or missing.
 */
package com.pelvinia.rooshi.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import co.lujun.androidtagview.TagContainerLayout;

import com.pelvinia.rooshi.R;
import com.pelvinia.rooshi.utils.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class HouseView extends FrameLayout {
    /**
     * Public so callers can adjust children directly; findView sets them, and they are null before
     * it runs.
     */
    public ImageView mIvHouseImg;
    public TextView mTvHouseTitle;
    public TextView mTvHouseSubtitle;
    public TagContainerLayout mTagHouse;
    public TextView mTvHouseInfo1;
    public TextView mTvHouseInfo2;

    public HouseView(Context context) {
        // Both shorter constructors delegate to the three-argument one, so the layout is inflated
        // exactly once per instance.
        this(context, null);
    }

    public HouseView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HouseView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.house_view, this);
        findView();
    }

    private void findView() {
        mIvHouseImg = (ImageView) findViewById(R.id.iv_house_view_img);
        mTvHouseTitle = (TextView) findViewById(R.id.tv_house_view_title);
        mTvHouseSubtitle = (TextView) findViewById(R.id.tv_house_view_subtitle);
        mTagHouse = (TagContainerLayout) findViewById(R.id.tag_house_view);
        mTvHouseInfo1 = (TextView) findViewById(R.id.tv_house_view_info_1);
        mTvHouseInfo2 = (TextView) findViewById(R.id.tv_house_view_info_2);
    }

    /**
     * Each empty field sets its child to GONE. Each filled field sets its child back to VISIBLE, so
     * reusing this view for another house shows fields that were hidden earlier.
     */
    public void showHouse(House house) {
        // The image is loaded on every call, even when the other fields are empty.
        ImageLoader.loadImage(getContext(), house.houseImg(), mIvHouseImg);

        //标题
        if (!TextUtils.isEmpty(house.houseTitle())) {
            mTvHouseTitle.setText(house.houseTitle());
            mTvHouseTitle.setVisibility(VISIBLE);
        } else {
            mTvHouseTitle.setVisibility(GONE);
        }

        //副标题
        if (!TextUtils.isEmpty(house.houseSubtitle())) {
            mTvHouseSubtitle.setText(house.houseSubtitle());
            mTvHouseSubtitle.setVisibility(VISIBLE);
        } else {
            mTvHouseSubtitle.setVisibility(GONE);
        }

        //副标题左侧是否带地址图标
        if (house.houseShowSubTitleLocationIcon()) {
            // setBounds is needed because setCompoundDrawables draws with the bounds already set
            // on the drawable, unlike setCompoundDrawablesWithIntrinsicBounds; the padding of 10
            // is in pixels.
            Drawable drawable = ContextCompat.getDrawable(getContext(), R.drawable.ic_location_on_rooshi_12dp);
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            mTvHouseSubtitle.setCompoundDrawablePadding(10);
            mTvHouseSubtitle.setCompoundDrawables(drawable, null, null, null);
        } else {
            mTvHouseSubtitle.setCompoundDrawables(null, null, null, null);
        }

        //房源标签文字和颜色
        if (house.houseTag() != null && house.houseTag().size() > 0) {
            List<String> tagTxt = new ArrayList<>(house.houseTag().size());
            List<int[]> tagColors = new ArrayList<>();
            int[] tagColor;
            for (Tag tag : house.houseTag()) {
                tagTxt.add(tag.name());
                // Each tag becomes one color array with the background color in the first two
                // entries and the text color in the third; two tags, for example, give two names
                // and two arrays at matching indexes.
                tagColor = new int[]{tag.backgroundColor(), tag.backgroundColor(), tag.textColor()};
                tagColors.add(tagColor);
            }
            // Clears tags left from an earlier house before adding the new ones.
            mTagHouse.removeAllTags();
            mTagHouse.setTags(tagTxt, tagColors);
            mTagHouse.setVisibility(VISIBLE);
        } else {
            mTagHouse.setVisibility(GONE);
        }

        if (!TextUtils.isEmpty(house.houseInfo1())) {
            mTvHouseInfo1.setText(house.houseInfo1());
            mTvHouseInfo1.setVisibility(VISIBLE);
        } else mTvHouseInfo1.setVisibility(GONE);

        if (!TextUtils.isEmpty(house.houseInfo2())) {
            mTvHouseInfo2.setText(house.houseInfo2());
            mTvHouseInfo2.setVisibility(VISIBLE);
        } else mTvHouseInfo2.setVisibility(GONE);
    }

    public interface House {
        String houseImg();
        String houseTitle();
        String houseSubtitle();
        boolean houseShowSubTitleLocationIcon();
        List<Tag> houseTag();
        String houseInfo1();
        String houseInfo2();
    }

    public interface Tag {
        String name();
        int backgroundColor();
        int textColor();
    }
}
