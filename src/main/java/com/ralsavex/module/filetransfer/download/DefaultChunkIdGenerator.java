/*
 * Builds a chunk id by passing XUtils.md5 a string joining the URL and local path.
 */
package com.ralsavex.module.filetransfer.download;

import androidx.annotation.Nullable;

import com.ralsavex.module.filetransfer.IGenerator;
import com.ralsavex.module.filetransfer.XUtils;

public class DefaultChunkIdGenerator implements IGenerator {

    @Override
    public String generate(String url, @Nullable String localPath) {
        // A null localPath is formatted as null.
        return XUtils.md5(String.format("ChunkThread-%s-%s", url, localPath));
    }
}
