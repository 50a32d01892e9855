/*
 * Builds a horizontal row of TitleView tabs, one per TitleIndex group of photos, and keeps the
 * highlighted tab and each group's current index in step with a flat photo position. setData
 * stores the map and creates the tabs. selectPosition maps a flat position back to a group. A tab
 * click maps the group's current index forward to a flat jumpPosition for the
 * TitleViewClickListener. selectedIndex is the shared state, and setData must run before
 * selectPosition, updateSelectedStatus or getCurrentPosition, which iterate the map and the
 * TitleView that setData attaches to each group.
 */
package com.ralbenor.hdphone.mvp.view.product.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.ralbenor.hdphone.R;
import com.ralbenor.hdphone.mvp.view.product.ProductDetailPhotoActivity;
import com.ralbenor.platformsdk.util.Logger2;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.ralsavex.autotrack.sdk.AutoTrackClick;

import java.util.HashMap;

@NBSInstrumented
public class PhotoDetailTitleViewGroup extends LinearLayout {
    /**
     * Each guarded method first calls PatchProxy.proxy with this hook; when the result reports
     * isSupported the method returns at once, returning the proxy's result where it has a return
     * value.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    private Context context;
    private HashMap<Integer, ProductDetailPhotoActivity.TitleIndex> titleIndexes;
    /**
     * Number of the highlighted tab, counted in map iteration order; setting it through
     * setTitleIndex before setData chooses which tab starts highlighted.
     */
    private int selectedIndex;
    private TitleViewClickListener listener;

    public PhotoDetailTitleViewGroup(Context context) {
        this(context, null);
    }

    public PhotoDetailTitleViewGroup(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PhotoDetailTitleViewGroup(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        if (PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 18305, new Class[]{Context.class},
                void.class).isSupported) {
            return;
        }
        this.context = context;
        // attachToRoot is true, so the layout's views become children of this group and the tabs
        // added later follow them.
        LayoutInflater.from(context).inflate(R.layout.view_photo_detail_title, this, true);
    }

    public void setData(HashMap<Integer, ProductDetailPhotoActivity.TitleIndex> titleIndexes) {
        if (PatchProxy.proxy(new Object[]{titleIndexes}, this, changeQuickRedirect, false, 18306,
                new Class[]{HashMap.class}, void.class).isSupported) {
            return;
        }
        this.titleIndexes = titleIndexes;
        buildTitleViews();
    }

