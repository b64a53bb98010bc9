/*
 * Declares one typed DBFlow property per JsNormalEntity column, plus lookups from a column name to
 * its property. Text columns use Property<String>, download and isCollect use IntProperty, and
 * userId uses LongProperty. The adapter uses these properties both as ContentValues keys and to
 * build query conditions. getAllColumnProperties and fromColumnName must list the same twenty
 * columns as the adapter's SQL strings.
 */
package com.sj4399.mcpetool.data.source.entities;

import com.raizlabs.android.dbflow.runtime.BaseContentProvider;
import com.raizlabs.android.dbflow.sql.QueryBuilder;
import com.raizlabs.android.dbflow.sql.language.property.BaseProperty;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.sql.language.property.IntProperty;
import com.raizlabs.android.dbflow.sql.language.property.LongProperty;
import com.raizlabs.android.dbflow.sql.language.property.Property;

public final class JsNormalEntityProperties {
  /**
   * The adapter builds its primary-key condition from this property.
   */
  public static final Property<String> idColumn = new Property<>(JsNormalEntity.class,"id");

  public static final Property<String> titleColumn = new Property<>(JsNormalEntity.class,"title");

  public static final Property<String> sourceColumn = new Property<>(JsNormalEntity.class,"source");

  public static final Property<String> statusColumn = new Property<>(JsNormalEntity.class,"status");

  /**
   * Typed as int, matching the adapter's getInt read of download.
   */
  public static final IntProperty downloadColumn = new IntProperty(JsNormalEntity.class,"download");

  public static final Property<String> modifyTimeColumn = new Property<>(JsNormalEntity.class,"modifyTime");

  public static final Property<String> addTimeColumn = new Property<>(JsNormalEntity.class,"addTime");

  public static final Property<String> authorColumn = new Property<>(JsNormalEntity.class,"author");

  public static final Property<String> sizeColumn = new Property<>(JsNormalEntity.class,"size");

  public static final Property<String> fileColumn = new Property<>(JsNormalEntity.class,"file");

  public static final Property<String> iconColumn = new Property<>(JsNormalEntity.class,"icon");

  public static final Property<String> descriptionColumn = new Property<>(JsNormalEntity.class,"description");

  public static final Property<String> cateTitleColumn = new Property<>(JsNormalEntity.class,"cateTitle");

  public static final Property<String> cateColorColumn = new Property<>(JsNormalEntity.class,"cateColor");

  public static final Property<String> amountColumn = new Property<>(JsNormalEntity.class,"amount");

  public static final Property<String> favouriteColumn = new Property<>(JsNormalEntity.class,"favourite");

  public static final Property<String> gameVersionsColumn = new Property<>(JsNormalEntity.class,"gameVersions");

  /**
   * The only long-typed column; the adapter reads it with getLong.
   */
  public static final LongProperty userIdColumn = new LongProperty(JsNormalEntity.class,"userId");

  public static final IntProperty isCollectColumn = new IntProperty(JsNormalEntity.class,"isCollect");

  public static final Property<String> pathColumn = new Property<>(JsNormalEntity.class,"path");

  /**
   * Lets a content provider resolve column names through fromColumnName, so an unknown name there
   * throws the same IllegalArgumentException.
   */
  public static final BaseContentProvider.PropertyConverter propertyConverter = new BaseContentProvider.PropertyConverter() {
    @Override
    public IProperty fromName(String columnName) {
      return JsNormalEntityProperties.fromColumnName(columnName);
    }
  };

  /**
   * Builds a new array on each call, so a caller may change it without affecting others. The order
   * matches the adapter's INSERT column list.
   */
  public static final IProperty[] getAllColumnProperties() {
    return new IProperty[]{idColumn,titleColumn,sourceColumn,statusColumn,downloadColumn,modifyTimeColumn,addTimeColumn,authorColumn,sizeColumn,fileColumn,iconColumn,descriptionColumn,cateTitleColumn,cateColorColumn,amountColumn,favouriteColumn,gameVersionsColumn,userIdColumn,isCollectColumn,pathColumn
};
  }

  /**
   * The name is quoted with backticks when needed before matching, so "title" and "`title`" both
   * give titleColumn. The String switch is case-sensitive, so "Title" falls through to the default
   * branch and throws.
   */
  public static BaseProperty fromColumnName(String columnName) {
    switch(QueryBuilder.quoteIfNeeded(columnName)) {
      case "`id`": {
        return idColumn;
      }
      case "`title`": {
        return titleColumn;
      }
      case "`source`": {
        return sourceColumn;
      }
      case "`status`": {
        return statusColumn;
      }
      case "`download`": {
        return downloadColumn;
      }
      case "`modifyTime`": {
        return modifyTimeColumn;
      }
      case "`addTime`": {
        return addTimeColumn;
      }
      case "`author`": {
        return authorColumn;
      }
      case "`size`": {
        return sizeColumn;
      }
      case "`file`": {
        return fileColumn;
      }
      case "`icon`": {
        return iconColumn;
      }
      case "`description`": {
        return descriptionColumn;
      }
      case "`cateTitle`": {
        return cateTitleColumn;
      }
      case "`cateColor`": {
        return cateColorColumn;
      }
      case "`amount`": {
        return amountColumn;
      }
      case "`favourite`": {
        return favouriteColumn;
      }
      case "`gameVersions`": {
        return gameVersionsColumn;
      }
      case "`userId`": {
        return userIdColumn;
      }
      case "`isCollect`": {
        return isCollectColumn;
      }
      case "`path`": {
        return pathColumn;
      }
      default: {
        throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
      }
    }
  }
}
