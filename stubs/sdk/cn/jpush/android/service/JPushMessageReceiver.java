// Stand-in for the JPush SDK (cn.jpush.android): turns the alias-result broadcast from JPushInterface into onAliasOperatorResult.
package cn.jpush.android.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import cn.jpush.android.api.JPushMessage;

public abstract class JPushMessageReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        // Every broadcast here becomes a successful alias result, while the SDK also reports
        // failures and tag results.
        onAliasOperatorResult(context, new JPushMessage(intent.getIntExtra("sequence", 0), intent.getStringExtra("alias"), 0));
    }

    public void onAliasOperatorResult(Context context, JPushMessage message) {
    }

    public void onTagOperatorResult(Context context, JPushMessage message) {
    }

    public void onCheckTagOperatorResult(Context context, JPushMessage message) {
    }

    public void onMobileNumberOperatorResult(Context context, JPushMessage message) {
    }
}
