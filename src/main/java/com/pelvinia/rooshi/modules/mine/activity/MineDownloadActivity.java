/*
 * Lists the downloads stored in Paper under MINE_DOWNLOAD, or shows the empty view with type 9
 * when none are stored. init reads the list once and builds the adapter only when it has entries.
 * A DownloadRefreshEvent handled by onRefres re-reads storage and switches to the empty state if
 * the list has become empty.
 */
package com.pelvinia.rooshi.modules.mine.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.pelvinia.rooshi.R;
import com.pelvinia.rooshi.base.BaseActivity;
import com.pelvinia.rooshi.event.DownloadRefreshEvent;
import com.pelvinia.rooshi.modules.mine.adapter.DownloadAdapter;
import com.pelvinia.rooshi.widget.EmptyErrorView;

import io.paperdb.Paper;

import java.util.ArrayList;

import org.greenrobot.eventbus.Subscribe;

public class MineDownloadActivity extends BaseActivity {

    @BindView(R.id.rv_mine_download)
    RecyclerView rv_mine_download;

    @BindView(R.id.eev_mine_download)
    EmptyErrorView eev_mine_download;

    private DownloadAdapter downloadAdapter;

    public static void start(Context context) {
        Intent starter = new Intent(context, MineDownloadActivity.class);
        context.startActivity(starter);
    }


    @Override
    protected void init() {
        // Paper returns null when the key was never written; that case is treated as an empty
        // list.
        ArrayList objectVoArrayList = Paper.book().read("MINE_DOWNLOAD");

        if(objectVoArrayList == null) {
            objectVoArrayList = new ArrayList<>();
        }
        if(objectVoArrayList.size() == 0){
            eev_mine_download.setType(9);
            eev_mine_download.setVisibility(View.VISIBLE);
        }else{
            // The adapter is created only here, so downloadAdapter stays null while the stored
            // list is empty.
            downloadAdapter = new DownloadAdapter(objectVoArrayList);

            downloadAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                }
            });
            rv_mine_download.setAdapter(downloadAdapter);
            rv_mine_download.setLayoutManager(new LinearLayoutManager(this));
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentViewWithDefaultTitle(R.layout.activity_mine_download,"");
        initEventBus();
    }

    /**
     * Only the empty-state view is updated here; the adapter keeps the list it was given in init.
     */
    @Subscribe
    public void onRefres(DownloadRefreshEvent downloadRefreshEvent){
        ArrayList objectVoArrayList = Paper.book().read("MINE_DOWNLOAD");

        if(objectVoArrayList == null) {
            objectVoArrayList = new ArrayList<>();
        }
        if(objectVoArrayList.size() == 0){
            eev_mine_download.setType(9);
            eev_mine_download.setVisibility(View.VISIBLE);
        }

    }
}
