// Stand-in for DBFlow 3.x (com.raizlabs.android.dbflow), which is not served by a registry:
// a small working replacement over android.database.sqlite with only the members the app calls.
package com.raizlabs.android.dbflow.sql.language;

import java.util.ArrayList;
import java.util.List;

/**
 * Conditions joined with AND.
 */
public class ConditionGroup implements SQLCondition {
    private final List<SQLCondition> conditions = new ArrayList<>();

    public static ConditionGroup clause() {
        return new ConditionGroup();
    }

    public ConditionGroup and(SQLCondition condition) {
        conditions.add(condition);
        return this;
    }

    public int size() {
        return conditions.size();
    }

    @Override
    public void appendConditionToQuery(StringBuilder query, List<Object> args) {
        if (conditions.size() > 1) {
            query.append('(');
        }
        for (int i = 0; i < conditions.size(); i++) {
            if (i > 0) {
                query.append(" AND ");
            }
            conditions.get(i).appendConditionToQuery(query, args);
        }
        if (conditions.size() > 1) {
            query.append(')');
        }
    }

    /** The WHERE text (without the keyword), values as ? placeholders. */
    public String getQuery(List<Object> args) {
        StringBuilder query = new StringBuilder();
        appendConditionToQuery(query, args);
        return query.toString();
    }

    /** Values as the strings SQLiteDatabase takes for where arguments. */
    public static String[] toStringArgs(List<Object> args) {
        String[] strings = new String[args.size()];
        for (int i = 0; i < strings.length; i++) {
            Object arg = args.get(i);
            if (arg instanceof Boolean) {
                arg = ((Boolean) arg) ? 1 : 0;
            }
            strings[i] = String.valueOf(arg);
        }
        return strings;
    }
}
