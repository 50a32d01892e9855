/*
 * Builds and drives the native header shown above a web page: a vertical layout with a status-bar
 * spacer and a TitleBar, plus a share icon and a text button on the right. The constructor only
 * creates the layout. attachArguments then fills settings and share data from the host's Bundle
 * and calls initTitleBar, which sizes the spacer, inflates the right-side views and wires their
 * clicks. After that, onJsCallback applies changes that the page requests, chosen by action type.
 * A tap on a right view either runs a protocol handler keyed by the view's tag, loads that tag as
 * a URL, or opens the share dialog.
 */
package com.ralbenor.hdphone.mvp.view.browser.base;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.hdphone.zljutils.ZljUtils;
import com.ralbenor.hdphone.R;
import com.ralbenor.hdphone.mvp.view.browser.base.protocol.IJSProtocolActionHandler;
import com.ralbenor.hdphone.mvp.view.browser.base.protocol.ZLJWebProtocolActionHandlerProvider;
import com.ralbenor.hdphone.mvp.view.browser.impl.ShareCallback;
import com.ralbenor.hdphone.mvp.view.webview.compat.bridge.IAttachArgument;
import com.ralbenor.hdphone.mvp.view.webview.compat.bridge.ITitleBarViewFetcher;
import com.ralbenor.hdphone.utils.GoPayPreControl;
import com.ralbenor.platformsdk.logic.core.browser.bean.JsShareInfo;
import com.ralbenor.platformsdk.ui.base.browser.IJsCallback;
import com.ralbenor.platformsdk.ui.base.view.IDsBridgeExecuteApi;
import com.ralbenor.platformsdk.ui.base.view.TitleBar;
import com.ralbenor.platformsdk.util.ActivityUrlInterceptUtils;
import com.ralbenor.platformsdk.util.JsonUtils;
import com.ralbenor.platformsdk.util.Logger2;
import com.ralbenor.platformsdk.util.ScreenUtils;
import com.ralbenor.platformsdk.util.ShareUtils;
import com.ralbenor.platformsdk.util.UrlOperationUtils;
import com.ralbenor.platformsdk.util.ViewBindUtil;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSWebLoadInstrument;
import com.ralsavex.autotrack.sdk.AutoTrackClick;

import wendu.dsbridge.CompletionHandler;

@NBSInstrumented
public class BaseBrowTitleBarHelper implements IJsCallback, IAttachArgument, ITitleBarViewFetcher {
    /**
     * Hook that PatchProxy.proxy reads in each method; when it reports isSupported, the original
     * body is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    private String className = getClass().getSimpleName();
    private IDsBridgeExecuteApi bridgeApi;
    private Context context;
    /**
     * Starts as true and changes only when the Bundle carries the extra_enable_share key.
     */
    private boolean enableShare = true;
    /**
     * initTitleBar reads this, so it must be set before that call. When true, the spacer takes the
     * status bar's height.
     */
    private boolean statusBarTransparent;

    /**
     * Returned by getView; holds statusBarView above titleBar.
     */
    private LinearLayout rootLayout;
    private TitleBar titleBar;
    private View statusBarView;
    private String title;
    /**
     * The title bar stays hidden unless the Bundle asks for it.
     */
    private boolean needTitleBar = false;
    /**
     * Holds whatever the last close-button visibility update from the page returned.
     */
    private boolean backEnabled = true;
    /**
     * Gates the page's UI configuration action in onJsCallback; it starts as true and is not
     * reassigned in this class.
     */
    private boolean progressEnabled = true;

    /**
     * Both stay null until initTitleBar inflates them. The click paths and JS paths that use them
     * depend on attachArguments having run with a non-null Bundle.
     */
    private ImageView rightIcon;
    private TextView rightText;

    /**
     * These come from the Bundle or from the page. In shareCurrentPage, empty values fall back to
     * the page url, the title or a default description.
     */
    protected String shareDesc;
    protected String shareTitle;
    protected String shareIcon;
    protected String shareUrl;
    /**
     * Holds the page URL after UrlOperationUtils.buildUrlWithParams. It is the fallback share link
     * and is passed to ShareCallback.
     */
    private String url;

