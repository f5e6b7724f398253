/*
 * Shows the first-run guide as a ViewPager of full-screen images and leads into MainActivity. init
 * builds one ImageView per entry in leadImageIds and hands them to LeadPagerAdapter, which shows
 * the image matching each position. Tapping the last page or the skip button runs enterMain, which
 * opens MainActivity, asks BaseAppManager to finish other activities, stores false under lead_key
 * and leaves this screen.
 */
package com.pelvinia.rooshi.modules.login.activity;

import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.BindView;

import com.pelvinia.rooshi.R;
import com.pelvinia.rooshi.base.BaseActivity;
import com.pelvinia.rooshi.main.MainActivity;
import com.pelvinia.rooshi.utils.ClickUtil;
import com.pelvinia.rooshi.base.BaseAppManager;
import com.pelvinia.rooshi.utils.IntentUtils;
import com.pelvinia.rooshi.utils.SharedPrefs;

public class LeadActivity extends BaseActivity {

    /**
     * Page order and count come from this array; pages and the adapter's count both use its
     * length, so adding an image adds a page.
     */
    private final int[] leadImageIds = new int[]{R.mipmap.lead1, R.mipmap.lead2, R.mipmap.lead3};

    @BindView(R.id.vp_lead)
    ViewPager mVpLead;
    @BindView(R.id.btn_lead_skip)
    Button mBtnSkip;
    private ImageView[] pages;


    private void setupPager() {
        // Views are built once and reused; the adapter never creates new ImageViews.
        pages = new ImageView[leadImageIds.length];
        for (int i = 0; i < pages.length; i++) {
            pages[i] = new ImageView(this);
            pages[i].setScaleType(ImageView.ScaleType.CENTER_CROP);
            // Only the last page reacts to taps, and it finishes the guide the same way as the
            // skip button.
            if (i == pages.length - 1) {
                pages[i].setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!ClickUtil.onClick()) {
                            return;
                        }
                        enterMain();
                    }
                });
            }
        }
        // Registered with empty callbacks, so page changes currently have no effect.
        mVpLead.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // The adapter receives the same array, so a position maps to the same view every time.
        mVpLead.setAdapter(new LeadPagerAdapter(pages));
    }

    public boolean hasSkipped = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lead);
    }

    private void enterMain() {
        // MainActivity is started before the others are finished, and MainActivity.class is what
        // gets passed to finishOtherActivity.
        IntentUtils.startActivity(mContext, MainActivity.class);
        BaseAppManager.getInstance().finishOtherActivity(MainActivity.class);
        // lead_key is written false in the shared preferences on each way out of the guide.
        SharedPrefs.getInstance(mContext).putBoolean("lead_key", false);
        // Leaves the guide through the normal back handling instead of calling finish directly.
        onBackPressed();
    }

    @Override
    protected void init() {
        setupPager();
        // Skip goes through ClickUtil like the last page, so a rejected click is ignored.
        mBtnSkip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!ClickUtil.onClick()) {
                    return;
                }
                enterMain();
            }
        });
    }

    /**
     * Serves the prebuilt page views by position instead of inflating new ones.
     */
    private class LeadPagerAdapter extends PagerAdapter {
        ImageView[] pages;

        private LeadPagerAdapter(ImageView[] pages) {
            this.pages = pages;

        }

        @Override
        public int getCount() {
            return pages.length;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // destroyItem removes a view before it is shown again, so the reused view has no
            // parent when it is added here; adding it while still attached would fail.
            ImageView iv = pages[position];
            // The image resource is set again each time a page is instantiated, from the same
            // index in leadImageIds.
            iv.setImageResource(leadImageIds[position]);
            container.addView(iv);
            return iv;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // Pages are keyed by the view itself, matching what instantiateItem returns.
            return view == object;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Removes the view at position from the container; the view stays in pages for reuse
            // when the page returns.
            container.removeView(pages[position]);
        }
    }
}
