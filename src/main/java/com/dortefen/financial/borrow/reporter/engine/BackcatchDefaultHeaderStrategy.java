package com.dortefen.financial.borrow.reporter.engine;

import android.util.ArrayMap;

import java.io.File;

/**
 * Uploads a default log file again (a report that an earlier run left behind).
 */
public class BackcatchDefaultHeaderStrategy extends AbstractHeaderStrategy {

    public BackcatchDefaultHeaderStrategy(File file, String url, String clientCode) {
        super(file, url, clientCode);
    }

    @Override
    protected ArrayMap<String, String> initHeader() {
        ArrayMap<String, String> header = new ArrayMap<>();
        header.put("logType", "default");
        header.put("backcatch", "1");
        return header;
    }
}
