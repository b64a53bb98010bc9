// Stand-in for DBFlow 3.x (com.raizlabs.android.dbflow), which is not served by a registry:
// a small working replacement over android.database.sqlite with only the members the app calls.
package com.raizlabs.android.dbflow.sql.language.property;

import com.raizlabs.android.dbflow.sql.QueryBuilder;
import com.raizlabs.android.dbflow.sql.language.Condition;

/**
 * A column of one table; eq builds a condition whose value is bound as a parameter.
 */
public abstract class BaseProperty implements IProperty {
    protected final Class<?> table;
    protected final String columnName;

    protected BaseProperty(Class<?> table, String columnName) {
        this.table = table;
        this.columnName = QueryBuilder.stripQuotes(columnName);
    }

    @Override
    public String getQuery() {
        return QueryBuilder.quoteIfNeeded(columnName);
    }

    @Override
    public String getCursorKey() {
        return columnName;
    }

    protected Condition eqValue(Object value) {
        return new Condition(this, "=", value);
    }

    @Override
    public String toString() {
        return getQuery();
    }
}
