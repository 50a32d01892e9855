/*
 * Dialog fragment for entering the user's nickname. parseArguments puts the bundle's recommended
 * name into the view model. initView5 finds the views, makes this dialog the view model's
 * listener, sets up the keyboard listener, styles the backgrounds, watches the input and prefills
 * it. initView6 wires the buttons. Confirm passes the trimmed name, cut to 10 code points, to the
 * view model's check. commitNickName sends the name to the presenter under request code 458784;
 * that same code filters the responses, and on success the name is saved locally and posted as an
 * RxBus event. Event 8198 closes the dialog.
 */
package com.ralbenor.module_content.mvp.dialog;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.blankj.utilcode.util.SPUtils;
import com.ralbenor.module_content.entity.UserInTitleViewModel;
import com.ralbenor.module_content.mvp.contract.AttentionContract;
import com.ralbenor.module_content.mvp.entity.SaveUserInfoConBean;
import com.ralbenor.module_content.mvp.presenter.AttentionPresenterImpl;
import com.ralbenor.platformsdk.R;
import com.ralbenor.platformsdk.components.module_login.UserInfoHelper;
import com.ralbenor.platformsdk.logic.core.framework.app.BaseMvpDialogFragment;
import com.ralbenor.platformsdk.logic.core.http.base.RespInfo;
import com.ralbenor.platformsdk.logic.core.rxbus.RxBusEvent;
import com.ralbenor.platformsdk.util.ColorTools;
import com.ralbenor.platformsdk.util.Dimen2Utils;
import com.ralbenor.platformsdk.util.DrawableTools;
import com.ralbenor.platformsdk.util.Logger2;
import com.ralbenor.platformsdk.util.LoginManager;
import com.ralbenor.platformsdk.util.ParamsMap;
import com.ralbenor.platformsdk.util.SoftKeyBoardListener;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.HashMap;

