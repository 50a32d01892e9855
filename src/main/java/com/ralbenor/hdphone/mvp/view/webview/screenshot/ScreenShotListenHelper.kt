/*
 * Detects screenshots by watching the MediaStore image tables and notifying registered listeners
 * on the main thread. startListen must run on the main thread: it resets the duplicate history,
 * stamps the start time and registers an observer on both the internal and external image URIs.
 * Each changed URI passed to onContentChanged is queried on an IO coroutine for its newest row.
 * That row must pass a time window, a display-size check and a path keyword match, then a
 * duplicate check, before onScreenShot fires. stopListening unregisters both observers and drops
 * all listeners, so listeners must be added again after a restart.
 */
package com.ralbenor.hdphone.mvp.view.webview.screenshot

import android.content.ContentResolver
import android.content.Context
import android.database.Cursor
import android.graphics.Point
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Looper
import android.provider.MediaStore
import android.text.TextUtils
import android.util.Log
import android.view.WindowManager
import com.ralbenor.platformsdk.util.Logger2
import com.dortefen.ralsavex.support.zlog.main.ZLog
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import java.util.LinkedList
import java.util.Locale

internal class ScreenShotListenHelper(private val context: Context) : IOnContentChangeListener {

    private val TAG = "ScreenShotListenHelper"

    /**
     * Columns are looked up by name in handleUri, so their order here does not matter.
     */
    private val projection: Array<String> = arrayOf(
        MediaStore.Images.Media.DATA,
        MediaStore.Images.Media.DATE_TAKEN,
        MediaStore.Images.Media.WIDTH, MediaStore.Images.Media.HEIGHT
    )

    /**
     * Matched as substrings of the lower-cased file path.
     */
    private val keywords = arrayOf(
        "screenshot", "screen_shot", "screen-shot",
        "screen shot", "screencapture", "screen_capture", "screen-capture",
        "screen capture", "screencap", "screen_cap", "screen-cap", "screen cap", "ScreenShot", "Screenshot"
    )

    /**
     * Bounded first-in-first-out history of duplicate keys, holding at most maxRecent entries;
     * startListen clears it.
     */
    private val recentPaths = LinkedList<String>()

    private val maxRecent = 20

    private var listeners = mutableListOf<IInnerOnScreenShotListener>()

    /**
     * Rows whose DATE_TAKEN is earlier than this are ignored; startListen sets it.
     */
    private var startTime = 0L

    /**
     * Lazy, so the instance that gets registered is the same one later unregistered.
     */
    private val internalObserver by lazy {
        MediaContentObserver(this, MediaStore.Images.Media.INTERNAL_CONTENT_URI)
    }

    private val externalObserver by lazy {
        MediaContentObserver(this, MediaStore.Images.Media.EXTERNAL_CONTENT_URI)
    }

    /**
     * Stays null until startObserving runs; while null, the size check is skipped.
     */
    private var displaySize: Point? = null
    private var isListening = false

