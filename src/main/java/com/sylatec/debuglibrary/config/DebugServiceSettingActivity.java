/*
 * Provides a debug screen for choosing which backend environment the app talks to and for editing
 * the host address, user agents and group id that go with it. In onCreate the shared config
 * manager is loaded first, then two lookup maps are filled (environment name to host address and
 * back), then the two wheel pickers and the text fields are set up from the stored values.
 * Scrolling the environment picker swaps the pending config object, updates the DNS status and
 * fills the address field. Only the confirm button copies the edited fields and the chosen config
 * back into the manager.
 */
package com.sylatec.debuglibrary.config;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.sylatec.debuglibrary.R;
import com.sylatec.debuglibrary.util.SharedPreferencesUtil;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSGestureInstrument;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.weigan.loopview.LoopView;
import com.weigan.loopview.OnItemScrollListener;
import com.weigan.loopview.OnItemSelectedListener;
import com.ralsavex.autotrack.sdk.AutoTrackClick;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Each lifecycle, key and touch override below only wraps the superclass call with instrumentation
 * hooks and adds no behaviour of its own.
 */
@NBSInstrumented
public class DebugServiceSettingActivity extends AppCompatActivity {

    private TextView sureView;
    private ImageView closeView;
    private LoopView hostNamePicker, hostIpPicker;
    private List<String> hostNameItems;

    private String lastGroupId;//预览groupId上一次的缓存

    private TextView testEnvironView;
    private TextView hostIpView;

    private EditText userAgentEdit;
    private EditText webUserAgentEdit;
    private EditText groupIdEdit;

    /**
     * Picker entries in display order; a picker position is an index into this list, so its order
     * decides which environment index 0 means.
     */
    private List<String> environmentNames;
    private final String releaseEnvName = "正式环境";
    private final String simulatedReleaseEnvName = "模拟正式环境";
    private final String testEnvName = "测试环境";

    private final String previewEnvName1 = "预览环境1";
    private final String previewEnvName2 = "预览环境2";
    private final String previewEnvName3 = "预览环境3";
    private GlobalConfigManager configManager;
    /**
     * Filled once in onCreate; the selection listener reads it to put the matching address into
     * the host field, and release maps to an empty string.
     */
    private final HashMap<String, String> hostIpByEnvironment = new HashMap<>();
    /**
     * Inverse of hostIpByEnvironment, used only to work out which environment the stored host id
     * belongs to when the screen opens.
     */
    private final HashMap<String, String> environmentByHostIp = new HashMap<>();
    /**
     * Pending config that is replaced whenever an environment is picked and is only saved to the
     * manager on confirm.
     */
    private BaseConfig config;


    /**
     * Returns the stored host id only when it is not one of the fixed environment addresses, so a
     * custom address can stand for the simulated release entry without colliding with a fixed one.
     */
    private String resolveHostId() {
        String hostId = configManager.getHostId();
        List<String> lister = new ArrayList<>();
        lister.add("203.0.113.10");
        lister.add("10.166.130.11");
        lister.add("10.166.140.24");
        lister.add("203.0.113.13");
        // Example: a stored id equal to the test address gives "", while any other non-empty id is
        // returned unchanged.
        return TextUtils.isEmpty(hostId) || lister.contains(hostId) ? "" : hostId;
    }


