/*
 * Shows a bottom-anchored dialog saying the user's phone number, or their account when no phone is
 * given, is already bound to the account shown below. The dialog displays that account's avatar,
 * nickname and creation text. initRequest first loads these from the fragment arguments, and
 * whether a phone was passed decides both the hint wording and which buttons appear. The buttons
 * either open the mobile verification screen or close the dialog, and some of them also finish the
 * host activity. All request callbacks from the presenter are delegated to RequestLifecycleHelper.
 */
package com.ralbenor.module_login.view;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.hdphone.zljutils.ZljUtils;
import com.ralbenor.module_login.R;
import com.ralbenor.module_login.contract.WxLoginBindContract;
import com.ralbenor.module_login.model.LoginServicesTrackHelper;
import com.ralbenor.module_login.presenter.WxLoginPresenterImpl;
import com.ralbenor.platformsdk.logic.core.framework.app.BaseMvpDialogFragment;
import com.ralbenor.platformsdk.logic.core.http.base.RespInfo;
import com.ralbenor.platformsdk.logic.core.http.base.RequestLifecycleHelper;
import com.ralbenor.platformsdk.logic.core.image.ZljImageLoader;
import com.ralbenor.platformsdk.logic.core.statusbar.StatusBarUtils;
import com.ralbenor.platformsdk.util.BeanUtils;
import com.ralbenor.platformsdk.util.ColorTools;
import com.ralbenor.platformsdk.util.ComExtKt;
import com.ralbenor.platformsdk.util.DisplayUtil;
import com.ralbenor.platformsdk.util.DrawableTools;

@Route(path = "/user/login/bindFailDialog")
/**
 * describe: 微信绑定手机号提示弹窗
 */