    private void buildTitleViews() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18307, new Class[0], void.class).isSupported) {
            return;
        }
        int i = 0;
        for (ProductDetailPhotoActivity.TitleIndex titleIndex : titleIndexes.values()) {
            TitleView titleView = new TitleView(context);
            titleView.setOnClickListener(v -> onTitleViewClick(titleIndex, v));
            titleView.setData(titleIndex);
            // The tag is the tab's place in the iteration, and notifyTitleClick reads it back as
            // the group number.
            titleView.setTag(i);
            titleView.setSelectedStatus(i == selectedIndex);
            addView(titleView);
            // Storing the tab on its group lets selectPosition and updateSelectedStatus reach it
            // later.
            titleIndex.setTitleView(titleView);
            i++;
        }
    }

    private void onTitleViewClick(ProductDetailPhotoActivity.TitleIndex titleIndex, View view) {
        NBSActionInstrumentation.onClickEventEnter(view);
        if (PatchProxy.proxy(new Object[]{titleIndex, view}, this, changeQuickRedirect, false, 18312,
                new Class[]{ProductDetailPhotoActivity.TitleIndex.class, View.class}, void.class).isSupported) {
            NBSActionInstrumentation.onClickEventExit();
            return;
        }
        AutoTrackClick.INSTANCE.autoTrackOnClick(view);
        Logger2.log("PhotoDetailTitleViewGroup", "zt tag:" + view.getTag());
        notifyTitleClick(view, titleIndex);
        NBSActionInstrumentation.onClickEventExit();
    }

    /**
     * Returns true only when the position falls in a group other than the highlighted one, and
     * then only moves the highlight. Otherwise it sets that group's current index relative to its
     * item offset, refreshes its tab and returns false. With group sizes 3, 4 and 5 and tab 1
     * highlighted, position 5 passes start 3 and stops at start 7 in group 1, so the second pass
     * runs. If that group's item offset is 3, its current index becomes 2. A position at or past
     * the total changes nothing and returns false.
     */
    public boolean selectPosition(int position) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(position)}, this, changeQuickRedirect,
                false, 18309, new Class[]{int.class}, boolean.class);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        // Find the title group that contains the position; a different group means the selected title changes
        int start = 0;
        int i = 0;
        boolean isChangePage = false;
        for (ProductDetailPhotoActivity.TitleIndex titleIndex : titleIndexes.values()) {
            start += titleIndex.getDataCount();
            if (position >= start) {
                i++;
            } else {
                if (selectedIndex != i) {
                    selectedIndex = i;
                    isChangePage = true;
                }
                break;
            }
        }
        // When the group changes, the new group's current index is left as it was.
        if (isChangePage) {
            updateSelectedStatus();
            return true;
        }

        start = 0;
        for (ProductDetailPhotoActivity.TitleIndex titleIndex : titleIndexes.values()) {
            start += titleIndex.getDataCount();
            if (position < start) {
                int postion = position - titleIndex.getItemOffset();
                titleIndex.setCurrentIndex(postion);
                titleIndex.getTitleView().setData(titleIndex);
                updateSelectedStatus();
                break;
            }
        }
        return false;
    }

    public void updateSelectedStatus() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18310, new Class[0], void.class).isSupported) {
            return;
        }
        int i = 0;
        for (ProductDetailPhotoActivity.TitleIndex titleIndex : titleIndexes.values()) {
            titleIndex.getTitleView().setSelectedStatus(i == selectedIndex);
            i++;
        }
    }

    private void notifyTitleClick(View view, ProductDetailPhotoActivity.TitleIndex titleIndex) {
        if (PatchProxy.proxy(new Object[]{view, titleIndex}, this, changeQuickRedirect, false, 18308,
                new Class[]{View.class, ProductDetailPhotoActivity.TitleIndex.class}, void.class).isSupported) {
            return;
        }
        // Groups are looked up by map keys 0 to tag-1. Tag 2 with a current index of 1, where
        // groups 0 and 1 hold 3 and 4 items, gives jumpPosition 1 + 3 + 4 = 8. A key missing from
        // the map adds nothing.
        int tag = (int) view.getTag();
        int jumpPosition = titleIndex.getCurrentIndex();
        if (tag > 0) {
            for (int i = 0; i < tag; i++) {
                ProductDetailPhotoActivity.TitleIndex index = titleIndexes.get(i);
                if (index != null) jumpPosition += index.getDataCount();
            }
        }
        // Only the field changes here; no tab is repainted until updateSelectedStatus runs.
        selectedIndex = tag;
        if (listener != null) {
            listener.onTitleClick(tag, jumpPosition);
        }
    }

    public interface TitleViewClickListener {
        void onTitleClick(int position, int jumpPosition);
    }

    /**
     * Flat position of the highlighted group's current photo: its item offset plus its current
     * index. The group is found by map key selectedIndex, and 0 is returned when there is none.
     */
    public int getCurrentPosition() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18311, new Class[0],
                int.class);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        ProductDetailPhotoActivity.TitleIndex titleIndex = titleIndexes.get(selectedIndex);
        if (titleIndex == null) return 0;
        return titleIndex.getItemOffset() + titleIndex.getCurrentIndex();
    }

    public int getTitleIndex() {
        return selectedIndex;
    }

    public void setTitleIndex(int titleIndex) {
        this.selectedIndex = titleIndex;
    }

    public void setTitleViewClickListener(TitleViewClickListener listener) {
        this.listener = listener;
    }
}
