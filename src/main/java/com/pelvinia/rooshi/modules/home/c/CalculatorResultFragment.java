/*
 * Requests loan calculation results for an amount, term and rate passed in as string arguments,
 * and shows one entry of the returned list as a chart caption plus text rows. onCreate reads the
 * arguments, including index, which picks both the entry shown and the layout variant. initView
 * binds views and wires clicks, and getHttpData sends the request and, on the main thread, stores
 * the list and calls showResult. The reload row spins an icon and repeats the request, and either
 * response path ends the spin.
 */
package com.pelvinia.rooshi.modules.home.c;

import android.animation.ObjectAnimator;
import android.os.Bundle;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pelvinia.rooshi.R;
import com.pelvinia.rooshi.api.HouseApi;
import com.pelvinia.rooshi.base.BaseActivity;
import com.pelvinia.rooshi.base.fragment.BaseFragment;
import com.pelvinia.rooshi.entity.CalResult;
import com.pelvinia.rooshi.httprequest.BaseObserver;
import com.pelvinia.rooshi.modules.home.activity.CalculatorResultDetailsActivity;
import com.pelvinia.rooshi.utils.ImageUtil;
import com.pelvinia.rooshi.utils.MoneyFormat;
import com.pelvinia.rooshi.utils.SpanBuilder;
import com.pelvinia.rooshi.widget.CalResultView;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.List;

public class CalculatorResultFragment extends BaseFragment implements View.OnClickListener {

    private CalResultView resultView;
    private TextView firstMonthText;
    private TextView decreaseText;
    private TextView downPaymentText;
    private TextView interestText;
    private TextView totalText;
    private RelativeLayout reloadLayout;
    private ImageView recalIcon, myygIcon;
    private TextView titleLabelOne;
    private TextView titleLabelTwo;
    private TextView titleLabelThree;
    private TextView titleLabelFour;
    private TextView titleLabelFive;
    /**
     * Position in results of the entry on screen. It is read from the "index" argument in onCreate
     * and stays 0 without arguments.
     */
    private int currentIndex = 0;
    /**
     * Null until the first successful response; each later success replaces the whole list.
     */
    private List<CalResult> results;
    /**
     * Argument strings sent with the request: money is parsed as a double and scaled, while year
     * and rate go through unchanged.
     */
    private String rate;
    private String year;
    private String money;
    private RelativeLayout downPaymentLayout;
    private RelativeLayout firstMonthLayout;
    private RelativeLayout decreaseLayout;
    private LinearLayout downPaymentRow;
    private TextView firstMonthLabel;
    private LinearLayout firstMonthRow;
    private LinearLayout decreaseRow;

    /**
     * Stores the values under the keys onCreate reads back. Index must parse with Integer.parseInt
     * there, or creation throws.
     */
    public static CalculatorResultFragment newInstance5(String money,String year,String rate, String  index) {
        CalculatorResultFragment fragment = new CalculatorResultFragment();
        Bundle args = new Bundle();
        args.putString("money",money);
        args.putString("index",index);
        args.putString("year",year);
        args.putString("rate",rate);
        fragment.setArguments(args);
        return fragment;
    }


    /**
     * Needs results to hold an entry at index, or get throws IndexOutOfBoundsException. It also
     * records index as currentIndex, so a later reload redraws the same entry.
     */
    private void showResult(int index){
        currentIndex=index;
        resultView.setData(results.get(index));
        // Without a first month amount, the caption falls back to getPreLoan under the 月供 label.
        // This check is separate from the index branch below, which picks the text rows.
        if (results.get(currentIndex).getFirstMonthMoney() == null){
            resultView.setText(new SpanBuilder().appendColored("月供",getResources().getColor(R.color.color_8a8a8a)).append("\n").appendColored(MoneyFormat.format(results.get(currentIndex).getPreLoan()),getResources().getColor(R.color.color_0aa199)));
        }else{
            resultView.setText(new SpanBuilder().appendColored("首月月供",getResources().getColor(R.color.color_8a8a8a)).append("\n").appendColored(MoneyFormat.format(results.get(currentIndex).getFirstMonthMoney()),getResources().getColor(R.color.color_0aa199)));
        }
        // The down payment text is cleared and both of its rows are hidden in both branches, so
        // that figure never shows.
        setText(downPaymentText, "");
        setText(interestText,MoneyFormat.format(results.get(currentIndex).getInterest())+"元");
        setText(totalText,MoneyFormat.format(results.get(currentIndex).getTotalMoney())+"元");
        // Example: index 0 shows getPreLoan plus 元 under 月供 and hides the decrease rows; index 1
        // shows getFirstMonthMoney plus 元 under 首月月供 and reveals the decrease row with
        // getDecreaseMonthMoney.
        if (index == 0 ){
            downPaymentLayout.setVisibility(View.GONE);
            downPaymentRow.setVisibility(View.GONE);
            setText(firstMonthText, MoneyFormat.format(results.get(currentIndex).getPreLoan())+"元");
            decreaseLayout.setVisibility(View.GONE);
            decreaseRow.setVisibility(View.GONE);
            firstMonthLabel.setText("月供");
        }else{
            downPaymentLayout.setVisibility(View.GONE);
            downPaymentRow.setVisibility(View.GONE);
            setText(firstMonthText, MoneyFormat.format(results.get(currentIndex).getFirstMonthMoney())+"元");
            decreaseLayout.setVisibility(View.VISIBLE);
            decreaseRow.setVisibility(View.VISIBLE);
            firstMonthLabel.setText("首月月供");
            setText(decreaseText, MoneyFormat.format(results.get(currentIndex).getDecreaseMonthMoney())+"元");
        }
    }

