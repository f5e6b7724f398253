// Stand-in for the Hyphenate chat SDK (com.hyphenate): written from this app's calls; keeps accounts and messages on the device.
package com.hyphenate.chat;

public class EMGroupManager {
    // Groups are not part of this on-device stand-in: there is nothing to load.
    public void loadAllGroups() {
    }
}
