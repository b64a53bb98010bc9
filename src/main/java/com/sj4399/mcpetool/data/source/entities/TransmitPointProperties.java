/*
 * Defines the DBFlow column properties of the TransmitPointEntity table and maps a column name
 * back to its property, for building queries and for the adapter's getProperty.
 */
package com.sj4399.mcpetool.data.source.entities;

import com.raizlabs.android.dbflow.runtime.BaseContentProvider;
import com.raizlabs.android.dbflow.sql.QueryBuilder;
import com.raizlabs.android.dbflow.sql.language.property.BaseProperty;
import com.raizlabs.android.dbflow.sql.language.property.FloatProperty;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.sql.language.property.IntProperty;
import com.raizlabs.android.dbflow.sql.language.property.Property;

public final class TransmitPointProperties {

    /**
     * Lets a content provider resolve property names through the same lookup, so an unknown name
     * fails there the same way.
     */
    public static final BaseContentProvider.PropertyConverter converter = new BaseContentProvider.PropertyConverter() {
        @Override
        public IProperty fromName(String name) {
            return forColumnName(name);
        }

    };
    public static final IntProperty id = new IntProperty(TransmitPointEntity.class, "id");
    public static final Property<String> path = new Property<>(TransmitPointEntity.class, "path");
    public static final Property<String> title = new Property<>(TransmitPointEntity.class, "title");
    public static final Property<String> levelName = new Property<>(TransmitPointEntity.class, "levelName");
    public static final FloatProperty posx = new FloatProperty(TransmitPointEntity.class, "posx");
    public static final FloatProperty posy = new FloatProperty(TransmitPointEntity.class, "posy");
    public static final FloatProperty posz = new FloatProperty(TransmitPointEntity.class, "posz");

    /**
     * The order must match the creation and compiled insert queries: id first, then path, title,
     * levelName, posx, posy and posz. Each call builds a new array.
     */
    public static final IProperty[] getAllColumns() {
        return new IProperty[]{id, path, title, levelName, posx, posy, posz};
    }

    public static BaseProperty forColumnName(String columnName) {
        // quoteIfNeeded wraps a bare name in backticks, so posx and `posx` reach the same case.
        // Matching is case-sensitive, so PosX falls to the default and throws.
        switch (QueryBuilder.quoteIfNeeded(columnName)) {
            case "`id`":
                return id;
            case "`path`":
                return path;
            case "`title`":
                return title;
            case "`levelName`":
                return levelName;
            case "`posx`":
                return posx;
            case "`posy`":
                return posy;
            case "`posz`":
                return posz;
            default:
                throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
        }
    }

}
