/*
 * Maps JsNormalEntity objects to and from a SQLite table of twenty columns through DBFlow's
 * ModelAdapter. Writes go either through ContentValues or through a prepared statement, whose
 * twenty placeholders are filled in the same column order as the INSERT text. Reads go through
 * loadFromCursor, and row identity rests on the id column alone. Column keys and Property objects
 * come from JsNormalEntityProperties. The column order used here, in the INSERT text, in the
 * CREATE text and in getAllColumnProperties must stay in step, or values land in the wrong
 * columns.
 */
package com.sj4399.mcpetool.data.source.entities;

import android.content.ContentValues;
import android.database.Cursor;

import com.raizlabs.android.dbflow.config.DatabaseDefinition;
import com.raizlabs.android.dbflow.config.DatabaseHolder;
import com.raizlabs.android.dbflow.sql.language.ConditionGroup;
import com.raizlabs.android.dbflow.sql.language.Method;
import com.raizlabs.android.dbflow.sql.language.Select;
import com.raizlabs.android.dbflow.sql.language.property.BaseProperty;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.structure.ModelAdapter;
import com.raizlabs.android.dbflow.structure.database.DatabaseStatement;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;

public final class JsNormalEntityAdapter extends ModelAdapter<JsNormalEntity> {
  /**
   * The holder argument is not used; only the database definition reaches the base adapter.
   */
  public JsNormalEntityAdapter(DatabaseHolder holder, DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
  }

  @Override
  public final Class<JsNormalEntity> getModelClass() {
    return JsNormalEntity.class;
  }

  @Override
  public final String getTableName() {
    // The name is backtick-quoted, matching the quoting used in every SQL string below.
    return "`JsNormalEntity`";
  }

  @Override
  public final IProperty[] getAllColumnProperties() {
    // Returns the properties in the same order as the INSERT column list.
    return JsNormalEntityProperties.getAllColumnProperties();
  }

  @Override
  public final void bindToInsertValues(ContentValues contentValues, JsNormalEntity model) {
    if (model.id != null) {
      contentValues.put(JsNormalEntityProperties.idColumn.getCursorKey(), model.id);
    } else {
      contentValues.putNull(JsNormalEntityProperties.idColumn.getCursorKey());
    }
    if (model.title != null) {
      contentValues.put(JsNormalEntityProperties.titleColumn.getCursorKey(), model.title);
    } else {
      contentValues.putNull(JsNormalEntityProperties.titleColumn.getCursorKey());
    }
    if (model.source != null) {
      contentValues.put(JsNormalEntityProperties.sourceColumn.getCursorKey(), model.source);
    } else {
      contentValues.putNull(JsNormalEntityProperties.sourceColumn.getCursorKey());
    }
    if (model.status != null) {
      contentValues.put(JsNormalEntityProperties.statusColumn.getCursorKey(), model.status);
    } else {
      contentValues.putNull(JsNormalEntityProperties.statusColumn.getCursorKey());
    }
    // download has no null branch. loadFromCursor stores 0 for it when the column is NULL or
    // missing.
    contentValues.put(JsNormalEntityProperties.downloadColumn.getCursorKey(), model.download);
    if (model.modifyTime != null) {
      contentValues.put(JsNormalEntityProperties.modifyTimeColumn.getCursorKey(), model.modifyTime);
    } else {
      contentValues.putNull(JsNormalEntityProperties.modifyTimeColumn.getCursorKey());
    }
    if (model.addTime != null) {
      contentValues.put(JsNormalEntityProperties.addTimeColumn.getCursorKey(), model.addTime);
    } else {
      contentValues.putNull(JsNormalEntityProperties.addTimeColumn.getCursorKey());
    }
    if (model.author != null) {
      contentValues.put(JsNormalEntityProperties.authorColumn.getCursorKey(), model.author);
    } else {
      contentValues.putNull(JsNormalEntityProperties.authorColumn.getCursorKey());
    }
    if (model.size != null) {
      contentValues.put(JsNormalEntityProperties.sizeColumn.getCursorKey(), model.size);
    } else {
      contentValues.putNull(JsNormalEntityProperties.sizeColumn.getCursorKey());
    }
    if (model.file != null) {
      contentValues.put(JsNormalEntityProperties.fileColumn.getCursorKey(), model.file);
    } else {
      contentValues.putNull(JsNormalEntityProperties.fileColumn.getCursorKey());
    }
    if (model.icon != null) {
      contentValues.put(JsNormalEntityProperties.iconColumn.getCursorKey(), model.icon);
    } else {
      contentValues.putNull(JsNormalEntityProperties.iconColumn.getCursorKey());
    }
    if (model.description != null) {
      contentValues.put(JsNormalEntityProperties.descriptionColumn.getCursorKey(), model.description);
    } else {
      contentValues.putNull(JsNormalEntityProperties.descriptionColumn.getCursorKey());
    }
    if (model.cateTitle != null) {
      contentValues.put(JsNormalEntityProperties.cateTitleColumn.getCursorKey(), model.cateTitle);
    } else {
      contentValues.putNull(JsNormalEntityProperties.cateTitleColumn.getCursorKey());
    }
    if (model.cateColor != null) {
      contentValues.put(JsNormalEntityProperties.cateColorColumn.getCursorKey(), model.cateColor);
    } else {
      contentValues.putNull(JsNormalEntityProperties.cateColorColumn.getCursorKey());
    }
    if (model.amount != null) {
      contentValues.put(JsNormalEntityProperties.amountColumn.getCursorKey(), model.amount);
    } else {
      contentValues.putNull(JsNormalEntityProperties.amountColumn.getCursorKey());
    }
    if (model.favourite != null) {
      contentValues.put(JsNormalEntityProperties.favouriteColumn.getCursorKey(), model.favourite);
    } else {
      contentValues.putNull(JsNormalEntityProperties.favouriteColumn.getCursorKey());
    }
    if (model.gameVersions != null) {
      contentValues.put(JsNormalEntityProperties.gameVersionsColumn.getCursorKey(), model.gameVersions);
    } else {
      contentValues.putNull(JsNormalEntityProperties.gameVersionsColumn.getCursorKey());
    }
    // userId and isCollect, like download, are put without a null check.
    contentValues.put(JsNormalEntityProperties.userIdColumn.getCursorKey(), model.userId);
    contentValues.put(JsNormalEntityProperties.isCollectColumn.getCursorKey(), model.isCollect);
    if (model.path != null) {
      contentValues.put(JsNormalEntityProperties.pathColumn.getCursorKey(), model.path);
    } else {
      contentValues.putNull(JsNormalEntityProperties.pathColumn.getCursorKey());
    }
  }

