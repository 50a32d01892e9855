/*
 * Captures this process's logcat output, keeps it in memory and feeds a filtered copy to one
 * shared view. A command object streams lines to a listener, which truncates, rates and colours
 * each line and posts it to a main-looper handler; the handler drops repeats, appends to the full
 * list and, if the line passes the level and keyword filters, to the filtered list before
 * refreshing the view. Changing the level or filter, clearing and exporting each pause reading
 * first and resume it through the handler afterwards. start() must run before the other controls,
 * since only it creates the command.
 */
package com.sylatec.debuglibrary.logcat.impl;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.Process;
import android.text.Html;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.sylatec.debuglibrary.logcat.iface.ILogcatCommand;
import com.sylatec.debuglibrary.logcat.iface.ILogcatController;
import com.sylatec.debuglibrary.logcat.iface.ILogcatView;
import com.sylatec.debuglibrary.logcat.iface.OnLogcatMessageListener;
import com.sylatec.debuglibrary.logcat.manager.LogcatExportManager;
import com.sylatec.debuglibrary.logcat.manager.TopActivityManager;
import com.sylatec.debuglibrary.util.Dimen2Utils;

import java.util.LinkedList;
import java.util.ListIterator;

public class LogcatController implements ILogcatController {
    /**最多显示多少行*/
     final static int MAX_LOGCAT_LINE_SIZE = 10000;
    /**日志查看级别*/
    private  int level;

    /**过滤条件*/
    private String filter;
    /**
     * Every accepted line in arrival order; export and refilter read from here.
     */
    final LinkedList<CharSequence> lines = new LinkedList<>();
    /**
     * The subset of lines that passes level and filter; this is the list handed to the view in
     * show().
     */
    final LinkedList<CharSequence> filteredLines = new LinkedList<>();
    /**
     * Static, so all controllers share one window, created on the first show(); the handler calls
     * it for accepted lines, so it has to exist by then.
     */
    static ILogcatView view;

    private ILogcatCommand command;

    private final static int MSG_APPEND = 1;
    private final static int MSG_REFILTER = 2;
    private final static int MSG_CLEAR = 3;
    private final static int MSG_EXIT = 4;
    private final static int MSG_RESUME = 5;
    private final static int MSG_EXPORT = 6;

    /**
     * Bound to the main looper, so every list change and view call below runs on the UI thread,
     * whichever thread posted the message.
     */
    Handler handler = new Handler(Looper.getMainLooper()){

        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);

