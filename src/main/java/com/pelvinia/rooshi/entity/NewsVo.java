/*
 * One news item as read from a reply: title, content, image path and creation time, all strings
 * with no setters, so reflection fills them.
 */
package com.pelvinia.rooshi.entity;

public class NewsVo {

    private String content;
    private String createTime;
    private String imgPath;
    private String title;

    public String getContent() {
        return content;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getImgPath() {
        return imgPath;
    }

    public String getTitle() {
        return title;
    }
}
