/*
 * Builds each broker card: avatar, name, a horizontal strip of rank icons, a one-decimal line
 * built from workyear, an address and a click target. The rank strip comes from the star string,
 * which is expanded into drawable ids and capped at five before a BrokerGradeAdapter draws them.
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
import com.pelvinia.rooshi.entity.UserHomeData;
import com.pelvinia.rooshi.utils.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class StewardAdapter extends BaseQuickAdapter<UserHomeData.BrokerInfoBean,BaseViewHolder> {

    public StewardAdapter() {
        super(R.layout.item_home_steward_hader);
    }

    @Override
    protected void convert(BaseViewHolder helper, UserHomeData.BrokerInfoBean item) {
        bindItem(helper,item);
    }
    protected void bindItem(BaseViewHolder helper, UserHomeData.BrokerInfoBean item){
        ImageView imgView=(ImageView)helper.getView(R.id.civ_steward_image);
        ImageLoader.loadPlaceholderImage(mContext,item.getHeadportraitimg(),imgView,R.drawable.icon_default_avater_with_white);

        helper.setText(R.id.tv_steward_name,item.getBrokerName());

        RecyclerView rvGrade= helper.getView(R.id.rv_steward_details_grade);
        // A new horizontal layout manager is set on each bind, replacing the one from the row's
        // previous use.
        LinearLayoutManager linearLayoutManager=new LinearLayoutManager(helper.getConvertView().getContext());
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rvGrade.setLayoutManager(linearLayoutManager);
        List<Integer> grades=new ArrayList<Integer>();

        List<Integer> myGrades=null;
        // each digit of the star string is a count: crowns, diamonds, then stars
        if(item.getStar()!=null){
            for(int i=0;i<item.getStar().length();i++){
                // For example, "213" gives 2 crowns, 1 diamond and 3 stars, six icons in all.
                // Digits after the third add nothing, and a non-digit character makes parseInt
                // throw.
                for(int j=0;j<Integer.parseInt(item.getStar().charAt(i)+"");j++){
                    if(i==0)grades.add(R.drawable.icon_crown);
                    if(i==1)grades.add(R.drawable.icon_diamond);
                    if(i==2)grades.add(R.drawable.icon_star_red_new);
                }
            }
        }
        myGrades=grades;
        // subList keeps only the first five icons, so "213" ends as two crowns, one diamond and
        // two stars.
        if(grades.size()>5)myGrades=grades.subList(0,5);

        TextView tvWorkYears=(TextView)helper.getView(R.id.tv_steward_details_year);
        // A null or empty workyear hides the line. Otherwise the value is parsed as a double and
        // printed with one decimal, so "3" shows as 3.0; parseDouble throws on text that is not a
        // number.
        if(item.getWorkyear()==null||"".equals(item.getWorkyear())){
            tvWorkYears.setVisibility(View.GONE);
        }else {
            double d=Double.parseDouble(item.getWorkyear());
            tvWorkYears.setText(String.format("如是年龄%.1f岁",d));
        }

        helper.setText(R.id.tv_delegate_address,item.getCompanyaddress()+"-"+item.getArea());
        BrokerGradeAdapter gradeAdapter=new BrokerGradeAdapter(myGrades,12,3);
        rvGrade.setAdapter(gradeAdapter);

        // Registers the item layout as a child click target, so the adapter's item-child click
        // listener receives taps on it.
        helper.addOnClickListener(R.id.ll_home_steward_item);
    }
}
