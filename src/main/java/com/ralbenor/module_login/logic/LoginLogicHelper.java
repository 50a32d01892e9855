/*
 * Builds the login page's agreement lines as clickable, colored spans, keeps each agreement
 * checkbox's state in its TextView's String tag, and handles a few login steps: routing to the
 * change-password page, showing the bind-failure dialog, filling a hint line and showing toasts.
 * Instances come from getInstance and hold one weak contextRef, which each of the three setup
 * methods overwrites and every link click reads at click time, so clicks use the context from the
 * latest setup call. The setup methods write tag "0", toggleCheck flips it between "0" and "1",
 * and isChecked and areBothChecked read it. Most methods first ask PatchProxy and, when it reports
 * the call as supported, return its result instead of running the body.
 */
package com.ralbenor.module_login.logic;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.Lifecycle;

import com.ralbenor.module_login.R;
import com.ralbenor.module_login.entity.LoginInfoBean;
import com.ralbenor.module_login.entity.LoginMarketingMsgBean;
import com.ralbenor.platformsdk.components.module_login.LoginBindHelper;
import com.ralbenor.platformsdk.logic.core.http.base.NewBaseResponse;
import com.ralbenor.platformsdk.logic.core.http.base.RespInfo;
import com.ralbenor.platformsdk.logic.core.route.ZLJRouter;
import com.ralbenor.platformsdk.ui.base.view.span.NoLeakClickableSpan;
import com.ralbenor.platformsdk.util.Toast2Utils;
import com.ralbenor.platformsdk.util.UrlJumpUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;

import java.lang.ref.WeakReference;

/**
 * <p>
 * 登录模块共享逻辑辅助类，统一页面交互与文案逻辑。
 * <p>
 * 本类包含登录页常用的工具能力：
 * - 协议文案与点击跳转处理
 * - 勾选按钮状态管理（隐私协议）
 * - 登录成功后的改密路由处理
 * - Toast 的提供
 * </p>
 */
public class LoginLogicHelper {
    /** 热修复补丁入口 */
    public static ChangeQuickRedirect changeQuickRedirect;

    /** 使用弱引用保存 Context，避免内存泄漏 */
    private WeakReference<Context> contextRef;

