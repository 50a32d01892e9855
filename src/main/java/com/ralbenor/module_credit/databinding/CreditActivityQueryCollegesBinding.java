package com.ralbenor.module_credit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import com.ralbenor.module_credit.R;

/**
 * Views of R.layout.credit_activity_query_colleges, looked up once in bind(); each field is non-null.
 */
public final class CreditActivityQueryCollegesBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final LinearLayout searchContainer;
    @NonNull
    public final EditText etSearch;
    @NonNull
    public final ImageView clearButton;
    @NonNull
    public final RecyclerView rvColleges;

    private CreditActivityQueryCollegesBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout searchContainer, @NonNull EditText etSearch, @NonNull ImageView clearButton, @NonNull RecyclerView rvColleges) {
        this.rootView = rootView;
        this.searchContainer = searchContainer;
        this.etSearch = etSearch;
        this.clearButton = clearButton;
        this.rvColleges = rvColleges;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CreditActivityQueryCollegesBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CreditActivityQueryCollegesBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.credit_activity_query_colleges, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Throws a NullPointerException naming the first view that the layout lacks.
     */
    @NonNull
    public static CreditActivityQueryCollegesBinding bind(@NonNull View rootView) {
        int id;
        id = R.id.search_container;
        LinearLayout searchContainer = rootView.findViewById(id);
        if (searchContainer == null) {
            throw missing(rootView, id);
        }
        id = R.id.et_search;
        EditText etSearch = rootView.findViewById(id);
        if (etSearch == null) {
            throw missing(rootView, id);
        }
        id = R.id.clear_button;
        ImageView clearButton = rootView.findViewById(id);
        if (clearButton == null) {
            throw missing(rootView, id);
        }
        id = R.id.rv_colleges;
        RecyclerView rvColleges = rootView.findViewById(id);
        if (rvColleges == null) {
            throw missing(rootView, id);
        }
        return new CreditActivityQueryCollegesBinding((LinearLayout) rootView, searchContainer, etSearch, clearButton, rvColleges);
    }

    private static NullPointerException missing(View rootView, int id) {
        return new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
}
