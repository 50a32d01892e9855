/*
 * Lets the user pick or type a personal label, shows suggested labels as chips in a flow layout,
 * and saves the choice through PersonalPresenterImpl. initRequest asks for the suggestions with
 * request code 12298. The answer fills labels, marks the user's current label as selected and
 * builds the chips. Typing, tapping a chip and the clear button all keep the text field and the
 * chip selection in step, and afterTextChanged also cuts input beyond the weighted length limit.
 * The title bar's right text sends the label with request code 12297; a success updates the cached
 * user info and closes the screen.
 */
package com.ralbenor.hdphone.mvp.view.personal;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralbenor.autoflowlayout.AutoFlowLayout;
import com.ralbenor.hdphone.R;
import com.ralbenor.hdphone.mvp.contract.personal.PersonalContract;
import com.ralbenor.hdphone.mvp.entity.personal.LabelBean;
import com.ralbenor.hdphone.mvp.presenter.personal.PersonalPresenterImpl;
import com.ralbenor.hdphone.mvp.view.personal.adapter.LabelAdapter;
import com.ralbenor.platformsdk.components.module_login.UserInfoHelper;
import com.ralbenor.platformsdk.logic.core.framework.app.BaseMvpActivity;
import com.ralbenor.platformsdk.logic.core.http.base.RespInfo;
import com.ralbenor.platformsdk.logic.core.statusbar.StatusBarUtils;
import com.ralbenor.platformsdk.ui.base.view.TitleBar;
import com.ralbenor.platformsdk.util.BeanUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSGestureInstrument;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.ralsavex.autotrack.sdk.AutoTrackClick;

import java.util.ArrayList;
import java.util.List;

/**
 * 个人标签
 */
