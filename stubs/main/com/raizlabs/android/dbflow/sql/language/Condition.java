// Stand-in for DBFlow 3.x (com.raizlabs.android.dbflow), which is not served by a registry:
// a small working replacement over android.database.sqlite with only the members the app calls.
package com.raizlabs.android.dbflow.sql.language;

import com.raizlabs.android.dbflow.sql.language.property.IProperty;

import java.util.List;

/**
 * column OP value; the value is bound as a parameter (a null value compares with IS NULL).
 */
public class Condition implements SQLCondition {
    private final IProperty property;
    private final String operation;
    private final Object value;

    public Condition(IProperty property, String operation, Object value) {
        this.property = property;
        this.operation = operation;
        this.value = value;
    }

    @Override
    public void appendConditionToQuery(StringBuilder query, List<Object> args) {
        query.append(property.getQuery());
        if (value == null) {
            query.append("=".equals(operation) ? " IS NULL" : " IS NOT NULL");
        } else {
            query.append(operation).append('?');
            args.add(value);
        }
    }
}
