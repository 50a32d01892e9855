package com.ralbenor.module_credit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.ralbenor.module_credit.R;
import com.ralbenor.platformsdk.ui.base.view.TitleBar;

/**
 * Views of R.layout.credit_activity_complete_unify, looked up once in bind(); each field is non-null.
 */
public final class CreditActivityCompleteUnifyBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final TitleBar titleBar;
    @NonNull
    public final ImageView ivIcon;
    @NonNull
    public final TextView tvTitle;
    @NonNull
    public final TextView tvHint;
    @NonNull
    public final TextView tvConfirm;
    @NonNull
    public final TextView tvGoBack;

    private CreditActivityCompleteUnifyBinding(@NonNull LinearLayout rootView, @NonNull TitleBar titleBar, @NonNull ImageView ivIcon, @NonNull TextView tvTitle, @NonNull TextView tvHint, @NonNull TextView tvConfirm, @NonNull TextView tvGoBack) {
        this.rootView = rootView;
        this.titleBar = titleBar;
        this.ivIcon = ivIcon;
        this.tvTitle = tvTitle;
        this.tvHint = tvHint;
        this.tvConfirm = tvConfirm;
        this.tvGoBack = tvGoBack;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CreditActivityCompleteUnifyBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CreditActivityCompleteUnifyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.credit_activity_complete_unify, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Throws a NullPointerException naming the first view that the layout lacks.
     */
    @NonNull
    public static CreditActivityCompleteUnifyBinding bind(@NonNull View rootView) {
        int id;
        id = R.id.titleBar;
        TitleBar titleBar = rootView.findViewById(id);
        if (titleBar == null) {
            throw missing(rootView, id);
        }
        id = R.id.iv_icon;
        ImageView ivIcon = rootView.findViewById(id);
        if (ivIcon == null) {
            throw missing(rootView, id);
        }
        id = R.id.tv_title;
        TextView tvTitle = rootView.findViewById(id);
        if (tvTitle == null) {
            throw missing(rootView, id);
        }
        id = R.id.tv_hint;
        TextView tvHint = rootView.findViewById(id);
        if (tvHint == null) {
            throw missing(rootView, id);
        }
        id = R.id.tv_confirm;
        TextView tvConfirm = rootView.findViewById(id);
        if (tvConfirm == null) {
            throw missing(rootView, id);
        }
        id = R.id.tv_go_back;
        TextView tvGoBack = rootView.findViewById(id);
        if (tvGoBack == null) {
            throw missing(rootView, id);
        }
        return new CreditActivityCompleteUnifyBinding((LinearLayout) rootView, titleBar, ivIcon, tvTitle, tvHint, tvConfirm, tvGoBack);
    }

    private static NullPointerException missing(View rootView, int id) {
        return new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
}
