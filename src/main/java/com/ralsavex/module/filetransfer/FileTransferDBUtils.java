/*
 * Stores file-transfer progress for uploads and downloads in four SQLite tables: one launch record
 * per task and one record per chunk, each matched on an ID column. Every operation first gets a
 * writable database that is opened lazily and cached, and returns false or an empty list when none
 * can be opened. The query methods map each matching row onto a model. The modify methods build on
 * them as upserts: they query by the target ID, insert when nothing matches and update otherwise.
 * The removeAll methods regenerate chunk IDs by index, keep those that still have rows and delete
 * them in one OR-joined statement.
 */
package com.ralsavex.module.filetransfer;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import androidx.annotation.Nullable;

import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSSQLiteInstrumentation;
import com.ralsavex.module.filetransfer.download.db.ChunkDownloadModel;
import com.ralsavex.module.filetransfer.download.db.LaunchDownloadModel;
import com.ralsavex.module.filetransfer.upload.db.ChunkUploadModel;
import com.ralsavex.module.filetransfer.upload.db.LaunchUploadModel;
import com.ralsavex.util.impl.UtilGetter;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements IFileTransferDB. All reads and writes go through NBSSQLiteInstrumentation wrappers
 * rather than calling SQLiteDatabase directly, so the instrumentation sees every statement.
 */
@NBSInstrumented
public class FileTransferDBUtils implements IFileTransferDB{
    /**
     * Opens the database; it is created once per instance and reused by getDatabase.
     */
    private final FileTransferDBHelper dbHelper;
    /**
     * Cached handle. It stays null until the first successful open, so a failed open is retried on
     * the next call.
     */
    private SQLiteDatabase sqLiteDatabase;

    public FileTransferDBUtils(Context context) {
        // A null context falls back to the application context, so callers without a Context can
        // still build the helper.
        if(context == null){
            context = UtilGetter.getAppUtil().getApplicationContext();
        }
        dbHelper = new FileTransferDBHelper(context);
    }

    /**
     * Returns the cached database or opens a writable one. Callers must handle null, which each
     * public method here does by returning false or an empty list.
     */
    @Nullable
    private SQLiteDatabase getDatabase() {
        if (sqLiteDatabase != null) {
            return sqLiteDatabase;
        }
        // Any Throwable from opening is caught and printed, so a failed open surfaces only as a
        // null return, never as an exception to the caller.
        try {
            sqLiteDatabase = dbHelper.getWritableDatabase();
        } catch (Throwable th) {
            th.printStackTrace();
        }
        return sqLiteDatabase;
    }

    /**
     * 删除uploadChunkInfo
     */
    @Override
    public boolean deleteChunkUploadModel(String id) {
        SQLiteDatabase db = getDatabase();
        if (db == null) {
            return false;
        }
        // Deletes every row whose ID equals the argument. The result is true only when at least
        // one row was removed, so a missing ID yields false.
        return NBSSQLiteInstrumentation.delete(db, "ChunkUploadInfo", LaunchDownloadModel.ID + " = ?", new String[]{id}) != 0;
    }

    /**
     * 插入分片信息
     */
    @Override
    public boolean insertChunkUploadModel(ChunkUploadModel chunkUploadModel) {
        if (chunkUploadModel == null) {
            return false;
        }
        SQLiteDatabase db = getDatabase();
        if (db == null) {
            return false;
        }
        // SQLiteDatabase insert returns -1 on failure, so any row id other than -1 counts as
        // success.
        return NBSSQLiteInstrumentation.insert(db, "ChunkUploadInfo", null, chunkUploadModel.toContentValues()) != -1;
    }

