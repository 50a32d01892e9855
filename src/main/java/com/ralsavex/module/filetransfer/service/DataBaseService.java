/*
 * Carries file-transfer database writes as Intent extras and runs them in an IntentService.
 * syncDatabaseInService packs the operation flag, the payload bundle, the action type and the
 * target type. onHandleIntent unpacks them and calls the matching FileTransferDBUtils method for
 * the download or upload model, at launch or chunk level. The bundle keys the caller must supply
 * depend on the action: "model" for insert, "taskId" for delete, both for modify, and URL, host or
 * md5 values plus "connectionCount" for removeAll.
 */
package com.ralsavex.module.filetransfer.service;

import android.app.IntentService;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;

import com.ralsavex.module.filetransfer.FileTransferManager;
import com.ralsavex.module.filetransfer.XUtils;
import com.ralsavex.module.filetransfer.download.db.ChunkDownloadModel;
import com.ralsavex.module.filetransfer.download.db.LaunchDownloadModel;
import com.ralsavex.module.filetransfer.upload.db.ChunkUploadModel;
import com.ralsavex.module.filetransfer.upload.db.LaunchUploadModel;

/**
 * 在IntentService中执行数据库操作
 */
public class DataBaseService extends IntentService {

    /**
     * Boolean marker extra; onHandleIntent ignores any intent that does not carry it as true.
     */
    public static final String DATABASE_OPERATION = "databaseOperation";//数据库操作
    public static final String ACTION_TYPE = "actionType";//标注数据库操作类型
    public static final String ACTION_TYPE_INSERT = "insert";//插入数据
    public static final String ACTION_TYPE_DELETE = "delete";//删除数据
    public static final String ACTION_TYPE_MODIFY = "modify";//修改数据
    /**
     * Unlike the other actions, this one reads its own keys from the bundle instead of "model" or
     * "taskId".
     */
    public static final String ACTION_TYPE_REMOVEALL = "removeAll";//移除数据，自定义条件
    public static final String TARGET_TYPE = "targetType";//标注实体类型
    public static final String TARGET_TYPE_LAUNCHDOWNLOAD = "launchDownload";//对LaunchDownloadModel进行操作
    public static final String TARGET_TYPE_CHUNKDOWNLOAD = "chunkDownload";//对ChunkDownloadModel进行操作
    public static final String TARGET_TYPE_LAUNCHUPLOAD = "launchUpload";//对LaunchUploadModel进行操作
    public static final String TARGET_TYPE_CHUNKUPLOAD = "chunkUpload";//对ChunkUploadModel进行操作

    /**
     * The name passed to IntentService is used for its worker thread.
     */
    public DataBaseService() {
        super("DataBaseService");
    }

    /**
     * 启动服务执行数据库操作
     *
     * @param actionType 数据库操作的类型
     * @param targetType 操作的数据实体的类型
     */
    public static void syncDatabaseInService(String actionType, String targetType, Bundle bundle) {
        try {
            // Work is queued to an IntentService so every database write runs in order on one
            // worker thread off the caller's thread; if the service cannot be started, the
            // write runs on the caller's thread instead.
            Intent intent = new Intent(FileTransferManager.mAppContext, DataBaseService.class);
            // The extra keys set here must match the ones onHandleIntent reads, including the
            // literal "bundle".
            intent.putExtra(DATABASE_OPERATION, true);
            intent.putExtra("bundle", bundle);
            intent.putExtra(ACTION_TYPE, actionType);
            intent.putExtra(TARGET_TYPE, targetType);
            try {
                FileTransferManager.mAppContext.startService(intent);
            } catch (Exception startException) {
                startException.printStackTrace();
                // The fallback works without the service being started, because onHandleIntent
                // uses only the intent and the FileTransferManager singleton, not the service's
                // own Context.
                new DataBaseService().onHandleIntent(intent);
            }
        } catch (Exception e) {
            // Catches failures such as a missing application context or an error in the fallback
            // write. They are printed and swallowed, so the caller never learns whether the write
            // happened.
            e.printStackTrace();
        }
    }

    @Override
    public void onCreate() {
        // IntentService.onCreate sets up the worker thread, so the super call must stay.
        super.onCreate();
    }

