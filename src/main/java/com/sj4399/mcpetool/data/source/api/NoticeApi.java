package com.sj4399.mcpetool.data.source.api;

import com.sj4399.mcpetool.data.source.entities.McMessagePageEntity;
import com.sj4399.mcpetool.data.source.entities.McMessageTipEntity;
import com.sj4399.mcpetool.data.source.entities.base.ResponseEntity;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;

import rx.Observable;

/**
 * Desc: 消息中心接口
 */
public interface NoticeApi {

    /**
     * 获取消息提醒
     *
     * @return 消息提醒
     */
    @GET("notice/message/tip")
    Observable<ResponseEntity<McMessageTipEntity>> getNoticeTip();

    /**
     * 获取消息列表
     *
     * @param type 消息类型
     * @param page 分页页码
     * @return 消息列表
     */
    @GET("notice/message/list/type/{type}/p/{page}")
    Observable<ResponseEntity<McMessagePageEntity>> getNoticeList(@Path("type") String type, @Path("page") int page);

    /**
     * 清空消息
     *
     * @param body 请求体
     * @return 清除结果
     */
    @POST("notice/message/clear")
    Observable<ResponseEntity<McMessagePageEntity>> clearNotices(@Body okhttp3.MultipartBody body);

}
