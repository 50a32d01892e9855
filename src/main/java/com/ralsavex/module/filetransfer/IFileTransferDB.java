package com.ralsavex.module.filetransfer;

import com.ralsavex.module.filetransfer.download.db.ChunkDownloadModel;
import com.ralsavex.module.filetransfer.download.db.LaunchDownloadModel;
import com.ralsavex.module.filetransfer.upload.db.ChunkUploadModel;
import com.ralsavex.module.filetransfer.upload.db.LaunchUploadModel;

import java.util.List;

/**
 * 传输任务的持久化：the stored state of each download and upload task and of its chunks, so a task
 * resumes from its breakpoints. {@code where} is the selection a query filters by.
 */
public interface IFileTransferDB {

    boolean deleteChunkUploadModel(String id);

    boolean insertChunkUploadModel(ChunkUploadModel chunkUploadModel);

    List<ChunkUploadModel> queryChunkUploadModel(String where);

    boolean modifyChunkUploadModel(String targetId, ChunkUploadModel chunkUploadModel);

    boolean deleteLaunchUploadModel(String id);

    boolean insertLaunchUploadModel(LaunchUploadModel launchUploadModel);

    List<LaunchUploadModel> queryLaunchUploadModel(String where);

    boolean modifyLaunchUploadModel(String targetId, LaunchUploadModel launchUploadModel);

    int queryLaunchUploadModelState(String id);

    int queryChunkUploadModelState(String id);

    boolean deleteChunkDownloadModel(String id);

    boolean insertChunkDownloadModel(ChunkDownloadModel chunkDownloadModel);

    List<ChunkDownloadModel> queryChunkDownloadModel(String where);

    boolean modifyChunkDownloadModel(String targetId, ChunkDownloadModel chunkDownloadModel);

    boolean deleteLaunchDownloadModel(String id);

    boolean insertLaunchDownloadModel(LaunchDownloadModel launchDownloadModel);

    List<LaunchDownloadModel> queryLaunchDownloadModel(String where);

    boolean modifyLaunchDownloadModel(String targetId, LaunchDownloadModel launchDownloadModel);
}
