// Stand-in for the Hyphenate chat SDK (com.hyphenate): written from this app's calls; keeps accounts and messages on the device.
package com.hyphenate.chat;

public class EMOptions {
    // There are no contact invitations on the device, so the option has nothing to change.
    public void setAcceptInvitationAlways(boolean value) {
    }
}
