/*
 * Sorts notice entities by their nid text parsed as a long, largest first; a nid that is not a
 * number throws NumberFormatException during the sort.
 */
package com.sj4399.mcpetool.app.analytics;

import com.sj4399.mcpetool.data.source.entities.forum.NoticeEntity;

import java.util.Comparator;

public class ForumIdComparator implements Comparator {
    @Override
    public int compare(Object lhs, Object rhs) {
        return compareByIdDescending((NoticeEntity)lhs, (NoticeEntity)rhs);
    }

    public int compareByIdDescending(NoticeEntity lhs, NoticeEntity rhs) {
        long tid1 = Long.parseLong(lhs.getNid());
        long tid2 = Long.parseLong(rhs.getNid());
        // Example: nids "5" and "9" give 1, so "9" sorts ahead of "5".
        return tid1 == tid2 ? 0 : (tid1 < tid2 ? 1 : -1);
    }
}
