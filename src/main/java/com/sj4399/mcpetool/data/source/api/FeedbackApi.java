package com.sj4399.mcpetool.data.source.api;

import com.sj4399.mcpetool.data.source.entities.base.BaseResponseEntity;

import retrofit2.http.Body;
import retrofit2.http.POST;

import rx.Observable;

/**
 * Desc: 意见反馈模块
 */
public interface FeedbackApi {
    /**
     * The body is sent as a raw okhttp3.MultipartBody, not as form fields.
     */
    @POST("user/user/feedback")
    Observable<BaseResponseEntity> submitFeedback(@Body okhttp3.MultipartBody body);
}
