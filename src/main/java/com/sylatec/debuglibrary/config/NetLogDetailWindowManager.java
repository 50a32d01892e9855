/*
 * Builds and controls an overlay window that lists cached network log files and shows the text of
 * one chosen file. A lazily created singleton holds the window and all its views. show() checks
 * overlay permission and rebuilds the window through createWindow(), whose onShow hook calls
 * loadLogs(). File work (listing, printing one file, clearing all) runs on one background thread,
 * so those tasks run one at a time in the order queued, and each UI change they cause is posted
 * back to a view. switchViewMode() flips between the list and the single-file view, and release()
 * stops the thread and drops the singleton.
 */
package com.sylatec.debuglibrary.config;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.Switch;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.sylatec.debuglibrary.R;
import com.sylatec.debuglibrary.adpater.NetLogAdapter;
import com.sylatec.debuglibrary.config.log.NetLogCacheHelper;
import com.sylatec.debuglibrary.config.window.FloatWindowParams;
import com.sylatec.debuglibrary.config.window.IWindow;
import com.sylatec.debuglibrary.config.window.PrintFloatWindow;
import com.sylatec.debuglibrary.util.OverlayPermissionUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInspect;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInstrumentation;
import com.ralsavex.autotrack.sdk.AutoTrackClick;

import java.io.File;
import java.util.LinkedList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 网络记录展示的悬浮窗
 */
public class NetLogDetailWindowManager {

    /**
     * Singleton slot; release() resets it to null, so the next getInstance() builds a fresh
     * manager with a new executor and new views.
     */
    private static NetLogDetailWindowManager instance;
    /**
     * Current overlay window; dismissWindow() only hides it, while show() replaces it with a newly
     * built one whenever it is not showing.
     */
    private PrintFloatWindow floatWindow;
    /**
     * Never assigned in this class, so the window's x position stays 0.
     */
    private int windowX;
    /**
     * Set to -1 in initWindowPosition and passed as the window width; -1 is the value of Android's
     * MATCH_PARENT layout constant.
     */
    private int windowGravityY;
    private int halfScreenHeight;
    private int windowY;

    /**
     * Text view of the detail mode; it is cleared before each file is opened and then filled piece
     * by piece from the background print.
     */
    private TextView logTextView;

    private NetLogAdapter logAdapter;
    private RecyclerView logRecyclerView;
    private SwipeRefreshLayout refreshLayout;
    private ImageView clearAllView;
    private ScrollView logScrollView;
    private ImageView copyView;
    private TextView hintTextView;
    private ImageView backView;
    private CheckBox fullScreenCheckBox;

    /**
     * Private, so instances come only from getInstance().
     */
    private NetLogDetailWindowManager() {
    }

    /**
     * 获取屏幕高度
     *
     * @return
     */
    private int getScreenHeight(Context mContext) {
        // Reads the default display's pixel height; initWindowPosition uses it to size and place
        // the window.
        DisplayMetrics metrics = new DisplayMetrics();
        ((WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE))
                .getDefaultDisplay()
                .getMetrics(metrics);
        return metrics.heightPixels;
    }

    private void initWindowPosition(Context context) {
        // Height becomes half the screen and y is screen height minus that half minus 10; with a
        // 2000 px screen, halfScreenHeight is 1000 and windowY is 2000 - 1000 - 10 = 990, and with
        // 1921 px integer division gives 960 and 951.
        int height = getScreenHeight(context);
        windowGravityY = -1;
        halfScreenHeight = height / 2;
        windowY = height - halfScreenHeight - 10;
    }

    /**
     * Double-checked lazy creation: the outer test skips the lock once the instance exists, and
     * the inner test inside the lock stops two threads from both creating one.
     */
    public static NetLogDetailWindowManager getInstance() {
        if (instance == null) {
            synchronized (NetLogDetailWindowManager.class) {
                if (instance == null) {
                    instance = new NetLogDetailWindowManager();
                }
            }
        }
        return instance;
    }

    /**
     * Lets callers test for an existing manager without creating one, as getInstance() would.
     */
    public static boolean isCreated() {
        return instance != null;
    }

    /**
     * One worker thread, so listing, printing and clearing never overlap and run in submission
     * order; release() shuts it down for good.
     */
    private final ExecutorService singleThreadExecutor = Executors.newSingleThreadExecutor();

    private void updateLogList(LinkedList<File> fileList) {
        // Called from the worker thread, so the spinner stop and adapter swap are posted to run on
        // the UI thread.
        refreshLayout.post(new Runnable() {
            public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();

            @Override
            public void run() {
                NBSRunnableInstrumentation.preRunMethod(this);
                refreshLayout.setRefreshing(false);
                logAdapter.setNewData(fileList);
                NBSRunnableInstrumentation.sufRunMethod(this);
            }
        });
    }

