/*
 * Creates and versions the SQLite database that stores file-transfer progress. It holds a table of
 * whole-transfer records and a table of per-chunk records for downloads, and the same pair for
 * uploads. Column names come from the four model classes, so the schema here must match the fields
 * those classes read and write. An upgrade drops all four tables and rebuilds them, discarding any
 * saved progress.
 */
package com.ralsavex.module.filetransfer;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSSQLiteInstrumentation;
import com.ralsavex.module.filetransfer.download.db.ChunkDownloadModel;
import com.ralsavex.module.filetransfer.download.db.LaunchDownloadModel;
import com.ralsavex.module.filetransfer.upload.db.ChunkUploadModel;
import com.ralsavex.module.filetransfer.upload.db.LaunchUploadModel;

@NBSInstrumented
public class FileTransferDBHelper extends SQLiteOpenHelper {
    private static final String DB_NAME = "zztransfer-db";
    /**
     * Raising this makes SQLiteOpenHelper call onUpgrade on existing installs, which deletes every
     * transfer record rather than migrating it.
     */
    private static final int DB_VERSION = 1;

    /**
     * 下载
     */
    public static final String LAUNCH_DOWNLOAD_TABLE_NAME = "LaunchDownloadInfo";
    public static final String CHUNK_DOWNLOAD_TABLE_NAME = "ChunkDownloadInfo";

    /**
     * 上传
     */
    public static final String LAUNCH_UPLOAD_TABLE_NAME = "LaunchUploadInfo";
    public static final String CHUNK_UPLOAD_TABLE_NAME = "ChunkUploadInfo";