//个人信息填写昵称弹窗
@NBSInstrumented
public class UserInTitleDialog extends BaseMvpDialogFragment<AttentionPresenterImpl>
        implements AttentionContract.IAttentionView, View.OnClickListener, UserInTitleViewModel.OnViewChangeListener {

    private LinearLayout backgroundLayout;
    private EditText titleEdit;
    private ImageView gradualImage;
    private TextView numText;
    private Button cancelButton;
    private Button confirmButton;

    /**
     * Created with the fragment; it holds the nickname state and the counter text.
     */
    private UserInTitleViewModel viewModel = new UserInTitleViewModel();

    @Override
    public void initRequest() {

    }

    @Override
    public boolean shouldSubscribeEvents() {
        return true;
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_user_intitle;
    }

    @Override
    public void initView6() {
        cancelButton.setOnClickListener(this);
        confirmButton.setOnClickListener(this);
    }


    @Override
    public void initView5(View rootView) {
        backgroundLayout = (LinearLayout) findView(R.id.ll_bg);
        titleEdit = (EditText) findView(R.id.et_intitle);
        gradualImage = (ImageView) findView(R.id.iv_bg_gradual);
        numText = (TextView) findView(R.id.tv_num);
        cancelButton = (Button) findView(R.id.btn_cancel);
        confirmButton = (Button) findView(R.id.btn_confirm);

        viewModel.setOnViewChangeListener(this);
        setupKeyboardListener();
        // Start and end colours are equal, so the gradient drawable is a flat white fill; the last
        // argument is 8 dp converted to pixels.
        backgroundLayout.setBackground(DrawableTools.createHorizontalGradientDrawable(ColorTools.parseColor("#FFFFFF"),
                ColorTools.parseColor("#FFFFFF"),
                Dimen2Utils.dpToPx(context, 8)));
        // The only background here with two different colours, fading from light blue to white.
        gradualImage.setBackground(DrawableTools.createHorizontalGradientDrawable(ColorTools.parseColor("#D8F4FF"),
                ColorTools.parseColor("#FFFFFF"),
                Dimen2Utils.dpToPx(context, 8)));
        titleEdit.setBackground(DrawableTools.createHorizontalGradientDrawable(ColorTools.parseColor("#F7F7F7"),
                ColorTools.parseColor("#F7F7F7"),
                Dimen2Utils.dpToPx(context, 6)));
        numText.setText(viewModel.getNumText());
        titleEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The size is counted after trimming, so input made only of whitespace gives 0 and
                // disables confirm. length() counts UTF-16 units, so one emoji adds 2.
                String nickName = s.toString().trim();
                int size = nickName.trim().length();
                viewModel.setEtNameSize(size);
                Logger2.debug("Dragon", "字数 = " + size);
                updateConfirmState(size>0);
            }
        });

        // setDefaultNickName reads the name's length, so the recommended name must not be null by
        // this point.
        setDefaultNickName(viewModel.recommend_nickname);
        setNumText();
    }

    //更新确定按钮点击状态
    private void updateConfirmState(boolean value){
        confirmButton.setEnabled(value);
        String color = value ? "#000000" : "#B2B2B2";
        confirmButton.setTextColor(ColorTools.parseColor(color));
    }


    @Override
    public void parseArguments(@NonNull Bundle savedInstanceState) {
        super.parseArguments(savedInstanceState);
        // Reads the string stored under "recommend_nickname" into the view model; the prefill at
        // the end of initView5 reads the name back from the view model.
        viewModel.setNickName(savedInstanceState.getString("recommend_nickname"));
    }


    // Input text cut to at most 10 characters
    private String getNickName() {
        // Trimming first means leading or trailing spaces do not use up the 10-character limit.
        String nickName = titleEdit.getText().toString().trim();
        // For example, a 12-character input keeps only its first 10 characters, counted in code
        // points so that an emoji is not cut in half.
        if (nickName.codePointCount(0, nickName.length()) > 10) {
            nickName = nickName.substring(0, nickName.offsetByCodePoints(0, 10));
        }
        return nickName;
    }

    private void setupKeyboardListener() {
        new SoftKeyBoardListener(getActivity());
        // The counter is hidden while the soft keyboard is shown and shown again when it hides;
        // INVISIBLE keeps its space in the layout.
        SoftKeyBoardListener.setListener(getActivity(), new SoftKeyBoardListener.OnSoftKeyBoardChangeListener() {
            @Override
            public void keyBoardShow(int height) {
                setNumVisible(false);
            }

            @Override
            public void keyBoardHide(int height) {
                setNumVisible(true);
            }

            void setNumVisible(boolean value){
                numText.setVisibility(value ? View.VISIBLE : View.INVISIBLE);
            }
        });
    }

    private void submitNickName() {
        String nickName = getNickName();
        // Passes the cut input and the user's stored nickname to the view model, which decides
        // whether to go on.
        viewModel.checkNickName(nickName, getUserNickName());
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        // Cancel closes the dialog and confirm submits; any other id only gets tracked.
        if(v.getId() == R.id.btn_cancel){
            dismiss();
        }else if(v.getId() == R.id.btn_confirm){
            submitNickName();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
        NBSActionInstrumentation.onClickEventExit();
    }

    @Override
    public void onResponseError(RespInfo respInfo, int requestCode) {
        // Only failures of the nickname save get a toast; other request codes are ignored.
        if (requestCode == 458784) {
            showResponseToast(respInfo, "");
        }
    }

    @Override
    public void onResponseSuccess(RespInfo respInfo, int requestCode) {
        if (requestCode == 458784) {
            // A null parse result shows a failure toast and nothing is saved.
            SaveUserInfoConBean bean = parseResponseData(respInfo);
            if (bean == null) {
                showToast("个人信息保存失败");
            } else {
                {
                    // The name is read again from the input field when the response arrives, so
                    // the saved value is the field's current cut text, not necessarily the text
                    // that was sent.
                    String nickName = getNickName();
                    //保存到本地
                    UserInfoHelper.updateUserInfo(getUserId(), nickName, getUserLabel(), UserInfoHelper.getAvatar(), UserInfoHelper.getMobilePhone());

                    // Posts the new name tagged with the same request code so that event
                    // subscribers can refresh.
                    RxBusEvent rxBusEvent = newRxBusEvent(nickName, 458784);
                    postEvent(rxBusEvent);
                }
            }
        }
    }


    @Override
    public void onMergedSuccess(RespInfo respInfo, int requestCode) {
        if (requestCode == 458784) {
            showHttpErrorToast(respInfo);
        }
    }


    @Override
    public void onStart() {
        // Without a dialog there is no window to style, so only the base start runs.
        if (getDialog() == null) {
            super.onStart();
            return;
        }
        Window window = getDialog().getWindow();
        if (window != null) {
            // A transparent window background lets the layout's own drawables show.
            window.setBackgroundDrawable(new ColorDrawable(0x00000000));
            // Full screen width and half the screen height; for example, a 1080 x 2400 screen
            // gives a 1080 x 1200 window.
            window.setLayout(getScreenWidth(), (int) (getScreenHeight() * 0.5));
            window.setGravity(Gravity.CENTER);
            setStyle(DialogFragment.STYLE_NORMAL, R.style.AnimBomToTop);
            WindowManager.LayoutParams wlp = window.getAttributes();
            if (wlp != null){
                // The animation is also written straight into the window attributes.
                wlp.windowAnimations = R.style.AnimBomToTop;
            }
        }
        super.onStart();
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        String userId = getUserId();
        // Marks the dialog as shown for this user before showing it; for example, user id "42"
        // writes "isShow" under the key "42_user_in_title".
        SPUtils.getInstance().put(userId + "_user_in_title", "isShow");
        super.show(manager, tag);
    }

    @Override
    public void onReceivedEvent(RxBusEvent event) {
        super.onReceivedEvent(event);

        // Only code 8198 closes the dialog; every event still goes to the base handler first.
        switch (event.code){
            case 8198:
                this.dismiss();
                break;
        }
    }

    @Override
    public void onRequestEnd(int result) {

    }

    @Override
    public void onRequestStart(int dialogId) {

    }

    @Override
    public void onCancelled(int dialogId) {

    }

    @Override
    public void initData9() {
        // commitNickName sends nothing while presenter is null, so this must have run first.
        presenter = new AttentionPresenterImpl(context);
    }

    @Override
    public void showToast(String msg) {
        super.showToast(msg);
    }

    @Override
    public void setNumText() {
        numText.setText(viewModel.getNumText());
        Logger2.debug("Dragon", "输出文字 "+ viewModel.getNumText());
    }

    @Override
    public void setDefaultNickName(String nickName) {
        titleEdit.setText(nickName);
        // Moves the cursor to the end of the prefilled text; the counter size and confirm state
        // use the untrimmed length.
        titleEdit.setSelection(nickName.length());
        viewModel.setEtNameSize(nickName.length());
        updateConfirmState(nickName.length()>0);
    }

    @Override
    public void commitNickName(String nickName) {
        if (presenter != null) {
            // With no token a login dialog opens instead and nothing is sent.
            if (super.getUserToken() == null) {
                LoginManager.getInstance().loginDialog(context);
                return;
            }
            HashMap<String, String> map = new ParamsMap();
            map.put("token", getUserToken());
            // The token is always sent; nick_name is left out when the name is null.
            if (nickName != null) {
                map.put("nick_name", nickName);
            }
            presenter.saveUserNickName(map, 458784);
        }

    }

    public interface OnCallBack{

    }
}
