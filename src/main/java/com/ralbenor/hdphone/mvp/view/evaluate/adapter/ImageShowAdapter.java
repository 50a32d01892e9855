/*
 * Shows the picked images and videos of an evaluation-release form, plus an add cell and a
 * quick-picture cell, as a list of SendEvaluateImageBean. For each position, convert makes the
 * cell square, uses the bean's flags to choose which sub-views are visible, loads the image path
 * and binds click listeners. Every click is reported through mCallback with a string tag and is
 * dropped while no callback is set. The add cell also checks first that an SD card is available.
 */
package com.ralbenor.hdphone.mvp.view.evaluate.adapter;

import android.view.View;
import android.view.ViewGroup;

import com.ralbenor.hdphone.R;
import com.ralbenor.hdphone.mvp.entity.evaluate.EvaluateReleaseBean;
import com.ralbenor.hdphone.record.tools.FileUtil;
import com.ralbenor.platformsdk.logic.core.image.ImageLoaderV4;
import com.ralbenor.platformsdk.logic.core.listener.IAdapterCallBackListener;
import com.ralbenor.platformsdk.util.Dimen2Utils;
import com.ralbenor.platformsdk.util.OnFiveMultiClickListener;
import com.ralbenor.platformsdk.util.ScreenUtils;
import com.ralbenor.platformsdk.util.Toast2Utils;
import com.ralbenor.purposeadapter.ListViewAdapter;
import com.ralbenor.purposeadapter.PurposeViewHolder;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.List;

/**
 * 图片显示适配器
 */
public class ImageShowAdapter extends ListViewAdapter<EvaluateReleaseBean.SendEvaluateImageBean> {
    /**
     * Static hook passed to every PatchProxy guard here; a method body runs only when the proxy
     * does not report the call as supported.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Side length in pixels of each square cell, computed once in the constructor.
     */
    private int itemWidth;
    /**
     * Receives all cell clicks; it stays null until setCallBack is called.
     */
    private IAdapterCallBackListener mCallback;

    @Override
    public int getItemLayoutId(int viewId) {
        return R.layout.image_show_item;
    }

    public ImageShowAdapter(List<EvaluateReleaseBean.SendEvaluateImageBean> mlist) {
        super(mlist);
        // Four cells share the screen width after 28dp of margins. For example, 1080px at density
        // 3 gives (1080 - 84) / 4 = 249px.
        itemWidth = (ScreenUtils.getScreenWidth() -
                Dimen2Utils.dpToPx(mContext, 28.0F)) / 4;
    }

