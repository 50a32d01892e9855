/*
 * Operations a log viewer uses to drive capture: start, stop, pause, resume, clearing, exporting,
 * and level and keyword filtering.
 */
package com.sylatec.debuglibrary.logcat.iface;

import android.content.Context;

public interface ILogcatController {
    void clear();

    void pause();

    void exportLog();

    void setLevel(int level);

    String getFilter();

    void show(Context context);

    void setFilter(String filter);

    void start();

    void stop();

    void resume();
}