    /**
     * 查询uploadChunkInfo
     *
     * @param where 选择分片
     * @return 返回分片结果
     */
    @Override
    public List<ChunkUploadModel> queryChunkUploadModel(String where) {
        // The list is created before the database check, so callers always receive a non-null
        // list, even when the database is unavailable.
        List<ChunkUploadModel> chunkUploadModels = new ArrayList<>();
        SQLiteDatabase database = getDatabase();
        if (database == null) {
            return chunkUploadModels;
        }
        Cursor cursor = null;
        try {
            // Only the table and column names are formatted into the SQL. The ID value is bound
            // through the "?" parameter, so its content is never parsed as SQL.
            cursor = NBSSQLiteInstrumentation.rawQuery(database, String.format("SELECT * FROM %s WHERE %s = ?", "ChunkUploadInfo", ChunkUploadModel.ID), new String[]{where});
            while (cursor.moveToNext()) {
                ChunkUploadModel chunkUploadModel = new ChunkUploadModel();
                // The ID is taken from the argument rather than the cursor. This matches the row,
                // because the WHERE clause selects exactly that value.
                chunkUploadModel.setId(where);
                chunkUploadModel.setHost(cursor.getString(cursor.getColumnIndex(ChunkUploadModel.HOST)));
                chunkUploadModel.setIndex(cursor.getInt(cursor.getColumnIndex(ChunkUploadModel.INDEX)));
                chunkUploadModel.setStartOffset(cursor.getLong(cursor.getColumnIndex(ChunkUploadModel.START_OFFSET)));
                chunkUploadModel.setCurrentOffset(cursor.getLong(cursor.getColumnIndex(ChunkUploadModel.CURRENT_OFFSET)));
                chunkUploadModel.setEndOffset(cursor.getLong(cursor.getColumnIndex(ChunkUploadModel.END_OFFSET)));
                chunkUploadModel.setState(cursor.getInt(cursor.getColumnIndex(ChunkUploadModel.STATE)));
                // TOTAL_LENGTH is read as a long, like the offsets, so values beyond the int
                // range are preserved here.
                chunkUploadModel.setTotalLength(cursor.getLong(cursor.getColumnIndex(ChunkUploadModel.TOTAL_LENGTH)));
                chunkUploadModels.add(chunkUploadModel);
            }
        } finally {
            // Closing in finally releases the cursor even if reading a column throws partway
            // through the loop.
            if (cursor != null)
                cursor.close();
        }
        return chunkUploadModels;
    }

    /**
     * 修改分片
     *
     * @param targetId         目标ID
     * @param chunkUploadModel 待修改分片信息
     * @return 是否修改成功
     */
    @Override
    public boolean modifyChunkUploadModel(String targetId, ChunkUploadModel chunkUploadModel) {
        // Reads before writing so that one call either creates or updates the row. If the database
        // cannot be opened, the query returns an empty list, and the insert that follows also
        // returns false.
        List<ChunkUploadModel> chunkUploadModels = queryChunkUploadModel(targetId);
        if (XUtils.isEmptyList(chunkUploadModels)) {
            // No existing row means the model is inserted as-is, and targetId is not used. The new
            // row's ID then comes from the model's own content values.
            return insertChunkUploadModel(chunkUploadModel);
        }
        SQLiteDatabase db = getDatabase();
        if (db == null) {
            return false;
        }
        // Rows are matched on targetId but overwritten with all of the model's content values, so
        // a model carrying a different ID changes the stored key. The result is true when any row
        // changed.
        return NBSSQLiteInstrumentation.update(db, "ChunkUploadInfo", chunkUploadModel.toContentValues(), ChunkUploadModel.ID + " = ? ", new String[]{targetId}) != 0;
    }

    /**
     * 删除总任务信息uploadLaunchInfo
     */
    @Override
    public boolean deleteLaunchUploadModel(String id) {
        SQLiteDatabase db = getDatabase();
        if (db == null) {
            return false;
        }
        // Removes the task-level upload record only. Its chunk rows are deleted separately through
        // deleteChunkUploadModel or removeAllUploadChunkInUrl.
        return NBSSQLiteInstrumentation.delete(db, "LaunchUploadInfo", LaunchDownloadModel.ID + " = ?", new String[]{id}) != 0;
    }

    /**
     * 插入总任务信息
     */
    @Override
    public boolean insertLaunchUploadModel(LaunchUploadModel launchUploadModel) {
        if (launchUploadModel == null) {
            return false;
        }
        SQLiteDatabase db = getDatabase();
        if (db == null) {
            return false;
        }
        // Same success rule as the chunk insert: only -1 signals failure.
        return NBSSQLiteInstrumentation.insert(db, "LaunchUploadInfo", null, launchUploadModel.toContentValues()) != -1;
    }

