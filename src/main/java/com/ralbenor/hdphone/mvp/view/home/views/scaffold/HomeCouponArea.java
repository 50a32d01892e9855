/*
 * Shows a home-screen coupon strip with a background image sized from the screen width, coupon
 * text, a "get" image and a countdown text. The view is built hidden, and only the countdown end
 * hides it again; no code here makes it visible. setTime drives an off-layout CountdownView whose
 * interval callback writes the formatted remaining time into countTip. Its end callback hides the
 * view and sets a shared flag in HomeCouponUtil. Window attach and detach hand that CountdownView
 * to countdownPause, which setTime and the end callback also notify.
 */
package com.ralbenor.hdphone.mvp.view.home.views.scaffold;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.FloatRange;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Group;

import cn.iwgang.countdownview.BaseCountdown;
import cn.iwgang.countdownview.CountdownView;

import com.bumptech.glide.request.target.CustomViewTarget;
import com.bumptech.glide.request.transition.Transition;
import com.ralbenor.hdphone.R;
import com.ralbenor.hdphone.mvp.view.home.views.HomeBlockBaseFrameLayout;
import com.ralbenor.hdphone.mvp.view.home.views.Utils.HomeCouponUtil;
import com.ralbenor.platformsdk.logic.core.image.ImageLoaderV4;
import com.ralbenor.platformsdk.util.ConfigInfoHelper;
import com.ralbenor.platformsdk.util.Dimen2Utils;
import com.ralbenor.platformsdk.util.Logger2;
import com.ralbenor.platformsdk.util.ScreenUtils;
import com.ralbenor.platformsdk.util.ViewBindUtil;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ralsavex.autotrack.sdk.AutoTrackClick;

public class HomeCouponArea extends HomeBlockBaseFrameLayout implements IHomeCouponAreaOperation {
    /**
     * Used by Robust's PatchProxy at the top of each method: when the proxy reports a supported
     * result, the method returns that result, or simply returns, without running its body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private static String TAG = "HomeCouponArea";
    private ViewGroup container;
    private ImageView getImage;
    private TextView countTip;
    private TextView prefix;
    private Group group;
    private TextView suffix;
    private CountdownView countdownView;
    /**
     * One instance per view, notified when a countdown starts and ends and given countdownView on
     * window attach and detach.
     */
    private final CouponCountdownPause countdownPause = new CouponCountdownPause();

    public HomeCouponArea(@NonNull Context context) {
        this(context, null);
    }

