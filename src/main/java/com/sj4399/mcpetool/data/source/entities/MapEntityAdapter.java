/*
 * Maps MapEntity objects to and from the SQLite table `MapEntity` for DBFlow. Writes take one of
 * two routes: bindToInsertValues fills ContentValues keyed by column name, while
 * bindToInsertStatement binds the same twenty fields by position into the prepared INSERT text
 * from getInsertStatementQuery. Reads come back through loadFromCursor, which looks up each column
 * by name. All of these rely on the column names in MapEntityProperties and on one shared column
 * order, id first and path last. Adding or moving a column therefore means changing the creation
 * query, both insert queries, both bind methods and the cursor loader together.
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
 * Row identity is the id column alone, a TEXT primary key, so exists and the primary clause treat
 * two models with equal id as the same row.
 */
public final class MapEntityAdapter extends ModelAdapter<MapEntity> {
    /**
     * Creates an Adapter with a {@link DatabaseDefinition}
     */
    public MapEntityAdapter(DatabaseHolder holder, DatabaseDefinition databaseDefinition) {
        super(databaseDefinition);
    }

    @Override public final Class<MapEntity> getModelClass() {
        return MapEntity.class;
    }

    @Override public final String getTableName() {
        // The name is returned wrapped in backticks, the identifier quoting SQLite accepts, so it
        // can go straight into SQL text.
        return "`MapEntity`";
    }

    @Override public final IProperty[] getAllColumnProperties() {
        // Returns the property list from MapEntityProperties, which builds a fresh array on each
        // call.
        return MapEntityProperties.getAllColumns();
    }

    /**
     * Puts one entry per column, keyed by each property's cursor key. Each object field is tested
     * for null and written with putNull when it is absent, so the values always hold all twenty
     * keys, and a null field clears the stored column rather than being left out.
     */
    @Override public final void bindToInsertValues(ContentValues contentValues, MapEntity model) {
        if (model.id != null) {
            contentValues.put(MapEntityProperties.idColumn.getCursorKey(), model.id);
        } else {
            contentValues.putNull(MapEntityProperties.idColumn.getCursorKey());
        }
        if (model.title != null) {
            contentValues.put(MapEntityProperties.titleColumn.getCursorKey(), model.title);
        } else {
            contentValues.putNull(MapEntityProperties.titleColumn.getCursorKey());
        }
        if (model.source != null) {
            contentValues.put(MapEntityProperties.sourceColumn.getCursorKey(), model.source);
        } else {
            contentValues.putNull(MapEntityProperties.sourceColumn.getCursorKey());
        }
        if (model.status != null) {
            contentValues.put(MapEntityProperties.statusColumn.getCursorKey(), model.status);
        } else {
            contentValues.putNull(MapEntityProperties.statusColumn.getCursorKey());
        }
        // download, userId and isCollect are put with no null test, unlike the text fields;
        // loadFromCursor in turn reads a missing or NULL value for them as 0.
        contentValues.put(MapEntityProperties.downloadColumn.getCursorKey(), model.download);
        if (model.modifyTime != null) {
            contentValues.put(MapEntityProperties.modifyTimeColumn.getCursorKey(), model.modifyTime);
        } else {
            contentValues.putNull(MapEntityProperties.modifyTimeColumn.getCursorKey());
        }
        if (model.addTime != null) {
            contentValues.put(MapEntityProperties.addTimeColumn.getCursorKey(), model.addTime);
        } else {
            contentValues.putNull(MapEntityProperties.addTimeColumn.getCursorKey());
        }
        if (model.author != null) {
            contentValues.put(MapEntityProperties.authorColumn.getCursorKey(), model.author);
        } else {
            contentValues.putNull(MapEntityProperties.authorColumn.getCursorKey());
        }
        if (model.size != null) {
            contentValues.put(MapEntityProperties.sizeColumn.getCursorKey(), model.size);
        } else {
            contentValues.putNull(MapEntityProperties.sizeColumn.getCursorKey());
        }
        if (model.file != null) {
            contentValues.put(MapEntityProperties.fileColumn.getCursorKey(), model.file);
        } else {
            contentValues.putNull(MapEntityProperties.fileColumn.getCursorKey());
        }
        if (model.icon != null) {
            contentValues.put(MapEntityProperties.iconColumn.getCursorKey(), model.icon);
        } else {
            contentValues.putNull(MapEntityProperties.iconColumn.getCursorKey());
        }
        if (model.description != null) {
            contentValues.put(MapEntityProperties.descriptionColumn.getCursorKey(), model.description);
        } else {
            contentValues.putNull(MapEntityProperties.descriptionColumn.getCursorKey());
        }
        if (model.cateTitle != null) {
            contentValues.put(MapEntityProperties.cateTitleColumn.getCursorKey(), model.cateTitle);
        } else {
            contentValues.putNull(MapEntityProperties.cateTitleColumn.getCursorKey());
        }
        if (model.cateColor != null) {
            contentValues.put(MapEntityProperties.cateColorColumn.getCursorKey(), model.cateColor);
        } else {
            contentValues.putNull(MapEntityProperties.cateColorColumn.getCursorKey());
        }
        if (model.amount != null) {
            contentValues.put(MapEntityProperties.amountColumn.getCursorKey(), model.amount);
        } else {
            contentValues.putNull(MapEntityProperties.amountColumn.getCursorKey());
        }
        if (model.favourite != null) {
            contentValues.put(MapEntityProperties.favouriteColumn.getCursorKey(), model.favourite);
        } else {
            contentValues.putNull(MapEntityProperties.favouriteColumn.getCursorKey());
        }
        if (model.gameVersions != null) {
            contentValues.put(MapEntityProperties.gameVersionsColumn.getCursorKey(), model.gameVersions);
        } else {
            contentValues.putNull(MapEntityProperties.gameVersionsColumn.getCursorKey());
        }
        // userId has an INTEGER column, and the statement path binds it with bindLong.
        contentValues.put(MapEntityProperties.userIdColumn.getCursorKey(), model.userId);
        contentValues.put(MapEntityProperties.isCollectColumn.getCursorKey(), model.isCollect);
        if (model.path != null) {
            contentValues.put(MapEntityProperties.pathColumn.getCursorKey(), model.path);
        } else {
            contentValues.putNull(MapEntityProperties.pathColumn.getCursorKey());
        }
    }

