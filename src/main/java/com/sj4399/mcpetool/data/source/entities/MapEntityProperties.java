/*
 * Defines one typed DBFlow property per MapEntity column and lets callers look them up by name.
 * Most columns are Property<String>. download and isCollect are IntProperty and userId is a
 * LongProperty, which matches the INTEGER columns in the table. getAllColumns returns them in the
 * same order as the adapter's insert column list, and getColumnProperty and propertyConverter turn
 * a raw column name into its property.
 */
package com.sj4399.mcpetool.data.source.entities;

import com.raizlabs.android.dbflow.runtime.BaseContentProvider;
import com.raizlabs.android.dbflow.sql.QueryBuilder;
import com.raizlabs.android.dbflow.sql.language.property.BaseProperty;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.sql.language.property.IntProperty;
import com.raizlabs.android.dbflow.sql.language.property.LongProperty;
import com.raizlabs.android.dbflow.sql.language.property.Property;

public final class MapEntityProperties {
    /**
     * Lets a DBFlow content provider resolve column names for this table. It only calls
     * getColumnProperty, so an unknown name throws IllegalArgumentException here as well.
     */
    public final static BaseContentProvider.PropertyConverter propertyConverter = new BaseContentProvider.PropertyConverter() {
        @Override public IProperty fromName(String name) {
            return MapEntityProperties.getColumnProperty(name);
        }
    };
    /**
     * The id property backs the primary key: the adapter's getPrimaryConditionClause builds its
     * where clause from it.
     */
    public static final Property<String> idColumn = new Property<>(MapEntity.class, "id");
    public static final Property<String> titleColumn = new Property<>(MapEntity.class, "title");
    public static final Property<String> sourceColumn = new Property<>(MapEntity.class, "source");
    public static final Property<String> statusColumn = new Property<>(MapEntity.class, "status");
    public static final IntProperty downloadColumn = new IntProperty(MapEntity.class, "download");
    public static final Property<String> modifyTimeColumn = new Property<>(MapEntity.class, "modifyTime");
    public static final Property<String> addTimeColumn = new Property<>(MapEntity.class, "addTime");
    public static final Property<String> authorColumn = new Property<>(MapEntity.class, "author");
    public static final Property<String> sizeColumn = new Property<>(MapEntity.class, "size");
    public static final Property<String> fileColumn = new Property<>(MapEntity.class, "file");
    public static final Property<String> iconColumn = new Property<>(MapEntity.class, "icon");
    public static final Property<String> descriptionColumn = new Property<>(MapEntity.class, "description");
    public static final Property<String> cateTitleColumn = new Property<>(MapEntity.class, "cateTitle");
    public static final Property<String> cateColorColumn = new Property<>(MapEntity.class, "cateColor");
    public static final Property<String> amountColumn = new Property<>(MapEntity.class, "amount");
    public static final Property<String> favouriteColumn = new Property<>(MapEntity.class, "favourite");
    public static final Property<String> gameVersionsColumn = new Property<>(MapEntity.class, "gameVersions");
    public static final LongProperty userIdColumn = new LongProperty(MapEntity.class, "userId");
    public static final IntProperty isCollectColumn = new IntProperty(MapEntity.class, "isCollect");
    public static final Property<String> pathColumn = new Property<>(MapEntity.class, "path");

    /**
     * Builds a new array on every call, so a caller may change it without touching the shared
     * constants. Its twenty entries follow the table's column order, id first and path last.
     */
    public static final IProperty[] getAllColumns() {
        return new IProperty[]{idColumn,titleColumn,sourceColumn,statusColumn,downloadColumn,modifyTimeColumn,addTimeColumn,authorColumn,sizeColumn,fileColumn,iconColumn,descriptionColumn,cateTitleColumn,cateColorColumn,amountColumn,favouriteColumn,gameVersionsColumn,userIdColumn,isCollectColumn,pathColumn};
    }

    public static BaseProperty getColumnProperty(String columnName) {
        // Quotes the name with backticks unless it is already quoted, so both title and `title`
        // reach the titleColumn case.
        columnName = QueryBuilder.quoteIfNeeded(columnName);
        switch (columnName) {
            case"`id`": return idColumn;
            case"`title`": return titleColumn;
            case"`source`": return sourceColumn;
            case"`status`": return statusColumn;
            case"`download`": return downloadColumn;
            case"`modifyTime`": return modifyTimeColumn;
            case"`addTime`": return addTimeColumn;
            case"`author`": return authorColumn;
            case"`size`": return sizeColumn;
            case"`file`": return fileColumn;
            case"`icon`": return iconColumn;
            case"`description`": return descriptionColumn;
            case"`cateTitle`": return cateTitleColumn;
            case"`cateColor`": return cateColorColumn;
            case"`amount`": return amountColumn;
            case"`favourite`": return favouriteColumn;
            case"`gameVersions`": return gameVersionsColumn;
            case"`userId`": return userIdColumn;
            case"`isCollect`": return isCollectColumn;
            case"`path`": return pathColumn;
        }
        // Reached only when no case matched, for example a name from another table or one that
        // differs in letter case, since the switch compares exact strings.
        throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
    }
}