            switch (msg.what) {
                case MSG_APPEND:
                    CharSequence line = (CharSequence) msg.obj;
                    // A repeated line skips both lists and the refresh.
                    if(isDuplicate(line)){
                        // 过滤掉重复的日志行
                        break;
                    }
                    addLine(line);
                    // arg1 carries the level computed in onLine; the view refreshes only when the
                    // filtered list actually grew.
                    if(addFilteredLine(line,msg.arg1)){
                        view.refresh();
                    }
                    break;
                case MSG_REFILTER:
                    // The list was already rebuilt before this message was posted; the view
                    // catches up here and reading restarts.
                    view.refresh();
                    handler.sendEmptyMessage(MSG_RESUME);
                    break;
                case MSG_CLEAR:
                    // Both lists are emptied in one step on the UI thread, then reading resumes.
                    lines.clear();
                    filteredLines.clear();
                    view.refresh();
                    handler.sendEmptyMessage(MSG_RESUME);
                    break;
                case MSG_EXIT:
                    view.showExitCode(msg.arg1);
                    break;
                case MSG_RESUME:
                    LogcatController.this.resume();
                    break;
                case MSG_EXPORT:
                    try{
                        Activity topActivity = TopActivityManager.getTopActivity();
                        if(topActivity != null){
                            // Writes the full unfiltered list; only a non-null result shrinks the
                            // window to 200dp and shows the saved-location dialog.
                            if(LogcatExportManager.exportLogcat(topActivity, lines)!=null){
                                view.setWindowHeight(Dimen2Utils.dp2px(topActivity, 200));
                                new AlertDialog.Builder(topActivity)
                                        .setTitle("好厉害，日志被你导出了")
                                        .setMessage("log导出成功，保存在:" + LogcatExportManager.exportDir  + "目录下")
                                        .setPositiveButton("我会去查看的", null)
                                        .show();
                            }
                        }
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                    // Posted after the try block, so reading restarts whether the export
                    // succeeded, found no top activity or threw.
                    handler.sendEmptyMessage(MSG_RESUME);
                    break;
            }
        }
    };

    /**
     * Returns true only if the line was appended. Example: with level 3, a line rated 2 is
     * rejected, while one rated 4 that also matches the filter is kept.
     */
    final boolean addFilteredLine(CharSequence line,int level) {
        if (this.level > level) {
            return false;
        }

        if(!matchesFilter(line.toString())){
            return false;
        }

        // The oldest entry is removed first, keeping the list at the cap.
        if(filteredLines.size()> MAX_LOGCAT_LINE_SIZE){
            filteredLines.removeFirst();
        }
        filteredLines.addLast(line);
        return true;
    }

    final void addLine(CharSequence line){
        if(lines.size()>MAX_LOGCAT_LINE_SIZE){
            lines.removeFirst();
        }
        lines.addLast(line);
    }

    /**
     * Compares the new line's text with up to the 20 most recent stored lines, walking back from
     * the end; coloured entries compare by their plain text. Empty lines, an empty history, or a
     * command not reporting isCleared never count as repeats.
     */
    final boolean isDuplicate(CharSequence line){
        if(!command.isCleared()||TextUtils.isEmpty(line)||lines.isEmpty()){
            return false;
        }
        int duplicateCount = 0;
        ListIterator<CharSequence> it = lines.listIterator(lines.size());
        boolean duplicate = false;
        String lastLine = line.toString();
        // Scanning goes on after a match and stops only after 20 lines or at the start of the
        // list.
        while (it.hasPrevious() && duplicateCount < 20) {
            duplicateCount ++;
            if(lastLine.contentEquals(it.previous())){
                duplicate = true;
            }
        }
        return duplicate;
    }

    /**
     * The per-line work (truncating, rating, colouring) is done here before posting, so the
     * handler only stores and filters.
     */
    private void initCommand(){
        command = new LogcatCommand();
        command.setOnMessageListener(new OnLogcatMessageListener() {
            @Override
            public void onExitCode(int exitCode) {
                // The exit code travels in arg1; MSG_EXIT only shows it.
                handler.sendMessage(handler.obtainMessage(MSG_EXIT, exitCode, 0));
            }

            @Override
            public void onLine(String line) {
                // 截取最大的日志行
                if (line.length() > 500) {
                    // Example: a 620-character line keeps its first 500 characters plus the
                    // marker.
                    line = line.substring(0, 500) + "...(太长省略)";
                }
                int level = levelOf(line);
                CharSequence formated = formatLine(line, level);
                Message msg = Message.obtain();
                msg.what = MSG_APPEND;
                msg.arg1 = level;
                msg.obj = formated;
                handler.sendMessage(msg);
            }
        });
    }

    /**
     * 按级别和关键字重新过滤
     */
    private void refilter(){
        // Runs on the caller's thread and rebuilds from lines with the same level and keyword
        // tests as addFilteredLine, recomputing each level from the line's text.
        filteredLines.clear();
        for (int i = 0; i < lines.size(); i++) {
            String line = lines.get(i).toString();
            if (levelOf(line) >= level && matchesFilter(line)) {
                filteredLines.addLast(lines.get(i));
            }
        }

    }

    /**
     * 按关键字过滤
     */
    private boolean matchesFilter(String line){
        // A null or empty filter matches everything; otherwise this is a plain case-sensitive
        // substring test.
        if(TextUtils.isEmpty(filter)){
            return true;
        }
        if(line != null && line.contains(filter)){
            return true;
        }
        return false;
    }

    /**
     * @return [0-4],0, 1:D, 2:I, 3:W, 4:E
     */
    private int levelOf(String line) {
        // Markers are tested in the order D, I, W, E and the first hit wins, so a line containing
        // both " D " and " E " rates 1; a line with no marker rates 0 and passes only at level 0.
        int index = 0;
        if (line.contains(" D ") || line.contains(" D/")) {
            index = 1;
        }else if (line.contains(" I ") || line.contains(" I/")) {
            index = 2;
        }else if (line.contains(" W ") || line.contains(" W/")) {
            index = 3;
        } else if (line.contains(" E ") || line.contains(" E/")) {
            index = 4;
        }
        return index;
    }

    private void startLogcat(){
        if(command==null){
            initCommand();
        }
        // The isRunning check keeps repeated start() calls from launching a second process.
        if(!command.isRunning()){
            // Reads all levels in threadtime format and pipes the output through grep, keeping
            // lines that contain this process's id.
            command.start("logcat  -v threadtime *:v | grep "+ Process.myPid());
        }
    }

    private CharSequence formatLine(String line, int level) {
        CharSequence s;
        // Errors (4) turn red and warnings (3) orange; the text is HTML-escaped first so markup
        // inside log text stays literal, and other levels stay plain strings.
        if (level == 4) {
            s = Html.fromHtml("<font color=\"#ff0000\">" + TextUtils.htmlEncode(line) + "</font>");
        } else if (level == 3) {
            s = Html.fromHtml("<font color=\"#FFA500\">" + TextUtils.htmlEncode(line) + "</font>");
        } else {
            s = line;
        }
        return s;
    }


    @Override
    public void start() {
        startLogcat();
    }

    @Override
    public void stop() {
        // command exists only after start(); stop, pause and resume call it directly.
        command.stop();
    }

    @Override
    public void resume() {
        command.resume();
    }

    @Override
    public void pause() {
        command.pause();
    }

    @Override
    public void clear() {
        // Reading is held while the clear is queued; MSG_CLEAR resumes it.
        pause();
        handler.sendEmptyMessage(MSG_CLEAR);
    }

    @Override
    public void exportLog() {
        pause();
        // The export runs on the UI thread after a 300 ms delay and resumes reading itself.
        handler.sendEmptyMessageDelayed(MSG_EXPORT, 300);
    }





    @Override
    public void setLevel(int newLevel) {
        // An unchanged level returns early without pausing.
        if (this.level == newLevel) {
            return;
        }
        pause();
        this.level = newLevel;
        // Rebuilt synchronously here; MSG_REFILTER then refreshes the view and resumes reading.
        refilter();
        handler.sendEmptyMessage(MSG_REFILTER);
    }


    @Override
    public String getFilter() {
        return filter;
    }

    @Override
    public void show(Context context) {
        if(view==null){
            // Built once from the application context; attach gets the caller's context on every
            // call.
            view = new LogcatWindow(context.getApplicationContext());
        }
        view.attach(context,this);
        view.showLines(filteredLines);
    }

    @Override
    public void setFilter(String filter) {
        // Skips the work when the filter is unchanged; a change from null to a value, or from a
        // value to null, always refilters.
        if (this.filter != null && this.filter.equals(filter)) {
            return;
        }
        pause();
        this.filter = filter;
        refilter();
        handler.sendEmptyMessage(MSG_REFILTER);
    }
}
