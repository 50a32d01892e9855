/*
 * Runs a one-shot card-pick reveal in a full-width, top-anchored dialog: three face-down cards sit
 * under a start title, and tapping one starts a chain of animations whose steps are timed by
 * delayed posts on a main-looper handler. The chosen card slides to the centre, pulses, flips and
 * hands off to a large intact card image. That image then shrinks away while the opened piece
 * slides from its grid cell to the centre, after which the finish title, the side pieces, the
 * description and the check button fade in and a light beam spins. Boolean fields make each
 * one-time step fire once. dismiss cancels the endless beam spin and drops every pending post.
 */
package com.ralbenor.hdphone.mvp.view.order.dialog;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.ralbenor.hdphone.R;
import com.ralbenor.hdphone.mvp.entity.order.PaySuccessInfoBean;
import com.ralbenor.platformsdk.logic.core.image.ImageLoaderV4;
import com.ralbenor.platformsdk.logic.core.statusbar.StatusBarUtils;
import com.ralbenor.platformsdk.ui.base.dialog.BaseDialog;
import com.ralbenor.platformsdk.util.ActivityUrlInterceptUtils;
import com.ralbenor.platformsdk.util.BeanUtils;
import com.ralbenor.platformsdk.util.Dimen2Utils;
import com.ralbenor.platformsdk.util.ImageUtils;
import com.ralbenor.platformsdk.util.ScreenUtils;
import com.ralbenor.platformsdk.util.StringUtils;
import com.ralbenor.platformsdk.util.ViewBindUtil;
import com.ralbenor.zljtrackmodule.SensorDataTracker;

/**
 * The dialog fills the screen width and, anchored at the top, takes the screen height minus the
 * status bar. Touches outside it do not cancel it, so it closes only through the close or check
 * buttons.
 */
public class OrderCollectCardDialog extends BaseDialog<PaySuccessInfoBean.DataBean.PrettyBlindBoxCardBean> {
    private ConstraintLayout containerLayout;
    private ImageView closeImage;
    private ImageView titleImage;
    private TextView titleText;
    private ImageView card1Image;
    private ImageView card2Image;
    private ImageView card3Image;
    private ImageView checkImage;
    private TextView bottomDescText;
    private FrameLayout intactCardLayout;
    private ImageView intactCardImage;
    private ImageView openCardImage;
    private ImageView lightBeamImage;
    private ImageView selectedCardImage;
    private ImageView selectedCardFgImage;
    private ImageView selectedCardBgImage;
    private ImageView selectedCardDimImage;
    private ImageView leftCardImage;
    private ImageView rightCardImage;
    /**
     * Every delayed step of the reveal is posted here, so all of them run on the UI thread and
     * dismiss can drop them all at once with removeCallbacksAndMessages.
     */
    private MHandle handler = new MHandle(Looper.getMainLooper());

    /**
     * Kept in a field because its rotation repeats forever and must be cancelled in dismiss.
     */
    private AnimatorSet lightAnimSet;
    /**
     * One-shot guards: pickStarted blocks a second pick, coverSwapped and whiteSwapped stop
     * per-frame listeners from resetting the card image, and lightShown keeps the glow behind the
     * chosen card from starting twice.
     */
    private boolean pickStarted;
    private boolean coverSwapped;
    private boolean whiteSwapped;
    private boolean lightShown;

    public OrderCollectCardDialog(Context context, PaySuccessInfoBean.DataBean.PrettyBlindBoxCardBean data) {
        super(context, data);
    }

    @Override
    public int getDialogWidth() {
        return ViewGroup.LayoutParams.MATCH_PARENT;
    }

    @Override
    public boolean isTouchOutsideCancelable() {
        return false;
    }

    @Override
    public int getAnimationStyle() {
        return R.style.AnimInToOutForIos;
    }

    @Override
    public int getGravity() {
        return Gravity.TOP;
    }

    @Override
    public int getLayoutId() {
        return R.layout.order_dialog_collect_card;
    }

    @Override
    public int getDialogHeight() {
        // Subtracting the status bar height lets a top-gravity dialog end at the bottom of the
        // screen instead of running past it.
        return ScreenUtils.getScreenHeight() - StatusBarUtils.getStatusBarHeight(mContext);
    }

