// Stand-in for ShareSDK (cn.sharesdk): the platform name.
package cn.sharesdk.sina.weibo;

public class SinaWeibo {
    public static final String NAME = "SinaWeibo";
}