    /**
     * Reuses the insert mapping unchanged, so any ContentValues built here include the id column
     * as well as the other nineteen.
     */
    @Override public final void bindToContentValues(ContentValues values, MapEntity model) {
        bindToInsertValues(values, model);
    }

    /**
     * Binds the twenty fields by position: the field at n in the insert column list goes to
     * parameter n + start. With start 0, id lands on parameter 1 and path on 20, since SQLite
     * parameters count from 1; with start 5 they move to 6 through 25.
     */
    @Override public final void bindToInsertStatement(DatabaseStatement statement,
        MapEntity model, int start) {
        if (model.id != null) {
            statement.bindString(1 + start, model.id);
        } else {
            // Each nullable string gets bindNull when absent, so each of the twenty placeholders
            // receives a value on every call.
            statement.bindNull(1 + start);
        }
        if (model.title != null) {
            statement.bindString(2 + start, model.title);
        } else {
            statement.bindNull(2 + start);
        }
        if (model.source != null) {
            statement.bindString(3 + start, model.source);
        } else {
            statement.bindNull(3 + start);
        }
        if (model.status != null) {
            statement.bindString(4 + start, model.status);
        } else {
            statement.bindNull(4 + start);
        }
        // download, userId and isCollect are bound with bindLong and no null branch, which matches
        // their INTEGER columns.
        statement.bindLong(5 + start, model.download);
        if (model.modifyTime != null) {
            statement.bindString(6 + start, model.modifyTime);
        } else {
            statement.bindNull(6 + start);
        }
        if (model.addTime != null) {
            statement.bindString(7 + start, model.addTime);
        } else {
            statement.bindNull(7 + start);
        }
        if (model.author != null) {
            statement.bindString(8 + start, model.author);
        } else {
            statement.bindNull(8 + start);
        }
        if (model.size != null) {
            statement.bindString(9 + start, model.size);
        } else {
            statement.bindNull(9 + start);
        }
        if (model.file != null) {
            statement.bindString(10 + start, model.file);
        } else {
            statement.bindNull(10 + start);
        }
        if (model.icon != null) {
            statement.bindString(11 + start, model.icon);
        } else {
            statement.bindNull(11 + start);
        }
        if (model.description != null) {
            statement.bindString(12 + start, model.description);
        } else {
            statement.bindNull(12 + start);
        }
        if (model.cateTitle != null) {
            statement.bindString(13 + start, model.cateTitle);
        } else {
            statement.bindNull(13 + start);
        }
        if (model.cateColor != null) {
            statement.bindString(14 + start, model.cateColor);
        } else {
            statement.bindNull(14 + start);
        }
        if (model.amount != null) {
            statement.bindString(15 + start, model.amount);
        } else {
            statement.bindNull(15 + start);
        }
        if (model.favourite != null) {
            statement.bindString(16 + start, model.favourite);
        } else {
            statement.bindNull(16 + start);
        }
        if (model.gameVersions != null) {
            statement.bindString(17 + start, model.gameVersions);
        } else {
            statement.bindNull(17 + start);
        }
        statement.bindLong(18 + start, model.userId);
        statement.bindLong(19 + start, model.isCollect);
        if (model.path != null) {
            statement.bindString(20 + start, model.path);
        } else {
            statement.bindNull(20 + start);
        }
    }

