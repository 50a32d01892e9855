/*
 * Shows a home-screen coupon block: a background image sized from a width-to-height ratio, a
 * horizontal list of coupon images whose clicks go to a listener, a top-left title and icon, and a
 * top-right countdown. The countdown runs on an off-screen CountdownView; every second its
 * remaining time is written into a text view, and when it ends the whole block hides and sets
 * HomeCouponUtil.couponEnabled. The block starts GONE and nothing here makes it visible again.
 * Window attach and detach, plus countdown start and end, are reported to a shared
 * CouponCountdownPause. Every method first asks PatchProxy.proxy, and when the result is marked
 * supported that result replaces the method's own body.
 */
package com.ralbenor.hdphone.mvp.view.home.views.scaffold;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.iwgang.countdownview.BaseCountdown;
import cn.iwgang.countdownview.CountdownView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ralbenor.hdphone.R;
import com.ralbenor.hdphone.mvp.entity.home.NewUserCouponsBean;
import com.ralbenor.hdphone.mvp.presenter.home.HomeCouponDecoration;
import com.ralbenor.hdphone.mvp.view.home.adapter.HomeCouponImageNewAdapter;
import com.ralbenor.hdphone.mvp.view.home.bean.home.coupon.ImageBean;
import com.ralbenor.hdphone.mvp.view.home.views.HomeBlockBaseFrameLayout;
import com.ralbenor.hdphone.mvp.view.home.views.Utils.HomeCouponUtil;
import com.ralbenor.platformsdk.logic.core.image.ImageLoaderV4;
import com.ralbenor.platformsdk.util.BeanUtils;
import com.ralbenor.platformsdk.util.ColorTools;
import com.ralbenor.platformsdk.util.ConfigInfoHelper;
import com.ralbenor.platformsdk.util.Dimen2Utils;
import com.ralbenor.platformsdk.util.DrawableTools;
import com.ralbenor.platformsdk.util.Logger2;
import com.ralbenor.platformsdk.util.ScreenUtils;
import com.ralbenor.platformsdk.util.StringUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInspect;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInstrumentation;

import java.util.ArrayList;
import java.util.List;

public class HomeCouponNewArea extends HomeBlockBaseFrameLayout implements IHomeCouponAreaNewOperation {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Tag for the debug logs written while sizing the background image.
     */
    private static String logTag = "HomeCouponArea";
    /**
     * Created in code and never added to the view tree, so it only serves as a timer whose day,
     * hour, minute and second values getTimeString reads.
     */
    private CountdownView countdownView;
    /**
     * Told when the countdown starts and ends and when this view is attached to or detached from
     * the window.
     */
    private final CouponCountdownPause countdownPause = new CouponCountdownPause();
    /*背景*/
    private ViewGroup bgContainer;
    private ImageView bgImage;
    /*红包倒计时*/
    private TextView countTipText;
    private TextView prefixText;
    private TextView suffixText;
    private RecyclerView redPackageList;
    private ImageView prefixImage;

    /**
     * Null until the first non-empty setImageList call. After that it is this view's own list, and
     * the adapter holds the same object.
     */
    private List<ImageBean> imageBeans;
    /**
     * Built once, with the item count of the first list, and kept for later lists of any size.
     */
    private HomeCouponDecoration decoration;
    private HomeCouponImageNewAdapter adapter;
    private OnClickCouponListener clickListener;

    public HomeCouponNewArea(Context context) {
        this(context, null);
    }

    public HomeCouponNewArea(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HomeCouponNewArea(Context context, AttributeSet attrs,
                             int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
        // Both sides get 8dp. When the mobile token is "3" the top is 0 and the bottom 8dp (4dp
        // times 2); otherwise top and bottom get 4dp each.
        int padding = Dimen2Utils.dpToPx(context, 8);
        if("3".equals(ConfigInfoHelper.INSTANCE.getMobileToken())) {
            setPadding(padding, 0, padding, Dimen2Utils.dpToPx(context, 4) * 2);
        } else {
            int p = Dimen2Utils.dpToPx(context, 4);
            setPadding(padding, p, padding, p);
        }
        setMinimumHeight(Dimen2Utils.dpToPx(context, 36));
    }

    @Override
    public View getView() {
        return this;
    }

    /**
     * Builds "H:M:S" with two-digit fields, and puts a day prefix in front only when at least one
     * day is left. For example, 3 days, 5 h, 7 min and 30 s gives "3天 05:07:30", and 0 days gives
     * "05:07:30".
     */
    private String getTimeString() {
        // When the proxy result is supported, its value is returned and the countdown is not read.
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13286, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        int day = countdownView.getDay();
        int hour = countdownView.getHour();
        int minute = countdownView.getMinute();
        int second = countdownView.getSecond();
        StringBuilder stringBuilder = new StringBuilder();
        if (day > 0) {
            stringBuilder.append(day + "天 ");
        }
        stringBuilder.append(formatTwoDigits(hour) + ":");
        stringBuilder.append(formatTwoDigits(minute) + ":");
        stringBuilder.append(formatTwoDigits(second));
        return stringBuilder.toString();
    }

    private String formatTwoDigits(int value) {
        // Pads 0 to 9 with a leading zero, so 7 becomes "07" and 12 stays "12".
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(value)}, this, changeQuickRedirect, false, 13287, new Class[]{Integer.TYPE}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        if (value < 10) {
            return "0" + value;
        }
        return String.valueOf(value);
    }

