/*
 * Shows a bottom-anchored comment input that raises the soft keyboard on start and hands the typed
 * text to an OnTextSendListener. The send view and editor actions both go through submitComment
 * and deliverComment, which ignore empty input and dismiss afterwards. The dialog also closes
 * itself when the input layout's bottom grows after its first layout pass. The skipFirstLayout
 * flag tracks that first pass, and show() and dismiss() reset it so each showing starts over.
 */
package com.ralbenor.module_content.mvp.view.contentDetail.shortVideo.widget;

import android.graphics.Color;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralbenor.module_content.R;
import com.ralbenor.platformsdk.ui.base.dialog.BaseDialog;
import com.ralbenor.platformsdk.util.Logger2;
import com.jakewharton.rxbinding2.widget.RxTextView;
import com.jakewharton.rxbinding2.widget.TextViewEditorActionEvent;

public class VideoCommentInputDialog extends BaseDialog<String> {
    private EditText commentInput;
    private RelativeLayout inputItemLayout;
    private TextView sendView;

    private OnTextSendListener textSendListener;

    /**
     * Despite its name, true means the first layout change since show() has already been seen;
     * only changes after that one can dismiss the dialog.
     */
    private boolean skipFirstLayout;

    @Override
    public void initViews() {
        commentInput = findViewById(R.id.et_comment_input);
        inputItemLayout = findViewById(R.id.rl_input_item);
        sendView = findViewById(R.id.tvSend);
    }

    @Override
    public void bindListeners() {
        sendView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submitComment();
            }
        });

        RxTextView.editorActionEvents(commentInput).subscribe(textViewEditorActionEvent -> {
            onEditorAction(textViewEditorActionEvent);
        });

        inputItemLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap here only hides the keyboard. With SOFT_INPUT_ADJUST_RESIZE set in
                // showKeyboard, the resulting growth of the layout's bottom is what lets the
                // layout listener below dismiss the dialog.
                hideKeyboard(commentInput);
            }
        });

        inputItemLayout.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                // The first layout after show() is the initial measurement, so it only arms the
                // flag. Later, bottom 1200 against oldBottom 700 dismisses the dialog, while 700
                // against 1200 is ignored.
                if (!skipFirstLayout) {
                    skipFirstLayout = true;
                    return;
                }
                Logger2.log(tag, "onLayoutChange bottom " + bottom + " oldBottom " + oldBottom);
                if (skipFirstLayout) {
                    if (bottom > oldBottom) {
                        dismiss();
                        skipFirstLayout = false;
                    }
                }
            }
        });

        commentInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The send view's color depends only on whether any character is present, matching
                // submitComment, which sends any non-empty text.
                sendView.setTextColor(Color.parseColor(s.length() > 0 ? "#01A0FF" : "#999999"));
            }
        });
    }

    private void onEditorAction(TextViewEditorActionEvent event) throws Exception {
        // Both IME_ACTION_NONE and IME_ACTION_SEND submit; any other action id is ignored.
        if (event.actionId() == EditorInfo.IME_ACTION_NONE ||
                event.actionId() == EditorInfo.IME_ACTION_SEND) {
            submitComment();
        }
    }

    /**
     * 提交评论
     */
    private void submitComment() {

        final String msg = commentInput.getText().toString();
        // Only a zero-length string is rejected, and the dialog then stays open; whitespace such
        // as "  " has length 2 and is sent as is.
        if (!TextUtils.isEmpty(msg)) {
            deliverComment(msg);
        }
    }

    /**
     * 回调
     */
    private void deliverComment(String msg) {
        // The input is cleared only when a listener took the text, so without one the text remains
        // for the next showing; the dialog is dismissed either way.
        if (textSendListener != null) {
            textSendListener.onTextSend(msg);
            commentInput.setText("");
        }
        dismiss();
    }

    @Override
    public void onStart() {
        super.onStart();
        commentInput.setVisibility(View.VISIBLE);
        showKeyboard();
    }

    private void showKeyboard() {
        if (null != getWindow()) {
            // ALWAYS_VISIBLE raises the keyboard without a tap, and ADJUST_RESIZE makes the window
            // shrink and grow with it, producing the layout changes the listener in bindListeners
            // relies on.
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
            if (null != commentInput) {
                commentInput.requestFocus();
            }
        }
    }

    public void setOnTextSendListener(OnTextSendListener textSendListener) {
        this.textSendListener = textSendListener;
    }

    @Override
    public int getLayoutId() {
        return R.layout.content_dialog_input;
    }

    @Override
    public boolean isCancelable() {
        return true;
    }

    @Override
    public int getWidth() {
        return computeWidth();
    }

    @Override
    public int getHeight() {
        return WindowManager.LayoutParams.MATCH_PARENT;
    }

    @Override
    public int getMaxHeight() {
        return computeMaxHeight();
    }

    @Override
    public int getMinWidth() {
        return computeMinWidth();
    }

    @Override
    public int getMinHeight() {
        return computeMinHeight();
    }

    @Override
    public int getAnimStyle() {
        return R.style.AnimBomToTop;
    }

    @Override
    public int getGravity() {
        return Gravity.BOTTOM;
    }

    @Override
    public void show() {
        super.show();
        // Reset after super.show() so the next layout change counts as the first one for this
        // showing.
        skipFirstLayout = false;
    }

    @Override
    public void dismiss() {
        Logger2.log(tag, "dismiss");
        // Focus is cleared and the keyboard hidden before the window goes away.
        if (commentInput != null) {
            commentInput.clearFocus();
            hideKeyboard(commentInput);
        }

        skipFirstLayout = false;
        super.dismiss();
    }

    public interface OnTextSendListener {
        /**
         * 提交评论
         *
         * @param msg 评论文字内容
         */
        void onTextSend(String msg);
    }

    protected VideoCommentInputDialog() {
        super(null, null);
    }
}
