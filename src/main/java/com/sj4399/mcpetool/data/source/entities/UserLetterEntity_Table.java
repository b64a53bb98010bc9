/*
 * Maps UserLetterEntity to its SQLite table, one row per conversation. The six static Property
 * fields give typed column references for queries. The bind methods copy the six string fields
 * into ContentValues or a prepared INSERT, loadFromCursor copies a row back, and exists with
 * getPrimaryConditionClause looks a conversation up by userId and fromId. The column order userId,
 * fromId, nickName, content, sendTime, status repeats in getAllColumnProperties, both INSERT
 * strings and the bind positions, and must stay the same in all of them.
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
import com.raizlabs.android.dbflow.sql.language.property.Property;
import com.raizlabs.android.dbflow.structure.ModelAdapter;
import com.raizlabs.android.dbflow.structure.database.DatabaseStatement;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;

/**
 * DBFlow table of UserLetterEntity (the shape DBFlow 3.x generates as X_Table): the column
 * properties for queries, and the adapter. Key: userId + fromId.
 */
public final class UserLetterEntity_Table extends ModelAdapter<UserLetterEntity> {
    /**
     * Used in where clauses such as fromId.eq(id), which selects the rows of one signed-in user;
     * getProperty hands back these same instances.
     */
    public static final Property<String> userId = new Property<>(UserLetterEntity.class, "userId");
    public static final Property<String> fromId = new Property<>(UserLetterEntity.class, "fromId");
    public static final Property<String> nickName = new Property<>(UserLetterEntity.class, "nickName");
    public static final Property<String> content = new Property<>(UserLetterEntity.class, "content");
    public static final Property<String> sendTime = new Property<>(UserLetterEntity.class, "sendTime");
    /**
     * A plain Property<String>, matching the TEXT status column.
     */
    public static final Property<String> status = new Property<>(UserLetterEntity.class, "status");

    public UserLetterEntity_Table(DatabaseHolder holder, DatabaseDefinition databaseDefinition) {
        super(databaseDefinition);
    }

    @Override
    public final Class<UserLetterEntity> getModelClass() {
        return UserLetterEntity.class;
    }

    @Override
    public final String getTableName() {
        return "`UserLetterEntity`";
    }

    @Override
    public final IProperty[] getAllColumnProperties() {
        return new IProperty[]{userId, fromId, nickName, content, sendTime, status};
    }

    @Override
    public final void bindToInsertValues(ContentValues values, UserLetterEntity model) {
        // All six columns are strings, and each is put even when null, as NULL. Because
        // bindToContentValues reuses this, an update clears a field that became null instead of
        // keeping its old text.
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
        if (model.status != null) {
            values.put(status.getCursorKey(), model.status);
        } else {
            values.putNull(status.getCursorKey());
        }
    }

    @Override
    public final void bindToContentValues(ContentValues values, UserLetterEntity model) {
        // One set of values serves insert and update, so an update writes userId and fromId back
        // as well; for a row found by them, they are unchanged.
        bindToInsertValues(values, model);
    }

    @Override
    public final void bindToInsertStatement(DatabaseStatement statement, UserLetterEntity model, int start) {
        // Placeholder positions start at 1 + start; with start 0 they run from 1 to 6 in the
        // INSERT's column order.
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
        if (model.status != null) {
            statement.bindString(6 + start, model.status);
        } else {
            statement.bindNull(6 + start);
        }
    }

    @Override
    public final void bindToStatement(DatabaseStatement statement, UserLetterEntity model) {
        // No offset, since the statement holds only this row's placeholders.
        bindToInsertStatement(statement, model, 0);
    }

    @Override
    public final String getInsertStatementQuery() {
        // No ON CONFLICT clause, so a second insert for the same userId and fromId breaks the
        // PRIMARY KEY; a repeated conversation has to go through exists() and an update.
        return "INSERT INTO `UserLetterEntity`(`userId`,`fromId`,`nickName`,`content`,`sendTime`,`status`) VALUES (?,?,?,?,?,?)";
    }

    @Override
    public final String getCompiledStatementQuery() {
        // Identical to the insert query, so both share the same bind order.
        return "INSERT INTO `UserLetterEntity`(`userId`,`fromId`,`nickName`,`content`,`sendTime`,`status`) VALUES (?,?,?,?,?,?)";
    }

    @Override
    public final String getCreationQuery() {
        // The key is only userId and fromId, so the table keeps one summary per pair. For example,
        // saving the pair A, B twice leaves one row whose other columns hold the later values. IF
        // NOT EXISTS lets creation run again without error.
        return "CREATE TABLE IF NOT EXISTS `UserLetterEntity`(`userId` TEXT,`fromId` TEXT,`nickName` TEXT,`content` TEXT,`sendTime` TEXT,`status` TEXT, PRIMARY KEY(`userId`,`fromId`));";
    }

    @Override
    public final void loadFromCursor(Cursor cursor, UserLetterEntity model) {
        // A missing column (-1) and SQL NULL both give null, so partial selects work. For example,
        // selecting only userId and status leaves fromId, nickName, content and sendTime null.
        int index_userId = cursor.getColumnIndex("userId");
        if (index_userId != -1 && !cursor.isNull(index_userId)) {
            model.userId = cursor.getString(index_userId);
        } else {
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
        int index_status = cursor.getColumnIndex("status");
        if (index_status != -1 && !cursor.isNull(index_status)) {
            model.status = cursor.getString(index_status);
        } else {
            // Every field is assigned on both branches, so a model reused across rows carries
            // nothing over.
            model.status = null;
        }
    }

    @Override
    public final boolean exists(UserLetterEntity model, DatabaseWrapper wrapper) {
        // A count over the two-column key; any positive count means the conversation is already
        // stored, which DBFlow's save uses to pick update over insert.
        return new Select(Method.count()).from(UserLetterEntity.class).where(getPrimaryConditionClause(model)).count(wrapper) > 0;
    }

    @Override
    public final ConditionGroup getPrimaryConditionClause(UserLetterEntity model) {
        // Matches the PRIMARY KEY columns exactly; nickName, content, sendTime and status play no
        // part in identifying the row.
        ConditionGroup clause = ConditionGroup.clause();
        clause.and(userId.eq(model.userId));
        clause.and(fromId.eq(model.fromId));
        return clause;
    }

    @Override
    public final UserLetterEntity newInstance() {
        // A fresh model with every field null, ready for loadFromCursor.
        return new UserLetterEntity();
    }

    @Override
    public final BaseProperty getProperty(String columnName) {
        // Bare and backticked names both reach the cases after quoteIfNeeded. Anything else, such
        // as type from the letter-detail table, throws IllegalArgumentException.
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
            case "`status`":
                return status;
            default:
                throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
        }
    }
}
