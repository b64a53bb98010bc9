/*
 * Declares one Retrofit POST that sends a multipart body built by the caller to the upload
 * endpoint.
 */
package com.sj4399.mcpetool.data.source.api;

import com.sj4399.mcpetool.data.source.entities.base.BaseResponseEntity;

import okhttp3.MultipartBody;

import retrofit2.http.Body;
import retrofit2.http.POST;

import rx.Observable;

/**
 * @desc: 资源上传
 */
public interface UploadApi {

    /**
     * The reply has no typed payload, only the base envelope.
     */
    @POST("user/resource/upload")
    Observable<BaseResponseEntity> uploadResource(@Body MultipartBody requestBody);

}
