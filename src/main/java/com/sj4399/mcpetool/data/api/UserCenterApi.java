/*
 * Declares the message calls: a tip summary, deletion, and a paged fetch of messages, all in
 * ResponseEntity.
 */
package com.sj4399.mcpetool.data.api;

import com.sj4399.mcpetool.data.source.entities.McMessagePageEntity;
import com.sj4399.mcpetool.data.source.entities.McMessageTipEntity;
import com.sj4399.mcpetool.data.source.entities.base.ResponseEntity;

import rx.Observable;

/**
 * 个人中心页
 */
public interface UserCenterApi {

    Observable<ResponseEntity<McMessageTipEntity>> getMessageTip();

    /**
     * Deletion emits the same McMessagePageEntity type as getMessages, keyed by user_id.
     */
    Observable<ResponseEntity<McMessagePageEntity>> deleteMessages(String user_id, String act);

    Observable<ResponseEntity<McMessagePageEntity>> getMessages(String user_id, int page);
}
