package com.sj4399.mcpetool.data.source.api;

import com.sj4399.mcpetool.data.source.entities.McGameListEntity;
import com.sj4399.mcpetool.data.source.entities.base.ResponseEntity;

import retrofit2.http.GET;
import retrofit2.http.Path;

import rx.Observable;

/**
 * Desc: 我的游戏模块
 */
public interface McGameApi {

    /**
     * 游戏版本接口
     *
     * @param page 页码
     * @return McGameListEntity
     */
    @GET("setting/game/McVersions/p/{page}")
    Observable<ResponseEntity<McGameListEntity>> getMcGames(@Path("page") int page);

}