    @Override
    public void initView() {
        titleImage = findView(R.id.iv_title);
        titleText = findView(R.id.tv_title);
        card1Image = findView(R.id.iv_card1);
        card2Image = findView(R.id.iv_card2);
        card3Image = findView(R.id.iv_card3);
        containerLayout = findView(R.id.ll_container);
        closeImage = findView(R.id.iv_close);
        checkImage = findView(R.id.iv_check);
        bottomDescText = findView(R.id.tv_bottom_desc);
        intactCardLayout = findView(R.id.fl_intact_card);
        intactCardImage = findView(R.id.iv_intact_card);
        openCardImage = findView(R.id.iv_open_card);
        lightBeamImage = findView(R.id.iv_light_beam);
        selectedCardBgImage = findView(R.id.iv_sel_card_bg);
        selectedCardFgImage = findView(R.id.iv_sel_card_fg);
        selectedCardDimImage = findView(R.id.iv_sel_card_dim_fg);
    }

    @Override
    public void initData() {
        // The start title must be bound before the click handlers can fire, since a pick later
        // replaces it with the finish title.
        bindStartView();
        ViewBindUtil.subscribeThrottledClick(closeImage, this::onCloseClick);
        ViewBindUtil.subscribeThrottledClick(card1Image, this::onCard1Click);
        ViewBindUtil.subscribeThrottledClick(card2Image, this::onCard2Click);
        ViewBindUtil.subscribeThrottledClick(card3Image, this::onCard3Click);
        ViewBindUtil.subscribeThrottledClick(checkImage, this::onCheckClick);
    }

    private void onCloseClick(Object o) throws Exception {
        trackClick("关闭");
        dismiss();
    }

    private void onCard1Click(Object o) throws Exception {
        // A tap on another card while the reveal runs keeps the chosen and side cards.
        if (pickStarted) {
            return;
        }
        // Side cards keep screen order: left is the lower-numbered unselected card and right the
        // higher one, and bindFinishView relies on this when it loads pieces 0 and 2.
        selectedCardImage = card1Image;
        leftCardImage = card2Image;
        rightCardImage = card3Image;
        startPickAnimation(selectedCardImage, leftCardImage, rightCardImage);
    }

    private void onCard2Click(Object o) throws Exception {
        if (pickStarted) {
            return;
        }
        selectedCardImage = card2Image;
        leftCardImage = card1Image;
        rightCardImage = card3Image;
        startPickAnimation(selectedCardImage, leftCardImage, rightCardImage);
    }

    private void onCard3Click(Object o) throws Exception {
        if (pickStarted) {
            return;
        }
        selectedCardImage = card3Image;
        leftCardImage = card1Image;
        rightCardImage = card2Image;
        startPickAnimation(selectedCardImage, leftCardImage, rightCardImage);
    }

    private void onCheckClick(Object o) throws Exception {
        // Hands the jump URL to the URL interceptor, records the click and closes the dialog.
        ActivityUrlInterceptUtils.interceptActivityUrl(mData.getJump_url(), mContext);
        trackClick("查看集卡");
        dismiss();
    }

    private void bindStartView() {
        // A value that is missing, unparsable or not positive falls back to a width-to-height
        // ratio of 9.528. For example, a 1080 px screen at density 3 loses 96 px of margin,
        // leaving 984 px, so the title becomes 984 / 9.528 ≈ 103 px tall.
        float proportion = StringUtils.toIntOrDefault(mData.getStart_title_pic_proportion(), 0);
        if (proportion <= 0) {
            proportion = 9.528f;
        }
        int viewWidth = ScreenUtils.getScreenWidth() - Dimen2Utils.dpToPx(mContext, 32);
        int viewHeight = (int) (viewWidth / proportion);
        ImageUtils.setViewSize(titleImage, viewWidth, viewHeight);
        ImageLoaderV4.getInstance().displayImage(mContext, mData.getStart_title_pic_url(), titleImage);
        titleText.setText(mData.getStart_sub_title());
    }

