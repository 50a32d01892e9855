/*
 * Shows the dialog's goods as a grid of square cells. Each cell loads its picture from the goods'
 * URL through Fresco, unless the goods carries a live bitmap. Selected cells show their 1-based
 * place in the selection list. The dialog supplies the item and selection lists by reference, and
 * tapping a cell asks OnUpdatePictureListener to select or unselect the goods, with the listener's
 * answer deciding the shown state. One ImageRequestBuilder is shared, and each bind swaps its
 * source before building a request.
 */
package com.ralsavex.base.share.ui;

import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.backends.pipeline.PipelineDraweeControllerBuilder;
import com.facebook.drawee.controller.AbstractDraweeController;
import com.facebook.imagepipeline.common.ImageDecodeOptions;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.ralsavex.autotrack.sdk.AutoTrackClick;
import com.ralsavex.base.R;
import com.ralsavex.module.coreutils.impl.UtilExport;
import com.ralsavex.uilib.common.ZZTextView;
import com.ralsavex.uilib.common.ZZView;
import com.ralsavex.util.impl.UtilGetter;

import java.util.List;

/**
 * 编辑海报图片列表 自定义分享商品弹窗适配器
 */
@NBSInstrumented
public class GoodsPhotoAlbumAdapter extends RecyclerView.Adapter {

    private final ImageRequestBuilder requestBuilder;

    private OnUpdatePictureListener listener;

    private String sourceTag;

    private List<ShareImageViewVo> items;

    private List<ShareImageViewVo> selectedItems;

    public GoodsPhotoAlbumAdapter() {
        // Decodes to about a quarter of the screen width; for example, 1080 / 4.2 gives 257 px
        // square, just under the four-column cell width.
        int imageWidth = (int) (UtilGetter.getDeviceUtil().getDisplayWidth() / (float) 4.2);
        ImageDecodeOptions decodeOptions = ImageDecodeOptions.newBuilder()
                .setDecodePreviewFrame(false)
                .setForceStaticImage(true)
                .setDecodeAllFrames(false)
                .build();
        // Starts with an empty source, because bindHolder sets the real URL before each build().
        requestBuilder = ImageRequestBuilder.newBuilderWithSource(Uri.EMPTY)
                .setImageDecodeOptions(decodeOptions)
                .setProgressiveRenderingEnabled(false)
                .setResizeOptions(new ResizeOptions(imageWidth, imageWidth));

    }

    public void setItems(List<ShareImageViewVo> items) {
        this.items = items;
    }

    public void setSelectedItems(List<ShareImageViewVo> selectedItems) {
        this.selectedItems = selectedItems;
    }

    @Override
    public int getItemCount() {
        return UtilExport.ARRAY.getSize(items);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        NBSActionInstrumentation.setRowTagForList(holder, position);
        bindHolder((PictureHolder) holder, position);
    }


    public void bindHolder(PictureHolder holderView, int position) {
        ShareImageViewVo item = items.get(position);
        if (item == null) {
            return;
        }

        // A usable bitmap takes precedence; a recycled one falls back to loading by URL.
        if (item.getBitmap() != null && !item.getBitmap().isRecycled()) {
            holderView.image.setImageBitmap(item.getBitmap());
        } else {
            Uri sourceUri = null;
            // An empty URL leaves the source null.
            if (!TextUtils.isEmpty(item.getSubtitle())) {
                sourceUri = Uri.parse(item.getSubtitle());
            }

            requestBuilder.setSource(sourceUri);
            // Passing the view's old controller lets Fresco reuse it when the holder is recycled.
            PipelineDraweeControllerBuilder controllerBuilder = Fresco.newDraweeControllerBuilder()
                    .setOldController(holderView.image.getController())
                    .setImageRequest(requestBuilder.build())
                    .setAutoPlayAnimations(false);
            AbstractDraweeController controller = controllerBuilder.build();
            holderView.image.setController(controller);
        }

        holderView.selectedIndexView.setSelected(item.isSelected());

        holderView.selectLayout.setVisibility(View.VISIBLE);
        // The number follows selection order, not grid order. For example, with the selection
        // [goods 5, goods 2], goods 5 shows "1". A numbered cell clears its shade and returns
        // early.
        if (item.isSelected() && !UtilGetter.getCollectionUtil().isEmpty(selectedItems)) {
            int index = selectedItems.indexOf(item);
            if (index != -1) {
                holderView.selectedIndexView.setText(String.valueOf(index + 1));
                holderView.shade.setBackground(null);
                return;
            }
        }
        // Unnumbered cells get the shade drawable only when selectedItems holds exactly 12
        // entries. Any other size clears it, so a recycled view does not keep an old shade.
        if (!UtilGetter.getCollectionUtil().isEmpty(selectedItems) && selectedItems.size() == 12) {
            // 已选中12份时，对其余部分加遮罩效果
            holderView.shade.setBackgroundResource(R.drawable.goods_item_shape);
        } else {
            holderView.shade.setBackground(null);
        }
        holderView.selectedIndexView.setText("");
    }

