/*
 * Describes the single DBFlow database that stores the app's local tables. For each model class,
 * the constructor does two kinds of registration. putDatabaseForTable tells the shared holder
 * which database owns the table. models and modelAdapters record the class and the adapter that
 * reads and writes its rows. getDatabaseName and getDatabaseVersion report NAME and VERSION, which
 * DBFlow uses to open the database and decide on upgrades.
 */
package com.sj4399.mcpetool.data.source.local;

import com.raizlabs.android.dbflow.config.DatabaseDefinition;
import com.raizlabs.android.dbflow.config.DatabaseHolder;
import com.sj4399.mcpetool.core.inventory.MaterialModel;
import com.sj4399.mcpetool.core.inventory.MaterialModelAdapter;
import com.sj4399.mcpetool.data.source.entities.JsNormalEntity;
import com.sj4399.mcpetool.data.source.entities.JsNormalEntityAdapter;
import com.sj4399.mcpetool.data.source.entities.MapEntity;
import com.sj4399.mcpetool.data.source.entities.MapEntityAdapter;
import com.sj4399.mcpetool.data.source.entities.SkinEntity;
import com.sj4399.mcpetool.data.source.entities.SkinEntityAdapter;
import com.sj4399.mcpetool.data.source.entities.TransmitPointAdapter;
import com.sj4399.mcpetool.data.source.entities.TransmitPointEntity;
import com.sj4399.mcpetool.data.source.entities.UserActiveAdapter;
import com.sj4399.mcpetool.data.source.entities.UserActiveEntity;
import com.sj4399.mcpetool.data.source.entities.UserLetterDetailEntity;
import com.sj4399.mcpetool.data.source.entities.UserLetterDetailEntity_Table;
import com.sj4399.mcpetool.data.source.entities.UserLetterEntity;
import com.sj4399.mcpetool.data.source.entities.UserLetterEntity_Table;

/**
 * The app's one DBFlow database: downloaded maps, skins and JS plugins, teleport points, seen
 * activities, inventory materials and the private letters. Registered by GeneratedDatabaseHolder.
 */
public final class McpeDatabase extends DatabaseDefinition {
    /**
     * This is the name DBFlow opens the database under. Renaming it points the app at a different
     * database, so rows stored under the old name would no longer be seen.
     */
    public static final String NAME = "McpeDatabase";
    /**
     * Schema version. Any change to a registered table's columns needs a higher value here,
     * because DBFlow compares this number with the stored version to decide whether to run an
     * upgrade.
     */
    public static final int VERSION = 1;

    public McpeDatabase(DatabaseHolder holder) {
        holder.putDatabaseForTable(MapEntity.class, this);
        holder.putDatabaseForTable(SkinEntity.class, this);
        holder.putDatabaseForTable(JsNormalEntity.class, this);
        holder.putDatabaseForTable(TransmitPointEntity.class, this);
        holder.putDatabaseForTable(UserActiveEntity.class, this);
        holder.putDatabaseForTable(MaterialModel.class, this);
        holder.putDatabaseForTable(UserLetterEntity.class, this);
        holder.putDatabaseForTable(UserLetterDetailEntity.class, this);
        // Each class is added to models and given its adapter as a pair. A class that is
        // registered with the holder above but left out here would have no adapter to read or
        // write its rows.
        models.add(MapEntity.class);
        modelAdapters.put(MapEntity.class, new MapEntityAdapter(holder, this));
        models.add(SkinEntity.class);
        modelAdapters.put(SkinEntity.class, new SkinEntityAdapter(holder, this));
        models.add(JsNormalEntity.class);
        modelAdapters.put(JsNormalEntity.class, new JsNormalEntityAdapter(holder, this));
        models.add(TransmitPointEntity.class);
        modelAdapters.put(TransmitPointEntity.class, new TransmitPointAdapter(holder, this));
        models.add(UserActiveEntity.class);
        modelAdapters.put(UserActiveEntity.class, new UserActiveAdapter(holder, this));
        models.add(MaterialModel.class);
        modelAdapters.put(MaterialModel.class, new MaterialModelAdapter(holder, this));
        models.add(UserLetterEntity.class);
        modelAdapters.put(UserLetterEntity.class, new UserLetterEntity_Table(holder, this));
        models.add(UserLetterDetailEntity.class);
        modelAdapters.put(UserLetterDetailEntity.class, new UserLetterDetailEntity_Table(holder, this));
    }

    @Override
    public String getDatabaseName() {
        return NAME;
    }

    @Override
    public int getDatabaseVersion() {
        return VERSION;
    }
}
