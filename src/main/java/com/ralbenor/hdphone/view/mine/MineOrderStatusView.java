/*
 * A card for the current order: the constructor inflates the layout, finds its child views and
 * sends taps on the whole card and on the pay button to an OrderStatusListener. Callers fill it
 * through the setters. setOrderStatus only switches which children are visible. setTitle, setDesc,
 * setPrice, the image setters and startCountdown fill in the content, so a caller normally sets
 * the status and the content together. Apart from the constructors and setListener, each method
 * first calls PatchProxy.proxy and returns early when that call reports itself supported.
 */
package com.ralbenor.hdphone.view.mine;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import cn.iwgang.countdownview.BaseCountdown;
import cn.iwgang.countdownview.CountdownView;

import com.ralbenor.hdphone.R;
import com.ralbenor.hdphone.mvp.entity.home.MineQuantityBean;
import com.ralbenor.platformsdk.logic.core.image.ImageLoaderV4;
import com.ralbenor.platformsdk.util.DrawableTools;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.ralsavex.autotrack.sdk.AutoTrackClick;

@NBSInstrumented
public class MineOrderStatusView extends ConstraintLayout{
    /**
     * Static redirect that every PatchProxy.proxy call in this class passes along with its
     * arguments.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private Context context;
    private ImageView picImage;
    private ImageView titleIcon;
    private TextView titleText;
    private LinearLayout countDownLayout;
    private TextView descText;
    private TextView payButton;
    private TextView unpaidText;
    private CountdownView countdownView;
    private TextView priceText;
    private View priceLayout;
    /**
     * Loaded once in the constructor from the app assets, so setPrice applies it without reopening
     * the asset on each call.
     */
    private Typeface priceTypeface;
    /**
     * Null until setListener is called; until then taps are tracked but not forwarded.
     */
    private OrderStatusListener listener;

    /**
     * Receives the two kinds of tap: one anywhere on the card, one on the pay button.
     */
    public interface OrderStatusListener{
        void onCardClick();
        void onPayClick();
    }

    public MineOrderStatusView(Context context) {
        this(context, null);
    }

    public MineOrderStatusView(Context context, AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public MineOrderStatusView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        priceTypeface = Typeface.createFromAsset(context.getAssets(), "Akrobat-ExtraBold.otf");
        this.context = context;
        // Inflating with attachToRoot true adds the layout under this view, which lets the
        // findViewById lookups below reach its children.
        LayoutInflater.from(context).inflate(R.layout.layout_mine_order_status_view,this,true);
        payButton = findViewById(R.id.tv_pay);
        picImage = findViewById(R.id.iv_pic);
        titleIcon = findViewById(R.id.iv_title_icon);
        titleText = findViewById(R.id.tv_title);
        countDownLayout = findViewById(R.id.ll_count_down);
        descText = findViewById(R.id.tv_desc);
        unpaidText = findViewById(R.id.tv_unpaid);
        countdownView = findViewById(R.id.countdown_view);
        priceText = findViewById(R.id.tv_price);
        priceLayout = findViewById(R.id.ll_price);

        // The pay button has its own listener, so a tap on it goes to onPayClick only and does not
        // also fire the card's click.
        payButton.setOnClickListener(this::handlePayClick);
        setOnClickListener(this::handleCardClick);
    }