    public HomeCouponArea(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HomeCouponArea(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Runs before padding so the layout is inflated, the child fields are bound and the view
        // is hidden before any setter is called.
        initView(context);

        int margin = Dimen2Utils.dpToPx(context, 8);

        // When the mobile token equals "3", top padding is 0 and bottom padding is 8dp; otherwise
        // top and bottom are 4dp each. The sides are 8dp in both cases.
        if ("3".equals(ConfigInfoHelper.INSTANCE.getMobileToken())) {
            setPadding(margin, 0, margin, 2 * Dimen2Utils.dpToPx(context, 4));
        } else {
            int padding = Dimen2Utils.dpToPx(context, 4);
            setPadding(margin, padding, margin, padding);
        }

        setMinimumHeight(Dimen2Utils.dpToPx(context, 36));
    }

    @Override
    public void setIsDrawView(boolean isDrawView) {
    }

    @Override
    public View getView() {
        // Returns itself so a caller holding only the interface can add it to a layout.
        return this;
    }

    private String getTimeString() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 13267, new Class[]{}, String.class);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }

        // countdownView is never added to the layout, so only these remaining-time parts are
        // shown, through countTip.
        int day = countdownView.getDay();

        int hour = countdownView.getHour();

        int minute = countdownView.getMinute();

        int second = countdownView.getSecond();

        StringBuilder sb = new StringBuilder();
        // Any count of one or more days gets a day prefix, e.g. 1 day 3 h 5 min 9 s gives
        // "1天 03:05:09".
        if (day > 0) {
            sb.append(day).append("天").append(" ");
        }

        // Without days the text is only the clock part, e.g. 0 d 0 h 4 min 7 s gives "00:04:07".
        sb.append(padTwoDigits(hour)).append(":");

        sb.append(padTwoDigits(minute)).append(":");

        sb.append(padTwoDigits(second));

        return sb.toString();
    }

    private void loadBackground(@NonNull View view, @NonNull String url, @NonNull Drawable placeholderBg) {
        if (PatchProxy.proxy(new Object[]{view, url, placeholderBg}, this, changeQuickRedirect, false, 13270, new Class[]{View.class, String.class, Drawable.class}, Void.TYPE).isSupported) {
            return;
        }
        // Glide target bound to the given view; onResourceCleared does nothing, so the container
        // keeps whatever background it last had.
        CustomViewTarget<View, Drawable> toTarget = new CustomViewTarget<View, Drawable>(view) {
            @Override
            protected void onResourceCleared(@Nullable Drawable placeholder) {

            }

            @Override
            public void onLoadFailed(@Nullable Drawable errorDrawable) {
                if (PatchProxy.proxy(new Object[]{errorDrawable}, this, changeQuickRedirect, false, 13278, new Class[]{Drawable.class}, Void.TYPE).isSupported) {
                    return;
                }
                Logger2.log(TAG, "onLoadFailed " + errorDrawable);
                // Writes to container rather than the view parameter; the only caller passes
                // container, so both are the same view.
                container.setBackground(placeholderBg);
            }

            @Override
            public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                if (PatchProxy.proxy(new Object[]{resource, transition}, this, changeQuickRedirect, false, 13279, new Class[]{Drawable.class, Transition.class}, Void.TYPE).isSupported) {
                    return;
                }
                Logger2.log(TAG, "resource =>  " + resource);
                // The background swap is queued on the container's message queue instead of being
                // applied inside the callback.
                container.post(new Runnable() {
                    @Override
                    public void run() {
                        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13281, new Class[0], Void.TYPE).isSupported) {
                            return;
                        }
                        // Only a BitmapDrawable is used as the background; any other drawable type
                        // falls back to the placeholder.
                        if (resource instanceof BitmapDrawable) {
                            container.setBackground(resource);
                        } else {
                            Logger2.log(TAG, "resource ==  " + resource);
                            container.setBackground(placeholderBg);
                        }
                    }
                });
            }
        };
        ImageLoaderV4.getInstance().downDrawableFromCache(view.getContext(), url, toTarget);
    }

    private String padTwoDigits(int num) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{num}, this, changeQuickRedirect, false, 13268, new Class[]{int.class}, String.class);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        // Pads single digits only: 7 gives "07", while 45 stays "45".
        if (num < 10) {
            return "0" + num;
        } else {
            return String.valueOf(num);
        }
    }

    private void initView(Context context) {
        if (PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 13264, new Class[]{Context.class}, Void.TYPE).isSupported) {
            return;
        }

        // Inflates into this view, so the findViewById calls below search the inflated layout.
        View.inflate(context, R.layout.home_area_coupon, this);

        countdownView = new CountdownView(context);

        container = findViewById(R.id.rlBg);
        countTip = findViewById(R.id.tvCountTip);
        prefix = findViewById(R.id.tvPrefix);
        group = findViewById(R.id.group);
        getImage = findViewById(R.id.ivCountGet);
        suffix = findViewById(R.id.tvCountSuffix);

        // Starts hidden; the countdown end listener sets GONE again.
        setVisibility(GONE);
    }

    public static IHomeCouponAreaOperation create(Context context) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 13263, new Class[]{Context.class}, IHomeCouponAreaOperation.class);
        if (proxy.isSupported) {
            return (IHomeCouponAreaOperation) proxy.result;
        }
        // Factory that exposes only the interface, built with null attributes and default style 0.
        return new HomeCouponArea(context);
    }


    @Override
    public void setCouponInfo(String couponValue, String couponDesc) {
        if (PatchProxy.proxy(new Object[]{couponValue, couponDesc}, this, changeQuickRedirect, false, 13265, new Class[]{String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        // Texts are shown as given, with no formatting.
        prefix.setText(couponValue);
        suffix.setText(couponDesc);
    }

    @Override
    public void setCouponValue(@NonNull String bgUrl, @FloatRange(from = 0.111) float imgRatio) {
        if (PatchProxy.proxy(new Object[]{bgUrl, imgRatio}, this, changeQuickRedirect, false, 13269, new Class[]{String.class, float.class}, Void.TYPE).isSupported) {
            return;
        }
        // Posted so the sizing runs later from the container's queue; View.post on a detached view
        // waits until it is attached.
        container.post(new Runnable() {
            @Override
            public void run() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13277, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                // Width is the screen width minus 16dp when force update is on, else 24dp. For
                // example, a 1080px screen at density 3 with 24dp gives 1080 - 72 = 1008px.
                int w = ScreenUtils.getScreenWidth() - Dimen2Utils.dpToPx(getContext(), ConfigInfoHelper.INSTANCE.isForceUpdate() ? 16 : 24);
                ViewGroup.LayoutParams params = container.getLayoutParams();
                // imgRatio is width over height; 1008 / 3.0 gives 336.0, cast to 336px. The
                // annotation keeps the ratio at 0.111 or above, so the division has a positive
                // divisor.
                float height = w / imgRatio;
                params.height = (int) height;
                params.width = w;

                container.setLayoutParams(params);

                Logger2.log(TAG, "setBg " + bgUrl + " imageRatio " + imgRatio + " with " + w + " height " + height);
                // A transparent placeholder means a failed or non-bitmap load shows no background
                // at all.
                loadBackground(container, bgUrl, new ColorDrawable(Color.TRANSPARENT));
            }
        });
    }

    @Override
    public void setGetImg(String bgUrl) {
        if (PatchProxy.proxy(new Object[]{bgUrl}, this, changeQuickRedirect, false, 13272, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        // The "get" image goes straight to getImage through the loader, with no placeholder
        // handling here.
        ImageLoaderV4.getInstance().displayAllTypeImage(getContext(), bgUrl, getImage);
    }

    @Override
    public void setOnClickCouponListener(@NonNull OnClickCouponListener listener) {
        if (PatchProxy.proxy(new Object[]{listener}, this, changeQuickRedirect, false, 13271, new Class[]{OnClickCouponListener.class}, Void.TYPE).isSupported) {
            return;
        }
        // Only the background container is clickable, not the whole view, and the click goes
        // through ViewBindUtil's wrapper.
        ViewBindUtil.setNoFastClickListener(container, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 13282, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                // The click is recorded for tracking before the caller's listener runs.
                AutoTrackClick.INSTANCE.autoTrackOnClick(v);
                listener.onCouponClick();
            }
        });
    }

    @Override
    public void setTime(long time) {
        if (PatchProxy.proxy(new Object[]{time}, this, changeQuickRedirect, false, 13266, new Class[]{long.class}, Void.TYPE).isSupported) {
            return;
        }


        // Tick granularity is set to 100 ms before start, so it applies to this run.
        countdownView.setMilliSecondCountdownInterval(BaseCountdown.MilliSecondCountdownInterval.ONE_HUNDRED_MILLISECOND);
        countdownView.start(time);
        // countdownPause gets the same total milliseconds that the timer starts from.
        countdownPause.started(time);
        // refresh the countdown text every second
        countdownView.setOnCountdownIntervalListener(1000, new CountdownView.OnCountdownIntervalListener() {
            @Override
            public void onInterval(CountdownView cv, long remainTime) {
                if (PatchProxy.proxy(new Object[]{cv, remainTime}, this, changeQuickRedirect, false, 13275, new Class[]{CountdownView.class, long.class}, Void.TYPE).isSupported) {
                    return;
                }

                // countTip is written only here, so it keeps its previous text until the first
                // one-second tick.
                countTip.setText(getTimeString());
            }
        });
        countdownView.setOnCountdownEndListener(new CountdownView.OnCountdownEndListener() {

            @Override
            public void onEnd(CountdownView cv) {
                if (PatchProxy.proxy(new Object[]{cv}, this, changeQuickRedirect, false, 13276, new Class[]{CountdownView.class}, Void.TYPE).isSupported) {
                    return;
                }
                // Order on end: stop the timer, tell countdownPause, hide the view, then set the
                // shared flag.
                cv.stop();
                countdownPause.ended();

                setVisibility(GONE);

                // Static flag shared through HomeCouponUtil and set each time a countdown ends.
                HomeCouponUtil.couponEnabled = true;
            }
        });
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Forwards attach to countdownPause with the timer view, after the superclass has handled
        // the attach.
        countdownPause.attached(countdownView);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Forwards detach to countdownPause with the same timer view after the superclass detach.
        countdownPause.detached(countdownView);
    }
}
