/*
 * Maps SkinEntity objects to and from rows of the SQLite table `SkinEntity` for DBFlow's
 * ModelAdapter machinery. Writes go one of two ways. One is ContentValues, filled by
 * bindToInsertValues, which bindToContentValues reuses. The other is a prepared statement whose 22
 * placeholders bindToInsertStatement fills by position, in the same column order as the insert
 * query. Reads go through loadFromCursor, which finds each column by its literal name. The id
 * column is the only primary key, and exists and getPrimaryConditionClause rely on it alone to
 * tell whether a row is already stored.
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

/**
 * DBFlow adapter for SkinEntity; the constructor passes only the definition to the superclass, and
 * the holder argument is not stored.
 */
public final class SkinEntityAdapter extends ModelAdapter<SkinEntity> {
    public SkinEntityAdapter(DatabaseHolder holder, DatabaseDefinition definition) {
        super(definition);
    }

    @Override
    public final Class<SkinEntity> getModelClass() {
        return SkinEntity.class;
    }

    @Override
    public final String getTableName() {
        // The name is backquoted so it can be pasted straight into SQL; the same quoted name
        // appears in the insert and creation strings below, so a rename must touch all of them.
        return "`SkinEntity`";
    }

    @Override
    public final IProperty[] getAllColumnProperties() {
        // The column list comes from SkinEntityProperties rather than being built here, so adding
        // a column means changing that class as well as every binding and query in this one.
        return SkinEntityProperties.getAllProperties();
    }

    @Override
    public final void bindToContentValues(ContentValues contentValues, SkinEntity model) {
        // Delegates to the insert binding, so every use of ContentValues writes all 22 columns, id
        // included, not just the ones that changed.
        bindToInsertValues(contentValues, model);
    }