    /**
     * 创建新实例（简单工厂）
     */
    public static LoginLogicHelper getInstance() {
        // Unless the patch proxy supplies an instance, every call returns a new helper with its
        // own contextRef; the private constructor leaves this method as the way to create one.
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 27968, new Class[0], LoginLogicHelper.class);
        if (result.isSupported) {
            return (LoginLogicHelper) result.result;
        }
        return new LoginLogicHelper();
    }

    /** 私有构造，保持工厂创建 */
    private LoginLogicHelper() {
    }

    /**
     * 配置标准协议协议文案与可点击区域
     * @param context 页面上下文
     * @param tvProtocol 协议展示 TextView
     * @param lifecycle 生命周期，用于链接点击时的生命周期感知
     */
    public void setupAgreementText(Context context, TextView tvProtocol, Lifecycle lifecycle) {
        // A supported patch result skips the whole body; the same guard opens each patched method
        // and span callback below.
        if (PatchProxy.proxy(new Object[]{context, tvProtocol, lifecycle}, this, changeQuickRedirect, false, 27969, new Class[]{Context.class, TextView.class, Lifecycle.class}, Void.TYPE).isSupported) return;
        // Overwrites the shared reference, so spans from earlier setup calls on this instance also
        // open pages with this context; because it is held weakly, a collected context makes later
        // clicks do nothing.
        contextRef = new WeakReference<>(context);
        String agreementText = "我已认真阅读并同意《示例购用户服务协议》、《示例购隐私政策》";
        SpannableStringBuilder spannableString = new SpannableStringBuilder(agreementText);
        // link1
        ClickableSpan userServiceSpan = NoLeakClickableSpan.wrap(lifecycle, new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                // Every return path below calls onClickEventExit, so each enter is matched by
                // exactly one exit.
                NBSActionInstrumentation.onClickEventEnter(widget);
                if (PatchProxy.proxy(new Object[]{widget}, this, changeQuickRedirect, false, 27978, new Class[]{View.class}, Void.TYPE).isSupported) {
                    NBSActionInstrumentation.onClickEventExit();
                    return;
                }
                // The context is read when the link is tapped, not when the span is built, so a
                // context collected since setup ends the click without opening a page.
                Context ctx = contextRef.get();
                if (ctx == null) {
                    NBSActionInstrumentation.onClickEventExit();
                    return;
                }
                String url = "https://m.shop.example/mall_h5/protocol/qualification-content?needNewWebview=1&name=%E7%A4%BA%E4%BE%8B%E8%B4%AD%E7%94%A8%E6%88%B7%E6%9C%8D%E5%8A%A1%E5%8D%8F%E8%AE%AE&type=current";
                // Opens the user service agreement as a web page titled with the link text minus
                // its book-title marks.
                UrlJumpUtils.openWebPage(ctx, url, "示例购用户服务协议");
                NBSActionInstrumentation.onClickEventExit();
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                if (PatchProxy.proxy(new Object[]{ds}, this, changeQuickRedirect, false, 27979, new Class[]{TextPaint.class}, Void.TYPE).isSupported) return;
                // super applies the paint's link color and underline; turning the underline off
                // afterwards leaves the link marked by color alone.
                super.updateDrawState(ds);
                ds.setUnderlineText(false);
            }
        });
        String linkText1 = "《示例购用户服务协议》";
        int linkColor1 = Color.parseColor("#1890FF");
        // The link text must appear verbatim in agreementText: the nine-character prefix puts
        // start1 at 9 and the 11-character link gives end1 20; if an edit made indexOf return -1,
        // setSpan would throw IndexOutOfBoundsException.
        int start1 = agreementText.indexOf(linkText1);
        int end1 = start1 + linkText1.length();
        spannableString.setSpan(userServiceSpan, start1, end1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // NORMAL style keeps the links at regular weight; unlike the other two spans this one is
        // inclusive at its start, so text inserted at start1 would also take it.
        spannableString.setSpan(new StyleSpan(Typeface.NORMAL), start1, end1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        // Colors the link #1890FF, the color used for every link in this class.
        spannableString.setSpan(new ForegroundColorSpan(linkColor1), start1, end1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Same click and drawing behavior as the first link, but opening the privacy policy page
        // and its guards using their own patch ids.
        ClickableSpan privacySpan = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                NBSActionInstrumentation.onClickEventEnter(widget);
                if (PatchProxy.proxy(new Object[]{widget}, this, changeQuickRedirect, false, 27980, new Class[]{View.class}, Void.TYPE).isSupported) {
                    NBSActionInstrumentation.onClickEventExit();
                    return;
                }
                // As with the first link, a collected context ends the click with no page opened.
                Context ctx = contextRef.get();
                if (ctx == null) {
                    NBSActionInstrumentation.onClickEventExit();
                    return;
                }
                String url = "https://m.shop.example/mall_h5/protocol/qualification-content?needNewWebview=1&type=current&name=%E7%A4%BA%E4%BE%8B%E8%B4%AD%E9%9A%90%E7%A7%81%E6%94%BF%E7%AD%96";
                UrlJumpUtils.openWebPage(ctx, url, "示例购隐私政策");
                NBSActionInstrumentation.onClickEventExit();
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                if (PatchProxy.proxy(new Object[]{ds}, this, changeQuickRedirect, false, 27981, new Class[]{TextPaint.class}, Void.TYPE).isSupported) return;
                super.updateDrawState(ds);
                ds.setUnderlineText(false);
            }
        };
        String linkText2 = "《示例购隐私政策》";
        int linkColor2 = Color.parseColor("#1890FF");
        // In the 30-character text the enumeration comma sits at index 20, so the privacy link
        // gives start2 21 and end2 30, the end of the string.
        int start2 = agreementText.indexOf(linkText2);
        int end2 = start2 + linkText2.length();
        spannableString.setSpan(privacySpan, start2, end2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new StyleSpan(Typeface.NORMAL), start2, end2, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new ForegroundColorSpan(linkColor2), start2, end2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // LinkMovementMethod routes taps on the TextView to its ClickableSpans; without it the
        // links would be colored but not respond. The white highlight sets the background color
        // shown under a pressed link.
        tvProtocol.setMovementMethod(LinkMovementMethod.getInstance());
        tvProtocol.setHighlightColor(Color.WHITE);
        tvProtocol.setText(spannableString);
        // Starts the box unchecked; since isChecked and toggleCheck use this "0"/"1" tag as the
        // checkbox state, calling setup again resets a checked box.
        tvProtocol.setTag("0");
    }

    /**
     * 配置协议文案（文案与点击行为同 setupAgreementText）
     */
    public void setupAgreementTextVariant(Context context, TextView tvProtocol, Lifecycle lifecycle) {
        // Builds the same text, link targets, colors and "0" tag as setupAgreementText, with its
        // own patch ids, so a change made to one method leaves the other as it was.
        if (PatchProxy.proxy(new Object[]{context, tvProtocol, lifecycle}, this, changeQuickRedirect, false, 27970, new Class[]{Context.class, TextView.class, Lifecycle.class}, Void.TYPE).isSupported) return;
        contextRef = new WeakReference<>(context);
        String agreementText = "我已认真阅读并同意《示例购用户服务协议》、《示例购隐私政策》";
        SpannableStringBuilder spannableString = new SpannableStringBuilder(agreementText);
        // Like setupAgreementText, only the user service link is wrapped with the lifecycle.
        ClickableSpan userServiceSpan = NoLeakClickableSpan.wrap(lifecycle, new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                NBSActionInstrumentation.onClickEventEnter(widget);
                if (PatchProxy.proxy(new Object[]{widget}, this, changeQuickRedirect, false, 27982, new Class[]{View.class}, Void.TYPE).isSupported) {
                    NBSActionInstrumentation.onClickEventExit();
                    return;
                }
                Context ctx = contextRef.get();
                if (ctx == null) {
                    NBSActionInstrumentation.onClickEventExit();
                    return;
                }
                String url = "https://m.shop.example/mall_h5/protocol/qualification-content?needNewWebview=1&name=%E7%A4%BA%E4%BE%8B%E8%B4%AD%E7%94%A8%E6%88%B7%E6%9C%8D%E5%8A%A1%E5%8D%8F%E8%AE%AE&type=current";
                UrlJumpUtils.openWebPage(ctx, url, "示例购用户服务协议");
                NBSActionInstrumentation.onClickEventExit();
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                if (PatchProxy.proxy(new Object[]{ds}, this, changeQuickRedirect, false, 27983, new Class[]{TextPaint.class}, Void.TYPE).isSupported) return;
                super.updateDrawState(ds);
                ds.setUnderlineText(false);
            }
        });
        String linkText1 = "《示例购用户服务协议》";
        int linkColor1 = Color.parseColor("#1890FF");
        // Same indices as in setupAgreementText: start1 9, end1 20, and further down start2 21,
        // end2 30.
        int start1 = agreementText.indexOf(linkText1);
        int end1 = start1 + linkText1.length();
        spannableString.setSpan(userServiceSpan, start1, end1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new StyleSpan(Typeface.NORMAL), start1, end1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new ForegroundColorSpan(linkColor1), start1, end1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        ClickableSpan privacySpan = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                NBSActionInstrumentation.onClickEventEnter(widget);
                if (PatchProxy.proxy(new Object[]{widget}, this, changeQuickRedirect, false, 27984, new Class[]{View.class}, Void.TYPE).isSupported) {
                    NBSActionInstrumentation.onClickEventExit();
                    return;
                }
                Context ctx = contextRef.get();
                if (ctx == null) {
                    NBSActionInstrumentation.onClickEventExit();
                    return;
                }
                String url = "https://m.shop.example/mall_h5/protocol/qualification-content?needNewWebview=1&type=current&name=%E7%A4%BA%E4%BE%8B%E8%B4%AD%E9%9A%90%E7%A7%81%E6%94%BF%E7%AD%96";
                UrlJumpUtils.openWebPage(ctx, url, "示例购隐私政策");
                NBSActionInstrumentation.onClickEventExit();
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                if (PatchProxy.proxy(new Object[]{ds}, this, changeQuickRedirect, false, 27985, new Class[]{TextPaint.class}, Void.TYPE).isSupported) return;
                super.updateDrawState(ds);
                ds.setUnderlineText(false);
            }
        };
        String linkText2 = "《示例购隐私政策》";
        int linkColor2 = Color.parseColor("#1890FF");
        int start2 = agreementText.indexOf(linkText2);
        int end2 = start2 + linkText2.length();
        spannableString.setSpan(privacySpan, start2, end2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new StyleSpan(Typeface.NORMAL), start2, end2, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new ForegroundColorSpan(linkColor2), start2, end2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvProtocol.setMovementMethod(LinkMovementMethod.getInstance());
        tvProtocol.setHighlightColor(Color.WHITE);
        tvProtocol.setText(spannableString);
        // Resets this box to unchecked, as the other setup methods do.
        tvProtocol.setTag("0");
    }

    /**
     * 配置分享协议文案（与第三方共享个人信息清单）
     */
    public void setupSharingAgreementText(Context context, TextView tvProtocolSharing, Lifecycle lifecycle) {
        // Same pattern with one link, sharing the same contextRef, so calling this after
        // setupAgreementText with a different context makes all the helper's links use this one.
        if (PatchProxy.proxy(new Object[]{context, tvProtocolSharing, lifecycle}, this, changeQuickRedirect, false, 27971, new Class[]{Context.class, TextView.class, Lifecycle.class}, Void.TYPE).isSupported) return;
        contextRef = new WeakReference<>(context);
        String agreementText = "我已认真阅读并同意《与第三方共享个人信息清单》";
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(agreementText);
        ClickableSpan sharingSpan = NoLeakClickableSpan.wrap(lifecycle, new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                NBSActionInstrumentation.onClickEventEnter(widget);
                if (PatchProxy.proxy(new Object[]{widget}, this, changeQuickRedirect, false, 27986, new Class[]{View.class}, Void.TYPE).isSupported) {
                    NBSActionInstrumentation.onClickEventExit();
                    return;
                }
                // Reads the shared weak context at tap time; a collected context ends the click
                // quietly.
                Context ctx = contextRef.get();
                if (ctx == null) {
                    NBSActionInstrumentation.onClickEventExit();
                    return;
                }
                String url = "https://m.shop.example/activity/magic/623ae37911dc780058657a87/index.html?magicplatform=shop&needNewWebview=1";
                // Opens the list of personal information shared with third parties as a web page
                // with the link text as title.
                UrlJumpUtils.openWebPage(ctx, url, "与第三方共享个人信息清单");
                NBSActionInstrumentation.onClickEventExit();
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                if (PatchProxy.proxy(new Object[]{ds}, this, changeQuickRedirect, false, 27987, new Class[]{TextPaint.class}, Void.TYPE).isSupported) return;
                super.updateDrawState(ds);
                ds.setUnderlineText(false);
            }
        });
        String linkText = "《与第三方共享个人信息清单》";
        int linkColor = Color.parseColor("#1890FF");
        // The 14-character link follows the nine-character prefix, so start is 9 and end is 23,
        // the end of the text.
        int start = agreementText.indexOf(linkText);
        int end = start + linkText.length();
        spannableStringBuilder.setSpan(sharingSpan, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableStringBuilder.setSpan(new StyleSpan(Typeface.NORMAL), start, end, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        spannableStringBuilder.setSpan(new ForegroundColorSpan(linkColor), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvProtocolSharing.setMovementMethod(LinkMovementMethod.getInstance());
        tvProtocolSharing.setHighlightColor(Color.WHITE);
        tvProtocolSharing.setText(spannableStringBuilder);
        // The sharing box starts unchecked and is tracked separately from the agreement box.
        tvProtocolSharing.setTag("0");
    }

    /**
     * 判断两个勾选状态是否都为选中
     */
    public static boolean areBothChecked(TextView tvProtocol, TextView tvProtocolSharing) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{tvProtocol, tvProtocolSharing}, null, changeQuickRedirect, true, 27974, new Class[]{TextView.class, TextView.class}, Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        // Short-circuits: when the first box is unchecked the second view is not read; a null view
        // counts as unchecked.
        return isChecked(tvProtocol) && isChecked(tvProtocolSharing);
    }

    /**
     * 判断单个协议是否已勾选
     */
    public static boolean isChecked(TextView textView) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{textView}, null, changeQuickRedirect, true, 27973, new Class[]{TextView.class}, Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        if (textView != null) {
            // Only the exact tag "1" counts as checked; "0" or a null tag gives false. The cast
            // expects any tag on the view to be a String.
            return TextUtils.equals("1", (String) textView.getTag());
        }
        return false;
    }

    /**
     * 切换勾选状态并更新图标
     */
    public static void toggleCheck(Context context, TextView tv) {
        // A null context returns before the view is touched, leaving its state and icon unchanged.
        if (PatchProxy.proxy(new Object[]{context, tv}, null, changeQuickRedirect, true, 27972, new Class[]{Context.class, TextView.class}, Void.TYPE).isSupported) return;
        if (context == null) return;
        // A tag of "0" selects; any other tag, including null on a view no setup method has
        // touched, unselects and writes "0", so a box that was never set up needs two toggles to
        // become checked.
        String isChecked = (String) tv.getTag();
        Drawable drawable;
        if (TextUtils.equals("0", isChecked)) {
            drawable = ContextCompat.getDrawable(context, R.drawable.login_icon_register_select);
            isChecked = "1";
        } else {
            drawable = ContextCompat.getDrawable(context, R.drawable.login_icon_register_unselect);
            isChecked = "0";
        }
        // The tag is updated before the icon, so isChecked reflects the new state as soon as this
        // line runs.
        tv.setTag(isChecked);
        // setCompoundDrawables draws nothing without bounds, so the drawable's minimum size is set
        // first; it is placed to the left of the text.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        tv.setCompoundDrawables(drawable, null, null, null);
    }

    /**
     * 根据后端返回决定是否跳转至改密页面
     *
     * @return 若需要跳转则返回 true，否则 false
     */
    public static boolean redirectToChangePassword(Context context, LoginInfoBean.LoginData loginData) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context, loginData}, null, changeQuickRedirect, true, 27975, new Class[]{Context.class, LoginInfoBean.LoginData.class}, Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        // Missing login data or context means no redirect and false.
        if (loginData == null || context == null) return false;
        String isNeedUpdatePwd = loginData.getNeed_update_pwd();
        // Only need_update_pwd equal to "1" triggers the redirect; "0", null or any other value
        // returns false.
        boolean isChangePassword = TextUtils.equals(isNeedUpdatePwd, "1");
        if (isChangePassword) {
            // The change-password route receives the login token and mobile phone as string
            // extras, and true reports that navigation was started.
            ZLJRouter.getInstance()
                    .build("/user/login/changePasswordActivity")
                    .withString("extra_token", loginData.getToken())
                    .withString("extra_mobile", loginData.getMobile_phone())
                    .navigateFrom(context);
            return true;
        }
        return false;
    }

    /**
     * 展示登录绑定失败弹窗
     * - 若响应体包含 LoginInfoBean，将根据后端数据走绑定失败逻辑
     *
     * @param activity AppCompatActivity
     * @param data 返回包含错误信息的 RespInfo
     */
    public static void showLoginBindFailDialog(AppCompatActivity activity, RespInfo data) {
        if (PatchProxy.proxy(new Object[]{activity, data}, null, changeQuickRedirect, true, 27977, new Class[]{AppCompatActivity.class, RespInfo.class}, Void.TYPE).isSupported) return;
        // instanceof is false for a null payload, so only a LoginInfoBean payload with non-null
        // inner data reaches the dialog; any other payload shows nothing.
        if (activity != null && data.getData() instanceof LoginInfoBean) {
            LoginInfoBean loginInfoBean = (LoginInfoBean) data.getData();
            if (loginInfoBean != null && loginInfoBean.getData() != null) {
                // Forwards the user name, mobile phone, creation time and avatar from the login
                // data to the shared bind-failure dialog.
                LoginBindHelper.showLoginBindFailDialog(activity
                        , loginInfoBean.getData().getUser_name()
                        , loginInfoBean.getData().getMobile_phone()
                        , loginInfoBean.getData().getCreated_at()
                        , loginInfoBean.getData().getAvatar());
            }
        }
    }

    /**
     * Shows the login hint's title (the answer to the hint request) in hintText, or hides it when
     * there is none.
     */
    public static void setHintText(TextView hintText, NewBaseResponse<LoginMarketingMsgBean> response) {
        // Unlike the other helpers this method has no patch guard; a null view is simply ignored.
        if (hintText == null) return;
        // A null response, null data or null title all give a null title.
        String title = response == null || response.getData() == null ? null : response.getData().getTitle();
        // A null or empty title hides the view with GONE so it takes no layout space; setText
        // still runs, so an earlier hint is cleared.
        hintText.setVisibility(TextUtils.isEmpty(title) ? View.GONE : View.VISIBLE);
        hintText.setText(title);
    }

    /**
     * 统一 Toast 展示工具
     * @param context 上下文
     * @param text 提示文本
     * @param duration 时长
     */
    public static void showToast(Context context, String text, int duration) {
        if (PatchProxy.proxy(new Object[]{context, text, duration}, null, changeQuickRedirect, true, 27976, new Class[]{Context.class, String.class, Integer.TYPE}, Void.TYPE).isSupported) return;
        // A null context shows nothing.
        if (context == null) return;
        // Builds the toast from the module's toast2_layout with the given text; duration is passed
        // through unchanged.
        Toast2Utils toast2Utils = new Toast2Utils(context, R.layout.toast2_layout, text, duration);
        toast2Utils.show();
    }
}
