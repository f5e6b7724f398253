// Stand-in for ShareSDK (cn.sharesdk): written from this app's calls.
package cn.sharesdk.framework;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

public class PlatformDb {
    String userId;
    String userName;

    public String getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }

    /** No picture for a stand-in account. */
    public String getUserIcon() {
        return "";
    }

    public String exportData() {
        Map<String, String> data = new HashMap<>();
        data.put("userID", userId);
        data.put("nickname", userName);
        return new JSONObject(data).toString();
    }
}
