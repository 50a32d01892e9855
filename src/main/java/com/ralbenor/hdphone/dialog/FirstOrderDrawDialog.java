/*
 * Runs a first-order coupon draw inside a dialog fragment. The dialog opens with the lottery texts
 * passed in. A tap on the draw button starts that button's frame animation, disables it, and asks
 * the presenter for a coupon lottery with the user token and order number under request code 1. On
 * success, the result texts are filled in and the jump URL and bottom text are stored. The dialog
 * then waits for the frame animation to reach its last frame before playing an exit animation,
 * followed by a staged reveal of the after-draw layout. The error, merged-success and request-end
 * callbacks instead stop the animation, show a toast and re-enable the button. frameAnimation,
 * drawSucceeded, jumpUrl and bottomDesc are the state these callbacks share.
 */
package com.ralbenor.hdphone.dialog;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.ralbenor.hdphone.R;
import com.ralbenor.hdphone.activity.PaySucceedActivity;
import com.ralbenor.hdphone.mvp.contract.order.PaySuccessContract2;
import com.ralbenor.hdphone.mvp.contract.order.PaySuccessViewUpdater;
import com.ralbenor.hdphone.mvp.entity.order.CouponLotteryBean;
import com.ralbenor.hdphone.mvp.entity.order.PaySuccessInfoBean;
import com.ralbenor.hdphone.mvp.presenter.order.PaySuccessPresenterImpl2;
import com.ralbenor.platformsdk.logic.core.framework.app.BaseMvpDialogFragment;
import com.ralbenor.platformsdk.logic.core.http.base.RespInfo;
import com.ralbenor.platformsdk.util.ActivityUrlInterceptUtils;
import com.ralbenor.platformsdk.util.BeanUtils;
import com.ralbenor.platformsdk.util.Logger2;
import com.ralbenor.zljtrackmodule.SensorDataTracker;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInspect;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInstrumentation;

import java.util.HashMap;
import java.util.List;

public class FirstOrderDrawDialog extends BaseMvpDialogFragment<PaySuccessContract2.IPaySuccessPresenter> implements PaySuccessContract2.IPaySuccessView {
    private ImageView closeButton;
    private ImageView ribbonImage;
    private ImageView drawButton;
    private ImageView outImage;
    private TextView titleView;
    private TextView descView;
    private TextView rewordView;
    private LinearLayout descLayout;
    private LinearLayout afterDrawLayout;
    private TextView gotoBuyView;
    private FrameLayout frameLayout;
    /**
     * Set only by the three-argument constructor. When it is empty, initView5 leaves the title,
     * description and reward texts as the layout defines them.
     */
    private PaySuccessInfoBean.DataBean.CouponLottery couponLottery;
    private TextView wholeView;
    private TextView gotoAccountView;
    /**
     * Stays null until the first draw click. Every callback therefore checks it with
     * BeanUtils.isEmpty before asking whether it is running.
     */
    private AnimationDrawable frameAnimation;
    /**
     * Filled only from a successful response with a non-empty jump_url. Until then, taps on the
     * go-to-buy view do nothing.
     */
    private String jumpUrl;
    /**
     * Keeps the bottom text from the response so the go-to-buy click can report it as the tracked
     * operation module.
     */
    private String bottomDesc;
    private String orderNo;
    /**
     * Set to true only when a successful result arrives before the frame animation reaches its
     * last frame. onRequestEnd reads it so that a pending exit is not mistaken for a failed
     * request.
     */
    private boolean drawSucceeded;
    /**
     * Passed to every PatchProxy.proxy call in this class. When the returned result reports
     * isSupported, the method skips its own body. The animator factories return the proxied result
     * instead.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * A dialog built this way has no order number and no lottery data. It shows the layout's
     * default texts and sends a null order_no if drawn.
     */
    public FirstOrderDrawDialog() {
        super();
    }

