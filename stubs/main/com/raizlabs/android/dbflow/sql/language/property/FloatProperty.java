// Stand-in for DBFlow 3.x (com.raizlabs.android.dbflow), which is not served by a registry:
// a small working replacement over android.database.sqlite with only the members the app calls.
package com.raizlabs.android.dbflow.sql.language.property;

import com.raizlabs.android.dbflow.sql.language.Condition;

public class FloatProperty extends BaseProperty {
    public FloatProperty(Class<?> table, String columnName) {
        super(table, columnName);
    }

    public Condition eq(float value) {
        return eqValue(value);
    }
}
