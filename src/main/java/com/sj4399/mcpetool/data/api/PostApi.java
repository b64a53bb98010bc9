/*
 * Declares one call that submits four strings and emits a BaseResponseEntity rather than a typed
 * ResponseEntity.
 */
package com.sj4399.mcpetool.data.api;

import com.sj4399.mcpetool.data.source.entities.base.BaseResponseEntity;

import rx.Observable;

public interface PostApi {

    Observable<BaseResponseEntity> submitFeedback(String qq, String qqGroup, String description, String imgPath);

}
