/*
 * Binds the title bar views that inflate adds straight into a caller's parent layout, looking each
 * one up by id in that parent rather than in a separate root. inflate attaches the layout and then
 * calls bind on the parent, so getRoot returns that parent. bind can also be called on any view
 * that already contains the title bar. A missing view stops binding with a NullPointerException
 * naming the first id not found.
 */
package com.ralsavex.module.webview.lib.webcontainer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.ralsavex.module.webview.lib.webcontainer.R;

import java.util.Objects;

/**
 * {@code R.layout.webcontainer_layout_titlebar} 的 ViewBinding。
 * <p>
 * 布局直接添加到父布局中,各控件通过 id 在父布局内查找。
 */
public final class WebcontainerLayoutTitlebarBinding implements ViewBinding {
    /**
     * The view the ids were searched in; when built through inflate this is the caller's parent,
     * not the title bar layout itself.
     */
    @NonNull
    private final android.view.View rootView;
    @NonNull
    public final ImageView titlebarBackBtn;
    @NonNull
    public final LinearLayout titlebarBtnRowOld;
    @NonNull
    public final ImageView titlebarBtnRowOldLeftBtn;
    @NonNull
    public final TextView titlebarBtnRowOldRightBtn;
    @NonNull
    public final LinearLayout titlebarButtonContainer;
    @NonNull
    public final ImageView titlebarCloseBtn;
    @NonNull
    public final TextView titlebarTitle;

    /**
     * Private so that instances come only from bind, which has found every argument before calling
     * it.
     */
    private WebcontainerLayoutTitlebarBinding(@NonNull android.view.View rootView,
            @NonNull ImageView titlebarBackBtn,
            @NonNull LinearLayout titlebarBtnRowOld,
            @NonNull ImageView titlebarBtnRowOldLeftBtn,
            @NonNull TextView titlebarBtnRowOldRightBtn,
            @NonNull LinearLayout titlebarButtonContainer,
            @NonNull ImageView titlebarCloseBtn,
            @NonNull TextView titlebarTitle) {
        this.rootView = rootView;
        this.titlebarBackBtn = titlebarBackBtn;
        this.titlebarBtnRowOld = titlebarBtnRowOld;
        this.titlebarBtnRowOldLeftBtn = titlebarBtnRowOldLeftBtn;
        this.titlebarBtnRowOldRightBtn = titlebarBtnRowOldRightBtn;
        this.titlebarButtonContainer = titlebarButtonContainer;
        this.titlebarCloseBtn = titlebarCloseBtn;
        this.titlebarTitle = titlebarTitle;
    }

    @NonNull
    public static WebcontainerLayoutTitlebarBinding bind(@NonNull android.view.View rootView) {
        // Reused for each lookup so that missingId reports whichever id failed; ids are checked in
        // the order below and binding stops at the first one absent.
        int id;
        id = R.id.titlebar_back_btn;
        ImageView titlebarBackBtn = rootView.findViewById(id);
        if (titlebarBackBtn == null) {
            return missingId(rootView, id);
        }
        id = R.id.titlebar_btn_row_old;
        LinearLayout titlebarBtnRowOld = rootView.findViewById(id);
        if (titlebarBtnRowOld == null) {
            return missingId(rootView, id);
        }
        id = R.id.titlebar_btn_row_old_left_btn;
        ImageView titlebarBtnRowOldLeftBtn = rootView.findViewById(id);
        if (titlebarBtnRowOldLeftBtn == null) {
            return missingId(rootView, id);
        }
        id = R.id.titlebar_btn_row_old_right_btn;
        TextView titlebarBtnRowOldRightBtn = rootView.findViewById(id);
        if (titlebarBtnRowOldRightBtn == null) {
            return missingId(rootView, id);
        }
        id = R.id.titlebar_button_container;
        LinearLayout titlebarButtonContainer = rootView.findViewById(id);
        if (titlebarButtonContainer == null) {
            return missingId(rootView, id);
        }
        id = R.id.titlebar_close_btn;
        ImageView titlebarCloseBtn = rootView.findViewById(id);
        if (titlebarCloseBtn == null) {
            return missingId(rootView, id);
        }
        id = R.id.titlebar_title;
        TextView titlebarTitle = rootView.findViewById(id);
        if (titlebarTitle == null) {
            return missingId(rootView, id);
        }
        return new WebcontainerLayoutTitlebarBinding(rootView, titlebarBackBtn, titlebarBtnRowOld,
                titlebarBtnRowOldLeftBtn, titlebarBtnRowOldRightBtn, titlebarButtonContainer,
                titlebarCloseBtn, titlebarTitle);
    }

    /**
     * parent must be non-null because the layout is always attached to it: the two-argument
     * LayoutInflater.inflate attaches when a parent is given, and bind then searches the whole
     * parent, so getRoot returns parent.
     */
    @NonNull
    public static WebcontainerLayoutTitlebarBinding inflate(@NonNull LayoutInflater inflater,
            @NonNull ViewGroup parent) {
        Objects.requireNonNull(parent, "parent");
        inflater.inflate(R.layout.webcontainer_layout_titlebar, parent);
        return bind(parent);
    }

    /**
     * Declared to return a binding so bind can write return missingId(...), but it always throws;
     * the message uses the resource name of the id, looked up through the root view's resources.
     */
    @NonNull
    private static WebcontainerLayoutTitlebarBinding missingId(@NonNull android.view.View rootView,
            int missingId) {
        String missingIdName = rootView.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(missingIdName));
    }

    @Override
    @NonNull
    public android.view.View getRoot() {
        return rootView;
    }
}
