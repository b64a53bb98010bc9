/*
 * Declares Retrofit GET endpoints for coin attendance, sign-in and active-list data; each method
 * returns an RxJava Observable of a ResponseEntity wrapping the parsed body.
 */
package com.sj4399.mcpetool.data.source.api;

import com.sj4399.mcpetool.data.source.entities.ItemListEntity;
import com.sj4399.mcpetool.data.source.entities.StringListEntity;
import com.sj4399.mcpetool.data.source.entities.AttendanceRuleEntity;
import com.sj4399.mcpetool.data.source.entities.base.ResponseEntity;

import retrofit2.http.GET;
import retrofit2.http.Path;

import rx.Observable;

/**
 * Desc: 游戏币模块接口
 */
public interface CoinApi {

    @GET("user/coin/attendanceList")
    Observable<ResponseEntity<StringListEntity>> getAttendanceList();

    @GET("setting/active/list/channel/{channel}")
    Observable<ResponseEntity<ItemListEntity>> getActiveList(@Path("channel") String channel);

    /**
     * Both time and sign travel as URL path segments, not query parameters; the body type is
     * Object, so only the wrapper's own fields are typed.
     */
    @GET("user/coin/attendance/time/{time}/sign/{sign}")
    Observable<ResponseEntity<Object>> signAttendance(@Path("time") String time, @Path("sign") String sign);

    @GET("user/coin/attendanceRule")
    Observable<ResponseEntity<AttendanceRuleEntity>> getAttendanceRule();

}
