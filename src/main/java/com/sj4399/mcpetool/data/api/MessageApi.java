/*
 * Declares sign-in related calls: signed dates, an active list by msgId, the sign-in action itself
 * and the attendance rules, all wrapped in ResponseEntity.
 */
package com.sj4399.mcpetool.data.api;

import com.sj4399.mcpetool.data.source.entities.AttendanceRuleEntity;
import com.sj4399.mcpetool.data.source.entities.ItemListEntity;
import com.sj4399.mcpetool.data.source.entities.StringListEntity;
import com.sj4399.mcpetool.data.source.entities.base.ResponseEntity;

import rx.Observable;

public interface MessageApi {
    Observable<ResponseEntity<StringListEntity>> getSigninDates();
    Observable<ResponseEntity<ItemListEntity>> getActiveList(String msgId);
    /**
     * Emits a ResponseEntity of Object, so the payload is untyped.
     */
    Observable<ResponseEntity<Object>> signIn(String link, String version);
    Observable<ResponseEntity<AttendanceRuleEntity>> getAttendanceRules();
}
