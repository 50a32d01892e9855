/*
 * Settings screen with two switches: one turns the network log overlay ball and net log recording
 * on or off, the other turns DNS on or off. Turning the log switch on first sets up the log cache
 * path, then either shows the ball or, without overlay permission, asks the user to open the
 * system overlay settings; onActivityResult checks permission again on return and sets the switch
 * to match. Initial switch states come from GlobalConfigManager after both listeners are attached.
 * Lifecycle, touch and key methods wrap their super calls with the monitoring agent's hooks.
 */
package com.sylatec.debuglibrary.config;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.SystemClock;
import android.provider.Settings;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.sylatec.debuglibrary.R;
import com.sylatec.debuglibrary.config.log.LogConfig;
import com.sylatec.debuglibrary.config.log.NetLogCacheHelper;
import com.sylatec.debuglibrary.debugView.ZZSwitchView;
import com.sylatec.debuglibrary.util.OverlayPermissionUtils;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSGestureInstrument;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.ralsavex.autotrack.sdk.AutoTrackClick;

/**
 * 管理 网络打印信息的开关按钮 的
 */
@NBSInstrumented
public class NetPrintSwitchActivity extends AppCompatActivity {

    private ZZSwitchView printWindowSwitch;
    private ZZSwitchView dnsSwitch;

    private TextView switchHintView;

    /**
     * Request code for the overlay settings screen; onActivityResult acts only on results carrying
     * this value.
     */
    private final int requestCode = 1946;

    /**
     * First assigned in initSwitchStates; setDnsConfig and setPrintWindow read it, so they need
     * that call to have run first.
     */
    private GlobalConfigManager configManager;

    /**
     * Writes the DNS flag straight into the shared config object.
     */
    private void setDnsConfig(boolean isOpen) {
        configManager.mConfig.setDnsEnabled(isOpen);
    }

    /**
     * Uptimes of the last four taps on the hint text, oldest first; all start at zero.
     */
    private long[] clickTimes = new long[4];

    /**
     * Reads the stored log and DNS states into the switches; onCreate calls it after both
     * listeners are attached.
     */
    private void initSwitchStates() {
        configManager = GlobalConfigManager.getInstance();
        boolean printLogger = configManager.isPrintNetLogger();
        printWindowSwitch.setChecked(printLogger);

        boolean isDns = configManager.getConfig().isDnsEnabled();
        dnsSwitch.setChecked(isDns);

    }

    /**
     * On shows the ball and enables net logging in config; off dismisses the ball, which also
     * releases the detail window, and disables logging.
     */
    private void setPrintWindow(boolean isShow) {
        if (isShow) {
            // 切换 显示打印 悬浮窗
            NetLogFloatingWindow.getInstance().show(this);
            // 缓存文件的打印
            configManager.mConfig.setNetLogEnabled(true);
        } else {
            // 关闭从悬浮窗
            NetLogFloatingWindow.getInstance().dismiss();

            configManager.mConfig.setNetLogEnabled(false);
        }
    }

