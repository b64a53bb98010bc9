/*
 * Routes the account screen's attendance and activity calls to a CoinApi proxy built by
 * ServiceFactory's V2 factory. Each method is a one-line delegation that passes its arguments
 * through as given. The Observable comes back unsubscribed, so callers choose schedulers and
 * handle errors.
 */
package com.sj4399.mcpetool.data.api.repository;

import com.sj4399.mcpetool.data.api.MessageApi;
import com.sj4399.mcpetool.data.api.ServiceFactory;
import com.sj4399.mcpetool.data.source.api.CoinApi;
import com.sj4399.mcpetool.data.source.entities.AttendanceRuleEntity;
import com.sj4399.mcpetool.data.source.entities.ItemListEntity;
import com.sj4399.mcpetool.data.source.entities.StringListEntity;
import com.sj4399.mcpetool.data.source.entities.base.ResponseEntity;

import rx.Observable;

public class AccountRepository implements MessageApi {
    /**
     * Created once per repository instance when the field is initialised, and shared by every
     * method.
     */
    CoinApi accountService = ServiceFactory.createV2Service(CoinApi.class);

    @Override
    public Observable<ResponseEntity<Object>> signIn(String s, String idfm) {
        return accountService.signAttendance(s, idfm);
    }

    @Override
    public Observable<ResponseEntity<StringListEntity>> getSigninDates() {
        return accountService.getAttendanceList();
    }

    @Override
    public Observable<ResponseEntity<AttendanceRuleEntity>> getAttendanceRules() {
        return accountService.getAttendanceRule();
    }

    @Override
    public Observable<ResponseEntity<ItemListEntity>> getActiveList(String signed) {
        return accountService.getActiveList(signed);
    }
}
