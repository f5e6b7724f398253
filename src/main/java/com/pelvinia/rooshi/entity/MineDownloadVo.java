/*
 * Describes one downloaded file by id, name, kind, local path, source URL and a creation time. Its
 * fields are set either through the full constructor or one setter at a time. The class holds no
 * logic.
 */
package com.pelvinia.rooshi.entity;

public class MineDownloadVo {
   private String id;
   private String name;
   private String filType;//文件类型 图片？视频？文档？
   private String filePath;//本地路径
   /**
    * The accessors are getoUrl and setoUrl; bean-style tools derive the property name oUrl from
    * them.
    */
   private String oUrl;
   /**
    * Boxed Long, so it can be null; sorting by it or unboxing it needs a null check first.
    */
   private Long createTimeMill;

    public MineDownloadVo() {
    }

    public MineDownloadVo(String id, String name, String filType, String filePath, String oUrl, Long createTimeMill) {
        this.id = id;
        this.name = name;
        this.filType = filType;
        this.filePath = filePath;
        this.oUrl = oUrl;
        this.createTimeMill = createTimeMill;
    }

    public Long getCreateTimeMill() {
        return createTimeMill;
    }

    public String getFilType() {
        return filType;
    }

    public String getFilePath() {
        return filePath;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getoUrl() {
        return oUrl;
    }

    public void setCreateTimeMill(Long createTimeMill) {
        this.createTimeMill = createTimeMill;
    }

    public void setFilType(String filType) {
        this.filType = filType;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setoUrl(String oUrl) {
        this.oUrl = oUrl;
    }
}
