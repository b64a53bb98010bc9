/*
 * Implements the user-center message calls over a notice service made by createV2Service. It
 * covers an unread tip summary, a paged message list per module, and a delete call that sends a
 * small multipart form.
 */
package com.sj4399.mcpetool.data.api.repository;

import com.sj4399.mcpetool.data.api.ServiceFactory;
import com.sj4399.mcpetool.data.api.UserCenterApi;
import com.sj4399.mcpetool.data.source.entities.McMessagePageEntity;
import com.sj4399.mcpetool.data.source.entities.McMessageTipEntity;
import com.sj4399.mcpetool.data.source.entities.base.ResponseEntity;

import okhttp3.MultipartBody;
import rx.Observable;

public class ResourceIdsApi implements UserCenterApi {
    com.sj4399.mcpetool.data.source.api.NoticeApi resourceService =
            ServiceFactory.createV2Service(com.sj4399.mcpetool.data.source.api.NoticeApi.class);

    @Override
    public Observable<ResponseEntity<McMessageTipEntity>> getMessageTip() {
        return resourceService.getNoticeTip();
    }

    @Override
    public Observable<ResponseEntity<McMessagePageEntity>> getMessages(String module, int mPage) {
        return resourceService.getNoticeList(module, mPage);
    }

    @Override
    public Observable<ResponseEntity<McMessagePageEntity>> deleteMessages(String id, String subModule) {
        MultipartBody.Builder builder = new MultipartBody.Builder();

        // The id argument goes in the type field and subModule in ids, so callers must pass the
        // category first and the notice ids second.
        builder.addFormDataPart("type", id).addFormDataPart("ids", subModule);
        builder.setType(MultipartBody.FORM);
        return resourceService.clearNotices(builder.build());
    }
}
