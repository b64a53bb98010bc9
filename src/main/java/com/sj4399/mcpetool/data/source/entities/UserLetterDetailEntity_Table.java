/*
 * Maps UserLetterDetailEntity to its SQLite table. The static Property fields name each column for
 * typed queries. The bind methods copy a model's seven fields into ContentValues or into a
 * prepared INSERT, loadFromCursor copies a row back, and exists with getPrimaryConditionClause
 * finds a row by its five key columns. The column order userId, fromId, nickName, content,
 * sendTime, type, syncState is shared by getAllColumnProperties, both INSERT strings and the bind
 * positions, so adding or moving a column means changing all of them together.
 */
package com.sj4399.mcpetool.data.source.entities;

import android.content.ContentValues;
import android.database.Cursor;

import com.raizlabs.android.dbflow.config.DatabaseDefinition;
import com.raizlabs.android.dbflow.config.DatabaseHolder;
import com.raizlabs.android.dbflow.sql.QueryBuilder;
import com.raizlabs.android.dbflow.sql.language.ConditionGroup;
import com.raizlabs.android.dbflow.sql.language.Method;
import com.raizlabs.android.dbflow.sql.language.Select;
import com.raizlabs.android.dbflow.sql.language.property.BaseProperty;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.sql.language.property.IntProperty;
import com.raizlabs.android.dbflow.sql.language.property.Property;
import com.raizlabs.android.dbflow.structure.ModelAdapter;
import com.raizlabs.android.dbflow.structure.database.DatabaseStatement;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;

/**
 * DBFlow table of UserLetterDetailEntity (the shape DBFlow 3.x generates as X_Table): the
 * column properties for queries, and the adapter. A letter is keyed by both users, its side,
 * its time and its text, so loading the same page again rewrites the rows instead of adding
 * copies.
 */
public final class UserLetterDetailEntity_Table extends ModelAdapter<UserLetterDetailEntity> {
    /**
     * Each Property names one column of the model class. Callers build where clauses from them,
     * such as userId.eq(x), and getProperty returns these same instances.
     */
    public static final Property<String> userId = new Property<>(UserLetterDetailEntity.class, "userId");
    public static final Property<String> fromId = new Property<>(UserLetterDetailEntity.class, "fromId");
    public static final Property<String> nickName = new Property<>(UserLetterDetailEntity.class, "nickName");
    public static final Property<String> content = new Property<>(UserLetterDetailEntity.class, "content");
    public static final Property<String> sendTime = new Property<>(UserLetterDetailEntity.class, "sendTime");
    /**
     * type and syncState use IntProperty to match their INTEGER columns.
     */
    public static final IntProperty type = new IntProperty(UserLetterDetailEntity.class, "type");
    public static final IntProperty syncState = new IntProperty(UserLetterDetailEntity.class, "syncState");

    public UserLetterDetailEntity_Table(DatabaseHolder holder, DatabaseDefinition databaseDefinition) {
        super(databaseDefinition);
    }

    @Override
    public final Class<UserLetterDetailEntity> getModelClass() {
        return UserLetterDetailEntity.class;
    }

    @Override
    public final String getTableName() {
        return "`UserLetterDetailEntity`";
    }

    @Override
    public final IProperty[] getAllColumnProperties() {
        return new IProperty[]{userId, fromId, nickName, content, sendTime, type, syncState};
    }

    @Override
    public final void bindToInsertValues(ContentValues values, UserLetterDetailEntity model) {
        // Every string column is written even when its field is null, as NULL, so all seven keys
        // are present. An update through these values therefore clears text that became null
        // instead of keeping the old value.
        if (model.userId != null) {
            values.put(userId.getCursorKey(), model.userId);
        } else {
            values.putNull(userId.getCursorKey());
        }
        if (model.fromId != null) {
            values.put(fromId.getCursorKey(), model.fromId);
        } else {
            values.putNull(fromId.getCursorKey());
        }
        if (model.nickName != null) {
            values.put(nickName.getCursorKey(), model.nickName);
        } else {
            values.putNull(nickName.getCursorKey());
        }
        if (model.content != null) {
            values.put(content.getCursorKey(), model.content);
        } else {
            values.putNull(content.getCursorKey());
        }
        if (model.sendTime != null) {
            values.put(sendTime.getCursorKey(), model.sendTime);
        } else {
            values.putNull(sendTime.getCursorKey());
        }
        // The two ints are always put; an unset field goes in as 0.
        values.put(type.getCursorKey(), model.type);
        values.put(syncState.getCursorKey(), model.syncState);
    }

    @Override
    public final void bindToContentValues(ContentValues values, UserLetterDetailEntity model) {
        // Updates reuse the insert values, so an update rewrites every column, the key columns
        // included.
        bindToInsertValues(values, model);
    }

    @Override
    public final void bindToInsertStatement(DatabaseStatement statement, UserLetterDetailEntity model, int start) {
        // Positions are 1-based and shifted by start, following the seven placeholders of the
        // INSERT in order; with start 0, userId binds at 1 and syncState at 7.
        if (model.userId != null) {
            statement.bindString(1 + start, model.userId);
        } else {
            statement.bindNull(1 + start);
        }
        if (model.fromId != null) {
            statement.bindString(2 + start, model.fromId);
        } else {
            statement.bindNull(2 + start);
        }
        if (model.nickName != null) {
            statement.bindString(3 + start, model.nickName);
        } else {
            statement.bindNull(3 + start);
        }
        if (model.content != null) {
            statement.bindString(4 + start, model.content);
        } else {
            statement.bindNull(4 + start);
        }
        if (model.sendTime != null) {
            statement.bindString(5 + start, model.sendTime);
        } else {
            statement.bindNull(5 + start);
        }
        // The ints widen losslessly to long for binding.
        statement.bindLong(6 + start, model.type);
        statement.bindLong(7 + start, model.syncState);
    }

