/*
 * A bottom sheet that offers two rows, male and female, and marks exactly one of them as chosen.
 * initView must run before initData, because initData and both click handlers use the six views
 * that initView looks up. initData reads the current selection string: "1" checks the male row,
 * and any other value checks the female row. A tap on either row redraws the check state, reports
 * 1 for male or 2 for female to the listener, and closes the sheet.
 */
package com.ralbenor.hdphone.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralbenor.hdphone.R;
import com.ralbenor.hdphone.utils.DimenUtil;
import com.ralbenor.platformsdk.ui.base.dialog.BaseDialog;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.ralsavex.autotrack.sdk.AutoTrackClick;

@NBSInstrumented
public class GenderSelectDialog extends BaseDialog<String> {
    /**
     * Every method below consults this first: when PatchProxy reports a call as supported, the
     * method returns at once, or returns the proxy's result, without running its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Optional; while it is null, a tap only redraws the rows and dismisses.
     */
    private OnGenderSelectListener genderSelectListener;
    private TextView maleText;
    private ImageView maleCheckIcon;
    private TextView femaleText;
    private ImageView femaleCheckIcon;
    private RelativeLayout maleLayout;
    private RelativeLayout femaleLayout;

    public interface OnGenderSelectListener {
        void onGenderSelected(int gender);
    }

    public GenderSelectDialog(Context context, String selectedGender) {
        super(context, selectedGender);
    }

    @Override
    public int getLayoutId() {
        return R.layout.layout_gender_select_dialog;
    }

    @Override
    public void initView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 4418, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Each id must exist in layout_gender_select_dialog, because findViewById returns null for
        // a missing id and updateGenderState would then fail on the first redraw.
        maleText = (TextView) findViewById(R.id.tv_male);
        maleCheckIcon = (ImageView) findViewById(R.id.iv_checked_male);
        femaleText = (TextView) findViewById(R.id.tv_female);
        femaleCheckIcon = (ImageView) findViewById(R.id.iv_checked_female);
        maleLayout = (RelativeLayout) findViewById(R.id.rl_male);
        femaleLayout = (RelativeLayout) findViewById(R.id.rl_female);
    }

    @Override
    public void initData() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 4419, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Only the exact string "1" counts as male; null, "", "2" or any other value falls to the
        // female state, so the sheet always opens with one row checked. For example, "1" shows the
        // male check icon and disables the female label.
        boolean isMaleSelected = TextUtils.equals(data, "1");
        updateGenderState(isMaleSelected);

        // Clicks on the whole row container, not only its label or icon, select that row.
        femaleLayout.setOnClickListener(
                v -> onFemaleClick(v));

        maleLayout.setOnClickListener(
                v -> onMaleClick(v));
    }

    private void onMaleClick(View v) {
        // Each enter is matched by an exit on both return paths, including the early one, so the
        // instrumentation's click scope is always closed.
        NBSActionInstrumentation.onClickEventEnter(v);
        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 4425, new Class[]{View.class}, Void.TYPE).isSupported) {
            NBSActionInstrumentation.onClickEventExit();
            return;
        }
        AutoTrackClick.INSTANCE.autoTrackOnClick(v);
        updateGenderState(true);
        // The listener receives the numeric code 1, not the string form that initData compares
        // against.
        if (genderSelectListener != null) genderSelectListener.onGenderSelected(1);
        // The sheet closes after every pick, so the redraw above is visible only until the dismiss
        // completes.
        dismiss();
        NBSActionInstrumentation.onClickEventExit();
    }

    private void onFemaleClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v);
        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 4426, new Class[]{View.class}, Void.TYPE).isSupported) {
            NBSActionInstrumentation.onClickEventExit();
            return;
        }
        AutoTrackClick.INSTANCE.autoTrackOnClick(v);
        updateGenderState(false);
        // Female is reported as 2; initData, in contrast, treats any value other than "1" as
        // female.
        if (genderSelectListener != null) genderSelectListener.onGenderSelected(2);
        dismiss();
        NBSActionInstrumentation.onClickEventExit();
    }

    private void updateGenderState(boolean isMale) {
        // The boolean is boxed as a Byte of 1 or 0 to fit the Object[] argument list, and is
        // declared as Boolean.TYPE in the class array.
        if (PatchProxy.proxy(new Object[]{new Byte(isMale ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 4424,
                new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }

        // The two branches are exact mirrors: one check icon is visible and the other is GONE,
        // while the unselected label is disabled rather than hidden, so it takes its look from the
        // disabled text state.
        if (isMale) {
            maleCheckIcon.setVisibility(View.VISIBLE);
            maleText.setEnabled(true);
            femaleCheckIcon.setVisibility(View.GONE);
            femaleText.setEnabled(false);
        } else {
            maleCheckIcon.setVisibility(View.GONE);
            maleText.setEnabled(false);
            femaleCheckIcon.setVisibility(View.VISIBLE);
            femaleText.setEnabled(true);
        }

    }

    @Override
    public int getGravity() {
        // Bottom gravity, together with full width and the bottom-to-top animation, makes this a
        // sheet anchored to the lower edge of the screen.
        return Gravity.BOTTOM;
    }

    @Override
    public int getDialogWidth() {
        return ViewGroup.LayoutParams.MATCH_PARENT;
    }

    @Override
    public int getAnimStyle() {
        return R.style.AnimBomToTop;
    }

    @Override
    public int getDialogHeight() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 4420,
                new Class[0], Integer.TYPE);
        if (proxy.isSupported) return (int) proxy.result;
        // The height is a fixed 180 dp, converted to pixels for this context.
        return DimenUtil.dp2px(context, 180.0F);
    }

    @Override
    public int getOffsetX() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 4421,
                new Class[0], Integer.TYPE);
        if (proxy.isSupported) return (int) proxy.result;
        // The offsets and the background fall back to the inherited default getters.
        return getDefaultOffsetX();
    }

    @Override
    public int getOffsetY() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 4422,
                new Class[0], Integer.TYPE);
        if (proxy.isSupported) return (int) proxy.result;
        return getDefaultOffsetY();
    }

    @Override
    public int getBackgroundRes() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 4423,
                new Class[0], Integer.TYPE);
        if (proxy.isSupported) return (int) proxy.result;
        return getDefaultBackgroundRes();
    }

    @Override
    public boolean isCanceledOnTouchOutside() {
        // A tap outside the sheet dismisses it without calling the listener, since only the row
        // handlers call it.
        return true;
    }

    /**
     * This can be set before or after the sheet is shown, because both row handlers read the field
     * at the moment of the tap.
     */
    public void setOnGenderSelectListener(OnGenderSelectListener listener) {
        this.genderSelectListener = listener;
    }
}
