/*
 * Offer-wall channel parsed by Gson from the keys name, title, iconUrl and channelId, and passable
 * between Android components as a Parcelable. writeToParcel writes the four strings in a fixed
 * order, and the Parcel constructor reads them back in that same order. CREATOR, which Android
 * looks up by name, calls that constructor. A new field must go at the same position in both
 * methods, or every later value lands in the wrong field.
 */
package com.sj4399.mcpetool.data.source.entities;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.sj4399.mcpetool.data.source.entities.base.BaseEntity;

/**
 * @desc:积分墙渠道; name is the offer SDK the channel uses. Parcelable, so the channel list can be
 * handed to the offer-wall screen.
 */
public class OfferChannelEntity extends BaseEntity implements Parcelable {
    @SerializedName("name")
    private String name;
    @SerializedName("title")
    private String title;
    @SerializedName("iconUrl")
    private String iconUrl;
    @SerializedName("channelId")
    private String channelId;

    /**
     * Needed because declaring the Parcel constructor removes the implicit no-argument one.
     */
    public OfferChannelEntity() {
    }

    protected OfferChannelEntity(Parcel in) {
        this.name = in.readString();
        this.title = in.readString();
        this.iconUrl = in.readString();
        this.channelId = in.readString();
    }

    public String getName() {
        return name;
    }

    public String getTitle() {
        return title;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public String getChannelId() {
        return channelId;
    }

    @Override
    public int describeContents() {
        // Returns 0 because the parcel holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.name);
        dest.writeString(this.title);
        dest.writeString(this.iconUrl);
        dest.writeString(this.channelId);
    }

    public static final Parcelable.Creator<OfferChannelEntity> CREATOR = new Parcelable.Creator<OfferChannelEntity>() {
        @Override
        public OfferChannelEntity createFromParcel(Parcel source) {
            return new OfferChannelEntity(source);
        }

        @Override
        public OfferChannelEntity[] newArray(int size) {
            return new OfferChannelEntity[size];
        }
    };
}
