/*
 * Wraps a list of TopicDetailSub as one DisplayItem. topList is null until setTopList is called,
 * and the setter keeps the caller's list object itself.
 */
package com.sj4399.mcpetool.data.source.entities;

import com.sj4399.mcpetool.data.source.entities.forum.TopicDetailSub;
import java.util.List;

/**
 * @desc:帖子列表头部: the pinned topics.
 */
public class TopicListHeaderEntity implements DisplayItem {
    private List<TopicDetailSub> topList;

    public List<TopicDetailSub> getTopList() {
        return topList;
    }

    public void setTopList(List<TopicDetailSub> topList) {
        this.topList = topList;
    }
}
