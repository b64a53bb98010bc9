/*
 * Maps MaterialModel to the MaterialModel SQLite table for DBFlow. It gives the table DDL and
 * insert SQL, binds model fields to statements and ContentValues, and reads rows back from a
 * cursor. Rows are identified by the auto-increment vid. Each public override that DBFlow calls
 * delegates to a helper with the same purpose. Column order must stay in step across the insert
 * SQL, the bind methods and MaterialModelProperties.
 */
package com.sj4399.mcpetool.core.inventory;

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

public final class MaterialModelAdapter extends ModelAdapter<MaterialModel> {
    /**
     * Only the database definition reaches the parent; the holder is not stored.
     */
    public MaterialModelAdapter(DatabaseHolder holder, DatabaseDefinition databaseDefinition) {
        super(databaseDefinition);
    }
    
    @Override
    public final Class<MaterialModel> getModelClass() {
        return MaterialModel.class;
    }

    @Override
    public final String getTableName() {
        return "`MaterialModel`";
    }

    /**
     * Copies the row id generated by an insert into vid; intValue narrows the Number to int.
     */
    public final void assignAutoIncrementId(MaterialModel model,
    
    Number id) {
        model.setVid(id.intValue());
    }

    public final Number readAutoIncrementId(MaterialModel model) {
        return model.getVid();
    }

    @Override
    public final String getAutoIncrementingColumnName() {
        return "vid";
    }

    @Override
    public final IProperty[] getAllColumnProperties() {
        return MaterialModelProperties.allColumns();
    }

    /**
     * Fills every column except vid, in table order; a null name becomes an explicit NULL entry
     * instead of being left out.
     */
    public final void putColumnValues(ContentValues contentValues, MaterialModel model) {
        contentValues.put(MaterialModelProperties.idColumn.getCursorKey(),
                model.getId());
        if (model.getName() != null) {
            contentValues.put(MaterialModelProperties.nameColumn.getCursorKey(),
            model.getName());
        } else {
            contentValues.putNull(MaterialModelProperties.nameColumn.getCursorKey());
        }
        contentValues.put(MaterialModelProperties.typeIdColumn.getCursorKey(),
                model.getTypeId());
        contentValues.put(MaterialModelProperties.damageColumn.getCursorKey(),
                model.getDamage());
        contentValues.put(MaterialModelProperties.amountColumn.getCursorKey(),
                model.getAmount());
    }

    /**
     * Same as putColumnValues plus vid. It is used by bindToContentValues, so the written values
     * carry the row's key.
     */
    public final void putAutoIncrementValues(ContentValues contentValues,
    
    MaterialModel model) {
        contentValues.put(MaterialModelProperties.vidColumn.getCursorKey(),
                model.getVid());
        putColumnValues(contentValues,model);
    }

    /**
     * Binds the five insert parameters in the order of getInsertStatementQuery: id, name, typeid,
     * damage and amount go to positions 1..5 shifted by offset. Example: offset 1 puts id at 2 and
     * amount at 6, as bindAllColumns needs.
     */
    public final void bindInsertColumns(DatabaseStatement statement,MaterialModel model,
    int offset) {
        statement.bindLong(1 + offset, model.getId());
        if (model.getName() != null) {
            statement.bindString(2 + offset, model.getName());
        } else {
            statement.bindNull(2 + offset);
        }
        statement.bindLong(3 + offset, model.getTypeId());
        statement.bindLong(4 + offset, model.getDamage());
        statement.bindLong(5 + offset, model.getAmount());
    }

    /**
     * Binds vid at position 1 and the rest at 2..6, matching the six placeholders of
     * getCompiledStatementQuery.
     */
    public final void bindAllColumns(DatabaseStatement statement,MaterialModel model) {
        statement.bindLong(1 , model.getVid());
        bindInsertColumns(statement, model, 1);
    }

    @Override
    public final String getInsertStatementQuery() {
        return "INSERT INTO `MaterialModel`(`id`,`name`,`typeid`,`damage`,`amount`) VALUES (?,?,?,?,?)";
    }

    @Override
    public final String getCompiledStatementQuery() {
        return "INSERT INTO `MaterialModel`(`vid`,`id`,`name`,`typeid`,`damage`,`amount`) VALUES (?,?,?,?,?,?)";
    }

