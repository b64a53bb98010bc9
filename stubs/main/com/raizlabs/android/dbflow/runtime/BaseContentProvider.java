// Stand-in for DBFlow 3.x (com.raizlabs.android.dbflow), which is not served by a registry:
// a small working replacement over android.database.sqlite with only the members the app calls.
package com.raizlabs.android.dbflow.runtime;

import com.raizlabs.android.dbflow.sql.language.property.IProperty;

/**
 * Only the column-name converter the table classes declare; the app has no content provider.
 */
public abstract class BaseContentProvider {
    public interface PropertyConverter {
        IProperty fromName(String columnName);
    }
}