public class LoginBindSwitchDialogFragment extends BaseMvpDialogFragment<WxLoginBindContract.IWxLoginBindPresenter>
        implements WxLoginBindContract.IWxLoginBindView {

    private ImageView closeIcon;
    private ImageView picImage;
    private TextView nameText;
    private TextView descText;
    private TextView curBindText;
    private TextView bindNewMobileText;
    private TextView switchPhoneText;
    private TextView noBindText;
    private RelativeLayout containerLayout;
    private RelativeLayout contentLayout;
    private TextView bindHintLeft;
    private TextView bindHintRight;
    private TextView bindHintText;

    /**
     * These stay null when the fragment has no arguments, and an empty phone switches the dialog
     * to its no-phone layout.
     */
    private String nickName;
    private String createAt;
    private String avatarUrl;
    private String phone;

    /**
     * Finishes the host only when it is an AppCompatActivity; otherwise only the dialog goes away.
     */
    private void dismissAndFinish() {
        this.dismiss();
        if (context instanceof AppCompatActivity) {
            ((AppCompatActivity) context).finish();
        }
    }

    @Override
    public void initView5(View rootView) {
        containerLayout = findView(R.id.rl_container);
        contentLayout = findView(R.id.rl_content);
        bindHintText = findView(R.id.tv_bind_hint);
        closeIcon = findView(R.id.iv_close);
        picImage = findView(R.id.iv_pic);
        nameText = findView(R.id.tv_name);
        descText = findView(R.id.tv_desc);
        curBindText = findView(R.id.tv_cur_bind);
        bindNewMobileText = findView(R.id.tv_bind_new_mobile);
        switchPhoneText = findView(R.id.tv_switch_phone);
        bindHintLeft = findView(R.id.tv_bind_hint_left);
        bindHintRight = findView(R.id.tv_bind_hint_right);
        noBindText = findView(R.id.tv_no_bind);

        applyBackgrounds();
    }

    /**
     * Every background uses an 8 corner radius, and only the no-bind button gets a 0.5 grey
     * stroke.
     */
    private void applyBackgrounds() {
        containerLayout.setBackground(DrawableTools.createSolidCornerDrawable(context, ColorTools.parseColor(
                "#ffffff"), 8.0F));
        contentLayout.setBackground(DrawableTools.createSolidCornerDrawable(context, ColorTools.parseColor(
                "#F9F9F9"), 8.0F));

        curBindText.setBackground(DrawableTools.createSolidCornerDrawable(context, ColorTools.parseColor("#1aFF1A1A"), 8.0F));
        bindNewMobileText.setBackground(DrawableTools.createSolidCornerDrawable(context, ColorTools.parseColor(
                "#FF1A1A"), 8.0F));

        noBindText.setBackground(DrawableTools.createSolidStrokedCornerDrawable(context, ColorTools.parseColor("#FFFFFF"), 8.0F, ColorTools.parseColor("#DBDBDB"), 0.5f));
    }

    @Override
    public void initData9() {
        presenter = new WxLoginPresenterImpl(context);
    }


    @Override
    public int getAnimationRes() {
        return R.style.AnimBomToTop;
    }

    @Override
    public int getLayoutId() {
        return R.layout.login_fragment_bind_switch_dialog;
    }

    @Override
    public void onResume() {
        super.onResume();

        LoginServicesTrackHelper.trackPageEnter("绑定手机号");
    }

    @Override
    public void onStart() {
        super.onStart();
        // Sizing needs both the dialog window and a context, and the context is cast to Activity
        // for the navigation bar height, so the host must be an Activity. The sheet fills the
        // screen width and the height left after the status and navigation bars, pinned to the
        // bottom. For example, a 2340 screen with an 80 status bar and a 130 navigation bar gives
        // 2130.
        if (null != getDialog() && null != getDialog().getWindow() && context != null) {
            getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(0));
            WindowManager.LayoutParams layoutParams = getDialog().getWindow().getAttributes();
            layoutParams.width = ZljUtils.getInstance().getScreenWidth();
            layoutParams.height = ZljUtils.getInstance().getScreenHeight() - StatusBarUtils.getStatusBarHeight(context) - DisplayUtil.getNavigationBarHeight((Activity) context);
            layoutParams.gravity = Gravity.BOTTOM;
            getDialog().getWindow().setAttributes(layoutParams);
        }
    }



    /**
     * Every request callback goes through RequestLifecycleHelper, and this class adds no
     * per-request handling of its own.
     */
    @Override
    public void onMergedSuccess(RespInfo data, int requestId) {
        RequestLifecycleHelper.onResponse(this, data, requestId);
    }

    @Override
    public void onRequestEnd(int requestId) {
        RequestLifecycleHelper.hideLoading(this, requestId);
    }

    @Override
    public void onResponseError(RespInfo error, int requestId) {
        RequestLifecycleHelper.onError(this, error, requestId);
    }

    @Override
    public void onResponseSuccess(RespInfo data, int requestId) {
        RequestLifecycleHelper.onSuccess(this, data, requestId);
    }

    @Override
    public void onCancelled(int requestId) {
        RequestLifecycleHelper.onCancel(this, requestId);
    }

    @Override
    public void onRequestStart(int requestId) {
        RequestLifecycleHelper.onFinish(this, requestId);
    }

    @Override
    public void initRequest() {
        // Arguments must be read first, because fillBindHint and the visibility switch below
        // depend on phone and nickName.
        readArguments();
        fillBindHint();
        ZljImageLoader.createImageFrom(context).fromUrl(avatarUrl).into(picImage).start();

        nameText.setText(nickName);
        descText.setText(createAt);

        // With no phone, only the no-bind button shows; with a phone, the bind-new and switch
        // buttons replace it.
        if (BeanUtils.isEmpty(phone)) {
            noBindText.setVisibility(View.VISIBLE);
            bindNewMobileText.setVisibility(View.GONE);
            switchPhoneText.setVisibility(View.GONE);
        } else {
            noBindText.setVisibility(View.GONE);
            bindNewMobileText.setVisibility(View.VISIBLE);
            switchPhoneText.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void initView6() {
        // Closing only dismisses the dialog and leaves the host open, unlike the no-bind and
        // switch buttons.
        subscribeClick(closeIcon, o -> {
            LoginBindSwitchDialogFragment.this.dismiss();
        });

        subscribeClick(noBindText, o -> {
            LoginServicesTrackHelper.trackOperationClick("绑定手机号", noBindText.getText().toString());

            dismissAndFinish();
        });


        subscribeClick(bindNewMobileText, o -> {
            if (null == context) {
                return;
            }
            Intent intent = new Intent(context, ThirdLoginMobileVerifyActivity.class);
            intent.putExtra("extra_user_id", getUserId());
            intent.putExtra("extra_token", getUserToken());
            // CLEAR_TOP with SINGLE_TOP brings an existing verify screen back to the top instead
            // of stacking a second one. The intent is started only if some activity resolves it.
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
                    | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            //开启界面
            if (null != getActivity()
                    && null != intent.resolveActivity(getActivity().getPackageManager())) {
                startActivity(intent);
            }
            LoginServicesTrackHelper.trackOperationClick("绑定手机号", bindNewMobileText.getText().toString());

            // When the host is already the verify screen, finishing it would close the screen just
            // brought forward, so only the dialog is dismissed.
            if (context instanceof ThirdLoginMobileVerifyActivity) {
                LoginBindSwitchDialogFragment.this.dismiss();
            } else {
                dismissAndFinish();
            }
        });

        subscribeClick(switchPhoneText, o -> {
            LoginServicesTrackHelper.trackOperationClick("绑定手机号", switchPhoneText.getText().toString());

            dismissAndFinish();
        });
    }

    private void readArguments() {
        if (null != getArguments()) {
            nickName = getArguments().getString("extra_nickName");
            createAt = getArguments().getString("extra_createAt");
            avatarUrl = getArguments().getString("extra_avatar");
            phone = getArguments().getString("extra_phone");
        }
    }

    // 限制中间文本宽度，使左右两侧提示文字完整显示
    private void adjustHintWidth() {
        // The available width is the screen minus 82dp. The left and right texts are measured with
        // their own paints, and the middle gets what remains. For example, at 1080px and density
        // 3: 1080 − 246 = 834, and with a left width of 200 and a right width of 320 the middle is
        // capped at 314.
        int total = ZljUtils.getInstance().getScreenWidth() - ZljUtils.getDensity().dp2px(82.0F);

        String text1 = "你的手机号";
        String text2 = "已被下方账号绑定";

        // Without a phone the left text changes, and its measured width changes with it.
        if (BeanUtils.isEmpty(phone)) {
            text1 = "你的微信账号";
        }
        bindHintLeft.setText(text1);
        Rect bounds = new Rect();
        bindHintLeft.getPaint().getTextBounds(text1, 0, text1.length(), bounds);
        int w1 = bounds.right + bounds.left;

        bounds = new Rect();
        bindHintRight.getPaint().getTextBounds(text2, 0, text2.length(), bounds);
        int w2 = bounds.right + bounds.left;

        bindHintText.setMaxWidth(total - w1 - w2);
    }

    private void fillBindHint() {
        adjustHintWidth();
        // The middle shows the phone, or the nickname when no phone was given, in a custom font
        // loaded from the named font file.
        bindHintText.setText(BeanUtils.isEmpty(phone) ? nickName : phone);

        ComExtKt.setTypeface(bindHintText,"DINMittelschrift.otf", true);
    }

}
