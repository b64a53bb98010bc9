/*
 * A BaseView that receives an ArrayList of OfferChannelEntity, the same list type that
 * UserProfileView.showOffers takes.
 */
package com.sj4399.mcpetool.app.view;

import com.sj4399.mcpetool.app.ui.contract.BaseView;
import com.sj4399.mcpetool.data.source.entities.OfferChannelEntity;

import java.util.ArrayList;

public interface OfferChannelView extends BaseView {

    void showChannels(ArrayList<OfferChannelEntity> channels);
}
