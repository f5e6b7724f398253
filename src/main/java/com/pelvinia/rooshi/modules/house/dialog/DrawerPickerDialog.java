/*
 * Shows a filter drawer whose grid lists section headers with checkable options under each, slid
 * in from the right when shown and slid out before it closes. The dialog builds the data in
 * initView, the nested adapter binds each entry to a header row or a checkbox row, and each
 * MySection keeps its own checked flag. The click handler reads that shared list to clear every
 * flag or to gather the checked texts, so initView must run before any click reaches it.
 */
package com.pelvinia.rooshi.modules.house.dialog;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseSectionQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.SectionEntity;
import com.pelvinia.rooshi.R;
import com.pelvinia.rooshi.widget.dialog.RootDialog;

import java.util.ArrayList;
import java.util.List;

public class DrawerPickerDialog extends RootDialog {

    @BindView(R.id.rv_house_drawer)
    RecyclerView mRvHouseDrawer;
    @BindView(R.id.rl_filter_bac)
    RelativeLayout rl_filter_bac;

    /**
     * Created in initView; the click handler reads its data list, so it is null until initView has
     * run.
     */
    private DrawerAdapter adapter;

    protected DrawerPickerDialog() {
        super(null, 0);
    }

    /**
     * Returns a flat list in which each header entry is followed by its options, with labels made
     * from a prefix plus an index (for example the first group gives six entries ending 0 to 5).
     * That is 6 headers and 28 options, 34 entries in all.
     */
    private List<MySection> createSections() {
        List<MySection> data = new ArrayList<>();

        data.add(new MySection(true, "楼盘名称"));
        for (int i = 0; i < 6; i++) {
            data.add(new MySection("楼盘" + i));
        }
        data.add(new MySection(true, "经纪人名称"));
        for (int i = 0; i < 4; i++) {
            data.add(new MySection("经纪人" + i));
        }
        data.add(new MySection(true, "商圈"));
        for (int i = 0; i < 3; i++) {
            data.add(new MySection("商圈" + i));
        }
        data.add(new MySection(true, "街道"));
        for (int i = 0; i < 6; i++) {
            data.add(new MySection("街道" + i));
        }
        data.add(new MySection(true, "区域"));
        for (int i = 0; i < 3; i++) {
            data.add(new MySection("区域" + i));
        }
        data.add(new MySection(true, "楼盘等级"));
        for (int i = 0; i < 6; i++) {
            data.add(new MySection("等级" + i));
        }
        return data;
    }

    /**
     * Holds one entry's checked flag in the entity itself, so it outlives the row view that shows
     * it; it starts false for every entry.
     */
    public static class MySection extends SectionEntity<String> {
        private boolean isChecked = false;

        //这个是 head 的构造器
        public MySection(boolean isHeader, String header) {
            super(isHeader, header);
        }

        //楼盘筛选 item entity
        public MySection(String t) {
            super(t);
        }
    }

    @Override
    protected void initView() {
        // Three columns per grid row.
        mRvHouseDrawer.setLayoutManager(new GridLayoutManager(getContext(), 3));
        adapter = new DrawerAdapter(createSections());
        mRvHouseDrawer.setAdapter(adapter);
    }

    @Override
    public void show() {
        super.show();
        // Runs after layout so that getWidth is no longer zero; the view starts one full width to
        // the right and slides to its resting place.
        mView.post(new Runnable() {
            @Override
            public void run() {
                ObjectAnimator.ofFloat(mView, "TranslationX", mView.getWidth(), 0).start();
            }
        });
    }

    @Override
    public void dismiss() {
        // Slides the view out by its width and closes the dialog only when the animation ends.
        ObjectAnimator animator = ObjectAnimator.ofFloat(mView, "TranslationX", 0, mView.getWidth());
        animator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // Calls RootDialog's dismiss, because calling this class's dismiss here would
                // start the slide-out again.
                DrawerPickerDialog.super.dismiss();
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        animator.start();
    }

    private static class DrawerAdapter extends BaseSectionQuickAdapter<MySection, BaseViewHolder> {


        private DrawerAdapter(List<MySection> sectionList) {
            super(R.layout.item_house_drawer_radio_btn, R.layout.item_house_drawer_section_head, sectionList);
        }

        protected void bindHead(BaseViewHolder helper, MySection item) {
            helper.setText(R.id.tv_house_item_drawer_head, item.header);
        }

        /**
         * Sets the listener before setting the checked state, so a recycled checkbox drops the
         * listener of its former entry and a setChecked here cannot write into that older item.
         */
        protected void bindItem(BaseViewHolder helper, final MySection item) {
            final CheckBox checkBox = helper.getView(R.id.rb_house_item_drawer_text);
            checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if (item.isChecked != checkBox.isChecked()) {
                        item.isChecked = checkBox.isChecked();
                    }
                }
            });
            checkBox.setText(item.t);
            // Calls setChecked only when the flag and the view differ; the new listener then
            // copies the same value back, which changes nothing.
            if (item.isChecked != checkBox.isChecked()) {
                checkBox.setChecked(item.isChecked);
            }
        }

        @Override
        protected void convert(BaseViewHolder helper, MySection item) {
            bindItem(helper, item);
        }

        @Override
        protected void convertHead(BaseViewHolder helper, MySection item) {
            bindHead(helper, item);
        }
    }

    @OnClick({R.id.tv_house_drawer_reset, R.id.tv_house_drawer_affirm, R.id.rl_filter_bac})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_house_drawer_reset:
                // Clears the flag on every entry, headers included, then rebinds all rows so the
                // checkboxes follow the flags.
                List<MySection> data = adapter.getData();
                for (MySection item : data) {
                    item.isChecked = false;
                }
                adapter.notifyDataSetChanged();
                break;
            case R.id.tv_house_drawer_affirm:
                // Collects the text of each checked entry in list order. Headers stay unchecked
                // because only option rows carry a listener.
                List<String> filterData = new ArrayList<>();
                List<MySection> sections = adapter.getData();
                for (MySection section : sections) {
                    if (section.isChecked) {
                        filterData.add(section.t);
                    }
                }
                Log.d("DrawerPickerDialog", "onViewClicked: " + filterData);
                dismiss();
                break;
            case R.id.rl_filter_bac:
                dismiss();
                break;
        }
    }
}