    private void loadLogs() {
        // The spinner shows at once on the calling thread; the sorted file list is read on the
        // worker and handed to updateLogList, which ends the spinner.
        refreshLayout.setRefreshing(true);
        singleThreadExecutor.execute(new Runnable() {
            public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();

            @Override
            public void run() {
                NBSRunnableInstrumentation.preRunMethod(this);
                LinkedList<File> files = NetLogCacheHelper.getInstance().getSortedLogFiles();
                updateLogList(files);
                NBSRunnableInstrumentation.sufRunMethod(this);
            }
        });
    }

    /**
     * isList true shows the file list, false shows the detail text; a copy hint shown earlier is
     * hidden in both cases.
     */
    private void switchViewMode(boolean isList) {
        hintTextView.setVisibility(View.GONE);
        if (isList) {
            logRecyclerView.setVisibility(View.VISIBLE);
            logScrollView.setVisibility(View.GONE);
            clearAllView.setVisibility(View.VISIBLE);

            backView.setVisibility(View.GONE);

            // The listener is detached before setChecked(true) so resetting the box does not call
            // setFullScreen(true); full screen is then turned off explicitly, and the box is left
            // checked for the next detail view.
            fullScreenCheckBox.setOnCheckedChangeListener(null);
            fullScreenCheckBox.setVisibility(View.GONE);
            fullScreenCheckBox.setChecked(true);
            setFullScreen(false);

            copyView.setVisibility(View.GONE);
        } else {
            logScrollView.setVisibility(View.VISIBLE);
            // Scroll is reset so a newly opened file starts at its top.
            logScrollView.scrollTo(0, 0);
            logRecyclerView.setVisibility(View.GONE);
            clearAllView.setVisibility(View.GONE);

            backView.setVisibility(View.VISIBLE);

            fullScreenCheckBox.setVisibility(View.VISIBLE);
            // The listener goes back on only in detail mode; the box is still checked from list
            // mode, which matches the setFullScreen(true) below.
            fullScreenCheckBox.setOnCheckedChangeListener(checkedChangeListener);
            setFullScreen(true);

            copyView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Maps the full-screen checkbox to setFullScreen; it is attached only while the detail view is
     * shown.
     */
    private CompoundButton.OnCheckedChangeListener checkedChangeListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            AutoTrackClick.INSTANCE.autoTrackOnCheckedChanged(buttonView, isChecked);
            setFullScreen(isChecked);
        }
    };

    /**
     * Only hides the window; floatWindow stays set, so isWindowShowing() turns false and the next
     * show() builds a new window.
     */
    public void dismissWindow() {
        if (floatWindow != null && floatWindow.isShowing()) {
            floatWindow.hide();
        }
    }


