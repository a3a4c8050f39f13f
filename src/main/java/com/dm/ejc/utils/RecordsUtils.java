/*
 * Keeps search history in a local SQLite database with one records table of auto-numbered names.
 * Each method opens its own helper and database, does one query or change, and closes it again. No
 * connection is held between calls.
 */
package com.dm.ejc.utils;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.List;

/**
 * 搜索历史记录（SQLite）
 */
public class RecordsUtils {

    private static class RecordsHelper extends SQLiteOpenHelper {
        RecordsHelper(Context context) {
            // Version 1. onUpgrade is empty, so raising this number would leave the existing table
            // unchanged.
            super(context, "search_records.db", null, 1);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            // AUTOINCREMENT keeps ids rising even after deleteData, so ordering by id still lists
            // the newest entry first.
            db.execSQL("CREATE TABLE records(id INTEGER PRIMARY KEY AUTOINCREMENT, name TEXT)");
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        }
    }

    /**
     * 模糊查询，最新的在前，结果追加到 list 并返回
     */
    public List<String> queryData(Context context, String filter, List<String> list) {
        SQLiteDatabase db = new RecordsHelper(context).getReadableDatabase();
        // The filter is wrapped in % wildcards, so "ap" matches "apple" and "grape", and an empty
        // filter matches every row. Any % or _ in the filter also acts as a wildcard. Rows are
        // appended to the caller's list, which is not cleared first.
        Cursor cursor = db.rawQuery("SELECT name FROM records WHERE name LIKE ? ORDER BY id DESC", new String[]{"%" + filter + "%"});
        while (cursor.moveToNext()) {
            list.add(cursor.getString(0));
        }
        cursor.close();
        db.close();
        return list;
    }

    public boolean hasData(Context context, String name) {
        SQLiteDatabase db = new RecordsHelper(context).getReadableDatabase();
        // Exact match; true when at least one row has this name.
        Cursor cursor = db.rawQuery("SELECT id FROM records WHERE name = ?", new String[]{name});
        boolean has = cursor.moveToNext();
        cursor.close();
        db.close();
        return has;
    }

    public void insertData(Context context, String name) {
        SQLiteDatabase db = new RecordsHelper(context).getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("name", name);
        // Duplicates are not blocked here; hasData is the check for an existing name.
        db.insert("records", null, values);
        db.close();
    }

    public void deleteData(Context context) {
        SQLiteDatabase db = new RecordsHelper(context).getWritableDatabase();
        // A null where clause removes every row.
        db.delete("records", null, null);
        db.close();
    }
}
