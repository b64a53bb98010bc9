/*
 * DBFlow column descriptors for the SkinEntity table, one static property per stored column, used
 * to build typed queries and to map column names back to properties. getAllProperties lists all 22
 * columns, and getPropertyByColumnName resolves one by name. converter passes that lookup to
 * DBFlow's content provider. The columns cover every ResourceEntity field except fid and
 * printScreen, plus SkinEntity's doubleDeck and skinFront; skinBack, skinLeft and skinRight have
 * no column. A new column needs a constant, an entry in getAllProperties and a case in the switch.
 */
package com.sj4399.mcpetool.data.source.entities;

import com.raizlabs.android.dbflow.runtime.BaseContentProvider;
import com.raizlabs.android.dbflow.sql.QueryBuilder;
import com.raizlabs.android.dbflow.sql.language.property.BaseProperty;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.sql.language.property.IntProperty;
import com.raizlabs.android.dbflow.sql.language.property.LongProperty;
import com.raizlabs.android.dbflow.sql.language.property.Property;

/**
 * Column descriptors for the `SkinEntity` table, in the column order of the adapter's queries.
 */
public final class SkinEntityProperties {

    /**
     * Adapter for BaseContentProvider: each name it receives goes through getPropertyByColumnName,
     * so an unknown name throws the same IllegalArgumentException.
     */
    public static final BaseContentProvider.PropertyConverter converter = new BaseContentProvider.PropertyConverter() {
        @Override
        public IProperty fromName(String name) {
            return getPropertyByColumnName(name);
        }
    };
    public static final Property<String> id = new Property<>(SkinEntity.class, "id");
    public static final Property<String> title = new Property<>(SkinEntity.class, "title");
    public static final Property<String> source = new Property<>(SkinEntity.class, "source");
    public static final Property<String> status = new Property<>(SkinEntity.class, "status");
    /**
     * IntProperty and LongProperty match the int fields download, isCollect and doubleDeck and the
     * long field userId. Every other column is a String Property.
     */
    public static final IntProperty download = new IntProperty(SkinEntity.class, "download");
    public static final Property<String> modifyTime = new Property<>(SkinEntity.class, "modifyTime");
    public static final Property<String> addTime = new Property<>(SkinEntity.class, "addTime");
    public static final Property<String> author = new Property<>(SkinEntity.class, "author");
    public static final Property<String> size = new Property<>(SkinEntity.class, "size");
    public static final Property<String> file = new Property<>(SkinEntity.class, "file");
    public static final Property<String> icon = new Property<>(SkinEntity.class, "icon");
    public static final Property<String> description = new Property<>(SkinEntity.class, "description");
    public static final Property<String> cateTitle = new Property<>(SkinEntity.class, "cateTitle");
    public static final Property<String> cateColor = new Property<>(SkinEntity.class, "cateColor");
    public static final Property<String> amount = new Property<>(SkinEntity.class, "amount");
    public static final Property<String> favourite = new Property<>(SkinEntity.class, "favourite");
    public static final Property<String> gameVersions = new Property<>(SkinEntity.class, "gameVersions");
    public static final LongProperty userId = new LongProperty(SkinEntity.class, "userId");
    public static final IntProperty isCollect = new IntProperty(SkinEntity.class, "isCollect");
    public static final Property<String> path = new Property<>(SkinEntity.class, "path");
    public static final IntProperty doubleDeck = new IntProperty(SkinEntity.class, "doubleDeck");
    public static final Property<String> skinFront = new Property<>(SkinEntity.class, "skinFront");

    /**
     * Builds a new array on each call, so a caller may change it without touching the constants.
     * Properties come in the order listed here, with path before doubleDeck and skinFront.
     */
    public static final IProperty[] getAllProperties() {
        return new IProperty[]{id, title, source, status, download, modifyTime, addTime, author, size, file, icon, description, cateTitle, cateColor, amount, favourite, gameVersions, userId, isCollect, path, doubleDeck, skinFront};
    }

    /**
     * Resolves a column name to its property. quoteIfNeeded wraps an unquoted name in backticks
     * and leaves a quoted one alone, so title with or without backticks reaches the same case and
     * returns the title property. Matching is exact and case-sensitive: Title becomes its
     * backtick-quoted form, matches no case and throws.
     */
    public static BaseProperty getPropertyByColumnName(String columnName) {
        switch (QueryBuilder.quoteIfNeeded(columnName)) {
            case "`id`":
                return id;
            case "`title`":
                return title;
            case "`source`":
                return source;
            case "`status`":
                return status;
            case "`download`":
                return download;
            case "`modifyTime`":
                return modifyTime;
            case "`addTime`":
                return addTime;
            case "`author`":
                return author;
            case "`size`":
                return size;
            case "`file`":
                return file;
            case "`icon`":
                return icon;
            case "`description`":
                return description;
            case "`cateTitle`":
                return cateTitle;
            case "`cateColor`":
                return cateColor;
            case "`amount`":
                return amount;
            case "`favourite`":
                return favourite;
            case "`gameVersions`":
                return gameVersions;
            case "`userId`":
                return userId;
            case "`isCollect`":
                return isCollect;
            case "`path`":
                return path;
            case "`doubleDeck`":
                return doubleDeck;
            case "`skinFront`":
                return skinFront;
            default:
                // Any name without a column here, such as fid or printScreen, ends up in this
                // branch.
                throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
        }
    }
}
