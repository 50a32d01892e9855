/*
 * Builds a launch id by passing XUtils.md5 a string made from the URL only, so localPath never
 * changes the id.
 */
package com.ralsavex.module.filetransfer.download;

import androidx.annotation.Nullable;

import com.ralsavex.module.filetransfer.IGenerator;
import com.ralsavex.module.filetransfer.XUtils;

public class DefaultLaunchIdGenerator implements IGenerator {

    @Override
    public String generate(String url, @Nullable String localPath) {
        return XUtils.md5(String.format("LaunchThread-%s", url));
    }
}
