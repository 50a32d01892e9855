/*
 * Implements a floating logcat panel that WindowManager places at the bottom of the screen,
 * showing log lines in a RecyclerView and passing the user's choices of level, tag filter, clear,
 * export and close to an ILogcatController. attach must run before the panel is used: it stores
 * the controller, adds the view as its own window and starts top-activity tracking, while close
 * removes the window, stops the controller and stops the tracking. The controller supplies data
 * through showLines and then redraws it through refresh. Dialogs are built on the activity from
 * TopActivityManager. While a dialog is open the window shrinks to 15dp and the controller is
 * paused, and dismissing the dialog restores the earlier height and resumes the controller.
 */
package com.sylatec.debuglibrary.logcat.impl;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.sylatec.debuglibrary.R;
import com.sylatec.debuglibrary.logcat.LogcatLineAdapter;
import com.sylatec.debuglibrary.logcat.iface.ILogcatController;
import com.sylatec.debuglibrary.logcat.iface.ILogcatView;
import com.sylatec.debuglibrary.logcat.manager.TagListManager;
import com.sylatec.debuglibrary.logcat.manager.TopActivityManager;
import com.sylatec.debuglibrary.util.Dimen2Utils;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.ralsavex.autotrack.sdk.AutoTrackClick;

import java.util.List;

public class LogcatWindow extends RelativeLayout implements ILogcatView {

    /**
     * Looked up once in initView; filterTv shows the current filter text and is set by both the
     * tag list and the filter dialog.
     */
    TextView resultTv = null;
    TextView dragTv = null;
    TextView filterTv = null;
    TextView specialTv = null;

    RecyclerView recyclerView = null;
    private LogcatLineAdapter adapter;
    /**
     * Starts true. The scroll button toggles it, and scrollToBottom does nothing while it is
     * false, so refresh stops following new lines.
     */
    private boolean autoScroll = true;
    /**
     * Set on every attach call, even when the view is already attached; all click handlers and the
     * dialogs call it, so they rely on attach having run.
     */
    private ILogcatController controller;
    /**
     * Fetched lazily from the application context in attach; setWindowHeight and close use it, so
     * setWindowHeight needs a prior attach.
     */
    private WindowManager windowManager;


    public LogcatWindow(Context context) {
        super(context);
        initView(context);
    }

