/*
 * Shows a full-size placeholder in place of a content view and switches it between loading,
 * no-network/error, empty, not-logged-in and hidden states. initViews builds a loading layout, an
 * icon, a tips text and a button in code, then calls setStatus(NORMAL), which hides the view.
 * Callers store tips, icons, the content view and a callback through the setters, then call
 * setStatus. setStatus reads those stored values only when it runs, and it shows or hides
 * contentView opposite to this view. A tap on the button goes through onActionClick to
 * ICallback.onRetryClick.
 */
package com.ralbenor.module_lease.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.ralbenor.module_lease.R;
import com.ralbenor.platformsdk.util.Dimen2Utils;
import com.ralbenor.platformsdk.util.Logger2;
import com.ralbenor.platformsdk.util.WidgetUtils;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

/**
 * <pre>
 *     desc   : 数据状态View
 * </pre>
 */
public class DataStatusView extends LinearLayout {

    /**
     * Stays null until setmNotLoginTips is called; the NOT_LOGIN branch passes it to the tips text
     * as it is.
     */
    private String notLoginTips;

    /**
     * setStatus has its own branch for each constant: INIT shows the loading layout, NORMAL hides
     * this view and shows contentView, and the other three show icon, text and, except for EMPTY,
     * the button.
     */
    public  enum  Status{
        NO_NETWORK, NORMAL, EMPTY, NOT_LOGIN, ERROR,INIT
    }

    private TextView mTips;
    private ImageView mIcon;

    private Button mButton;
    /**
     * Icon for NO_NETWORK and ERROR; setStatus uses the same default drawable when this is 0.
     */
    private int mNoNetworkResId = R.drawable.bg_default_network;

    private View mLoadingView;
    /**
     * Called for every button tap that passes the fast-click check, also in NOT_LOGIN, so the
     * callback has to check the current state itself to tell login from retry; when it is null,
     * taps are only tracked.
     */
    private ICallback callback;
    /**
     * initViews sets this to the lease_no_network string; a null or empty value falls back to that
     * string in setStatus.
     */
    private String noNetworkTips;
    private String emptyTips;
    /**
     * Optional view that setStatus hides while a placeholder state shows and shows again for
     * NORMAL; null skips that toggling.
     */
    private View contentView;
    /**
     * Stays 0 until setEmptyResId is called; EMPTY passes it to setImageResource without a
     * fallback.
     */
    private int emptyResId;

    /**
     * The order of the addView calls sets the vertical stacking: loading layout, icon, tips,
     * button. Because the loading layout is MATCH_PARENT, it fills the view in INIT while the
     * other children are GONE.
     */
    private void initViews() {
        noNetworkTips = getResources().getString(R.string.lease_no_network);
        setBackgroundColor( getResources().getColor( R.color.white));
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER_HORIZONTAL);