    @Override public final void bindToStatement(DatabaseStatement statement, MapEntity model) {
        // Starts binding at parameter 1, the layout the plain insert query expects.
        bindToInsertStatement(statement, model, 0);
    }

    @Override public final boolean exists(MapEntity model, DatabaseWrapper wrapper) {
        // Runs SELECT COUNT on the table, filtered by the primary clause (id equal to model.id),
        // and returns true when at least one row matches. Each call costs one query on the given
        // wrapper.
        return new Select(Method.count()).from(MapEntity.class).where(getPrimaryConditionClause(model)).count(wrapper) > 0;
    }

    @Override public final String getInsertStatementQuery() {
        // The column list and its twenty placeholders must stay in the same order as the index
        // offsets in bindToInsertStatement. Binding is by position only, so a mismatch would put
        // values in the wrong columns.
        return "INSERT INTO `MapEntity`(`id`,`title`,`source`,`status`,`download`,`modifyTime`,`addTime`,`author`,`size`,`file`,`icon`,`description`,`cateTitle`,`cateColor`,`amount`,`favourite`,`gameVersions`,`userId`,`isCollect`,`path`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
    }

    @Override public final String getCompiledStatementQuery() {
        // Returns the same text as getInsertStatementQuery, so both prepared-statement paths
        // insert the same way. A plain INSERT fails for a row whose id already exists, because id
        // is the primary key.
        return "INSERT INTO `MapEntity`(`id`,`title`,`source`,`status`,`download`,`modifyTime`,`addTime`,`author`,`size`,`file`,`icon`,`description`,`cateTitle`,`cateColor`,`amount`,`favourite`,`gameVersions`,`userId`,`isCollect`,`path`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
    }

    @Override public final String getCreationQuery() {
        // IF NOT EXISTS leaves an existing table untouched, so a column added here does not reach
        // an older table without a migration. Text fields map to TEXT, the three numeric fields to
        // INTEGER, and id is the single-column primary key.
        return "CREATE TABLE IF NOT EXISTS `MapEntity`(`id` TEXT,`title` TEXT,`source` TEXT,`status` TEXT,`download` INTEGER,`modifyTime` TEXT,`addTime` TEXT,`author` TEXT,`size` TEXT,`file` TEXT,`icon` TEXT,`description` TEXT,`cateTitle` TEXT,`cateColor` TEXT,`amount` TEXT,`favourite` TEXT,`gameVersions` TEXT,`userId` INTEGER,`isCollect` INTEGER,`path` TEXT, PRIMARY KEY(`id`));";
    }