    @Override
    public final String getCreationQuery() {
        // vid is the AUTOINCREMENT primary key, so inserts that leave it out get a new id from
        // SQLite.
        return "CREATE TABLE IF NOT EXISTS `MaterialModel`(`vid` INTEGER PRIMARY KEY AUTOINCREMENT,`id` INTEGER,`name` TEXT,`typeid` INTEGER,`damage` INTEGER,`amount` INTEGER);";
    }

    /**
     * Each column is looked up by name, so cursors with fewer columns still load. A missing column
     * (index -1) or an SQL NULL sets the field to 0, or to null for name.
     */
    public final void loadColumns(Cursor cursor,MaterialModel model) {
        int index_vid = cursor.getColumnIndex("vid");
        if(index_vid != -1 && !cursor.isNull(index_vid)) {
            model.setVid(cursor.getInt(index_vid));
        } else {
            model.setVid(0);
        }
        int index_id = cursor.getColumnIndex("id");
        if(index_id != -1 && !cursor.isNull(index_id)) {
            model.setId(cursor.getInt(index_id));
        } else {
            model.setId(0);
        }
        int index_name = cursor.getColumnIndex("name");
        if(index_name != -1 && !cursor.isNull(index_name)) {
            model.setName(cursor.getString(index_name));
        } else {
            model.setName(null);
        }
        int index_typeId = cursor.getColumnIndex("typeid");
        if(index_typeId != -1 && !cursor.isNull(index_typeId)) {
            model.setTypeId(cursor.getInt(index_typeId));
        } else {
            model.setTypeId(0);
        }
        int index_damage = cursor.getColumnIndex("damage");
        if(index_damage != -1 && !cursor.isNull(index_damage)) {
            model.setDamage(cursor.getInt(index_damage));
        } else {
            model.setDamage(0);
        }
        int index_amount = cursor.getColumnIndex("amount");
        if(index_amount != -1 && !cursor.isNull(index_amount)) {
            model.setAmount(cursor.getInt(index_amount));
        } else {
            model.setAmount(0);
        }
    }

    /**
     * A vid of 0 or less counts as unsaved and returns false before any query runs; otherwise a
     * COUNT filtered on vid decides.
     */
    public final boolean modelExists(MaterialModel model, DatabaseWrapper wrapper) {
        return model.getVid() > 0 && new Select(Method.count()).from(MaterialModel.class).where(buildPrimaryCondition(model)).count(wrapper) > 0;
    }

    /**
     * Rows are identified by vid alone, so two rows with the same id and damage remain separate
     * rows.
     */
    public final ConditionGroup buildPrimaryCondition(MaterialModel model) {
        final ConditionGroup conditionGroup = ConditionGroup.clause();
        conditionGroup.and(MaterialModelProperties.vidColumn.eq(model.getVid()));
        return conditionGroup;
    }

    public final MaterialModel createModel(

    ) {
        return new MaterialModel();
    }

    @Override
    public final void bindToStatement(DatabaseStatement statement, MaterialModel model) {
        bindAllColumns(
        statement,
        model
        );
    }

    @Override
    public final void bindToInsertStatement(DatabaseStatement statement,
    
    MaterialModel model, int offset) {
        bindInsertColumns(
        statement,
        model,
        offset
        );
    }

    @Override
    public final void bindToInsertValues(ContentValues contentValues,MaterialModel model
    ) {
        putColumnValues(
        contentValues,
        model);
    }

    @Override
    public final void bindToContentValues(ContentValues contentValues,MaterialModel model) {
        putAutoIncrementValues(
        contentValues,
        model);
    }

    /**
     * Lets DBFlow read and write vid for auto-increment handling.
     */
    @Override
    public final Number getAutoIncrementingId(MaterialModel model) {
        return readAutoIncrementId(model);
    }

    @Override
    public final void updateAutoIncrement(
    MaterialModel model,
    Number id) {
        assignAutoIncrementId(
        model,
        id);
    }

    @Override
    public final ConditionGroup getPrimaryConditionClause(
    MaterialModel model) {
        return buildPrimaryCondition(
        model);
    }

    /**
     * Unknown names throw; see MaterialModelProperties.columnByName.
     */
    @Override
    public final BaseProperty getProperty(String propName) {
        return MaterialModelProperties.columnByName(propName);
    }

    @Override
    public final void loadFromCursor(Cursor cursor,
    
    MaterialModel model) {
        loadColumns(
        cursor,
        model);
    }

    @Override
    public final
    boolean exists(
    MaterialModel model, DatabaseWrapper wrapper) {
        return modelExists(
        model,
        wrapper);
    }

    @Override
    public final
    MaterialModel newInstance() {
        return createModel(
        );
    }
}