    @Override
    public final void bindToInsertValues(ContentValues contentValues, SkinEntity skinEntity) {
        // Each reference-typed field gets a null check so that its key is still present with an
        // explicit SQL NULL; a null field therefore overwrites a stored value instead of leaving
        // it untouched.
        if (skinEntity.id != null) {
            contentValues.put(SkinEntityProperties.id.getCursorKey(), skinEntity.id);
        } else {
            contentValues.putNull(SkinEntityProperties.id.getCursorKey());
        }
        if (skinEntity.title != null) {
            contentValues.put(SkinEntityProperties.title.getCursorKey(), skinEntity.title);
        } else {
            contentValues.putNull(SkinEntityProperties.title.getCursorKey());
        }
        if (skinEntity.source != null) {
            contentValues.put(SkinEntityProperties.source.getCursorKey(), skinEntity.source);
        } else {
            contentValues.putNull(SkinEntityProperties.source.getCursorKey());
        }
        if (skinEntity.status != null) {
            contentValues.put(SkinEntityProperties.status.getCursorKey(), skinEntity.status);
        } else {
            contentValues.putNull(SkinEntityProperties.status.getCursorKey());
        }
        // download has no null branch because it is a primitive; loadFromCursor turns a NULL or
        // missing column back into 0, so a NULL in the database does not survive a round trip
        // through this object.
        contentValues.put(SkinEntityProperties.download.getCursorKey(), skinEntity.download);

        if (skinEntity.modifyTime != null) {
            contentValues.put(SkinEntityProperties.modifyTime.getCursorKey(), skinEntity.modifyTime);
        } else {
            contentValues.putNull(SkinEntityProperties.modifyTime.getCursorKey());
        }

        if (skinEntity.addTime != null) {
            contentValues.put(SkinEntityProperties.addTime.getCursorKey(), skinEntity.addTime);
        } else {
            contentValues.putNull(SkinEntityProperties.addTime.getCursorKey());
        }
        if (skinEntity.author != null) {
            contentValues.put(SkinEntityProperties.author.getCursorKey(), skinEntity.author);
        } else {
            contentValues.putNull(SkinEntityProperties.author.getCursorKey());
        }
        if (skinEntity.size != null) {
            contentValues.put(SkinEntityProperties.size.getCursorKey(), skinEntity.size);
        } else {
            contentValues.putNull(SkinEntityProperties.size.getCursorKey());
        }
        if (skinEntity.file != null) {
            contentValues.put(SkinEntityProperties.file.getCursorKey(), skinEntity.file);
        } else {
            contentValues.putNull(SkinEntityProperties.file.getCursorKey());
        }
        if (skinEntity.icon != null) {
            contentValues.put(SkinEntityProperties.icon.getCursorKey(), skinEntity.icon);
        } else {
            contentValues.putNull(SkinEntityProperties.icon.getCursorKey());
        }
        if (skinEntity.description != null) {
            contentValues.put(SkinEntityProperties.description.getCursorKey(), skinEntity.description);
        } else {
            contentValues.putNull(SkinEntityProperties.description.getCursorKey());
        }
        if (skinEntity.cateTitle != null) {
            contentValues.put(SkinEntityProperties.cateTitle.getCursorKey(), skinEntity.cateTitle);
        } else {
            contentValues.putNull(SkinEntityProperties.cateTitle.getCursorKey());
        }
        if (skinEntity.cateColor != null) {
            contentValues.put(SkinEntityProperties.cateColor.getCursorKey(), skinEntity.cateColor);
        } else {
            contentValues.putNull(SkinEntityProperties.cateColor.getCursorKey());
        }
        if (skinEntity.amount != null) {
            contentValues.put(SkinEntityProperties.amount.getCursorKey(), skinEntity.amount);
        } else {
            contentValues.putNull(SkinEntityProperties.amount.getCursorKey());
        }
        if (skinEntity.favourite != null) {
            contentValues.put(SkinEntityProperties.favourite.getCursorKey(), skinEntity.favourite);
        } else {
            contentValues.putNull(SkinEntityProperties.favourite.getCursorKey());
        }
        if (skinEntity.gameVersions != null) {
            contentValues.put(SkinEntityProperties.gameVersions.getCursorKey(), skinEntity.gameVersions);
        } else {
            contentValues.putNull(SkinEntityProperties.gameVersions.getCursorKey());
        }
        // userId and isCollect are primitives like download and are always written as numbers,
        // never as NULL.
        contentValues.put(SkinEntityProperties.userId.getCursorKey(), skinEntity.userId);
        contentValues.put(SkinEntityProperties.isCollect.getCursorKey(), skinEntity.isCollect);
        if (skinEntity.path != null) {
            contentValues.put(SkinEntityProperties.path.getCursorKey(), skinEntity.path);
        } else {
            contentValues.putNull(SkinEntityProperties.path.getCursorKey());
        }
        // doubleDeck and skinFront are reached through accessors rather than fields, but are bound
        // by the same rules: doubleDeck always as a number, skinFront as NULL when the getter
        // returns null.
        contentValues.put(SkinEntityProperties.doubleDeck.getCursorKey(), skinEntity.getDoubleDeck());
        if (skinEntity.getSkinFront() != null) {
            contentValues.put(SkinEntityProperties.skinFront.getCursorKey(), skinEntity.getSkinFront());
        } else {
            contentValues.putNull(SkinEntityProperties.skinFront.getCursorKey());
        }
    }