    /**
     * The context argument is not stored. The presenter and the click handlers use the context
     * field inherited from the base class.
     */
    public FirstOrderDrawDialog(String orderNo, Context context, PaySuccessInfoBean.DataBean.CouponLottery lottery) {
        super();
        this.orderNo = orderNo;
        this.couponLottery = lottery;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 4393, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onCreate(savedInstanceState);
        //添加dialog样式
        setStyle(STYLE_NORMAL, R.style.bottom_dialog);
    }

    @Override
    public int getAnimationRes() {
        return R.style.AnimPopup;
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_firstorder;
    }

    @Override
    public void initData9() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 4403, new Class[0], Void.TYPE).isSupported) {
            // The presenter is built from the inherited context. onDrawClick calls it, so it must
            // exist before the first draw tap.
            this.presenter = new PaySuccessPresenterImpl2(this.context);
        }
    }

    @Override
    public void initRequest() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 4404, new Class[0], Void.TYPE).isSupported) {
            // drawButton is only assigned in initView5. This subscription therefore relies on
            // initView5 having run first, otherwise it subscribes a null view.
            this.subscribeClick(this.drawButton, (o) -> {
                this.onDrawClick(o);
            });
        }
    }

    @Override
    public void initView5(View view) {
        if (!PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 4402, new Class[]{View.class}, Void.TYPE).isSupported) {
            this.closeButton = (ImageView)view.findViewById(R.id.firstorder_close);
            this.ribbonImage = (ImageView)view.findViewById(R.id.firstorder_ribbon);
            this.drawButton = (ImageView)view.findViewById(R.id.firstorder_drawbutton);
            this.outImage = (ImageView)view.findViewById(R.id.firstorder_out);
            this.titleView = (TextView)view.findViewById(R.id.firstorder_title);
            this.descView = (TextView)view.findViewById(R.id.firstorder_desc);
            this.rewordView = (TextView)view.findViewById(R.id.firstorder_reword);
            this.descLayout = (LinearLayout)view.findViewById(R.id.firstorder_descll);
            this.afterDrawLayout = (LinearLayout)view.findViewById(R.id.firstorder_afterdrawll);
            this.gotoBuyView = (TextView)view.findViewById(R.id.firstorder_gotobuy);
            this.frameLayout = (FrameLayout)view.findViewById(R.id.firstorder_fl);
            this.wholeView = (TextView)view.findViewById(R.id.firstorder_whole);
            this.gotoAccountView = (TextView)view.findViewById(R.id.firstorder_gotoaccount);
            // The passed-in lottery texts replace the layout's placeholders only when a lottery
            // object was supplied.
            if (!BeanUtils.isEmpty(this.couponLottery)) {
                this.titleView.setText(this.couponLottery.getTitle());
                this.descView.setText(this.couponLottery.getDesc());
                this.rewordView.setText(this.couponLottery.getSub_desc());
            }

            this.subscribeClick(this.closeButton, (o) -> {
                this.onCloseClick(o);
            });
            this.subscribeClick(this.gotoBuyView, (o) -> {
                this.onJumpClick(o);
            });
        }
    }

    private void onDrawClick(Object o) throws Exception {
        if (!PatchProxy.proxy(new Object[]{o}, this, changeQuickRedirect, false, 4410, new Class[]{Object.class}, Void.TYPE).isSupported) {
            // The draw button's background must be an AnimationDrawable, or this cast fails. The
            // same instance is kept so that the callbacks and drawRunnable can inspect its frames.
            this.frameAnimation = (AnimationDrawable)this.drawButton.getBackground();
            this.frameAnimation.start();
            // Disabling the button blocks a second request while one is in flight. Only the error,
            // merged-success and request-end paths enable it again.
            this.drawButton.setEnabled(false);
            HashMap<String, String> param = new HashMap();
            param.put("token", this.getUserToken());
            param.put("order_no", this.orderNo);
            // Request code 1 is the only code the response callbacks below act on.
            this.presenter.requestCouponLottery(param, 1);
            SensorDataTracker.getInstance().newSensorData("popup_click").withPageInfoClass(PaySucceedActivity.class).withString("operation_area", "10045.3").withString("operation_module", "开奖").withString("activity_name", "优惠卷奖励").withString("activity_type", "2").track();
        }
    }

    private void onJumpClick(Object o) throws Exception {
        if (!PatchProxy.proxy(new Object[]{o}, this, changeQuickRedirect, false, 4411, new Class[]{Object.class}, Void.TYPE).isSupported) {
            if (!BeanUtils.isEmpty(this.jumpUrl)) {
                // Tracking fires only after the URL has been handed on, so taps made before a
                // successful draw are neither routed nor tracked.
                ActivityUrlInterceptUtils.interceptActivityUrl(this.jumpUrl, this.context);
                SensorDataTracker.getInstance().newSensorData("popup_click").withPageInfoClass(PaySucceedActivity.class).withString("operation_area", "10045.3").withString("operation_module", this.bottomDesc).withString("activity_name", "优惠卷奖励").withString("activity_type", "2").track();
            }

        }
    }

    private void onCloseClick(Object o) throws Exception {
        if (!PatchProxy.proxy(new Object[]{o}, this, changeQuickRedirect, false, 4412, new Class[]{Object.class}, Void.TYPE).isSupported) {
            this.dismiss();
        }
    }

    @Override
    public void onResponseSuccess(RespInfo hdResp, int requestCode) {
        if (!PatchProxy.proxy(new Object[]{hdResp, requestCode}, this, changeQuickRedirect, false, 4405, new Class[]{RespInfo.class, Integer.TYPE}, Void.TYPE).isSupported) {
            // Other request codes are ignored, so nothing here touches the views for them.
            if (requestCode == 1) {
                CouponLotteryBean myCouponLotteryBean = (CouponLotteryBean)this.parseResponseData(hdResp);
                if (!BeanUtils.isEmpty(myCouponLotteryBean) && !BeanUtils.isEmpty(myCouponLotteryBean.getData())) {
                    CouponLotteryBean.DataBean data = myCouponLotteryBean.getData();
                    this.titleView.setText(data.getTitle());
                    // Status "0" shows the description as plain text. Status "1" may enlarge the
                    // amount inside the description and also tracks the coupon. Any other status
                    // changes only the title and the fields set below.
                    if (!BeanUtils.isEmpty(data.getStatus()) && TextUtils.equals(data.getStatus(), "0")) {
                        if (!BeanUtils.isEmpty(data.getDesc())) {
                            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams)this.wholeView.getLayoutParams();
                            // A 34 dp top margin and 18 sp text, because setTextSize with a float
                            // uses SP units. Here the description is the only content of the
                            // result line.
                            layoutParams.topMargin = com.ralbenor.platformsdk.util.Dimen2Utils.dpToPx(this.context, 34.0F);
                            this.wholeView.setLayoutParams(layoutParams);
                            this.wholeView.setTextSize(18.0F);
                            String desc = data.getDesc();
                            this.wholeView.setText(desc);
                        }
                    } else if (TextUtils.equals(data.getStatus(), "1") && !BeanUtils.isEmpty(data.getDesc())) {
                        String desc = data.getDesc();
                        // For example, desc "Got %s coupon" with amount "20" gives start 4. After
                        // replace, the text reads "Got 20coupon", because the trailing space is
                        // consumed. The span then covers indices 4 to 6. replace substitutes every
                        // occurrence, but only the first is enlarged.
                        if (desc.indexOf("%s ") != -1) {
                            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams)this.wholeView.getLayoutParams();
                            layoutParams.topMargin = com.ralbenor.platformsdk.util.Dimen2Utils.dpToPx(this.context, 20.0F);
                            this.wholeView.setLayoutParams(layoutParams);
                            // The span starts where the first template placeholder was, so
                            // matching digits elsewhere in the description are not enlarged.
                            int start = desc.indexOf("%s ");
                            desc = desc.replace("%s ", data.getAmount());
                            if (start >= 0) {
                                SpannableString spannableString = new SpannableString(desc);
                                // The size is converted from 45 sp to pixels because
                                // AbsoluteSizeSpan with an int takes pixels. Flag 33 is
                                // Spanned.SPAN_EXCLUSIVE_EXCLUSIVE, so text inserted at either
                                // edge is not enlarged.
                                spannableString.setSpan(new AbsoluteSizeSpan(com.ralbenor.platformsdk.util.Dimen2Utils.spToPx(this.context, 45)), start, start + data.getAmount().length(), 33);
                                this.wholeView.setText(spannableString);
                            } else {
                                this.wholeView.setText(desc);
                            }
                        } else {
                            // Without a placeholder, the description is shown plainly with the
                            // larger 34 dp margin, as in the status "0" branch.
                            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams)this.wholeView.getLayoutParams();
                            layoutParams.topMargin = com.ralbenor.platformsdk.util.Dimen2Utils.dpToPx(this.context, 34.0F);
                            this.wholeView.setLayoutParams(layoutParams);
                            this.wholeView.setText(desc);
                        }

                        // Only status "1" reports a received coupon, using the bonus id and info
                        // from the response.
                        SensorDataTracker.getInstance().newSensorData("get_coupon").withPageInfoClass(PaySucceedActivity.class).withString("operation_area", "10045.3").withString("coupon_id", data.getBonus_id()).withString("coupon_name", data.getBonus_info()).track();
                    }

                    // Each of these three fields is applied only when non-empty. Otherwise the
                    // layout text or the earlier value stays.
                    if (!BeanUtils.isEmpty(data.getSub_desc())) {
                        this.gotoAccountView.setText(data.getSub_desc());
                    }

                    if (!BeanUtils.isEmpty(data.getBottom_desc())) {
                        this.gotoBuyView.setText(data.getBottom_desc());
                        this.bottomDesc = data.getBottom_desc();
                    }

                    if (!BeanUtils.isEmpty(data.getJump_url())) {
                        this.jumpUrl = data.getJump_url();
                    }

                    // The exit animation proceeds only while the frame animation is still running.
                    // If it has already stopped, the result is shown in views that stay hidden.
                    if (!BeanUtils.isEmpty(this.frameAnimation) && this.frameAnimation.isRunning()) {
                        // Frames are compared by reference against the last frame. If the
                        // animation has not got there yet, drawRunnable keeps polling, and
                        // drawSucceeded tells onRequestEnd the result was handled.
                        if (this.frameAnimation.getCurrent() != this.frameAnimation.getFrame(this.frameAnimation.getNumberOfFrames() - 1)) {
                            this.drawSucceeded = true;
                            this.drawButton.post(this.drawRunnable);
                        } else {
                            this.frameAnimation.stop();
                            this.playExitAnimation();
                        }
                    }
                }
            }

        }
    }
    // 等待抽奖帧动画播放到最后一帧后再执行退出动画
    private Runnable drawRunnable = new Runnable() {
        public static ChangeQuickRedirect changeQuickRedirect;
        public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();

        public void run() {
            NBSRunnableInstrumentation.preRunMethod(this);
            if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 4414, new Class[0], Void.TYPE).isSupported) {
                Logger2.d(FirstOrderDrawDialog.this.className, "mDrawButton");
                if (FirstOrderDrawDialog.this.frameAnimation.getFrame(FirstOrderDrawDialog.this.frameAnimation.getNumberOfFrames() - 1) == FirstOrderDrawDialog.this.frameAnimation.getCurrent()) {
                    // removeCallbacks drops any other pending post of this runnable, so the exit
                    // animation is started only from this pass.
                    FirstOrderDrawDialog.this.drawButton.removeCallbacks(this);
                    FirstOrderDrawDialog.this.frameAnimation.stop();
                    FirstOrderDrawDialog.this.playExitAnimation();
                } else if (FirstOrderDrawDialog.this.frameAnimation.isRunning()) {
                    FirstOrderDrawDialog.this.drawButton.post(this);
                }

            }
            NBSRunnableInstrumentation.sufRunMethod(this);
        }
    };

    @Override
    public void onResponseError(RespInfo hdResp, int requestCode) {
        if (!PatchProxy.proxy(new Object[]{hdResp, requestCode}, this, changeQuickRedirect, false, 4406, new Class[]{RespInfo.class, Integer.TYPE}, Void.TYPE).isSupported) {
            // Acts only while the draw animation is still running, so a late error after the exit
            // has begun leaves the result views alone.
            if (requestCode == 1 && !BeanUtils.isEmpty(this.frameAnimation) && this.frameAnimation.isRunning()) {
                this.frameAnimation.stop();
                this.showResponseToast(hdResp, "开奖失败");
                this.drawButton.setEnabled(true);
            }

        }
    }

    @Override
    public void onMergedSuccess(RespInfo hdResp, int requestCode) {
        if (!PatchProxy.proxy(new Object[]{hdResp, requestCode}, this, changeQuickRedirect, false, 4407, new Class[]{RespInfo.class, Integer.TYPE}, Void.TYPE).isSupported) {
            // A merged success on request 1 is treated like a failure here, using showErrorToast
            // rather than showResponseToast.
            if (requestCode == 1 && !BeanUtils.isEmpty(this.frameAnimation) && this.frameAnimation.isRunning()) {
                this.frameAnimation.stop();
                this.showErrorToast(hdResp, "开奖失败");
                this.drawButton.setEnabled(true);
            }

        }
    }

    @Override
    public void onCancelled(int requestCode) {
        if (!PatchProxy.proxy(new Object[]{requestCode}, this, changeQuickRedirect, false, 4408, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            if (requestCode == 1) {
                // A cancelled draw is only logged. The animation and the disabled button are left
                // as they are.
                Logger2.d(this.className, requestCode + "onCancel");
            }
        }

    }

    @Override
    public void onRequestEnd(int requestCode) {
        if (!PatchProxy.proxy(new Object[]{requestCode}, this, changeQuickRedirect, false, 4409, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            // At request end, a still-running frame animation with no successful draw waiting for
            // its last frame means no success callback handled the result. The
            // network-unreachable toast is shown and the button becomes usable again.
            if (requestCode == 1 && !this.drawSucceeded && !BeanUtils.isEmpty(this.frameAnimation) && this.frameAnimation.isRunning()) {
                this.frameAnimation.stop();
                this.showNetworkUnreachableToast();
                this.drawButton.setEnabled(true);
            }

        }
    }

    /**
     * Ribbon, draw button and description fade and move together. The after-draw views are made
     * visible only once that set ends, and their own animation is posted after that.
     */
    public void playExitAnimation() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 4394, new Class[0], Void.TYPE).isSupported) {
            ObjectAnimator exitRibbonAnimator = this.createRibbonExitAnimator();
            ObjectAnimator exitDrawButtonAnimator = this.createDrawButtonExitAnimator();
            ObjectAnimator exitFadeAnimator = this.createFadeOutAnimator();
            AnimatorSet exitAnimatorSet = new AnimatorSet();
            exitAnimatorSet.playTogether(exitRibbonAnimator, exitDrawButtonAnimator, exitFadeAnimator);
            // Setting the duration on the set overrides each child's own duration. Here all three
            // already use 400 ms.
            exitAnimatorSet.setDuration(400L);
            exitAnimatorSet.addListener(new Animator.AnimatorListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                public void onAnimationStart(Animator animation) {
                }

                public void onAnimationEnd(Animator animation) {
                    if (!PatchProxy.proxy(new Object[]{animation}, this, changeQuickRedirect, false, 4415, new Class[]{Animator.class}, Void.TYPE).isSupported) {
                        FirstOrderDrawDialog.this.frameLayout.setVisibility(View.VISIBLE);
                        FirstOrderDrawDialog.this.outImage.setVisibility(View.VISIBLE);
                        FirstOrderDrawDialog.this.afterDrawLayout.setVisibility(View.VISIBLE);
                        // Posting defers playAfterDrawAnimation to a later message, after the
                        // visibility change has been requested. createDescSlideDownAnimator reads
                        // afterDrawLayout's measured height at that point.
                        FirstOrderDrawDialog.this.afterDrawLayout.post(new Runnable() {
                            public static ChangeQuickRedirect changeQuickRedirect;
                            public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();

                            public void run() {
                                NBSRunnableInstrumentation.preRunMethod(this);
                                if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 4416, new Class[0], Void.TYPE).isSupported) {
                                    FirstOrderDrawDialog.this.playAfterDrawAnimation();
                                }
                                NBSRunnableInstrumentation.sufRunMethod(this);
                            }
                        });
                    }
                }

                public void onAnimationCancel(Animator animation) {
                }

                public void onAnimationRepeat(Animator animation) {
                }
            });
            exitAnimatorSet.start();
        }
    }

    /**
     * The out image fades in first. When it ends, the go-to-buy scale and the after-draw slide
     * start together. All three animators are created before the fade starts, so the slide
     * distance is fixed now.
     */
    private void playAfterDrawAnimation() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 4395, new Class[0], Void.TYPE).isSupported) {
            ObjectAnimator descAnimator = this.createDescSlideDownAnimator();
            ObjectAnimator outAnimator = this.createOutFadeInAnimator();
            ObjectAnimator gotoBuyAnimator = this.createGotoBuyScaleAnimator();
            outAnimator.addListener(new Animator.AnimatorListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                public void onAnimationStart(Animator animation) {
                }

                public void onAnimationEnd(Animator animation) {
                    if (!PatchProxy.proxy(new Object[]{animation}, this, changeQuickRedirect, false, 4417, new Class[]{Animator.class}, Void.TYPE).isSupported) {
                        // The view is made visible just before its scale starts at 0, so it grows
                        // from nothing instead of flashing at full size.
                        FirstOrderDrawDialog.this.gotoBuyView.setVisibility(View.VISIBLE);
                        AnimatorSet openAnimatorSet = new AnimatorSet();
                        openAnimatorSet.play(gotoBuyAnimator).with(descAnimator);
                        openAnimatorSet.start();
                    }
                }

                public void onAnimationCancel(Animator animation) {
                }

                public void onAnimationRepeat(Animator animation) {
                }
            });
            outAnimator.start();
        }
    }

    /**
     * The ribbon moves down by titleView's bottom minus its own top, both in parent coordinates,
     * while fading out. For example, with the title bottom at 300 px and the ribbon top at 120 px,
     * it travels 180 px.
     */
    private ObjectAnimator createRibbonExitAnimator() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 4400, new Class[0], ObjectAnimator.class);
        if (!result.isSupported) {
            PropertyValuesHolder ribbonTransition = PropertyValuesHolder.ofFloat("translationY", new float[]{0.0F, (float)(this.titleView.getBottom() - this.ribbonImage.getTop())});
            PropertyValuesHolder ribbonAlpha = PropertyValuesHolder.ofFloat("alpha", new float[]{1.0F, 0.0F});
            return ObjectAnimator.ofPropertyValuesHolder(this.ribbonImage, new PropertyValuesHolder[]{ribbonTransition, ribbonAlpha}).setDuration(400L);
        } else {
            return (ObjectAnimator)result.result;
        }
    }

    /**
     * Uses the same ribbon-based distance as the ribbon, so the button and the ribbon move
     * together in the exit set.
     */
    private ObjectAnimator createDrawButtonExitAnimator() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 4401, new Class[0], ObjectAnimator.class);
        if (!result.isSupported) {
            PropertyValuesHolder drawButtonTransition = PropertyValuesHolder.ofFloat("translationY", new float[]{0.0F, (float)(this.titleView.getBottom() - this.ribbonImage.getTop())});
            PropertyValuesHolder drawButtonAlpha = PropertyValuesHolder.ofFloat("alpha", new float[]{1.0F, 0.0F});
            return ObjectAnimator.ofPropertyValuesHolder(this.drawButton, new PropertyValuesHolder[]{drawButtonTransition, drawButtonAlpha}).setDuration(400L);
        } else {
            return (ObjectAnimator)result.result;
        }
    }

    /**
     * Fades the whole description block from opaque to transparent without moving it.
     */
    private ObjectAnimator createFadeOutAnimator() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 4399, new Class[0], ObjectAnimator.class);
        if (!result.isSupported) {
            PropertyValuesHolder descAlpha = PropertyValuesHolder.ofFloat("alpha", new float[]{1.0F, 0.0F});
            return ObjectAnimator.ofPropertyValuesHolder(this.descLayout, new PropertyValuesHolder[]{descAlpha}).setDuration(400L);
        } else {
            return (ObjectAnimator)result.result;
        }
    }

    /**
     * Slides afterDrawLayout down by its own measured height. With a height of 240 px, it ends 240
     * px below its laid-out position. A height of 0 produces no movement.
     */
    private ObjectAnimator createDescSlideDownAnimator() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 4398, new Class[0], ObjectAnimator.class);
        if (!result.isSupported) {
            PropertyValuesHolder afterDrawLayoutTransition = PropertyValuesHolder.ofFloat("translationY", new float[]{0.0F, (float)this.afterDrawLayout.getMeasuredHeight()});
            return ObjectAnimator.ofPropertyValuesHolder(this.afterDrawLayout, new PropertyValuesHolder[]{afterDrawLayoutTransition}).setDuration(400L);
        } else {
            return (ObjectAnimator)result.result;
        }
    }

    /**
     * The out image fades in from fully transparent. It was made visible in the exit listener, so
     * it starts invisible through alpha alone.
     */
    private ObjectAnimator createOutFadeInAnimator() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 4397, new Class[0], ObjectAnimator.class);
        if (!result.isSupported) {
            PropertyValuesHolder outImageAlpha = PropertyValuesHolder.ofFloat("alpha", new float[]{0.0F, 1.0F});
            return ObjectAnimator.ofPropertyValuesHolder(this.outImage, new PropertyValuesHolder[]{outImageAlpha}).setDuration(400L);
        } else {
            return (ObjectAnimator)result.result;
        }
    }

    /**
     * Scales both axes from 0 to 1 around the view's pivot, which defaults to its center.
     */
    private ObjectAnimator createGotoBuyScaleAnimator() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 4396, new Class[0], ObjectAnimator.class);
        if (!result.isSupported) {
            PropertyValuesHolder scalePropertyValuesHolderX = PropertyValuesHolder.ofFloat("scaleX", new float[]{0.0F, 1.0F});
            PropertyValuesHolder scalePropertyValuesHolderY = PropertyValuesHolder.ofFloat("scaleY", new float[]{0.0F, 1.0F});
            return ObjectAnimator.ofPropertyValuesHolder(this.gotoBuyView, new PropertyValuesHolder[]{scalePropertyValuesHolderX, scalePropertyValuesHolderY}).setDuration(400L);
        } else {
            return (ObjectAnimator)result.result;
        }
    }

    /**
     * Nothing is needed at request start, because the click handler already started the animation
     * and disabled the button.
     */
    @Override
    public void onRequestStart(int requestCode) {
    }

    /**
     * These product-list methods of the shared pay-success contract take no part in the draw. Each
     * one passes this dialog to a PaySuccessViewUpdater helper.
     */
    @Override
    public void showRecommendProducts(List items) {
        PaySuccessViewUpdater.showProductList(this, items);
    }

    @Override
    public void showEmptyView() {
        PaySuccessViewUpdater.hideLoading(this);
    }

    @Override
    public void appendProducts(List datas) {
        PaySuccessViewUpdater.appendProductList(this, datas);
    }

    @Override
    public void initView6() {
    }

    @Override
    public void setEnableLoadMore(boolean enable) {
        PaySuccessViewUpdater.setRefreshing(this, enable);
    }
}