    /**
     * 创建悬浮窗
     *
     * @param context
     */
    public PrintFloatWindow createWindow(Context context) {
        // All views and system services below use the application context, not the caller's.
        final Context appContext = context.getApplicationContext();
        initWindowPosition(appContext);

        // Any previous window is hidden before a new view tree replaces it, so this manager does
        // not leave an old copy on screen.
        if (floatWindow != null) {
            floatWindow.hide();
        }


        FrameLayout contentView = (FrameLayout) LayoutInflater.from(appContext.getApplicationContext()).inflate(R.layout.print_log_window, null);


        refreshLayout = contentView.findViewById(R.id.refreshLayout);
        clearAllView = contentView.findViewById(R.id.clearAll);
        copyView = contentView.findViewById(R.id.ivCopy);
        backView = contentView.findViewById(R.id.icBack);
        hintTextView = contentView.findViewById(R.id.tvHint);
        fullScreenCheckBox = contentView.findViewById(R.id.cbFullScreen);

        // 列表
        logRecyclerView = contentView.findViewById(R.id.recycleView);
        logRecyclerView.setLayoutManager(new LinearLayoutManager(appContext));
        // The adapter starts with no data; loadLogs fills it once the window is shown.
        logAdapter = new NetLogAdapter(null);
        logRecyclerView.setAdapter(logAdapter);
        // Pull to refresh reloads the file list through the same worker thread.
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadLogs();
            }
        });
        logAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Reads the tapped file from the adapter's current list.
                File file = logAdapter.getData().get(position);
                // The old text is cleared and detail mode set on the UI thread before the print
                // task is queued, so this file's output starts in an empty view.
                logTextView.setText("");
                switchViewMode(false);
                singleThreadExecutor.execute(new Runnable() {
                    public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();

                    @Override
                    public void run() {
                        NBSRunnableInstrumentation.preRunMethod(this);
                        // Each piece passed to onPrint is posted to the text view and appended;
                        // posts made from one thread to the same view run in the order made, so
                        // the pieces keep file order.
                        NetLogCacheHelper.getInstance().printFile(file, new NetLogCacheHelper.IFilePrintCallBack() {
                            @Override
                            public void onPrint(final String subString) {
                                logTextView.post(new Runnable() {
                                    public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();

                                    @Override
                                    public void run() {
                                        NBSRunnableInstrumentation.preRunMethod(this);
                                        logTextView.append(subString);
                                        NBSRunnableInstrumentation.sufRunMethod(this);
                                    }
                                });
                            }
                        });
                        NBSRunnableInstrumentation.sufRunMethod(this);
                    }
                });

            }
        });
        clearAllView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v);
                AutoTrackClick.INSTANCE.autoTrackOnClick(v);
                // The list on screen empties at once, then the stored logs are deleted on the
                // worker, after any listing or printing already queued.
                logAdapter.setNewData(null);
                singleThreadExecutor.execute(new Runnable() {
                    public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();

                    @Override
                    public void run() {
                        NBSRunnableInstrumentation.preRunMethod(this);
                        NetLogCacheHelper.getInstance().clearLogs();
                        NBSRunnableInstrumentation.sufRunMethod(this);
                    }
                });
                NBSActionInstrumentation.onClickEventExit();
            }
        });

        // 对应的view
        logTextView = contentView.findViewById(R.id.tv_log);
        logScrollView = contentView.findViewById(R.id.scrollView);


        // This switch turns window dragging on or off.
        Switch aSwitch = contentView.findViewById(R.id.moveSwitch);
        View close = contentView.findViewById(R.id.closeWindow);
        backView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v);
                AutoTrackClick.INSTANCE.autoTrackOnClick(v);
                // Back returns to list mode, which also turns full screen off.
                switchViewMode(true);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v);
                AutoTrackClick.INSTANCE.autoTrackOnClick(v);
                // Close only hides the window; see dismissWindow.
                dismissWindow();
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        aSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                AutoTrackClick.INSTANCE.autoTrackOnCheckedChanged(buttonView, isChecked);
                // Checked enables dragging; the window starts with dragging off, set after it is
                // built below.
                if (isChecked) {
                    floatWindow.setDragEnable(true);
                } else {
                    floatWindow.setDragEnable(false);
                }
            }
        });
        copyView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v);
                AutoTrackClick.INSTANCE.autoTrackOnClick(v);
                // 将内容复制到粘贴板中
                ClipboardManager clipboard = (ClipboardManager) appContext.getSystemService(Context.CLIPBOARD_SERVICE);
                // Copies the whole text now shown, with no label, to the primary clip, then
                // reveals a hint that stays until the next view switch.
                ClipData clip = ClipData.newPlainText(null, logTextView.getText().toString());
                clipboard.setPrimaryClip(clip);
                hintTextView.setVisibility(View.VISIBLE);
                NBSActionInstrumentation.onClickEventExit();
            }
        });


        int sysVer = Build.VERSION.SDK_INT;
        int windowType = 0;
        // Android 8.0 (API 26) and later require TYPE_APPLICATION_OVERLAY for app overlay windows;
        // older versions use TYPE_PHONE.
        if (sysVer >= Build.VERSION_CODES.O) {
            windowType = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
        } else {
            windowType = WindowManager.LayoutParams.TYPE_PHONE;
        }
        // Width is the -1 from windowGravityY and height is half the screen; FLAG_NOT_TOUCH_MODAL
        // lets touches outside the window reach what lies behind it, and unlike the ball window
        // FLAG_NOT_FOCUSABLE is not set here.
        FloatWindowParams floatWindowParams = new FloatWindowParams()
                .setType(windowType)
                .setWidth(windowGravityY)
                .setHeight(halfScreenHeight)
                // 设置touchable属性
                .setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL)
                .setX(windowX)
                .setY(windowY);

        floatWindow = new PrintFloatWindow(appContext, contentView, floatWindowParams);
        floatWindow.setBackgroundColor(Color.BLACK);

        floatWindow.setDragEnable(false);
        // Every time the window is shown, the log list is reloaded.
        floatWindow.setOnWindowListener(new IWindow.OnWindowListener() {
            @Override
            public void onShow() {
                loadLogs();
            }

            @Override
            public void onClose() {

            }
        });
        return floatWindow;
    }

    public void release() {
        // shutdownNow() interrupts running work and drops queued tasks, so this executor cannot be
        // used again; nulling instance makes getInstance() build a new manager with a fresh
        // executor.
        singleThreadExecutor.shutdownNow();
        dismissWindow();
        floatWindow = null;
        instance = null;
    }

    public boolean isWindowShowing() {
        return floatWindow != null && floatWindow.isShowing();
    }

    /**
     * Returns silently for a null context or without overlay permission, and does nothing if the
     * window is already showing; otherwise it hides any old window, builds a new one and shows it,
     * which reloads the list.
     */
    public void show(Context context) {
        if (context == null) return;

        if (!OverlayPermissionUtils.canDrawOverlay(context)) {
            return;
        }

        // 判断如果已经存在窗口 则不需要弹窗
        if (floatWindow != null && floatWindow.isShowing()) {
            return;
        }

        // 创建新的window
        if (floatWindow != null && floatWindow.isShowing()) {

        } else {
            if (floatWindow != null) {
                floatWindow.hide();
            }
            createWindow(context);
        }

        if (floatWindow != null) {
            floatWindow.show();
        }

    }

    /**
     * No-op until createWindow has set floatWindow.
     */
    public void setFullScreen(boolean isFullScreen) {
        if (floatWindow != null) {
            floatWindow.setFullScreen(isFullScreen);
        }
    }
}