    private void handlePayClick(View view) {
        // Enter and exit bracket the handler; both return paths call onClickEventExit so each
        // enter is matched.
        NBSActionInstrumentation.onClickEventEnter(view);
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 20884, new Class[]{View.class}, Void.TYPE).isSupported) {
            NBSActionInstrumentation.onClickEventExit();
            return;
        }
        // Click tracking runs before the listener check, so the tap is recorded even when no
        // listener is set.
        AutoTrackClick.INSTANCE.autoTrackOnClick(view);
        if (listener != null){
            listener.onPayClick();
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    private void handleCardClick(View view) {
        NBSActionInstrumentation.onClickEventEnter(view);
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 20883, new Class[]{View.class}, Void.TYPE).isSupported) {
            NBSActionInstrumentation.onClickEventExit();
            return;
        }
        AutoTrackClick.INSTANCE.autoTrackOnClick(view);
        if (listener != null){
            listener.onCardClick();
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    /**
     * Colors are strings in the form Color.parseColor accepts, such as "#RRGGBB". All three are
     * parsed before anything is applied, so any exception leaves both the background and the text
     * color unchanged.
     */
    public void setButtonStyle(String backgroundColor, String frameColor, String fontColor){
        if (PatchProxy.proxy(new Object[]{backgroundColor, frameColor, fontColor}, this, changeQuickRedirect, false, 20881, new Class[]{String.class, String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        try {
            int backColor = Color.parseColor(backgroundColor);
            int frame = Color.parseColor(frameColor);
            int font = Color.parseColor(fontColor);
            GradientDrawable drawable = DrawableTools.createSolidStrokedCornerDrawable(context, backColor, 5,
                    frame, 0.5f);
            payButton.setBackground(drawable);
            payButton.setTextColor(font);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * orderStatus 为 "0" 时显示付款按钮，evaluateStatus 为 "1" 时同时显示倒计时；
     * 为 "1"、"2" 时显示描述文字和标题图标。
     */
    public void setOrderStatus(String orderStatus, String evaluateStatus){
        if (PatchProxy.proxy(new Object[]{orderStatus, evaluateStatus}, this, changeQuickRedirect, false, 20874, new Class[]{String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        // A null status returns before the switch, because switching on a null String throws
        // NullPointerException; any unlisted status also leaves every visibility as it was.
        if (orderStatus == null) return;
        switch (orderStatus) {
            case "0":
                // Example: ("0", "1") shows the pay button, countdown row and unpaid label and
                // hides the price; ("0", any other value or null) shows the pay button with the
                // price instead.
                if (TextUtils.equals(evaluateStatus, "1")) {
                    payButton.setVisibility(View.VISIBLE);
                    countDownLayout.setVisibility(View.VISIBLE);
                    unpaidText.setVisibility(View.VISIBLE);
                    descText.setVisibility(View.GONE);
                    titleIcon.setVisibility(View.GONE);
                    priceLayout.setVisibility(View.GONE);
                } else {
                    payButton.setVisibility(View.VISIBLE);
                    unpaidText.setVisibility(View.GONE);
                    priceLayout.setVisibility(View.VISIBLE);
                    descText.setVisibility(View.GONE);
                    titleIcon.setVisibility(View.GONE);
                    countDownLayout.setVisibility(View.GONE);
                }
                break;
            case "1":
            case "2":
                // Statuses "1" and "2" share one layout: pay button, countdown, unpaid label and
                // price hidden; description and title icon shown.
                payButton.setVisibility(View.GONE);
                countDownLayout.setVisibility(View.GONE);
                unpaidText.setVisibility(View.GONE);
                priceLayout.setVisibility(View.GONE);
                descText.setVisibility(View.VISIBLE);
                titleIcon.setVisibility(View.VISIBLE);
                break;
            default:
                break;

        }
    }

    public void startCountdown(long countDown){
        if (PatchProxy.proxy(new Object[]{new Long(countDown)}, this, changeQuickRedirect, false, 20879, new Class[]{Long.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // countDown is in seconds and the view takes milliseconds: 90 becomes 90000, shown
        // counting down in 100 ms steps.
        if (countDown > 0){
            countdownView.setTimeTextTypeface(context, "Akrobat-ExtraBold.otf");
            countdownView.setMilliSecondCountdownInterval(BaseCountdown.MilliSecondCountdownInterval.ONE_HUNDRED_MILLISECOND);
            countdownView.start(countDown * 1000);
        }else {
            // Zero or negative time stops any running countdown and shows all zeros, so old digits
            // do not stay on screen.
            countdownView.stop();
            countdownView.allShowZero();
        }
    }

    public void setBtnText(String text) {
        if (PatchProxy.proxy(new Object[]{text}, this, changeQuickRedirect, false, 20882, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        payButton.setText(text);
    }

    public void setCommodityPicUrl(String picUrl){
        if (PatchProxy.proxy(new Object[]{picUrl}, this, changeQuickRedirect, false, 20876, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        ImageLoaderV4.getInstance().displayImage(context, picUrl, picImage);
    }

    public void setDesc(String text){
        if (PatchProxy.proxy(new Object[]{text}, this, changeQuickRedirect, false, 20878, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        descText.setText(text);
    }

    public void setListener(OrderStatusListener listener){
        this.listener = listener;
    }

    public void setPrice(String price){
        if (PatchProxy.proxy(new Object[]{price}, this, changeQuickRedirect, false, 20880, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        // The typeface is set on every call alongside the text.
        priceText.setText(price);
        priceText.setTypeface(priceTypeface);
    }

    public void setTitle(MineQuantityBean.OrderInfo list){
        if (PatchProxy.proxy(new Object[]{list}, this, changeQuickRedirect, false, 20877, new Class[]{MineQuantityBean.OrderInfo.class}, Void.TYPE).isSupported) {
            return;
        }
        // A null order leaves the previous title in place.
        if (list == null) return;
        // Status "0" with type "1" uses getBonus_num() followed by getStr(); status "0" with
        // another type uses getDesc(); any other status, including null, uses
        // getOrder_status_desc().
        if (TextUtils.equals(list.getOrder_status(), "0")){
            if (TextUtils.equals(list.getType(), "1")){
                titleText.setText(list.getBonus_num() + list.getStr());
            }else {
                titleText.setText(list.getDesc());
            }
        }else {
            titleText.setText(list.getOrder_status_desc());
        }
    }

    public void setTitleIconUrl(String titleIconUrl){
        if (PatchProxy.proxy(new Object[]{titleIconUrl}, this, changeQuickRedirect, false, 20875, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        ImageLoaderV4.getInstance().displayImage(context, titleIconUrl, titleIcon);
    }
}
