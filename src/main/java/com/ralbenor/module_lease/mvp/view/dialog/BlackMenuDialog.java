/*
 * Shows a full-width menu dialog anchored at the bottom that lists BlackMenuItemInfo entries
 * through BlackMenuAdapter and reports choices to an IMenuCallback. The constructor builds the
 * adapter before BaseDialog runs initEvent, which looks up the views, attaches that adapter and
 * registers listeners. An item tap reports onItemSelected with clickMode. The cancel button, the
 * background area and the back key report onCancel with selectedIndex.
 */
package com.ralbenor.module_lease.mvp.view.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.KeyboardShortcutGroup;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.ralbenor.module_lease.R;
import com.ralbenor.module_lease.entity.BlackMenuItemInfo;
import com.ralbenor.module_lease.mvp.view.adapter.BlackMenuAdapter;
import com.ralbenor.platformsdk.ui.base.dialog.BaseDialog;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.List;

/**
 * 底部菜单 Dialog
 */
@NBSInstrumented
public class BlackMenuDialog extends BaseDialog implements AdapterView.OnItemClickListener, View.OnClickListener {
    /**
     * Nothing in this class changes this value, so onCancel receives -1 unless a subclass assigns
     * it.
     */
    protected int selectedIndex = -1;
    /**
     * Sent as the menuType argument of onItemSelected. It is protected so subclasses can choose
     * their own mode value.
     */
    protected int clickMode = 0x2001;
    private ListView menuListView;
    private TextView titleView;
    private IMenuCallback menuCallback;
    private BlackMenuAdapter menuAdapter;
    private Button cancelButton;
    private int cancelTextColor;

    public BlackMenuDialog(Context context, List<BlackMenuItemInfo> menuItemInfos, IMenuCallback callback) {
        super(context, R.style.lease_dialog);
        setMenuCallback(callback);
        menuAdapter = new BlackMenuAdapter(context, menuItemInfos);
    }

    protected void dismissIfShowing() {
        if (isShowing()) {
            dismiss();
        }
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initEvent() {
        // The background layout and the cancel button share this dialog's onClick, and both are
        // treated as a cancel.
        findView(R.id.dialog_btn_cancel).setOnClickListener(this);
        findView(R.id.ll_menu_bg).setOnClickListener(this);
        titleView = (TextView) findView(R.id.dialog_tv_title);
        cancelButton = (Button) findView(R.id.dialog_btn_cancel);
        // A value of 0 leaves the layout's own text colour on the cancel button.
        if (cancelTextColor != 0)
            cancelButton.setTextColor(cancelTextColor);
        menuListView = (ListView) findView(R.id.lv_menu_list);
        // menuAdapter was created in the constructor, so it is non-null here.
        menuListView.setAdapter(menuAdapter);
        menuListView.setOnItemClickListener(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.lease_black_card_dialog_menu;
    }

    @Override
    public int getGravity() {
        return Gravity.BOTTOM;
    }

    @Override
    public int getDialogHeight() {
        return getDefaultHeight();
    }

    @Override
    public int getDialogWidth() {
        return ViewGroup.LayoutParams.MATCH_PARENT;
    }

    @Override
    public int getPadding() {
        return getDefaultPadding();
    }

    @Override
    public int getOffsetX() {
        return getDefaultOffsetX();
    }

    @Override
    public boolean isCancelable() {
        return true;
    }

    @Override
    public int getOffsetY() {
        return getDefaultOffsetY();
    }

    @Override
    public int getAnimationStyle() {
        return R.style.AnimBomToTop;
    }

    public void setMenuCallback(IMenuCallback menuCallback) {
        this.menuCallback = menuCallback;
    }

    @Override
    public void onBackPressed() {
        // The callback runs after the base back handling, and it receives the same selectedIndex
        // as a tap on the cancel button.
        super.onBackPressed();
        if (menuCallback != null) {
            menuCallback.onCancel(selectedIndex);
        }
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        // Only these two ids are handled. Any other view routed here is just tracked.
        if (v.getId() == R.id.ll_menu_bg || v.getId() == R.id.dialog_btn_cancel) {
            if (null != menuCallback) {
                menuCallback.onCancel(selectedIndex);
            }
            // The callback fires before the dialog closes, and dismissIfShowing skips dismiss when
            // the dialog is no longer showing.
            dismissIfShowing();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
        NBSActionInstrumentation.onClickEventExit();
    }

    @Override
    @SensorsDataInstrumented
    public void onItemClick(AdapterView<?> parent, View view,
                            int position, long id) {
        NBSActionInstrumentation.onItemClickEnter(view, position, this);
        // An item whose isCanClick is false keeps the dialog open, but the callback below still
        // fires for it. Receivers therefore need to check the item themselves.
        if (menuAdapter.getItem(position).isCanClick())
            dismissIfShowing();
        if (null != menuCallback) {
            // The position indexes menuAdapter, so the item passed is the same one that was tested
            // above.
            menuCallback.onItemSelected(clickMode, position, menuAdapter.getItem(position));
        }
        SensorsDataAutoTrackHelper.trackListView(parent, view, position);
        NBSActionInstrumentation.onItemClickExit();
    }

    /**
     * The empty override contributes no keyboard shortcut groups for this dialog.
     */
    @Override
    public void onProvideKeyboardShortcuts(List<KeyboardShortcutGroup> data, @Nullable Menu menu, int deviceId) {

    }

    public interface MenuType {
    }

    public interface IMenuCallback {

        void onItemSelected(int menuType, int position, BlackMenuItemInfo menuItemInfo);

        void onCancel(int selectedIndex);
    }
}