    private void initViews(Context context) {
        if (PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 13284, new Class[]{Context.class}, Void.TYPE).isSupported) {
            return;
        }
        // Attaching to this FrameLayout makes the layout's children its own, so the findViewById
        // calls below can find them.
        LayoutInflater.from(context).inflate(R.layout.home_area_coupon_new, this, true);
        /*倒计时控件*/
        countdownView = new CountdownView(context);
        bgContainer = findViewById(R.id.rlBg);
        bgImage = findViewById(R.id.iv_bg);
        countTipText = findViewById(R.id.tvCountTip);
        prefixText = findViewById(R.id.tvPrefix);
        suffixText = findViewById(R.id.tvCountSuffix);
        redPackageList = findViewById(R.id.rv_red_package);
        prefixImage = findViewById(R.id.ivPrefix);
        // Hidden from the start. Only the countdown end hides it again here; showing it is left to
        // callers.
        setVisibility(View.GONE);
        initRecyclerView(context);
    }

    private void initRecyclerView(Context context) {
        if (PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 13285, new Class[]{Context.class}, Void.TYPE).isSupported) {
            return;
        }
        // The constructor calls this before any setImageList, so imageBeans is still null and the
        // adapter starts without data.
        if (adapter == null) {
            adapter = new HomeCouponImageNewAdapter(imageBeans);
        }
        redPackageList.setAdapter(adapter);
        redPackageList.setLayoutManager(new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false));
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (PatchProxy.proxy(new Object[]{adapter, view, new Integer(position)}, this, changeQuickRedirect, false, 13293, new Class[]{BaseQuickAdapter.class, View.class, Integer.TYPE}, Void.TYPE).isSupported) {
                    return;
                }
                // Reads the adapter's current data rather than the field. The index check drops
                // clicks whose position is out of range, and clicks with no listener set are
                // ignored.
                List<ImageBean> beans = ((HomeCouponImageNewAdapter) adapter).getData();
                if (!BeanUtils.isEmpty(beans) && BeanUtils.containIndex(beans, position) && clickListener != null) {
                    clickListener.onCouponImageClick(beans.get(position), position);
                }
            }
        });
    }


    /**
     * Returns the block through its operation interface, using the one-argument constructor and
     * therefore no attributes.
     */
    public static IHomeCouponAreaNewOperation create(Context context) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 13283, new Class[]{Context.class}, IHomeCouponAreaNewOperation.class);
        if (result.isSupported) {
            return (IHomeCouponAreaNewOperation) result.result;
        }
        return new HomeCouponNewArea(context);
    }

    @Override
    public void setTopText(@NonNull final String url, final String imageRatio) {
        if (PatchProxy.proxy(new Object[]{url, imageRatio}, this, changeQuickRedirect, false, 13290, new Class[]{String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        // 比例为0时使用默认值，以免除数为0时出现Infinity
        final float ratio = StringUtils.toFloatOrDefault(imageRatio, 2.95f) != 0 ? StringUtils.toFloatOrDefault(imageRatio, 2.95f) : 2.95f;
        // Posted so the sizing runs later on the UI thread, after the view has been set up.
        bgImage.post(new Runnable() {
            public static ChangeQuickRedirect changeQuickRedirect;
            public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();

            @Override
            public void run() {
                NBSRunnableInstrumentation.preRunMethod(this);
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13296, new Class[0], Void.TYPE).isSupported) {
                    NBSRunnableInstrumentation.sufRunMethod(this);
                    return;
                }
                // Worked example: a 1080 px screen at density 3 gives 1080 - 45 = 1035 px wide,
                // and the default ratio of 2.95 gives 350.8, cut to 350 px high.
                int width = ScreenUtils.getScreenWidth() - Dimen2Utils.dpToPx(getContext(), 15);
                ViewGroup.LayoutParams params = bgImage.getLayoutParams();
                float height = width / ratio;
                params.height = (int) height;
                params.width = width;
                Logger2.debug(logTag, "zt width " + width + " --  height " + height);
                bgImage.setLayoutParams(params);
                ImageLoaderV4.getInstance().displayAllTypeImage(getContext(), url, bgImage);
                // The container behind the image gets a white solid background with corner radius
                // 10, built by DrawableTools.
                bgContainer.setBackground(DrawableTools.createSolidCornerDrawable(getContext(), ColorTools.parseColor("#ffffff"), 10));
                Logger2.debug(logTag, "setBg " + url + " imageRatio " + ratio + " with " + width + " height " + height);
                NBSRunnableInstrumentation.sufRunMethod(this);
            }
        });
    }


    @Override
    @SuppressLint({"NotifyDataSetChanged"})
    public void setImageList(final List<ImageBean> imageBeans) {
        if (PatchProxy.proxy(new Object[]{imageBeans}, this, changeQuickRedirect, false, 13291, new Class[]{List.class}, Void.TYPE).isSupported) {
            return;
        }
        // A null or empty list is ignored and the images already shown stay. An equal list is also
        // skipped, which avoids a needless refresh.
        if (BeanUtils.isEmpty(imageBeans)) return;
        if (!BeanUtils.isEmpty(this.imageBeans) && this.imageBeans.equals(imageBeans)) {
            return;
        }
        // The caller's list is copied into the field's own list, so adding to or removing from the
        // caller's list later does not change what is shown.
        if (this.imageBeans == null) this.imageBeans = new ArrayList<>();
        this.imageBeans.clear();
        this.imageBeans.addAll(imageBeans);
        // On the first call the decoration is added and the list is handed to the adapter. Later
        // calls change that same list object, so notifyDataSetChanged is enough to redraw.
        if (decoration == null) {
            decoration = new HomeCouponDecoration(redPackageList.getContext(), this.imageBeans.size());
            redPackageList.addItemDecoration(decoration);
            adapter.setNewData(this.imageBeans);
        } else {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void setOnClickCouponListener(@NonNull OnClickCouponListener listener) {
        // Replaces any earlier listener. It is read when a click happens, so it can be set before
        // or after the images.
        clickListener = listener;
    }

    @Override
    public void setTopLeft(NewUserCouponsBean.TopLeft topLeft) {
        if (PatchProxy.proxy(new Object[]{topLeft}, this, changeQuickRedirect, false, 13288, new Class[]{NewUserCouponsBean.TopLeft.class}, Void.TYPE).isSupported) {
            return;
        }
        // A null value leaves the current title and icon unchanged.
        if (topLeft == null) return;
        prefixText.setText(topLeft.getTitle());
        // The title color falls back to a fixed red when the given color can't be parsed.
        prefixText.setTextColor(ColorTools.parseColorOrFallback(topLeft.getTitleColor(), "#FF483C"));
        ImageLoaderV4.getInstance().displayImage(prefixImage.getContext(), topLeft.getImgUrl(), prefixImage);
    }

    @Override
    public void setTopRight(NewUserCouponsBean.TopRight topRight) {
        if (PatchProxy.proxy(new Object[]{topRight}, this, changeQuickRedirect, false, 13289, new Class[]{NewUserCouponsBean.TopRight.class}, Void.TYPE).isSupported) {
            return;
        }
        if (topRight == null) return;
        // The parsed value is passed to CountdownView.start, which takes the countdown length in
        // milliseconds.
        long deadLine = StringUtils.parseLong(topRight.getDeadLine());
        // The timer updates every 100 ms, but the text below is rewritten only once per second.
        countdownView.setMilliSecondCountdownInterval(BaseCountdown.MilliSecondCountdownInterval.ONE_HUNDRED_MILLISECOND);
        countdownView.start(deadLine);
        // Reports the same start value to the pause helper right after the timer starts.
        countdownPause.started(deadLine);
        countdownView.setOnCountdownIntervalListener(1000, new CountdownView.OnCountdownIntervalListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onInterval(CountdownView cv, long remainTime) {
                if (PatchProxy.proxy(new Object[]{cv, new Long(remainTime)}, this, changeQuickRedirect, false, 13294, new Class[]{CountdownView.class, Long.TYPE}, Void.TYPE).isSupported) {
                    return;
                }
                // Rewrites the tip text from the timer's current fields, with a trailing space,
                // for example "05:07:30 ".
                countTipText.setText(HomeCouponNewArea.this.getTimeString() + " ");
            }
        });

        countdownView.setOnCountdownEndListener(new CountdownView.OnCountdownEndListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onEnd(CountdownView cv) {
                if (PatchProxy.proxy(new Object[]{cv}, this, changeQuickRedirect, false, 13295, new Class[]{CountdownView.class}, Void.TYPE).isSupported) {
                    return;
                }
                // When time runs out, the timer is stopped, the pause helper is told, the block is
                // hidden and the global flag is set to true.
                cv.stop();
                countdownPause.ended();
                setVisibility(View.GONE);
                HomeCouponUtil.couponEnabled = true;
            }
        });

        suffixText.setText(topRight.getSuffix());
        // The suffix uses the same fallback red as the top-left title when its color can't be
        // parsed.
        suffixText.setTextColor(ColorTools.parseColorOrFallback(topRight.getTitleColor(), "#FF483C"));
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The countdown view exists from the constructor, so it is never null when it is passed
        // here or in onDetachedFromWindow.
        countdownPause.attached(countdownView);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        countdownPause.detached(countdownView);
    }
}