    /**
     * 查询uploadLaunchInfo
     *
     * @param where 选择总任务结果
     * @return 返回总任务结果
     */
    @Override
    public List<LaunchUploadModel> queryLaunchUploadModel(String where) {
        List<LaunchUploadModel> launchUploadModels = new ArrayList<>();
        SQLiteDatabase database = getDatabase();
        if (database == null) {
            return launchUploadModels;
        }
        Cursor cursor = null;
        try {
            cursor = NBSSQLiteInstrumentation.rawQuery(database, String.format("SELECT * FROM %s WHERE %s = ?", "LaunchUploadInfo", LaunchUploadModel.ID), new String[]{where});
            while (cursor.moveToNext()) {
                LaunchUploadModel launchUploadModel = new LaunchUploadModel();
                // As with upload chunks, the ID comes from the argument, which equals the selected
                // column value.
                launchUploadModel.setId(where);
                launchUploadModel.setHost(cursor.getString(cursor.getColumnIndex(LaunchUploadModel.HOST)));
                launchUploadModel.setLocalPath(cursor.getString(cursor.getColumnIndex(LaunchUploadModel.LOCAL_PATH)));
                launchUploadModel.setSofar(cursor.getLong(cursor.getColumnIndex(LaunchUploadModel.SOFAR)));
                launchUploadModel.setTotal(cursor.getLong(cursor.getColumnIndex(LaunchUploadModel.TOTAL)));
                launchUploadModel.setConnectionCount(cursor.getInt(cursor.getColumnIndex(LaunchUploadModel.CONNECTION_COUNT)));
                launchUploadModel.setCompleteTime(cursor.getLong(cursor.getColumnIndex(LaunchUploadModel.COMPLETE_TIME)));
                // The breakpoint flag is stored as an integer. Any non-zero value reads back as
                // true.
                launchUploadModel.setSupportBreakPoint(cursor.getInt(cursor.getColumnIndex(LaunchUploadModel.IS_SUPPORT_BREAK_POINT)) != 0);
                launchUploadModel.setState(cursor.getInt(cursor.getColumnIndex(LaunchUploadModel.STATE)));
                launchUploadModel.setMD5(cursor.getString(cursor.getColumnIndex(LaunchUploadModel.MD5)));
                launchUploadModel.setUrl(cursor.getString(cursor.getColumnIndex(LaunchUploadModel.URL)));
                launchUploadModels.add(launchUploadModel);
            }
        } finally {
            if (cursor != null)
                cursor.close();
        }
        return launchUploadModels;
    }

    /**
     * 修改总任务
     *
     * @param targetId          目标ID
     * @param launchUploadModel 待修改总任务
     * @return 是否修改成功
     */
    @Override
    public boolean modifyLaunchUploadModel(String targetId, LaunchUploadModel launchUploadModel) {
        // Same upsert flow as modifyChunkUploadModel, applied to the LaunchUploadInfo table.
        List<LaunchUploadModel> launchUploadModels = queryLaunchUploadModel(targetId);
        if (XUtils.isEmptyList(launchUploadModels)) {
            return insertLaunchUploadModel(launchUploadModel);
        }
        SQLiteDatabase db = getDatabase();
        if (db == null) {
            return false;
        }
        // The update is keyed on targetId. If several rows share that ID, all of them are
        // overwritten.
        return NBSSQLiteInstrumentation.update(db, "LaunchUploadInfo", launchUploadModel.toContentValues(), LaunchUploadModel.ID + " = ? ", new String[]{targetId}) != 0;
    }

    @Override
    public int queryLaunchUploadModelState(String id) {
        List<LaunchUploadModel> launchUploadModels = queryLaunchUploadModel(id);
        // Only the first matching row is consulted. If several rows share the ID, the rest are
        // ignored.
        LaunchUploadModel launchUploadModel = XUtils.getItem(launchUploadModels, 0);
        // A null item means no record, and this is reported as state 0. Callers cannot tell a
        // missing record from one whose stored state is 0.
        return launchUploadModel != null ? launchUploadModel.getState() : 0;
    }

    @Override
    public int queryChunkUploadModelState(String id) {
        List<ChunkUploadModel> chunkUploadModels = queryChunkUploadModel(id);
        ChunkUploadModel chunkUploadModel = XUtils.getItem(chunkUploadModels, 0);
        // Same rule as the launch state: no matching chunk row gives 0.
        return chunkUploadModel != null ? chunkUploadModel.getState() : 0;
    }

