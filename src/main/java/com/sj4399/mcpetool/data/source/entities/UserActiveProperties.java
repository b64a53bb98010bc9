/*
 * Defines the two DBFlow column properties of the UserActiveEntity table and resolves a column
 * name to one of them, for queries and for the adapter's getProperty.
 */
package com.sj4399.mcpetool.data.source.entities;

import com.raizlabs.android.dbflow.runtime.BaseContentProvider;
import com.raizlabs.android.dbflow.sql.QueryBuilder;
import com.raizlabs.android.dbflow.sql.language.property.BaseProperty;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.sql.language.property.Property;

public final class UserActiveProperties {

    /**
     * Gives a content provider the same name lookup, so it throws the same way on unknown names.
     */
    public static final BaseContentProvider.PropertyConverter converter = new BaseContentProvider.PropertyConverter() {
        @Override
        public IProperty fromName(String name) {
            return forColumnName(name);
        }

    };
    public static final Property<String> id = new Property<>(UserActiveEntity.class, "id");
    public static final Property<String> title = new Property<>(UserActiveEntity.class, "title");

    public static final IProperty[] getAllColumns() {
        return new IProperty[]{id, title};
    }

    /**
     * quoteIfNeeded adds backticks to a bare name, so id and `id` match alike; any other name,
     * including id in a different case, throws IllegalArgumentException.
     */
    public static BaseProperty forColumnName(String columnName) {
        switch (QueryBuilder.quoteIfNeeded(columnName)) {
            case "`id`":
                return id;
            case "`title`":
                return title;
            default:
                throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
        }
    }

}
