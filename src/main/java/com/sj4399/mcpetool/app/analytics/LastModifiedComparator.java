/*
 * Orders LocalResourceEntity items for sorting by their last-modified time, through a raw
 * Comparator that casts both arguments.
 */
package com.sj4399.mcpetool.app.analytics;

import com.sj4399.mcpetool.data.source.entities.LocalResourceEntity;

import java.util.Comparator;

public class LastModifiedComparator implements Comparator {
    public LastModifiedComparator() {
    }

    public int compare(Object o, Object o1) {
        return this.compareLastModified((LocalResourceEntity)o, (LocalResourceEntity)o1);
    }

    /**
     * Sorts newest first; a zero time (the skin list's reset entry) comes before every other.
     */
    public int compareLastModified(LocalResourceEntity o1, LocalResourceEntity o2) {
        if (o1.getLastModifest() == o2.getLastModifest()) {
            return 0;
        }
        if (o1.getLastModifest() == 0L || o2.getLastModifest() == 0L) {
            // For example, 0 against 500 returns -1, which places the zero entry first.
            return o1.getLastModifest() == 0L ? -1 : 1;
        }
        // Larger times sort earlier: 900 against 500 returns -1.
        return o1.getLastModifest() < o2.getLastModifest()?1:-1;
    }
}
