// Stand-in for DBFlow 3.x (com.raizlabs.android.dbflow), which is not served by a registry:
// a small working replacement over android.database.sqlite with only the members the app calls.
package com.raizlabs.android.dbflow.sql.language.property;

/**
 * A column (or expression) that can stand in a query.
 */
public interface IProperty {
    /** The SQL text, column names backquoted. */
    String getQuery();

    /** The bare column name, as ContentValues and cursors key it. */
    String getCursorKey();
}
