/*
 * Fetches one page of the forum home by passing the page number straight to a service made by
 * ServiceFactory.createService. The response envelope is returned unchanged.
 */
package com.sj4399.mcpetool.data.api.repository;

import com.sj4399.mcpetool.data.api.ServiceFactory;
import com.sj4399.mcpetool.data.source.entities.ForumHomeEnity;
import com.sj4399.mcpetool.data.source.entities.base.ResponseEntity;

import rx.Observable;

public class ForumHomeApi implements com.sj4399.mcpetool.data.api.ForumHomeApi {
    com.sj4399.mcpetool.data.source.api.ForumHomeApi forumHomeService =
            ServiceFactory.createService(com.sj4399.mcpetool.data.source.api.ForumHomeApi.class);

    @Override
    public Observable<ResponseEntity<ForumHomeEnity>> getForumHome(int page) {
        return forumHomeService.getForumHome(page);
    }
}