  @Override
  public final void bindToContentValues(ContentValues _contentValues, JsNormalEntity model) {
    // Update values are the same as insert values, id included, so an update also rewrites the key
    // column.
    bindToInsertValues(_contentValues, model);
  }

  /**
   * SQLite placeholder indices are 1-based, hence start + 1 through start + 20. With start 0, id
   * goes to ?1 and path to ?20, matching the column order of getInsertStatementQuery. A nonzero
   * start shifts every index; for example, start 20 fills ?21 to ?40.
   */
  public final void bindStatementAt(DatabaseStatement sqLiteStatement,
      JsNormalEntity model, int start) {
    if (model.id != null) {
      // Both branches use the same index, so no placeholder is left unbound whether the value is
      // present or null.
      sqLiteStatement.bindString(start + 1, model.id);
    } else {
      sqLiteStatement.bindNull(start + 1);
    }
    if (model.title != null) {
      sqLiteStatement.bindString(start + 2, model.title);
    } else {
      sqLiteStatement.bindNull(start + 2);
    }
    if (model.source != null) {
      sqLiteStatement.bindString(start + 3, model.source);
    } else {
      sqLiteStatement.bindNull(start + 3);
    }
    if (model.status != null) {
      sqLiteStatement.bindString(start + 4, model.status);
    } else {
      sqLiteStatement.bindNull(start + 4);
    }
    // download is bound as a long into its INTEGER column; it has no null branch.
    sqLiteStatement.bindLong(start + 5, model.download);
    if (model.modifyTime != null) {
      sqLiteStatement.bindString(start + 6, model.modifyTime);
    } else {
      sqLiteStatement.bindNull(start + 6);
    }
    if (model.addTime != null) {
      sqLiteStatement.bindString(start + 7, model.addTime);
    } else {
      sqLiteStatement.bindNull(start + 7);
    }
    if (model.author != null) {
      sqLiteStatement.bindString(start + 8, model.author);
    } else {
      sqLiteStatement.bindNull(start + 8);
    }
    if (model.size != null) {
      sqLiteStatement.bindString(start + 9, model.size);
    } else {
      sqLiteStatement.bindNull(start + 9);
    }
    if (model.file != null) {
      sqLiteStatement.bindString(start + 10, model.file);
    } else {
      sqLiteStatement.bindNull(start + 10);
    }
    if (model.icon != null) {
      sqLiteStatement.bindString(start + 11, model.icon);
    } else {
      sqLiteStatement.bindNull(start + 11);
    }
    if (model.description != null) {
      sqLiteStatement.bindString(start + 12, model.description);
    } else {
      sqLiteStatement.bindNull(start + 12);
    }
    if (model.cateTitle != null) {
      sqLiteStatement.bindString(start + 13, model.cateTitle);
    } else {
      sqLiteStatement.bindNull(start + 13);
    }
    if (model.cateColor != null) {
      sqLiteStatement.bindString(start + 14, model.cateColor);
    } else {
      sqLiteStatement.bindNull(start + 14);
    }
    if (model.amount != null) {
      sqLiteStatement.bindString(start + 15, model.amount);
    } else {
      sqLiteStatement.bindNull(start + 15);
    }
    if (model.favourite != null) {
      sqLiteStatement.bindString(start + 16, model.favourite);
    } else {
      sqLiteStatement.bindNull(start + 16);
    }
    if (model.gameVersions != null) {
      sqLiteStatement.bindString(start + 17, model.gameVersions);
    } else {
      sqLiteStatement.bindNull(start + 17);
    }
    // userId and isCollect are bound with bindLong, matching their INTEGER columns.
    sqLiteStatement.bindLong(start + 18, model.userId);
    sqLiteStatement.bindLong(start + 19, model.isCollect);
    if (model.path != null) {
      sqLiteStatement.bindString(start + 20, model.path);
    } else {
      sqLiteStatement.bindNull(start + 20);
    }
  }

