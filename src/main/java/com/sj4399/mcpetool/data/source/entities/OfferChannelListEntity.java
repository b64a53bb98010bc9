/*
 * Maps the JSON key list to an ArrayList of channels. The setter stores the caller's list itself,
 * so later changes to that list show through here.
 */
package com.sj4399.mcpetool.data.source.entities;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class OfferChannelListEntity {
    @SerializedName("list")
    private ArrayList<OfferChannelEntity> channels;

    public ArrayList<OfferChannelEntity> getChannels() {
        return channels;
    }

    public void setChannels(ArrayList<OfferChannelEntity> channels) {
        this.channels = channels;
    }
}
