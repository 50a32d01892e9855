/*
 * Shows a rounded badge that holds a ball icon, a text label and a right icon inside a moving
 * layout, which can widen to reveal the label and later shrink back. setData loads the Builder's
 * icons and text, hides the view and, after 300 ms, runs measureLayout to work out the target
 * widths and show the collapsed view. expand() starts expandRunnable, which re-posts itself every
 * 10 ms on a main-looper handler until fully open, waits two seconds, then hands over to
 * closeRunnable. The animating and pendingExpand flags, shared by both runnables and the public
 * methods, decide whether expand() and close() calls do anything. A finger lifted anywhere on the
 * view calls the Builder's callback.
 */
package com.ralbenor.hdphone.mvp.view.product.view.ballview;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.ralbenor.hdphone.R;
import com.ralbenor.hdphone.mvp.entity.product.ProductListResBean;
import com.ralbenor.hdphone.utils.DimenUtil;
import com.ralbenor.platformsdk.logic.core.image.ImageLoaderV4;
import com.ralbenor.platformsdk.util.ColorTools;
import com.ralbenor.platformsdk.util.Dimen2Utils;
import com.ralbenor.platformsdk.util.DrawableTools;
import com.ralbenor.platformsdk.util.Logger2;
import com.ralbenor.platformsdk.util.StringUtils;
import com.ralbenor.zljuicommentmodule.view.round.RoundRelativeLayout;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInspect;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInstrumentation;

public class ExpandBallView extends RoundRelativeLayout {

    public static ChangeQuickRedirect changeQuickRedirect;

    private Context context;
    private TextView centerText;
    private ImageView ballImage, rightImage;
    private View moveLayout;
    private CallBack callBack;
    private Builder builder;

    /**
     * Pixel width of the label text, measured in setCenterText; measureLayout copies it into
     * centerBaseWidth.
     */
    private int centerTextWidth;
    private int centerBaseWidth;
    private int iconSpacing;
    /**
     * Width, 22 dp in pixels, that measureLayout gives the moving layout; closing never shrinks it
     * below this.
     */
    private int collapsedWidth = 0;
    /**
     * Progress counter that moves by 50 px every 10 ms step; compared with centerBaseWidth for the
     * label margin and with totalWidth to stop expanding.
     */
    private int animationOffset;
    private int totalWidth;
    /**
     * True from expand() or close() until the close animation ends, and from setData until
     * measureLayout; while true, expand() and close() return at once.
     */
    private boolean animating;
    /**
     * Set by setData and cleared only when an expand finishes; while set, closeRunnable only
     * clears animating and exits, so close() does nothing visible before the first full expand.
     */
    private boolean pendingExpand = false;
    private MyHandler handler;

    public ExpandBallView(Context context) {
        this(context, null);
    }

    public ExpandBallView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ExpandBallView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    // Widens the moving layout step by step while sliding the center text in; schedules the close after a pause
    private final Runnable expandRunnable = new Runnable() {
        public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();

        @Override
        public void run() {
            NBSRunnableInstrumentation.preRunMethod(this);
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18374, new Class[0], Void.TYPE).isSupported) {
                NBSRunnableInstrumentation.sufRunMethod(this);
                return;
            }
            ViewGroup.LayoutParams lp = moveLayout.getLayoutParams();