    /**
     * 删除downloadChunkInfo
     */
    @Override
    public boolean deleteChunkDownloadModel(String id) {
        SQLiteDatabase db = getDatabase();
        if (db == null) {
            return false;
        }
        // Returns true only when at least one ChunkDownloadInfo row with this ID was removed.
        return NBSSQLiteInstrumentation.delete(db, "ChunkDownloadInfo", ChunkDownloadModel.ID + " = ?", new String[]{id}) != 0;

    }

    /**
     * 插入分片信息
     */
    @Override
    public boolean insertChunkDownloadModel(ChunkDownloadModel chunkDownloadModel) {
        if (chunkDownloadModel == null) {
            return false;
        }
        SQLiteDatabase db = getDatabase();
        if (db == null) {
            return false;
        }
        // Row id -1 from insert means failure; anything else is success.
        return NBSSQLiteInstrumentation.insert(db, "ChunkDownloadInfo", null, chunkDownloadModel.toContentValues()) != -1;

    }

    /**
     * 查询downloadChunkInfo
     *
     * @param where 选择分片
     * @return 返回分片结果
     */
    @Override
    public List<ChunkDownloadModel> queryChunkDownloadModel(String where) {
        List<ChunkDownloadModel> uploadChunkModels = new ArrayList<>();
        SQLiteDatabase database = getDatabase();
        if (database == null) {
            return uploadChunkModels;
        }
        Cursor cursor = null;
        try {
            // Download chunks use the same ID-bound SELECT as upload chunks, only on the
            // ChunkDownloadInfo table.
            cursor = NBSSQLiteInstrumentation.rawQuery(database, String.format("SELECT * FROM %s WHERE %s = ?", "ChunkDownloadInfo", ChunkDownloadModel.ID), new String[]{where});
            while (cursor.moveToNext()) {
                ChunkDownloadModel chunkDownloadModel = new ChunkDownloadModel();
                // Unlike the upload queries, the ID here is read back from the cursor, which
                // selects the same value as the argument.
                chunkDownloadModel.setId(cursor.getString(cursor.getColumnIndex(LaunchDownloadModel.ID)));
                chunkDownloadModel.setUrl(cursor.getString(cursor.getColumnIndex(ChunkDownloadModel.URL)));
                chunkDownloadModel.setIndex(cursor.getInt(cursor.getColumnIndex(ChunkDownloadModel.INDEX)));
                chunkDownloadModel.setStartOffset(cursor.getLong(cursor.getColumnIndex(ChunkDownloadModel.START_OFFSET)));
                chunkDownloadModel.setCurrentOffset(cursor.getLong(cursor.getColumnIndex(ChunkDownloadModel.CURRENT_OFFSET)));
                chunkDownloadModel.setEndOffset(cursor.getLong(cursor.getColumnIndex(ChunkDownloadModel.END_OFFSET)));
                chunkDownloadModel.setState(cursor.getInt(cursor.getColumnIndex(ChunkDownloadModel.STATE)));
                // TOTAL_LENGTH is read as a long, like the offsets.
                chunkDownloadModel.setTotalLength(cursor.getLong(cursor.getColumnIndex(ChunkDownloadModel.TOTAL_LENGTH)));
                uploadChunkModels.add(chunkDownloadModel);
            }
        } finally {
            if (cursor != null)
                cursor.close();
        }
        return uploadChunkModels;

    }

    /**
     * 修改分片
     *
     * @param targetId           目标ID
     * @param chunkDownloadModel 待修改分片信息
     * @return 是否修改成功
     */
    @Override
    public boolean modifyChunkDownloadModel(String targetId, ChunkDownloadModel chunkDownloadModel) {
        // Upsert for a download chunk: insert when no row has targetId, otherwise update every row
        // that has it.
        List<ChunkDownloadModel> chunkDownloadModels = queryChunkDownloadModel(targetId);
        if (XUtils.isEmptyList(chunkDownloadModels)) {
            return insertChunkDownloadModel(chunkDownloadModel);
        }
        SQLiteDatabase db = getDatabase();
        if (db == null) {
            return false;
        }
        // A zero row count from update is reported as false, for example when the row was deleted
        // between the query and the update.
        return NBSSQLiteInstrumentation.update(db, "ChunkDownloadInfo", chunkDownloadModel.toContentValues(), ChunkDownloadModel.ID + " = ? ", new String[]{targetId}) != 0;

    }

