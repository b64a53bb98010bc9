/*
 * Describes one catalog item: its ids, display names, cropped icon and count. It is stored through
 * DBFlow and passed between components as a Parcelable. MaterialModelAdapter writes only vid, id,
 * name, typeId, damage and amount to the database. The icon, subname, type name and the boolean
 * flags travel only through the parcel.
 */
package com.sj4399.mcpetool.core.inventory;

import android.graphics.Bitmap;
import android.os.Parcel;
import android.os.Parcelable;

import com.raizlabs.android.dbflow.structure.BaseModel;

/**
 *   Mc物品的名字和图片、数量等
 */

public class MaterialModel extends BaseModel implements Parcelable {

    /**
     * Auto-increment primary key that the database assigns on insert; it stays 0 until the model
     * is saved, and the adapter treats a value of 0 or less as not stored.
     */
    private int vid;

    //物品的名字
    private String name;
    //图片
    private Bitmap icon;
    //ID
    private int id;
    //数量
    private int amount;
    //Meta
    private int damage;
    //是否通过类型名来定义过
    private boolean typeNamed;
    //类型名
    private String typeName;
    //子名字
    private String subname;
    //类型Id
    private int typeId;

    /**
     * Written to and read from the parcel only; no database column holds it.
     */
    private boolean selected = false;

    /**
     * Written to and read from the parcel only; no database column holds it.
     */
    private boolean durable;

    public int getVid() {
        return vid;
    }

    public void setVid(int vid) {
        this.vid = vid;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getTypeId() {
        return typeId;
    }

    public void setTypeId(int typeId) {
        this.typeId = typeId;
    }

    public int getDamage() {
        return damage;
    }

    public void setDamage(int damage) {
        this.damage = damage;
    }

    public int getAmount() {
        return amount;
    }

    public void setAmount(int amount) {
        this.amount = amount;
    }

    public Bitmap getIcon() {
        return icon;
    }

    public void setIcon(Bitmap icon) {
        this.icon = icon;
    }

    public boolean isTypeNamed() {
        return typeNamed;
    }

    public void setTypeNamed(boolean typeNamed) {
        this.typeNamed = typeNamed;
    }

    public String getTypeName() {
        return typeName;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }

    public String getSubname() {
        return subname;
    }

    public void setSubname(String subname) {
        this.subname = subname;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The field order here must match the Parcel constructor exactly, because Parcel reads values
     * back by position. A new field must be added at the same position in both places.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.vid);
        dest.writeInt(this.id);
        dest.writeString(this.name);
        dest.writeInt(this.typeId);
        dest.writeInt(this.damage);
        dest.writeInt(this.amount);
        dest.writeParcelable(this.icon, flags);
        // Booleans go in as single bytes, 1 or 0, and any non-zero byte reads back as true.
        dest.writeByte(this.typeNamed ? (byte) 1 : (byte) 0);
        dest.writeByte(this.selected ? (byte) 1 : (byte) 0);
        dest.writeByte(this.durable ? (byte) 1 : (byte) 0);
        dest.writeString(this.typeName);
        dest.writeString(this.subname);
    }

    /**
     * No-argument constructor used by the adapter's createModel and by the catalog loader.
     */
    public MaterialModel() {
    }

    protected MaterialModel(Parcel in) {
        this.vid = in.readInt();
        this.id = in.readInt();
        this.name = in.readString();
        this.typeId = in.readInt();
        this.damage = in.readInt();
        this.amount = in.readInt();
        // Bitmap's class loader is passed so that the nested Parcelable can be recreated.
        this.icon = in.readParcelable(Bitmap.class.getClassLoader());
        this.typeNamed = in.readByte() != 0;
        this.selected = in.readByte() != 0;
        this.durable = in.readByte() != 0;
        this.typeName = in.readString();
        this.subname = in.readString();
    }

    /**
     * Required by Parcelable: it rebuilds models from a parcel and allocates typed arrays.
     */
    public static final Parcelable.Creator<MaterialModel> CREATOR = new Parcelable.Creator<MaterialModel>() {
        @Override
        public MaterialModel createFromParcel(Parcel source) {
            return new MaterialModel(source);
        }

        @Override
        public MaterialModel[] newArray(int size) {
            return new MaterialModel[size];
        }
    };
}
