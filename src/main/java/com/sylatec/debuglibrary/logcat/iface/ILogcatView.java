/*
 * A window that is attached to a controller, lists filtered log lines, reports an exit code and
 * can be resized.
 */
package com.sylatec.debuglibrary.logcat.iface;

import android.content.Context;

import java.util.List;

public interface ILogcatView {

    void setWindowHeight(int height);

    void showExitCode(int code);

    void showLines(List<CharSequence> filteredLines);

    void refresh();

    void attach(Context context, ILogcatController controller);
}
