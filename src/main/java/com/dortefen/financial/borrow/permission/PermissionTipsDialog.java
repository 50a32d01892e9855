/*
 * Shows a two-button confirm dialog whose title, body, button labels and click callbacks are set
 * through chained setters before it is shown. onViewCreated reads those fields once, so setters
 * called after the view exists have no visible effect. The left button appears only when a left
 * listener is set, while the right button is always shown. Each click dismisses the dialog first
 * and then calls the listener with this dialog and a fixed index, 0 for left and 1 for right.
 * Lifecycle methods wrap the superclass calls with tracing and analytics hooks.
 */
package com.dortefen.financial.borrow.permission;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSFragmentSession;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.dortefen.financial.borrow.R;

import java.util.List;

@NBSInstrumented
public class PermissionTipsDialog extends DialogFragment implements DialogInterface {

    public NBSTraceUnit _nbs_trace;

    /**
     * The left listener also decides whether the left button is shown: when it is null,
     * onViewCreated hides the button.
     */
    private DialogInterface.OnClickListener mLeftBtnClickListener;
    private DialogInterface.OnClickListener mRightBtnClickListener;

    /**
     * Each text is applied only when it is non-empty; null or empty leaves the text the layout
     * already has.
     */
    private String title;
    private String content;
    private String mLeftBtnText;
    private String mRightBtnText;

    /**
     * Bound in onViewCreated and null before it runs.
     */
    private TextView titleTv;
    private TextView contentTv;
    private TextView leftBtn;
    private TextView rightBtn;

    private List<String> mPermissions;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        NBSFragmentSession.fragmentOnCreateViewBegin(getClass().getName(),
                "com.dortefen.financial.borrow.permission.PermissionTipsDialog", container);
        // attachToRoot is false because the fragment framework adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.borrow_fragment_permission_tips_dialog, container, false);
        NBSFragmentSession.fragmentOnCreateViewEnd(getClass().getName(),
                "com.dortefen.financial.borrow.permission.PermissionTipsDialog");
        return view;
    }

    @Override
    @SensorsDataInstrumented
    public void onViewCreated(View view, @Nullable Bundle bundle) {
        super.onViewCreated(view, bundle);
        titleTv = view.findViewById(R.id.tv_permission_tips_title);
        contentTv = view.findViewById(R.id.tv_permission_tips_content);
        leftBtn = view.findViewById(R.id.btn_permission_tips_cancel);
        rightBtn = view.findViewById(R.id.btn_permission_tips_ok);

        if (mLeftBtnClickListener != null) {
            leftBtn.setVisibility(View.VISIBLE);
            leftBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    NBSActionInstrumentation.onClickEventEnter(v, this);
                    // The dialog is dismissed before the listener runs, so the listener sees it
                    // already dismissed.
                    dismiss();
                    mLeftBtnClickListener.onClick(PermissionTipsDialog.this, 0);
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    NBSActionInstrumentation.onClickEventExit();
                }
            });
        } else {
            leftBtn.setVisibility(View.GONE);
        }

        rightBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                // The right button dismisses even without a listener, so it still closes the
                // dialog on its own.
                dismiss();
                if (mRightBtnClickListener != null) {
                    mRightBtnClickListener.onClick(PermissionTipsDialog.this, 1);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                NBSActionInstrumentation.onClickEventExit();
            }
        });

        if (!TextUtils.isEmpty(title)) {
            titleTv.setText(title);
        }
        if (!TextUtils.isEmpty(content)) {
            contentTv.setText(content);
        }
        if (!TextUtils.isEmpty(mLeftBtnText)) {
            leftBtn.setText(mLeftBtnText);
        }
        if (!TextUtils.isEmpty(mRightBtnText)) {
            rightBtn.setText(mRightBtnText);
        }
        SensorsDataAutoTrackHelper.onFragmentViewCreated(this, view, bundle);
    }

    /**
     * Setters return this so calls chain, and they must run before onViewCreated to show up on
     * screen.
     */
    public PermissionTipsDialog setContent(String content) {
        this.content = content;
        return this;
    }

    /**
     * A null listener keeps the left button hidden even when text is given.
     */
    public PermissionTipsDialog setLeftBtnClickListener(String text, OnClickListener listener) {
        this.mLeftBtnText = text;
        this.mLeftBtnClickListener = listener;
        return this;
    }

    public PermissionTipsDialog setPermissions(List<String> permissions) {
        this.mPermissions = permissions;
        return this;
    }

    public PermissionTipsDialog setRightBtnClickListener(String text, OnClickListener listener) {
        this.mRightBtnText = text;
        this.mRightBtnClickListener = listener;
        return this;
    }

    public PermissionTipsDialog setTitle(String title) {
        this.title = title;
        return this;
    }

    /**
     * Passes through to the superclass and returns its back stack id.
     */
    @Override
    public int show(FragmentTransaction transaction, String tag) {
        return super.show(transaction, tag);
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        try {
            // Any exception from the superclass show, such as one raised after the host has saved
            // its state, is caught and dropped, so the call returns without showing anything.
            super.show(manager, tag);
        } catch (Exception e) {

        }
    }

    /**
     * Required by DialogInterface and does nothing, so a listener that calls cancel() on the
     * dialog it receives has no effect beyond the dismiss already done.
     */
    @Override
    public void cancel() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Tracing begins before super.onCreate and is closed after it, so the measured span covers
        // the superclass work.
        NBSTraceEngine.startTracingInFragment(getClass().getName());
        super.onCreate(savedInstanceState);
        NBSFragmentSession.fragmentOnCreateEnd(getClass().getName());
    }

    @Override
    @SensorsDataInstrumented
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        SensorsDataAutoTrackHelper.trackOnHiddenChanged(this, hidden);
    }

    @Override
    public void onPause() {
        // Reports whether the fragment was visible at pause time before the superclass pauses.
        NBSFragmentSession.getInstance().fragmentSessionPause(getClass().getName(), isVisible());
        super.onPause();
    }

    @Override
    @SensorsDataInstrumented
    public void onResume() {
        // The resume begin and end hooks bracket super.onResume, and the analytics call sits
        // between them.
        NBSFragmentSession.fragmentSessionResumeBegin(getClass().getName(),
                "com.dortefen.financial.borrow.permission.PermissionTipsDialog");
        super.onResume();
        SensorsDataAutoTrackHelper.trackFragmentResume(this);
        NBSFragmentSession.fragmentSessionResumeEnd(getClass().getName(),
                "com.dortefen.financial.borrow.permission.PermissionTipsDialog");
    }

    @Override
    public void onStart() {
        NBSFragmentSession.getInstance()
                .fragmentSessionStarted(getClass().getName(),
                "com.dortefen.financial.borrow.permission.PermissionTipsDialog");
        super.onStart();
        NBSFragmentSession.fragmentStartEnd(getClass().getName(),
                "com.dortefen.financial.borrow.permission.PermissionTipsDialog");
    }

    @Override
    @SensorsDataInstrumented
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // Both trackers are told about the visibility change, one before and one after the
        // superclass updates its hint.
        NBSFragmentSession.setUserVisibleHint(isVisibleToUser, getClass().getName());
        super.setUserVisibleHint(isVisibleToUser);
        SensorsDataAutoTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser);
    }
}