@NBSInstrumented
public class PersonalLabelActivity extends BaseMvpActivity<PersonalPresenterImpl> implements PersonalContract.PersonalView
        , TitleBar.OnTitleClickListener, TextWatcher, View.OnClickListener, AutoFlowLayout.OnItemClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Suggested labels in chip order. List index i must match flowLayout child i, because several
     * methods rebind chips through getChildAt(i).
     */
    private List<LabelBean.DataBean> labels = new ArrayList<>();
    private EditText labelEdit;
    /**
     * Cursor range saved in afterTextChanged, then moved back one position for each character the
     * length trimming removes.
     */
    private int selectionStart, selectionEnd;
    /**
     * Limit measured in calcLabelLength units: 12 Latin letters, 6 Chinese characters, or mixes
     * such as 8 letters plus 2 digits.
     */
    private int maxLength = 12;
    /** The label check's request, which a cancel hands back to the base class. */
    private int requestId;
    private TitleBar titleBar;
    private ImageView clearView;
    private AutoFlowLayout<LabelBean.DataBean> flowLayout;
    private LabelAdapter labelAdapter;

    // Latin letters count as one unit, every other character as two.
    private int calcLabelLength(String labelName) {
        // As in the other methods here, PatchProxy may answer the call; a supported result is
        // returned in place of the computation.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{labelName}, this, changeQuickRedirect, false, 15327, new Class[]{String.class}, Integer.TYPE);
        if (result.isSupported)
            return (Integer) result.result;
        // Example: "ab中" gives 1 + 1 + 2 = 4. Digits, spaces and punctuation also weigh 2.
        int i = 0;
        char[] temp = labelName.toCharArray();
        for (char aTemp : temp) {
            if ((aTemp >= 'A' && aTemp <= 'Z') || (aTemp >= 'a' && aTemp <= 'z')) {
                i += 1;
            } else {
                i += 2;
            }
        }
        return i;
    }

    /**
     * Only the argument is trimmed. Stored labels are compared as they are, so a stored label with
     * surrounding spaces never matches.
     */
    private boolean containsLabel(String addLabel) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{addLabel}, this, changeQuickRedirect, false, 15330, new Class[]{String.class}, Boolean.TYPE);
        if (result.isSupported)
            return (Boolean) result.result;
        for (LabelBean.DataBean label : labels) {
            if (addLabel.trim().equals(label.getLabel())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Stops at the first selected label. afterTextChanged uses the result to decide whether a chip
     * needs clearing.
     */
    private boolean hasSelectedLabel() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15329, new Class[0], Boolean.TYPE);
        if (result.isSupported)
            return (Boolean) result.result;
        boolean hasSelectedLabel = false;
        for (LabelBean.DataBean label : labels) {
            if (label.isSelected()) {
                hasSelectedLabel = true;
                break;
            }
        }
        return hasSelectedLabel;
    }

    /**
     * Restyles one chip from labels.get(position): a selected label gets the orange text and
     * selected background, any other label the normal ones.
     */
    private void bindLabelView(TextView labelTV, int position) {
        if (PatchProxy.proxy(new Object[]{labelTV, new Integer(position)}, this, changeQuickRedirect, false, 15328, new Class[]{TextView.class, Integer.TYPE}, Void.TYPE).isSupported)
            return;
        labelTV.setText(labels.get(position).getLabel());
        if (labels.get(position).isSelected()) {
            labelTV.setBackgroundResource(R.drawable.shape_label_solid_select);
            labelTV.setTextColor(context.getResources().getColor(R.color.label_orange));
        } else {
            labelTV.setBackgroundResource(R.drawable.shape_label_solid_normal);
            labelTV.setTextColor(context.getResources().getColor(R.color.text_color));
        }
    }

    @Override
    public void onTitleItemClick(TitleBar.ClickType clickType) {
        if (PatchProxy.proxy(new Object[]{clickType}, this, changeQuickRedirect, false, 15325, new Class[]{TitleBar.ClickType.class}, Void.TYPE).isSupported)
            return;
        switch (clickType) {
            case BACK:
                finish();
                break;
            case RIGHT_TEXT:
                // A trimmed length of exactly one triggers the two-character hint, and other
                // lengths continue. This check counts characters, not calcLabelLength units.
                int length = labelEdit.getText().toString().trim().length();
                if (length == 1) {
                    showToastById(R.string.label_atleast_two_char);
                } else {
                    if (TextUtils.equals(getUserLabel2(), labelEdit.getText().toString().trim())) {
                        showToast("与当前标签一样，换一个试试");
                        return;
                    }
                    // The code 12297 comes back as requestCode in onResponseSuccess or
                    // onResponseError, whose 12297 branches handle this save.
                    requestId = presenter.getAuthStatus(getUserToken(), null, labelEdit.getText().toString().trim(), 12297);
                }
                break;
        }
    }

    @Override
    public void onResponseError(RespInfo respInfo, int requestCode) {
        if (PatchProxy.proxy(new Object[]{respInfo, new Integer(requestCode)}, this, changeQuickRedirect, false, 15319, new Class[]{RespInfo.class, Integer.TYPE}, Void.TYPE).isSupported)
            return;
        // A failed save only shows a toast and keeps the screen open. A failed suggestion fetch
        // hides the suggestion title and the chips.
        switch (requestCode) {
            case 12297:
                showToast("修改个人标签失败");
                break;
            case 12298:
                findViewById(R.id.tv_chose_label).setVisibility(View.GONE);
                flowLayout.setVisibility(View.GONE);
                break;
        }
    }

    @Override
    public void onResponseSuccess(RespInfo respInfo, int requestCode) {
        if (PatchProxy.proxy(new Object[]{respInfo, new Integer(requestCode)}, this, changeQuickRedirect, false, 15318, new Class[]{RespInfo.class, Integer.TYPE}, Void.TYPE).isSupported)
            return;
        switch (requestCode) {
            case 12297:
                // The label is read again from the field through getTrimmedText, so it is the text
                // at response time, not at request time.
                UserInfoHelper.updateUserInfo(getUserId2(), getNickName2(), getTrimmedText(labelEdit), getProfilePhotoUrl2(), getPhoneNumber2());
                showToast("修改个人标签成功");
                finish();
                break;
            case 12298:
                LabelBean labelBean = (LabelBean) respInfo.getData();
                // A null body or an empty list hides the suggestion title and chips, the same as a
                // failed fetch.
                if (labelBean == null || BeanUtils.isEmpty(labelBean.getData())) {
                    findViewById(R.id.tv_chose_label).setVisibility(View.GONE);
                    flowLayout.setVisibility(View.GONE);
                } else {
                    // Only the first label equal to the user's current label is marked. The list
                    // is then appended to labels, and a new adapter is built over it.
                    for (LabelBean.DataBean bean : labelBean.getData()) {
                        if (getUserLabel2().equals(bean.getLabel())) {
                            bean.setSelected(true);
                            break;
                        }
                    }
                    labels.addAll(labelBean.getData());
                    labelAdapter = new LabelAdapter(this, labels);
                    flowLayout.clearItems();
                    flowLayout.setAdapter(labelAdapter);
                    findViewById(R.id.tv_chose_label).setVisibility(View.VISIBLE);
                    flowLayout.setVisibility(View.VISIBLE);
                }
                break;
        }
    }

    @Override
    public void onMergedSuccess(RespInfo respInfo, int requestCode) {
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_personal_label;
    }

    @Override
    public void onCancelled(int requestCode) {
        if (PatchProxy.proxy(new Object[]{new Integer(requestCode)}, this, changeQuickRedirect, false, 15320, new Class[]{Integer.TYPE}, Void.TYPE).isSupported)
            return;
        // Ignores requestCode and passes the stored save-request id on.
        isRequestInProgress(requestId);
    }

    @Override
    public void initData2() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15322, new Class[0], Void.TYPE).isSupported)
            return;
        titleBar = (TitleBar) findViewById(R.id.tb_title);

        titleBar.setOnTitleClickListener(this);
        labelEdit = (EditText) findViewById(R.id.et_label);
        labelEdit.addTextChangedListener(this);
        clearView = findViewById(R.id.iv_clear);
        clearView.setOnClickListener(this);
        // Sets the current label after the watcher is attached, so afterTextChanged runs once
        // here: it shows the clear button and trims an over-long label. labels is still empty at
        // this point, so no chip is touched, which matters because flowLayout is only looked up
        // two lines later.
        labelEdit.setText(getUserLabel2());
        labelEdit.setSelection(getUserLabel2().length());
        flowLayout = findViewById(R.id.al_data);
        flowLayout.setOnItemClickListener(this);
    }

    @Override
    public void initListener() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15323, new Class[0], Void.TYPE).isSupported)
            return;
        // presenter is created here, so this must run before initRequest calls
        // presenter.getRecordById.
        presenter = new PersonalPresenterImpl(this);
    }

    @Override
    public void onRequestStart(int requestCode) {
    }

    @Override
    public void initRequest() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15324, new Class[0], Void.TYPE).isSupported)
            return;
        // This adapter is built over the still-empty list; onResponseSuccess replaces it when the
        // suggestions arrive.
        labelAdapter = new LabelAdapter(this, labels);
        presenter.getRecordById(getUserToken(), 12298);
    }

    @Override
    public void onRequestEnd(int requestCode) {
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable editable) {
        if (PatchProxy.proxy(new Object[]{editable}, this, changeQuickRedirect, false, 15326, new Class[]{Editable.class}, Void.TYPE).isSupported)
            return;
        if (editable.length() > 0) {
            clearView.setVisibility(View.VISIBLE);
        } else {
            clearView.setVisibility(View.INVISIBLE);
        }
        selectionStart = labelEdit.getSelectionStart();
        selectionEnd = labelEdit.getSelectionEnd();

        // Removing the watcher stops the setText below from calling afterTextChanged again for the
        // text it sets.
        labelEdit.removeTextChangedListener(this);
        if (!TextUtils.isEmpty(labelEdit.getText())) {
            String s = labelEdit.getText().toString().trim();
            // Each pass deletes the character before the cursor until the weighted length fits.
            // Example: with 11 letters typed, adding a Chinese character gives 13, which exceeds
            // 12, so that character is deleted and the cursor moves back one.
            while (calcLabelLength(editable.toString()) > maxLength) {
                editable.delete(selectionStart - 1, selectionEnd);
                selectionStart--;
                selectionEnd--;
            }
        }
        labelEdit.setText(editable);
        labelEdit.setSelection(selectionStart);
        labelEdit.addTextChangedListener(this);
        // Next the chips follow the text. Text equal to an unselected label selects that chip and
        // rebinds it, while text matching no label clears the first selected chip. Text equal to
        // an already selected label changes nothing.
        boolean hasSelectedLabel = hasSelectedLabel();
        boolean containsLabel = containsLabel(editable.toString());
        if (containsLabel) {
            for (int i = 0; i < labels.size(); i++) {
                LabelBean.DataBean labelBean = labels.get(i);
                if (editable.toString().trim().equals(labelBean.getLabel())
                        && !labelBean.isSelected()) {
                    labelBean.setSelected(true);
                    TextView textView = flowLayout.getChildAt(i).findViewById(R.id.tv_label);
                    bindLabelView(textView, i);
                    break;
                }
            }
        } else {
            if (hasSelectedLabel) {
                for (int i = 0; i < labels.size(); i++) {
                    LabelBean.DataBean labelBean = labels.get(i);
                    if (labelBean.isSelected()) {
                        labelBean.setSelected(false);
                        TextView textView = flowLayout.getChildAt(i).findViewById(R.id.tv_label);
                        bindLabelView(textView, i);
                        break;
                    }
                }
            }
        }

    }

    @Override
    public void onClick(View view) {
        NBSActionInstrumentation.onClickEventEnter(view);
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 15331, new Class[]{View.class}, Void.TYPE).isSupported) {
            NBSActionInstrumentation.onClickEventExit();
            return;
        }
        AutoTrackClick.INSTANCE.autoTrackOnClick(view);
        switch (view.getId()) {
            case R.id.iv_clear:
                // setText("") runs afterTextChanged, which may clear one chip. The loop below then
                // deselects and rebinds every chip.
                if (labelEdit.getText().length() > 0) {
                    labelEdit.setText("");
                }
                for (int i = 0; i < labels.size(); i++) {
                    LabelBean.DataBean labelBean = labels.get(i);
                    labelBean.setSelected(false);
                    TextView textView = flowLayout.getChildAt(i).findViewById(R.id.tv_label);
                    bindLabelView(textView, i);
                }
                break;
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    @Override
    public void initView2() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15321, new Class[0], Void.TYPE).isSupported)
            return;
        StatusBarUtils.initStatusBar(this);
    }

    @Override
    public void onItemClick(int index, View view) {
        if (PatchProxy.proxy(new Object[]{new Integer(index), view}, this, changeQuickRedirect, false, 15332, new Class[]{Integer.TYPE, View.class}, Void.TYPE).isSupported)
            return;
        // Ignores indexes outside labels, which also guards the getChildAt calls below.
        if (!BeanUtils.containIndex(labels, index)) {
            return;
        }
        for (int i = 0; i < labels.size(); i++) {
            LabelBean.DataBean labelBean = labels.get(i);
            // Toggle: the tapped chip becomes selected only if it was not, and every other chip is
            // deselected. Tapping the selected chip therefore leaves none selected.
            labelBean.setSelected(index == i && !labelBean.isSelected());
            TextView textView = flowLayout.getChildAt(i).findViewById(R.id.tv_label);
            bindLabelView(textView, i);
        }
        // Tapping a chip writes its trimmed label into the field with the cursor at the end.
        // Tapping the chip whose label the field already holds empties the field. Both setText
        // calls also run afterTextChanged.
        if (!labelEdit.getText().toString().equals(labels.get(index).getLabel().trim())) {
            labelEdit.setText(labels.get(index).getLabel().trim());
            labelEdit.setSelection(labelEdit.getText().length());
        } else {
            labelEdit.setText("");
        }
    }

    /**
     * These overrides only surround the framework call with instrumentation hooks and change no
     * behaviour.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        NBSGestureInstrument.dispatchTouchEvent(event);
        return super.dispatchTouchEvent(event);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        NBSAppInstrumentation.activityCreateBeginIns(this);
        super.onCreate(savedInstanceState);
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode);
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(this);
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    public void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(this);
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    public void onStart() {
        NBSAppInstrumentation.activityStartBeginIns(this);
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    public void onStop() {
        NBSAppInstrumentation.activityStop(this);
        super.onStop();
    }
}
