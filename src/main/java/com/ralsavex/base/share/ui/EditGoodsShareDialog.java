/*
 * Lets the user pick up to nine goods for a custom share poster, and then passes the choice to the
 * poster manager. initData builds one item per goods from the parallel lists in userShare and then
 * marks the selection. If a selection was saved earlier, it is restored in its saved order;
 * otherwise the first nine goods are selected. The allImages and selectedImages lists are handed
 * to GoodsPhotoAlbumAdapter by reference. The listener callbacks set up in initView then change
 * selectedImages in place, so initView must run before initData creates the data. Confirming
 * writes the selection back into userShare before notifying SharePosterManager, while closing only
 * notifies it with the cancelled flag.
 */
package com.ralsavex.base.share.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.dortefen.lego.clientlog.LegoClientLog;
import com.ralsavex.autotrack.sdk.AutoTrackClick;
import com.ralsavex.base.R;
import com.ralsavex.base.page.BaseActivity;
import com.ralsavex.base.poster.manager.SharePosterManager;
import com.ralsavex.base.share.vo.BaseShareDialogParam;
import com.ralsavex.module.coreutils.impl.UtilExport;
import com.ralsavex.uilib.common.ZZRecyclerView;
import com.ralsavex.uilib.common.ZZTextView;
import com.ralsavex.uilib.crouton.Crouton;
import com.ralsavex.uilib.crouton.Style;
import com.ralsavex.uilib.dialog.config.DialogDataType;
import com.ralsavex.uilib.dialog.framework.BaseDialog;
import com.ralsavex.util.impl.UtilGetter;

import java.util.ArrayList;
import java.util.List;

/**
 * 编辑自定义分享海报弹窗（限制创建9个商品）
 */
@NBSInstrumented
@DialogDataType(name = "posterEditShareDialog")
public class EditGoodsShareDialog extends BaseShareDialog implements View.OnClickListener {


    private ZZRecyclerView recyclerView;

    private GoodsPhotoAlbumAdapter adapter;

    private ZZTextView sureButton;

    /**
     * Source tag that is logged when the user confirms and passed to sharePoster; initData
     * replaces it with the "from" extra when that extra is non-empty.
     */
    private String posterSource = "2";

    private View bgView;

    private ImageView closeButton;

    private FrameLayout closeLayout;

    // 所有图片资源：每个商品的标题+价格+图片
    private List<ShareImageViewVo> allImages;

    // 当前选中的图片，最多9份
    private List<ShareImageViewVo> selectedImages;

