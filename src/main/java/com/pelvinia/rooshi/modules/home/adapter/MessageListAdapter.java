/*
 * Renders message rows with a time label, a red unread dot, a title and an image. Items created
 * today show a count derived from minutesBetween; older items show a slice of the stored time
 * string.
 */
package com.pelvinia.rooshi.modules.home.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelvinia.rooshi.R;
import com.pelvinia.rooshi.entity.MessageVo;
import com.pelvinia.rooshi.utils.DateUtils;
import com.pelvinia.rooshi.utils.ImageLoader;

import java.util.Date;
import java.util.List;

public class MessageListAdapter extends BaseQuickAdapter<MessageVo,BaseViewHolder> {

    public MessageListAdapter(List<MessageVo> list){
        super(R.layout.layout_message_item,list);
    }
    @Override
    protected void convert(BaseViewHolder helper, MessageVo item) {
        bindItem(helper,item);
    }

    protected void bindItem(BaseViewHolder helper,MessageVo vo){
       Date date=DateUtils.parseDate(vo.getCreatetime());
       Date now=new Date(System.currentTimeMillis());
       String dateStr=null;
        if(DateUtils.isSameDay(date,now)){
            // A nonzero exact multiple of 60 shows value/60, and anything else rounds up. So 120
            // gives 2, 90 gives 1+1=2, and 0 gives 1.
            long hour=DateUtils.minutesBetween("",vo.getCreatetime(),DateUtils.formatDate(now));
            if(hour%60==0&&hour!=0){
               dateStr=(int)hour/60+"";
            }else {
                dateStr=(int)hour/60+1+"";
            }
        }else {
            // Keeps characters 5 to 15 of the time string, so the string needs at least 16
            // characters.
            dateStr=vo.getCreatetime().substring(5,16);
        }
        helper.setText(R.id.tv_message_item_date,dateStr);

       // Status 0 shows the dot and any other status hides it, so a reused row is always set for
       // its own item.
       if(vo.getStatus()==0){
           helper.setVisible(R.id.iv_message_red_point,true);
       }else {
           helper.setVisible(R.id.iv_message_red_point,false);
       }
       helper.setText(R.id.tv_message_item_title,vo.getMessagetitle());
       ImageView imgHead= helper.getView(R.id.iv_message_item_img) ;
       ImageLoader.loadImageSized(mContext,vo.getMessageImg(),imgHead,R.drawable.default_img);

    }
}