    /**
     * 删除总任务信息downloadLaunchInfo
     */
    @Override
    public boolean deleteLaunchDownloadModel(String id) {
        SQLiteDatabase db = getDatabase();
        if (db == null) {
            return false;
        }
        return NBSSQLiteInstrumentation.delete(db, "LaunchDownloadInfo", LaunchDownloadModel.ID + " = ?", new String[]{id}) != 0;

    }

    /**
     * 插入总任务信息
     */
    @Override
    public boolean insertLaunchDownloadModel(LaunchDownloadModel launchDownloadModel) {
        if (launchDownloadModel == null) {
            return false;
        }
        SQLiteDatabase db = getDatabase();
        if (db == null) {
            return false;
        }
        return NBSSQLiteInstrumentation.insert(db, "LaunchDownloadInfo", null, launchDownloadModel.toContentValues()) != -1;

    }

    /**
     * 查询downloadLaunchInfo
     *
     * @param where 选择总任务结果
     * @return 返回总任务结果
     */
    @Override
    public List<LaunchDownloadModel> queryLaunchDownloadModel(String where) {
        List<LaunchDownloadModel> uploadLaunchModels = new ArrayList<>();
        SQLiteDatabase database = getDatabase();
        if (database == null) {
            return uploadLaunchModels;
        }
        Cursor cursor = null;
        try {
            cursor = NBSSQLiteInstrumentation.rawQuery(database, String.format("SELECT * FROM %s WHERE %s = ?", "LaunchDownloadInfo", LaunchDownloadModel.ID), new String[]{where});
            while (cursor.moveToNext()) {
                LaunchDownloadModel launchDownloadModel = new LaunchDownloadModel();
                // The download launch ID is read from the row; the WHERE clause makes it equal to
                // the argument.
                launchDownloadModel.setId(cursor.getString(cursor.getColumnIndex(LaunchDownloadModel.ID)));
                launchDownloadModel.setUrl(cursor.getString(cursor.getColumnIndex(LaunchDownloadModel.URL)));
                launchDownloadModel.setLocalPath(cursor.getString(cursor.getColumnIndex(LaunchDownloadModel.LOCAL_PATH)));
                launchDownloadModel.setSofar(cursor.getLong(cursor.getColumnIndex(LaunchDownloadModel.SOFAR)));
                launchDownloadModel.setTotal(cursor.getLong(cursor.getColumnIndex(LaunchDownloadModel.TOTAL)));
                launchDownloadModel.setConnectionCount(cursor.getInt(cursor.getColumnIndex(LaunchDownloadModel.CONNECTION_COUNT)));
                launchDownloadModel.setEtag(cursor.getString(cursor.getColumnIndex(LaunchDownloadModel.ETAG)));
                launchDownloadModel.setLastModified(cursor.getString(cursor.getColumnIndex(LaunchDownloadModel.LAST_MODIFIED)));
                // The integer flag is converted to boolean: 0 is false and any other value is
                // true.
                launchDownloadModel.setSupportBreakPoint(cursor.getInt(cursor.getColumnIndex(LaunchDownloadModel.IS_SUPPORT_BREAK_POINT)) != 0);
                launchDownloadModel.setState(cursor.getInt(cursor.getColumnIndex(LaunchDownloadModel.STATE)));
                launchDownloadModel.setMD5(cursor.getString(cursor.getColumnIndex(LaunchDownloadModel.MD5)));
                uploadLaunchModels.add(launchDownloadModel);
            }
        } finally {
            if (cursor != null)
                cursor.close();
        }
        return uploadLaunchModels;

    }

    /**
     * 修改总任务
     *
     * @param targetId            目标ID
     * @param launchDownloadModel 待修改总任务
     * @return 是否修改成功
     */
    @Override
    public boolean modifyLaunchDownloadModel(String targetId, LaunchDownloadModel launchDownloadModel) {
        // Same insert-or-update flow as the other modify methods, applied to LaunchDownloadInfo.
        List<LaunchDownloadModel> launchDownloadModels = queryLaunchDownloadModel(targetId);
        if (XUtils.isEmptyList(launchDownloadModels)) {
            return insertLaunchDownloadModel(launchDownloadModel);
        }
        SQLiteDatabase db = getDatabase();
        if (db == null) {
            return false;
        }
        // Success means at least one LaunchDownloadInfo row matched targetId and was updated.
        return 0 != NBSSQLiteInstrumentation.update(db, "LaunchDownloadInfo", launchDownloadModel.toContentValues(), LaunchDownloadModel.ID + " = ? ", new String[]{targetId});

    }


