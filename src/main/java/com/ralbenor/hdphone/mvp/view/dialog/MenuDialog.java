/*
 * Bottom-anchored menu dialog that lists MenuItemInfo rows through a MenuAdapter and reports the
 * user's choice or cancel to an IMenuCallback. The constructor builds the adapter from the given
 * list. initView attaches it and sets this class as listener for the cancel button, the background
 * area and the list. Item taps go to onItemClick, which may dismiss the dialog and then calls
 * onMenuItemClick. The cancel button, background taps and the back key all end in onMenuCancel.
 * Several methods first ask PatchProxy whether a patch handles them, and if so return its result
 * instead of running their own body.
 */
package com.ralbenor.hdphone.mvp.view.dialog;

import com.ralbenor.module_lease.entity.MenuItemInfo;
import android.content.Context;
import android.view.Gravity;
import android.view.KeyboardShortcutGroup;
import android.view.Menu;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.Nullable;

import com.ralbenor.hdphone.R;
import com.ralbenor.platformsdk.ui.base.dialog.BaseDialog;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.ralsavex.autotrack.sdk.AutoTrackClick;

import java.util.List;

@NBSInstrumented
public class MenuDialog extends BaseDialog
        implements View.OnClickListener, AdapterView.OnItemClickListener {
    /**
     * Passed to every PatchProxy.proxy call in this class; when the returned result reports
     * isSupported, the method returns early without running its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    private TextView titleView;
    private Button cancelButton;
    private ListView menuList;
    private MenuAdapter adapter;
    /**
     * Position reported to onMenuCancel; -1 means none, and this class never assigns it, so
     * cancels from here report -1 unless a subclass sets it.
     */
    protected int selectedPosition = -1;
    private int textColor;
    /**
     * Passed unchanged as the first argument of onMenuItemClick; it starts at 8193 and this class
     * never changes it.
     */
    protected int menuType = 8193;
    /**
     * May be null; every use checks it first, so a dialog without a callback still closes but
     * reports nothing.
     */
    private IMenuCallback callback;

    public interface MenuType {
    }

    public interface IMenuCallback {
        void onMenuItemClick(int menuType, int position, MenuItemInfo itemInfo);

        void onMenuCancel(int position);
    }

    /**
     * The adapter is built here rather than in initView, so it already exists when initView
     * attaches it to the list.
     */
    public MenuDialog(Context context, List<MenuItemInfo> showList, IMenuCallback callback) {
        super(context, R.style.dialog);
        setCallback(callback);
        adapter = new MenuAdapter(context, showList);
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_menu;
    }

    @Override
    public boolean shouldDimBackground() {
        return true;
    }

    @Override
    public void initView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10800, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // The cancel button and the ll_menu_bg area share onClick, where both count as a cancel.
        findView(R.id.dialog_btn_cancel).setOnClickListener(this);
        findView(R.id.ll_menu_bg).setOnClickListener(this);

        titleView = findView(R.id.dialog_tv_title);
        cancelButton = findView(R.id.dialog_btn_cancel);
        // A textColor of 0 means none was set, and the button keeps its layout color; setTextColor
        // must be called before initView runs for the color to apply.
        if (textColor != 0) {
            cancelButton.setTextColor(textColor);
        }
        menuList = findView(R.id.lv_menu_list);
        menuList.setAdapter(adapter);
        menuList.setOnItemClickListener(this);
    }

    @Override
    public void onProvideKeyboardShortcuts(List<KeyboardShortcutGroup> data,
                                           @Nullable Menu menu,
                                           int deviceId) {
    }

    @Override
    public void onDialogShown() {

    }

    /**
     * Guards dismiss so it only runs while the dialog is on screen; both onClick and onItemClick
     * close the dialog through here.
     */
    public void dismissIfShowing() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10810, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (isShowing()) {
            dismiss();
        }
    }

    /**
     * Only read in initView, so calling this after initView has run does not recolor the button
     * already shown.
     */
    public void setTextColor(@ColorInt int color) {
        this.textColor = color;
    }

    public void setCallback(IMenuCallback callback) {
        this.callback = callback;
    }

    /**
     * Without a patch, each of the four size getters just returns the matching BaseDialog default.
     */
    @Override
    public int getWidth() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10801, new Class[0], Integer.TYPE);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        return getDefaultWidth();
    }

    @Override
    public int getHeight() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10802, new Class[0], Integer.TYPE);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        return getDefaultHeight();
    }

    @Override
    public int getDialogWidth() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10803, new Class[0], Integer.TYPE);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        return getDefaultDialogWidth();
    }

    @Override
    public int getDialogHeight() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10804, new Class[0], Integer.TYPE);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        return getDefaultDialogHeight();
    }

    @Override
    public int getGravity() {
        // Together with the AnimBomToTop animation below, this keeps the menu attached to the
        // bottom edge of the window.
        return Gravity.BOTTOM;
    }

    @Override
    public int getAnimation() {
        return R.style.AnimBomToTop;
    }

    @Override
    public int getWindowFlags() {
        return -1;
    }

    @Override
    public void onBackPressed() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10809, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // The superclass handles the back key first; only then is the callback told of the cancel,
        // with the current selectedPosition.
        super.onBackPressed();
        if (callback != null) {
            callback.onMenuCancel(selectedPosition);
        }
    }

    @Override
    public void onClick(View v) {
        // Every onClickEventEnter is matched by an onClickEventExit on each return path, including
        // the early patched return.
        NBSActionInstrumentation.onClickEventEnter(v);
        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 10808, new Class[]{View.class}, Void.TYPE).isSupported) {
            NBSActionInstrumentation.onClickEventExit();
            return;
        }
        AutoTrackClick.INSTANCE.autoTrackOnClick(v);
        int vId = v.getId();
        // Both the cancel button and a background tap count as a cancel; the callback hears of it
        // before the dialog closes.
        if (vId == R.id.dialog_btn_cancel
                || vId == R.id.ll_menu_bg) {
            if (callback != null) {
                callback.onMenuCancel(selectedPosition);
            }
            dismissIfShowing();
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        NBSActionInstrumentation.onItemClickEnter(view, position, this);
        if (PatchProxy.proxy(new Object[]{parent, view, new Integer(position), new Long(id)}, this, changeQuickRedirect, false, 10807, new Class[]{AdapterView.class, View.class, Integer.TYPE, Long.TYPE}, Void.TYPE).isSupported) {
            NBSActionInstrumentation.onItemClickExit();
            return;
        }
        AutoTrackClick.INSTANCE.autoTrackAdapterViewOnItemClick(parent, view, position, id);
        // Only items whose isCanClick is true close the dialog, but the callback fires for every
        // item; tapping position 2 whose item has isCanClick false keeps the dialog open and still
        // calls onMenuItemClick(8193, 2, item).
        if (adapter.getItem(position).isCanClick()) {
            dismissIfShowing();
        }
        if (callback != null) {
            callback.onMenuItemClick(menuType, position, adapter.getItem(position));
        }
        NBSActionInstrumentation.onItemClickExit();
    }
}
