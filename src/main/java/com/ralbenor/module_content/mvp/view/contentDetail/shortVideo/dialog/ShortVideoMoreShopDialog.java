/*
 * Bottom sheet that lists a video's products in a vertical RecyclerView and passes a tapped
 * product to the caller's OnItemClickListener. The overridden getters give BaseDialog its layout,
 * full width, 72% screen height, bottom gravity and slide animation. initView builds the list with
 * a thin indented divider and a ShortVideoShopAdapter over the data list, and bindListener wires
 * the close button. The data field and the adapter hold the same list, and updateData replaces it
 * in both.
 */
package com.ralbenor.module_content.mvp.view.contentDetail.shortVideo.dialog;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.Gravity;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ralbenor.module_content.R;
import com.ralbenor.module_content.mvp.entity.VideoDetailBean;
import com.ralbenor.module_content.mvp.view.contentDetail.shortVideo.adapter.ShortVideoShopAdapter;
import com.ralbenor.platformsdk.ui.base.dialog.BaseDialog;
import com.ralbenor.platformsdk.util.Dimen2Utils;
import com.ralbenor.platformsdk.util.ScreenUtils;
import com.ralbenor.platformsdk.util.ViewBindUtil;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.ralsavex.autotrack.sdk.AutoTrackClick;

import java.util.List;

/**
 * Description : 短视频-更多-查看更多商品
 */
public class ShortVideoMoreShopDialog extends BaseDialog<List<VideoDetailBean.ModelBean>> {
    /**
     * Hot-patch hook read by every PatchProxy.proxy call below; when a patch reports isSupported,
     * the method returns at once, or returns the patch's result, instead of running its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    private RecyclerView recyclerView;

    /**
     * Gap height in pixels used both as each item's bottom offset and as the divider thickness;
     * field initializers run after the super constructor, so getContext() is called on a
     * constructed dialog.
     */
    private int itemSpacing = Dimen2Utils.dipToPx(getContext(), 1);
    private Paint dividerPaint = new Paint();
    private OnItemClickListener itemClickListener;
    private ShortVideoShopAdapter shopAdapter;

    public ShortVideoMoreShopDialog(Context context,
                                    List<VideoDetailBean.ModelBean> data,
                                    OnItemClickListener itemClickListener) {
        super(context, data);
        // The divider color is parsed once here rather than on every draw pass.
        dividerPaint.setColor(Color.parseColor("#EEEEEE"));
        this.itemClickListener = itemClickListener;
    }

    @Override
    public void bindListener() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 24714, new Class[0], void.class).isSupported) {
            return;
        }
        // Close only dismisses the sheet; the no-fast-click wrapper keeps rapid double taps from
        // each running the handler.
        ViewBindUtil.setNoFastClickListener(findViewById(R.id.ivClose), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The instrumentation enter and exit calls bracket the handler so the click is
                // recorded around dismiss().
                NBSActionInstrumentation.onClickEventEnter(v);
                AutoTrackClick.INSTANCE.autoTrackOnClick(v);
                dismiss();
                NBSActionInstrumentation.onClickEventExit();
            }
        });
    }

    @Override
    public int getDialogWidth() {
        // -1 is the value of ViewGroup.LayoutParams.MATCH_PARENT.
        return -1;
    }

    @Override
    public int getDialogHeight() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 24715, new Class[0], int.class);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        // Height is 72% of the screen, truncated; for example a 2400 px screen gives 1728 px.
        return (int) (ScreenUtils.getScreenHeight() * 0.72);
    }

    @Override
    public int getGravity() {
        return Gravity.BOTTOM;
    }

    @Override
    public int getAnimStyle() {
        return R.style.AnimBomToTop;
    }

    @Override
    public int getLayoutId() {
        return R.layout.content_layout_dialog_short_video_shop;
    }

    @Override
    public void initView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 24713, new Class[0], void.class).isSupported) {
            return;
        }
        recyclerView = findViewById(R.id.ryData);
        // A default LinearLayoutManager lays the products out vertically, one per row.
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                // Reserving itemSpacing below every item leaves the empty band that onDraw paints
                // as the divider.
                outRect.bottom = itemSpacing;
            }

            @Override
            public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                super.onDraw(c, parent, state);

                int childCount = parent.getChildCount();
                // The divider starts 12 dp in from the list's left padding and runs to its right
                // padding, so it is indented on the left only.
                int left = parent.getPaddingLeft() + Dimen2Utils.dpToPx(getContext(), 12.0F);
                int right = parent.getWidth() - parent.getPaddingRight();

                for (int i = 0; i < childCount; i++) {
                    View view = parent.getChildAt(i);
                    // Each visible child gets one rect filling its reserved gap, for example a
                    // child bottom of 300 with a 3 px spacing fills 300 to 303; onDraw paints
                    // beneath the item views.
                    c.drawRect(left, view.getBottom(), right, view.getBottom() + itemSpacing, dividerPaint);
                }
            }
        });

        // The adapter is built from data as it is when initView runs, so a list passed earlier
        // through updateData is the one shown.
        shopAdapter = new ShortVideoShopAdapter(data);
        shopAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The item is checked for null along with the listener, so a tap reaches
                // onShopItemClick only with a non-null product and a listener set.
                VideoDetailBean.ModelBean item = shopAdapter.getItem(position);
                if (item != null && itemClickListener != null) {
                    itemClickListener.onShopItemClick(item);
                }
            }
        });
        recyclerView.setAdapter(shopAdapter);
    }

    /**
     * Shows another video's products in this sheet, which the page keeps and reuses.
     */
    public void updateData(List<VideoDetailBean.ModelBean> list) {
        // data is replaced even when the adapter does not exist yet, so a later initView picks up
        // this list.
        data = list;
        if (shopAdapter != null) {
            shopAdapter.setNewData(list);
        }
    }

    public interface OnItemClickListener {
        void onShopItemClick(@NonNull VideoDetailBean.ModelBean modelBean);
    }
}
