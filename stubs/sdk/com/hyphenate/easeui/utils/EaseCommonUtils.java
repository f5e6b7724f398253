// Stand-in for the EaseUI library (com.hyphenate.easeui, as modified for this app): written from this app's calls; views are built in code.
package com.hyphenate.easeui.utils;

import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;
import com.hyphenate.chat.EMVoiceMessageBody;

public class EaseCommonUtils {
    /** One line describing a message, for rows and the conversation list. */
    public static String getMessageDigest(EMMessage message) {
        if (message.getStringAttribute("houseID", null) != null) {
            return "[房源]";
        }
        switch (message.getType()) {
            case IMAGE:
                return "[图片]";
            case VOICE:
                return "[语音] " + ((EMVoiceMessageBody) message.getBody()).getLength() + "\"";
            default:
                return ((EMTextMessageBody) message.getBody()).getMessage();
        }
    }
}
