/*
 * Shows brand types, each row with an image and a name, in a popup with a partial shadow; the
 * class is marked deprecated. onCreate optionally changes the window type, finds the list, builds
 * the adapter over typeList, wires item clicks and then calls the create listener. Tapping a row
 * dismisses the popup, and onDismiss passes the event on to the dismiss listener. A row is drawn
 * as selected when its adapter position equals selectedPosition, which the inner adapter reads
 * from the popup.
 */
package com.ralbenor.hdphone.mvp.view.product.dialog.filtratebrand;

import android.app.Activity;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralbenor.hdphone.R;
import com.ralbenor.hdphone.mvp.view.product.dialog.filtratebrand.bean.FiltrateTypeData;
import com.ralbenor.hdphone.popup.MyPartShadowPopupView;
import com.ralbenor.platformsdk.logic.core.image.ImageLoaderV4;
import com.ralbenor.platformsdk.util.Logger2;

import java.util.List;

@Deprecated
public class FiltrateBrandPopup extends MyPartShadowPopupView {
    private RecyclerView brandRecyclerView;
    private FiltrateBrandAdapter brandAdapter;
    private List<FiltrateTypeData> typeList;
    /**
     * Called at the end of onCreate, so it must be set before the popup is created in order to be
     * called.
     */
    private OnPopupCreateListener popupCreateListener;
    /**
     * Called from onDismiss after the parent's own dismissal work.
     */
    private OnDismissListener dismissListener;
    private int selectedPosition;

    /**
     * This passes a null context to the parent, so the popup depends on getContext being available
     * before onCreate.
     */
    protected FiltrateBrandPopup() {
        super(null);
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.layout_filter_brand_down_popup;
    }

    private void initAdapter() {
        // Needs brandRecyclerView from initViews; typeList may be null, which the adapter
        // constructor accepts.
        brandAdapter = new FiltrateBrandAdapter(typeList);
        brandRecyclerView.setAdapter(brandAdapter);
    }

    private void initItemClickListener() {
        // Requires brandAdapter from initAdapter.
        brandAdapter.setOnItemClickListener(this::onBrandItemClick);
    }

    private void initViews() {
        brandRecyclerView = findViewById(R.id.rv_brand);
    }

    private void onBrandItemClick(BaseQuickAdapter adapter, View view, int position) {
        Logger2.log("FilterPricePopup", position + "");
        setSelectedPosition(position);
        // A tap dismisses the popup, and that runs the dismiss listener through onDismiss.
        dismiss();
    }

    public void setSelectedPosition(int selectedPosition) {

    }

    public void setOnDismissListener(OnDismissListener dismissListener) {
        this.dismissListener = dismissListener;
    }

    public void setOnPopupCreateListener(OnPopupCreateListener popupCreateListener) {
        this.popupCreateListener = popupCreateListener;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        //设置窗口的类型
        if (getContext() instanceof Activity) {
            // The window type is changed only when the context is an Activity.
            Window window = ((Activity) getContext()).getWindow();
            // TYPE_APPLICATION_OVERLAY exists only from API 26, hence the version check.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                window.setType(WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY);
            }
        }

        // Views, adapter and click listener depend on each other in this order; the create
        // listener is called last so it sees a ready list.
        initViews();
        initAdapter();
        initItemClickListener();
        if (null != popupCreateListener) {
            popupCreateListener.onPopupCreated();
        }
    }

    @Override
    protected void onDismiss() {
        super.onDismiss();
        if (null != dismissListener) {
            dismissListener.onDismiss();
        }
    }

    public interface OnPriceSelectListenerV2 {
    }

    public interface OnPopupCreateListener {
        void onPopupCreated();
    }

    public interface OnDismissListener {
        void onDismiss();
    }

    /**
     * Declared as an inner class so convert can read the popup's selectedPosition.
     */
    public class FiltrateBrandAdapter extends BaseQuickAdapter<FiltrateTypeData, BaseViewHolder> {

        FiltrateBrandAdapter(@Nullable List<FiltrateTypeData> data) {
            super(R.layout.filtrate_brand_tab_item3, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, FiltrateTypeData item) {
            TextView textView = helper.itemView.findViewById(R.id.tv_tab_name);
            textView.setText(item.getType_name());
            // Selection compares against the holder's current adapter position.
            textView.setSelected(selectedPosition == helper.getAdapterPosition());
            ImageView imageView = helper.itemView.findViewById(R.id.iv_tab_img);
            // The image comes from the item's type_url through ImageLoaderV4, using the adapter's
            // context.
            ImageLoaderV4.getInstance().displayImage(mContext, item.getType_url(), imageView);
        }
    }
}