    /**
     * Deletes the download chunks of a URL whose indexes run from 1 to network. Example: with
     * network 3, the IDs for indexes 1, 2 and 3 are generated, and only those that still have rows
     * go into the delete. When network is 0 or negative, nothing is collected and the method
     * returns false.
     */
    public boolean removeAllDownloadChunkInUrl(String url, int network) {
        SQLiteDatabase db = getDatabase();
        if (db == null) {
            return false;
        }
        StringBuilder stringBuilder = new StringBuilder();
        List<String> receivers = new ArrayList<>();
        List<String> userIds = new ArrayList<>();
        for (int i = 0; i < network; i++) {
            // The chunk ID must be generated exactly as it was when the chunk was stored. The
            // index is one-based, so i + 1 turns loop position 0 into chunk 1.
            String downloadChunkId = FileTransferManager.getInstance().getChunkIdGenerator().generate(url, String.valueOf(i + 1));
            List<ChunkDownloadModel> todayLuckInfoModels = FileTransferManager.getInstance().getFileTransferDBUtils().queryChunkDownloadModel(downloadChunkId);
            // IDs that no longer have a row are skipped. This keeps the placeholder count equal to
            // the number of bound arguments in receivers.
            if (todayLuckInfoModels != null && todayLuckInfoModels.size() > 0) {
                receivers.add(downloadChunkId);
                // Each found chunk adds one "? " placeholder plus a trailing " or ", so the clause
                // always ends with "or " and the next step strips it.
                stringBuilder.append(ChunkDownloadModel.ID).append(" = ? or ");
                userIds.add(downloadChunkId);
            }
        }
        // an empty where clause would delete every row of the table
        if (stringBuilder.length() == 0) {
            return false;
        }
        // Dropping the last three characters removes the final "or ". Example: two found chunks
        // build "ID = ? or ID = ? or ", which becomes "ID = ? or ID = ? " and binds the two IDs in
        // receivers. True means at least one row was deleted.
        return 0 != NBSSQLiteInstrumentation.delete(db, "ChunkDownloadInfo", stringBuilder.length() > 3 ? stringBuilder.substring(0, stringBuilder.length() - 3).toString() : stringBuilder.toString(), receivers.toArray(new String[0]));

    }

    /**
     * Upload counterpart of removeAllDownloadChunkInUrl. Chunk IDs are derived from the URL joined
     * with the MD5, so the same URL with different content maps to different chunks.
     */
    public boolean removeAllUploadChunkInUrl(String url, String mD5, int network) {
        List<String> receivers = new ArrayList<>();
        List<String> userIds = new ArrayList<>();
        StringBuilder stringBuilder = new StringBuilder();
        SQLiteDatabase db = getDatabase();
        if (db == null) {
            return false;
        }
        for (int i = 0; i < network; i++) {
            // The URL and MD5 are concatenated before generating the ID, with the one-based chunk
            // index; this must match how the upload chunk IDs were first built.
            String uploadChunkId = FileTransferManager.getInstance().getChunkIdGenerator().generate(url + mD5, String.valueOf(i + 1));
            List<ChunkUploadModel> todayLuckInfoModels = FileTransferManager.getInstance().getFileTransferDBUtils().queryChunkUploadModel(uploadChunkId);
            if (todayLuckInfoModels != null && todayLuckInfoModels.size() > 0) {
                receivers.add(uploadChunkId);
                stringBuilder.append(ChunkUploadModel.ID).append(" = ? or ");
                userIds.add(uploadChunkId);
            }
        }
        // an empty where clause would delete every row of the table
        if (stringBuilder.length() == 0) {
            return false;
        }
        // Same trimming as the download version: the trailing "or " is cut and each remaining
        // placeholder binds one found upload chunk ID.
        return 0 != NBSSQLiteInstrumentation.delete(db, "ChunkUploadInfo", stringBuilder.length() > 3 ? stringBuilder.substring(0, stringBuilder.length() - 3).toString() : stringBuilder.toString(), receivers.toArray(new String[0]));
    }
}
