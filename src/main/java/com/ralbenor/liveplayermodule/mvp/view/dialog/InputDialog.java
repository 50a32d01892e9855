/*
 * A bottom-anchored dialog for typing a chat message or picking a ready-made quick message, with
 * both results passed to an OnTextSendListener. When the views are set up, the dialog loads the
 * quick-message list for the scene and installs a layout listener that closes the dialog once the
 * keyboard goes away. The input field stays hidden until onStart shows it and focuses it. The send
 * action, a quick-message tap, a tap on the root and a layout change that signals the keyboard
 * closing all lead to dismiss. dismiss hides the keyboard and the field and cancels the pending
 * quick-message request.
 */
package com.ralbenor.liveplayermodule.mvp.view.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ralbenor.liveplayermodule.R;
import com.ralbenor.liveplayermodule.mvp.adapter.QuickMsgAdapter;
import com.ralbenor.liveplayermodule.mvp.entity.QuickMsgBean;
import com.ralbenor.liveplayermodule.mvp.model.ILivePlayerServices;
import com.ralbenor.liveplayermodule.utils.NetWatchdog;
import com.ralbenor.liveplayermodule.utils.SoftKeyboardStateHelper;
import com.ralbenor.platformsdk.logic.core.http.HttpServicesFactory;
import com.ralbenor.platformsdk.logic.core.http.RxObservableLoader;
import com.ralbenor.platformsdk.logic.core.http.base.NewBaseResponse;
import com.ralbenor.platformsdk.ui.base.dialog.BaseDialog;
import com.ralbenor.platformsdk.util.BeanUtils;
import com.ralbenor.platformsdk.util.Logger2;
import com.ralbenor.platformsdk.util.Toast2Utils;
import com.jakewharton.rxbinding2.widget.RxTextView;
import com.jakewharton.rxbinding2.widget.TextViewEditorActionEvent;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.List;

/**
 * The String type argument is the initial text passed as msg, which initViews reads back as data
 * to prefill the field.
 */
