/*
 * Shows service bar entries as a name plus an icon, swapping between each entry's selected and
 * unselected drawable by its check flag. The activity passed to the constructor is kept in a
 * field.
 */
package com.pelvinia.rooshi.modules.home.adapter;

import android.app.Activity;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelvinia.rooshi.R;
import com.pelvinia.rooshi.entity.SupportServiceBarVo;

import java.util.List;

public class SupportServiceBarAdapter extends BaseQuickAdapter<SupportServiceBarVo,BaseViewHolder> {

    private Activity activity;

    public SupportServiceBarAdapter(Activity activity, List<SupportServiceBarVo> list){
        super(R.layout.layout_support_service_item,list);
        this.activity=activity;
    }

    @Override
    protected void convert(BaseViewHolder helper, SupportServiceBarVo item) {
        bindItem(helper,item);
    }

    protected void bindItem(BaseViewHolder helper,SupportServiceBarVo vo){
        helper.setText(R.id.tv_ss_item,vo.getName());
        ImageView icon= helper.getView(R.id.iv_ss_item);
        LinearLayout ll_bac=helper.getView(R.id.ll_ssp_bac);
        // Both branches set the image, so a reused row always shows the icon for its own state.
        if(vo.isCheck()){
            icon.setImageResource(vo.getIconSelect());
        }else {
            icon.setImageResource(vo.getIconUnSelect());
        }
    }
}
