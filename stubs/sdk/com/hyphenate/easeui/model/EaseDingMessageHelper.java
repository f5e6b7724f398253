// Stand-in for the EaseUI library (com.hyphenate.easeui, as modified for this app): written from this app's calls; views are built in code.
package com.hyphenate.easeui.model;

import com.hyphenate.chat.EMMessage;

import java.util.Collections;
import java.util.List;

/** Group read-acks ("ding" messages) do not occur in the one-to-one chat this stand-in keeps. */
public class EaseDingMessageHelper {
    public interface IAckUserUpdateListener {
        void onUpdate(List<String> userList);
    }

    private static final EaseDingMessageHelper INSTANCE = new EaseDingMessageHelper();

    public static EaseDingMessageHelper get() {
        return INSTANCE;
    }

    public boolean isDingMessage(EMMessage message) {
        return false;
    }

    public List<String> getAckUsers(EMMessage message) {
        return Collections.emptyList();
    }

    public void setUserUpdateListener(EMMessage message, IAckUserUpdateListener listener) {
    }
}