        mIcon = new ImageView(this.getContext());
        LayoutParams iconParams = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup
                .LayoutParams.WRAP_CONTENT);
        // Top margins in dp, converted to px: 50 above the icon, 30 above the tips and 20 above
        // the button.
        iconParams.setMargins( 0,  Dimen2Utils.dpToPx(getContext(), 50), 0, 0);
        mIcon.setLayoutParams(iconParams);

        mTips = new TextView(this.getContext());
        LayoutParams tipsParams = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup
                .LayoutParams.WRAP_CONTENT);
        tipsParams.setMargins( 0,  Dimen2Utils.dpToPx(getContext(), 30), 0, 0);
        mTips.setTextSize(14);
        mTips.setTextColor(getResources().getColor(R.color.text_color_evaluate));
        mTips.setLayoutParams(tipsParams);

        mButton = new Button(this.getContext());
        mButton.setBackgroundResource(R.drawable.lease_go_to_pay);
        mButton.setTextSize(14);
        mButton.setTextColor(getResources().getColor(R.color.white));
        // The button keeps a fixed height of 29dp, and its padding is set to zero below so the
        // text fits in that height.
        LayoutParams buttonParams = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, Dimen2Utils.dpToPx
                (getContext(), 29));
        buttonParams.setMargins(0,  Dimen2Utils.dpToPx(getContext(), 20), 0, 0);
        mButton.setPadding(0,0,0,0);
        mButton.setLayoutParams(buttonParams);
        mButton.setText(getResources().getString(R.string.lease_refresh));
        // Clicks go through onActionClick so that fast repeats are filtered and each tap is
        // tracked.
        mButton.setOnClickListener((View v) -> onActionClick(v));

        // Inflated with no parent, so the layout params must be set here before addView.
        mLoadingView = LayoutInflater.from(getContext()).inflate(R.layout.layout_loading,null,false);
        LayoutParams loadingParams = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        mLoadingView.setLayoutParams(loadingParams);
        mLoadingView.setVisibility(GONE);

        addView(mLoadingView);
        addView(mIcon);
        addView(mTips);
        addView(mButton);
        // contentView is still null at this point, so only this view is hidden until a caller
        // picks a status.
        setStatus(Status.NORMAL);
    }

    public DataStatusView(Context context) {
        super(context);
        initViews();
    }

    /**
     * attrs only go to the superclass; no custom attributes are read.
     */
    public DataStatusView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    /**
     * Only stored; it takes effect at the next setStatus call.
     */
    public void setContentView(View contentView) {
        this.contentView = contentView;
    }

    /**
     * Read only by the EMPTY branch, so set it before setStatus(EMPTY).
     */
    public void setEmptyResId(int resId) {
        emptyResId = resId;
    }

    /**
     * Returns whatever text the last setStatus or setTips call left in the tips view.
     */
    public String getTips() {
        return mTips.getText().toString();
    }

    /**
     * Clearing the reference means setStatus no longer toggles the content view after the view is
     * attached again, until setContentView is called again.
     */
    @Override
    protected void onDetachedFromWindow() {
        contentView = null;
        super.onDetachedFromWindow();
    }

    public interface ICallback {
        void onRetryClick();
    }

    public void setCallback(ICallback callback) {
        this.callback = callback;
    }

    /**
     * Also writes to the tips view at once, whatever the current state; for example, during
     * NO_NETWORK the visible message changes until the next setStatus call.
     */
    public void setEmptyTips(String tips) {
        emptyTips = tips;
        setTips(tips);
    }

    public void setIcon(int id) {
        mIcon.setImageResource(id);
    }

    /**
     * Only stored; it is applied at the next NO_NETWORK or ERROR status, and 0 means the default
     * drawable.
     */
    public void setNoNetworkResId(int resId) {
        mNoNetworkResId = resId;
    }

    /**
     * Writes the visible text at once as well as storing it for later NO_NETWORK and ERROR states.
     */
    public void setNoNetworkTips(String tips) {
        noNetworkTips = tips;
        setTips(tips);
    }

    /**
     * Each case sets only some child visibilities. After INIT hides the icon and tips, NOT_LOGIN
     * does not make them visible again; NO_NETWORK/ERROR and EMPTY restore them.
     */
    public void setStatus(Status status) {
        Logger2.d("DataStatusView", "setStatus " + status);
        switch (status) {
            case NO_NETWORK:
            case ERROR:
                // setNoNetworkTips("") shows the default resource message, not a blank line.
                if(TextUtils.isEmpty(noNetworkTips)){
                    setTips(getResources().getString(R.string.lease_no_network));
                }else {
                    setTips(noNetworkTips);
                }

                if(mNoNetworkResId!=0){
                    setIcon(mNoNetworkResId);
                }else {
                    setIcon(R.drawable.bg_default_network);
                }

                mIcon.setVisibility(VISIBLE);
                mTips.setVisibility(VISIBLE);
                setVisibility(VISIBLE);
                mButton.setText(getResources().getString(R.string.lease_refresh));
                mButton.setVisibility(VISIBLE);
                if(null!=contentView){
                    contentView.setVisibility(GONE);
                }
                mLoadingView.setVisibility(GONE);
                break;
            // There is no fallback here: a null emptyTips or an emptyResId of 0 is used as it is,
            // and the button is hidden, so this state offers no retry.
            case EMPTY:
                setVisibility(VISIBLE);
                setTips(emptyTips);
                mIcon.setVisibility(VISIBLE);
                mTips.setVisibility(VISIBLE);
                mIcon.setImageResource(emptyResId);
                mButton.setVisibility(GONE);
                if(null!=contentView){
                    contentView.setVisibility(GONE);
                }
                mLoadingView.setVisibility(GONE);
                break;
            // Only this view and contentView change; the children keep their last visibilities,
            // and the next visible state resets the ones it needs.
            case NORMAL:
                setVisibility(GONE);
                if(null!=contentView){
                    contentView.setVisibility(VISIBLE);
                }
                break;
            case NOT_LOGIN:
                setVisibility(VISIBLE);
                setTips(notLoginTips);
                mIcon.setImageResource(R.drawable.lease_bg_not_login_default);
                // This changes the button text; later NO_NETWORK/ERROR states set the refresh
                // text again.
                mButton.setText("登录");
                mButton.setVisibility(VISIBLE);
                if(null!=contentView){
                    contentView.setVisibility(GONE);
                }
                mLoadingView.setVisibility(GONE);
                break;
            // The loading layout is the only child shown; icon, tips and button are all hidden.
            case INIT:
                setVisibility(VISIBLE);
                mLoadingView.setVisibility(VISIBLE);
                mIcon.setVisibility(GONE);
                mTips.setVisibility(GONE);
                mButton.setVisibility(GONE);

                if(null!=contentView){
                    contentView.setVisibility(GONE);
                }
                break;
            // Each of the six constants has its own case above; this branch does the same as
            // NORMAL.
            default:
                setVisibility(GONE);
                if(null!=contentView){
                    contentView.setVisibility(VISIBLE);
                }
                break;
        }
    }

    /**
     * Changes only the visible text, not the stored tips, so the next setStatus call replaces it.
     */
    public void setTips(String tips) {
        mTips.setText(tips);
    }

    /**
     * Only stored; it is shown at the next setStatus(NOT_LOGIN).
     */
    public void setmNotLoginTips(String notLoginTips) {
        this.notLoginTips = notLoginTips;
    }

    @SensorsDataInstrumented
    private void onActionClick(View v) {
        // When WidgetUtils.isViewFastClick(v) is true the callback is skipped, but the click is still tracked on
        // both paths.
        if (WidgetUtils.isViewFastClick(v)) {
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
            return;
        }

        // A null callback means the tap is only tracked.
        if (callback != null) {
            callback.onRetryClick();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
