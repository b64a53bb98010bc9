/*
 * Declares a single parameterless call that emits the offer channel list wrapped in
 * ResponseEntity.
 */
package com.sj4399.mcpetool.data.api;

import com.sj4399.mcpetool.data.source.entities.OfferChannelListEntity;
import com.sj4399.mcpetool.data.source.entities.base.ResponseEntity;

import rx.Observable;

public interface ProfileApi {
    Observable<ResponseEntity<OfferChannelListEntity>> getOfferChannels();
}
