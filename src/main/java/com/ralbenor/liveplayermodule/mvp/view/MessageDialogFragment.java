/*
 * Shows a bottom-anchored, full-width dialog with a title and close button, then asks the
 * customer-service helper for a service page and hosts the returned web page as a child fragment.
 * The lifecycle order matters: onAttach stores the context, and onCreate reads the title and
 * product arguments. onCreateView sets up the window and inflates the layout. onStart sizes the
 * window, and onActivityCreated sends the request whose success path runs
 * findOrCreateServiceFragment and showServiceFragment. The product fields and attachedContext are
 * the state shared across these steps.
 */
package com.ralbenor.liveplayermodule.mvp.view;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.ralbenor.liveplayermodule.R;
import com.ralbenor.platformsdk.components.module_login.UserInfoHelper;
import com.ralbenor.platformsdk.logic.core.customer.CustomerCallback;
import com.ralbenor.platformsdk.logic.core.customer.CustomerHelper;
import com.ralbenor.platformsdk.logic.core.customer.CustomerParams;
import com.ralbenor.platformsdk.logic.core.customer.CustomerServicesUrlBean;
import com.ralbenor.platformsdk.logic.core.http.base.RespInfo;
import com.ralbenor.platformsdk.logic.core.route.ZLJRouter;
import com.ralbenor.platformsdk.logic.track.UiPageTracker;
import com.ralbenor.platformsdk.util.Dimen2Utils;
import com.ralbenor.platformsdk.util.ToastHelperUtil;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.networkbench.agent.impl.fragmentadapt.FragmentTrackHelper;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSFragmentSession;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.ralsavex.autotrack.sdk.AutoTrackClick;

@NBSInstrumented
public class MessageDialogFragment extends DialogFragment {

    /**
     * Passed to every PatchProxy.proxy call below; when the proxy reports the call as supported,
     * the method returns at once with the proxy's result, or with none, and skips its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Set from the arguments in readArguments and sent in the customer-service request built in
     * onActivityCreated.
     */
    private String productId;
    private String productType;
    /**
     * When null, onCreateView leaves whatever title text the layout already holds.
     */
    private String dialogTitle;

    /**
     * Kept from onAttach and used later for the keyboard service, the dp-to-pixel height and the
     * customer-service request.
     */
    private Context attachedContext;

