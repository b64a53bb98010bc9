// Stand-in for DBFlow 3.x (com.raizlabs.android.dbflow), which is not served by a registry:
// a small working replacement over android.database.sqlite with only the members the app calls.
package com.raizlabs.android.dbflow.sql.language;

import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;

import java.util.List;

/**
 * SELECT ... FROM table; where() narrows it, the query methods run it.
 */
public class From<T> {
    final Select select;
    final Class<T> table;

    From(Select select, Class<T> table) {
        this.select = select;
        this.table = table;
    }

    public Where<T> where(SQLCondition... conditions) {
        Where<T> where = new Where<>(this);
        for (SQLCondition condition : conditions) {
            where.and(condition);
        }
        return where;
    }

    public List<T> queryList() {
        return where().queryList();
    }

    public T querySingle() {
        return where().querySingle();
    }

    public long count(DatabaseWrapper wrapper) {
        return where().count(wrapper);
    }
}
