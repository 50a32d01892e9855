/*
 * Lets the user edit a personal introduction passed in through the "extra_person_intro" intent
 * extra, and returns the edited text to the caller. onCreate inflates the layout. initView then
 * looks up the views, and initIntroData reads the extra and focuses the field. Last, initListeners
 * wires the title bar, the character counter and Enter handling, and fills in the starting text.
 * The title bar's right text ends the screen with RESULT_OK and the trimmed text under "intro"
 * only when that text is non-empty and differs from the starting text.
 */
package com.ralbenor.hdphone.mvp.view.personal;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.widget.EditText;
import android.widget.TextView;

import com.ralbenor.hdphone.R;
import com.ralbenor.platformsdk.logic.core.framework.app.Base2Activity;
import com.ralbenor.platformsdk.logic.core.statusbar.StatusBarUtils;
import com.ralbenor.platformsdk.ui.base.view.TitleBar;
import com.blankj.utilcode.util.KeyboardUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSGestureInstrument;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.Locale;

/**
 * 个人中心-个人介绍
 */
@NBSInstrumented
public class PersonIntroActivity extends Base2Activity {
    public static ChangeQuickRedirect changeQuickRedirect;
    private TitleBar titleBar;
    private EditText introEdit;
    private TextView numText;

    /**
     * Intro received through the intent, or null when the extra is absent. It prefills the field,
     * and onTitleClick compares against it to decide whether anything changed.
     */
    private String originalIntro;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        NBSAppInstrumentation.activityCreateBeginIns(this);
        // PatchProxy may take over the call. When it reports the call as supported, the body is
        // skipped, and the create instrumentation is closed first so its begin and end calls stay
        // paired.
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 15310, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            NBSAppInstrumentation.activityCreateEndIns();
            return;
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_person_intro);

        StatusBarUtils.initStatusBar(this);

        // These three steps depend on this order: the views must be looked up before initIntroData
        // touches introEdit, and originalIntro must be read before initListeners uses it to
        // prefill the field.
        initView();

        initIntroData();

        initListeners();

        NBSAppInstrumentation.activityCreateEndIns();
    }

    private void initView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15311, new Class[0], Void.TYPE).isSupported)
            return;
        titleBar = findViewById(R.id.tb_title);
        introEdit = findViewById(R.id.et_intro);
        numText = findViewById(R.id.tv_num);
    }

    private void initIntroData() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15312, new Class[0], Void.TYPE).isSupported)
            return;
        originalIntro = getIntent().getStringExtra("extra_person_intro");
        introEdit.setFocusable(true);
        introEdit.requestFocus();
        introEdit.setFocusableInTouchMode(true);
        // post defers hideKeyboard until queued UI work has run, so the field keeps focus while
        // any soft keyboard that requestFocus raised is dismissed.
        introEdit.post(this::hideKeyboard);
    }

    private void initListeners() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15313, new Class[0], Void.TYPE).isSupported)
            return;
        titleBar.setOnTitleClickListener(type -> onTitleClick(type));
        introEdit.addTextChangedListener(new TextWatcher() {
            public static ChangeQuickRedirect changeQuickRedirect;
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

            }

            // Shows the trimmed length against 40; for example, "  hello " displays 5/40. The
            // counter only displays the length: nothing here cuts the text.
            @Override
            public void afterTextChanged(Editable editable) {
                if (PatchProxy.proxy(new Object[]{editable}, this, changeQuickRedirect, false, 15317, new Class[]{Editable.class}, Void.TYPE).isSupported)
                    return;
                if (editable != null) {
                    String content = editable.toString();
                    numText.setText(String.format(Locale.CHINA, "%d/%d", content.trim().length(), 40));
                }
            }
        });

        // Consumes only key events whose code is Enter. When the editor action arrives without a
        // KeyEvent, the result is false and default handling runs.
        introEdit.setOnEditorActionListener((view, id, event) -> {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{view, new Integer(id), event}, null, changeQuickRedirect, true, 15314, new Class[]{TextView.class, int.class, KeyEvent.class}, Boolean.TYPE);
            if (result.isSupported)
                return (Boolean) result.result;
            if (event == null) return false;
            return event.getKeyCode() == KeyEvent.KEYCODE_ENTER;
        });
        // This runs after the watcher was added, so setText also updates the counter for the
        // prefilled intro. The cursor goes to the end, capped at 40: a 50-character intro puts it
        // at position 40.
        if (!TextUtils.isEmpty(originalIntro)) {
            introEdit.setText(originalIntro);
            introEdit.setSelection(Math.min(originalIntro.length(), 40));
        }
    }

    private void hideKeyboard() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15316, new Class[0], Void.TYPE).isSupported)
            return;
        KeyboardUtils.hideSoftInput(introEdit);
    }

    private void onTitleClick(TitleBar.ClickType type) {
        if (PatchProxy.proxy(new Object[]{type}, this, changeQuickRedirect, false, 15315, new Class[]{TitleBar.ClickType.class}, Void.TYPE).isSupported)
            return;
        switch (type) {
            case BACK:
                finish();
                break;
            // Empty or whitespace-only text keeps the screen open with a hint. Text equal to the
            // original closes without setting a result, which Android reports as RESULT_CANCELED.
            // A null original never equals non-empty text, so any input is returned in that case.
            case RIGHT_TEXT:
                if (TextUtils.isEmpty(introEdit.getText().toString().trim())) {
                    showToastById(R.string.please_input_introduce);
                    return;
                }
                if (TextUtils.equals(introEdit.getText().toString().trim(), originalIntro)) {
                    finish();
                    return;
                }
                Intent intent = new Intent();
                intent.putExtra("intro", introEdit.getText().toString().trim());
                setResult(RESULT_OK, intent);
                finish();
                break;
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