  @Override
  public final void bindToStatement(DatabaseStatement sqLiteStatement,
      JsNormalEntity model) {
    // Offset 0 binds this row to placeholders ?1 through ?20.
    bindStatementAt(sqLiteStatement, model, 0);
  }

  @Override
  public final void bindToInsertStatement(DatabaseStatement sqLiteStatement, JsNormalEntity model,
      int start) {
    // The caller's offset is passed through unchanged.
    bindStatementAt(sqLiteStatement, model, start);
  }

  @Override
  public final String getInsertStatementQuery() {
    // There are twenty placeholders, and their order must stay the order used by bindStatementAt.
    return "INSERT INTO `JsNormalEntity`(`id`,`title`,`source`,`status`,`download`,`modifyTime`,`addTime`,`author`,`size`,`file`,`icon`,`description`,`cateTitle`,`cateColor`,`amount`,`favourite`,`gameVersions`,`userId`,`isCollect`,`path`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
  }

  @Override
  public final String getCompiledStatementQuery() {
    // Same text as getInsertStatementQuery, so both statement paths bind with the same indices.
    return "INSERT INTO `JsNormalEntity`(`id`,`title`,`source`,`status`,`download`,`modifyTime`,`addTime`,`author`,`size`,`file`,`icon`,`description`,`cateTitle`,`cateColor`,`amount`,`favourite`,`gameVersions`,`userId`,`isCollect`,`path`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
  }

  @Override
  public final String getCreationQuery() {
    // IF NOT EXISTS lets this run without error when the table is already there. id is the sole
    // primary key, which exists and getPrimaryConditionClause rely on.
    return "CREATE TABLE IF NOT EXISTS `JsNormalEntity`(`id` TEXT,`title` TEXT,`source` TEXT,`status` TEXT,`download` INTEGER,`modifyTime` TEXT,`addTime` TEXT,`author` TEXT,`size` TEXT,`file` TEXT,`icon` TEXT,`description` TEXT,`cateTitle` TEXT,`cateColor` TEXT,`amount` TEXT,`favourite` TEXT,`gameVersions` TEXT,`userId` INTEGER,`isCollect` INTEGER,`path` TEXT, PRIMARY KEY(`id`));";
  }

