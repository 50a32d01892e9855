/*
 * Binds the views of the credit_dialog_identification layout to typed fields. inflate builds the
 * view tree without attaching it, adds it to the given parent only on request, and hands the root
 * to bind. bind looks up each of the thirteen child views by id and throws on the first one
 * missing. The static entry points and getRoot first pass their arguments to PatchProxy.proxy;
 * when the result reports isSupported, that result is returned and the normal body is skipped.
 */
package com.ralbenor.module_credit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.ralbenor.module_credit.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public final class CreditDialogIdentificationBinding implements ViewBinding {
    /**
     * Static hook shared by every PatchProxy.proxy call in this class; each call passes it along
     * with that method's own number.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    @NonNull
    public final Button btnCancel;
    @NonNull
    public final Button btnConfirm;
    @NonNull
    public final EditText etCardId;
    @NonNull
    public final EditText etName;
    @NonNull
    public final Guideline guideline12;
    @NonNull
    public final Guideline guideline15;
    @NonNull
    public final Guideline guideline16;
    @NonNull
    public final View line;
    /**
     * Private, so callers reach the root through getRootView or the ViewBinding method getRoot;
     * bind casts the root to ConstraintLayout before storing it here.
     */
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final TextView tvCardId;
    @NonNull
    public final TextView tvName;
    @NonNull
    public final TextView tvName2;
    @NonNull
    public final TextView tvTitle;
    @NonNull
    public final View vLine;

    private CreditDialogIdentificationBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnCancel, @NonNull Button btnConfirm, @NonNull Guideline guideline12, @NonNull Guideline guideline15, @NonNull Guideline guideline16, @NonNull EditText etCardId, @NonNull EditText etName, @NonNull View line, @NonNull TextView tvCardId, @NonNull TextView tvName, @NonNull TextView tvName2, @NonNull TextView tvTitle, @NonNull View vLine) {
        this.rootView = rootView;
        this.btnCancel = btnCancel;
        this.btnConfirm = btnConfirm;
        this.guideline12 = guideline12;
        this.guideline15 = guideline15;
        this.guideline16 = guideline16;
        this.etCardId = etCardId;
        this.etName = etName;
        this.line = line;
        this.tvCardId = tvCardId;
        this.tvName = tvName;
        this.tvName2 = tvName2;
        this.tvTitle = tvTitle;
        this.vLine = vLine;
    }

    @NonNull
    public static CreditDialogIdentificationBinding bind(@NonNull View rootView) {
        // Static call, so no receiver is passed; if the proxy reports isSupported, every lookup
        // below is skipped and its result is returned as is.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{rootView}, (Object) null, changeQuickRedirect, true, 27077, new Class[]{View.class}, CreditDialogIdentificationBinding.class);
        if (proxy.isSupported) {
            return (CreditDialogIdentificationBinding) proxy.result;
        }
        // The variable id always holds the id being looked up, so the exception below can name the
        // first view that was not found.
        int id = R.id.btn_cancel;
        // Each lookup sits inside the previous null check, so lookups stop at the first missing
        // view.
        Button btnCancel = rootView.findViewById(id);
        if (btnCancel != null) {
            id = R.id.btn_confirm;
            Button btnConfirm = rootView.findViewById(id);
            if (btnConfirm != null) {
                id = R.id.credit_guideline12;
                Guideline guideline12 = rootView.findViewById(id);
                if (guideline12 != null) {
                    id = R.id.credit_guideline15;
                    Guideline guideline15 = rootView.findViewById(id);
                    if (guideline15 != null) {
                        id = R.id.credit_guideline16;
                        Guideline guideline16 = rootView.findViewById(id);
                        if (guideline16 != null) {
                            id = R.id.et_card_id;
                            EditText etCardId = rootView.findViewById(id);
                            if (etCardId != null) {
                                id = R.id.et_name;
                                EditText etName = rootView.findViewById(id);
                                if (etName != null) {
                                    id = R.id.line;
                                    View line = rootView.findViewById(id);
                                    if (line != null) {
                                        id = R.id.tv_card_id;
                                        TextView tvCardId = rootView.findViewById(id);
                                        if (tvCardId != null) {
                                            id = R.id.tv_name;
                                            TextView tvName = rootView.findViewById(id);
                                            if (tvName != null) {
                                                id = R.id.tv_name_2;
                                                TextView tvName2 = rootView.findViewById(id);
                                                if (tvName2 != null) {
                                                    id = R.id.tv_title;
                                                    TextView tvTitle = rootView.findViewById(id);
                                                    if (tvTitle != null) {
                                                        id = R.id.v_line;
                                                        View vLine = rootView.findViewById(id);
                                                        if (vLine != null) {
                                                            // Reached only when all thirteen views were found;
                                                            // the cast throws ClassCastException if the layout
                                                            // root is not a ConstraintLayout.
                                                            return new CreditDialogIdentificationBinding((ConstraintLayout) rootView, btnCancel, btnConfirm, guideline12, guideline15, guideline16, etCardId, etName, line, tvCardId, tvName, tvName2, tvTitle, vLine);
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Any null lookup falls through to here with id still set to that view's id; for example,
        // a layout that has tv_name but lacks tv_name_2 reports the resource name of tv_name_2.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    @NonNull
    public static CreditDialogIdentificationBinding inflate(@NonNull LayoutInflater inflater) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{inflater}, (Object) null, changeQuickRedirect, true, 27075, new Class[]{LayoutInflater.class}, CreditDialogIdentificationBinding.class);
        if (proxy.isSupported) {
            return (CreditDialogIdentificationBinding) proxy.result;
        }
        // Delegates with no parent and no attachment; the nested call still goes through its own
        // patch check and then through bind's.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CreditDialogIdentificationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{inflater, parent, new Byte(attachToParent ? (byte) 1 : 0)}, (Object) null, changeQuickRedirect, true, 27076, new Class[]{LayoutInflater.class, ViewGroup.class, Boolean.TYPE}, CreditDialogIdentificationBinding.class);
        if (proxy.isSupported) {
            return (CreditDialogIdentificationBinding) proxy.result;
        }
        // Always inflated with attachToParent false; a non-null parent still supplies layout
        // params for the root. Because attaching is done by hand below, the returned view is the
        // layout root, not the parent.
        View root = inflater.inflate(R.layout.credit_dialog_identification, parent, false);
        if (attachToParent) {
            // attachToParent true requires a non-null parent; with null this throws
            // NullPointerException before bind runs.
            parent.addView(root);
        }
        // bind runs after attachment, so a missing view is reported only after the root has
        // already been added to the parent.
        return bind(root);
    }

    @NonNull
    public ConstraintLayout getRootView() {
        return this.rootView;
    }

    @Override
    @NonNull
    public View getRoot() {
        // Instance call, so this is passed as the receiver; without a patch it returns the same
        // ConstraintLayout as getRootView, typed as View.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 27078, new Class[0], View.class);
        return proxy.isSupported ? (View) proxy.result : getRootView();
    }
}