    /**
     * Called from the delayed flip step after a pick, so leftCardImage and rightCardImage are
     * already set when their pieces are loaded.
     */
    private void bindFinishView() {
        float proportion = StringUtils.toIntOrDefault(mData.getFinish_title_pic_proportion(), 0);
        if (proportion <= 0) {
            proportion = 9.528f;
        }
        int viewWidth = ScreenUtils.getScreenWidth() - Dimen2Utils.dpToPx(mContext, 32);
        int viewHeight = (int) (viewWidth / proportion);
        ImageUtils.setViewSize(titleImage, viewWidth, viewHeight);
        ImageLoaderV4.getInstance().displayImage(mContext, mData.getFinish_title_pic_url(), titleImage);
        titleText.setText(mData.getFinish_sub_title());
        bottomDescText.setText(mData.getFinish_desc());
        // Pieces are used only when the list holds exactly three. The middle one goes on the
        // opened card, and the first and last go on the side cards in screen order. A null entry
        // leaves that view's image unchanged.
        if (!BeanUtils.isEmpty(mData.getPiece_list()) && mData.getPiece_list().size() == 3) {
            if (mData.getPiece_list().get(1) != null) {
                ImageLoaderV4.getInstance().displayImage(mContext, mData.getPiece_list().get(1).getPiece_pic(), openCardImage);
            }
            if (mData.getPiece_list().get(0) != null) {
                ImageLoaderV4.getInstance().displayImage(mContext, mData.getPiece_list().get(0).getPiece_pic(), leftCardImage);
            }
            if (mData.getPiece_list().get(2) != null) {
                ImageLoaderV4.getInstance().displayImage(mContext, mData.getPiece_list().get(2).getPiece_pic(), rightCardImage);
            }
        }
        // The intact card shows the dark full-card picture that showIntactCard scales in.
        ImageLoaderV4.getInstance().displayImage(mContext, mData.getCard_dark_pic(), intactCardImage);
    }

    private void trackClick(String moduleName) {
        // With no context there is no page class to report, so nothing is sent.
        if (mContext == null) {
            return;
        }
        SensorDataTracker.getInstance()
                .newSensorData("popup_click")
                .withClassId("page_id", mContext.getClass())
                .withString("operation_area", "10045.6")
                .withString("operation_module", moduleName)
                .withString("order_id", mData.getOrderId())
                .track();
    }