    @Override
    public GoodsPhotoAlbumAdapter.PictureHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView =
                LayoutInflater.from(parent.getContext()).inflate(R.layout.item_goods_photo_album, parent, false);
        return new GoodsPhotoAlbumAdapter.PictureHolder(itemView);
    }

    public void setOnUpdatePictureListener(OnUpdatePictureListener listener) {
        this.listener = listener;
    }


    @NBSInstrumented
    public class PictureHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        SquareDraweeView image;
        ZZTextView selectedIndexView;
        ZZTextView duration;
        View playIcon;
        View selectLayout;
        ZZView shade;

        public PictureHolder(View v) {
            super(v);
            image = v.findViewById(R.id.adapter_pic_show_sdv);
            image.setOnClickListener(this);
            selectLayout = v.findViewById(R.id.adapter_pic_selected_state_sdv_layout);
            selectLayout.setOnClickListener(this);
            selectedIndexView = v.findViewById(R.id.adapter_pic_selected_state_sdv);
            duration = v.findViewById(R.id.during_time);
            playIcon = v.findViewById(R.id.video_player_icon);
            shade = v.findViewById(R.id.view_shade);
        }

        @Override
        public void onClick(View v) {
            NBSActionInstrumentation.onClickEventEnter(v);
            AutoTrackClick.INSTANCE.autoTrackOnClick(v);
            int position = getAdapterPosition();
            // A negative position means the holder has no current adapter position, so the tap is
            // ignored. Every return path ends the instrumentation, so enter and exit stay paired.
            if (position < 0) {
                NBSActionInstrumentation.onClickEventExit();
                return;
            }

            ShareImageViewVo model = UtilGetter.getCollectionUtil().getItem(items, position);
            if (model == null) {
                NBSActionInstrumentation.onClickEventExit();
                return;
            }
            if (v.getId() == R.id.adapter_pic_show_sdv || v.getId() == R.id.adapter_pic_selected_state_sdv_layout) {
                // 点击切换选中状态
                boolean willChecked = !selectedIndexView.isSelected();
                boolean isCheckedSucceed = true;
                if (listener != null) {
                    if (willChecked) {
                        // 点击选中
                        isCheckedSucceed = listener.onSelectPicture(model);
                    } else {
                        // 点击取消选中
                        isCheckedSucceed = listener.onUnselectPicture(model);
                    }
                }
                // The cell shows as selected only when selecting was both requested and accepted.
                // A refused selection and any unselect leave it unselected, until the dialog's
                // notify rebinds it from the model.
                selectedIndexView.setSelected(isCheckedSucceed == willChecked);
            } else if (v.getId() == R.id.adapter_pic_show_sdv) {
                // 点击更换
                if (listener != null) {
                    listener.onUpdatePicture(position, model, sourceTag);
                }
            }
            NBSActionInstrumentation.onClickEventExit();
        }
    }
}