    public LogcatWindow(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public LogcatWindow(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void bindTagListClick() {
        View tagListTv = findViewById(R.id.tag_list_tv);
        tagListTv.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View viewx) {
                // Each path out of this handler calls onClickEventExit, including the early
                // return, so the instrumentation enter and exit calls stay paired.
                NBSActionInstrumentation.onClickEventEnter(viewx);
                AutoTrackClick.INSTANCE.autoTrackOnClick(viewx);
                // Read before the window is shrunk, so the dismiss listener can restore the height
                // the user had set.
                int height = ((WindowManager.LayoutParams) getLayoutParams()).height;
                Activity activity = getTopActivity();
                if (activity == null) {
                    NBSActionInstrumentation.onClickEventExit();
                    return;
                }
                final String[] tags = TagListManager.getTagList(activity);


                AlertDialog.Builder builder =
                        new AlertDialog.Builder(activity);
                builder.setTitle("常用TAG列表");
                builder.setItems(tags, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        AutoTrackClick.INSTANCE.autoTrackDialogOnClick(dialogInterface, i);
                        // An entry equal to this fixed marker string cannot be chosen; tapping it
                        // leaves the filter unchanged, although the dialog still closes and the
                        // dismiss listener still runs.
                        if (!tags[i].equals("=======以下是搜索历史=======")) {
                            String tag = tags[i];
                            filterTv.setText(tag);
                            // A blank entry is passed to the controller as null instead of an
                            // empty string, the same rule the filter dialog applies.
                            tag = tag.length() == 0 ? null : tag;
                            controller.setFilter(tag);
                        }

                    }
                });
                builder.setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialogInterface) {
                        // restore the height the window had before the dialog
                        setWindowHeight(height);
                        controller.resume();
                    }
                });
                builder.show();
                // shrink the window while the dialog is showing
                setWindowHeight(dpToPx(15));
                // Log updates are paused while the dialog is open. The dismiss listener
                // resumes them.
                controller.pause();
                NBSActionInstrumentation.onClickEventExit();
            }
        });
    }

    @Nullable
    private Activity getTopActivity() {
        return TopActivityManager.getTopActivity();
    }

    /**
     * The two buttons resume the controller. Dismissing the dialog any other way restores the
     * height and resumes the controller through the caller's listener.
     */
    private AlertDialog.Builder createFilterDialog(Context context) {

        final EditText editText = new EditText(context);
        // Prefills the editor with the active filter so it can be edited; with no filter, only the
        // hint is shown.
        if (controller.getFilter() != null) {
            editText.setText(controller.getFilter());
        } else {
            editText.setHint("请输入tag过滤..");
        }

        AlertDialog.Builder inputDialog =
                new AlertDialog.Builder(context);
        inputDialog.setTitle("logcat过滤(TAG不区分大小写)：").setIcon(android.R.drawable.ic_dialog_info).
                setView(editText);
        inputDialog.setNegativeButton("取消",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialoginterface, int i) {
                        AutoTrackClick.INSTANCE.autoTrackDialogOnClick(dialoginterface, i);
                        controller.resume();
                    }
                });
        inputDialog.setPositiveButton("确定",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialoginterface, int i) {
                        AutoTrackClick.INSTANCE.autoTrackDialogOnClick(dialoginterface, i);
                        String tag = editText.getText().toString();

                        filterTv.setText(tag);
                        // An empty input clears the filter by passing null and is not saved. Only
                        // a non-empty tag is added to the history that the tag list dialog later
                        // reads.
                        if (TextUtils.isEmpty(tag)) {
                            tag = null;
                        } else {
                            TagListManager.addTagToHistory(context, tag);
                        }
                        controller.setFilter(tag);

                        controller.resume();
                    }
                });


        return inputDialog;
    }

    private WindowManager.LayoutParams createLayoutParams() {
        WindowManager.LayoutParams params;
        // Once the view has window layout params, for example after an earlier attach and close,
        // they are reused as they are, so the last height set by dragging survives reattaching.
        if (getLayoutParams() instanceof WindowManager.LayoutParams) {
            params = (WindowManager.LayoutParams) getLayoutParams();
        } else {
            params = new WindowManager.LayoutParams();
            // TYPE_APPLICATION_OVERLAY is the overlay type required from API 26 on; older releases
            // use TYPE_PHONE.
            if (Build.VERSION.SDK_INT >= 26) {
                params.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
            } else {
                params.type = WindowManager.LayoutParams.TYPE_PHONE;
            }
            params.flags = 40;
            params.width = LayoutParams.MATCH_PARENT;
            // Defaults for a fresh window: full width, 360dp high, anchored to the bottom edge, so
            // changing the height moves only the top edge.
            params.height = dpToPx(360);
            params.gravity = Gravity.BOTTOM;
        }

        return params;
    }

    private void bindClearClick() {
        View iv = findViewById(R.id.clear_iv);
        iv.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v);
                AutoTrackClick.INSTANCE.autoTrackOnClick(v);
                controller.clear();
                NBSActionInstrumentation.onClickEventExit();
            }
        });
    }

    private void bindCloseClick() {
        View closeTv = findViewById(R.id.close_tv);
        closeTv.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v);
                AutoTrackClick.INSTANCE.autoTrackOnClick(v);
                close();
                NBSActionInstrumentation.onClickEventExit();
            }
        });
    }

    /**
     * Converts through Dimen2Utils with this view's context; used for the 360dp default and the
     * 15dp height while a dialog is open.
     */
    private int dpToPx(int i) {
        return Dimen2Utils.dp2px(getContext(), i);
    }


    private void bindDragListener() {
        View closeTv = findViewById(R.id.drag_tv);
        closeTv.setOnTouchListener(new OnTouchListener() {

            // These are fields of the listener, so the values captured on ACTION_DOWN persist
            // across the move events of the same gesture.
            int downY;
            int startHeight;

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                WindowManager.LayoutParams params = (WindowManager.LayoutParams) getLayoutParams();
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        // Raw screen coordinates are used, so the reading does not shift as the
                        // window resizes under the finger.
                        downY = (int) event.getRawY();
                        startHeight = params.height;
                        break;
                    case MotionEvent.ACTION_MOVE:
                        int y = (int) event.getRawY();
                        int dy = y - downY;
                        // The window is bottom-anchored, so dragging up gives a negative dy and
                        // grows it. Example: startHeight 720 with the finger moved up 100px gives
                        // dy = -100 and a new height of 820.
                        setWindowHeight(startHeight - dy);
                        break;
                }
                // Returning true consumes every event, including ACTION_DOWN, so the move events
                // keep arriving; other actions such as ACTION_UP leave the height as it is.
                return true;
            }
        });
    }

    private void bindExportClick() {
        View exportTv = findViewById(R.id.export_iv);
        exportTv.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v);
                AutoTrackClick.INSTANCE.autoTrackOnClick(v);

                Activity activity = getTopActivity();
                if (activity == null) {
                    NBSActionInstrumentation.onClickEventExit();
                    return;
                }
                // Without the permission, the export does not run on this click and only the
                // request is made.
                if (ContextCompat.checkSelfPermission(
                        activity, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {

                    Toast.makeText(activity, "先授权读写权限吧", Toast.LENGTH_SHORT).show();
                    ActivityCompat.requestPermissions(activity,
                            new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 2222);
                } else {
                    // Export runs on the controller only once the top activity already holds the
                    // write permission.
                    controller.exportLog();
                }
                NBSActionInstrumentation.onClickEventExit();
            }
        });


    }

    private void bindFilterClick() {
        filterTv.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v);
                AutoTrackClick.INSTANCE.autoTrackOnClick(v);
                Activity activity = getTopActivity();
                if (activity == null) {
                    NBSActionInstrumentation.onClickEventExit();
                    return;
                }
                // The height is captured after the null check, then restored by the dismiss
                // listener below.
                int height = ((WindowManager.LayoutParams) getLayoutParams()).height;

                AlertDialog.Builder builder = createFilterDialog(activity);
                builder.setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialogInterface) {
                        // restore the height the window had before the dialog
                        setWindowHeight(height);
                        controller.resume();
                    }
                });
                // Show comes before the shrink and the pause; dismissing by any route, including
                // the two buttons, restores the height and resumes again.
                builder.show();
                // shrink the window while the dialog is showing
                setWindowHeight(dpToPx(15));
                controller.pause();
                NBSActionInstrumentation.onClickEventExit();
            }
        });


    }

    /**
     * Inflation must come first because every later lookup and bind reads the inflated views.
     * filterTv is assigned before bindFilterClick, which sets its listener.
     */
    private void initView(Context context) {
        LayoutInflater.from(context).
                inflate(R.layout.logcat_window, this);
        specialTv = findViewById(R.id.special_tv);
        resultTv = findViewById(R.id.tv_result);
        dragTv = findViewById(R.id.drag_tv);
        filterTv = findViewById(R.id.fliter_tv);
        initRecyclerView(context);
        initLevelSpinner();
        bindCloseClick();
        bindDragListener();
        bindFilterClick();
        initScrollButton();
        bindClearClick();
        bindTagListClick();
        bindExportClick();
    }

    private void initLevelSpinner() {
        Spinner spinner = findViewById(R.id.level_spinner);
        // The selected position, 0 for Verbose up to 4 for Error, goes straight to
        // controller.setLevel, so this array's order is the level order the controller receives.
        String[] data = {"Verbose", "Debug", "Info", "Warn", "Error"};
        ArrayAdapter<String> adapter = new ArrayAdapter<>(getContext(),
                android.R.layout.simple_spinner_item, data);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

        spinner.setAdapter(adapter);

        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int
                    position, long id) {
                NBSActionInstrumentation.onItemSelectedEnter(view, position);
                AutoTrackClick.INSTANCE.autoTrackAdapterViewOnItemSelected(adapterView, view, position, id);
                controller.setLevel(position);
                NBSActionInstrumentation.onItemSelectedExit();
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
    }

    private void initRecyclerView(Context context) {
        recyclerView = findViewById(R.id.rv);
        // Only the layout manager is set here; the adapter arrives later through showLines.
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        recyclerView.setLayoutManager(layoutManager);
    }

    private void initScrollButton() {
        ImageView scrollIv = (ImageView) findViewById(R.id.scroll_bottom_iv);
        // The highlight matches the initial autoScroll value and is flipped with it on every
        // click.
        scrollIv.setBackgroundColor(autoScroll ? 0x30000000 : 0);
        scrollIv.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                NBSActionInstrumentation.onClickEventEnter(view);
                AutoTrackClick.INSTANCE.autoTrackOnClick(view);
                autoScroll = !autoScroll;
                view.setBackgroundColor(autoScroll ? 0x30000000 : 0);
                // Turning auto-scroll back on jumps to the newest line at once instead of waiting
                // for the next refresh.
                if (autoScroll) {
                    scrollToBottom();
                }
                NBSActionInstrumentation.onClickEventExit();
            }
        });
    }

    /**
     * Targets the last adapter position and is used both by refresh and by re-enabling
     * auto-scroll; it reads the adapter that showLines set.
     */
    private void scrollToBottom() {
        if (autoScroll) {
            ((LinearLayoutManager) recyclerView.getLayoutManager()).scrollToPositionWithOffset(adapter.getItemCount() - 1, Integer.MIN_VALUE);
        }
    }

    @Override
    public void showExitCode(int i) {
        // The label is hidden until the first call and is then shown with the given number
        // appended to the fixed prefix.
        if (specialTv.getVisibility() != VISIBLE) {
            specialTv.setVisibility(VISIBLE);
        }
        specialTv.setText("特殊机型" + i);
    }

    @Override
    public void showLines(List<CharSequence> lines) {
        // Each call replaces the adapter, so later refresh calls notify the adapter built from the
        // most recent list.
        adapter = new LogcatLineAdapter(lines);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void setWindowHeight(int i) {
        // The cast assumes the view was added through attach with WindowManager.LayoutParams; the
        // new height is applied at once through updateViewLayout.
        WindowManager.LayoutParams params = (WindowManager.LayoutParams) getLayoutParams();
        params.height = i;
        windowManager.updateViewLayout(this, params);
    }

    @Override
    public void attach(Context context, ILogcatController controller) {
        this.controller = controller;
        // A view that already has a parent is already in a window; returning here avoids a second
        // addView on the same view, while the new controller is still kept.
        if (getParent() != null) {
            return;
        }

        if (windowManager == null) {
            windowManager = (WindowManager) getContext().getApplicationContext().
                    getSystemService(Context.WINDOW_SERVICE);
        }
        try {
            // The layout params come from createLayoutParams, so a reattached view keeps its
            // earlier params.
            windowManager.addView(this, createLayoutParams());

            // The top activity is seeded only when an Activity is passed in; otherwise it stays
            // whatever the lifecycle callback registered next records.
            if (context instanceof Activity) {
                TopActivityManager.setTopActivity(((Activity) context));
            }
            TopActivityManager.registerLifecycleCallback(getContext());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void refresh() {
        // Notifies the whole data set rather than a range, then follows the newest line when
        // auto-scroll is on.
        adapter.notifyDataSetChanged();
        scrollToBottom();
    }

    public void close() {
        try {
            // Removes the view only if attach has obtained the window manager; the controller is
            // stopped after removal.
            if (windowManager != null) {
                windowManager.removeView(this);
            }
            controller.stop();
            TopActivityManager.unregisterLifecycleCallback(getContext());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