    /**
     * Fills an existing model in place, looking up each column by name rather than by position, so
     * a cursor that selects only some columns still works. A column that is absent (index -1) or
     * NULL resets its field, strings to null and numbers to 0, so values from an earlier row never
     * carry over.
     */
    @Override
    public final void loadFromCursor(Cursor cursor, MapEntity model) {
        int index_id = cursor.getColumnIndex("id");
        // getColumnIndex gives -1 for a name the cursor lacks; the && test stops before isNull
        // would be called with that invalid index.
        if(index_id != -1 && !cursor.isNull(index_id)) {
            // Datatype = String
            model.id = cursor.getString(index_id);
        }
        else {
            model.id = null;
        }
        int index_title = cursor.getColumnIndex("title");
        if(index_title != -1 && !cursor.isNull(index_title)) {
            // Datatype = String
            model.title = cursor.getString(index_title);
        }
        else {
            model.title = null;
        }
        int index_source = cursor.getColumnIndex("source");
        if(index_source != -1 && !cursor.isNull(index_source)) {
            // Datatype = String
            model.source = cursor.getString(index_source);
        }
        else {
            model.source = null;
        }
        int index_status = cursor.getColumnIndex("status");
        if(index_status != -1 && !cursor.isNull(index_status)) {
            // Datatype = String
            model.status = cursor.getString(index_status);
        }
        else {
            model.status = null;
        }
        int index_download = cursor.getColumnIndex("download");
        if(index_download != -1 && !cursor.isNull(index_download)) {
            // Datatype = Int
            model.download = cursor.getInt(index_download);
        }
        else {
            // A missing or NULL download comes back as 0, so after loading a stored 0 cannot be
            // told apart from an absent value.
            model.download = 0;
        }
        int index_modifyTime = cursor.getColumnIndex("modifyTime");
        if(index_modifyTime != -1 && !cursor.isNull(index_modifyTime)) {
            // Datatype = String
            model.modifyTime = cursor.getString(index_modifyTime);
        }
        else {
            model.modifyTime = null;
        }
        int index_addTime = cursor.getColumnIndex("addTime");
        if(index_addTime != -1 && !cursor.isNull(index_addTime)) {
            // Datatype = String
            model.addTime = cursor.getString(index_addTime);
        }
        else {
            model.addTime = null;
        }
        int index_author = cursor.getColumnIndex("author");
        if(index_author != -1 && !cursor.isNull(index_author)) {
            // Datatype = String
            model.author = cursor.getString(index_author);
        }
        else {
            model.author = null;
        }
        int index_size = cursor.getColumnIndex("size");
        if(index_size != -1 && !cursor.isNull(index_size)) {
            // Datatype = String
            model.size = cursor.getString(index_size);
        }
        else {
            model.size = null;
        }
        int index_file = cursor.getColumnIndex("file");
        if(index_file != -1 && !cursor.isNull(index_file)) {
            // Datatype = String
            model.file = cursor.getString(index_file);
        }
        else {
            model.file = null;
        }
        int index_icon = cursor.getColumnIndex("icon");
        if(index_icon != -1 && !cursor.isNull(index_icon)) {
            // Datatype = String
            model.icon = cursor.getString(index_icon);
        }
        else {
            model.icon = null;
        }
        int index_description = cursor.getColumnIndex("description");
        if(index_description != -1 && !cursor.isNull(index_description)) {
            // Datatype = String
            model.description = cursor.getString(index_description);
        }
        else {
            model.description = null;
        }
        int index_cateTitle = cursor.getColumnIndex("cateTitle");
        if(index_cateTitle != -1 && !cursor.isNull(index_cateTitle)) {
            // Datatype = String
            model.cateTitle = cursor.getString(index_cateTitle);
        }
        else {
            model.cateTitle = null;
        }
        int index_cateColor = cursor.getColumnIndex("cateColor");
        if(index_cateColor != -1 && !cursor.isNull(index_cateColor)) {
            // Datatype = String
            model.cateColor = cursor.getString(index_cateColor);
        }
        else {
            model.cateColor = null;
        }
        int index_amount = cursor.getColumnIndex("amount");
        if(index_amount != -1 && !cursor.isNull(index_amount)) {
            // Datatype = String
            model.amount = cursor.getString(index_amount);
        }
        else {
            model.amount = null;
        }
        int index_favourite = cursor.getColumnIndex("favourite");
        if(index_favourite != -1 && !cursor.isNull(index_favourite)) {
            // Datatype = String
            model.favourite = cursor.getString(index_favourite);
        }
        else {
            model.favourite = null;
        }
        int index_gameVersions = cursor.getColumnIndex("gameVersions");
        if(index_gameVersions != -1 && !cursor.isNull(index_gameVersions)) {
            // Datatype = String
            model.gameVersions = cursor.getString(index_gameVersions);
        }
        else {
            model.gameVersions = null;
        }
        int index_userId = cursor.getColumnIndex("userId");
        if(index_userId != -1 && !cursor.isNull(index_userId)) {
            // Datatype = Long
            model.userId = cursor.getLong(index_userId);
        }
        else {
            model.userId = 0;
        }
        int index_isCollect = cursor.getColumnIndex("isCollect");
        if(index_isCollect != -1 && !cursor.isNull(index_isCollect)) {
            // Datatype = Int
            model.isCollect = cursor.getInt(index_isCollect);
        }
        else {
            model.isCollect = 0;
        }
        int index_path = cursor.getColumnIndex("path");
        if(index_path != -1 && !cursor.isNull(index_path)) {
            // Datatype = String
            model.path = cursor.getString(index_path);
        }
        else {
            model.path = null;
        }
    }

    /**
     * Matches on id only, through idColumn.eq, so for a model whose id is abc the clause is
     * equivalent to `id`='abc'. The other nineteen fields play no part in exists or any other call
     * that uses this clause.
     */
    @Override public  final ConditionGroup getPrimaryConditionClause(MapEntity model) {
        ConditionGroup clause = ConditionGroup.clause();
        clause.and(MapEntityProperties.idColumn.eq(model.id));
        return clause;
    }

    @Override public  final MapEntity newInstance() {
        // Gives DBFlow a blank model for loadFromCursor to fill.
        return new MapEntity();
    }

    @Override public final BaseProperty getProperty(String name) {
        // Delegates to MapEntityProperties.getColumnProperty, so an unknown column name throws
        // IllegalArgumentException instead of returning null.
        return MapEntityProperties.getColumnProperty(name);
    }
}
