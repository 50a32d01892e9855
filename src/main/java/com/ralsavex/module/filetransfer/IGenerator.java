package com.ralsavex.module.filetransfer;

import androidx.annotation.Nullable;

/**
 * 任务id生成器：gives the id under which a launch task or a chunk is stored and found again.
 */
public interface IGenerator {

    String generate(String url, @Nullable String localPath);
}
