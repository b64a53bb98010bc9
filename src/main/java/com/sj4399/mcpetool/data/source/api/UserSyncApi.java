package com.sj4399.mcpetool.data.source.api;

import com.sj4399.mcpetool.data.source.entities.UserInfoEntitiy;
import com.sj4399.mcpetool.data.source.entities.base.BaseResponseEntity;
import com.sj4399.mcpetool.data.source.entities.base.ResponseEntity;

import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;

import rx.Observable;

/**
 * Desc: 同步用户数据
 */
public interface UserSyncApi {

    /**
     * 更新用户端到服务端
     *
     * @return 请求结果
     */
    @GET("user/user/update")
    Observable<BaseResponseEntity> updateUser();

    /**
     * 同步用户数据
     *
     * @param options 表单参数
     * @return 用户信息
     */
    @FormUrlEncoded
    @POST("user/user/syncData")
    Observable<ResponseEntity<UserInfoEntitiy>> syncUserData(@FieldMap Map<String, String> options);

}
