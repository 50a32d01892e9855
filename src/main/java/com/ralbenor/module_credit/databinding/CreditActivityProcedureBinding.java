package com.ralbenor.module_credit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import com.ralbenor.module_credit.R;
import com.ralbenor.platformsdk.ui.base.view.TitleBar;

/**
 * Views of R.layout.credit_activity_procedure, looked up once in bind(); each field is non-null.
 */
public final class CreditActivityProcedureBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final TitleBar titleBar;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final TextView tvCommit;

    private CreditActivityProcedureBinding(@NonNull LinearLayout rootView, @NonNull TitleBar titleBar, @NonNull RecyclerView recyclerView, @NonNull TextView tvCommit) {
        this.rootView = rootView;
        this.titleBar = titleBar;
        this.recyclerView = recyclerView;
        this.tvCommit = tvCommit;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CreditActivityProcedureBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CreditActivityProcedureBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.credit_activity_procedure, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Throws a NullPointerException naming the first view that the layout lacks.
     */
    @NonNull
    public static CreditActivityProcedureBinding bind(@NonNull View rootView) {
        int id;
        id = R.id.titleBar;
        TitleBar titleBar = rootView.findViewById(id);
        if (titleBar == null) {
            throw missing(rootView, id);
        }
        id = R.id.recycler_view;
        RecyclerView recyclerView = rootView.findViewById(id);
        if (recyclerView == null) {
            throw missing(rootView, id);
        }
        id = R.id.tv_commit;
        TextView tvCommit = rootView.findViewById(id);
        if (tvCommit == null) {
            throw missing(rootView, id);
        }
        return new CreditActivityProcedureBinding((LinearLayout) rootView, titleBar, recyclerView, tvCommit);
    }

    private static NullPointerException missing(View rootView, int id) {
        return new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
}
