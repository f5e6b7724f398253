/*
 * Holds one bar entry: a name, three int icon values and a selection flag, set through the
 * five-argument constructor or through setters.
 */
package com.pelvinia.rooshi.entity;

public class SupportServiceBarVo  {
   private String name ;
   private int iconMark;
   private int iconSelect;
   private int iconUnSelect;

    /**
     * Leaves name null, the three icons 0 and isCheck false.
     */
    public SupportServiceBarVo() {
    }

    /**
     * Can assign isCheck even though the field is declared at the end of the class, because Java
     * lets constructors and methods use a field declared later.
     */
    public SupportServiceBarVo(String name, int iconMark, int iconSelect, int iconUnSelect, boolean isCheck) {
        this.name = name;
        this.iconMark = iconMark;
        this.iconSelect = iconSelect;
        this.iconUnSelect = iconUnSelect;
        this.isCheck = isCheck;
    }

    public int getIconMark() {
        return iconMark;
    }

    public int getIconSelect() {
        return iconSelect;
    }

    public int getIconUnSelect() {
        return iconUnSelect;
    }

    public String getName() {
        return name;
    }

    public boolean isCheck() {
        return isCheck;
    }

    public void setCheck(boolean check) {
        isCheck = check;
    }

    public void setIconMark(int iconMark) {
        this.iconMark = iconMark;
    }

    public void setIconSelect(int iconSelect) {
        this.iconSelect = iconSelect;
    }

    public void setIconUnSelect(int iconUnSelect) {
        this.iconUnSelect = iconUnSelect;
    }

    public void setName(String name) {
        this.name = name;
    }

    private boolean isCheck;
}
