/*
 * Lets the user edit a nickname and returns it to the caller as an activity result. The field is
 * filled from getNickName2() and then overwritten by the "extra_nickname" intent extra, while a
 * counter shows the trimmed length against 10 as the text changes. The title bar's right action
 * checks the input and returns it under "nickname" with RESULT_OK. The left action closes without
 * setting a result.
 */
package com.ralbenor.hdphone.mvp.view.personal;

import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.ralbenor.hdphone.R;
import com.ralbenor.hdphone.mvp.contract.personal.PersonalContract;
import com.ralbenor.hdphone.mvp.presenter.personal.PersonalPresenterImpl;
import com.ralbenor.platformsdk.logic.core.framework.app.BaseMvpActivity;
import com.ralbenor.platformsdk.logic.core.http.base.RespInfo;
import com.ralbenor.platformsdk.logic.core.statusbar.StatusBarUtils;
import com.ralbenor.platformsdk.ui.base.view.TitleBar;
import com.ralsavex.autotrack.sdk.AutoTrackClick;

import java.util.Locale;

public class NickNameActivity extends BaseMvpActivity<PersonalPresenterImpl> implements PersonalContract
        .PersonalView, TitleBar.OnTitleClickListener, TextWatcher, View.OnClickListener {

    private TitleBar titleBar;
    private EditText nickNameEdit;
    private TextView numberText;

    @Override
    public int getLayoutId() {
        return R.layout.activity_nick_name;
    }

    @Override
    public void initView2() {
        StatusBarUtils.initStatusBar(this);
    }

    @Override
    public void initData2() {
        titleBar = (TitleBar) findViewById(R.id.tb_title);
        // This activity handles the title bar clicks itself in onTitleItemClick.
        titleBar.setOnTitleClickListener(this);
        nickNameEdit = (EditText) findViewById(R.id.et_nick_name);
        // The watcher is added before setText, so the prefilled text already updates the counter
        // through afterTextChanged.
        nickNameEdit.addTextChangedListener(this);
        numberText = (TextView) findViewById(R.id.tv_num);
        // If getNickName2() returns null, the length check below throws.
        String nickName = getNickName2();
        nickNameEdit.setText(getNickName2());
        // The cursor is moved to the end only for names of 2 to 6 characters, so a 4-character
        // name puts it at 4, while an 8-character name keeps the default position.
        if (nickName.length() >= 2 && nickName.length() <= 6) {
            nickNameEdit.setSelection(getNickName2().length());
        }
    }

    @Override
    public void initListener() {
        presenter = new PersonalPresenterImpl(this);
    }

    @Override
    public void initRequest() {
        String nickNameStr = getIntent().getStringExtra("extra_nickname");
        // Overrides the text set in initData2(), which must already have found nickNameEdit.
        nickNameEdit.setText(nickNameStr);
    }

    @Override
    public void onTitleItemClick(TitleBar.ClickType clickType) {
        switch (clickType) {
            case RIGHT_TEXT:
                // Checks run in order on the trimmed text: empty, shorter than 2, then unchanged;
                // " a " trims to "a" and fails the length check.
                if (TextUtils.isEmpty(nickNameEdit.getText().toString().trim())) {
                    showToastById(R.string.please_input_nickname);
                    return;
                }
                if (nickNameEdit.getText().toString().trim().length() < 2) {
                    showToastById(R.string.nickname_atleast_two_char);
                    return;
                }
                if (TextUtils.equals(nickNameEdit.getText().toString().trim(), getNickName2())) {
                    showToast("与当前昵称一样，换一个试试");
                    return;
                }
                // The returned value is the trimmed text, read by the caller under the key
                // "nickname".
                Intent intent = new Intent();
                intent.putExtra("nickname", nickNameEdit
                        .getText().toString().trim());
                this.setResult(RESULT_OK, intent);
                finish();
                break;
            // No setResult here, so the caller receives RESULT_CANCELED with no data.
            case LEFT_TEXT:
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    public void onRequestStart(int requestCode) {
    }

    @Override
    public void onRequestEnd(int requestCode) {
    }

    @Override
    public void onCancelled(int requestCode) {
        // The value returned by isRequestInProgress is not used.
        isRequestInProgress(requestCode);
    }

    @Override
    public void onResponseError(RespInfo respInfo, int requestCode) {
    }

    @Override
    public void onMergedSuccess(RespInfo respInfo, int requestCode) {
    }

    @Override
    public void onResponseSuccess(RespInfo respInfo, int requestCode) {
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int
            after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        if (s == null) {
            return;
        }
        String str = s.toString();
        // Counts trimmed characters, so "  abc " shows "3/10"; nothing here caps the input at 10.
        numberText.setText(String.format(Locale.CHINA, "%d/10", str.trim().length()));
    }


    @Override
    public void onClick(View view) {
        // Only reports the clicked view to AutoTrackClick.
        AutoTrackClick.INSTANCE.autoTrackOnClick(view);
    }
}
