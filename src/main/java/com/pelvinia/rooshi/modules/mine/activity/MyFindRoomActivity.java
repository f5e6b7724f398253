/*
 * Screen that shows find-home entries in a vertical RecyclerView. init fills a list with ten newly
 * constructed, empty MyFIndHomeVo objects and hands it to MyFindHomeAdapter, so the rows come from
 * no other source.
 */
package com.pelvinia.rooshi.modules.mine.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.pelvinia.rooshi.R;
import com.pelvinia.rooshi.base.BaseActivity;
import com.pelvinia.rooshi.entity.MyFIndHomeVo;
import com.pelvinia.rooshi.modules.mine.adapter.MyFindHomeAdapter;

import java.util.ArrayList;
import java.util.List;

public class MyFindRoomActivity extends BaseActivity {
    @BindView(R.id.rv_my_find_home_list)
    RecyclerView rv_my_find_home_list;

    @Override
    protected void init() {

        // A LinearLayoutManager is set before the adapter so the rows are laid out in a single
        // vertical column.
        rv_my_find_home_list.setLayoutManager(new LinearLayoutManager(this));
        List<MyFIndHomeVo> list = new ArrayList<>();
        for (int i = 0; i < 10; i++) {
            MyFIndHomeVo myFIndHomeVo = new MyFIndHomeVo();
            list.add(myFIndHomeVo);
        }
        MyFindHomeAdapter myFindHomeAdapter = new MyFindHomeAdapter(list);
        rv_my_find_home_list.setAdapter(myFindHomeAdapter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentViewWithDefaultTitle(R.layout.activity_my_find_room, "我要找房");
    }
}