    /**
     * SQLite parameter indices start at 1, so field k binds to start + k; with start 0, id goes to
     * index 1 and skinFront to 22, matching the 22 placeholders and the column order of
     * getInsertStatementQuery, and any reordering here must be mirrored there.
     */
    @Override
    public final void bindToInsertStatement(DatabaseStatement databaseStatement, SkinEntity skinEntity, int start) {
        if (skinEntity.id != null) {
            // Text columns use bindString and fall back to bindNull, because bindString is not
            // given a null here.
            databaseStatement.bindString(start + 1, skinEntity.id);
        } else {
            databaseStatement.bindNull(start + 1);
        }
        if (skinEntity.title != null) {
            databaseStatement.bindString(start + 2, skinEntity.title);
        } else {
            databaseStatement.bindNull(start + 2);
        }
        if (skinEntity.source != null) {
            databaseStatement.bindString(start + 3, skinEntity.source);
        } else {
            databaseStatement.bindNull(start + 3);
        }
        if (skinEntity.status != null) {
            databaseStatement.bindString(start + 4, skinEntity.status);
        } else {
            databaseStatement.bindNull(start + 4);
        }
        // The statement only offers a long binder for integers, so the int field is widened; a
        // value such as 42 binds as 42L with no change in meaning.
        databaseStatement.bindLong(start + 5, (long) skinEntity.download);
        if (skinEntity.modifyTime != null) {
            databaseStatement.bindString(start + 6, skinEntity.modifyTime);
        } else {
            databaseStatement.bindNull(start + 6);
        }
        if (skinEntity.addTime != null) {
            databaseStatement.bindString(start + 7, skinEntity.addTime);
        } else {
            databaseStatement.bindNull(start + 7);
        }
        if (skinEntity.author != null) {
            databaseStatement.bindString(start + 8, skinEntity.author);
        } else {
            databaseStatement.bindNull(start + 8);
        }
        if (skinEntity.size != null) {
            databaseStatement.bindString(start + 9, skinEntity.size);
        } else {
            databaseStatement.bindNull(start + 9);
        }
        if (skinEntity.file != null) {
            databaseStatement.bindString(start + 10, skinEntity.file);
        } else {
            databaseStatement.bindNull(start + 10);
        }
        if (skinEntity.icon != null) {
            databaseStatement.bindString(start + 11, skinEntity.icon);
        } else {
            databaseStatement.bindNull(start + 11);
        }
        if (skinEntity.description != null) {
            databaseStatement.bindString(start + 12, skinEntity.description);
        } else {
            databaseStatement.bindNull(start + 12);
        }
        if (skinEntity.cateTitle != null) {
            databaseStatement.bindString(start + 13, skinEntity.cateTitle);
        } else {
            databaseStatement.bindNull(start + 13);
        }
        if (skinEntity.cateColor != null) {
            databaseStatement.bindString(start + 14, skinEntity.cateColor);
        } else {
            databaseStatement.bindNull(start + 14);
        }
        if (skinEntity.amount != null) {
            databaseStatement.bindString(start + 15, skinEntity.amount);
        } else {
            databaseStatement.bindNull(start + 15);
        }
        if (skinEntity.favourite != null) {
            databaseStatement.bindString(start + 16, skinEntity.favourite);
        } else {
            databaseStatement.bindNull(start + 16);
        }
        if (skinEntity.gameVersions != null) {
            databaseStatement.bindString(start + 17, skinEntity.gameVersions);
        } else {
            databaseStatement.bindNull(start + 17);
        }
        // userId is bound without a cast because loadFromCursor reads it with getLong, which
        // points to a long field.
        databaseStatement.bindLong(start + 18, skinEntity.userId);
        // isCollect is widened to long the same way as download.
        databaseStatement.bindLong(start + 19, (long) skinEntity.isCollect);
        if (skinEntity.path != null) {
            databaseStatement.bindString(start + 20, skinEntity.path);
        } else {
            databaseStatement.bindNull(start + 20);
        }
        // Goes through the getter rather than a field, so any logic in getDoubleDeck runs before
        // binding.
        databaseStatement.bindLong(start + 21, (long) skinEntity.getDoubleDeck());
        if (skinEntity.getSkinFront() != null) {
            databaseStatement.bindString(start + 22, skinEntity.getSkinFront());
        } else {
            databaseStatement.bindNull(start + 22);
        }
    }

    @Override
    public final void bindToStatement(DatabaseStatement databaseStatement, SkinEntity model) {
        // A start of 0 makes this the plain case where the entity's columns take parameters 1 to
        // 22 with nothing bound ahead of them.
        bindToInsertStatement(databaseStatement, model, 0);
    }

    @Override
    public final String getInsertStatementQuery() {
        // Plain INSERT with no conflict clause, so inserting an id that already exists violates
        // the PRIMARY KEY of the creation query instead of replacing the row.
        return "INSERT INTO `SkinEntity`(`id`,`title`,`source`,`status`,`download`,`modifyTime`,`addTime`,`author`,`size`,`file`,`icon`,`description`,`cateTitle`,`cateColor`,`amount`,`favourite`,`gameVersions`,`userId`,`isCollect`,`path`,`doubleDeck`,`skinFront`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
    }

    @Override
    public final String getCompiledStatementQuery() {
        // Same text as the insert query, so a statement compiled from either takes the same
        // positional binding from bindToInsertStatement.
        return "INSERT INTO `SkinEntity`(`id`,`title`,`source`,`status`,`download`,`modifyTime`,`addTime`,`author`,`size`,`file`,`icon`,`description`,`cateTitle`,`cateColor`,`amount`,`favourite`,`gameVersions`,`userId`,`isCollect`,`path`,`doubleDeck`,`skinFront`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
    }