    public FileTransferDBHelper(Context context) {
        // The null CursorFactory selects default cursors; SQLiteOpenHelper opens or creates the
        // file lazily on first access, not in this constructor.
        super(context, DB_NAME, null, DB_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // One row per download keyed by a text ID. CONNECTION_COUNT falls back to 1 when an insert
        // omits it, while the other columns stay NULL if omitted.
        String sql = "CREATE TABLE IF NOT EXISTS " + LAUNCH_DOWNLOAD_TABLE_NAME + "( " +
                LaunchDownloadModel.ID + " VARCHAR PRIMARY KEY, " +
                LaunchDownloadModel.URL + " VARCHAR, " +
                LaunchDownloadModel.LOCAL_PATH + " VARCHAR, " +
                LaunchDownloadModel.SOFAR + " INTEGER, " +
                LaunchDownloadModel.TOTAL + " INTEGER, " +
                LaunchDownloadModel.ETAG + " VARCHAR, " +
                LaunchDownloadModel.LAST_MODIFIED + " VARCHAR, " +
                LaunchDownloadModel.IS_SUPPORT_BREAK_POINT + " INTEGER, " +
                LaunchDownloadModel.CONNECTION_COUNT + " INTEGER DEFAULT 1," +
                LaunchDownloadModel.STATE + " INTEGER," +
                LaunchDownloadModel.MD5 + " VARCHAR)";

        // db is declared as SQLiteDatabase, so for any non-null db the check is true and the
        // statement runs through NBSSQLiteInstrumentation.execSQL; the same pattern repeats for
        // every statement below.
        if (!(db instanceof SQLiteDatabase)) {
            db.execSQL(sql);
        } else {
            NBSSQLiteInstrumentation.execSQL(db, sql);
        }

        // Chunk rows are keyed by their own text ID and carry an index, three offsets, a state and
        // a total length, so each chunk of a download can be tracked on its own.
        sql = "CREATE TABLE IF NOT EXISTS " + CHUNK_DOWNLOAD_TABLE_NAME + "( " +
                ChunkDownloadModel.ID + " VARCHAR PRIMARY KEY, " +
                ChunkDownloadModel.URL + " VARCHAR, " +
                ChunkDownloadModel.INDEX + " INTEGER, " +
                ChunkDownloadModel.START_OFFSET + " INTEGER, " +
                ChunkDownloadModel.CURRENT_OFFSET + " INTEGER, " +
                ChunkDownloadModel.END_OFFSET + " INTEGER," + // 注意，末尾需要加一个逗号
                ChunkDownloadModel.STATE + " INTEGER," +
                ChunkDownloadModel.TOTAL_LENGTH + " INTEGER)";

        if (!(db instanceof SQLiteDatabase)) {
            db.execSQL(sql);
        } else {
            NBSSQLiteInstrumentation.execSQL(db, sql);
        }

        // Mirrors the download launch table, but has HOST and COMPLETE_TIME instead of ETAG and
        // LAST_MODIFIED, and puts URL last.
        sql = "CREATE TABLE IF NOT EXISTS " + LAUNCH_UPLOAD_TABLE_NAME + "( " +
                LaunchUploadModel.ID + " VARCHAR PRIMARY KEY, " +
                LaunchUploadModel.HOST + " VARCHAR, " +
                LaunchUploadModel.LOCAL_PATH + " VARCHAR, " +
                LaunchUploadModel.SOFAR + " INTEGER, " +
                LaunchUploadModel.TOTAL + " INTEGER, " +
                LaunchUploadModel.COMPLETE_TIME + " INTEGER, " +
                LaunchUploadModel.IS_SUPPORT_BREAK_POINT + " INTEGER, " +
                LaunchUploadModel.CONNECTION_COUNT + " INTEGER DEFAULT 1," +
                LaunchUploadModel.STATE + " INTEGER," +
                LaunchUploadModel.MD5 + " VARCHAR," +
                LaunchUploadModel.URL + " VARCHAR)";

        if (!(db instanceof SQLiteDatabase)) {
            db.execSQL(sql);
        } else {
            NBSSQLiteInstrumentation.execSQL(db, sql);
        }

        // Same column layout as the download chunk table, except that HOST replaces URL.
        sql = "CREATE TABLE IF NOT EXISTS " + CHUNK_UPLOAD_TABLE_NAME + "( " +
                ChunkUploadModel.ID + " VARCHAR PRIMARY KEY, " +
                ChunkUploadModel.HOST + " VARCHAR, " +
                ChunkUploadModel.INDEX + " INTEGER, " +
                ChunkUploadModel.START_OFFSET + " INTEGER, " +
                ChunkUploadModel.CURRENT_OFFSET + " INTEGER, " +
                ChunkUploadModel.END_OFFSET + " INTEGER," + // 注意，末尾需要加一个逗号
                ChunkUploadModel.STATE + " INTEGER," +
                ChunkUploadModel.TOTAL_LENGTH + " INTEGER)";

        if (!(db instanceof SQLiteDatabase)) {
            db.execSQL(sql);
        } else {
            NBSSQLiteInstrumentation.execSQL(db, sql);
        }
    }

    /**
     * oldVersion and newVersion are ignored, so every version step is handled the same destructive
     * way. Because each CREATE uses IF NOT EXISTS, a table left out of these drops would keep its
     * old schema after onCreate runs.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        String sql = "DROP TABLE IF EXISTS " + LAUNCH_DOWNLOAD_TABLE_NAME;
        if (!(db instanceof SQLiteDatabase)) {
            db.execSQL(sql);
        } else {
            NBSSQLiteInstrumentation.execSQL(db, sql);
        }

        sql = "DROP TABLE IF EXISTS " + CHUNK_DOWNLOAD_TABLE_NAME;
        if (!(db instanceof SQLiteDatabase)) {
            db.execSQL(sql);
        } else {
            NBSSQLiteInstrumentation.execSQL(db, sql);
        }

        sql = "DROP TABLE IF EXISTS " + LAUNCH_UPLOAD_TABLE_NAME;
        if (!(db instanceof SQLiteDatabase)) {
            db.execSQL(sql);
        } else {
            NBSSQLiteInstrumentation.execSQL(db, sql);
        }

        sql = "DROP TABLE IF EXISTS " + CHUNK_UPLOAD_TABLE_NAME;
        if (!(db instanceof SQLiteDatabase)) {
            db.execSQL(sql);
        } else {
            NBSSQLiteInstrumentation.execSQL(db, sql);
        }

        // Rebuilds all four tables empty with the current schema.
        onCreate(db);
    }
}
