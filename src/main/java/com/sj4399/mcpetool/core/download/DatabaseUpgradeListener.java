package com.sj4399.mcpetool.core.download;

import android.database.sqlite.SQLiteDatabase;

/**
 * Hook for migrating an existing database when its version moves from oldVersion to newVersion.
 */
public interface DatabaseUpgradeListener {
    /**
     * The method to upgrade your data base from oldVersion to newVersion.
     *
     * @param database    the database to upgrade.
     * @param oldVersion  the old version of current data base.
     * @param newVersion  the new version of current data base.
     */
    void onUpgrade(SQLiteDatabase database, int oldVersion, int newVersion);
}