    /**
     * This is the public way in, because the constructor is private. It returns the helper typed
     * as the view fetcher, or a patch's replacement object.
     */
    public static ITitleBarViewFetcher create(Context context, IDsBridgeExecuteApi callback) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context, callback}, null, changeQuickRedirect, true, 9947,
                new Class[]{Context.class, IDsBridgeExecuteApi.class}, ITitleBarViewFetcher.class);
        if (result.isSupported) {
            return (ITitleBarViewFetcher) result.result;
        }
        return new BaseBrowTitleBarHelper(context, callback);
    }

    private BaseBrowTitleBarHelper(Context context, IDsBridgeExecuteApi callback) {
        this.bridgeApi = callback;
        this.context = context;


        // Only the views are built here; sizing, visibility and click wiring wait for
        // initTitleBar.
        rootLayout = new LinearLayout(context);
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        rootLayout.setOrientation(LinearLayout.VERTICAL);
        rootLayout.setLayoutParams(params);

        //状态栏
        statusBarView = new View(context);
        statusBarView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        statusBarView.setBackgroundColor(Color.WHITE);
        // addView converts these plain ViewGroup params into LinearLayout.LayoutParams, which the
        // cast in initTitleBar depends on.
        rootLayout.addView(statusBarView);

        titleBar = new TitleBar(context);
        titleBar.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ZljUtils.getDimenUtil().dp2px(48)));
        titleBar.setBackgroundColor(Color.WHITE);
        rootLayout.addView(titleBar);

    }

    private void initTitleBar(final Context context) {
        if (PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 9943, new Class[]{Context.class},
                void.class).isSupported) {
            return;
        }
        // With a transparent status bar, the spacer takes the status bar's height so the title bar
        // sits below it. Otherwise GONE takes the spacer out of the layout.
        if (statusBarTransparent) {
            int statusBarHeight = ScreenUtils.getStatusBarHeight(context);
            Logger2.log(className, "statusbar height = " + statusBarHeight);
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) statusBarView.getLayoutParams();
            layoutParams.height = statusBarHeight;
            statusBarView.setLayoutParams(layoutParams);
            statusBarView.setVisibility(View.VISIBLE);
        } else {
            statusBarView.setVisibility(View.GONE);
        }

        // Inflated with a null parent, so the layout attributes of the XML root are not applied.
        View rightTopView = LayoutInflater.from(context).inflate(R.layout.layout_base_browser_right_top_view, null, false);
        rightIcon = rightTopView.findViewById(R.id.iv_icon);
        rightText = rightTopView.findViewById(R.id.tv_right_text);

        int padding = ZljUtils.getDimenUtil().dp2px(10);

        rightIcon.setPadding(padding, padding, padding, padding);
        rightIcon.setImageResource(R.drawable.product_detail_goods_detal_share);
        rightIcon.setVisibility(View.GONE);

        // Clicks pass through ViewBindUtil's no-fast-click wrapper into the instrumented handlers
        // below.
        ViewBindUtil.setNoFastClickListener(rightIcon, v -> onRightIconClick(v));
        ViewBindUtil.setNoFastClickListener(rightText, v -> onRightTextClick(v));

        titleBar.setRightView(rightTopView);
        // enableShare sets the icon's starting visibility; the page can change it later through
        // onJsCallback.
        rightIcon.setVisibility(enableShare ? View.VISIBLE : View.GONE);
        Drawable[] drawables = titleBar.getBackTextView().getCompoundDrawables();
        // A transparent color under SRC_ATOP leaves the pixels as drawn, so the back arrow, share
        // icon and close button keep their own colors.
        if (drawables != null && drawables.length > 0)
            drawables[0].setColorFilter(0, PorterDuff.Mode.SRC_ATOP);
        rightIcon.setColorFilter(0);
        titleBar.getCloseButton().setColorFilter(0);
        // This hides only the bar; the status spacer was handled separately above.
        titleBar.setVisibility(needTitleBar ? View.VISIBLE : View.GONE);

        titleBar.setOnTitleClickListener(new TitleBar.OnTitleClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onTitleItemClick(TitleBar.ClickType type) {
                if (PatchProxy.proxy(new Object[]{type}, this, changeQuickRedirect, false, 9952,
                        new Class[]{TitleBar.ClickType.class}, void.class).isSupported) {
                    return;
                }
                // A back, close or left-text tap uses a pending pay URL once: the URL goes to
                // ActivityUrlInterceptUtils and is then cleared to an empty string, so the next
                // tap does nothing. This listener does not itself close the page or navigate.
                if (type == TitleBar.ClickType.BACK || type == TitleBar.ClickType.CLOSE
                        || type == TitleBar.ClickType.LEFT_TEXT) {
                    String payUrl = GoPayPreControl.getInstance().getPayUrl();
                    if (!TextUtils.isEmpty(payUrl)) {
                        ActivityUrlInterceptUtils.interceptActivityUrl(payUrl, context);
                        GoPayPreControl.getInstance().setPayUrl("");
                    }

                }
            }
        });
    }

    private void onRightIconClick(View view) {
        // The enter and exit calls wrap the whole click, so exit is also called on the early
        // return when a patch takes over.
        NBSActionInstrumentation.onClickEventEnter(view);
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 9951, new Class[]{View.class},
                void.class).isSupported) {
            NBSActionInstrumentation.onClickEventExit();
            return;
        }
        AutoTrackClick.INSTANCE.autoTrackOnClick(view);
        handleRightIconAction();
        NBSActionInstrumentation.onClickEventExit();
    }

    private void onRightTextClick(View view) {
        NBSActionInstrumentation.onClickEventEnter(view);
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 9950, new Class[]{View.class},
                void.class).isSupported) {
            NBSActionInstrumentation.onClickEventExit();
            return;
        }
        AutoTrackClick.INSTANCE.autoTrackOnClick(view);
        handleRightTextAction();
        NBSActionInstrumentation.onClickEventExit();
    }


    private void handleRightIconAction() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9945, new Class[0], void.class).isSupported) {
            return;
        }
        // A String tag under R.id.tag_js_event replaces the default action. Without one, the icon
        // shares the page.
        if (rightIcon.getTag(R.id.tag_js_event) instanceof String) {
            String jsEventName = (String) rightIcon.getTag(R.id.tag_js_event);
            IJSProtocolActionHandler handler = ZLJWebProtocolActionHandlerProvider.getInstance().getHandlerByUrl(jsEventName);
            // Nothing happens when no handler matches the tag or bridgeApi is null, even if the
            // tag is an http URL.
            if (handler != null) {
                if (bridgeApi != null) {
                    boolean isExecute = handler.handleProtocolAction(context, bridgeApi, jsEventName);
                    // If the handler declines and the tag starts with "http", the tag is loaded in
                    // the bridge. When the bridge is itself a View this goes through
                    // NBSWebLoadInstrument; otherwise it goes through bridgeApi.loadUrl.
                    if (!isExecute && jsEventName.startsWith("http")) {
                        if (bridgeApi instanceof View) {
                            NBSWebLoadInstrument.loadUrl((View) bridgeApi, jsEventName);
                        } else {
                            bridgeApi.loadUrl(jsEventName);
                        }

                    }
                }
            }
        } else {
            //默认执行分享
            shareCurrentPage();
        }
    }

    private void handleRightTextAction() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9944, new Class[0], void.class).isSupported) {
            return;
        }
        // Same lookup as for the icon, but with no tag the text button does nothing; there is no
        // share fallback.
        if (rightText.getTag(R.id.tag_js_event) instanceof String) {
            String jsEventName = (String) rightText.getTag(R.id.tag_js_event);
            IJSProtocolActionHandler handler = ZLJWebProtocolActionHandlerProvider.getInstance().getHandlerByUrl(jsEventName);
            if (handler != null) {
                if (bridgeApi != null) {
                    boolean isExecute = handler.handleProtocolAction(context, bridgeApi, jsEventName);
                    if (!isExecute && jsEventName.startsWith("http")) {
                        if (bridgeApi instanceof View) {
                            NBSWebLoadInstrument.loadUrl((View) bridgeApi, jsEventName);
                        } else {
                            bridgeApi.loadUrl(jsEventName);
                        }
                    }
                }
            }
        }
    }

    private void shareCurrentPage() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9946, new Class[0], void.class).isSupported) {
            return;
        }
        // The dialog needs an Activity; with any other Context nothing is shown.
        if (context instanceof Activity) {
            String des = TextUtils.isEmpty(shareDesc) ? "你追求的性价比都在这" : shareDesc;
            // Each empty share field falls back: the link to url, the title to the page title, the
            // description to a fixed default text. The icon is passed as stored and may be null.
            // ShareCallback always gets the page url and title, not the share values.
            ShareUtils.showShareDialog((Activity) context, true,
                    TextUtils.isEmpty(shareUrl) ? url : shareUrl,
                    shareIcon, TextUtils.isEmpty(shareTitle) ? title : shareTitle, des,
                    ShareUtils.createCallbackListener((Activity) context, new ShareCallback(url, title)));
        }
    }


    @Override
    public void onJsCallback(String module, @Nullable Object value, CompletionHandler handler, int type) {
        if (PatchProxy.proxy(new Object[]{module, value, handler, type}, this, changeQuickRedirect, false, 9948,
                new Class[]{String.class, Object.class, CompletionHandler.class, int.class}, void.class).isSupported) {
            return;
        }
        Logger2.log(className, "onJsCallAndroid " + module + " extData " + value + "action " + type);
        // type selects the action. module carries JSON for the share-data and share-style cases,
        // and value carries the argument for all other cases.
        switch (type) {
            case -65549:
                // Runs only while progressEnabled is set and the context is an Activity.
                // configWebUi receives every header view.
                if (progressEnabled) {
                    if (context instanceof Activity) {
                        BaseBrowserLogicHelper.configWebUi(value, (Activity) context, titleBar, rightText, rightIcon, statusBarView);
                    }
                }
                break;
            case -65542: //更新title
                // A null value keeps the current title; any other value is shown through toString.
                if (value != null) {
                    title = value.toString();
                    titleBar.setTitle(title);
                }
                break;
            case -65541:
                backEnabled = BaseBrowserLogicHelper.applyCloseButtonVisibility(value, titleBar);
                break;
            case -1:
            case -65543: //js传回来的分享数据
                // This parses module, not value. If parsing gives null, the old share data stays.
                // Otherwise each field is overwritten even with an empty value, and shareDesc
                // takes the content text when no share description is set.
                JsShareInfo info = JsonUtils.fromJson(module, JsShareInfo.class);
                if (info != null) {
                    shareDesc = TextUtils.isEmpty(info.getShareDesc()) ? info.getContent() : info.getShareDesc();
                    shareTitle = info.getTitle();
                    shareUrl = info.getUrl();
                    shareIcon = info.getIcon();
                }
                break;
            case -65538: //右上角分享的显隐
                try {
                    // A null value fails unboxing and a non-Boolean value fails the cast. Both are
                    // caught, and the icon stays as it was.
                    boolean isShow = (Boolean) value;
                    rightIcon.setVisibility(isShow ? View.VISIBLE : View.GONE);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case -65544:
                BaseBrowserLogicHelper.configRightButton(context, value, rightText, rightIcon);
                break;
            case -2: // 修改当前按钮的样式
                Logger2.log(className, "onChangeShareButton = " + module);
                // Here module, not value, holds the style data.
                BaseBrowserLogicHelper.applyShareVisibility(module, rightIcon);
                break;
            default:
                break;
        }
    }

    @Override
    public void attachArguments(@Nullable Bundle attachArgument) {
        if (PatchProxy.proxy(new Object[]{attachArgument}, this, changeQuickRedirect, false, 9949, new Class[]{Bundle.class},
                void.class).isSupported) {
            return;
        }
        Logger2.log(className, "attachArgument=> " + attachArgument);
        // A null Bundle returns before initTitleBar, which leaves the right views unbuilt and
        // every field at its current value.
        if (attachArgument == null) return;
        // Checked with containsKey, so an absent key keeps the current enableShare instead of
        // resetting it.
        if (attachArgument.containsKey("extra_enable_share")) {
            enableShare = attachArgument.getBoolean("extra_enable_share", true);
        }
        // Unlike enableShare, these fields are reset on every call: a missing key gives false or
        // null.
        needTitleBar = attachArgument.getBoolean("extra_is_need_title_bar", false);
        title = attachArgument.getString("extra_title");
        shareDesc = attachArgument.getString("extra_share_desc");
        shareTitle = attachArgument.getString("extra_share_title");
        shareUrl = attachArgument.getString("extra_share_url");
        url = attachArgument.getString("extra_url");
        url = UrlOperationUtils.buildUrlWithParams(context, url);
        statusBarTransparent = attachArgument.getBoolean("extra_has_status_bar_transparency", false);
        // This must come last, because initTitleBar reads statusBarTransparent, enableShare and
        // needTitleBar, which are set above.
        initTitleBar(context);
    }


    @Override
    public View getView() {
        // Every call returns the same layout instance.
        return rootLayout;
    }
}