    @Override
    protected void onHandleIntent(@Nullable Intent intent) {
        // Intents without the marker are ignored, so only intents built by syncDatabaseInService
        // take effect.
        if (intent == null || !intent.getBooleanExtra(DATABASE_OPERATION, false)) {
            return;
        }
        Bundle bundle = intent.getBundleExtra("bundle");
        // A missing payload stops every action type, including the ones that only need the task
        // id.
        if (bundle == null) {
            return;
        }
        String actionType = intent.getStringExtra(ACTION_TYPE);
        String targetType = intent.getStringExtra(TARGET_TYPE);
        // An action or target type that matches none of the branches falls through and nothing is
        // written.
        if (ACTION_TYPE_INSERT.equals(actionType)) {
            if (TARGET_TYPE_LAUNCHDOWNLOAD.equals(targetType)) {
                // getParcelable casts to the declared type, so the bundled model must match the
                // target type; a mismatched class would throw a ClassCastException here.
                LaunchDownloadModel launchDownloadModel = bundle.getParcelable("model");
                if (launchDownloadModel != null) {
                    FileTransferManager.getInstance().getFileTransferDBUtils().insertLaunchDownloadModel(launchDownloadModel);
                }
            } else if (TARGET_TYPE_CHUNKDOWNLOAD.equals(targetType)) {
                ChunkDownloadModel chunkDownloadModel = bundle.getParcelable("model");
                if (chunkDownloadModel != null) {
                    FileTransferManager.getInstance().getFileTransferDBUtils().insertChunkDownloadModel(chunkDownloadModel);
                }
            } else if (TARGET_TYPE_LAUNCHUPLOAD.equals(targetType)) {
                LaunchUploadModel launchUploadModel = bundle.getParcelable("model");
                if (launchUploadModel != null) {
                    FileTransferManager.getInstance().getFileTransferDBUtils().insertLaunchUploadModel(launchUploadModel);
                }
            } else if (TARGET_TYPE_CHUNKUPLOAD.equals(targetType)) {
                ChunkUploadModel chunkUploadModel = bundle.getParcelable("model");
                if (chunkUploadModel != null) {
                    FileTransferManager.getInstance().getFileTransferDBUtils().insertChunkUploadModel(chunkUploadModel);
                }
            }
        } else if (ACTION_TYPE_DELETE.equals(actionType)) {
            String taskId = bundle.getString("taskId");
            // Delete is skipped when XUtils.isEmpty reports the task id as empty.
            if (XUtils.isEmpty(taskId)) {
                return;
            }

            if (TARGET_TYPE_LAUNCHDOWNLOAD.equals(targetType)) {
                FileTransferManager.getInstance().getFileTransferDBUtils().deleteLaunchDownloadModel(taskId);
            } else if (TARGET_TYPE_CHUNKDOWNLOAD.equals(targetType)) {
                FileTransferManager.getInstance().getFileTransferDBUtils().deleteChunkDownloadModel(taskId);
            } else if (TARGET_TYPE_LAUNCHUPLOAD.equals(targetType)) {
                FileTransferManager.getInstance().getFileTransferDBUtils().deleteLaunchUploadModel(taskId);
            } else if (TARGET_TYPE_CHUNKUPLOAD.equals(targetType)) {
                FileTransferManager.getInstance().getFileTransferDBUtils().deleteChunkUploadModel(taskId);
            }
        } else if (ACTION_TYPE_MODIFY.equals(actionType)) {
            // Modify passes the task id on as it is, without the emptiness check that delete
            // applies, and skips the write only when the model is missing.
            String taskId = bundle.getString("taskId");

            if (TARGET_TYPE_LAUNCHDOWNLOAD.equals(targetType)) {
                LaunchDownloadModel launchDownloadModel = bundle.getParcelable("model");
                if (launchDownloadModel != null) {
                    FileTransferManager.getInstance().getFileTransferDBUtils().modifyLaunchDownloadModel(taskId, launchDownloadModel);
                }
            } else if (TARGET_TYPE_CHUNKDOWNLOAD.equals(targetType)) {
                ChunkDownloadModel chunkDownloadModel = bundle.getParcelable("model");
                if (chunkDownloadModel != null) {
                    FileTransferManager.getInstance().getFileTransferDBUtils().modifyChunkDownloadModel(taskId, chunkDownloadModel);
                }
            } else if (TARGET_TYPE_LAUNCHUPLOAD.equals(targetType)) {
                LaunchUploadModel launchUploadModel = bundle.getParcelable("model");
                if (launchUploadModel != null) {
                    FileTransferManager.getInstance().getFileTransferDBUtils().modifyLaunchUploadModel(taskId, launchUploadModel);
                }
            } else if (TARGET_TYPE_CHUNKUPLOAD.equals(targetType)) {
                ChunkUploadModel chunkUploadModel = bundle.getParcelable("model");
                if (chunkUploadModel != null) {
                    FileTransferManager.getInstance().getFileTransferDBUtils().modifyChunkUploadModel(taskId, chunkUploadModel);
                }
            }
        } else if (ACTION_TYPE_REMOVEALL.equals(actionType)) {
            // Only the two launch targets are handled; removeAll with a chunk target does nothing.
            if (TARGET_TYPE_LAUNCHDOWNLOAD.equals(targetType)) {
                String url = bundle.getString("finalUrl");
                // Bundle.getInt returns 0 when the key is absent, and getString returns null, so a
                // half-filled bundle still reaches the database call.
                int connectionCount = bundle.getInt("connectionCount");
                FileTransferManager.getInstance().getFileTransferDBUtils().removeAllDownloadChunkInUrl(url, connectionCount);
            } else if (TARGET_TYPE_LAUNCHUPLOAD.equals(targetType)) {
                String host = bundle.getString("host");
                String md5 = bundle.getString("md5");
                // Upload chunks are matched by host and md5 together, while download chunks are
                // matched by the final URL alone.
                int connectionCount = bundle.getInt("connectionCount");
                FileTransferManager.getInstance().getFileTransferDBUtils().removeAllUploadChunkInUrl(host, md5, connectionCount);
            }
        }
    }

    @Override
    public void onStart(@Nullable Intent intent, int startId) {
        // IntentService.onStart queues the intent for onHandleIntent, so the super call is what
        // makes the work run.
        super.onStart(intent, startId);
    }
}