    @Override
    public final String getCreationQuery() {
        // IF NOT EXISTS makes repeated creation harmless but never alters an existing table, so a
        // column added here does not appear in an older table; loadFromCursor's handling of a
        // missing column covers reads against such a table.
        return "CREATE TABLE IF NOT EXISTS `SkinEntity`(`id` TEXT,`title` TEXT,`source` TEXT,`status` TEXT,`download` INTEGER,`modifyTime` TEXT,`addTime` TEXT,`author` TEXT,`size` TEXT,`file` TEXT,`icon` TEXT,`description` TEXT,`cateTitle` TEXT,`cateColor` TEXT,`amount` TEXT,`favourite` TEXT,`gameVersions` TEXT,`userId` INTEGER,`isCollect` INTEGER,`path` TEXT,`doubleDeck` INTEGER,`skinFront` TEXT, PRIMARY KEY(`id`));";
    }

    @Override
    public final BaseProperty getProperty(String columnName) {
        // Resolves a column name to its property through SkinEntityProperties rather than through
        // any lookup kept in this adapter.
        return SkinEntityProperties.getPropertyByColumnName(columnName);
    }

    @Override
    public final void loadFromCursor(Cursor cursor, SkinEntity skinEntity) {
        // getColumnIndex returns -1 when the cursor lacks the column, for example a query that
        // selects only some columns; the field is then reset rather than kept, so loading into a
        // reused object clears every field outside the projection.
        int columnIndex = cursor.getColumnIndex("id");
        if (columnIndex == -1 || cursor.isNull(columnIndex)) {
            // Missing and NULL columns are treated alike: reference fields become null and numeric
            // fields become 0.
            skinEntity.id = null;
        } else {
            skinEntity.id = cursor.getString(columnIndex);
        }
        columnIndex = cursor.getColumnIndex("title");
        if (columnIndex == -1 || cursor.isNull(columnIndex)) {
            skinEntity.title = null;
        } else {
            skinEntity.title = cursor.getString(columnIndex);
        }
        columnIndex = cursor.getColumnIndex("source");
        if (columnIndex == -1 || cursor.isNull(columnIndex)) {
            skinEntity.source = null;
        } else {
            skinEntity.source = cursor.getString(columnIndex);
        }
        columnIndex = cursor.getColumnIndex("status");
        if (columnIndex == -1 || cursor.isNull(columnIndex)) {
            skinEntity.status = null;
        } else {
            skinEntity.status = cursor.getString(columnIndex);
        }
        columnIndex = cursor.getColumnIndex("download");
        if (columnIndex == -1 || cursor.isNull(columnIndex)) {
            // A NULL download reads back as 0, so 0 cannot be told apart from "never stored".
            skinEntity.download = 0;
        } else {
            // getInt is used here, so a stored value outside the int range would not come back as
            // written.
            skinEntity.download = cursor.getInt(columnIndex);
        }
        columnIndex = cursor.getColumnIndex("modifyTime");
        if (columnIndex == -1 || cursor.isNull(columnIndex)) {
            skinEntity.modifyTime = null;
        } else {
            skinEntity.modifyTime = cursor.getString(columnIndex);
        }
        columnIndex = cursor.getColumnIndex("addTime");
        if (columnIndex == -1 || cursor.isNull(columnIndex)) {
            skinEntity.addTime = null;
        } else {
            skinEntity.addTime = cursor.getString(columnIndex);
        }
        columnIndex = cursor.getColumnIndex("author");
        if (columnIndex == -1 || cursor.isNull(columnIndex)) {
            skinEntity.author = null;
        } else {
            skinEntity.author = cursor.getString(columnIndex);
        }
        columnIndex = cursor.getColumnIndex("size");
        if (columnIndex == -1 || cursor.isNull(columnIndex)) {
            skinEntity.size = null;
        } else {
            skinEntity.size = cursor.getString(columnIndex);
        }
        columnIndex = cursor.getColumnIndex("file");
        if (columnIndex == -1 || cursor.isNull(columnIndex)) {
            skinEntity.file = null;
        } else {
            skinEntity.file = cursor.getString(columnIndex);
        }
        columnIndex = cursor.getColumnIndex("icon");
        if (columnIndex == -1 || cursor.isNull(columnIndex)) {
            skinEntity.icon = null;
        } else {
            skinEntity.icon = cursor.getString(columnIndex);
        }
        columnIndex = cursor.getColumnIndex("description");
        if (columnIndex == -1 || cursor.isNull(columnIndex)) {
            skinEntity.description = null;
        } else {
            skinEntity.description = cursor.getString(columnIndex);
        }
        columnIndex = cursor.getColumnIndex("cateTitle");
        if (columnIndex == -1 || cursor.isNull(columnIndex)) {
            skinEntity.cateTitle = null;
        } else {
            skinEntity.cateTitle = cursor.getString(columnIndex);
        }
        columnIndex = cursor.getColumnIndex("cateColor");
        if (columnIndex == -1 || cursor.isNull(columnIndex)) {
            skinEntity.cateColor = null;
        } else {
            // Every text column is read with getString, so the entity gets whatever text SQLite
            // holds without any parsing here.
            skinEntity.cateColor = cursor.getString(columnIndex);
        }
        columnIndex = cursor.getColumnIndex("amount");
        if (columnIndex == -1 || cursor.isNull(columnIndex)) {
            skinEntity.amount = null;
        } else {
            skinEntity.amount = cursor.getString(columnIndex);
        }
        columnIndex = cursor.getColumnIndex("favourite");
        if (columnIndex == -1 || cursor.isNull(columnIndex)) {
            skinEntity.favourite = null;
        } else {
            skinEntity.favourite = cursor.getString(columnIndex);
        }
        columnIndex = cursor.getColumnIndex("gameVersions");
        if (columnIndex == -1 || cursor.isNull(columnIndex)) {
            skinEntity.gameVersions = null;
        } else {
            skinEntity.gameVersions = cursor.getString(columnIndex);
        }
        columnIndex = cursor.getColumnIndex("userId");
        if (columnIndex == -1 || cursor.isNull(columnIndex)) {
            skinEntity.userId = 0;
        } else {
            // Read as a long, matching the unconverted bindLong in bindToInsertStatement, so the
            // full 64-bit range round-trips.
            skinEntity.userId = cursor.getLong(columnIndex);
        }
        columnIndex = cursor.getColumnIndex("isCollect");
        if (columnIndex == -1 || cursor.isNull(columnIndex)) {
            skinEntity.isCollect = 0;
        } else {
            // isCollect is read as an int, the same width as download.
            skinEntity.isCollect = cursor.getInt(columnIndex);
        }
        columnIndex = cursor.getColumnIndex("path");
        if (columnIndex == -1 || cursor.isNull(columnIndex)) {
            skinEntity.path = null;
        } else {
            skinEntity.path = cursor.getString(columnIndex);
        }
        columnIndex = cursor.getColumnIndex("doubleDeck");
        if (columnIndex == -1 || cursor.isNull(columnIndex)) {
            // The setter is used for both the default 0 and a read value, so any side effects of
            // setDoubleDeck also run when the column is missing.
            skinEntity.setDoubleDeck(0);
        } else {
            skinEntity.setDoubleDeck(cursor.getInt(columnIndex));
        }
        columnIndex = cursor.getColumnIndex("skinFront");
        if (columnIndex == -1 || cursor.isNull(columnIndex)) {
            skinEntity.setSkinFront(null);
        } else {
            // skinFront is set through its setter, mirroring the getter used when binding.
            skinEntity.setSkinFront(cursor.getString(columnIndex));
        }
    }

    @Override
    public final boolean exists(SkinEntity model, DatabaseWrapper wrapper) {
        // Counts the rows that match this model's primary-key clause and reports true for any
        // count above 0; the query runs on the given wrapper, so it sees that connection's
        // uncommitted changes.
        return new Select(Method.count()).from(SkinEntity.class).where(getPrimaryConditionClause(model)).count(wrapper) > 0;
    }

    @Override
    public final ConditionGroup getPrimaryConditionClause(SkinEntity model) {
        ConditionGroup conditionGroup = ConditionGroup.clause();
        // The clause holds only id, so two entities with equal ids count as the same row for
        // exists and for any update or delete built from this clause, whatever their other fields.
        conditionGroup.and(SkinEntityProperties.id.eq(model.id));
        return conditionGroup;
    }

    @Override
    public final SkinEntity newInstance() {
        // A blank instance for loaders to fill through loadFromCursor; fields stay at the
        // constructor's values until a cursor is applied.
        return new SkinEntity();
    }
}
