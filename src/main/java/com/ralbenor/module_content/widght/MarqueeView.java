/*
 * A horizontal ticker that scrolls a row of vote items leftwards and brings items in at the right
 * edge, wrapping back to the start of the data. setData builds one child per VoteList entry, keyed
 * by its chat id. start posts scrollTask, which reschedules itself every scrollSpeed milliseconds
 * until paused. Each tick works out which children are still on screen and which entry should
 * enter next, then hands the view changes to MyHandler: message 0 shifts visible children left by
 * scrollSpeed pixels, and message 1 parks the incoming view beyond the right edge. onLayout keeps
 * children where the ticker moved them by restoring x positions captured before the LinearLayout
 * pass, except on the first layout after setData.
 */
package com.ralbenor.module_content.widght;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.view.ViewCompat;

import com.ralbenor.module_content.R;
import com.ralbenor.module_content.entity.VoteInfo;
import com.ralbenor.platformsdk.logic.core.image.ImageLoaderV4;
import com.ralbenor.platformsdk.util.BeanUtils;
import com.ralbenor.platformsdk.util.ColorTools;
import com.ralbenor.platformsdk.util.Dimen2Utils;
import com.ralbenor.platformsdk.util.DrawableTools;
import com.ralbenor.platformsdk.util.Logger2;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInspect;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInstrumentation;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class MarqueeView extends LinearLayout {

    public final String logTag = "MarqueeView";
    public static ChangeQuickRedirect changeQuickRedirect;
    private List<VoteInfo.VoteList> dataList;
    /**
     * Indexed in step with dataList, so currentIndex addresses both.
     */
    private LinearLayout[] itemViews;
    private Context context;
    /**
     * Tags of items currently in the scrolling rotation, in the order they entered; its last entry
     * is the most recent arrival and decides when the next item is brought in.
     */
    private List<String> shownTags = new ArrayList<>();
    private MyHandler handler;
    private String bgColor;
    private String key;
    private boolean paused = false;
    /**
     * Index into dataList and itemViews of the item that entered most recently; it is set to -1
     * just before wrapping, so the following entry is index 0.
     */
    private int currentIndex = 0;
    /**
     * Serves both as the tick delay in milliseconds for scrollTask and as the pixel step per tick,
     * so changing it alters both at once.
     */
    private int scrollSpeed = 3;
    /**
     * True only until the first onLayout after setData, which lays items out side by side instead
     * of restoring stored positions.
     */
    private boolean layoutFromStart = true;
    /**
     * X of each child keyed by its tag, captured at the start of onLayout so positions changed by
     * offsets survive the LinearLayout pass.
     */
    private Map<Object, Float> tagXPositions = new HashMap<>();
    /**
     * Lets MyHandler find a child from the tag strings carried in message 0; rebuilt by each
     * setData.
     */
    private Map<String, LinearLayout> tagToView = new HashMap<>();
    /**
     * Item chosen by scrollTask to enter next; pendingTag is cleared once onLayout has placed that
     * item.
     */
    private String pendingTag;
    private View pendingView;

    ExecutorService executor = Executors.newSingleThreadExecutor();

    public MarqueeView(Context context) {
        this(context, null);
    }

    public MarqueeView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MarqueeView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        // MyHandler is built without an explicit Looper, so it uses the looper of the thread
        // constructing the view.
        handler = new MyHandler(this, this.context);
    }

    public void setData(List<VoteInfo.VoteList> dataList, String key, String backGroundColor) {
        if (PatchProxy.proxy(new Object[]{dataList, key, backGroundColor}, this, changeQuickRedirect, false, 26875, new Class[]{List.class, String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        // Resets all scroll state, so calling setData again restarts the layout from the left with
        // layoutFromStart set.
        removeAllViews();
        itemViews = new LinearLayout[dataList.size()];
        tagToView = new HashMap<>();
        this.dataList = dataList;
        this.bgColor = backGroundColor;
        this.key = key;
        tagXPositions.clear();
        shownTags.clear();
        layoutFromStart = true;
        currentIndex = 0;
        // All items are created before any is added, so tagToView and itemViews are complete
        // before the first layout. Adding each item puts its tag in shownTags and leaves
        // currentIndex at the last index, so the next entry wraps to index 0.
        if (!BeanUtils.isEmpty(this.dataList)) {
            Logger2.debug(logTag, "dataSize " + this.dataList.size());
            for (int i = 0; i < this.dataList.size(); i++) {
                LinearLayout itemView;

                VoteInfo.VoteList itemData = this.dataList.get(i);
                if (!BeanUtils.isEmpty(itemData)) {
                    itemView = createItemView(itemData);
                    itemViews[i] = itemView;
                    // Entries with the same chat id share one key here, and the later view
                    // replaces the earlier one.
                    tagToView.put((String) itemView.getTag(), itemView);
                }
            }
            for (int i = 0; i < itemViews.length; i++) {
                LinearLayout itemView = itemViews[i];
                addView(itemView);
                currentIndex = i;
                shownTags.add((String) itemView.getTag());

            }
        }


    }

    /**
     * Stops rescheduling and drops queued shift and placement messages. A scrollTask run that is
     * already posted still runs once, then stops because paused is set.
     */
    public void pause() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 26878, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        paused = true;
        handler.removeMessages(0);
        handler.removeMessages(1);
    }

    /**
     * One tick of the ticker: it reads child positions, updates shownTags, currentIndex and the
     * pending item, and sends the actual view changes to MyHandler.
     */
    Runnable scrollTask = new Runnable() {
        public static ChangeQuickRedirect changeQuickRedirect;
        public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();

        @Override
        public void run() {
            NBSRunnableInstrumentation.preRunMethod(this);
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 26880, new Class[0], Void.TYPE).isSupported) {
                NBSRunnableInstrumentation.sufRunMethod(this);
                return;
            }
            int count = getChildCount();
            ArrayList<String> tags = new ArrayList<>();
            View childView = null;
            View pendingShowView = null;
            if (count != 0) {
                //左移布局
                for (int i = 0; i < count; i++) {
                    View itemView = getChildAt(i);

                    // With nothing in rotation, any child whose right edge is inside the view
                    // brings in the next entry.
                    if (shownTags.size() == 0) {
                        if (itemView.getX() + itemView.getMeasuredWidth() < getWidth()) {
                            // Example with 3 entries: currentIndex 2 becomes -1, so itemViews[0]
                            // is picked and currentIndex ends at 0.
                            if (currentIndex + 1 >= dataList.size()) {
                                currentIndex = -1;
                            }
                            pendingShowView = itemViews[currentIndex + 1];
                            currentIndex++;
                        }
                    } else {
                        // Only the most recently entered item is checked: once its right edge
                        // comes inside the view width, a gap has opened on the right and the next
                        // entry may enter.
                        if (shownTags.get(shownTags.size() - 1).equals(itemView.getTag())) {
                            if (itemView.getX() + itemView.getMeasuredWidth() < getWidth()) {
                                if (currentIndex + 1 >= dataList.size()) {
                                    currentIndex = -1;
                                }
                                // An entry still in rotation is skipped and currentIndex stays
                                // put. The same entry is tried again on later ticks, so an item
                                // re-enters only after it has scrolled off the left.
                                if (!shownTags.contains(dataList.get(currentIndex + 1).getChat_id())) {
                                    pendingShowView = itemViews[currentIndex + 1];
                                    currentIndex++;
                                }
                            }
                        }
                    }
                    // A child whose right edge plus the 12 dp gap lies left of 0 is fully off
                    // screen: it leaves the rotation and is not shifted again. Every other child's
                    // tag goes into the shift list. If several children qualify in one tick, only
                    // the last one found is removed.
                    if (itemView.getX() + itemView.getMeasuredWidth() + Dimen2Utils.dpToPx(context, 12) < 0) {
                        childView = itemView;
                    } else {
                        tags.add((String) itemView.getTag());
                    }

                }
            }

            Message message = handler.obtainMessage();
            message.what = 0;
            Bundle bundle = new Bundle();
            bundle.putStringArrayList("position", tags);
            message.setData(bundle);
            // Message 0 is sent on every tick, even when the shift list is empty.
            handler.sendMessage(message);

            if (!BeanUtils.isEmpty(childView)) {
                shownTags.remove(childView.getTag());
            }

            if (!BeanUtils.isEmpty(pendingShowView)) {
                // The incoming item joins shownTags before it is placed, so the next tick checks
                // it as the newest entry.
                shownTags.add((String) pendingShowView.getTag());
                pendingTag = (String) pendingShowView.getTag();
                pendingView = pendingShowView;
                handler.sendEmptyMessage(1);
            }

            if (!paused) {
                // Reposts about every scrollSpeed ms; with a step of the same number of pixels
                // that is at most about 1000 px per second.
                postDelayed(this, scrollSpeed);
            }
            NBSRunnableInstrumentation.sufRunMethod(this);
        }
    };

    public void start() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 26876, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Nothing is scheduled without data. Calling start after pause resumes the loop from the
        // current positions.
        if (!BeanUtils.isEmpty(dataList)) {
            paused = false;
            post(scrollTask);
        }
    }

    @Override
    public void onDetachedFromWindow() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 26877, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onDetachedFromWindow();
        // Detaching also sets paused, so the next scrollTask run does not reschedule itself.
        if (executor != null) {
            executor.shutdown();
            executor = null;
        }
        paused = true;
    }

    @NBSInstrumented
    public class MyHandler extends Handler {
        public static ChangeQuickRedirect changeQuickRedirect;
        public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();

        private WeakReference<LinearLayout> mFrameLayout;
        private WeakReference<Context> mContext;

        public MyHandler(LinearLayout linearLayout, Context context) {
            this.mFrameLayout = new WeakReference<>(linearLayout);
            this.mContext = new WeakReference<>(context);
        }

        @Override
        public void handleMessage(Message msg) {
            NBSRunnableInstrumentation.preRunMethod(this);
            if (PatchProxy.proxy(new Object[]{msg}, this, changeQuickRedirect, false, 26881, new Class[]{Message.class}, Void.TYPE).isSupported) {
                NBSRunnableInstrumentation.sufRunMethod(this);
                return;
            }

            LinearLayout linearLayout = mFrameLayout.get();
            Context context = mContext.get();
            if (BeanUtils.isEmpty(linearLayout) || BeanUtils.isEmpty(mContext)) {
                NBSRunnableInstrumentation.sufRunMethod(this);
                return;
            }
            switch (msg.what) {
                case 0:
                    Bundle bundle = msg.getData();
                    List<String> positions = bundle.getStringArrayList("position");
                    for (String position : positions) {
                        LinearLayout linearLayoutChild = tagToView.get(position);
                        if (!BeanUtils.isEmpty(linearLayoutChild)) {
                            // offsetLeftAndRight moves the child without a layout pass; a child at
                            // x 100 sits at 97 after one 3 px tick, and onLayout later reads that
                            // x back into tagXPositions.
                            ViewCompat.offsetLeftAndRight(linearLayoutChild, -0 - (scrollSpeed));
                        }
                    }
                    break;
                case 1:
                    if (!BeanUtils.isEmpty(pendingView)) {
                        // Parks the incoming item one 12 dp gap beyond the right edge, from where
                        // message 0 moves it in. Example: width 1080 and 12 dp at density 3 give a
                        // left of 1116.
                        pendingView.layout(
                                linearLayout.getWidth() + Dimen2Utils.dpToPx(context, 12), 0,
                                linearLayout.getWidth() + Dimen2Utils.dpToPx(context, 12) + pendingView.getWidth(),
                                pendingView.getHeight()
                        );
                    }
                    break;
            }
            NBSRunnableInstrumentation.sufRunMethod(this);
        }
    }

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        if (PatchProxy.proxy(new Object[]{new Byte(changed ? (byte) 1 : (byte) 0), new Integer(l), new Integer(t), new Integer(r), new Integer(b)}, this, changeQuickRedirect, false, 26873, new Class[]{boolean.class, Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // Positions are read before super.onLayout, which places children in LinearLayout order
        // and would otherwise lose the scroll offsets.
        int count = getChildCount();
        for (int i = 0; i < count; i++) {
            View itemView = getChildAt(i);
            tagXPositions.put(itemView.getTag(), itemView.getX());
        }

        super.onLayout(changed, l, t, r, b);
        if (count > 0) {
            int x = 0;
            for (int i = 0; i < count; i++) {
                View itemView = getChildAt(i);
                // When the last child is the pending item, it is placed flush with the right edge
                // and pendingTag is cleared, so later layouts treat it like the rest.
                if (i == count - 1) {
                    if (TextUtils.equals((CharSequence) itemView.getTag(), pendingTag)) {

                        // the newly appended item starts just beyond the right edge
                        pendingTag = null;
                        itemView.layout(
                                getWidth(), 0,
                                getWidth() + itemView.getWidth(), itemView.getMeasuredHeight()
                        );
                        continue;
                    }
                }
                // First layout after setData puts children side by side from x 0, each followed by
                // a 12 dp gap; widths 100 and 80 px at density 3 give lefts 0 and 136.
                if (layoutFromStart) {
                    itemView.layout(x, 0, x + itemView.getWidth(), itemView.getMeasuredHeight());
                    x += itemView.getMeasuredWidth() + Dimen2Utils.dpToPx(context, 12);

                    continue;
                }
                // Other layouts restore each child's stored x, or 0 when its tag has no entry.
                float xp = tagXPositions.get(itemView.getTag()) == null ? 0 : tagXPositions.get(itemView.getTag());
                itemView.layout((int) xp, 0, (int) (xp + itemView.getWidth()), itemView.getMeasuredHeight());
            }
        }
        layoutFromStart = false;
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (PatchProxy.proxy(new Object[]{new Integer(widthMeasureSpec), new Integer(heightMeasureSpec)}, this, changeQuickRedirect, false, 26874, new Class[]{Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int count = getChildCount();
        for (int i = 0; i < count; i++) {
            View itemView = getChildAt(i);
            // Children are re-measured with an AT_MOST width using the fixed value shown instead
            // of the marquee's own width spec, so each item's width follows its content.
            itemView.measure(MeasureSpec.makeMeasureSpec(536870911, MeasureSpec.AT_MOST), heightMeasureSpec);
        }
    }

    /**
     * Relies on bgColor already being set; setData assigns it before building items. The layout is
     * inflated against this view for its layout params but not attached. The view with id root is
     * returned, tagged with the chat id that all the bookkeeping uses as the item key.
     */
    public LinearLayout createItemView(VoteInfo.VoteList dataBean) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{dataBean}, this, changeQuickRedirect, false, 26879, new Class[]{VoteInfo.VoteList.class}, LinearLayout.class);
        if (result.isSupported) {
            return (LinearLayout) result.result;
        }
        // Returns null for empty data; setData skips such entries before it calls this method.
        if (BeanUtils.isEmpty(dataBean)) {
            return null;
        }
        LinearLayout view = (LinearLayout) LayoutInflater.from(this.context).inflate(R.layout.content_vote_marquee, this, false);
        LinearLayout rootView = view.findViewById(R.id.root);

        rootView.setTag(dataBean.getChat_id());
        // The background is a mixed-corner shape filled with the colour parsed from bgColor.
        Drawable drawable = DrawableTools.createMixedCornersDrawable(context, 50, 4, ColorTools.parseColor(bgColor));
        rootView.setBackground(drawable);
        TextView tv = rootView.findViewById(R.id.tv);
        ImageView imgHead = rootView.findViewById(R.id.iv);
        Paint paint = new Paint();
        int textWidth = (int) paint.measureText(dataBean.getContent());
        int iconWidth = Dimen2Utils.dpToPx(context, 28);

        tv.setText(dataBean.getContent());
        ImageLoaderV4.getInstance().displayImage(context, dataBean.getUser_icon(), imgHead);


        return rootView;
    }
}
