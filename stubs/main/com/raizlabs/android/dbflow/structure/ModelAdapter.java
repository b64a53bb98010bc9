// Stand-in for DBFlow 3.x (com.raizlabs.android.dbflow), which is not served by a registry:
// a small working replacement over android.database.sqlite with only the members the app calls.
package com.raizlabs.android.dbflow.structure;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.raizlabs.android.dbflow.config.DatabaseDefinition;
import com.raizlabs.android.dbflow.sql.language.ConditionGroup;
import com.raizlabs.android.dbflow.sql.language.property.BaseProperty;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.structure.database.DatabaseStatement;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;

import java.util.ArrayList;
import java.util.List;

/**
 * Maps one model class to its table. Subclasses give the SQL and the binding; this class saves,
 * inserts, updates and deletes with them (values always bound, never spliced into the SQL).
 */
public abstract class ModelAdapter<T> {
    private final DatabaseDefinition databaseDefinition;

    public ModelAdapter(DatabaseDefinition databaseDefinition) {
        this.databaseDefinition = databaseDefinition;
    }

    public DatabaseDefinition getDatabaseDefinition() {
        return databaseDefinition;
    }

    public abstract Class<T> getModelClass();

    public abstract String getTableName();

    public abstract IProperty[] getAllColumnProperties();

    public abstract void bindToInsertValues(ContentValues values, T model);

    public abstract void bindToContentValues(ContentValues values, T model);

    public abstract void bindToInsertStatement(DatabaseStatement statement, T model, int start);

    public abstract void bindToStatement(DatabaseStatement statement, T model);

    public abstract boolean exists(T model, DatabaseWrapper wrapper);

    public abstract String getInsertStatementQuery();

    public abstract String getCompiledStatementQuery();

    public abstract String getCreationQuery();

    public abstract void loadFromCursor(Cursor cursor, T model);

    public abstract ConditionGroup getPrimaryConditionClause(T model);

    public abstract T newInstance();

    public abstract BaseProperty getProperty(String columnName);

    /** Tables with an AUTOINCREMENT key override these three. */
    public void updateAutoIncrement(T model, Number id) {
    }

    /**
     * Here a table with no AUTOINCREMENT key gets 0 and the column name null, so insert and delete
     * skip the id steps; DBFlow's base adapter throws for both instead.
     */
    public Number getAutoIncrementingId(T model) {
        return 0;
    }

    public String getAutoIncrementingColumnName() {
        return null;
    }

    private boolean hasAutoIncrement(T model) {
        Number id = getAutoIncrementingId(model);
        return getAutoIncrementingColumnName() != null && id != null && id.longValue() > 0;
    }

    private DatabaseWrapper database() {
        return databaseDefinition.getWritableDatabase();
    }

    /**
     * Unlike DBFlow, whose save also sends a model-changed notification, this stub only runs the
     * update or insert and notifies nothing.
     */
    public void save(T model) {
        if (exists(model, database())) {
            update(model);
        } else {
            insert(model);
        }
    }

    /**
     * Inserts the row; a model whose auto-increment key is still unset gets the new id.
     */
    public long insert(T model) {
        DatabaseStatement statement;
        boolean withId = hasAutoIncrement(model);
        if (withId) {
            statement = database().compileStatement(getCompiledStatementQuery());
            bindToStatement(statement, model);
        } else {
            statement = database().compileStatement(getInsertStatementQuery());
            bindToInsertStatement(statement, model, 0);
        }
        try {
            long id = statement.executeInsert();
            if (id > -1 && getAutoIncrementingColumnName() != null && !withId) {
                updateAutoIncrement(model, id);
            }
            return id;
        } finally {
            statement.close();
        }
    }

    public boolean update(T model) {
        ContentValues values = new ContentValues();
        bindToContentValues(values, model);
        List<Object> args = new ArrayList<>();
        String where = getPrimaryConditionClause(model).getQuery(args);
        long count = database().updateWithOnConflict(getTableName(), values, where,
                ConditionGroup.toStringArgs(args), SQLiteDatabase.CONFLICT_ABORT);
        return count != 0;
    }

    public boolean delete(T model) {
        List<Object> args = new ArrayList<>();
        String where = getPrimaryConditionClause(model).getQuery(args);
        int count = database().delete(getTableName(), where, ConditionGroup.toStringArgs(args));
        if (count > 0 && getAutoIncrementingColumnName() != null) {
            updateAutoIncrement(model, 0);
        }
        return count > 0;
    }
}
