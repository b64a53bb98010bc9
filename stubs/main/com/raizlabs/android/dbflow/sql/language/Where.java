// Stand-in for DBFlow 3.x (com.raizlabs.android.dbflow), which is not served by a registry:
// a small working replacement over android.database.sqlite with only the members the app calls.
package com.raizlabs.android.dbflow.sql.language;

import android.database.Cursor;

import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.structure.ModelAdapter;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;

import java.util.ArrayList;
import java.util.List;

/**
 * SELECT ... FROM ... WHERE ... ORDER BY ... LIMIT ... OFFSET ...; values are bound as parameters.
 */
public class Where<T> {
    private final From<T> from;
    private final ConditionGroup conditions = ConditionGroup.clause();
    private final List<String> orderBy = new ArrayList<>();
    private int limit = -1;
    private int offset = -1;

    Where(From<T> from) {
        this.from = from;
    }

    public Where<T> and(SQLCondition condition) {
        conditions.and(condition);
        return this;
    }

    public Where<T> orderBy(IProperty property, boolean ascending) {
        orderBy.add(property.getQuery() + (ascending ? " ASC" : " DESC"));
        return this;
    }

    public Where<T> limit(int count) {
        this.limit = count;
        return this;
    }

    public Where<T> offset(int offset) {
        this.offset = offset;
        return this;
    }

    private String buildQuery(List<Object> args) {
        ModelAdapter<T> adapter = FlowManager.getModelAdapter(from.table);
        StringBuilder query = new StringBuilder("SELECT ").append(from.select.getColumns())
                .append(" FROM ").append(adapter.getTableName());
        if (conditions.size() > 0) {
            query.append(" WHERE ").append(conditions.getQuery(args));
        }
        if (!orderBy.isEmpty()) {
            query.append(" ORDER BY ");
            for (int i = 0; i < orderBy.size(); i++) {
                if (i > 0) {
                    query.append(',');
                }
                query.append(orderBy.get(i));
            }
        }
        if (limit >= 0 || offset >= 0) {
            // SQLite needs a LIMIT before an OFFSET; -1 means no limit.
            query.append(" LIMIT ").append(limit);
        }
        if (offset >= 0) {
            query.append(" OFFSET ").append(offset);
        }
        return query.toString();
    }

    private DatabaseWrapper database() {
        return FlowManager.getDatabaseForTable(from.table).getWritableDatabase();
    }

    public List<T> queryList() {
        ModelAdapter<T> adapter = FlowManager.getModelAdapter(from.table);
        List<Object> args = new ArrayList<>();
        String query = buildQuery(args);
        List<T> result = new ArrayList<>();
        // This stub binds condition values as ? arguments, whereas DBFlow writes each value,
        // escaped, into the SQL text and runs the query without arguments.
        Cursor cursor = database().rawQuery(query, ConditionGroup.toStringArgs(args));
        try {
            while (cursor.moveToNext()) {
                T model = adapter.newInstance();
                adapter.loadFromCursor(cursor, model);
                result.add(model);
            }
        } finally {
            cursor.close();
        }
        return result;
    }

    public T querySingle() {
        if (limit < 0) {
            limit = 1;
        }
        List<T> list = queryList();
        return list.isEmpty() ? null : list.get(0);
    }

    public long count(DatabaseWrapper wrapper) {
        List<Object> args = new ArrayList<>();
        String query = buildQuery(args);
        if (!"COUNT(*)".equals(from.select.getColumns())) {
            query = "SELECT COUNT(*) FROM (" + query + ")";
        }
        Cursor cursor = wrapper.rawQuery(query, ConditionGroup.toStringArgs(args));
        try {
            return cursor.moveToFirst() ? cursor.getLong(0) : 0;
        } finally {
            cursor.close();
        }
    }
}
