/*
 * Plain mutable holder for a message, a code kept as text, and two untyped fields, exception and
 * object.
 */
package com.pelvinia.rooshi.base.entity;

public class BaseVo {

    private String msg;
    private String code;
    /**
     * Both untyped fields come back as Object, so readers must cast them to whatever was stored.
     */
    private Object exception;
    private Object object;

    public String getCode() {
        return code;
    }

    public Object getException() {
        return exception;
    }

    public String getMsg() {
        return msg;
    }

    public Object getObject() {
        return object;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setException(Object exception) {
        this.exception = exception;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setObject(Object object) {
        this.object = object;
    }

    @Override
    public String toString() {
        // Null fields print inside the quotes, e.g. msg='null'.
        return "BaseVo{" +
                "msg='" + msg + '\'' +
                ", code='" + code + '\'' +
                ", exception='" + exception + '\'' +
                ", object='" + object + '\'' +
                '}';
    }
}