    private fun checkMainThread() {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            val stackTrace = Thread.currentThread().stackTrace
            // The frame at index 3 is reported as the caller when the trace is deep enough.
            val caller = if (stackTrace.size >= 4) stackTrace[3].toString() else null
            throw IllegalStateException("Call the method must be in main thread: $caller")
        }
    }

    /**
     * All URIs of one change are handled one after another in a single IO coroutine, keeping the
     * queries off the calling thread.
     */
    override fun onContentChanged(uris: MutableCollection<Uri>) {
        GlobalScope.launch(Dispatchers.IO) {
            uris.forEach {
                handleUri(it)
            }
        }
    }

    /**
     * Synchronized because separate IO coroutines can call it at once. For a table URI the key is
     * its path plus the file path, so the external table with "/a.png" gives the table's path
     * followed by "/a.png". Any other URI uses its own path alone. It returns true for a known
     * key; otherwise it records the key, evicting the oldest once 20 are stored.
     */
    @Synchronized
    private fun checkDuplicate(contentUri: Uri, path: String): Boolean {
        val subPath =
            if (contentUri == MediaStore.Images.Media.EXTERNAL_CONTENT_URI || contentUri ==
                MediaStore.Images.Media.INTERNAL_CONTENT_URI
            ) {
                contentUri.path + path
            } else {
                contentUri.path
            }
        if (recentPaths.contains(subPath)) {
            return true
        }
        if (recentPaths.size >= maxRecent) {
            recentPaths.removeFirst()
        }
        recentPaths.addLast(subPath)
        return false
    }

    /**
     * Fetches only the newest row by DATE_ADDED: through a query-args Bundle on R and later, or a
     * "limit 1" sort string before R. It returns true only when listeners were notified, and any
     * exception yields false.
     */
    private fun handleUri(contentUri: Uri): Boolean {
        var cursor: Cursor? = null
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                val selection = ContentResolver.QUERY_ARG_SQL_SORT_ORDER
                val limitSelection = ContentResolver.QUERY_ARG_LIMIT
                val queryArgs = Bundle()
                queryArgs.putString(selection, MediaStore.Images.Media.DATE_ADDED + " desc")
                queryArgs.putInt(limitSelection, 1)
                cursor = context.contentResolver.query(contentUri, projection, queryArgs, null)
            } else {
                cursor = context.contentResolver.query(
                    contentUri,
                    projection,
                    null, null,
                    MediaStore.Images.Media.DATE_ADDED + " desc limit 1"
                )
            }
            // An empty or null result means nothing to check.
            if (null == cursor || !cursor.moveToFirst()) {
                Log.i("screenshot-fina", "Cursor no data")
                return false
            }
            val dataIndex = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA)
            val dateIndex = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATE_TAKEN)
            val widthIndex = cursor.getColumnIndex(MediaStore.Images.ImageColumns.WIDTH)
            val heightIndex = cursor.getColumnIndex(MediaStore.Images.ImageColumns.HEIGHT)
            // A missing column gives index -1, and the read then throws into the catch below.
            val path = cursor.getString(dataIndex)
            val dateTaken = cursor.getLong(dateIndex)
            val width = cursor.getInt(widthIndex)
            val height = cursor.getInt(heightIndex)
            return isScreenshotRow(contentUri, path, dateTaken, width, height)
        } catch (e: Exception) {
            e.printStackTrace()
            return false
        } finally {
            if (cursor != null && !cursor.isClosed) {
                cursor.close()
            }
        }
    }

    private fun isScreenshotRow(
        contentUri: Uri, path: String, dateTaken: Long, width: Int, height: Int
    ): Boolean {
        if (isScreenshotCandidate(path, dateTaken, width, height)) {
            Logger2.log("screenshot-fina", "path = $path; size = $width * $height; date = $dateTaken")
            // Only rows that pass the screenshot checks enter the duplicate history.
            if (!checkDuplicate(contentUri, path)) {
                GlobalScope.launch(Dispatchers.Main) {
                    listeners.forEach {
                        it.onScreenShot()
                    }
                }
                return true
            }
        } else {
            Logger2.log(
                "screenshot-fina",
                "Media content changed, but not screenshot: path = $path; size = $width * $height; date = $dateTaken"
            )
        }
        return false
    }


    /**
     * 截屏判断逻辑
     */
    private fun isScreenshotCandidate(
        path: String,
        dateTaken: Long, width: Int, height: Int
    ): Boolean {
        // For example, with now at 50,000 ms and dateTaken at 39,000 ms, the age of 11,000 exceeds
        // 10,000 and the row is rejected.
        if (dateTaken < startTime || System.currentTimeMillis() - dateTaken > 10000) {
            return false
        } else {
            var rightSize = true
            this.displaySize?.let {
                // The image is rejected only if it is larger than the display in both
                // orientations. On a 1080x2400 display, 2400x1080 passes, but 1200x2500 fails both
                // clauses.
                if (((width > it.x) || (height > it.y))
                    && ((height > it.x) || (width > it.y))
                ) {
                    rightSize = false
                }
            }
            if (!rightSize) {
                return false
            }
        }

        if (TextUtils.isEmpty(path)) {
            return false
        }
        val lowerCasePath: String? = path.lowercase(Locale.getDefault())
        keywords.forEach {
            if (lowerCasePath?.contains(it) == true) {
                return true
            }
        }
        return false
    }

    private fun getRealDisplaySize(): Point? {
        var dis: Point? = null
        try {
            dis = Point()
            val windowManager = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
            // If this throws, the zero-initialised Point is still returned.
            windowManager.defaultDisplay.getRealSize(dis)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return dis
    }

    private fun isAbove28(): Boolean {
        return Build.VERSION.SDK_INT > Build.VERSION_CODES.P
    }

    /**
     * Passed as notifyForDescendants; it is true above API 28, so changes to item URIs under each
     * table are delivered too.
     */
    private val observerFlag: Boolean
        get() {
            return isAbove28()
        }

    fun startObserving() {
        context.contentResolver
            .registerContentObserver(
                MediaStore.Images.Media.INTERNAL_CONTENT_URI,
                observerFlag, internalObserver
            )
        context.contentResolver
            .registerContentObserver(
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                observerFlag, externalObserver
            )
        ZLog.log("mInternalObserver : ${internalObserver.hashCode()}")
        ZLog.log("mExternalObserver : ${externalObserver.hashCode()}")
        // The display size is refreshed on every start, which covers a changed display.
        displaySize = getRealDisplaySize()
    }

    fun isListening(): Boolean {
        return isListening
    }

    fun addListener(listener: IInnerOnScreenShotListener) {
        listeners.add(listener)
    }

    /**
     * If an unregister call throws, the listeners are kept and isListening stays true.
     */
    fun stopListening() {
        try {
            context.contentResolver.unregisterContentObserver(internalObserver)
            context.contentResolver.unregisterContentObserver(externalObserver)
            listeners.clear()
            isListening = false
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun startListen() {
        checkMainThread()
        // The history is reset and the start time set before the observers are registered, so the
        // first callbacks use the new time window.
        this.recentPaths.clear()
        this.startTime = System.currentTimeMillis()
        this.isListening = true
        this.startObserving()
        Log.i("screenshot-fina", "startListen()")
    }

}
