/*
 * Exercises the mortgage calculator and the tax form. openCalculator launches MainActivity, drops
 * the intents it queued, opens the calculator and waits for AppGlobals.calInfoNeed; pickYear and
 * typeRate fill the term and rate through their dialog and screen. Results are read from the two
 * fragment tabs of the result screen, and the month table through cells. The expected figures
 * follow from amount, rate and term, traced below.
 */
package com.pelvinia.rooshi;

import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.pelvinia.rooshi.global.AppGlobals;
import com.pelvinia.rooshi.main.MainActivity;
import com.pelvinia.rooshi.modules.home.activity.CalculatorResultActivity;
import com.pelvinia.rooshi.modules.home.activity.CalculatorResultDetailsActivity;
import com.pelvinia.rooshi.modules.home.activity.LendingRatesActivity;
import com.pelvinia.rooshi.modules.house.calculator.CalculatorActivity;
import com.pelvinia.rooshi.modules.house.calculator.CalculatorCommitResultActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Only the tax test logs in; the mortgage tests run logged out.
 */
public class CalculatorJobsTest extends AppTest {

    private CalculatorActivity openCalculator() {
        MainActivity main = launch(MainActivity.class);
        // Drains every intent MainActivity queued at start, so the next follow() gets the
        // calculator.
        while (shadowOf(app).getNextStartedActivity() != null) {
            // the location and overlay prompts are the user's to answer
        }
        tap(main, R.id.tv_home_tool_calculator);
        CalculatorActivity calculator = follow();
        // The test waits for the static AppGlobals.calInfoNeed to be set before typing anything.
        waitUntil(() -> AppGlobals.calInfoNeed != null);
        return calculator;
    }

    /** Picks a term in the picker the year row opens, and confirms it. */
    private void pickYear(CalculatorActivity calculator, int index) {
        // Confirming in the picker sets the term text, e.g. index 0 gives "10年(120期)".
        tap(calculator, R.id.ll_calculator_year);
        // The dialog content's first child holds a header at 0 whose third child confirms and the
        // term list at 1; the helper depends on these positions.
        ViewGroup picker = (ViewGroup) ((ViewGroup) ShadowDialog.getLatestDialog().findViewById(android.R.id.content)).getChildAt(0);
        shadowOf((ListView) picker.getChildAt(1)).performItemClick(index);
        ((ViewGroup) picker.getChildAt(0)).getChildAt(2).performClick();
    }

    /** Types a custom rate on the rates screen. */
    private void typeRate(CalculatorActivity calculator, String rate) {
        // Opens the rates screen and types a custom rate; the screen must finish on OK, even when
        // the rate is empty.
        tap(calculator, R.id.ll_calculator_interest);
        LendingRatesActivity rates = follow();
        tap(rates, R.id.rl_show_my_rate);
        type(rates, R.id.et_my_rate_content, rate);
        tap(rates, R.id.btn_myrate_ok);
        assertTrue(rates.isFinishing());
    }

    /** The texts of a row's cells joined by "|". */
    private static String cells(RecyclerView list, int position) {
        // A year header is a single TextView; a month row is a group of cells, giving e.g.
        // "1|6474.41|4083.33|10557.74".
        View item = row(list, position);
        if (item instanceof TextView) {
            return ((TextView) item).getText().toString();
        }
        StringBuilder s = new StringBuilder();
        for (int i = 0; i < ((ViewGroup) item).getChildCount(); i++) {
            s.append(i == 0 ? "" : "|").append(((TextView) ((ViewGroup) item).getChildAt(i)).getText());
        }
        return s.toString();
    }

    @Test
    public void mortgageOfOneMillionOverTenYearsShowsBothKindsAndTheMonthTable() {
        CalculatorActivity calculator = openCalculator();
        tap(calculator, R.id.btn_to_calculator);
        // An empty amount is refused before rate and term are checked.
        assertEquals("请输入贷款金额", toast());

        // The amount is in ten-thousands: "100" gives the 1,000,000 behind the results below.
        type(calculator, R.id.et_cal_money1, "100");
        tap(calculator, R.id.ll_calculator_interest);
        LendingRatesActivity rates = follow();
        // Row 0 of the rates list; the results imply 4.9 % a year, since 1,000,000 × 0.049 / 12 =
        // 4083.33 of interest in month one.
        row(rates, R.id.rv_lending_rates, 0).performClick();
        assertTrue(rates.isFinishing());
        pickYear(calculator, 0);
        assertEquals("10年(120期)", text(calculator, R.id.tv_calculator_year));
        tap(calculator, R.id.btn_to_calculator);

        CalculatorResultActivity result = follow();
        List<Fragment> tabs = result.getSupportFragmentManager().getFragments();
        View instalment = tabs.get(0).getView();
        View principal = tabs.get(1).getView();
        waitUntil(() -> text(instalment, R.id.tv_cr_total).endsWith("元") && text(principal, R.id.tv_cr_total).endsWith("元"));
        assertEquals("月供", text(instalment, R.id.tv_first_month));
        // Equal instalments: 10557.74 every month, which in month one is 6474.41 principal plus
        // 4083.33 interest.
        assertEquals("10557.74元", text(instalment, R.id.tv_cr_first_month));
        assertEquals("首月月供", text(principal, R.id.tv_first_month));
        // Equal principal: 1,000,000 / 120 = 8333.33 plus 4083.33 interest = 12416.67, falling by
        // 8333.33 × 0.049 / 12 = 34.03 each month.
        assertEquals("12416.67元", text(principal, R.id.tv_cr_first_month));
        assertEquals("34.03元", text(principal, R.id.tv_cr_decrease_monthly));

        instalment.findViewById(R.id.rl_first_month).performClick();
        CalculatorResultDetailsActivity details = follow();
        RecyclerView table = find(details, R.id.rv_calculator_result_details_list);
        // One header per year plus one row per month: 120 + 10 = 130 items, with "第1年" at 0 and
        // month 1 at 1.
        assertEquals(120 + 10, table.getAdapter().getItemCount());
        assertEquals("第1年", cells(table, 0));
        assertEquals("1|6474.41|4083.33|10557.74", cells(table, 1));
        // recreated by the system after the process died: what start() handed over is gone
        ReflectionHelpers.setStaticField(CalculatorResultDetailsActivity.class, "calResult", null);
        assertTrue(launch(CalculatorResultDetailsActivity.class, details.getIntent()).isFinishing());
    }