    /**
     * Adapter position of the goods that the next selection should replace.
     */
    private int updatePosition = -1;

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_poster_edit_share;
    }

    @SuppressLint("NotifyDataSetChanged")
    @Override
    protected void initData() {
        BaseShareDialogParam shareDialogParam = getParams().getData();
        // Without a dialog parameter nothing is built, so the grid stays empty.
        if (shareDialogParam == null) {
            return;
        }
        if (allImages == null) {
            allImages = new ArrayList<>();
        }

        if (!UtilExport.STRING.isEmpty(getParams().getExtra("from"))) {
            posterSource = getParams().getExtra("from");
        }

        // A non-empty imageSelected means an earlier confirm saved a selection, so it is restored
        // instead of taking the default first nine.
        boolean isSelectedUpdate = !UtilGetter.getCollectionUtil().isEmpty(shareDialogParam.getShareInfoProxy().userShare.imageSelected);

        List<String> imageList = shareDialogParam.getShareInfoProxy().userShare.images;

        List<String> titleList = shareDialogParam.getShareInfoProxy().userShare.goodsTitles;

        List<String> priceList = shareDialogParam.getShareInfoProxy().userShare.goodsPrices;

        List<Integer> indexList = shareDialogParam.getShareInfoProxy().userShare.indexs;


        if (selectedImages == null) {
            selectedImages = new ArrayList<>();
        }

        // restoredSelection is indexed by each item's place in indexList, so a restored selection
        // keeps the order it was saved in rather than list order.
        ShareImageViewVo[] restoredSelection = null;
        if (isSelectedUpdate) {
            restoredSelection = new ShareImageViewVo[shareDialogParam.getShareInfoProxy().userShare.imageSelected.size()];
        }

        // 构造图片数据：从第二张开始
        for (int i = 1; i < imageList.size(); i++) {
            // images holds one more leading entry than titles and prices, so image i pairs with
            // title and price i - 1; for example, image 1 goes with title 0. Position i is what a
            // confirm later saves into indexs.
            ShareImageViewVo shareImageViewVo = new ShareImageViewVo(titleList.get(i - 1), imageList.get(i), priceList.get(i - 1), null, false);

            allImages.add(shareImageViewVo);
            shareImageViewVo.setPosition(i);

            // isSelectedUpdate： 第一次编辑则 设置默认前面9份文案。
            if (!isSelectedUpdate) {
                // Since i starts at 1, this selects at most nine goods by default, the same limit
                // canAddMore enforces.
                if (i <= 9) {
                    shareImageViewVo.setSelected(true);
                    selectedImages.add(shareImageViewVo);
                }
            } else {
                // A goods is restored only when its position is in the saved indexs and its URL is
                // in imageSelected. For example, with indexList [5, 2], goods 5 fills slot 0 and
                // goods 2 fills slot 1, so the numbering comes back as 5 then 2.
                if (indexList.contains(i) && shareDialogParam.getShareInfoProxy().userShare.imageSelected.contains(imageList.get(i))) {
                    shareImageViewVo.setSelected(true);
                    int indexPosition = indexList.indexOf(i);
                    // Guards against indexList being longer than imageSelected, which would
                    // overflow restoredSelection.
                    if (indexPosition < restoredSelection.length) {
                        restoredSelection[indexPosition] = shareImageViewVo;
                    }
                }
            }
        }

        // Slots that matched no goods stay null and are skipped, so the saved order is kept
        // without gaps.
        if (restoredSelection != null) {
            if (restoredSelection.length > 0) {
                for (ShareImageViewVo imageViewVo : restoredSelection) {
                    if (imageViewVo != null) {
                        selectedImages.add(imageViewVo);
                    }
                }
            }
        }

        // The adapter keeps these same list objects, so later edits to selectedImages show up at
        // the next notifyDataSetChanged.
        adapter.setItems(allImages);
        adapter.setSelectedItems(selectedImages);
        adapter.notifyDataSetChanged();
    }


    @Override
    protected void initView(BaseDialog dialog, @NonNull View view) {
        recyclerView = view.findViewById(R.id.show_picture_list);
        sureButton = view.findViewById(R.id.tv_poster_share_layout_sure);
        sureButton.setOnClickListener(this);
        bgView = view.findViewById(R.id.view_bg);
        bgView.setOnClickListener(this);
        closeButton = view.findViewById(R.id.iv_close);
        closeButton.setOnClickListener(this);
        closeLayout = view.findViewById(R.id.fl_close);
        closeLayout.setOnClickListener(this);

        // 创建一个 RecyclerView 布局管理器，这里设置成每行 4 个列表项
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 4);
        recyclerView.setLayoutManager(layoutManager);

        // 设置列表项之间的间距
        recyclerView.addItemDecoration(new GoodsGridItemDecoration(getContext()));

        // 创建一个列表适配器
        adapter = new GoodsPhotoAlbumAdapter();
        recyclerView.setAdapter(adapter);

        // The adapter calls these callbacks when a cell is tapped, and uses their return value to
        // decide which state the tapped cell shows.
        adapter.setOnUpdatePictureListener(new OnUpdatePictureListener() {
            @Override
            public void onUpdatePicture(int position, @NonNull ShareImageViewVo item, String sourceTag) {
                setUpdatePosition(position);
            }

            @Override
            public boolean onSelectPicture(@NonNull ShareImageViewVo item) {
                // 是否可添加
                boolean canAdd = canAddMore();
                if (canAdd) {
                    // 追加 ，若可替换则替换。
                    addOrReplaceSelected(item);
                    adapter.notifyDataSetChanged();
                } else {
                    // With nine already selected, the goods' flag is reset and false is returned,
                    // so the tapped cell shows as unselected.
                    item.setSelected(false);
                }
                return canAdd;
            }

            @Override
            public boolean onUnselectPicture(@NonNull ShareImageViewVo item) {
                // Returning true for either branch is fine, because the rebind from
                // notifyDataSetChanged redraws the cell from item.isSelected(). If the last goods
                // is refused, it is re-flagged and so stays marked.
                if (ensureMinSelection()) {
                    removeSelected(item);
                } else {
                    item.setSelected(true);
                }
                adapter.notifyDataSetChanged();
                return true;
            }
        });

    }

    /**
     * First tries replaceSelected, which matches by URL. Otherwise the goods replaces the one at
     * updatePosition when that one is selected, or else it is appended.
     */
    public void addOrReplaceSelected(@Nullable ShareImageViewVo item) {
        if (item != null) {
            boolean isPositionFind = replaceSelected(item);
            if (!isPositionFind) {
                item.setSelected(true);
                // updatePosition is an adapter position from onUpdatePicture and stays -1 until
                // that is called; -1, an out of range index or an unselected good there means the
                // item is appended. It is used once and then cleared.
                ShareImageViewVo sameElementVO = UtilGetter.getCollectionUtil().getItem(allImages, updatePosition);
                int replaceIndex = sameElementVO == null ? -1 : selectedImages.indexOf(sameElementVO);
                updatePosition = -1;
                if (replaceIndex >= 0) {
                    sameElementVO.setSelected(false);
                    selectedImages.set(replaceIndex, item);
                } else {
                    selectedImages.add(item);
                }
            }
        }
    }

    /**
     * Only acts when the goods already sits in selectedImages and has a non-empty URL. The first
     * entry with the same URL is overwritten by the goods itself and true is returned; in every
     * other case the method returns false.
     */
    private boolean replaceSelected(ShareImageViewVo item) {
        if (item != null && item.getSubtitle() != null && !item.getSubtitle().equals("")) {
            for (int i = 0; i < selectedImages.size(); i++) {
                if (selectedImages.get(i) != null) {
                    if (selectedImages.contains(item)) {
                        if (item.getSubtitle().equals(selectedImages.get(i).getSubtitle())) {
                            selectedImages.set(i, item);
                            return true;
                        }
                    }
                }
            }
        }
        return false;
    }

    /**
     * Goods with an empty URL are left untouched, including their flag. The first entry matching
     * both hashCode and URL is removed, and later entries shift down, so their numbers drop. For
     * example, removing B from [A, B, C] renumbers C from 3 to 2.
     */
    private void removeSelected(ShareImageViewVo item) {
        if (item == null) {
            return;
        }
        if (TextUtils.isEmpty(item.getSubtitle())) {
            return;
        }
        item.setSelected(false);
        int position = -1;
        int size = UtilGetter.getCollectionUtil().getSize(selectedImages);
        for (int i = 0; i < size; i++) {
            ShareImageViewVo shareImageViewVo = selectedImages.get(i);
            if (shareImageViewVo != null && item.hashCode() == shareImageViewVo.hashCode() && item.getSubtitle().equals(shareImageViewVo.getSubtitle())) {
                position = i;
                break;
            }
        }
        if (position < 0) {
            return;
        }
        selectedImages.remove(position);
    }

    private boolean ensureMinSelection() {
        // Only refuses when exactly one goods remains, and shows an alert toast.
        if (selectedImages.size() == 1) {
            Style alertStyle = Style.ALERT;
            Crouton.makeText("最少需展示1个商品", alertStyle).show();
            return false;
        }
        return true;
    }

    public void setUpdatePosition(int index) {
        this.updatePosition = index;
    }

    // 点击事件
    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v);
        AutoTrackClick.INSTANCE.autoTrackOnClick(v);
        super.onClick(v);
        // The confirm button closes the dialog and commits the selection. The close icon, its
        // frame and the background all close the dialog as a cancel.
        if (v.getId() == R.id.tv_poster_share_layout_sure) {
            LegoClientLog.writeLog(UtilGetter.getAppUtil().getApplicationContext(), "pagePosterShare", "postPosterCustomClickDone", "type", posterSource);
            closeDialog();
            sendResultToPoster(false);
        } else if (v.getId() == R.id.iv_close || v.getId() == R.id.view_bg || v.getId() == R.id.fl_close) {
            closeDialog();
            sendResultToPoster(true);
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    /**
     * On confirm, rebuilds four parallel lists in selection order: URL, price (summary), title and
     * position. These become the imageSelected and indexs that initData reads next time. A cancel
     * leaves userShare unchanged but still notifies the manager, which only happens when the
     * context is a BaseActivity.
     */
    private void sendResultToPoster(boolean isCancelled) {

        if (getShareInfo() == null) {
            return;
        }
        if (!isCancelled) {
            List<String> images = new ArrayList<>();
            List<String> price = new ArrayList<>();
            List<String> title = new ArrayList<>();
            List<Integer> indexs = new ArrayList<>();
            for (ShareImageViewVo shareImageViewVo : selectedImages) {
                images.add(shareImageViewVo.getSubtitle());
                price.add(shareImageViewVo.getSummary());
                title.add(shareImageViewVo.getTitle());
                indexs.add(shareImageViewVo.getPosition());
            }
            getShareInfo().userShare.imageSelected = images;
            getShareInfo().userShare.priceSelected = price;
            getShareInfo().userShare.titleSelected = title;
            getShareInfo().userShare.indexs = indexs;
        }

        // 通知海报管理器是否取消，以及所选中图片的URL列表 及 其他信息
        if (getContext() instanceof BaseActivity) {
            BaseActivity baseActivity = (BaseActivity) getContext();
            BaseShareDialogParam param = null;
            if (getParams() != null && getParams().getData() != null) {
                param = getParams().getData();
            }
            SharePosterManager.Companion.getInstance().sharePoster(getShareInfo(), baseActivity, param, posterSource, "1", isCancelled);
        }
    }

    private boolean canAddMore() {
        // 限制数量最多可选 9 个
        return 9 - selectedImages.size() > 0;
    }

    /**
     * Gives every grid cell the same padding on all four sides, so neighbouring cells end up twice
     * that distance apart.
     */
    public static class GoodsGridItemDecoration extends RecyclerView.ItemDecoration {

        private int spacing = 0;
        private Context context;

        public GoodsGridItemDecoration(Context context) {
            this.context = context;
            // 5 dp halved is 2.5, and the int cast makes it 2 dp. At a density of 3, dpToPx gives
            // (int)(2 * 3 + 0.5) = 6 px on each side.
            spacing = dpToPx((int) (getSpacingDp() / 2));
        }

        private int dpToPx(int dp) {
            Resources r = context.getApplicationContext().getResources();
            // Adding 0.5 before the int cast rounds to the nearest pixel instead of truncating.
            return (int) (dp * (r.getDisplayMetrics().density) + 0.5f);
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            outRect.set(spacing, spacing, spacing, spacing);
        }

        @Override
        public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
            super.onDraw(c, parent, state);
        }

        private float getSpacingDp() {
            return 5.0f;
        }
    }
}
