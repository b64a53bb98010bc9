/*
 * Declares login and logout, which emit their results through Observables, next to two synchronous
 * calls that clear or return the current user.
 */
package com.sj4399.mcpetool.data.api;

import com.sj4399.mcpetool.data.source.entities.UserInfoEntitiy;
import com.sj4399.mcpetool.data.source.entities.base.BaseResponseEntity;
import com.sj4399.mcpetool.data.source.entities.base.ResponseEntity;

import rx.Observable;

public interface LoginApi {
    Observable<ResponseEntity<UserInfoEntitiy>> login(String username, String password, String phone);

    /**
     * Returns a boolean directly instead of an Observable, as does getCurrentUser with its entity.
     */
    boolean clearCurrentUser();

    UserInfoEntitiy getCurrentUser();

    Observable<BaseResponseEntity> logout();
}