    @Override
    public void convert(ViewGroup parent, PurposeViewHolder holder, int itemLayoutId, EvaluateReleaseBean.SendEvaluateImageBean item, int position) {
        if (PatchProxy.proxy(new Object[]{parent, holder, itemLayoutId, item, position}, this, changeQuickRedirect, false, 11283, new Class[]{ViewGroup.class, PurposeViewHolder.class, Integer.TYPE, EvaluateReleaseBean.SendEvaluateImageBean.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }

        // Width and height of the root's layout params are both set to itemWidth, which makes
        // every cell square.
        ViewGroup.LayoutParams layoutParams = holder.getRootView().getLayoutParams();
        layoutParams.height = layoutParams.width = itemWidth;
        setWhoShow(holder, item);
        setImagePath(holder, item);
        setEvent(holder, item, position);
    }

    /**
     * Picks one of three cell states. The add-image hint is checked first, then the quick-picture
     * entry, and anything else is a real picked media item.
     */
    private void setWhoShow(PurposeViewHolder holder,
                            EvaluateReleaseBean.SendEvaluateImageBean
                                    item) {
        if (PatchProxy.proxy(new Object[]{holder, item}, this, changeQuickRedirect, false, 11286, new Class[]{PurposeViewHolder.class, EvaluateReleaseBean.SendEvaluateImageBean.class}, Void.TYPE).isSupported) {
            return;
        }

        if (item.isDefaultImage()) {
            holder.setGone(R.id.rl_show, true);
            holder.setGone(R.id.iv_delete, true);
            holder.setVisible(R.id.rl_hint, true);
            holder.setGone(R.id.iv_quick_pic, true);
        } else if (item.isDefaultQuickPictures()) {
            holder.setGone(R.id.rl_show, true);
            holder.setGone(R.id.iv_delete, true);
            holder.setGone(R.id.rl_hint, true);
            holder.setVisible(R.id.iv_quick_pic, true);
        } else {
            holder.setGone(R.id.rl_hint, true);
            holder.setVisible(R.id.rl_show, true);
            holder.setVisible(R.id.iv_delete, true);
            holder.setGone(R.id.iv_quick_pic, true);
            // Only real items touch iv_play; it is shown for a video and hidden for an image.
            if (item.isVideo()) {
                holder.setVisible(R.id.iv_play, true);
            } else {
                holder.setGone(R.id.iv_play, true);
            }
        }
    }

    /**
     * Loads the path into iv_show and sets the counter text. A zero count shows "添加图片"; any other
     * count shows the viewpager_indicator string formatted with the count and 9.
     */
    private void setImagePath(PurposeViewHolder holder, EvaluateReleaseBean.SendEvaluateImageBean item) {
        if (PatchProxy.proxy(new Object[]{holder, item}, this, changeQuickRedirect, false, 11285, new Class[]{PurposeViewHolder.class, EvaluateReleaseBean.SendEvaluateImageBean.class}, Void.TYPE).isSupported) {
            return;
        }

        ImageLoaderV4.getInstance().displayImage(mContext, item.getImagePath(), holder.getImageView(R.id.iv_show));
        String textPage = mContext.getString(R.string.viewpager_indicator,
                item.getAllCount(), 9);
        holder.setText2(R.id.tv_number, item.getAllCount() == 0 ? "添加图片" : textPage);
    }

    /**
     * Binds the four clickable areas. Each callback passes the bean or its path together with the
     * clicked view and the list position.
     */
    private void setEvent(PurposeViewHolder holder, final
    EvaluateReleaseBean.SendEvaluateImageBean bean, final int position) {
        if (PatchProxy.proxy(new Object[]{holder, bean, position}, this, changeQuickRedirect, false, 11284, new Class[]{PurposeViewHolder.class, EvaluateReleaseBean.SendEvaluateImageBean.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }

        // The add hint reports "addImage" with code 5 only when an SD card is present; without one
        // it shows a toast instead.
        holder.setOnClickListener2(R.id.rl_hint, new OnFiveMultiClickListener() {
            @Override
            public void onThrottledClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 11288, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }

                if (FileUtil.isSdCardAvailable()) {
                    if (mCallback != null) {
                        mCallback.onCallBack(
                                5, "addImage"
                                , bean, v, position
                        );
                    }
                } else {
                    new Toast2Utils(mContext, R.layout.toast2_layout, "未检测到sd卡").show();
                }
            }
        });
        // Delete reports "deleteImage" with code 5 and the bean, leaving removal from the list to
        // the listener.
        holder.setOnClickListener2(R.id.iv_delete, new OnFiveMultiClickListener() {
            @Override
            public void onThrottledClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 11289, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }

                if (mCallback != null) {
                    mCallback.onCallBack(
                            5, "deleteImage"
                            , bean, v, position
                    );
                }
            }
        });
        // The quick-picture cell reports "quickPic" with code 1.
        holder.setOnClickListener2(R.id.iv_quick_pic, new OnFiveMultiClickListener() {
            @Override
            public void onThrottledClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 11290, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }

                if (mCallback != null) {
                    mCallback.onCallBack(
                            1, "quickPic"
                            , bean, v, position
                    );
                }
            }
        });
        // Tapping the image sends only the path string, not the bean: "videoPlayer" for a video
        // and "imgCheck" otherwise.
        holder.setOnClickListener2(R.id.iv_show, new OnFiveMultiClickListener() {
            @Override
            public void onThrottledClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 11291, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }

                //播放视频
                if (bean.isVideo()) {
                    if (mCallback != null) {
                        mCallback.onCallBack(
                                1, "videoPlayer"
                                , bean.getImagePath(), v, position
                        );
                    }
                    //图片预览
                } else {
                    if (mCallback != null) {
                        mCallback.onCallBack(
                                1, "imgCheck"
                                , bean.getImagePath(), v, position
                        );
                    }
                }
            }
        });
    }

    /**
     * Replaces any earlier callback; setting null silences every click.
     */
    public void setCallBack(IAdapterCallBackListener
                                    mCallback) {
        this.mCallback = mCallback;
    }
}
