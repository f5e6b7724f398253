/*
 * Shows the locally saved downloads as list rows and lets the user open or delete each one. Each
 * row shows the entry name with a fixed label and the file extension, plus a creation timestamp.
 * Tapping the row opens the file in InstructionManualActivity through an online preview address.
 * The delete button removes the entry from the Paper list stored under "MINE_DOWNLOAD" (matched by
 * id), from the adapter's data (by row position) and from disk, then posts a DownloadRefreshEvent
 * on the default EventBus.
 */
package com.pelvinia.rooshi.modules.mine.adapter;

import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelvinia.rooshi.R;
import com.pelvinia.rooshi.event.DownloadRefreshEvent;
import com.pelvinia.rooshi.entity.MineDownloadVo;
import com.pelvinia.rooshi.modules.house.housesource.InstructionManualActivity;
import com.pelvinia.rooshi.utils.ClickUtil;
import com.pelvinia.rooshi.utils.FileUtil;
import com.pelvinia.rooshi.utils.MoneyFormat;

import io.paperdb.Paper;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class DownloadAdapter extends BaseQuickAdapter {
    public DownloadAdapter(List data){
        super(R.layout.layout_mine_download_item, data);
    }
    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        fillItem(helper, (MineDownloadVo)item);
    }

    protected void fillItem(BaseViewHolder helper,final MineDownloadVo vo){
        // The suffix keeps the dot, so "…/a.pdf" gives ".pdf"; oUrl must contain a dot, since
        // lastIndexOf returns -1 otherwise and substring(-1) throws.
        String suffix = vo.getoUrl().substring(vo.getoUrl().lastIndexOf("."));
        helper.setText(R.id.textView6,vo.getName()+"-不动产说明书"+suffix);
        Calendar c  = Calendar.getInstance();
        c.setTimeInMillis(vo.getCreateTimeMill());
        // The Calendar only round-trips createTimeMill unchanged; the first 16 characters of the
        // formatted value are kept, so the formatted string must be at least 16 characters long.
        helper.setText(R.id.textView7, MoneyFormat.format(c.getTimeInMillis()).substring(0,16));

       final TextView cancelBtn = helper.getView(R.id.tv_com_item_delete);
        ConstraintLayout con = helper.getView(R.id.cl_download_click);
        con.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(!ClickUtil.onClick()){
                    return;
                }
                // The entry is read again at the row's current adapter position rather than taken
                // from the bound vo, so the click follows the row if the list has shifted since
                // binding.
                MineDownloadVo mineDownloadVo = (MineDownloadVo)getData().get(helper.getAdapterPosition());
                InstructionManualActivity.start(helper.getConvertView().getContext(),
                        "http://ow365.cn/?i=OW365_APP_ID&furl="+mineDownloadVo.getoUrl(),
                        mineDownloadVo.getoUrl(),"不动产说明书",2,mineDownloadVo.getId(),mineDownloadVo.getName());
            }
        });
        cancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(!ClickUtil.onClick()){
                    return;
                }
              // Only the first stored entry whose id equals the row's id is removed; if none
              // matches, the list is written back unchanged.
              ArrayList<MineDownloadVo> list = (ArrayList<MineDownloadVo>) Paper.book().read("MINE_DOWNLOAD");
              for(int i=0;i<list.size();i++){
                  if(vo.getId().equals(list.get(i).getId())){
                      list.remove(i);
                      break;
                  }
              }
              Paper.book().delete("MINE_DOWNLOAD");
              Paper.book().write("MINE_DOWNLOAD",list);
              getData().remove(helper.getAdapterPosition());
              FileUtil.deleteFile(new File(vo.getFilePath()));
                // The check uses the stored list, not the adapter data: once it is empty the whole
                // adapter is refreshed, otherwise only the removed row is animated out.
                if (list.size() == 0) {
                    notifyDataSetChanged();
                } else {
                    notifyItemRemoved(helper.getAdapterPosition());
                }
                //发通知更新列表
                EventBus.getDefault().post(new DownloadRefreshEvent());
            }
        });
    }
}