            // Phase one reveals the label: with centerBaseWidth 120, the offset goes 50, 100, 150
            // and the layout grows 50 px each step, without a cap.
            if (animationOffset <= centerBaseWidth) {
                animationOffset += 50;

                ViewGroup.MarginLayoutParams margin2 = (ViewGroup.MarginLayoutParams)
                        centerText.getLayoutParams();

                // A negative end margin pulls the label off by the part not yet revealed (offset
                // 50 gives -70); once the offset passes centerBaseWidth the margin stays 0.
                margin2.setMarginEnd(-(centerBaseWidth - animationOffset) < 0 ?
                        -(centerBaseWidth - animationOffset) : 0);

                centerText.setLayoutParams(margin2);

                lp.width += 50;
                moveLayout.setLayoutParams(lp);

                handler.postDelayed(this, 10);
            } else if (animationOffset < totalWidth) {
                animationOffset += 50;

                lp.width = Math.min(totalWidth, lp.width + 50);
                moveLayout.setLayoutParams(lp);

                handler.postDelayed(this, 10);
            } else {
                Log.d("ExpandBallView", "展开逻辑完成");

                // animating stays true through the two-second hold, so expand() and close() are
                // ignored until closeRunnable finishes.
                handler.postDelayed(closeRunnable, 2000);
                pendingExpand = false;
            }
            NBSRunnableInstrumentation.sufRunMethod(this);
        }
    };


    public interface CallBack {
        void onClick();
    }

    // Shrinks the moving layout step by step back to its collapsed width
    private final Runnable closeRunnable = new Runnable() {
        public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();

        @Override
        public void run() {
            NBSRunnableInstrumentation.preRunMethod(this);
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18375, new Class[0], Void.TYPE).isSupported) {
                NBSRunnableInstrumentation.sufRunMethod(this);
                return;
            }
            // Reached after close() or the scheduled close while new data still waits for its
            // first expand.
            if (pendingExpand) {
                animating = false;
                NBSRunnableInstrumentation.sufRunMethod(this);
                return;
            }

            animating = true;

            ViewGroup.LayoutParams lp = moveLayout.getLayoutParams();

            // Walks the offset down by 50 until it drops below zero; for example 250 becomes 200,
            // 150, 100, 50, 0, -50, and the next run then stops.
            if (animationOffset >= 0) {
                animationOffset -= 50;

                ViewGroup.MarginLayoutParams margin = (ViewGroup.MarginLayoutParams)
                        centerText.getLayoutParams();

                // Unlike the expand path, this margin is not clamped: while the offset is above
                // centerBaseWidth it is positive (offset 200, base 120 gives +80).
                margin.setMarginEnd(-(centerBaseWidth - animationOffset));
                centerText.setLayoutParams(margin);


                lp.width -= 50;
                // Keeps the layout from going narrower than collapsedWidth even though the offset
                // keeps falling.
                if (lp.width <= collapsedWidth) {
                    lp.width = collapsedWidth;
                }

                moveLayout.setLayoutParams(lp);
                handler.postDelayed(this, 10);
            } else {
                Log.d("ExpandBallView", "收起逻辑完成");
                animating = false;
            }
            NBSRunnableInstrumentation.sufRunMethod(this);
        }
    };

    private void init(Context context) {
        if (PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 18362, new Class[]{Context.class}, Void.TYPE).isSupported) {
            return;
        }
        Log.d("ExpandBallView", "init" + this);
        this.context = context;
        inflateViews(context);
        initHandler();
        initTouchListener();
        // Stays hidden until measureLayout has sized the moving layout.
        setVisibility(View.INVISIBLE);
        setBackground(DrawableTools.createSolidStrokedCornerDrawable(this.context, Color.WHITE, 18.0F, ColorTools.parseColor("#F0F0F0"), 1.0F));

        setPadding(DimenUtil.dp2px(this.context, 10.0F), 0,
                DimenUtil.dp2px(this.context, 5.0F), 0);
    }

    private void initTouchListener() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18365, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                PatchProxyResult result = PatchProxy.proxy(new Object[]{v, event}, this, changeQuickRedirect, false, 18376, new Class[]{View.class, MotionEvent.class}, Boolean.TYPE);
                if (result.isSupported) {
                    return (Boolean) result.result;
                }
                // Every touch event is consumed; the callback fires on each ACTION_UP, whatever
                // the finger's position or movement.
                if (event.getAction() == MotionEvent.ACTION_UP && callBack != null) {
                    callBack.onClick();
                }
                return true;
            }
        });
    }

    private void initHandler() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18363, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // The main looper makes both runnables run on the UI thread, where they change layout
        // params.
        handler = new MyHandler(Looper.getMainLooper(), expandRunnable, closeRunnable);
    }

    private void inflateViews(Context context) {
        if (PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 18364, new Class[]{Context.class}, Void.TYPE).isSupported) {
            return;
        }
        LayoutInflater.from(context).inflate(R.layout.view_expand_ball, this, true);
        centerText = findViewById(R.id.tv_center);
        ballImage = findViewById(R.id.iv_ball);
        rightImage = findViewById(R.id.iv_right);
        moveLayout = findViewById(R.id.ll_move);
    }

    private void setBall(Builder builder) {
        if (PatchProxy.proxy(new Object[]{builder}, this, changeQuickRedirect, false, 18368, new Class[]{Builder.class}, Void.TYPE).isSupported) {
            return;
        }
        ProductListResBean.IconBean iconBean = builder.ballIcon;
        if (iconBean == null) {
            return;
        }

        // A proportion that cannot be parsed falls back to 1; for the ball, width stays 16 dp and
        // height is 16 dp divided by it, so "2" gives 16 x 8 dp.
        float rate = StringUtils.parseFloat(iconBean.getProportion(), 1F);
        float height = Dimen2Utils.dpToPx(getContext(), 16.0F);

        ViewGroup.LayoutParams layoutParams = ballImage.getLayoutParams();
        layoutParams.height = (int) (height / rate);
        layoutParams.width = (int) height;
        ballImage.setLayoutParams(layoutParams);

        ImageLoaderV4.getInstance().displayAllTypeImage(context, iconBean.getUrl(), ballImage);

    }

    private void setCenterText(Builder builder) {

        if (PatchProxy.proxy(new Object[]{builder}, this, changeQuickRedirect, false, 18367, new Class[]{Builder.class}, Void.TYPE).isSupported) {
            return;
        }
        ProductListResBean.TextBean textBean = builder.centerText;
        if (textBean == null) {
            return;
        }
        centerText.setText(textBean.getText());
        centerText.setTextColor(ColorTools.parseColorOrFallback(textBean.getFontColor(), "#000000"));
        // The width comes from the TextView's paint, so it follows the label's current text size,
        // not its laid-out width.
        centerTextWidth = (int) centerText.getPaint().measureText(textBean.getText());
        Log.d("ExpandBallView", "mCenterWidth: " + centerTextWidth);
    }

    private void setRightImg(Builder builder) {
        if (PatchProxy.proxy(new Object[]{builder}, this, changeQuickRedirect, false, 18369, new Class[]{Builder.class}, Void.TYPE).isSupported) {
            return;
        }
        ProductListResBean.IconBean iconBean = builder.rightIcon;
        if (iconBean == null) {
            return;
        }
        // Here the height stays 16 dp and the width is multiplied by the proportion, so "1.5"
        // gives 24 x 16 dp.
        float rate = StringUtils.parseFloat(iconBean.getProportion(), 1F);
        float height = Dimen2Utils.dpToPx(getContext(), 16.0F);
        ViewGroup.LayoutParams layoutParams = rightImage.getLayoutParams();
        layoutParams.height = (int) height;
        layoutParams.width = (int) (height * rate);
        rightImage.setLayoutParams(layoutParams);

        ImageLoaderV4.getInstance().displayAllTypeImage(context, iconBean.getUrl(), rightImage);
    }

    private void measureLayout() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18373, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        centerBaseWidth = centerTextWidth;

        // Uses measured sizes from the last layout pass, not the layout params just set; for
        // example text 120, icons 40 and 40, 11 dp as 33 px gives 233.
        totalWidth = centerBaseWidth + ballImage.getMeasuredWidth() +
                rightImage.getMeasuredWidth() + DimenUtil.dp2px(context, 11.0F);

        Log.d("ExpandBallView", "mTotalWidth : " + totalWidth);

        iconSpacing = ballImage.getMeasuredWidth() + DimenUtil.dp2px(context, 7.0F);

        collapsedWidth = DimenUtil.dp2px(context, (float) 22);
        // Each new data set starts the animation from a collapsed layout and zero progress.
        animationOffset = 0;
        ViewGroup.LayoutParams layoutParams = moveLayout.getLayoutParams();
        layoutParams.width = collapsedWidth;
        moveLayout.setLayoutParams(layoutParams);

        // Clears the lock that setData set, so expand() can run from here on.
        animating = false;

        setVisibility(View.VISIBLE);
    }


    public void close() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18371, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        Logger2.d("ExpandBallView", "close");
        if (animating) {
            Logger2.d("ExpandBallView", "close ing");
            return;
        }
        animating = true;
        // The close starts 300 ms later; if pendingExpand is still set it only clears animating.
        handler.postDelayed(closeRunnable, 300);
    }

    public void expand() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18370, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        Logger2.d("ExpandBallView", "expand");
        if (animating) {
            Logger2.d("ExpandBallView", "expand ing");
            return;
        }

        animating = true;
        // The first expand step runs 200 ms after the call; later steps follow every 10 ms.
        handler.postDelayed(expandRunnable, 200);
    }

    public void setData(Builder builder) {
        if (PatchProxy.proxy(new Object[]{builder}, this, changeQuickRedirect, false, 18366, new Class[]{Builder.class}, Void.TYPE).isSupported) {
            return;
        }
        this.builder = builder;

        setBall(builder);
        setRightImg(builder);
        setCenterText(builder);

        callBack = builder.callBack;
        // Drops any queued expand or close steps so they cannot resize the layout for the old
        // data.
        cancelAnimations();
        setVisibility(INVISIBLE);
        pendingExpand = true;
        // Blocks expand() and close() until measureLayout has run with the new sizes.
        animating = true;
        // Posted on moveLayout, not on the handler, so cancelAnimations does not remove it.
        moveLayout.postDelayed(() -> measureLayout(), 300);
    }


    public void cancelAnimations() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18372, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Removes only the handler's queued steps; measureLayout's posted runnable is not
        // affected.
        handler.removeCallbacks(expandRunnable);
        handler.removeCallbacks(closeRunnable);
    }

    @NBSInstrumented
    public static class MyHandler extends Handler {

        public static ChangeQuickRedirect changeQuickRedirect;
        public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();
        private final Runnable mExpandRun;
        private final Runnable mCloseRun;

        public MyHandler(Looper mainLooper, Runnable expandRunnable, Runnable closeRunnable) {
            super(mainLooper);
            this.mExpandRun = expandRunnable;
            this.mCloseRun = closeRunnable;
        }

        @Override
        public void handleMessage(@NonNull Message msg) {
            NBSRunnableInstrumentation.preRunMethod(this);
            if (PatchProxy.proxy(new Object[]{msg}, this, changeQuickRedirect, false, 18377, new Class[]{Message.class}, Void.TYPE).isSupported) {
                NBSRunnableInstrumentation.sufRunMethod(this);
                return;
            }
            // Message 1 starts an expand step and message 2 a close step, each after 10 ms; any
            // other code is ignored.
            if (msg.what == 1) {
                postDelayed(mExpandRun, 10);
            } else if (msg.what == 2) {
                postDelayed(mCloseRun, 10);
            }
            NBSRunnableInstrumentation.sufRunMethod(this);
        }
    }


    /**
     * Holds the optional parts read by setData; any part left null skips its setup and keeps the
     * view's previous icon or text.
     */
    public static class Builder {

        public static ChangeQuickRedirect changeQuickRedirect;

        private ProductListResBean.IconBean ballIcon;

        private ProductListResBean.TextBean centerText;

        private ProductListResBean.IconBean rightIcon;

        private CallBack callBack;


        public Builder setBallIcon(ProductListResBean.IconBean iconBean) {
            this.ballIcon = iconBean;
            return this;
        }

        public Builder setCenterText2(ProductListResBean.TextBean textBean) {
            this.centerText = textBean;
            return this;
        }

        public Builder setRightIcon(ProductListResBean.IconBean iconBean) {
            this.rightIcon = iconBean;
            return this;
        }

        public Builder setCallBack(CallBack callBack) {
            this.callBack = callBack;
            return this;
        }
    }
}
