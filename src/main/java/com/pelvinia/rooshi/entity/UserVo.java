/*
 * Public-field user summary with no accessors; id is a primitive long and reads 0 until assigned.
 */
package com.pelvinia.rooshi.entity;

public class UserVo {

    public long id;
    public String photo; //头像
    public String userName; // 名称
    public String mobile;
}
