// Stand-in for DBFlow 3.x (com.raizlabs.android.dbflow), which is not served by a registry:
// a small working replacement over android.database.sqlite with only the members the app calls.
package com.raizlabs.android.dbflow.sql.language;

import java.util.List;

/**
 * A piece of a WHERE clause: appends its SQL with ? placeholders and adds its values to args.
 */
public interface SQLCondition {
    void appendConditionToQuery(StringBuilder query, List<Object> args);
}
