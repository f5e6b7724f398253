/*
 * Runs a one-to-one chat screen on the Hyphenate EaseUI widgets. start() admits only a logged-in
 * user, storing the title and peer user name in static fields and the house id in the intent. init
 * wires the message list, the input menu and the voice recorder, and it sends a house message
 * first when a house id was passed. The text, voice and picture send paths each call ImUtils and
 * then refreshMessages to redraw the list while keeping the scroll position.
 */
package com.pelvinia.rooshi.modules.home.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.MotionEvent;
import android.view.View;

import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.domain.EaseEmojicon;
import com.hyphenate.easeui.widget.EaseChatExtendMenu;
import com.hyphenate.easeui.widget.EaseChatInputMenu;
import com.hyphenate.easeui.widget.EaseChatMessageList;
import com.hyphenate.easeui.widget.EaseVoiceRecorderView;
import com.hyphenate.exceptions.HyphenateException;
import com.luck.picture.lib.entity.LocalMedia;
import com.pelvinia.rooshi.R;
import com.pelvinia.rooshi.base.PhotoBaseActivity;
import com.pelvinia.rooshi.event.ListRefreshEvent;
import com.pelvinia.rooshi.event.MessageGetEvent;
import com.pelvinia.rooshi.modules.house.housesource.HouseSourceDetailActivity;
import com.pelvinia.rooshi.modules.login.activity.LoginActivity;
import com.pelvinia.rooshi.utils.SharedPrefs;
import com.pelvinia.rooshi.utils.im.ImUtils;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class ChatActivity extends PhotoBaseActivity {
    /**
     * Static and set by start(), so these hold the last chat opened and are read by every
     * instance, including the send callbacks.
     */
    private static String title="";
    private static String toChatUsername="";
    /**
     * Only microphone access is requested, in onCreate, for voice messages.
     */
    private static String[] permissions = {
            Manifest.permission.RECORD_AUDIO
    };
    private EaseVoiceRecorderView voiceRecorder;
    private EaseChatMessageList messageList;
    private EaseChatInputMenu inputMenu;

    /**
     * The three arrays are parallel: entry i of each describes one extend-menu item, and
     * attachTypes supplies the ids that extendMenuListener switches on.
     */
    protected int[] attachTitles=new int[]{R.string.attach_take_pic,R.string.attach_picture};
    protected int[] attachIcons=new int[]{R.drawable.ease_chat_takepic_selector,R.drawable.ease_chat_image_selector};
    protected int[] attachTypes=new int[]{1,2};
    protected EaseChatExtendMenu.EaseChatExtendMenuItemClickListener extendMenuListener=new EaseChatExtendMenu.EaseChatExtendMenuItemClickListener() {
        @Override
        public void onClick(int itemId, View view) {
            // Id 1 runs camera() and id 2 runs album(), each after hideFloat(); any other id does
            // nothing.
            switch (itemId) {
                case 1:
                    hideFloat();
                    camera();
                    break;
                case 2:
                    hideFloat();
                    album();
                    break;
                default:
            }
        }
    };
    EaseChatInputMenu.ChatInputMenuListener inputMenuListener=new EaseChatInputMenu.ChatInputMenuListener() {
        @Override
        public void onBigExpressionClicked(EaseEmojicon easeEmojicon) {

        }

        @Override
        public boolean onPressToSpeakBtnTouch(View view, MotionEvent event) {

            // The recorder handles the touch and its result is returned as is; when a recording
            // completes, the callback sends the file and its length to the current peer.
            return voiceRecorder.onPressToSpeakBtnTouch(view, event, new EaseVoiceRecorderView.EaseVoiceRecorderCallback() {
                @Override
                public void onVoiceRecordComplete(String voiceFilePath, int voiceTimeLength) {
                    //发送语音
                  ImUtils.getInstance().sendVoiceMessage(voiceFilePath,voiceTimeLength,toChatUsername);
                  refreshMessages();
                }
            });
        }

        @Override
        public void onSendMessage(String s) {
            //发送文本消息
            ImUtils.getInstance().sendTextMessage(s,toChatUsername);
            refreshMessages();
        }
    };
    /**
     * 跳转到当前Activity
     */
    public static void start(Context context,String title,String toChatUsername,String houseID) {
        // A missing or empty stored user_info counts as logged out; in that case the chat is not
        // opened and LoginActivity is started with 1 instead.
        String user=SharedPrefs.getInstance(context).getStringWithDefault("user_info","");
        if(user==null||"".equals(user)){
            LoginActivity.start(context,1);
        }else {
            Intent intent = new Intent(context, ChatActivity.class);
            // The statics are set before startActivity, so the new page's onCreate and init read
            // this chat's title and peer.
            ChatActivity.title=title;
            ChatActivity.toChatUsername=toChatUsername;
            intent.putExtra("houseId",houseID);
            context.startActivity(intent);
        }

    }
    /**
     * Remembers the first visible row, reloads the list and seeks back to that row. When the last
     * visible row is not the adapter's final item, it also selects that row again.
     */
    private void refreshMessages(){
        int index = messageList.listView.getFirstVisiblePosition();
        messageList.refresh();
        messageList.refreshSeekTo(index);
        if(messageList.listView.getLastVisiblePosition() != messageList.messageAdapter.getCount() - 1){
            messageList.listView.setSelection(index);
        }
    }
    protected void registerExtendMenu() {
        // attachTitles.length is the loop bound, so attachIcons and attachTypes need at least as
        // many entries.
        for (int i = 0; i < attachTitles.length; i++) {
            inputMenu.registerExtendMenuItem(attachTitles[i], attachIcons[i], attachTypes[i], extendMenuListener);
        }
    }

    private String houseID="";
    @Override
    protected void init() {
        // A null or empty house id skips the house message at the end of init.
        houseID=getIntent().getStringExtra("houseId");
        initEventBus();
        // Clears the inherited isCaiJian and isYaSuo flags before any picture is picked.
        isCaiJian=false;
        isYaSuo=false;
        voiceRecorder=(EaseVoiceRecorderView)findViewById(R.id.voice_recorder);
        messageList=(EaseChatMessageList)findViewById(R.id.ecml_chat_message_list);
        inputMenu=(EaseChatInputMenu)findViewById(R.id.ecim_input_menu);
        // Binds the list to the conversation with the peer named in the static field set by
        // start().
        messageList.init(toChatUsername,
                1,
                null);
        messageList.setItemClickListener(itemClickListener);
        final SwipeRefreshLayout refreshLayout=messageList.getSwipeRefreshLayout();
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refreshMessages();
                // Pull-to-refresh only redraws the current messages and then stops the spinner.
                refreshLayout.setRefreshing(false);
            }
        });
        registerExtendMenu();
        inputMenu.init(null);
        inputMenu.setChatInputMenuListener(inputMenuListener);
        if(houseID!=null&&!"".equals(houseID)){
            // Each time init runs with a house id, a house message goes to the peer before the
            // user types anything.
            ImUtils.getInstance().sendHouseMessage(houseID,toChatUsername);
            refreshMessages();
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The title comes from the static field set by start().
        setContentViewWithDefaultTitle(R.layout.activity_chat,""+title);
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.RECORD_AUDIO)
                != PackageManager.PERMISSION_GRANTED){
            // The request is made on every open while permission is not granted, and the page
            // loads whether or not the user agrees.
            ActivityCompat.requestPermissions(this, permissions, 1);
        }

   }

    private EaseChatMessageList.MessageListItemClickListener itemClickListener=new EaseChatMessageList.MessageListItemClickListener() {
        @Override
        public boolean onBubbleClick(EMMessage message) {
            try {
                // Only text messages carrying a non-empty houseID attribute open the house detail
                // page; every other message falls through.
                if(message.getType()== EMMessage.Type.TXT&&message.getStringAttribute("houseID")!=null&&!"".equals(message.getStringAttribute("houseID"))){
                    //跳转房子详情
                    HouseSourceDetailActivity.start(ChatActivity.this,message.getStringAttribute("houseID"));
                }
            } catch (HyphenateException e) {
                // getStringAttribute throws when the message has no such attribute, and that case
                // ends up here.
                e.printStackTrace();
            }
            // Returns false in every case.
            return false;
        }

        @Override
        public void onBubbleLongClick(EMMessage message) {

        }

        @Override
        public void onUserAvatarClick(String username) {

        }

        @Override
        public void onUserAvatarLongClick(String username) {

        }
    };

    @Subscribe
    public void onGetMessage(MessageGetEvent event) {
        // Refreshes only on events whose unread count is 0; any other event leaves the list as it
        // is.
        if(event.getUnreadCount()==0){
            refreshMessages();
        }
    }

    @Override
    public void onPictureCropFinish(List<LocalMedia> localMedias) {
        super.onPictureCropFinish(localMedias);
        // Only the first picked item is sent, so the list must hold at least one entry.
        ImUtils.getInstance().sendImageMessage(localMedias.get(0).getPath(),toChatUsername);
        refreshMessages();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Posted on every stop, so subscribers to ListRefreshEvent elsewhere hear about it
        // whenever the chat leaves the screen.
        EventBus.getDefault().post(new ListRefreshEvent());
    }
}