    @Override
    public final void bindToStatement(DatabaseStatement statement, UserLetterDetailEntity model) {
        // Start is 0 because this statement holds only this row's seven placeholders.
        bindToInsertStatement(statement, model, 0);
    }

    @Override
    public final String getInsertStatementQuery() {
        // A plain INSERT with no conflict clause. Inserting a row whose five key values match a
        // stored row fails on the PRIMARY KEY, unless exists() is checked first and an update is
        // used.
        return "INSERT INTO `UserLetterDetailEntity`(`userId`,`fromId`,`nickName`,`content`,`sendTime`,`type`,`syncState`) VALUES (?,?,?,?,?,?,?)";
    }

    @Override
    public final String getCompiledStatementQuery() {
        // Same text as the insert query, so it binds through bindToInsertStatement in the same
        // order.
        return "INSERT INTO `UserLetterDetailEntity`(`userId`,`fromId`,`nickName`,`content`,`sendTime`,`type`,`syncState`) VALUES (?,?,?,?,?,?,?)";
    }

    @Override
    public final String getCreationQuery() {
        // nickName and syncState are outside the composite key, so changing them on a saved letter
        // updates its row rather than making a new one. IF NOT EXISTS lets this run again on an
        // existing database without error.
        return "CREATE TABLE IF NOT EXISTS `UserLetterDetailEntity`(`userId` TEXT,`fromId` TEXT,`nickName` TEXT,`content` TEXT,`sendTime` TEXT,`type` INTEGER,`syncState` INTEGER, PRIMARY KEY(`userId`,`fromId`,`type`,`sendTime`,`content`));";
    }

    @Override
    public final void loadFromCursor(Cursor cursor, UserLetterDetailEntity model) {
        // getColumnIndex returns -1 when the cursor lacks the column, so a partial select leaves
        // the rest empty rather than throwing. For example, selecting only content and sendTime
        // gives userId null and type 0.
        int index_userId = cursor.getColumnIndex("userId");
        if (index_userId != -1 && !cursor.isNull(index_userId)) {
            model.userId = cursor.getString(index_userId);
        } else {
            // Assigned explicitly so that a model reused across rows keeps nothing from the
            // previous row.
            model.userId = null;
        }
        int index_fromId = cursor.getColumnIndex("fromId");
        if (index_fromId != -1 && !cursor.isNull(index_fromId)) {
            model.fromId = cursor.getString(index_fromId);
        } else {
            model.fromId = null;
        }
        int index_nickName = cursor.getColumnIndex("nickName");
        if (index_nickName != -1 && !cursor.isNull(index_nickName)) {
            model.nickName = cursor.getString(index_nickName);
        } else {
            model.nickName = null;
        }
        int index_content = cursor.getColumnIndex("content");
        if (index_content != -1 && !cursor.isNull(index_content)) {
            model.content = cursor.getString(index_content);
        } else {
            model.content = null;
        }
        int index_sendTime = cursor.getColumnIndex("sendTime");
        if (index_sendTime != -1 && !cursor.isNull(index_sendTime)) {
            model.sendTime = cursor.getString(index_sendTime);
        } else {
            model.sendTime = null;
        }
        int index_type = cursor.getColumnIndex("type");
        if (index_type != -1 && !cursor.isNull(index_type)) {
            model.type = cursor.getInt(index_type);
        } else {
            // An int cannot hold null, so a NULL or missing column becomes 0.
            model.type = 0;
        }
        int index_syncState = cursor.getColumnIndex("syncState");
        if (index_syncState != -1 && !cursor.isNull(index_syncState)) {
            model.syncState = cursor.getInt(index_syncState);
        } else {
            model.syncState = 0;
        }
    }

    @Override
    public final boolean exists(UserLetterDetailEntity model, DatabaseWrapper wrapper) {
        // Counts rows matching the key clause; any count above zero means the letter is stored.
        // DBFlow's save uses this to choose update over insert.
        return new Select(Method.count()).from(UserLetterDetailEntity.class).where(getPrimaryConditionClause(model)).count(wrapper) > 0;
    }

    @Override
    public final ConditionGroup getPrimaryConditionClause(UserLetterDetailEntity model) {
        // The clause ANDs userId, fromId, type, sendTime and content, the same five columns as the
        // PRIMARY KEY.
        ConditionGroup clause = ConditionGroup.clause();
        clause.and(userId.eq(model.userId));
        clause.and(fromId.eq(model.fromId));
        clause.and(type.eq(model.type));
        clause.and(sendTime.eq(model.sendTime));
        clause.and(content.eq(model.content));
        return clause;
    }

    @Override
    public final UserLetterDetailEntity newInstance() {
        // Gives DBFlow an empty model for loadFromCursor to fill.
        return new UserLetterDetailEntity();
    }

    @Override
    public final BaseProperty getProperty(String columnName) {
        // quoteIfNeeded wraps a bare name in backticks, so "type" and "`type`" both match. A
        // column from another table, such as status, falls to the default and throws.
        switch (QueryBuilder.quoteIfNeeded(columnName)) {
            case "`userId`":
                return userId;
            case "`fromId`":
                return fromId;
            case "`nickName`":
                return nickName;
            case "`content`":
                return content;
            case "`sendTime`":
                return sendTime;
            case "`type`":
                return type;
            case "`syncState`":
                return syncState;
            default:
                throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
        }
    }
}
