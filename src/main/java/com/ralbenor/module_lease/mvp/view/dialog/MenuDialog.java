/*
 * A menu dialog anchored to the bottom of the screen that lists MenuItemInfo entries through a
 * MenuAdapter and reports choices or cancellation to an IMenuCallback, tagging each report with
 * menuType. The constructor builds the adapter before any views exist, and initViews later
 * attaches it to the list and routes every click back to this class. Three paths report a cancel:
 * the cancel button, the background view and the back key. A tapped item is always reported, but
 * it closes the dialog only when the item allows clicks.
 */
package com.ralbenor.module_lease.mvp.view.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.KeyboardShortcutGroup;
import android.view.Menu;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.ralbenor.module_lease.R;
import com.ralbenor.module_lease.entity.MenuItemInfo;
import com.ralbenor.module_lease.mvp.view.adapter.MenuAdapter;
import com.ralbenor.platformsdk.ui.base.dialog.BaseDialog;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.List;

@NBSInstrumented
public class MenuDialog extends BaseDialog implements AdapterView.OnItemClickListener, View.OnClickListener {

    private TextView titleView;
    private ListView listView;
    private Button cancelButton;
    /**
     * Starts at -1 and is never changed here unless a subclass sets it.
     */
    protected int selectedIndex = -1; // 选中的Index
    /**
     * Passed unchanged to every callback so that one callback shared by several menus can tell
     * which menu fired.
     */
    protected int menuType = 8193; // 类型

    private MenuAdapter menuAdapter;

    public interface MenuType {
    }

    public interface IMenuCallback {
        void onItemSelected(int menuType, int position, MenuItemInfo menuItem);

        void onCancel(int menuType);
    }

    private IMenuCallback callback;
    /**
     * Applied to the cancel button only when non-zero, so the default 0 keeps the layout's colour.
     */
    private int textColor;

    /**
     * The adapter is created here so that initViews has data to attach. The callback may be null,
     * and every call site checks it.
     */
    public MenuDialog(Context context, List<MenuItemInfo> menuDatas, IMenuCallback callback) {
        super(context, R.style.lease_dialog);
        setCallback(callback);
        menuAdapter = new MenuAdapter(context, menuDatas);
    }

    /**
     * Guarded so that a click arriving after the dialog has already closed does not dismiss it a
     * second time.
     */
    protected void dismissIfShowing() {
        if (isShowing()) {
            dismiss();
        }
    }

    public void setCallback(IMenuCallback callback) {
        this.callback = callback;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.lease_dialog_menu;
    }

    @Override
    protected void onDialogShown() {

    }

    @Override
    public void onProvideKeyboardShortcuts(List<KeyboardShortcutGroup> data, @Nullable Menu menu, int deviceId) {

    }

    @Override
    public int getWindowWidth() {
        return getDefaultWidth();
    }

    @Override
    public int getWindowHeight() {
        return getDefaultHeight();
    }

    @Override
    public int getWindowX() {
        return getDefaultX();
    }

    @Override
    public int getWindowY() {
        return getDefaultY();
    }

    @Override
    public int getGravity() {
        return Gravity.BOTTOM;
    }

    @Override
    public int getWindowFlags() {
        return -1;
    }

    @Override
    public int getAnimStyle() {
        return R.style.AnimBomToTop;
    }

    @Override
    public boolean isCancelableOnTouchOutside() {
        return true;
    }

    /**
     * The dialog's own back handling runs first, then onCancel reports the current menuType.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        if (callback != null) {
            callback.onCancel(menuType);
        }
    }

    @Override
    protected void initViews() {
        // The cancel button and the ll_menu_bg view share onClick, which treats both as a cancel.
        findView(R.id.dialog_btn_cancel).setOnClickListener(this);
        findView(R.id.ll_menu_bg).setOnClickListener(this);
        titleView = (TextView) findView(R.id.dialog_tv_title);
        cancelButton = (Button) findView(R.id.dialog_btn_cancel);
        if (textColor != 0) {
            cancelButton.setTextColor(textColor);
        }
        listView = (ListView) findView(R.id.lv_menu_list);
        listView.setAdapter(menuAdapter);
        listView.setOnItemClickListener(this);
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        // The callback hears onCancel before the dialog closes, so it still sees the dialog as
        // showing.
        if (v.getId() == R.id.ll_menu_bg || v.getId() == R.id.dialog_btn_cancel) {
            if (null != callback) {
                callback.onCancel(menuType);
            }
            dismissIfShowing();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
        NBSActionInstrumentation.onClickEventExit();
    }

    @Override
    @SensorsDataInstrumented
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        NBSActionInstrumentation.onItemClickEnter(view, position, this);
        // An item whose isCanClick is false leaves the dialog open but is still passed to
        // onItemSelected. For example, tapping a disabled item at position 2 keeps the dialog up
        // and reports (menuType, 2, item), so callers must check the item themselves.
        if (menuAdapter.getItem(position).isCanClick()) {
            dismissIfShowing();
        }
        if (null != callback) {
            callback.onItemSelected(menuType, position, menuAdapter.getItem(position));
        }
        // Tracking runs after the menu logic, inside the enter/exit hooks that bracket the
        // handler.
        SensorsDataAutoTrackHelper.trackListView(parent, view, position);
        NBSActionInstrumentation.onItemClickExit();
    }
}