  @Override
  public final void loadFromCursor(Cursor cursor, JsNormalEntity model) {
    int index_id = cursor.getColumnIndex("id");
    if (index_id != -1 && !cursor.isNull(index_id)) {
      model.id = cursor.getString(index_id);
    } else {
      model.id = null;
    }
    int index_title = cursor.getColumnIndex("title");
    if (index_title != -1 && !cursor.isNull(index_title)) {
      model.title = cursor.getString(index_title);
    } else {
      model.title = null;
    }
    int index_source = cursor.getColumnIndex("source");
    if (index_source != -1 && !cursor.isNull(index_source)) {
      model.source = cursor.getString(index_source);
    } else {
      model.source = null;
    }
    int index_status = cursor.getColumnIndex("status");
    if (index_status != -1 && !cursor.isNull(index_status)) {
      model.status = cursor.getString(index_status);
    } else {
      model.status = null;
    }
    int index_download = cursor.getColumnIndex("download");
    if (index_download != -1 && !cursor.isNull(index_download)) {
      // download is read as an int, as is isCollect below.
      model.download = cursor.getInt(index_download);
    } else {
      // A number cannot be null here, so an absent or NULL download becomes 0.
      model.download = 0;
    }
    int index_modifyTime = cursor.getColumnIndex("modifyTime");
    if (index_modifyTime != -1 && !cursor.isNull(index_modifyTime)) {
      model.modifyTime = cursor.getString(index_modifyTime);
    } else {
      model.modifyTime = null;
    }
    int index_addTime = cursor.getColumnIndex("addTime");
    if (index_addTime != -1 && !cursor.isNull(index_addTime)) {
      model.addTime = cursor.getString(index_addTime);
    } else {
      model.addTime = null;
    }
    int index_author = cursor.getColumnIndex("author");
    if (index_author != -1 && !cursor.isNull(index_author)) {
      model.author = cursor.getString(index_author);
    } else {
      model.author = null;
    }
    int index_size = cursor.getColumnIndex("size");
    if (index_size != -1 && !cursor.isNull(index_size)) {
      model.size = cursor.getString(index_size);
    } else {
      model.size = null;
    }
    int index_file = cursor.getColumnIndex("file");
    if (index_file != -1 && !cursor.isNull(index_file)) {
      model.file = cursor.getString(index_file);
    } else {
      model.file = null;
    }
    int index_icon = cursor.getColumnIndex("icon");
    if (index_icon != -1 && !cursor.isNull(index_icon)) {
      model.icon = cursor.getString(index_icon);
    } else {
      model.icon = null;
    }
    int index_description = cursor.getColumnIndex("description");
    if (index_description != -1 && !cursor.isNull(index_description)) {
      model.description = cursor.getString(index_description);
    } else {
      model.description = null;
    }
    int index_cateTitle = cursor.getColumnIndex("cateTitle");
    if (index_cateTitle != -1 && !cursor.isNull(index_cateTitle)) {
      model.cateTitle = cursor.getString(index_cateTitle);
    } else {
      model.cateTitle = null;
    }
    int index_cateColor = cursor.getColumnIndex("cateColor");
    if (index_cateColor != -1 && !cursor.isNull(index_cateColor)) {
      model.cateColor = cursor.getString(index_cateColor);
    } else {
      model.cateColor = null;
    }
    int index_amount = cursor.getColumnIndex("amount");
    if (index_amount != -1 && !cursor.isNull(index_amount)) {
      model.amount = cursor.getString(index_amount);
    } else {
      model.amount = null;
    }
    int index_favourite = cursor.getColumnIndex("favourite");
    if (index_favourite != -1 && !cursor.isNull(index_favourite)) {
      model.favourite = cursor.getString(index_favourite);
    } else {
      model.favourite = null;
    }
    int index_gameVersions = cursor.getColumnIndex("gameVersions");
    if (index_gameVersions != -1 && !cursor.isNull(index_gameVersions)) {
      model.gameVersions = cursor.getString(index_gameVersions);
    } else {
      model.gameVersions = null;
    }
    int index_userId = cursor.getColumnIndex("userId");
    if (index_userId != -1 && !cursor.isNull(index_userId)) {
      // userId is read as a long, unlike the int reads used for download and isCollect.
      model.userId = cursor.getLong(index_userId);
    } else {
      model.userId = 0;
    }
    int index_isCollect = cursor.getColumnIndex("isCollect");
    if (index_isCollect != -1 && !cursor.isNull(index_isCollect)) {
      model.isCollect = cursor.getInt(index_isCollect);
    } else {
      model.isCollect = 0;
    }
    int index_path = cursor.getColumnIndex("path");
    if (index_path != -1 && !cursor.isNull(index_path)) {
      model.path = cursor.getString(index_path);
    } else {
      model.path = null;
    }
  }

  @Override
  public final boolean exists(JsNormalEntity model, DatabaseWrapper wrapper) {
    // Runs SELECT COUNT against the table, filtered only by the model's id. Any count above zero
    // means the row exists, so a duplicate id counts as existing too.
    return new Select(Method.count()).from(JsNormalEntity.class).where(getPrimaryConditionClause(model)).count(wrapper) > 0;
  }

  @Override
  public final ConditionGroup getPrimaryConditionClause(JsNormalEntity model) {
    // Only id forms the key, matching PRIMARY KEY(`id`) in the creation query.
    ConditionGroup clause = ConditionGroup.clause();
    clause.and(JsNormalEntityProperties.idColumn.eq(model.id));
    return clause;
  }

  @Override
  public final JsNormalEntity newInstance() {
    // Returns a blank model that loadFromCursor can fill.
    return new JsNormalEntity();
  }

  @Override
  public final BaseProperty getProperty(String fieldName) {
    // Delegates to fromColumnName, which throws IllegalArgumentException for any name outside the
    // twenty columns.
    return JsNormalEntityProperties.fromColumnName(fieldName);
  }
}
