/*
 * Boot entry registered by the @Boot annotation; when run, it initialises ZZFileTransfer with the
 * application context taken from the ModuleConfig's application.
 */
package com.ralsavex.module.filetransfer.init;

import androidx.annotation.NonNull;

import com.ralsavex.module.core.ModuleConfig;
import com.ralsavex.module.core.boot.Boot;
import com.ralsavex.module.core.boot.IBoot;
import com.ralsavex.module.filetransfer.ZZFileTransfer;

@Boot(name = "com.ralsavex.module.filetransfer:core:FileTransferBoot")
public class FileTransferBoot implements IBoot {

    @Override
    public void execute(@NonNull ModuleConfig config) {
        ZZFileTransfer.init(config.getApplication().getApplicationContext());
    }
}