    @Override
    public void onAttach(Context context) {
        if (PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 22298, new Class[]{Context.class}, Void.TYPE).isSupported)
            return;
        super.onAttach(context);
        this.attachedContext = context;
    }

    @SuppressLint("WrongConstant")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 22299, new Class[]{Bundle.class}, Void.TYPE).isSupported)
            return;
        super.onCreate(savedInstanceState);
        // Must run before onActivityCreated, which copies productId and productType into the
        // request parameters.
        readArguments();
        // Set here because DialogFragment applies the style only when it builds the dialog later,
        // so calling setStyle after that point would have no effect.
        setStyle(DialogFragment.STYLE_NORMAL, R.style.Fragment_dialog_style);
        UiPageTracker.trackPageEnter(getContext(), "dialog", getClass());
    }

    private void readArguments(){
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 22300, new Class[0], Void.TYPE).isSupported)
            return;
        // Without arguments all three fields stay null; the null product values still reach the
        // CustomerParams setters.
        if (getArguments() != null) {
            dialogTitle = getArguments().getString("extra_title");
            productId = getArguments().getString("product_id");
            productType = getArguments().getString("product_type");
        }
    }

    /**
     * 根据配置获取相应fragment
     */
    @Nullable
    private Fragment findOrCreateServiceFragment(CustomerServicesUrlBean.DataBean servicesUrl){
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{servicesUrl}, this, changeQuickRedirect, false, 22304, new Class[]{CustomerServicesUrlBean.DataBean.class}, Fragment.class);
        if (proxyResult.isSupported) {
            return (Fragment) proxyResult.result;
        }
        // Looking up by tag reuses a child that is already attached, so a repeated response does
        // not create a second browser fragment.
        Fragment serviceFragment = getChildFragmentManager().findFragmentByTag("ServiceMessageFragment");
        // A new fragment is built only when a non-empty jump URL exists and no tagged child
        // exists. For example, a null servicesUrl with no existing child returns null, and nothing
        // is shown.
        if(null != servicesUrl && !TextUtils.isEmpty(servicesUrl.getJump_url()) && null == serviceFragment){
            // The router returns an untyped object that is cast to Fragment; the page URL travels
            // as the "extra_url" string.
            serviceFragment = (Fragment) ZLJRouter.getInstance()
                    .build("/common/web/browserFragment")
                    .withString("extra_url", servicesUrl.getJump_url())
                    .navigate();
        }
        return serviceFragment;
    }

    private void showServiceFragment(CustomerServicesUrlBean.DataBean servicesUrl) {
        if (PatchProxy.proxy(new Object[]{servicesUrl}, this, changeQuickRedirect, false, 22303, new Class[]{CustomerServicesUrlBean.DataBean.class}, Void.TYPE).isSupported)
            return;
        //根据配置获取相应fragment
        Fragment serviceFragment = findOrCreateServiceFragment(servicesUrl);
        if(null != serviceFragment){
            FragmentManager fm = getChildFragmentManager();
            FragmentTransaction transaction = fm.beginTransaction();
            // Adds the fragment into fl_container only once, checking both its own state and the
            // tag. A fragment already present is only shown.
            if (!serviceFragment.isAdded() && fm.findFragmentByTag("ServiceMessageFragment") == null) {
                transaction.add(R.id.fl_container, serviceFragment, "ServiceMessageFragment");
            }
            transaction.show(serviceFragment);
            try {
                // The response can arrive after the host has saved its state, so the commit allows
                // state loss. Any exception is printed rather than thrown out of the callback.
                transaction.commitAllowingStateLoss();
            }catch (Exception e){
                e.printStackTrace();
            }
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        NBSFragmentSession.fragmentOnCreateViewBegin(this, container);
        // The session begin and end calls bracket both return paths, so the end call has to run
        // before each return.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{inflater, container, savedInstanceState}, this, changeQuickRedirect, false, 22301, new Class[]{LayoutInflater.class, ViewGroup.class, Bundle.class}, View.class);
        if (proxyResult.isSupported) {
            View return_V = (View) proxyResult.result;
            NBSFragmentSession.fragmentOnCreateViewEnd(this);
            return return_V;
        }
        // Every window access is guarded because the dialog or its window may be absent. In that
        // case the layout is still inflated, just without these window settings.
        if (getDialog() != null && getDialog().getWindow() != null && getDialog().getWindow().getAttributes() != null) {
            WindowManager.LayoutParams lp = getDialog().getWindow().getAttributes();
            lp.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
            lp.windowAnimations = R.style.AnimBomToTop;
            // FLAG_DIM_BEHIND is set, but a zero dim amount means the content behind the dialog
            // stays undarkened.
            lp.dimAmount = 0f;
            lp.flags = (lp.flags | WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            getDialog().getWindow().setAttributes(lp);
            // Requesting the feature here works because DialogFragment sets the dialog's content
            // only after onCreateView returns.
            getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
            //点击空白处是否可以取消弹框
            getDialog().setCanceledOnTouchOutside(false);
        }
        // With no parent passed, the root's layout params are dropped; the real size comes from
        // setLayout in onStart.
        View contentView = inflater.inflate(R.layout.dialog_message_fragment, null);
        //关闭按钮
        contentView.findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {

            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v);
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 22314, new Class[]{View.class}, Void.TYPE).isSupported) {
                    NBSActionInstrumentation.onClickEventExit();
                    return;
                }
                AutoTrackClick.INSTANCE.autoTrackOnClick(v);
                // peekDecorView returns null if the window's decor was never created, in which
                // case there is no keyboard token to hide.
                View decorView = getDialog().getWindow().peekDecorView();
                if (decorView != null) {
                    InputMethodManager im = (InputMethodManager) attachedContext.getApplicationContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    im.hideSoftInputFromWindow(decorView.getWindowToken(), 0);
                }
                // Goes through the overridden dismiss below, which uses dismissAllowingStateLoss.
                dismiss();
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        TextView tvTitle = contentView.findViewById(R.id.rtv_title);
        if (null != dialogTitle) {
            tvTitle.setText(dialogTitle);
        }
        NBSFragmentSession.fragmentOnCreateViewEnd(this);
        return contentView;
    }

    /**
     * 设置window属性，这里设置为宽度填充屏幕，高度 550dp
     */
    @Override
    public void onStart() {
        NBSFragmentSession.fragmentStartBegin(this);
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 22309, new Class[0], Void.TYPE).isSupported) {
            NBSFragmentSession.fragmentStartEnd(this);
            return;
        }
        super.onStart();
        Dialog dialog = getDialog();

        // Sizing happens in onStart, after super.onStart has shown the dialog. The width is the
        // display's full pixel width, and the height is 550dp converted to pixels for this
        // context.
        if (null != dialog) {
            DisplayMetrics dm = new DisplayMetrics();
            getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
            int width = dm.widthPixels;
            int height = Dimen2Utils.dipToPx(attachedContext, 550);
            dialog.getWindow().setLayout(width, height);
        }
        NBSFragmentSession.fragmentStartEnd(this);
    }

    @Override
    public void onResume() {
        // Unlike the other lifecycle methods, this one has no proxy check; it only brackets
        // super.onResume with session calls.
        NBSFragmentSession.fragmentResumeBegin(this);
        super.onResume();
        NBSFragmentSession.fragmentResumeEnd(this);
    }

    @Override
    public void onPause() {
        // The pause is reported to FragmentTrackHelper on both the proxied and the normal path.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 22305, new Class[0], Void.TYPE).isSupported){
            FragmentTrackHelper.trackFragmentPause(this);
            return;
        }
        super.onPause();
        FragmentTrackHelper.trackFragmentPause(this);
    }

    @Override
    public void onStop() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 22306, new Class[0], Void.TYPE).isSupported)
            return;
        super.onStop();
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        if (PatchProxy.proxy(new Object[]{dialog}, this, changeQuickRedirect, false, 22308, new Class[]{DialogInterface.class}, Void.TYPE).isSupported)
            return;
        super.onDismiss(dialog);
    }

    @Override
    public final void dismiss() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 22312, new Class[0], Void.TYPE).isSupported)
            return;
        // Dismisses only while attached to a fragment manager. Allowing state loss avoids an
        // exception when this runs after onSaveInstanceState.
        if (getFragmentManager() != null)
            dismissAllowingStateLoss();
    }

    @Override
    public int show(FragmentTransaction transaction, String tag) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{transaction, tag}, this, changeQuickRedirect, false, 22310, new Class[]{FragmentTransaction.class, String.class}, Integer.TYPE);
        if (proxyResult.isSupported) {
            return (Integer) proxyResult.result;
        }
        // Returns -1 without committing when the transaction is null or state is already saved;
        // otherwise it returns super's commit result.
        if (null != transaction && !this.isStateSaved()) {
            return super.show(transaction, tag);
        } else {
            return -1;
        }
    }

    @Override
    public void showNow(FragmentManager manager, String tag) {
        if (PatchProxy.proxy(new Object[]{manager, tag}, this, changeQuickRedirect, false, 22311, new Class[]{FragmentManager.class, String.class}, Void.TYPE).isSupported)
            return;
        // A null manager or saved state makes this a silent no-op instead of letting super.showNow
        // throw.
        if (null != manager && !manager.isStateSaved()) {
            super.showNow(manager, tag);
        }
    }

    /**
     * 请求接口. 业务逻辑
     */
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 22302, new Class[]{Bundle.class}, Void.TYPE).isSupported)
            return;
        super.onActivityCreated(savedInstanceState);
        // The user id comes from UserInfoHelper and the product fields from the arguments; the
        // whole set is serialised to JSON for the request.
        String params = new CustomerParams().setUserId(UserInfoHelper.getUserId())
                .setProductId(productId).setProductType(productType).toJson();
        // The request runs asynchronously under the "zlj_entrance_live_page" entrance key. Its
        // result reaches one of the three callback methods below.
        CustomerHelper.getInstance().startCustomer(attachedContext, "zlj_entrance_live_page", params, new CustomerCallback<CustomerServicesUrlBean>() {

            public static ChangeQuickRedirect changeQuickRedirect;

            private void handleServiceData(RespInfo<CustomerServicesUrlBean> serviceResp) {
                if (PatchProxy.proxy(new Object[]{serviceResp}, this, changeQuickRedirect, false, 22316, new Class[]{RespInfo.class}, Void.TYPE).isSupported)
                    return;
                // The service data is nested two levels deep in the response, and each level is
                // null-checked. isAdded matters because the callback may arrive after dismissal,
                // when the child fragment manager is unusable.
                if (null != serviceResp && null != serviceResp.getData() && null != serviceResp.getData().getData() && isAdded()) {
                    CustomerServicesUrlBean.DataBean connectUrl = serviceResp.getData().getData();
                    showServiceFragment(connectUrl);
                }
            }

            @Override
            public void onSuccess(RespInfo<CustomerServicesUrlBean> serviceResp) {

                if (PatchProxy.proxy(new Object[]{serviceResp}, this, changeQuickRedirect, false, 22315, new Class[]{RespInfo.class}, Void.TYPE).isSupported)
                    return;
                handleServiceData(serviceResp);
            }

            @Override
            public void onFailure(RespInfo<CustomerServicesUrlBean> serviceResp) {

                if (PatchProxy.proxy(new Object[]{serviceResp}, this, changeQuickRedirect, false, 22317, new Class[]{RespInfo.class}, Void.TYPE).isSupported)
                    return;
                // A toast is shown only while the fragment is attached, since getString needs an
                // attached fragment. Both failure and error use the same fallback text.
                if (isAdded()) {
                    ToastHelperUtil.showResponseMessage(serviceResp, getString(R.string.http_raw_error_default_tips));
                }
            }

            @Override
            public void onError(RespInfo<CustomerServicesUrlBean> serviceResp) {

                if (PatchProxy.proxy(new Object[]{serviceResp}, this, changeQuickRedirect, false, 22318, new Class[]{RespInfo.class}, Void.TYPE).isSupported)
                    return;
                if (isAdded()) {
                    ToastHelperUtil.showRespInfoError(serviceResp, getString(R.string.http_raw_error_default_tips));
                }
            }
        });
    }

    @NBSInstrumented
    @Override
    public void onHiddenChanged(boolean hidden) {
        // Calls super first, then reports the hidden-state change to FragmentTrackHelper.
        super.onHiddenChanged(hidden);
        FragmentTrackHelper.trackOnHiddenChanged(this, hidden);
    }

    @NBSInstrumented
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Calls super first, then hands the new view to FragmentTrackHelper.
        FragmentTrackHelper.onFragmentViewCreated(this, view, savedInstanceState);
    }

    @NBSInstrumented
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Calls super first, then reports the visibility hint to FragmentTrackHelper.
        FragmentTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser);
    }

}