    /**
     * Confirm saves every editable field plus the config chosen in the picker, then closes; close
     * just finishes without writing those fields or the config.
     */
    private void bindClickListeners() {
        sureView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v);
                AutoTrackClick.INSTANCE.autoTrackOnClick(v);
                // Values are trimmed, so text that is only whitespace is stored as an empty
                // string.
                configManager.setGroupId(groupIdEdit.getText().toString().trim());
                configManager.setHostIp(hostIpView.getText().toString().trim());
                configManager.setUserAgent(userAgentEdit.getText().toString().trim());
                configManager.setWebUserAgent(webUserAgentEdit.getText().toString().trim());
                // config is still the object loaded in onCreate unless an environment was picked,
                // in which case it is a freshly built one.
                configManager.setConfig(config);
                finish();
                NBSActionInstrumentation.onClickEventExit();
            }
        });

        // Values written directly while picking (DNS status, the logger flag) are not rolled back
        // here.
        closeView.setOnClickListener(new View.OnClickListener() {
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
    protected void onCreate(Bundle savedInstanceState) {
        NBSAppInstrumentation.activityCreateBeginIns(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_debug_service_setting);
        sureView = findViewById(R.id.tv_sure);
        closeView = findViewById(R.id.iv_close);
        hostNamePicker = findViewById(R.id.lv_host_name);
        hostIpPicker = findViewById(R.id.lv_host_ip);
        testEnvironView = findViewById(R.id.tv_test_environ);
        hostIpView = findViewById(R.id.ev_ip);
        userAgentEdit = findViewById(R.id.tv_user_agent);
        webUserAgentEdit = findViewById(R.id.tv_web_agent);
        groupIdEdit = findViewById(R.id.ev_group_id);
        // Order matters: the manager must be loaded before the maps, because resolveHostId reads
        // it, and both maps must be filled before setupEnvironmentViews looks up the current
        // environment.
        initConfigManager();
        fillHostIpByEnvironment();
        fillEnvironmentByHostIp();
        setupHostNamePicker();
        setupEnvironmentViews();
        bindClickListeners();
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        NBSGestureInstrument.dispatchTouchEvent(event);
        return super.dispatchTouchEvent(event);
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

    /**
     * Caches the singleton and its current config so later steps and the click handlers share
     * them.
     */
    private void initConfigManager() {
        this.configManager = GlobalConfigManager.getInstance();
        this.config = configManager.getConfig();
    }

    /**
     * Fills the fields from the manager, selects the picker entry that matches the current host
     * id, and locks the fields when that entry is release.
     */
    private void setupEnvironmentViews() {
        // The device group id appears only as a placeholder when the field is empty.
        groupIdEdit.setHint(configManager.getDeviceInfoFactory().getGroupId());
        String selGroupId = configManager.getGroupId();
        groupIdEdit.setText(selGroupId);
        String userAgent = configManager.getUserAgent();
        userAgentEdit.setText(userAgent);
        String webUaAgent = configManager.getWebUserAgent();
        webUserAgentEdit.setText(webUaAgent);
        String sersonIp = configManager.getHostId();
        hostIpView.setText(sersonIp);
        // With debug disabled the screen always shows release; with debug enabled an unknown host
        // id yields null here.
        String environment = config.isDebugEnabled() ? environmentByHostIp.get(sersonIp)
                : releaseEnvName;
        testEnvironView.setText(environment);
        environmentNames = new ArrayList<>();
        environmentNames.add(releaseEnvName);
        environmentNames.add(simulatedReleaseEnvName);
        environmentNames.add(testEnvName);
        environmentNames.add(previewEnvName1);
        environmentNames.add(previewEnvName2);
        environmentNames.add(previewEnvName3);
        // Falls back to position 0 (release) when nothing matches, e.g. for the null above, so an
        // unrecognised host opens as release with its fields locked.
        int index = 0;
        for (int i = 0; i < environmentNames.size(); i++) {
            if (TextUtils.equals(environmentNames.get(i), environment)) {
                index = i;
                break;
            }
        }

        hostIpPicker.setTextSize(12);
        hostIpPicker.setCenterTextColor(Color.RED);
        hostIpPicker.setOuterTextColor(Color.BLACK);
        hostIpPicker.setDividerColor(Color.GRAY);
        hostIpPicker.setItemsVisibleCount(6);
        hostIpPicker.setNotLoop();
        hostIpPicker.setItems(environmentNames);
        hostIpPicker.setCurrentPosition(index);
        // Release locks all four text fields; every other environment leaves them editable.
        boolean canModify = !TextUtils.equals(environmentNames.get(index), releaseEnvName);
        hostIpView.setEnabled(canModify);
        userAgentEdit.setEnabled(canModify);
        webUserAgentEdit.setEnabled(canModify);
        groupIdEdit.setEnabled(canModify);
        // Scroll callbacks only log the item under the wheel; the bounds check keeps get from
        // throwing for a position past the list end.
        hostIpPicker.setOnItemScrollListener(new OnItemScrollListener() {
            @Override
            public void onItemScrollStateChanged(LoopView loopView, int currentPassItem, int oldScrollState, int scrollState, int totalScrollY) {
                if (environmentNames.size() > currentPassItem)
                    Log.d("DebugServiceSetting", "onItemScrollStateChanged: " + environmentNames.get(currentPassItem));
            }

            @Override
            public void onItemScrolling(LoopView loopView, int currentItem, int scrollState, int totalScrollY) {
                if (environmentNames.size() > currentItem)
                    Log.d("DebugServiceSetting", "onItemScrollStateChanged: " + environmentNames.get(currentItem));
            }

        });

        // Runs when the wheel settles on an entry: it rebuilds the config, sets the DNS status and
        // refreshes the fields for that entry.
        hostIpPicker.setListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int currentItem) {
                if (environmentNames.size() > currentItem) {
                    configManager.getDeviceInfoFactory().getGroupId();
                    String groupId = groupIdEdit.getText().toString().trim();
                    if (TextUtils.isEmpty(groupId)) {
                        // An empty field reuses the previously cached group id. Example: type g1,
                        // pick release (cache g1, field cleared), pick test; the field is empty,
                        // so g1 is restored.
                        groupId = lastGroupId == null ? "" : lastGroupId;
                    }
                    lastGroupId = groupId;
                    // Switching on these names works because the fields are final and initialised
                    // with literals, which makes them compile-time constants usable as case
                    // labels.
                    switch (environmentNames.get(currentItem)) {
                        // Test and every preview-style entry restore the group id with the cursor
                        // at its end and set DNS status "0"; they differ only in the config class
                        // they build.
                        case testEnvName:
                            groupIdEdit.setText(lastGroupId);
                            groupIdEdit.setSelection(lastGroupId.length());
                            config = new DebugConfig();
                            if (configManager != null) {
                                configManager.setDnsStatus("0");
                            }
                            break;
                        case previewEnvName1:
                        case simulatedReleaseEnvName:
                        case previewEnvName2:
                        case previewEnvName3:
                            groupIdEdit.setText(lastGroupId);
                            groupIdEdit.setSelection(lastGroupId.length());
                            config = new PreviewConfig();
                            if (configManager != null) {
                                configManager.setDnsStatus("0");
                            }
                            break;
                        // Release clears the group id, turns debug and logging off in the new
                        // config, and sets DNS status "1".
                        case releaseEnvName:
                            groupIdEdit.setText("");
                            config = new ReleaseConfig();
                            config.setDebugEnabled(false);
                            config.setLogEnabled(false);
                            if (configManager != null) {
                                configManager.setDnsStatus("1");
                            }
                            // Written to preferences straight away, so it takes effect even if the
                            // screen is then closed without confirming.
                            SharedPreferencesUtil.getInstance().put(DebugServiceSettingActivity.this, "isCanLogger", false);
                            break;
                        default:
                            break;
                    }
                    // Repeats the lock rule from setup so the fields follow the newly selected
                    // entry.
                    boolean canModify = !TextUtils.equals(environmentNames.get(currentItem), releaseEnvName);
                    hostIpView.setEnabled(canModify);
                    userAgentEdit.setEnabled(canModify);
                    webUserAgentEdit.setEnabled(canModify);
                    groupIdEdit.setEnabled(canModify);
                    testEnvironView.setText(environmentNames.get(currentItem));
                    // Release puts an empty address in the field, and simulated release puts the
                    // resolved custom host id.
                    hostIpView.setText(hostIpByEnvironment.get(environmentNames.get(currentItem)));
                    Log.d("DebugServiceSetting", "onItemSelected: " + hostIpByEnvironment.get(environmentNames.get(currentItem)));
                }
            }

        });
    }

    /**
     * The custom-host key goes in first; if resolveHostId gives "", an empty stored host maps to
     * simulated release.
     */
    private void fillEnvironmentByHostIp() {
        environmentByHostIp.put(resolveHostId(), simulatedReleaseEnvName);
        environmentByHostIp.put("203.0.113.10", testEnvName);
        environmentByHostIp.put("10.166.130.11", previewEnvName1);
        environmentByHostIp.put("10.166.140.24", previewEnvName2);
        environmentByHostIp.put("203.0.113.13", previewEnvName3);
    }

    /**
     * Sets up a one-item wheel that only logs scroll and selection events and changes no state.
     */
    private void setupHostNamePicker() {
        hostNameItems = new ArrayList<>();
        hostNameItems.add("app网络环境");
        hostNamePicker.setTextSize(12);
        hostNamePicker.setCenterTextColor(Color.RED);
        hostNamePicker.setOuterTextColor(Color.BLACK);
        hostNamePicker.setDividerColor(Color.GRAY);
        hostNamePicker.setItemsVisibleCount(6);
        hostNamePicker.setNotLoop();
        hostNamePicker.setInitPosition(0);
        hostNamePicker.setItems(hostNameItems);
        hostNamePicker.setOnItemScrollListener(new OnItemScrollListener() {
            @Override
            public void onItemScrollStateChanged(LoopView loopView, int currentPassItem, int oldScrollState, int scrollState, int totalScrollY) {
                if (hostNameItems.size() > currentPassItem)
                    Log.d("DebugServiceSetting", "onItemScrollStateChanged: " + hostNameItems.get(currentPassItem));
            }

            @Override
            public void onItemScrolling(LoopView loopView, int currentItem, int scrollState, int totalScrollY) {
                if (hostNameItems.size() > currentItem)
                    Log.d("DebugServiceSetting", "onItemScrolling: " + hostNameItems.get(currentItem));
            }
        });

        hostNamePicker.setListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int currentItem) {
                if (hostNameItems.size() > currentItem) {
                    Log.d("DebugServiceSetting", "onItemSelected: " + hostNameItems.get(currentItem));
                }
            }
        });
    }

    /**
     * Simulated release takes its address from resolveHostId, so it is empty whenever no custom
     * host id is stored.
     */
    private void fillHostIpByEnvironment() {
        hostIpByEnvironment.put(releaseEnvName, "");
        hostIpByEnvironment.put(simulatedReleaseEnvName, resolveHostId());
        hostIpByEnvironment.put(testEnvName, "203.0.113.10");
        hostIpByEnvironment.put(previewEnvName1, "10.166.130.11");
        hostIpByEnvironment.put(previewEnvName2, "10.166.140.24");
        hostIpByEnvironment.put(previewEnvName3, "203.0.113.13");
    }
}
