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
 * {@code R.layout.webcontainer_layout_inner_titlebar} 的 ViewBinding。
 * <p>
 * 布局直接添加到父布局中,各控件通过 id 在父布局内查找。
 */
public final class WebcontainerLayoutInnerTitlebarBinding implements ViewBinding {
    @NonNull
    private final android.view.View rootView;

    @NonNull
    public final ImageView innerTitlebarBackBtn;

    @NonNull
    public final LinearLayout innerTitlebarBackLayout;

    @NonNull
    public final LinearLayout innerTitlebarBtnRowOld;

    @NonNull
    public final ImageView innerTitlebarBtnRowOldLeftBtn;

    @NonNull
    public final TextView innerTitlebarBtnRowOldRightBtn;

    @NonNull
    public final LinearLayout innerTitlebarButtonContainer;

    @NonNull
    public final ImageView innerTitlebarCloseBtn;

    private WebcontainerLayoutInnerTitlebarBinding(@NonNull android.view.View rootView,
            @NonNull ImageView innerTitlebarBackBtn,
            @NonNull LinearLayout innerTitlebarBackLayout,
            @NonNull LinearLayout innerTitlebarBtnRowOld,
            @NonNull ImageView innerTitlebarBtnRowOldLeftBtn,
            @NonNull TextView innerTitlebarBtnRowOldRightBtn,
            @NonNull LinearLayout innerTitlebarButtonContainer,
            @NonNull ImageView innerTitlebarCloseBtn) {
        this.rootView = rootView;
        this.innerTitlebarBackBtn = innerTitlebarBackBtn;
        this.innerTitlebarBackLayout = innerTitlebarBackLayout;
        this.innerTitlebarBtnRowOld = innerTitlebarBtnRowOld;
        this.innerTitlebarBtnRowOldLeftBtn = innerTitlebarBtnRowOldLeftBtn;
        this.innerTitlebarBtnRowOldRightBtn = innerTitlebarBtnRowOldRightBtn;
        this.innerTitlebarButtonContainer = innerTitlebarButtonContainer;
        this.innerTitlebarCloseBtn = innerTitlebarCloseBtn;
    }

    @NonNull
    public static WebcontainerLayoutInnerTitlebarBinding bind(@NonNull android.view.View rootView) {
        int id;
        id = R.id.inner_titlebar_back_btn;
        ImageView innerTitlebarBackBtn = rootView.findViewById(id);
        if (innerTitlebarBackBtn == null) {
            return missingId(rootView, id);
        }
        id = R.id.inner_titlebar_back_layout;
        LinearLayout innerTitlebarBackLayout = rootView.findViewById(id);
        if (innerTitlebarBackLayout == null) {
            return missingId(rootView, id);
        }
        id = R.id.inner_titlebar_btn_row_old;
        LinearLayout innerTitlebarBtnRowOld = rootView.findViewById(id);
        if (innerTitlebarBtnRowOld == null) {
            return missingId(rootView, id);
        }
        id = R.id.inner_titlebar_btn_row_old_left_btn;
        ImageView innerTitlebarBtnRowOldLeftBtn = rootView.findViewById(id);
        if (innerTitlebarBtnRowOldLeftBtn == null) {
            return missingId(rootView, id);
        }
        id = R.id.inner_titlebar_btn_row_old_right_btn;
        TextView innerTitlebarBtnRowOldRightBtn = rootView.findViewById(id);
        if (innerTitlebarBtnRowOldRightBtn == null) {
            return missingId(rootView, id);
        }
        id = R.id.inner_titlebar_button_container;
        LinearLayout innerTitlebarButtonContainer = rootView.findViewById(id);
        if (innerTitlebarButtonContainer == null) {
            return missingId(rootView, id);
        }
        id = R.id.inner_titlebar_close_btn;
        ImageView innerTitlebarCloseBtn = rootView.findViewById(id);
        if (innerTitlebarCloseBtn == null) {
            return missingId(rootView, id);
        }
        return new WebcontainerLayoutInnerTitlebarBinding(rootView, innerTitlebarBackBtn, innerTitlebarBackLayout, innerTitlebarBtnRowOld, innerTitlebarBtnRowOldLeftBtn, innerTitlebarBtnRowOldRightBtn, innerTitlebarButtonContainer, innerTitlebarCloseBtn);
    }

    @NonNull
    public static WebcontainerLayoutInnerTitlebarBinding inflate(@NonNull LayoutInflater inflater,
            @NonNull ViewGroup parent) {
        Objects.requireNonNull(parent, "parent");
        inflater.inflate(R.layout.webcontainer_layout_inner_titlebar, parent);
        return bind(parent);
    }

    @NonNull
    private static WebcontainerLayoutInnerTitlebarBinding missingId(@NonNull android.view.View rootView, int missingId) {
        String missingIdName = rootView.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(missingIdName));
    }

    @Override
    @NonNull
    public android.view.View getRoot() {
        return rootView;
    }
}
