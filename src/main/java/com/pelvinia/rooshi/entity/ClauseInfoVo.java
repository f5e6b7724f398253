/*
 * Holds four text fields of a clause with plain accessors and a toString that lists them.
 */
package com.pelvinia.rooshi.entity;

public class ClauseInfoVo {
    private String clausetype;
    private String name;
    private String content;
    private String createuser;


    public String getClausetype() {
        return clausetype;
    }

    public String getContent() {
        return content;
    }

    public String getCreateuser() {
        return createuser;
    }

    public String getName() {
        return name;
    }

    public void setClausetype(String clausetype) {
        this.clausetype = clausetype;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setCreateuser(String createuser) {
        this.createuser = createuser;
    }

    public void setName(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        // Prints fields in the order name, content, clausetype, createuser, which is not
        // declaration order, and a null prints as null in quotes. For example, name "A" with the
        // rest unset gives ClauseInfoVo{name='A', content='null', clausetype='null',
        // createuser='null'}.
        return "ClauseInfoVo{" +
                "name='" + name + '\'' +
                ", content='" + content + '\'' +
                ", clausetype='" + clausetype + '\'' +
                ", createuser='" + createuser + '\'' +
                '}';
    }
}