    private HouseApi apiService;
    @Override
    public void getHttpData() {
        ((BaseActivity)getActivity()).showLoading("加载中");
        // The host activity must be a BaseActivity, or the cast throws. The service is rebuilt
        // from its Retrofit instance on every call, including each reload.
        apiService = ((BaseActivity)getActivity()).retrofit.create(HouseApi.class);
        // money is given in units of ten thousand
        apiService.calculateMortgage(((Double.parseDouble(money))*10000)+"",year,rate)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<List<CalResult>>(getContext()) {
                    @Override
                    public void onNext(List<CalResult> value) {
                        results = value;
                        showResult(currentIndex);
                        // The animator exists only after a reload tap; ending it here stops the
                        // icon once fresh data is drawn.
                        if (reloadAnimator != null){
                            reloadAnimator.end();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // results is left as it was, so after a failed reload the screen keeps the
                        // last successful data.
                        super.onError(e);
                        if (reloadAnimator != null){
                            reloadAnimator.end();
                        }
                    }
                });
    }

    @Override
    protected void initView() {
        downPaymentText = (TextView) getViewById(R.id.tv_cr_shoufu);
        totalText = (TextView) getViewById(R.id.tv_cr_total);
        interestText = (TextView) getViewById(R.id.tv_cr_total_interest);
        firstMonthText = (TextView)getViewById(R.id.tv_cr_first_month);
        decreaseText = (TextView) getViewById(R.id.tv_cr_decrease_monthly);
        reloadLayout = (RelativeLayout) getViewById(R.id.rl_reLoad);
        recalIcon = (ImageView)getViewById(R.id.iv_cr_recal);
        resultView = (CalResultView) getViewById(R.id.crv_cr);
        titleLabelOne = (TextView) getViewById(R.id.textView8);
        titleLabelTwo = (TextView) getViewById(R.id.textView5);
        titleLabelThree = (TextView) getViewById(R.id.textView3);
        titleLabelFour = (TextView) getViewById(R.id.textView4);
        titleLabelFive = (TextView) getViewById(R.id.textView9);
        downPaymentLayout = (RelativeLayout)getViewById(R.id.rl_shoufu);
        downPaymentRow = (LinearLayout)getViewById(R.id.ll_shoufu);
        firstMonthLayout = (RelativeLayout)getViewById(R.id.rl_first_month);
        firstMonthRow = (LinearLayout)getViewById(R.id.ll_first_month);
        decreaseLayout = (RelativeLayout)getViewById(R.id.rl_cr_decrease_monthly);
        decreaseRow = (LinearLayout)getViewById(R.id.ll_cr_decrease_monthly);
        firstMonthLabel = (TextView)getViewById(R.id.tv_first_month);
        myygIcon = (ImageView)getViewById(R.id.iv_cr_myyg_icon);

        reloadLayout.setOnClickListener(this);
        decreaseLayout.setOnClickListener(this);
        // The variant is fixed once here from the onCreate index. Index 0 shows the icon, gives
        // the amount a 17dp right margin and opens details for the first entry on tap. Other
        // indexes hide the icon, set the margin to 0 and attach a handler that does nothing.
        if (currentIndex == 0) {
            myygIcon.setVisibility(View.VISIBLE);
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams)firstMonthText.getLayoutParams();
            layoutParams.setMargins(0,0, ImageUtil.dpToPx(getContext(), 17f), 0);
            firstMonthText.setLayoutParams(layoutParams);
            firstMonthLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Reads results at click time. Tapping before the first response arrives
                    // does nothing.
                    if (results == null) {
                        return;
                    }
                    CalculatorResultDetailsActivity.start(getContext(), results.get(0));
                }
            });
        }else{
            myygIcon.setVisibility(View.GONE);
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams)firstMonthText.getLayoutParams();
            layoutParams.setMargins(0,0, ImageUtil.dpToPx(getContext(), 0f), 0);
            firstMonthText.setLayoutParams(layoutParams);
            firstMonthLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                }
            });
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_reLoad: //重新计算
                if (reloadAnimator != null){
                    reloadAnimator.end();
                }
                // Two full turns every 2000 ms at constant speed, repeated 100 more times, so
                // without a response it spins for 101 runs, about 202 seconds. Any earlier
                // animator is ended first so that two spins never overlap.
                reloadAnimator = ObjectAnimator.ofFloat(recalIcon,"rotation", 0f, 720f);
                reloadAnimator.setInterpolator(new LinearInterpolator());
                reloadAnimator.setRepeatCount(100);
                reloadAnimator.setDuration(2000);
                reloadAnimator.start();
                getHttpData();
                break;
            case R.id.rl_cr_decrease_monthly:
                CalculatorResultDetailsActivity.start(getContext(), results.get(1));
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            currentIndex = Integer.parseInt(getArguments().getString("index"));
            year = getArguments().getString("year");
            rate = getArguments().getString("rate");
            money = getArguments().getString("money");
        }
        setContentView(R.layout.fragment_calculator_result);
    }

    /**
     * Null until the first reload tap and replaced on each later tap, so the response callbacks
     * must check for null.
     */
    ObjectAnimator reloadAnimator;
}
