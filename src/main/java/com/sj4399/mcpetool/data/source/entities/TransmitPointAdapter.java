/*
 * Maps TransmitPointEntity objects to and from the SQLite table TransmitPointEntity for DBFlow,
 * which calls these overrides to save, load or check a model. Each public override forwards to a
 * helper of the same shape, so the column logic sits in putColumns, bindColumns and loadColumns.
 * The table has an autoincrement integer id plus path, title, levelName and three coordinates. The
 * insert paths leave id out so SQLite assigns it, and updateAutoIncrement writes the new id back
 * into the model. Every binder must fill placeholders in the exact column order of the two INSERT
 * strings, which getAllColumnProperties also follows.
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

public final class TransmitPointAdapter extends ModelAdapter<TransmitPointEntity> {

    public TransmitPointAdapter(DatabaseHolder holder, DatabaseDefinition databaseDefinition) {
        super(databaseDefinition);
    }


    @Override
    public final Class<TransmitPointEntity> getModelClass() {
        return TransmitPointEntity.class;
    }

    @Override
    public final String getTableName() {
        return "`TransmitPointEntity`";
    }


    /**
     * Receives the row id SQLite assigned after an insert; intValue keeps only the low 32 bits, so
     * the model's int id equals the row id only while ids fit in an int.
     */
    @Override
    public final void updateAutoIncrement(TransmitPointEntity model, Number id) {
        model.setId(id.intValue());
    }

    @Override
    public final Number getAutoIncrementingId(TransmitPointEntity model) {
        return model.getId();
    }

    @Override
    public final String getAutoIncrementingColumnName() {
        return "id";
    }

    @Override
    public final IProperty[] getAllColumnProperties() {
        return TransmitPointProperties.getAllColumns();
    }

    @Override
    public final void bindToInsertValues(ContentValues values, TransmitPointEntity model) {
        putColumns(values, model);
    }

    /**
     * Fills values for an insert without the id column, so SQLite picks the id; a null string is
     * stored as SQL NULL rather than skipped, so all six column keys are present every time.
     */
    public final void putColumns(ContentValues values, TransmitPointEntity model) {
        if (model.getPath() != null) {
            values.put(TransmitPointProperties.path.getCursorKey(), model.getPath());
        } else {
            values.putNull(TransmitPointProperties.path.getCursorKey());
        }
        if (model.getTitle() != null) {
            values.put(TransmitPointProperties.title.getCursorKey(), model.getTitle());
        } else {
            values.putNull(TransmitPointProperties.title.getCursorKey());
        }
        if (model.getLevelName() != null) {
            values.put(TransmitPointProperties.levelName.getCursorKey(), model.getLevelName());
        } else {
            values.putNull(TransmitPointProperties.levelName.getCursorKey());
        }
        // Coordinates get no null check, unlike the strings, and are stored as the model holds
        // them.
        values.put(TransmitPointProperties.posx.getCursorKey(), model.getPosx());
        values.put(TransmitPointProperties.posy.getCursorKey(), model.getPosy());
        values.put(TransmitPointProperties.posz.getCursorKey(), model.getPosz());
    }


    @Override
    public final void bindToContentValues(ContentValues values, TransmitPointEntity model) {
        putWithId(values, model);
    }

    /**
     * Full value set: the id first, then the same six columns that putColumns writes.
     */
    public final void putWithId(ContentValues values, TransmitPointEntity model) {
        values.put(TransmitPointProperties.id.getCursorKey(), model.getId());
        putColumns(values, model);
    }


    @Override
    public final void bindToInsertStatement(DatabaseStatement databaseStatement, TransmitPointEntity model, int start) {
        bindColumns(databaseStatement, model, start);
    }

    /**
     * Binds the six non-id columns to slots start+1 through start+6 in the INSERT column order;
     * with start 0 they fill slots 1 to 6 of the id-less insert query.
     */
    public final void bindColumns(DatabaseStatement databaseStatement, TransmitPointEntity model, int start) {
        if (model.getPath() != null) {
            databaseStatement.bindString(start + 1, model.getPath());
        } else {
            databaseStatement.bindNull(start + 1);
        }
        if (model.getTitle() != null) {
            databaseStatement.bindString(start + 2, model.getTitle());
        } else {
            databaseStatement.bindNull(start + 2);
        }
        if (model.getLevelName() != null) {
            databaseStatement.bindString(start + 3, model.getLevelName());
        } else {
            databaseStatement.bindNull(start + 3);
        }
        // bindDouble stores each coordinate as a double, which matches the REAL columns in the
        // creation query.
        databaseStatement.bindDouble(start + 4, model.getPosx());
        databaseStatement.bindDouble(start + 5, model.getPosy());
        databaseStatement.bindDouble(start + 6, model.getPosz());
    }


    @Override
    public final void bindToStatement(DatabaseStatement databaseStatement, TransmitPointEntity model) {
        bindWithId(databaseStatement, model);
    }

    public final void bindWithId(DatabaseStatement databaseStatement, TransmitPointEntity model) {
        // Slot 1 takes the id, so the other columns are shifted by start 1 into slots 2 to 7,
        // matching the seven placeholders of the compiled query.
        databaseStatement.bindLong(1, model.getId());
        bindColumns(databaseStatement, model, 1);
    }

    @Override
    public final String getInsertStatementQuery() {
        // Omits id so SQLite assigns the next autoincrement value.
        return "INSERT INTO `TransmitPointEntity`(`path`,`title`,`levelName`,`posx`,`posy`,`posz`) VALUES (?,?,?,?,?,?)";
    }

    @Override
    public final String getCompiledStatementQuery() {
        // Names id explicitly; bindWithId fills its first placeholder.
        return "INSERT INTO `TransmitPointEntity`(`id`,`path`,`title`,`levelName`,`posx`,`posy`,`posz`) VALUES (?,?,?,?,?,?,?)";
    }


    @Override
    public final String getCreationQuery() {
        return "CREATE TABLE IF NOT EXISTS `TransmitPointEntity`(`id` INTEGER PRIMARY KEY AUTOINCREMENT,`path` TEXT,`title` TEXT,`levelName` TEXT,`posx` REAL,`posy` REAL,`posz` REAL);";
    }


    @Override
    public final void loadFromCursor(Cursor cursor, TransmitPointEntity model) {
        loadColumns(cursor, model);
    }

    /**
     * Reads columns by name, so the cursor may hold them in any order or leave some out. A missing
     * column (index -1) or a NULL value resets the field to null or 0, so a reused model keeps no
     * value from an earlier row.
     */
    public final void loadColumns(Cursor cursor, TransmitPointEntity model) {
        int index_id = cursor.getColumnIndex("id");
        if (index_id != -1 && !cursor.isNull(index_id)) {
            model.setId(cursor.getInt(index_id));
        } else {
            model.setId(0);
        }
        int index_path = cursor.getColumnIndex("path");
        if (index_path != -1 && !cursor.isNull(index_path)) {
            model.setPath(cursor.getString(index_path));
        } else {
            model.setPath(null);
        }
        int index_title = cursor.getColumnIndex("title");
        if (index_title != -1 && !cursor.isNull(index_title)) {
            model.setTitle(cursor.getString(index_title));
        } else {
            model.setTitle(null);
        }
        int index_levelName = cursor.getColumnIndex("levelName");
        if (index_levelName != -1 && !cursor.isNull(index_levelName)) {
            model.setLevelName(cursor.getString(index_levelName));
        } else {
            model.setLevelName(null);
        }
        int index_posx = cursor.getColumnIndex("posx");
        if (index_posx != -1 && !cursor.isNull(index_posx)) {
            model.setPosx(cursor.getFloat(index_posx));
        } else {
            model.setPosx(0);
        }
        int index_posy = cursor.getColumnIndex("posy");
        if (index_posy != -1 && !cursor.isNull(index_posy)) {
            model.setPosy(cursor.getFloat(index_posy));
        } else {
            model.setPosy(0);
        }
        int index_posz = cursor.getColumnIndex("posz");
        if (index_posz != -1 && !cursor.isNull(index_posz)) {
            model.setPosz(cursor.getFloat(index_posz));
        } else {
            model.setPosz(0);
        }
    }


    @Override
    public final boolean exists(TransmitPointEntity model, DatabaseWrapper wrapper) {
        return existsInDatabase(model, wrapper);
    }

    /**
     * A model with id 0 or below counts as not saved without any query, since the ids SQLite
     * assigns start at 1. Otherwise it counts rows with the same id: for id 5, the model exists
     * only if the count for id = 5 is at least one.
     */
    public final boolean existsInDatabase(TransmitPointEntity model, DatabaseWrapper wrapper) {
        return ((model.getId() > 0)
                && new Select(Method.count())
                .from(TransmitPointEntity.class).where(getPrimaryCondition(model))
                .count(wrapper) > 0);
    }


    @Override
    public final ConditionGroup getPrimaryConditionClause(TransmitPointEntity model) {
        return getPrimaryCondition(model);
    }

    /**
     * Identifies a row by id alone, the table's only key; used by the existence check and handed
     * to DBFlow through getPrimaryConditionClause.
     */
    public final ConditionGroup getPrimaryCondition(TransmitPointEntity model) {
        ConditionGroup clause = ConditionGroup.clause();
        clause.and(TransmitPointProperties.id.eq(model.getId()));
        return clause;
    }


    @Override
    public final TransmitPointEntity newInstance() {
        return newEntity();
    }

    public final TransmitPointEntity newEntity() {
        return new TransmitPointEntity();
    }


    /**
     * Delegates to the properties lookup, which throws IllegalArgumentException for any name
     * outside the seven columns.
     */
    @Override
    public final BaseProperty getProperty(String columnName) {
        return TransmitPointProperties.forColumnName(columnName);
    }
}