    private void startPickAnimation(ImageView selectedCardImage, ImageView leftCardImage, ImageView rightCardImage) {
        // Runs only once per dialog. The three card click handlers check the same flag before
        // they pick the cards, so a second tap on any card is ignored.
        if (pickStarted) {
            return;
        }
        // Set before any animation starts, so taps that arrive during the reveal return early.
        pickStarted = true;
        trackClick("免费领取");
        // The tapped card first shows its pressed cover. onPickProgress swaps it back to the plain
        // cover once the side cards begin to fade.
        selectedCardImage.setImageResource(R.drawable.order_collect_card_cover_press);
        int left = selectedCardImage.getLeft();
        // This is the horizontal shift that puts the card's centre at half the screen width, taken
        // from its current left edge. With a 1080 px screen, a 300 px card and left 60, it is 540
        // − 150 − 60 = 330 px. The middle card gives 0 when it is already centred.
        float translateX = ScreenUtils.getScreenWidth() / 2.0f - selectedCardImage.getWidth() / 2.0f - left;
        AnimatorSet selectedSet = new AnimatorSet();
        AnimatorSet finishAnimatorSet = new AnimatorSet();
        ObjectAnimator scaleYAnimator = ObjectAnimator.ofFloat(selectedCardImage, View.SCALE_Y, 1, 0.85f, 1);
        ObjectAnimator scaleXAnimator = ObjectAnimator.ofFloat(selectedCardImage, View.SCALE_X, 1, 0.85f, 1);
        scaleYAnimator.setDuration(500);
        scaleXAnimator.setDuration(500);
        scaleXAnimator.setInterpolator(new LinearInterpolator());
        scaleYAnimator.setInterpolator(new LinearInterpolator());
        // The scale goes 1 → 0.85 → 1, so the value first drops to 0.86 or below near the bottom
        // of the press. The glow starts there, and lightShown keeps the per-frame calls from
        // starting it again.
        scaleXAnimator.addUpdateListener(animation -> {
            float value = (float) animation.getAnimatedValue();
            if (value <= 0.86) {
                showSelectedCardBg();
            }
        });
        finishAnimatorSet.playTogether(scaleYAnimator, scaleXAnimator);
        int durationStep = 600;
        // Without a shift the pulse starts at once, which shortens the whole reveal; the flip
        // delay below follows this choice.
        if (translateX != 0) {
            // 平移动画
            ObjectAnimator translateAnimator = ObjectAnimator.ofFloat(selectedCardImage, View.TRANSLATION_X, 0, translateX);
            translateAnimator.setDuration(durationStep);
            selectedSet.playSequentially(translateAnimator, finishAnimatorSet);
        } else {
            selectedSet.playSequentially(finishAnimatorSet);
        }
        AnimatorSet leftSet = new AnimatorSet();
        ObjectAnimator leftAlphaAnimator = ObjectAnimator.ofFloat(leftCardImage, View.ALPHA, 1, 0);
        ObjectAnimator leftYAnimator = ObjectAnimator.ofFloat(leftCardImage, View.SCALE_Y, 1, 0.8f);
        ObjectAnimator leftXAnimator = ObjectAnimator.ofFloat(leftCardImage, View.SCALE_X, 1, 0.8f);
        leftSet.playTogether(leftAlphaAnimator, leftYAnimator, leftXAnimator);
        leftSet.setDuration(durationStep);
        // Only the left fade drives the cover swap; one listener is enough because both side fades
        // run at the same time and length.
        leftAlphaAnimator.addUpdateListener(this::onPickProgress);
        AnimatorSet rightSet = new AnimatorSet();
        ObjectAnimator rightAlphaAnimator = ObjectAnimator.ofFloat(rightCardImage, View.ALPHA, 1, 0);
        ObjectAnimator rightYAnimator = ObjectAnimator.ofFloat(rightCardImage, View.SCALE_Y, 1, 0.8f);
        ObjectAnimator rightXAnimator = ObjectAnimator.ofFloat(rightCardImage, View.SCALE_X, 1, 0.8f);
        rightSet.setDuration(durationStep);
        rightSet.playTogether(rightAlphaAnimator, rightYAnimator, rightXAnimator);

        AnimatorSet animatorSet = new AnimatorSet();
        // The side cards fade to 0 and shrink to 0.8 over 600 ms while the chosen card moves and
        // pulses.
        animatorSet.playTogether(selectedSet, leftSet, rightSet);
        animatorSet.start();
        // 翻转选中的卡片并展示结果文案
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                flipSelectedCard();
                bindFinishView();
            }
        }, translateX != 0.0f ? 1100 : durationStep);

        // These run right after the animations start, while the chosen card still has its laid-out
        // size, because every later size and position is derived from that card's width and
        // height.
        layoutOpenCard(getSelectedSort());
        sizeSelectedCards();
        hideStartViews();
    }

    private void hideIntactCard() {
        // Skips the step when the dialog is no longer shown, so no view work is done after
        // dismissal.
        if (!isShowing()) {
            return;
        }
        AnimatorSet animatorSet = new AnimatorSet();
        ObjectAnimator alphaSet = ObjectAnimator.ofFloat(intactCardImage, View.ALPHA, 1, 0);
        AnimatorSet scaleSet = new AnimatorSet();
        ObjectAnimator scaleYSet = ObjectAnimator.ofFloat(intactCardImage, View.SCALE_Y, 1, 0.2f);
        ObjectAnimator scaleXSet = ObjectAnimator.ofFloat(intactCardImage, View.SCALE_X, 1, 0.2f);
        scaleSet.playTogether(scaleYSet, scaleXSet);
        int left = openCardImage.getLeft();
        // Offsets move the opened piece from its grid cell to the centre of the intact card frame.
        // For a 900 px frame, a 351 px piece and left 365, offsetX = 450 − 175.5 − 365 = −90.5 px.
        float offsetX = intactCardLayout.getWidth() / 2.0f - openCardImage.getWidth() / 2.0f - left;
        int top = openCardImage.getTop();
        float offsetY = intactCardLayout.getHeight() / 2.0f - openCardImage.getHeight() / 2.0f - top;
        AnimatorSet offsetSet = new AnimatorSet();
        ObjectAnimator offsetXObj = ObjectAnimator.ofFloat(openCardImage, View.TRANSLATION_X, 0, offsetX);
        ObjectAnimator offsetYObj = ObjectAnimator.ofFloat(openCardImage, View.TRANSLATION_Y, 0, offsetY);
        offsetSet.playTogether(offsetXObj, offsetYObj);
        offsetSet.setInterpolator(new DecelerateInterpolator());
        animatorSet.playTogether(alphaSet, scaleSet, offsetSet);
        animatorSet.setDuration(1000);
        animatorSet.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                // The piece appears as the full card starts to fade, so it looks cut out of that
                // card. The full card is hidden only at the end, so it no longer covers the piece.
                if (openCardImage != null && isShowing()) {
                    openCardImage.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (intactCardImage != null && isShowing()) {
                    intactCardImage.setVisibility(View.INVISIBLE);
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {
            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        animatorSet.start();

        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Posted with the same 1000 ms as the animation, so the text and side pieces start
                // just as the shrink ends.
                showCardsAndText();
            }
        }, 1000);
    }

    private void showIntactCard() {
        if (!isShowing()) {
            return;
        }
        AnimatorSet animatorSet = new AnimatorSet();
        ObjectAnimator alphaSet = ObjectAnimator.ofFloat(intactCardLayout, View.ALPHA, 0, 1);
        AnimatorSet scaleSet = new AnimatorSet();
        ObjectAnimator scaleYSet = ObjectAnimator.ofFloat(intactCardLayout, View.SCALE_Y, 0.2f, 1);
        ObjectAnimator scaleXSet = ObjectAnimator.ofFloat(intactCardLayout, View.SCALE_X, 0.2f, 1);
        scaleSet.playTogether(scaleYSet, scaleXSet);
        animatorSet.playTogether(alphaSet, scaleSet);
        // Ends at 1400 ms because of the 100 ms start delay, the same delay used to post
        // hideIntactCard.
        animatorSet.setDuration(1300);
        animatorSet.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                if (!isShowing()) {
                    return;
                }
                // Alpha is zeroed before the view becomes visible, so the card does not flash at
                // full opacity for one frame.
                intactCardLayout.setAlpha(0);
                intactCardLayout.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (!isShowing()) {
                    return;
                }
                // Once the full card covers the spot, the flipped card and its three overlays are
                // removed. The flipped card stays INVISIBLE rather than GONE, so it still takes
                // its layout space.
                selectedCardImage.setVisibility(View.INVISIBLE);
                selectedCardBgImage.setVisibility(View.GONE);
                selectedCardFgImage.setVisibility(View.GONE);
                selectedCardDimImage.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        animatorSet.setStartDelay(100);
        animatorSet.start();

        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                hideIntactCard();
            }
        }, 1400);
    }

    private void startLightBeamSpin() {
        if (!isShowing() && lightAnimSet != null) {
            return;
        }
        lightAnimSet = new AnimatorSet();
        // The fade runs once over 600 ms, while the rotation repeats forever at one turn per 4000
        // ms. The set's linear interpolator keeps the turn at a steady speed.
        ObjectAnimator alphaSet = ObjectAnimator.ofFloat(lightBeamImage, View.ALPHA, 0, 1).setDuration(600);
        ObjectAnimator rotateSet = ObjectAnimator.ofFloat(lightBeamImage, View.ROTATION, 0, 360);
        rotateSet.setRepeatCount(ObjectAnimator.INFINITE);
        rotateSet.setDuration(4000);
        lightAnimSet.playTogether(alphaSet, rotateSet);
        lightAnimSet.setInterpolator(new LinearInterpolator());
        lightAnimSet.start();
    }

    private void showCardsAndText() {
        if (!isShowing()) {
            return;
        }
        // A side card whose left edge lies more than one card width in is treated as the middle
        // one and moved a full card width plus 10 px outward. The others move only 10 px. With 300
        // px cards, a middle card at left 390 gets translationX −310.
        if (leftCardImage.getLeft() > leftCardImage.getWidth()) {
            int offset = leftCardImage.getWidth();
            leftCardImage.setTranslationX(-offset - 10);
        } else {
            leftCardImage.setTranslationX(-10);
        }
        // The pick animation left the side cards at scale 0.8 and alpha 0, so they are reset
        // before fading in.
        leftCardImage.setScaleX(1f);
        leftCardImage.setScaleY(1f);
        if (rightCardImage.getLeft() < rightCardImage.getWidth() * 2) {
            int offset = rightCardImage.getWidth();
            rightCardImage.setTranslationX(offset + 10);
        } else {
            rightCardImage.setTranslationX(10);
        }
        rightCardImage.setScaleX(1f);
        rightCardImage.setScaleY(1f);

        AnimatorSet set = new AnimatorSet();
        AnimatorSet titleSet = new AnimatorSet();
        titleSet.playTogether(
                ObjectAnimator.ofFloat(titleImage, View.ALPHA, 0, 1),
                ObjectAnimator.ofFloat(titleImage, View.TRANSLATION_Y, 20, 0),
                ObjectAnimator.ofFloat(titleText, View.ALPHA, 0, 1),
                ObjectAnimator.ofFloat(titleText, View.TRANSLATION_Y, 20, 0));
        AnimatorSet leftCardSet = new AnimatorSet();
        // The side pieces fade in only to 0.6 alpha, which keeps them dimmer than the title and
        // the description.
        leftCardSet.playTogether(
                ObjectAnimator.ofFloat(leftCardImage, View.ALPHA, 0, 0.6f),
                ObjectAnimator.ofFloat(leftCardImage, View.TRANSLATION_Y, 20, 0));
        AnimatorSet rightCardSet = new AnimatorSet();
        rightCardSet.playTogether(
                ObjectAnimator.ofFloat(rightCardImage, View.ALPHA, 0, 0.6f),
                ObjectAnimator.ofFloat(rightCardImage, View.TRANSLATION_Y, 20, 0));
        AnimatorSet descSet = new AnimatorSet();
        descSet.playTogether(
                ObjectAnimator.ofFloat(bottomDescText, View.ALPHA, 0, 1),
                ObjectAnimator.ofFloat(checkImage, View.ALPHA, 0, 1));
        set.playTogether(titleSet, leftCardSet, rightCardSet, descSet);
        set.setDuration(800);
        set.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                if (!isShowing()) {
                    return;
                }
                // Each view is made visible only after its alpha is zeroed, for the same no-flash
                // reason as in showIntactCard.
                titleImage.setAlpha(0);
                titleImage.setVisibility(View.VISIBLE);
                titleText.setAlpha(0);
                titleText.setVisibility(View.VISIBLE);
                leftCardImage.setAlpha(0);
                leftCardImage.setVisibility(View.VISIBLE);
                rightCardImage.setAlpha(0);
                rightCardImage.setVisibility(View.VISIBLE);
                bottomDescText.setAlpha(0);
                bottomDescText.setVisibility(View.VISIBLE);
                checkImage.setAlpha(0);
                checkImage.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (lightBeamImage == null && !isShowing()) {
                    return;
                }
                // The beam is made visible at alpha 0 here, and startLightBeamSpin fades it in
                // when the 800 ms post below fires.
                lightBeamImage.setAlpha(0);
                lightBeamImage.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        set.start();

        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                startLightBeamSpin();
            }
        }, 800);
    }

    private void showSelectedCardBg() {
        if (lightShown) {
            return;
        }
        if (!isShowing()) {
            return;
        }
        lightShown = true;
        selectedCardBgImage.setAlpha(0);
        selectedCardBgImage.setVisibility(View.VISIBLE);
        AnimatorSet animatorSet = new AnimatorSet();
        // The glow fades only to 0.3 while it grows to 1.4×, a soft halo behind the pressed card.
        ObjectAnimator alphaBgSet = ObjectAnimator.ofFloat(selectedCardBgImage, View.ALPHA, 0, 0.3f);
        alphaBgSet.setDuration(200);
        ObjectAnimator scaleYSet = ObjectAnimator.ofFloat(selectedCardBgImage, View.SCALE_Y, 1, 1.4f);
        ObjectAnimator scaleXSet = ObjectAnimator.ofFloat(selectedCardBgImage, View.SCALE_X, 1, 1.4f);
        scaleXSet.setDuration(400);
        scaleYSet.setDuration(400);
        animatorSet.playTogether(alphaBgSet, scaleXSet, scaleYSet);
        animatorSet.start();
    }

    private void showDimFg() {
        if (!isShowing()) {
            return;
        }
        selectedCardFgImage.setAlpha(0);
        selectedCardFgImage.setVisibility(View.VISIBLE);
        selectedCardDimImage.setAlpha(0);
        selectedCardDimImage.setVisibility(View.VISIBLE);
        AnimatorSet animatorSet = new AnimatorSet();
        // The foreground flashes to 0.8 and grows to 3× while the dim layer grows only to 1.2×,
        // played together right after the flip.
        ObjectAnimator alphaFgSet = ObjectAnimator.ofFloat(selectedCardFgImage, View.ALPHA, 0, 0.8f);
        alphaFgSet.setDuration(50);
        ObjectAnimator alphaDimSet = ObjectAnimator.ofFloat(selectedCardDimImage, View.ALPHA, 0, 1);
        alphaFgSet.setDuration(50);
        ObjectAnimator scaleYFgSet = ObjectAnimator.ofFloat(selectedCardFgImage, View.SCALE_Y, 1, 3f);
        ObjectAnimator scaleXFgSet = ObjectAnimator.ofFloat(selectedCardFgImage, View.SCALE_X, 1, 3f);
        scaleXFgSet.setDuration(400);
        scaleYFgSet.setDuration(400);
        ObjectAnimator scaleYDimSet = ObjectAnimator.ofFloat(selectedCardDimImage, View.SCALE_Y, 1, 1.2f);
        ObjectAnimator scaleXDimSet = ObjectAnimator.ofFloat(selectedCardDimImage, View.SCALE_X, 1, 1.2f);
        scaleYDimSet.setDuration(400);
        scaleXDimSet.setDuration(400);
        animatorSet.playTogether(alphaFgSet, scaleYFgSet, scaleXFgSet, alphaDimSet, scaleYDimSet, scaleXDimSet);
        animatorSet.start();
    }

    private void flipSelectedCard() {
        if (!isShowing()) {
            return;
        }
        AnimatorSet animatorSet = new AnimatorSet();
        ObjectAnimator rotateSet = ObjectAnimator.ofFloat(selectedCardImage, View.ROTATION_Y, 0, 180);
        rotateSet.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float value = (float) animation.getAnimatedValue();
                // Past 90 degrees the card has turned its back to the viewer, so the image is
                // swapped to the white face there. whiteSwapped keeps later frames from setting it
                // again.
                if (value > 90 && !whiteSwapped) {
                    if (isShowing()) {
                        whiteSwapped = true;
                        selectedCardImage.setImageResource(R.drawable.order_collect_card_white);
                    }
                }
            }
        });
        // The glow turns with the card, so it stays behind the card during the flip.
        ObjectAnimator bgRotateSet = ObjectAnimator.ofFloat(selectedCardBgImage, View.ROTATION_Y, 0, 180);
        animatorSet.setDuration(700);
        animatorSet.playTogether(rotateSet, bgRotateSet);
        animatorSet.start();

        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                showDimFg();
                // Both start 700 ms after the flip begins, once its 700 ms rotation has ended.
                showIntactCard();
            }
        }, 700);
    }

    private int getSelectedSort() {
        // The grid index comes from the middle piece, the one bindFinishView puts on the opened
        // card. It stays 0, the top-left cell, when the list is not exactly three long, the entry
        // is null or its sort cannot be parsed.
        int sort = 0;
        if (!BeanUtils.isEmpty(mData.getPiece_list()) && mData.getPiece_list().size() == 3) {
            if (mData.getPiece_list().get(1) != null) {
                sort = StringUtils.toIntOrDefault(mData.getPiece_list().get(1).getSort(), 0);
            }
        }
        return sort;
    }

    private void hideStartViews() {
        closeImage.setVisibility(View.GONE);
        titleImage.setVisibility(View.GONE);
        titleText.setVisibility(View.GONE);
    }

    // 按卡片序号计算开出卡片在 3 列网格中的位置
    private void layoutOpenCard(int selectedIndex) {
        ViewGroup.LayoutParams layoutParams = intactCardImage.getLayoutParams();
        if (layoutParams != null) {
            if (selectedCardImage != null) {
                // The full card is three cards wide and three cards high, giving the 3×3 grid that
                // the opened piece is placed in.
                layoutParams.width = selectedCardImage.getWidth() * 3;
                layoutParams.height = selectedCardImage.getHeight() * 3;
                intactCardImage.setLayoutParams(layoutParams);
            }
        }
        ViewGroup.LayoutParams params = openCardImage.getLayoutParams();
        if (params instanceof FrameLayout.LayoutParams) {
            if (selectedCardImage != null) {
                FrameLayout.LayoutParams layoutParams1 = (FrameLayout.LayoutParams) params;
                int margin = Dimen2Utils.dpToPx(mContext, 17);
                layoutParams1.width = selectedCardImage.getWidth() + margin;
                layoutParams1.height = selectedCardImage.getHeight() + margin;

                // Column and row are the index mod 3 and the index div 3, each pulled back by half
                // the 17 dp margin per step. With a 1080 px screen, 300×400 px cards, a 51 px
                // margin and index 4: column 1 and row 1, leftMargin (90 − 25) + 300 = 365 and
                // topMargin −25 + 400 = 375.
                int leftCardMargin = (ScreenUtils.getScreenWidth() - selectedCardImage.getWidth() * 3) / 2;
                int offsetColumn = selectedIndex % 3;
                if (offsetColumn != 0) {
                    leftCardMargin = leftCardMargin - offsetColumn * margin / 2;
                }
                int topCardMargin = 0;
                if (selectedIndex >= 3) {
                    topCardMargin = topCardMargin - selectedIndex / 3 * margin / 2;
                }
                layoutParams1.leftMargin = leftCardMargin + offsetColumn * selectedCardImage.getWidth();
                layoutParams1.topMargin = topCardMargin + selectedIndex / 3 * selectedCardImage.getHeight();
                openCardImage.setLayoutParams(layoutParams1);
            }
        }
    }

    private void sizeSelectedCards() {
        // The three overlays take the chosen card's size, so they line up with it when they fade
        // and scale.
        ImageUtils.setViewSize(selectedCardFgImage, selectedCardImage.getWidth(), selectedCardImage.getHeight());
        ImageUtils.setViewSize(selectedCardBgImage, selectedCardImage.getWidth(), selectedCardImage.getHeight());
        ImageUtils.setViewSize(selectedCardDimImage, selectedCardImage.getWidth(), selectedCardImage.getHeight());
    }

    private void onPickProgress(ValueAnimator animation) {
        float value = (float) animation.getAnimatedValue();
        // The alpha runs from 1 to 0, so this fires on the first frame under 0.9, early in the
        // side-card fade.
        if (value < 0.9 && !coverSwapped) {
            if (isShowing()) {
                selectedCardImage.setImageResource(R.drawable.order_collect_card_cover);
                coverSwapped = true;
            }
        }
    }

    @Override
    public void dismiss() {
        // The infinite beam rotation is cancelled here, and all pending steps are removed from the
        // handler, so no delayed step runs after the dialog closes.
        super.dismiss();
        if (lightAnimSet != null && lightAnimSet.isRunning()) {
            lightAnimSet.cancel();
            lightAnimSet = null;
        }
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
    }

    /**
     * A plain Handler bound to the looper it is given. The dialog uses it only with the main
     * looper.
     */
    public static class MHandle extends Handler {
        public MHandle(Looper looper) {
            super(looper);
        }
    }
}
