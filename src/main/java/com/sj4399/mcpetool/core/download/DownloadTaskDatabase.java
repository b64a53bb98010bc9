/*
 * SQLite store of download tasks, one row per id holding its url and path. DownloadManager reads
 * every row once in init, inserts a row when it adds a new task and deletes the row when it
 * cancels one.
 */
package com.sj4399.mcpetool.core.download;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * The task table DownloadManager keeps across starts: id, url and save path of every task added.
 */
class DownloadTaskDatabase extends SQLiteOpenHelper {

    private static final String DATABASE_NAME = "download_tasks.db";
    private static final int DATABASE_VERSION = 1;
    private static final String TABLE = "tasks";

    DownloadTaskDatabase(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // The id column is the primary key, so the table keeps at most one row per id.
        db.execSQL("CREATE TABLE IF NOT EXISTS " + TABLE
                + " (id INTEGER PRIMARY KEY, url TEXT, path TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    List<FileDownloaderModel> loadAll() {
        List<FileDownloaderModel> models = new ArrayList<>();
        // No selection or order is given, so all rows come back in the table's own order; indexes
        // 0 to 2 follow this projection array.
        Cursor cursor = getReadableDatabase().query(TABLE, new String[]{"id", "url", "path"},
                null, null, null, null, null);
        try {
            while (cursor.moveToNext()) {
                models.add(new FileDownloaderModel(cursor.getInt(0), cursor.getString(1), cursor.getString(2)));
            }
        } finally {
            // The cursor is closed in finally, even when reading a row throws.
            cursor.close();
        }
        return models;
    }

    void insert(FileDownloaderModel model) {
        ContentValues values = new ContentValues();
        values.put("id", model.getId());
        values.put("url", model.getUrl());
        values.put("path", model.getPath());
        // CONFLICT_REPLACE makes inserting an id that already exists overwrite its url and path
        // instead of failing.
        getWritableDatabase().insertWithOnConflict(TABLE, null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }

    void delete(int id) {
        // Deleting an id with no row removes nothing and raises no error.
        getWritableDatabase().delete(TABLE, "id = ?", new String[]{String.valueOf(id)});
    }
}
