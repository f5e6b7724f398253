/*
 * Search screen with three sources of keywords: saved history tags, hot words fetched from
 * getHotSearchWords, and suggestions fetched from getLenovoWords as the user types. Every path
 * that picks a word (the enter key, a suggestion, a hot word or a history tag) writes it into
 * keyword and the edit text, then opens SearchResultActivity with the trimmed word. keyword is the
 * shared state: the text watcher updates it on each change, and a suggestion reply is shown only
 * if its request text still equals it. Blank input in a focused field shows the history panel; any
 * other text shows the suggestion list.
 */
package com.pelvinia.rooshi.modules.home.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.pelvinia.rooshi.R;
import com.pelvinia.rooshi.api.HouseApi;
import com.pelvinia.rooshi.base.BaseActivity;
import com.pelvinia.rooshi.dialog.ClearHisDialog;
import com.pelvinia.rooshi.entity.SearchResultVo;
import com.pelvinia.rooshi.httprequest.BaseObserver;
import com.pelvinia.rooshi.modules.home.adapter.SearchResultAdapter;
import com.pelvinia.rooshi.utils.ClearEditText;
import com.pelvinia.rooshi.utils.InputMethodUtils;
import com.pelvinia.rooshi.utils.KeyboardUtils;
import com.pelvinia.rooshi.utils.ToastUtils;
import com.pelvinia.rooshi.utils.searchhistory.SearchHistoryAdapter;
import com.pelvinia.rooshi.utils.searchhistory.SearchHistoryDbHelper;
import com.pelvinia.rooshi.utils.searchhistory.SearchHistoryStringTool;
import com.pelvinia.rooshi.utils.searchhistory.SearchHistoryTool;
import com.pelvinia.rooshi.utils.searchhistory.SearchHistoryView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class SearchActivity extends BaseActivity {
    @BindView(R.id.edt_search)
    ClearEditText edtSearch;
    @BindView(R.id.tv_hero_search_cancel)
    TextView tv_hero_search_cancel;
    @BindView(R.id.ll_search_history)
    LinearLayout ll_search_history;
    @BindView(R.id.gv_search_history)
    SearchHistoryView gv_search_history;
    @BindView(R.id.gv_search_hot)
    SearchHistoryView gv_search_hot;
    @BindView(R.id.search_recycler)
    RecyclerView mSearchRecycler;//搜索后查询条件后的recycler
    @BindView(R.id.rl_clear_his)
    RelativeLayout rl_clear_his;//清空搜索历史
    private LinearLayoutManager layoutManager;
    private SearchResultAdapter searchAdapter;
    HouseApi searchApi;
    /**
     * Latest raw, untrimmed input text; it starts empty and is trimmed only when passed on.
     */
    private String keyword = "";

    @Override
    public void init() {
        // 加载历史记录
        refreshHistory();
        // 加载热词表
        loadHotKeywords();
        // Submits on the keyboard's send action or on an Enter key.
        edtSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent keyEvent) {
                if (actionId == EditorInfo.IME_ACTION_SEND || (keyEvent != null &&
                        keyEvent.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                    // For key events, only the key release submits, so one Enter press does not
                    // search twice. A null event means the call came from the IME action itself.
                    if (keyEvent == null || keyEvent.getAction() == KeyEvent.ACTION_UP) {
                        String key = edtSearch.getText().toString().trim();
                        // Input that is blank after trimming shows a toast and returns false, so
                        // the event is not consumed.
                        if (TextUtils.isEmpty(key)) {
                            ToastUtils.showToast(mContext, "搜索条件不能为空");
                            return false;
                        }

                        keyword = edtSearch.getText().toString();
                        submitSearch();
                    }

                    // Enter key-down events also return true, so they are consumed without
                    // starting a search.
                    return true;
                }

                return false;
            }
        });

        // 输入框监听
        edtSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Updated before branching so that replies to older suggestion requests fail the
                // comparison in loadSuggestions.
                keyword = s.toString();
                // Blank text brings back the history panel only while the field has focus; blank
                // text without focus falls through to a suggestion request.
                if ((s.length() == 0 || s.toString().trim().equals(""))
                        && edtSearch.isFocused()) {
                    ll_search_history.setVisibility(View.VISIBLE);
                    mSearchRecycler.setVisibility(View.GONE);
                    refreshHistory();
                } else {
                    // Each change sends a request. If the user types "ab" and then "abc", the
                    // reply for "ab" arrives when keyword is already "abc" and is dropped. The
                    // setText calls in the click handlers also run this watcher, so picking a word
                    // sends a request for it too.
                    ll_search_history.setVisibility(View.GONE);
                    mSearchRecycler.setVisibility(View.VISIBLE);
                    // Each text change sends its own suggestion request, and only the reply for the
                    // current text fills the list.
                    loadSuggestions(keyword);
                }
            }
        });
        // Vertical list of suggestions; it starts empty and handleSuggestions fills it.
        layoutManager = new LinearLayoutManager(mContext);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        List<SearchResultVo> list = new ArrayList<>();
        mSearchRecycler.setLayoutManager(layoutManager);
        searchAdapter = new SearchResultAdapter(list);
        mSearchRecycler.setAdapter(searchAdapter);
        searchAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Saves the suggestion that was tapped.
                SearchHistoryTool.getInstance().saveHistory(mContext, "" + searchAdapter.getData().get(position).getText().trim());
                // The trimmed text becomes keyword and is written back into the field; that
                // setText runs the text watcher before focus is cleared.
                keyword = searchAdapter.getData().get(position).getText().trim();
                edtSearch.setText(keyword);
                edtSearch.clearFocus();
                edtSearch.setCursorVisible(false);
                KeyboardUtils.hideSoftInput(edtSearch);
                SearchResultActivity.start(SearchActivity.this, keyword.trim());
            }
        });
    }

    /**
     * 显示热搜关键词
     */
    private void loadHotKeywords() {
        // Creates a new HouseApi, replacing the one from onCreate, and requests the first page of
        // 10 hot words as strings.
        searchApi = retrofit.create(HouseApi.class);
        searchApi.getHotSearchWords("1", "10")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver(this) {
                    @Override
                    public void onNext(Object o) {
                        handleHotKeywords((List<String>) o);
                    }

                    public void handleHotKeywords(List<String> hotwords) {
                        // Renders the hot words as tags. Like a tapped suggestion, a tapped tag is
                        // saved to history before the result screen opens.
                        SearchHistoryStringTool.getInstance().showKeywords(SearchActivity.this, gv_search_hot, hotwords, new SearchHistoryStringTool.OnKeywordClickListener() {
                            @Override
                            public void onClick(String content) {
                                keyword = content;
                                edtSearch.setText(keyword);
                                edtSearch.clearFocus();
                                edtSearch.setCursorVisible(false);
                                SearchHistoryTool.getInstance().saveHistory(mContext, "" + keyword.trim());
                                SearchResultActivity.start(SearchActivity.this, keyword.trim());
                                KeyboardUtils.hideSoftInput(edtSearch);
                            }
                        });
                        // Focus and the soft keyboard are requested only after the hot words
                        // arrive.
                        edtSearch.requestFocus();
                        InputMethodUtils.showSoftInput(getApplicationContext(), edtSearch);
                    }
                });
    }

    /**
     * 刷新历史标签
     */
    private void refreshHistory() {
        // The clear-history button is visible only when the database holds at least one entry.
        rl_clear_his.setVisibility(SearchHistoryDbHelper.getInstance(SearchActivity.this).getHistory().size() > 0 ? View.VISIBLE : View.GONE);
        SearchHistoryTool.getInstance().showHistory(this, gv_search_history, new SearchHistoryAdapter.OnHistoryClickListener() {
            @Override
            public void onHistoryClick(String content) {
                // Unlike hot-word and suggestion taps, history taps open the results without
                // calling saveHistory.
                keyword = content;
                edtSearch.setText(keyword);
                edtSearch.clearFocus();
                edtSearch.setCursorVisible(false);
                SearchResultActivity.start(SearchActivity.this, keyword.trim());
                KeyboardUtils.hideSoftInput(edtSearch);
            }
        });
    }

    /**
     * 搜索
     */
    private void submitSearch() {
        // Saves the trimmed field text rather than keyword; when called from the enter handler,
        // both hold the same text.
        SearchHistoryTool.getInstance().saveHistory(mContext, "" + edtSearch.getText().toString().trim());
        // 隐藏虚拟键盘
        ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(edtSearch.getWindowToken(), 0);
        // 获得焦点
        ll_search_history.setFocusableInTouchMode(true);
        edtSearch.clearFocus();
        // Focus moves from the field to the result list, and the list replaces the history panel
        // before the result screen opens.
        mSearchRecycler.requestFocus();
        ll_search_history.setVisibility(View.GONE);
        mSearchRecycler.setVisibility(View.VISIBLE);
        mSearchRecycler.setVisibility(View.VISIBLE);
        SearchResultActivity.start(SearchActivity.this, keyword.trim());
    }

    /**
     * 从网络加载联想词
     */
    private void loadSuggestions(final String key) {
        // Sends the trimmed key but compares the untrimmed one, because keyword is stored
        // untrimmed. searchApi must already be set, either by onCreate or by loadHotKeywords.
        searchApi.getLenovoWords(key.trim())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver(this) {
                    @Override
                    public void onNext(Object o) {
                        // Drops replies for text that has changed since the request was sent.
                        if (!key.equals(keyword)) {
                            return;
                        }
                        handleSuggestions((List<String>) o);
                    }

                    public void handleSuggestions(List<String> list) {
                        // Existing rows are cleared, and each reply string is wrapped in a
                        // SearchResultVo row; these rows replace the old ones.
                        searchAdapter.getData().clear();
                        List<SearchResultVo> arrayList = new ArrayList<>();
                        for (int i = 0; i < list.size(); i++) {
                            arrayList.add(new SearchResultVo(list.get(i)));
                        }
                        searchAdapter.setNewData(arrayList);
                        searchAdapter.notifyDataSetChanged();
                    }
                });

    }

    public SearchActivity() {
    }

    public static void start(Context context) {
        Intent starter = new Intent(context, SearchActivity.class);
        context.startActivity(starter);
    }

    @OnClick({R.id.tv_hero_search_cancel, R.id.rl_clear_his})
    public void onClick(View view) {
        // Cancel closes the screen. Clear-history hides the keyboard and asks for confirmation
        // before deleting anything.
        switch (view.getId()) {
            case R.id.tv_hero_search_cancel:
                finish();
                break;
            case R.id.rl_clear_his:
                KeyboardUtils.hideSoftInput(edtSearch);
                ClearHisDialog callPhoneDialog = ClearHisDialog.newInstance(ClearHisDialog.class, new Bundle());
                callPhoneDialog.showWithListener(getSupportFragmentManager(), "callPhoneDialog", new ClearHisDialog.OnClearHistoryConfirmListener() {
                    @Override
                    public void onClick(View v) {
                        // 清空历史搜索关键词
                        SearchHistoryDbHelper.getInstance(SearchActivity.this).clearHistory();
                        // Redraws the tags and, because the database is now empty, hides the clear
                        // button.
                        refreshHistory();
                    }
                });
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        // Gives loadSuggestions a HouseApi even before loadHotKeywords replaces it.
        searchApi = retrofit.create(HouseApi.class);
    }

    @Override
    protected void onDestroy() {
        Log.e(TAG, "隐藏输入法");
        ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(edtSearch.getWindowToken(), 0);
        super.onDestroy();
    }

    @Override
    protected void onStop() {
        // Focus is cleared and the keyboard hidden again when the screen stops.
        edtSearch.clearFocus();
        ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(edtSearch.getWindowToken(), 0);
        super.onStop();
    }

    @Override
    protected void onPause() {
        super.onPause();
        edtSearch.clearFocus();
        InputMethodUtils.hideSoftInput(getApplicationContext(), edtSearch);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Each resume puts focus back in the field and shows the keyboard, reversing what onPause
        // did.
        edtSearch.requestFocus();
        InputMethodUtils.showSoftInput(getApplicationContext(), edtSearch);
    }
}
