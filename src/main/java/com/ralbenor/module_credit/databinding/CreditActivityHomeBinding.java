package com.ralbenor.module_credit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.ralbenor.module_credit.R;

/**
 * Views of R.layout.credit_activity_home, looked up once in bind(); each field is non-null.
 */
public final class CreditActivityHomeBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final Button btnIdentification;
    @NonNull
    public final Button btnProcedureSecond;
    @NonNull
    public final Button btnQueryColleges;
    @NonNull
    public final Button btnPrintParams;

    private CreditActivityHomeBinding(@NonNull LinearLayout rootView, @NonNull Button btnIdentification, @NonNull Button btnProcedureSecond, @NonNull Button btnQueryColleges, @NonNull Button btnPrintParams) {
        this.rootView = rootView;
        this.btnIdentification = btnIdentification;
        this.btnProcedureSecond = btnProcedureSecond;
        this.btnQueryColleges = btnQueryColleges;
        this.btnPrintParams = btnPrintParams;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CreditActivityHomeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CreditActivityHomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.credit_activity_home, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Throws a NullPointerException naming the first view that the layout lacks.
     */
    @NonNull
    public static CreditActivityHomeBinding bind(@NonNull View rootView) {
        int id;
        id = R.id.btn_identification;
        Button btnIdentification = rootView.findViewById(id);
        if (btnIdentification == null) {
            throw missing(rootView, id);
        }
        id = R.id.btn_procedure_second;
        Button btnProcedureSecond = rootView.findViewById(id);
        if (btnProcedureSecond == null) {
            throw missing(rootView, id);
        }
        id = R.id.btn_query_colleges;
        Button btnQueryColleges = rootView.findViewById(id);
        if (btnQueryColleges == null) {
            throw missing(rootView, id);
        }
        id = R.id.btn_print_params;
        Button btnPrintParams = rootView.findViewById(id);
        if (btnPrintParams == null) {
            throw missing(rootView, id);
        }
        return new CreditActivityHomeBinding((LinearLayout) rootView, btnIdentification, btnProcedureSecond, btnQueryColleges, btnPrintParams);
    }

    private static NullPointerException missing(View rootView, int id) {
        return new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
}
