/*
 * Maps UserActiveEntity objects to and from the UserActiveEntity table for DBFlow, storing only id
 * and title. The id is a caller-supplied TEXT primary key rather than an autoincrement number, so
 * there are no auto-increment overrides, and every insert and update path writes id along with
 * title. The public overrides forward to helpers that share the column order id, title, which the
 * binders, the INSERT strings and getAllColumnProperties all follow.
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

public final class UserActiveAdapter extends ModelAdapter<UserActiveEntity> {

    public UserActiveAdapter(DatabaseHolder holder, DatabaseDefinition databaseDefinition) {
        super(databaseDefinition);
    }


    @Override
    public final Class<UserActiveEntity> getModelClass() {
        return UserActiveEntity.class;
    }

    @Override
    public final String getTableName() {
        return "`UserActiveEntity`";
    }

    @Override
    public final IProperty[] getAllColumnProperties() {
        return UserActiveProperties.getAllColumns();
    }

    @Override
    public final void bindToInsertValues(ContentValues values, UserActiveEntity model) {
        putColumns(values, model);
    }

    /**
     * Unlike in the numeric-id table, id is written here too, because SQLite does not generate a
     * TEXT key; a null string becomes SQL NULL.
     */
    public final void putColumns(ContentValues values, UserActiveEntity model) {
        if (model.getId() != null) {
            values.put(UserActiveProperties.id.getCursorKey(), model.getId());
        } else {
            values.putNull(UserActiveProperties.id.getCursorKey());
        }
        if (model.getTitle() != null) {
            values.put(UserActiveProperties.title.getCursorKey(), model.getTitle());
        } else {
            values.putNull(UserActiveProperties.title.getCursorKey());
        }
    }


    @Override
    public final void bindToContentValues(ContentValues values, UserActiveEntity model) {
        putAllValues(values, model);
    }

    /**
     * Identical to putColumns because id is already part of it, so no separate id-first step is
     * needed.
     */
    public final void putAllValues(ContentValues values, UserActiveEntity model) {
        putColumns(values, model);
    }


    @Override
    public final void bindToInsertStatement(DatabaseStatement databaseStatement, UserActiveEntity model, int start) {
        bindColumns(databaseStatement, model, start);
    }

    /**
     * Binds id to slot start+1 and title to slot start+2; bindAll passes 0, which gives slots 1
     * and 2 of the two-placeholder queries.
     */
    public final void bindColumns(DatabaseStatement databaseStatement, UserActiveEntity model, int start) {
        if (model.getId() != null) {
            databaseStatement.bindString(start + 1, model.getId());
        } else {
            databaseStatement.bindNull(start + 1);
        }
        if (model.getTitle() != null) {
            databaseStatement.bindString(start + 2, model.getTitle());
        } else {
            databaseStatement.bindNull(start + 2);
        }
    }


    @Override
    public final void bindToStatement(DatabaseStatement databaseStatement, UserActiveEntity model) {
        bindAll(databaseStatement, model);
    }

    public final void bindAll(DatabaseStatement databaseStatement, UserActiveEntity model) {
        bindColumns(databaseStatement, model, 0);
    }

    @Override
    public final String getInsertStatementQuery() {
        return "INSERT INTO `UserActiveEntity`(`id`,`title`) VALUES (?,?)";
    }

    @Override
    public final String getCompiledStatementQuery() {
        // Matches the insert string, since the model always supplies the id itself.
        return "INSERT INTO `UserActiveEntity`(`id`,`title`) VALUES (?,?)";
    }


    @Override
    public final String getCreationQuery() {
        // Only id and title have columns; icon, link, iconLocal and selected are never stored, so
        // they come back at their defaults after a load.
        return "CREATE TABLE IF NOT EXISTS `UserActiveEntity`(`id` TEXT,`title` TEXT, PRIMARY KEY(`id`));";
    }


    @Override
    public final void loadFromCursor(Cursor cursor, UserActiveEntity model) {
        loadColumns(cursor, model);
    }

    /**
     * A missing or NULL column sets the field to null, so a reused entity keeps no id or title
     * from an earlier row.
     */
    public final void loadColumns(Cursor cursor, UserActiveEntity model) {
        int index_id = cursor.getColumnIndex("id");
        if (index_id != -1 && !cursor.isNull(index_id)) {
            model.setId(cursor.getString(index_id));
        } else {
            model.setId(null);
        }
        int index_title = cursor.getColumnIndex("title");
        if (index_title != -1 && !cursor.isNull(index_title)) {
            model.setTitle(cursor.getString(index_title));
        } else {
            model.setTitle(null);
        }
    }


    @Override
    public final boolean exists(UserActiveEntity model, DatabaseWrapper wrapper) {
        return existsInDatabase(model, wrapper);
    }

    /**
     * Always runs a count query keyed on id, with no pre-check like the numeric table's, since any
     * string id may already be stored; the model exists when at least one row matches.
     */
    public final boolean existsInDatabase(UserActiveEntity model, DatabaseWrapper wrapper) {
        return (new Select(Method.count())
                .from(UserActiveEntity.class).where(getPrimaryCondition(model))
                .count(wrapper) > 0);
    }


    @Override
    public final ConditionGroup getPrimaryConditionClause(UserActiveEntity model) {
        return getPrimaryCondition(model);
    }

    /**
     * The row is identified by the string id alone.
     */
    public final ConditionGroup getPrimaryCondition(UserActiveEntity model) {
        ConditionGroup clause = ConditionGroup.clause();
        clause.and(UserActiveProperties.id.eq(model.getId()));
        return clause;
    }


    @Override
    public final UserActiveEntity newInstance() {
        return newEntity();
    }

    public final UserActiveEntity newEntity() {
        return new UserActiveEntity();
    }


    @Override
    public final BaseProperty getProperty(String columnName) {
        return UserActiveProperties.forColumnName(columnName);
    }
}
