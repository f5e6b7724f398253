/*
 * Holds one version record through plain getters and setters. id, versioncode, createuser and
 * isforceupdate are primitive ints that read 0 until set, and the remaining fields are Strings
 * that start as null.
 */
package com.pelvinia.rooshi.entity;

public class VersionVo {
    private int id;
    private String device;
    private String versionname;
    /**
     * Being an int, versioncode supports numeric comparison such as 12 > 9. Comparing versionname
     * strings lexically would instead rank "1.10" before "1.9".
     */
    private int versioncode;
    private String updatecontent;
    private String downloadurl;
    private String createtime;
    private int createuser;
    /**
     * Kept as an int rather than a boolean, so callers test it against a number; nothing here
     * limits it to 0 or 1.
     */
    private int isforceupdate;

    public String getCreatetime() {
        return createtime;
    }

    public int getCreateuser() {
        return createuser;
    }

    public String getDevice() {
        return device;
    }

    public String getDownloadurl() {
        return downloadurl;
    }

    public int getId() {
        return id;
    }

    public int getIsforceupdate() {
        return isforceupdate;
    }

    public String getUpdatecontent() {
        return updatecontent;
    }

    public int getVersioncode() {
        return versioncode;
    }

    public String getVersionname() {
        return versionname;
    }

    public void setCreatetime(String createtime) {
        this.createtime = createtime;
    }

    public void setCreateuser(int createuser) {
        this.createuser = createuser;
    }

    public void setDevice(String device) {
        this.device = device;
    }

    public void setDownloadurl(String downloadurl) {
        this.downloadurl = downloadurl;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setIsforceupdate(int isforceupdate) {
        this.isforceupdate = isforceupdate;
    }

    public void setUpdatecontent(String updatecontent) {
        this.updatecontent = updatecontent;
    }

    public void setVersioncode(int versioncode) {
        this.versioncode = versioncode;
    }

    public void setVersionname(String versionname) {
        this.versionname = versionname;
    }
}
