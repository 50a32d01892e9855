package com.dortefen.financial.borrow.reporter.engine;

import android.util.ArrayMap;

import java.io.File;

/**
 * Uploads a default log file of this run.
 */
public class DefaultHeaderStrategy extends AbstractHeaderStrategy {

    public DefaultHeaderStrategy(File file, String url, String clientCode) {
        super(file, url, clientCode);
    }

    @Override
    protected ArrayMap<String, String> initHeader() {
        ArrayMap<String, String> header = new ArrayMap<>();
        header.put("logType", "default");
        return header;
    }
}
