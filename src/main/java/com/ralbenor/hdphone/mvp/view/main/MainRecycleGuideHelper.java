/*
 * Shows a one-time highlight overlay over bottom-navigation menu slot 2, using one process-wide
 * instance. Callers first call setGuideEnabled(true), then showRecyclerGuide. showRecyclerGuide
 * does nothing unless the guide is enabled, no product guide is showing, the stored
 * first-product-guide flag is true and the stored shadow flag is false. It builds the overlay on
 * the target view's message queue and keeps it in the shared guide field so the click and dismiss
 * callbacks can close it. Showing the overlay stores the shadow flag, so later calls skip it.
 */
package com.ralbenor.hdphone.mvp.view.main;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.ralbenor.hdphone.mvp.view.home.helper.HomeProductGuideHelper;
import com.ralbenor.hdphone.mvp.view.home.views.HomeGuideView;
import com.ralbenor.hdphone.mvp.view.home.views.HomeRecycleGuide;
import com.ralbenor.hdphone.mvp.view.home.views.homeBottomView.IBottomNavigationView;
import com.ralbenor.platformsdk.logic.core.rxbus.RxBus;
import com.ralbenor.platformsdk.logic.core.rxbus.RxBusEvent;
import com.ralbenor.platformsdk.util.ActivityUrlInterceptUtils;
import com.ralbenor.platformsdk.util.ConfigInfoHelper;
import com.ralbenor.platformsdk.util.Dimen2Utils;
import com.ralbenor.platformsdk.util.Logger2;
import com.ralbenor.platformsdk.util.MMKVUtil;
import com.ralbenor.zljtrackmodule.SensorDataTracker;
import com.ralbenor.zljuicommentmodule.view.guideView.Guide;
import com.ralbenor.zljuicommentmodule.view.guideView.GuideBuilder;

public class MainRecycleGuideHelper {

    String tag = getClass().getSimpleName();

    /**
     * Eager singleton, so guideEnabled, shadowShown and any open guide are shared by every caller
     * for the life of the process.
     */
    private static final MainRecycleGuideHelper INSTANCE = new MainRecycleGuideHelper();
    /**
     * False by default, so showRecyclerGuide returns early until setGuideEnabled(true) is called.
     */
    private boolean guideEnabled;
    /**
     * Reloaded from storage on each showRecyclerGuide call and set true in onShown; while it is
     * true the guide is not built again.
     */
    boolean shadowShown;
    /**
     * Assigned when the guide is created and reset to null in onDismiss; the click handlers
     * dismiss through it, so they check it for null first.
     */
    Guide guide;

    private MainRecycleGuideHelper() {
    }

    public static MainRecycleGuideHelper getInstance() {
        return INSTANCE;
    }

    /**
     * Sends a click_app event with fixed page, area and index values plus the slot 2 menu title;
     * both the target click and the component click use it.
     */
    final void trackGuideClick(Context context) {
        SensorDataTracker.getInstance()
                .newSensorData("click_app")
                .withInt("page_id", 10001)
                .withString("operation_module", ConfigInfoHelper.instance.getMenuTitle(2))
                .withString("operation_area", "10000.1")
                .withInt("operation_index", 3)
                .track();
    }

    public void setGuideEnabled(boolean guideEnabled) {
        this.guideEnabled = guideEnabled;
    }

    public void showRecyclerGuide(IBottomNavigationView bottomView, Context context) {
        Logger2.log(tag, "showRecyclerGuide ");
        if (!guideEnabled) {
            Logger2.log(tag, "显示的时机不对 ");
            return;
        }
        if (HomeProductGuideHelper.guideShowing) {
            return;
        }
        // Defaults to false when the key is missing, so a fresh install has not yet seen the
        // shadow.
        shadowShown = MMKVUtil.getBooleanOrDefault("key_show_shadow", false);
        // A null bottom view, a missing slot 2 or a null slot view each end the call silently.
        if (bottomView != null && bottomView.getMenuView(2) != null) {
            View view = bottomView.getMenuView(2).getView();
            if (view == null) return;
            boolean isFirstShow = MMKVUtil.getBoolean("home_key_first_product_guide");
            Logger2.log(tag, "showRecycleIconGuide " + isFirstShow);
            // The guide appears only when the first-product-guide flag is set and the shadow has
            // not been shown yet.
            if (isFirstShow && !shadowShown) {
                // Builds the overlay from the view's message queue instead of right away, so it
                // runs on the UI thread after work already queued there.
                view.post(new Runnable() {
                    @Override
                    public void run() {
                        GuideBuilder builder = new GuideBuilder();
                        builder.setTargetView(view)
                                .setAlpha(150)
                                .setOverlayTarget(false)
                                .setOutsideTouchable(false)
                                .setAutoDismiss(false);
                        String menuStyle = ConfigInfoHelper.instance.getMenuName(2);
                        Logger2.log(tag, "menuStyle=> " + menuStyle);
                        // Style "1" gets graph style 1 with 4dp padding on every side; any other
                        // value, null included, gets a corner of 20 with 15dp left and right
                        // padding.
                        if (TextUtils.equals(menuStyle, "1")) {
                            builder
                                    .setHighTargetGraphStyle(1)
                                    .setHighTargetPadding(Dimen2Utils.dpToPx(context, 4f));
                        } else {
                            builder
                                    .setHighTargetCorner(20)
                                    .setHighTargetPaddingLeft(Dimen2Utils.dpToPx(context, 15f))
                                    .setHighTargetPaddingRight(Dimen2Utils.dpToPx(context, 15f));
                        }
                        builder.setOnVisibilityChangedListener(new GuideBuilder.OnVisibilityChangedListener() {
                            @Override
                            public void onShown() {
                                // The flag is stored when the overlay is shown, not when it is
                                // dismissed, so the guide counts as seen even if it is closed
                                // without a click.
                                MMKVUtil.putBoolean("key_show_shadow", true);
                                shadowShown = true;
                            }

                            @Override
                            public void onDismiss() {
                                // Every dismissal path posts a bus event with code 20491 and then
                                // drops the guide reference.
                                RxBusEvent event = new RxBusEvent();
                                event.code = 20491;
                                RxBus.post(event);
                                guide = null;
                            }
                        });
                        builder.setOnGestureListener(new GuideBuilder.onGestureListener() {
                            @Override
                            public void onTargetClick() {
                                // Closes the overlay first, then tracks the click and opens the
                                // slot 2 menu icon value through the URL interceptor.
                                if (guide != null) {
                                    guide.dismiss();
                                }
                                trackGuideClick(context);
                                ActivityUrlInterceptUtils.interceptActivityUrl(ConfigInfoHelper.instance.getMenuIcon(2), context);
                            }

                            @Override
                            public void onOutsideClick() {
                                // Outside taps only close the guide, with no tracking or
                                // navigation.
                                if (guide != null) {
                                    guide.dismiss();
                                }
                            }
                        });
                        HomeRecycleGuide guideView = new HomeRecycleGuide();
                        builder.addComponent(guideView);
                        // A click on the added component is tracked like a target click but opens
                        // nothing.
                        guideView.setComponentListener(new HomeGuideView.OnGuideComponentListener() {
                            @Override
                            public void onComponentClick() {
                                if (guide != null) {
                                    guide.dismiss();
                                }
                                trackGuideClick(context);
                            }
                        });
                        guide = builder.createGuide();
                        // With a non-Activity context the guide is created but never shown, so
                        // onShown never runs and the shadow flag stays false.
                        if (context instanceof Activity) {
                            guide.show((Activity) context);
                        }
                    }
                });
            }
        }
    }

}