public class InputDialog extends BaseDialog<String> implements
        SoftKeyboardStateHelper.SoftKeyboardStateListener {
    private String sceneId;
    private Disposable requestDisposable;
    private EditText etInput;
    private ViewGroup rootLayout;
    private OnTextSendListener textSendListener;
    private SoftKeyboardStateHelper keyboardStateHelper;
    private RecyclerView quickMsgRecycler;
    /**
     * Starts false so the first layout pass is ignored; it is reset to false after a
     * keyboard-driven dismiss so that the next showing again skips its first pass.
     */
    private boolean skipFirstLayoutChange;

    public InputDialog(Context context, String msg, String scene_id) {
        super(context, msg, R.style.Style_input_dialog);
        sceneId = scene_id;
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_input;
    }

    @Override
    public void initViews() {
        etInput = (EditText) findViewById(R.id.et_comment_input);
        rootLayout = findViewById(R.id.rl_input_item);
        quickMsgRecycler = findViewById(R.id.rv_quick);
        // The field is hidden here and only made visible in onStart, so it appears together with
        // the focus request; dismiss hides it again.
        etInput.setVisibility(View.GONE);
        loadQuickMsgs();
        if (!TextUtils.isEmpty(data)) {
            etInput.setText(data);
        }
        // The first layout pass is skipped; afterwards a growing bottom means the keyboard closed
        rootLayout.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                Logger2.log(tag, "onLayoutChange bottom " + bottom + " oldBottom " + oldBottom);
                if (!skipFirstLayoutChange) {
                    skipFirstLayoutChange = true;
                    return;
                } else if (skipFirstLayoutChange && bottom > oldBottom) {
                    dismiss();
                    skipFirstLayoutChange = false;
                }
            }
        });

    }

    private void loadQuickMsgs() {
        // The disposable is kept so that dismiss can cancel a request still in flight and the
        // callback never touches views of a closed dialog. A failed request is only logged.
        requestDisposable = HttpServicesFactory.getInstance()
                .getService(ILivePlayerServices.class)
                .getQuickMsgList(sceneId)
                .compose(RxObservableLoader.ioToMain())
                .subscribe(new Consumer<NewBaseResponse<QuickMsgBean>>() {
                    @Override
                    public void accept(NewBaseResponse<QuickMsgBean> quickMsgBeanIBaseResponse) throws Exception {
                        // A null response or a response without data leaves the quick-message row
                        // untouched.
                        if (quickMsgBeanIBaseResponse == null || quickMsgBeanIBaseResponse.data == null) {
                            return;
                        }
                        List<QuickMsgBean.QuickMsg> msgList = quickMsgBeanIBaseResponse.data.getGuide_list();
                        // The row is only made visible when the list has at least one entry, so an
                        // empty list shows nothing.
                        if (BeanUtils.isNotEmpty(msgList)) {
                            showQuickMsgs(msgList);
                        }
                    }
                }, throwable -> Logger2.log(tag, "loadQuickMsgs error " + throwable));
    }

    private void showQuickMsgs(List<QuickMsgBean.QuickMsg> msgList) {
        quickMsgRecycler.setVisibility(View.VISIBLE);
        quickMsgRecycler.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        QuickMsgAdapter quickMsgAdapter = new QuickMsgAdapter(msgList);
        quickMsgRecycler.setAdapter(quickMsgAdapter);
        // The click position indexes the same list the adapter was built from, so item and
        // position stay in step.
        quickMsgAdapter.setOnItemClickListener((adapter, view, position) -> onQuickMsgItemClick(msgList, adapter, view, position));
    }

    @Override
    public void initListeners() {
        // Both the send action and IME_ACTION_NONE trigger sending, so keyboards that report no
        // specific action still submit the text.
        RxTextView.editorActionEvents(etInput)
                .subscribe((textViewEditorActionEvent) ->
                        onEditorAction(textViewEditorActionEvent));
        // A tap on the root only hides the keyboard; if the root then grows, the layout listener
        // performs the dismiss.
        rootLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideSoftInput(etInput);
            }
        });
    }

    private void onEditorAction(TextViewEditorActionEvent textViewEditorActionEvent) throws Exception {
        if (textViewEditorActionEvent.actionId() == EditorInfo.IME_ACTION_SEND
                || textViewEditorActionEvent.actionId() == EditorInfo.IME_ACTION_NONE) {
            sendInputText();
        }
    }

    /**
     * The dialog is dismissed before the listener is told, and with no listener set the tap only
     * closes the dialog.
     */
    private void onQuickMsgItemClick(List<QuickMsgBean.QuickMsg> msgList, BaseQuickAdapter adapter, View view, int position) {
        dismiss();
        if (textSendListener != null) {
            textSendListener.onQuickMsgSelected(msgList.get(position));
        }
    }

    /**
     * Without a network connection a toast is shown and the text stays in the field; empty text is
     * ignored and the dialog stays open.
     */
    private void sendInputText() {
        if (!NetWatchdog.isNetworkConnected(getContext())) {
            Toast2Utils toast2Utils = new Toast2Utils(getContext(),
                    com.ralbenor.platformsdk.R.layout.toast2_layout, "网络异常，请检查网络");
            toast2Utils.show();
            return;
        }
        String msg = etInput.getText().toString();
        if (!TextUtils.isEmpty(msg)) {
            submitText(msg);
        }
    }

    private void requestInputFocus() {
        if (etInput != null) {
            etInput.requestFocus();
        }
    }

    /**
     * Reads the current field text; etInput is assigned in initViews, so this is meant for use
     * after the views exist.
     */
    public String getInputText() {
        return etInput.getText().toString();
    }

    /**
     * The keyboard helper's callbacks do nothing; closing on keyboard hide is handled by the
     * layout listener in initViews.
     */
    @Override
    public void onSoftKeyboardOpened(int keyboardHeightInPx) {
    }

    @Override
    public void onSoftKeyboardClosed() {
    }

    @Override
    public boolean isCancelableOnTouchOutside() {
        return true;
    }

    @Override
    public int getGravity() {
        return Gravity.BOTTOM;
    }

    @Override
    public int getWindowWidth() {
        return defaultWidth();
    }

    @Override
    public int getWindowHeight() {
        return defaultHeight();
    }

    @Override
    public int getAnimationRes() {
        return 0;
    }

    @Override
    public int getWindowMarginTop() {
        return defaultMarginTop();
    }

    @Override
    public int getWindowMarginBottom() {
        return defaultMarginBottom();
    }


    @Override
    public int getSoftInputMode() {
        return -1;
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The helper is created once from rootLayout and reused on later attaches; the listener is
        // added on every attach and removed on detach, so the helper does not call into a detached
        // dialog.
        if (null == keyboardStateHelper) {
            keyboardStateHelper = new SoftKeyboardStateHelper(rootLayout);
        }
        keyboardStateHelper.addListener(this);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (null != keyboardStateHelper) {
            keyboardStateHelper.removeListener(this);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // The field becomes visible before focus is requested, because a hidden view cannot take
        // focus.
        etInput.setVisibility(View.VISIBLE);
        requestInputFocus();
    }

    /**
     * The field is cleared only when a listener receives the text, but the dialog always closes,
     * so text sent with no listener is kept in the field.
     */
    public void submitText(String msg) {
        if (textSendListener != null) {
            etInput.setText("");
            textSendListener.onTextSend(msg);
        }
        this.dismiss();
    }

    @Override
    public void dismiss() {
        Logger2.log("key", "dismiss");
        // Focus is cleared and the keyboard hidden while the field is still attached, before it is
        // hidden and the window closes; the null check covers a dismiss before initViews.
        if (etInput != null) {
            etInput.clearFocus();
            hideSoftInput(etInput);
            etInput.setVisibility(View.GONE);
        }
        if (requestDisposable != null) {
            requestDisposable.dispose();
        }
        super.dismiss();
    }

    public void setOnTextSendListener(OnTextSendListener onTextSendListener) {
        textSendListener = onTextSendListener;
    }

    @Override
    public void show() {
        super.show();
    }

    /**
     * Receives either the typed text or the chosen quick-message entry; the dialog has already
     * begun dismissing when either method is called.
     */
    public interface OnTextSendListener {
        void onTextSend(String msg);

        void onQuickMsgSelected(QuickMsgBean.QuickMsg msg);
    }

}