    private void showPermissionDialog() {
        try {
            // Not cancelable, so the user must pick: No sets the switch back off, Yes opens the
            // overlay settings screen for a result; ACTION_MANAGE_OVERLAY_PERMISSION exists only
            // from API 23, so below that Yes does nothing further.
            new AlertDialog.Builder(this)
                    .setMessage("日志窗口需要在应用设置中开启悬浮窗权限，是否前往开启权限?")
                    .setCancelable(false)
                    .setNegativeButton("否", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            AutoTrackClick.INSTANCE.autoTrackDialogOnClick(dialog, which);
                            Log.d("NetPrintActivity", "用户取消");
                            printWindowSwitch.setChecked(false);

                        }
                    })
                    .setPositiveButton("是", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            AutoTrackClick.INSTANCE.autoTrackDialogOnClick(dialog, which);

                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION);
                                startActivityForResult(intent, requestCode);
                            }
                        }
                    }).show();
        } catch (Exception e) {
            // Errors while building or showing the dialog are printed, not rethrown.
            e.printStackTrace();
        }
    }

    private void initView() {
        printWindowSwitch = findViewById(R.id.printWindowSwitch);
        switchHintView = findViewById(R.id.tvSwitch);
        dnsSwitch = findViewById(R.id.sw_dns);

        switchHintView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v);
                AutoTrackClick.INSTANCE.autoTrackOnClick(v);
                // 该方法用于拷贝数组，
                //
                //        参数列表：
                //        1.原数组的内容
                //        2.原数组拷贝的起始位置
                //        3.需要赋值到的数组名
                //        4.赋值到新数组的起始位置
                //        5.指定新数组的元素个数
                System.arraycopy(clickTimes, 1, clickTimes, 0, clickTimes.length - 1);
                //        uptimeMillis() 从系统启动到现在的毫秒
                clickTimes[clickTimes.length - 1] = SystemClock.uptimeMillis();
                // clickTimes[0] holds the tap four taps back; if it is within 500 ms of now, four
                // taps landed within half a second and the toast shows, e.g. taps at 1000, 1100,
                // 1250 and 1400 ms give 1000 >= 1400 - 500.
                if (clickTimes[0] >= (SystemClock.uptimeMillis() - 500)) {
                    Toast.makeText(NetPrintSwitchActivity.this, "如您对抓包工具有任何疑问，请联系Android小组李华", Toast.LENGTH_SHORT).show();
                }
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v);
                AutoTrackClick.INSTANCE.autoTrackOnClick(v);
                finish();
                NBSActionInstrumentation.onClickEventExit();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the overlay request is handled; permission is read again from the system instead of
        // relying on resultCode.
        if (requestCode == this.requestCode) {
            if (OverlayPermissionUtils.canDrawOverlay(getApplicationContext())) {
                // 同意了 -- 直接显示
                setPrintWindow(true);

                // On grant the ball is shown and the switch set on; on denial the switch is set
                // off.
                printWindowSwitch.setChecked(true);
            } else {
                Log.d("NetPrintActivity", "申请权限失败 发送通知");

                printWindowSwitch.setChecked(false);
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        NBSAppInstrumentation.activityCreateBeginIns(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_net_print);

        initView();

        // Log switch: enabling first points NetLogCacheHelper at the app's net log path, then
        // shows the ball or asks for overlay permission.
        printWindowSwitch.setOnCheckedChangeListener(new ZZSwitchView.OnCheckedChangeListener() {

            @Override
            public boolean onSwitchStateChangeBeforeByTouch() {
                return false;
            }

            @Override
            public void onSwitchStateChange(boolean isOpen) {
                if (isOpen) {
                    // 切换 显示打印 悬浮窗
                    NetLogCacheHelper.init2(LogConfig.getNetLogPath(getApplicationContext()));

                    // 判断 是否有权限
                    if (!OverlayPermissionUtils.canDrawOverlay(NetPrintSwitchActivity.this)) {
                        showPermissionDialog();
                    } else {
                        setPrintWindow(true);
                    }

                } else {
                    setPrintWindow(false);
                }
            }
        });

        // DNS switch writes the flag into the config, then passes the new state to the manager's
        // changeDnsStatus.
        dnsSwitch.setOnCheckedChangeListener(new ZZSwitchView.OnCheckedChangeListener() {

            @Override
            public boolean onSwitchStateChangeBeforeByTouch() {
                return false;
            }

            @Override
            public void onSwitchStateChange(boolean isOpen) {
                setDnsConfig(isOpen);

                if (configManager != null) {
                    configManager.changeDnsStatus(isOpen);
                }
            }
        });

        // States are applied only once both listeners exist.
        initSwitchStates();
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // The touch, key and lifecycle overrides below report to the monitoring agent around their
        // super calls; onStop reports only before super.
        NBSGestureInstrument.dispatchTouchEvent(ev);
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode);
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(this);
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    public void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(this);
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    public void onStart() {
        NBSAppInstrumentation.activityStartBeginIns(this);
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    public void onStop() {
        NBSAppInstrumentation.activityStop(this);
        super.onStop();
    }
}
