/*
 * Holds code, name, type, sort and status fields plus a checked flag, with setters that return
 * this so calls can chain. It implements Android's Parcelable so it can be put in an Intent or
 * Bundle. writeToParcel and the protected Parcel constructor must handle fields in identical
 * order, and CREATOR is how the platform rebuilds instances from a Parcel.
 */
package com.pelvinia.rooshi.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class DicitionaryVO implements Parcelable {

    private String code;
    private String createTime;
    private String createUser;
    private int id;
    private String name;
    private String remarks;
    private int sort;
    private int status;
    private String typeCode;
    private String typeId;
    private String typeName;
    /**
     * Written to the parcel as one byte, 1 for true and 0 for false, and read back as true for any
     * nonzero byte.
     */
    private boolean isChecked;

    public String getCode() {
        return code;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getCreateUser() {
        return createUser;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getRemarks() {
        return remarks;
    }

    public int getSort() {
        return sort;
    }

    public int getStatus() {
        return status;
    }

    public String getTypeCode() {
        return typeCode;
    }

    public String getTypeId() {
        return typeId;
    }

    public String getTypeName() {
        return typeName;
    }

    public boolean isChecked() {
        return isChecked;
    }

    /**
     * Returns this, so calls chain; for example, new DicitionaryVO().setName("a").setChecked(true)
     * yields one object holding both values.
     */
    public DicitionaryVO setChecked(boolean checked) {
        isChecked = checked;
        return this;
    }

    public DicitionaryVO setCode(String code) {
        this.code = code;
        return this;
    }

    public DicitionaryVO setCreateTime(String createTime) {
        this.createTime = createTime;
        return this;
    }

    public DicitionaryVO setCreateUser(String createUser) {
        this.createUser = createUser;
        return this;
    }

    public DicitionaryVO setId(int id) {
        this.id = id;
        return this;
    }

    public DicitionaryVO setName(String name) {
        this.name = name;
        return this;
    }

    public DicitionaryVO setRemarks(String remarks) {
        this.remarks = remarks;
        return this;
    }

    public DicitionaryVO setSort(int sort) {
        this.sort = sort;
        return this;
    }

    public DicitionaryVO setStatus(int status) {
        this.status = status;
        return this;
    }

    public DicitionaryVO setTypeCode(String typeCode) {
        this.typeCode = typeCode;
        return this;
    }

    public DicitionaryVO setTypeId(String typeId) {
        this.typeId = typeId;
        return this;
    }

    public DicitionaryVO setTypeName(String typeName) {
        this.typeName = typeName;
        return this;
    }

    /**
     * Public no-argument constructor for building an instance with the chained setters. The Parcel
     * constructor below is protected, so code outside this package and its subclasses reaches it
     * only through CREATOR.
     */
    public DicitionaryVO() {

    }

    @Override
    public int describeContents() {
        // Returns 0 to report that the flattened data holds no special objects such as file
        // descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order here must match the read order in DicitionaryVO(Parcel) exactly, because
        // values are read back by position. Swapping two writes, or adding a field on one side
        // only, shifts every later value into the wrong field.
        dest.writeString(this.code);
        dest.writeString(this.createTime);
        dest.writeString(this.createUser);
        dest.writeInt(this.id);
        dest.writeString(this.name);
        dest.writeString(this.remarks);
        dest.writeInt(this.sort);
        dest.writeInt(this.status);
        dest.writeString(this.typeCode);
        dest.writeString(this.typeId);
        dest.writeString(this.typeName);
        dest.writeByte(this.isChecked ? (byte) 1 : (byte) 0);
    }

    /**
     * Reads fields in the exact order writeToParcel wrote them. A string written as null comes
     * back as null.
     */
    protected DicitionaryVO(Parcel in) {
        this.code = in.readString();
        this.createTime = in.readString();
        this.createUser = in.readString();
        this.id = in.readInt();
        this.name = in.readString();
        this.remarks = in.readString();
        this.sort = in.readInt();
        this.status = in.readInt();
        this.typeCode = in.readString();
        this.typeId = in.readString();
        this.typeName = in.readString();
        this.isChecked = in.readByte() != 0;
    }

    public static final Parcelable.Creator<DicitionaryVO> CREATOR = new Parcelable.Creator<DicitionaryVO>() {
        @Override
        public DicitionaryVO createFromParcel(Parcel source) {
            return new DicitionaryVO(source);
        }

        @Override
        public DicitionaryVO[] newArray(int size) {
            // Returns an array of the requested size whose slots start out null.
            return new DicitionaryVO[size];
        }
    };
}
