/*
 * Stores global device info keyed by connect key and cloud video cache state keyed by cache file
 * path, in one SQLite file reached through a single process-wide helper. Each save is an insert
 * that replaces the conflicting row. Each read maps the first matching row to a pojo, or returns
 * null when none matches.
 */
package com.dalvafen.http.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.dalvafen.http.pojo.cloud.database.CloudVideoInfo;
import com.dalvafen.http.pojo.device.database.GlobalDeviceInfo;

/**
 * The app's local SQLite database: one row of global device info per connect key and one row of
 * cloud video cache state per cache file path. A save replaces the row with the same key.
 */
public class DeviceDatabase extends SQLiteOpenHelper {

    private static final String NAME = "device.db";
    private static final int VERSION = 1;

    private static final String TABLE_DEVICE = "global_device_info";
    private static final String TABLE_CLOUD_VIDEO = "cloud_video_info";

    /**
     * This is shared by all callers and created lazily under the class lock, so concurrent
     * getInstance calls get one helper.
     */
    private static DeviceDatabase sInstance;

    public static synchronized DeviceDatabase getInstance(Context context) {
        if (sInstance == null) {
            // The application context is kept, so the helper never holds on to an activity that
            // was passed in.
            sInstance = new DeviceDatabase(context.getApplicationContext());
        }
        return sInstance;
    }

    private DeviceDatabase(Context context) {
        super(context, NAME, null, VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // The UNIQUE constraint on connectkey lets the replace-on-conflict insert in
        // saveGlobalDeviceInfo swap a device's row instead of adding a second one.
        db.execSQL("CREATE TABLE " + TABLE_DEVICE + " ("
                + "_id INTEGER PRIMARY KEY AUTOINCREMENT, "
                + "device_id INTEGER NOT NULL, "
                + "connectkey TEXT NOT NULL UNIQUE, "
                + "serial_id TEXT, "
                + "devicetype TEXT, "
                + "fwversion TEXT)");
        // media_cache_path is the primary key, so saveCloudVideoInfo replaces by path.
        // m3u8_list_count is the only nullable integer column here.
        db.execSQL("CREATE TABLE " + TABLE_CLOUD_VIDEO + " ("
                + "media_cache_path TEXT PRIMARY KEY, "
                + "cache_stat INTEGER NOT NULL, "
                + "complete_ts TEXT, "
                + "duration INTEGER NOT NULL, "
                + "m3u8_list_count INTEGER, "
                + "cache_size INTEGER NOT NULL)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // only version 1 exists
    }

    /**
     * Inserts the info, replacing the row of the same connect key (the row gets a new _id).
     */
    public void saveGlobalDeviceInfo(GlobalDeviceInfo info) {
        ContentValues values = new ContentValues();
        values.put("device_id", info.getDevice_id());
        values.put("connectkey", info.getConnectkey());
        values.put("serial_id", info.getSerial_id());
        values.put("devicetype", info.getDevicetype());
        values.put("fwversion", info.getFwversion());
        // CONFLICT_REPLACE deletes the old row and inserts a new one, so _id changes on every save
        // of an existing connect key.
        getWritableDatabase().insertWithOnConflict(TABLE_DEVICE, null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }

    /**
     * The info stored for the connect key, or null when there is none.
     */
    public GlobalDeviceInfo readGlobalDeviceInfo(String key) {
        Cursor cursor = getReadableDatabase().query(TABLE_DEVICE,
                new String[]{"_id", "device_id", "connectkey", "serial_id", "devicetype", "fwversion"},
                "connectkey = ?", new String[]{key}, null, null, null);
        try {
            // moveToFirst is false on an empty result. Because connectkey is unique, at most one
            // row can match.
            if (!cursor.moveToFirst()) {
                return null;
            }
            // These column indexes follow the projection array above, so reordering either one
            // breaks the mapping.
            return new GlobalDeviceInfo(cursor.getLong(0), cursor.getLong(1), cursor.getString(2),
                    cursor.getString(3), cursor.getString(4), cursor.getString(5));
        } finally {
            // Closing in finally also covers the early null return.
            cursor.close();
        }
    }

    /**
     * Inserts the info, replacing the row of the same media cache path.
     */
    public void saveCloudVideoInfo(CloudVideoInfo info) {
        ContentValues values = new ContentValues();
        values.put("media_cache_path", info.getMediaCachePath());
        values.put("cache_stat", info.getCacheStat());
        values.put("complete_ts", info.getCompleteTs());
        values.put("duration", info.getDuration());
        values.put("m3u8_list_count", info.getM3u8ListCount());
        values.put("cache_size", info.getCacheSize());
        getWritableDatabase().insertWithOnConflict(TABLE_CLOUD_VIDEO, null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }

    /**
     * The info stored for the cache file path, or null when there is none.
     */
    public CloudVideoInfo readCloudVideoInfo(String path) {
        Cursor cursor = getReadableDatabase().query(TABLE_CLOUD_VIDEO,
                new String[]{"media_cache_path", "cache_stat", "complete_ts", "duration", "m3u8_list_count", "cache_size"},
                "media_cache_path = ?", new String[]{path}, null, null, null);
        try {
            if (!cursor.moveToFirst()) {
                return null;
            }
            CloudVideoInfo info = new CloudVideoInfo();
            info.setMediaCachePath(cursor.getString(0));
            info.setCacheStat(cursor.getInt(1));
            info.setCompleteTs(cursor.getString(2));
            info.setDuration(cursor.getInt(3));
            // isNull keeps a missing count as null, where getInt alone would turn it into 0.
            info.setM3u8ListCount(cursor.isNull(4) ? null : cursor.getInt(4));
            info.setCacheSize(cursor.getLong(5));
            return info;
        } finally {
            cursor.close();
        }
    }

    /**
     * Deleting a path that has no row leaves the table unchanged.
     */
    public void deleteCloudVideoInfo(String path) {
        getWritableDatabase().delete(TABLE_CLOUD_VIDEO, "media_cache_path = ?", new String[]{path});
    }
}