    @Test
    public void taxInfoIsSubmittedFromTheSecondTabAndTheSuccessScreenCloses() throws Exception {
        // Logged in first, so the stored record must carry userid "1".
        loginAs("13800000001", "rooshi123", "1");
        CalculatorActivity calculator = openCalculator();
        ((ViewGroup) find(calculator, R.id.tl_calculator)).getChildAt(1).performClick();
        tap(calculator, R.id.btn_tax_submit);
        assertEquals("请填写完整的税费信息", toast());

        // Fields and values pair by index, eleven of each.
        int[] fields = {R.id.et_tax_acreage, R.id.et_tax_house_ascription, R.id.et_tax_issue_date,
                R.id.et_tax_pay_taxes_date, R.id.et_tax_original_invoice_price, R.id.et_tax_invoice_date,
                R.id.et_tax_final_price, R.id.et_tax_house_pay_type, R.id.et_tax_buyer_type,
                R.id.et_tax_buyer_name, R.id.et_tax_buyer_mobile};
        String[] values = {"89", "唯一住房", "2015-06-01", "2015-06-20", "320", "2015-05-28", "560", "贷款",
                "首套", "李明", "13700000002"};
        for (int i = 0; i < fields.length; i++) {
            type(calculator, fields[i], values[i]);
        }
        tap(calculator, R.id.btn_tax_submit);
        // Submission is asynchronous; peek leaves the intent in place for follow().
        waitUntil(() -> shadowOf(app).peekNextStartedActivity() != null);
        CalculatorCommitResultActivity done = follow();
        // The backend's "taxInfos" rows as JSON text, checked for the final price, buyer and user.
        String stored = backend.rows("taxInfos");
        assertTrue(stored, stored.contains("\"finalPrice\":\"560\"") && stored.contains("\"buyerName\":\"李明\"")
                && stored.contains("\"userid\":\"1\""));
        tap(done, R.id.button);
        assertTrue(done.isFinishing());
    }

    @Test
    public void aTypedRateIsNeededThenATermAndTheEqualPrincipalTableDecreasesMonthly() throws Exception {
        CalculatorActivity calculator = openCalculator();
        type(calculator, R.id.et_cal_money1, "50");
        // An empty custom rate leaves the rate unset, so the rate toast shows; once 3.25 is typed
        // the term is the next missing field.
        typeRate(calculator, "");
        tap(calculator, R.id.btn_to_calculator);
        assertEquals("请输入或选择贷款利率", toast());
        typeRate(calculator, "3.25");
        tap(calculator, R.id.btn_to_calculator);
        assertEquals("请选择贷款年限", toast());
        // Index 1 gives 20 years: 240 months + 20 headers = 260 rows.
        pickYear(calculator, 1);
        tap(calculator, R.id.btn_to_calculator);

        CalculatorResultActivity result = follow();
        View principal = result.getSupportFragmentManager().getFragments().get(1).getView();
        waitUntil(() -> text(principal, R.id.tv_cr_decrease_monthly).endsWith("元"));
        // 500,000 / 240 = 2083.33 of principal, interest 500,000 × 0.0325 / 12 = 1354.17, month
        // one 3437.50, and each month 2083.33 × 0.0325 / 12 = 5.64 less.
        assertEquals("3437.50元", text(principal, R.id.tv_cr_first_month));
        assertEquals("5.64元", text(principal, R.id.tv_cr_decrease_monthly));
        principal.findViewById(R.id.rl_cr_decrease_monthly).performClick();
        RecyclerView table = find(follow(), R.id.rv_calculator_result_details_list);
        assertEquals(240 + 20, table.getAdapter().getItemCount());
        assertEquals("1|2083.33|1354.17|3437.50", cells(table, 1));
        assertEquals("2|2083.33|1348.52|3431.86", cells(table, 2));
        // Positions 1..12 are months 1..12, so 13 is the second year's header; month 13 at 14 has
        // 1354.17 − 12 × 5.64 = 1286.46 interest.
        assertEquals("第2年", cells(table, 13));
        assertEquals("13|2083.33|1286.46|3369.79", cells(table, 14));
    }
}
