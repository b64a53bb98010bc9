/*
 * Plain data holder for two channel lists: resource info entries, which callers can read and
 * replace, and offer channel entries, which this class only lets callers set.
 */
package com.sj4399.mcpetool.data.source.entities;

import java.util.ArrayList;
import java.util.List;

public class ChannelsEntity {
    List<ResourceInfoEntity> channels;
    ArrayList<OfferChannelEntity> offerChannels;

    public List<ResourceInfoEntity> getChannels() {
        return channels;
    }

    public void setChannels(List<ResourceInfoEntity> channels) {
        this.channels = channels;
    }

    public void setOfferChannels(ArrayList<OfferChannelEntity> offerChannels) {
        this.offerChannels = offerChannels;
    }
}
