// Stand-in for ShareSDK's OnekeyShare: shows the platforms in a plain dialog; the one picked gets the title, text and link through the system share sheet.
package cn.sharesdk.onekeyshare;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;

import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;

public class OnekeyShare {
    private String title;
    private String text;
    private String url;

    public void disableSSOWhenAuthorize() {
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTitleUrl(String titleUrl) {
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setImageUrl(String imageUrl) {
    }

    public void setUrl(String url) {
        this.url = url;
    }

    /**
     * Here the picked platform only titles the system share sheet, and the title link and image
     * are dropped, while OnekeyShare posts through that platform.
     */
    public void show(Context context) {
        String[] platforms = {Wechat.NAME, QQ.NAME, SinaWeibo.NAME};
        new AlertDialog.Builder(context)
                .setTitle(title)
                .setItems(platforms, (dialog, which) -> context.startActivity(Intent.createChooser(
                        new Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_SUBJECT, title)
                                .putExtra(Intent.EXTRA_TEXT, text + "\n" + url), platforms[which])))
                .show();
    }
}
