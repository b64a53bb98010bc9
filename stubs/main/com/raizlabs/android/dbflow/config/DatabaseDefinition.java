// Stand-in for DBFlow 3.x (com.raizlabs.android.dbflow), which is not served by a registry:
// a small working replacement over android.database.sqlite with only the members the app calls.
package com.raizlabs.android.dbflow.config;

import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.raizlabs.android.dbflow.structure.ModelAdapter;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * One SQLite database: its name, version and table adapters. The file is opened on first use and
 * every table's creation query runs then (they all say IF NOT EXISTS).
 */
public abstract class DatabaseDefinition {
    protected final Map<Class<?>, ModelAdapter> modelAdapters = new HashMap<>();
    protected final List<Class<?>> models = new ArrayList<>();
    private SQLiteOpenHelper helper;
    private DatabaseWrapper wrapper;

    public abstract String getDatabaseName();

    public abstract int getDatabaseVersion();

    public String getDatabaseFileName() {
        return getDatabaseName() + ".db";
    }

    public ModelAdapter getModelAdapterForTable(Class<?> table) {
        ModelAdapter adapter = modelAdapters.get(table);
        if (adapter == null) {
            throw new IllegalArgumentException("No table adapter for " + table.getName());
        }
        return adapter;
    }

    private void createTables(SQLiteDatabase db) {
        for (ModelAdapter adapter : modelAdapters.values()) {
            db.execSQL(adapter.getCreationQuery());
        }
    }

    public synchronized DatabaseWrapper getWritableDatabase() {
        if (wrapper == null) {
            helper = new SQLiteOpenHelper(FlowManager.getContext(), getDatabaseFileName(), null, getDatabaseVersion()) {
                @Override
                public void onCreate(SQLiteDatabase db) {
                    createTables(db);
                }

                @Override
                public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
                    createTables(db);
                }

                @Override
                public void onOpen(SQLiteDatabase db) {
                    createTables(db);
                }
            };
            wrapper = new DatabaseWrapper(helper.getWritableDatabase());
        }
        return wrapper;
    }

    public synchronized void close() {
        if (helper != null) {
            helper.close();
            helper = null;
            wrapper = null;
        }
    }
}
