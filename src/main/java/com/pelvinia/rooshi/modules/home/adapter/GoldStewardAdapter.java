/*
 * Binds one broker card: avatar, name, company address joined to area, a nested horizontal strip
 * of grade icons built from the broker's star string, and an optional line built from a work-year
 * value. The chat and call areas are registered as child click targets for the host. Each bind
 * creates a new layout manager and a new BrokerGradeAdapter for the nested list.
 */
package com.pelvinia.rooshi.modules.home.adapter;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelvinia.rooshi.R;
import com.pelvinia.rooshi.entity.BrokerVo;
import com.pelvinia.rooshi.utils.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * 黄金管家适配器
 */
public class GoldStewardAdapter extends BaseQuickAdapter<BrokerVo, BaseViewHolder> {

    public GoldStewardAdapter(List<BrokerVo> data) {
        super(R.layout.layout_gold_steward_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, BrokerVo item) {
        bindSteward(helper, item);
    }

    /**
     * 加载经纪人列表数据
     *
     * @param holder 视图管理器
     * @param item   经纪人
     */
    protected void bindSteward(BaseViewHolder holder, BrokerVo item) {
        // 发送消息、拨打电话
        holder.addOnClickListener(R.id.rl_gold_steward_chat);
        holder.addOnClickListener(R.id.rl_gold_steward_call);
        // 头像
        ImageView iv_delegate_head = holder.getView(R.id.civ_delegate_head);
        ImageLoader.loadPlaceholderImage(mContext, item.getHeadportraitimg(), iv_delegate_head, R.drawable.icon_default_avater_with_white);
        // 名称
        holder.setText(R.id.tv_delegate_name, item.getName());
        // 公司地址 - 区域
        holder.setText(R.id.tv_delegate_address, item.getBrokerInfoVo().getCompanyaddress() + "-" + item.getBrokerInfoVo().getArea());
        // 经纪人评级
        RecyclerView recyclerView = holder.getView(R.id.rv_broker_grade);
        LinearLayoutManager layoutManager = new LinearLayoutManager(holder.getConvertView().getContext());
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(layoutManager);
        List<Integer> gradeList = new ArrayList<>();
        // Each character of the star string is a digit giving how many icons of one kind to add:
        // position 0 adds crowns, position 1 diamonds, position 2 red stars, and later positions
        // add none. For "120" that is one crown and two diamonds, three icons in all. A non-digit
        // character makes Integer.parseInt throw.
        if (item.getBrokerInfoVo().getStar() != null) {
            for (int i = 0; i < item.getBrokerInfoVo().getStar().length(); i++) {
                for (int j = 0; j < Integer.parseInt("" + item.getBrokerInfoVo().getStar().charAt(i)); j++) {
                    if (i == 0)
                        gradeList.add(R.drawable.icon_crown);
                    if (i == 1)
                        gradeList.add(R.drawable.icon_diamond);
                    if (i == 2)
                        gradeList.add(R.drawable.icon_star_red_new);
                }
            }
        }
        List<Integer> list = gradeList;
        // subList's end index is exclusive, so (0, 5) keeps five icons. A list of exactly five is
        // kept whole.
        if (gradeList.size() > 5)
             list = gradeList.subList(0, 5);
        // Icons are drawn 12 dp square with 3 dp padding on each side.
        BrokerGradeAdapter brokerGradeAdapter = new BrokerGradeAdapter(list, 12, 3);
        recyclerView.setAdapter(brokerGradeAdapter );
        // 如是年龄
        TextView year_tv = holder.getView(R.id.tv_steward_details_year);
        // The work-year string is parsed as a double and shown with one decimal, so "3" displays
        // as 3.0; a null or empty value hides the line instead.
        if (item.getBrokerInfoVo().getWorkyear() == null || "".equals(item.getBrokerInfoVo().getWorkyear()))
            year_tv.setVisibility(View.GONE);
        else
            year_tv.setText(String.format("如是年龄%.1f岁", Double.parseDouble(item.getBrokerInfoVo().getWorkyear())));
    }

}
