/*
 * Sends user feedback to the feedback service as a multipart form with four text fields:
 * description, contact, channel and device.
 */
package com.sj4399.mcpetool.data.api.repository;

import com.sj4399.mcpetool.data.api.PostApi;
import com.sj4399.mcpetool.data.api.ServiceFactory;
import com.sj4399.mcpetool.data.source.entities.base.BaseResponseEntity;

import okhttp3.MultipartBody;
import rx.Observable;

public class FeedbackApi implements PostApi {

    com.sj4399.mcpetool.data.source.api.FeedbackApi feedbackService =
            ServiceFactory.createService(com.sj4399.mcpetool.data.source.api.FeedbackApi.class);

    @Override
    public Observable<BaseResponseEntity> submitFeedback(String description, String contact, String channel, String device) {
        MultipartBody.Builder builder = new MultipartBody.Builder();
        builder.addFormDataPart("description", description).addFormDataPart("contact", contact).addFormDataPart("channel", channel).addFormDataPart("device", device);
        // OkHttp's builder defaults to multipart/mixed, so FORM is set here to send
        // multipart/form-data. It has to be set before build().
        builder.setType(MultipartBody.FORM);
        return this.feedbackService.submitFeedback(builder.build());
    }
}
