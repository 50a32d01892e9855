package com.ralsavex.module.filetransfer;

import static org.junit.Assert.assertEquals;

import com.ralbenor.hdphone.testing.AppTestRunner;
import com.ralsavex.module.filetransfer.download.DefaultDownloadUploadConnectionCountHelper;

import org.junit.Test;
import org.junit.runner.RunWith;

/** File transfer: how many chunks (connections) a download is split into by the file's size. */
@RunWith(AppTestRunner.class)
public class ZZFileTransferTest {

    @Test
    public void largerFilesAreSplitIntoMoreConnections() {
        DefaultDownloadUploadConnectionCountHelper helper = new DefaultDownloadUploadConnectionCountHelper();
        assertEquals(0, helper.calculateConnectionCount(0));
        assertEquals(1, helper.calculateConnectionCount(1024 * 1024 - 1));
        assertEquals(2, helper.calculateConnectionCount(1024 * 1024));
        assertEquals(4, helper.calculateConnectionCount(60L * 1024 * 1024));
        assertEquals(5, helper.calculateConnectionCount(100L * 1024 * 1024));
    }
}
