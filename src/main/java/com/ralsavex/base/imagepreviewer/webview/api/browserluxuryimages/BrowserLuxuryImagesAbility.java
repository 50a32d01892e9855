/*
 * Bridges a web page's request into a native previewer for images, videos and text pages, and
 * sends the previewer's events back to the page. browserLuxuryImages first flattens the request's
 * tabs into one media list (extractMediaData, processTopImageData), wraps each item for the
 * viewer, then launches a container activity whose task builds and shows a LuxuryLocalMediaView
 * when attach runs. The view's result callback turns each viewer event into a completion of the
 * same request. attach stores mReq and mWeakReference, which onActivityResult later reads to
 * handle a feedback submission, so attach must have run before that result can reach the view.
 */
package com.ralsavex.base.imagepreviewer.webview.api.browserluxuryimages;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;

import com.dortefen.ralsavex.support.zlog.main.ZLog;
import com.ralsavex.base.imagepreviewer.common.LocalMediaCallbackInfo;
import com.ralsavex.base.imagepreviewer.common.LuxuryImageData;
import com.ralsavex.base.imagepreviewer.common.LuxuryMediaData;
import com.ralsavex.base.imagepreviewer.common.TopImageData;
import com.ralsavex.base.imagepreviewer.luxury.LuxuryLocalMediaView;
import com.ralsavex.base.imagepreviewer.luxury.LuxuryTabItemVo;
import com.ralsavex.base.imagepreviewer.luxury.data.LuxuryLocalMediaViewInput;
import com.ralsavex.module.coreutils.impl.UtilExport;
import com.ralsavex.module.coreutils.interf.IResult;
import com.ralsavex.module.webview.container.buz.bridge.AbilityActivityRequestCode;
import com.ralsavex.module.webview.container.buz.bridge.AbilityForWeb;
import com.ralsavex.module.webview.container.buz.bridge.AbilityGroupForWeb;
import com.ralsavex.module.webview.container.buz.bridge.AbilityMethodForWeb;
import com.ralsavex.module.webview.container.buz.bridge.AbilityRequiredFiled;
import com.ralsavex.module.webview.container.buz.bridge.IOnActivityResult;
import com.ralsavex.module.webview.container.buz.bridge.InvokeParam;
import com.ralsavex.module.webview.container.buz.bridge.NMReq;
import com.ralsavex.uilib.vo.MediaVo;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

@AbilityGroupForWeb
public class BrowserLuxuryImagesAbility extends AbilityForWeb implements IOnActivityResult {

    /**
     * Given to the view as its feedback request code and checked in onActivityResult, so results
     * that carry any other request code are ignored.
     */
    @AbilityActivityRequestCode
    int feedBackRequestCode;
    /**
     * Set in attach to the latest request; onActivityResult reports the feedback submission
     * through it, and skips the report while it is still null.
     */
    NMReq<BrowserLuxuryImagesParam> mReq;
    /**
     * Points at the view shown by the latest attach; once the view has been collected,
     * onActivityResult returns without doing anything.
     */
    WeakReference<LuxuryLocalMediaView> mWeakReference;

    @Keep
    public static class BrowserLuxuryImagesParam extends InvokeParam {
        /**
         * 入参
         */
        public String isNeedWatermark;
        public String goodsAddress;
        public String goodsNumber;
        @AbilityRequiredFiled
        public List<LuxuryTabItemVo> tabList;
        @AbilityRequiredFiled
        int selectedIndex;
        String zpmPageId;
        public String paramJSON;

        /**
         * Boxed so that null means "not given"; attach then falls back to 2.5 for the maximum and
         * 1 for the minimum.
         */
        Float imageZoomMax;
        Float imageZoomMin;
        public String templateType;
        /**
         * A value of "1" selects the grouped top-image handling in processTopImageData; any other
         * value pairs top images with media items one to one.
         */
        public String topImgUIType;
        @Nullable
        public String indexUIType;


        private int imageModifiedMaxBoundary = 0;

        /**
         * 0 不编辑  1 编辑
         */
        private String imageSupportEdit;

        /**
         * 0 不删除  1 删除
         */
        private String imageSupportDelete;

        /**
         * 0:不需要提供回调，1：需要提供回调
         */
        private int needSlideCallback = 0;

        private BrowserLuxuryImagesParam() {
        }

        /**
         * Turns the "1"/"0" string flags into booleans; null or any value other than "1" gives
         * false.
         */
        final LuxuryLocalMediaViewInput transform() {
            return new LuxuryLocalMediaViewInput(
                    "1".equals(imageSupportEdit),
                    "1".equals(imageSupportDelete),
                    imageModifiedMaxBoundary
            );
        }
    }

    /**
     * Builds a new tab for the previewer and leaves the request's tab untouched. Action buttons
     * and bottom tips are rebuilt field by field into new objects, while imgList, feedBack and
     * imgTopTip are shared with the source. attach calls this only after extractMediaData has
     * removed tabs that have neither URLs nor media data, so a tab whose imgList is null still has
     * media data to draw URLs from.
     */
    final LuxuryTabItemVo convertToImagePreviewer(LuxuryTabItemVo src) {
        LuxuryTabItemVo target = new LuxuryTabItemVo();
        target.imgList = src.imgList;
        // Tabs sent as media data only get a URL list made from their items, in order and without
        // null entries.
        if (target.imgList == null) {
            target.imgList = new ArrayList<>();
            for (LuxuryImageData imageData : src.getImgDataList()) {
                if (imageData == null) {
                    continue;
                }
                target.imgList.add(imageData.getUrl());
            }
        }
        target.name = src.name;
        target.tabName = src.tabName;
        target.feedBack = src.feedBack;
        if (src.actionButton != null) {
            LuxuryTabItemVo.ActionButton actionButton = new LuxuryTabItemVo.ActionButton();
            actionButton.text = src.actionButton.text;
            actionButton.jumpUrl = src.actionButton.jumpUrl;
            target.actionButton = actionButton;
        }
        if (src.actionButtonWithIndex != null) {
            ArrayList<LuxuryTabItemVo.ActionButtonWithIndex> actionButtonWithIndices = new ArrayList<>();
            for (LuxuryTabItemVo.ActionButtonWithIndex actionButtonWithIndex : src.actionButtonWithIndex) {
                LuxuryTabItemVo.ActionButtonWithIndex w = new LuxuryTabItemVo.ActionButtonWithIndex();
                w.imgIndex = actionButtonWithIndex.imgIndex;
                w.text = actionButtonWithIndex.text;
                w.jumpUrl = actionButtonWithIndex.jumpUrl;
                actionButtonWithIndices.add(w);
            }
            target.actionButtonWithIndex = actionButtonWithIndices;
        }
        if (src.bottomTips != null) {
            ArrayList<LuxuryTabItemVo.BottomTip> bottomTips = new ArrayList<>();
            for (LuxuryTabItemVo.BottomTip bottomTip : src.bottomTips) {
                LuxuryTabItemVo.BottomTip b = new LuxuryTabItemVo.BottomTip();
                b.text = bottomTip.text;
                b.isBold = bottomTip.isBold;
                bottomTips.add(b);
            }
            target.bottomTips = bottomTips;
        }
        target.imgTopTip = src.imgTopTip;
        return target;
    }

    /**
     * 将图片地址列表和顶部图片列表按位置合并为 LuxuryMediaData 列表
     *
     * @param imageOriginList    图片地址列表
     * @param imageThumbnailList 顶部图片列表
     * @return 合并后的 LuxuryMediaData 列表
     */
    private List<LuxuryMediaData> convertToLuxuryImageDataList(List<String> imageOriginList, List<TopImageData> imageThumbnailList) {
        // The URL list sets the result's length, and each URL is paired with the thumbnail at the
        // same index. For example, URLs [a, b, c] with thumbnails [t0, t1, t2] give three items:
        // (a, t0), (b, t1), (c, t2).
        List<LuxuryMediaData> resultList = new ArrayList<>(imageOriginList.size());
        for (int i = 0; i < imageOriginList.size(); i++) {
            LuxuryMediaData item = new LuxuryMediaData(
                    UtilExport.ARRAY.getItem(imageOriginList, i),
                    UtilExport.ARRAY.getItem(imageThumbnailList, i)
            );
            resultList.add(item);
        }
        return resultList;
    }

    /**
     * 提取媒体数据
     */
    private void extractMediaData(Iterator<LuxuryTabItemVo> iterator,
                                  List<LuxuryMediaData> mediaDataList,
                                  BrowserLuxuryImagesParam param,
                                  List<LuxuryTabItemVo.NewTopImageData> topImageData,
                                  ArrayList<TopImageData> topImageDataArrayList) {
        // Works on the iterator of ps.tabList, so removing a tab here removes it from the
        // request's list. Later steps, including attach, then see only tabs that have content, in
        // the same order as their items appear in mediaDataList.
        while (iterator.hasNext()) {
            LuxuryTabItemVo item = iterator.next();
            boolean imgUrlListIsEmpty = UtilExport.ARRAY.isEmpty(item.imgList);
            boolean imageDataListIsEmpty = UtilExport.ARRAY.isEmpty(item.getImgDataList());
            if (imgUrlListIsEmpty && imageDataListIsEmpty) {
                // 图片地址和媒体数据都为空，删除Tab
                iterator.remove();
                continue;
            }
            // Media data takes priority over URLs when a tab has both.
            if (!imageDataListIsEmpty) {
                List<LuxuryMediaData> mediaDataOfVo = item.getImgDataList();
                if (mediaDataOfVo == null) {
                    continue;
                }
                mediaDataList.addAll(mediaDataOfVo);
                // Runs after addAll so that indexOf in processTopImageData finds this tab's items
                // at their positions in the combined list, not just within this tab.
                processTopImageData(mediaDataList, param, topImageData, topImageDataArrayList, item, mediaDataOfVo);
            } else {
                List<String> imgList = item.imgList;
                if (imgList == null) {
                    continue;
                }
                // Tabs with URLs only become media items paired with topImgList by index.
                mediaDataList.addAll(convertToLuxuryImageDataList(imgList, item.topImgList));
            }
        }
    }

    /**
     * 处理顶部图片数据
     */
    private void processTopImageData(List<LuxuryMediaData> mediaDataList,
                                     BrowserLuxuryImagesParam param,
                                     List<LuxuryTabItemVo.NewTopImageData> topImageData,
                                     ArrayList<TopImageData> topImageDataArrayList,
                                     LuxuryTabItemVo item, List<LuxuryMediaData> mediaDataOfVo) {
        // The grouped path flattens every group's top images into tmpList and marks each image
        // with its group and position. Images in group 0 start out selected, and only the first
        // image of each group goes into topImageDataArrayList. For example, groups of sizes 2 and
        // 3 give five entries in tmpList and two summary entries, and image n=1 of group 1 gets
        // group index 1, item index 1, group item count 3 and total group count 2.
        if ("1".equals(param.topImgUIType)) {
            if (item.newTopImgList != null) {
                topImageData.addAll(item.newTopImgList);
                List<TopImageData> tmpList = new ArrayList<>();
                for (int m = 0; m < item.newTopImgList.size(); m++) {
                    LuxuryTabItemVo.NewTopImageData newTopImageData = item.newTopImgList.get(m);
                    tmpList.addAll(newTopImageData.topImgList);
                    for (int n = 0; n < newTopImageData.topImgList.size(); n++) {
                        TopImageData image = newTopImageData.topImgList.get(n);
                        if (m == 0) {
                            image.setSelected(true);
                        }
                        image.setGroupItemCount(newTopImageData.topImgList.size());
                        image.setGroupIndex(m);
                        image.setItemIndexInGroup(n);
                        image.setTitle(newTopImageData.title);
                        image.setImg(image.getImg());
                        image.setTotalGroupCount(item.newTopImgList.size());
                        if (n == 0) {
                            topImageDataArrayList.add(image);
                        }
                    }
                }
                // Pairs the i-th flattened top image with the tab's i-th media item, so the tab
                // must hold at least as many media items as there are top images across all its
                // groups. For example, if this tab's items begin at position 4 in mediaDataList,
                // top image 3 records media index 7 and media item 3 records group index 1.
                for (int i = 0; i < tmpList.size(); i++) {
                    LuxuryImageData imageData = mediaDataOfVo.get(i);
                    TopImageData topImage = tmpList.get(i);
                    if (topImage != null) {
                        // 设置顶部图片选择图片真实位置和顶部图片位置
                        imageData.setSelectedTopImgDataIndex(topImage.getGroupIndex());
                        topImage.setImgMediaDataIndex(mediaDataList.indexOf(imageData));
                        // A top image the item already carries is kept; only a missing one is
                        // filled in.
                        if (imageData.getTopImageData() == null) {
                            imageData.setTopImageData(topImage);
                        }
                    }
                }
            }
        } else {
            // Without grouping, each media item that lacks one takes the topImgList entry at its
            // own index.
            for (int k = 0; k < mediaDataOfVo.size(); k++) {
                LuxuryImageData imageData = mediaDataOfVo.get(k);
                if (imageData == null) {
                    continue;
                }
                if (imageData.getTopImageData() == null) {
                    imageData.setTopImageData(UtilExport.ARRAY.getItem(item.topImgList, k));
                }
            }
        }
    }

    @NonNull
    private static List<MediaVo> wrapMediaData(List<LuxuryMediaData> mediaDataList) {
        // convertUrl is called on each item before wrapping, which changes the item itself;
        // mediaDataList, passed to the view at attach, holds these same items. The type codes are
        // 1 for video, 4 for text content and 0 for pictures. Video is checked first, so an item
        // that is both video and text is wrapped as video.
        List<MediaVo> wrappedMediaList = new ArrayList<>(mediaDataList.size());
        for (LuxuryMediaData mediaData : mediaDataList) {
            mediaData.convertUrl();
            MediaVo mediaVo = null;
            if (mediaData.isVideo()) {
                mediaVo = new MediaVo(1, mediaData.asVideoVo());
            } else if (mediaData.isTextContent()) {
                mediaVo = new MediaVo(4, mediaData);
                mediaVo.setType(4);
                mediaVo.setContent(mediaData);
            } else {
                mediaVo = new MediaVo(0, mediaData);
                mediaVo.setPictureContent(mediaData);
            }
            wrappedMediaList.add(mediaVo);
        }
        return wrappedMediaList;
    }

    @AbilityMethodForWeb(param = BrowserLuxuryImagesParam.class)
    public void browserLuxuryImages(NMReq<BrowserLuxuryImagesParam> req) {
        // All flattening and wrapping is done before launch, and the anonymous task captures the
        // finished lists. The order matters because extractMediaData prunes ps.tabList, and attach
        // later copies that list.
        BrowserLuxuryImagesParam ps = req.getData();
        final boolean slideCallback = 1 == ps.needSlideCallback;

        ArrayList<LuxuryMediaData> mediaDataList = new ArrayList<>();
        ArrayList<TopImageData> topImageDataArrayList = new ArrayList<>();
        ArrayList<LuxuryTabItemVo.NewTopImageData> topImageData = new ArrayList<>();

        // 数据预处理，提取各 Tab 的媒体数据
        extractMediaData(ps.tabList.iterator(), mediaDataList, ps, topImageData, topImageDataArrayList);

        // 将数据进行转换处理，符合图片查看器的格式要求
        List<MediaVo> mediaVoList = wrapMediaData(mediaDataList);

        ImagePreviewerContainerActivity.launch(getHostActivity(), new ImagePreviewerContainerActivity.IPreviewTask() {

            @Override
            public void attach(@Nullable FragmentManager manager) {
                // A null tabList gives the view null tabs instead of an empty list; null entries
                // are skipped.
                List<LuxuryTabItemVo> tabs = ps.tabList == null ? null : new ArrayList<>();
                if (tabs != null) {
                    for (LuxuryTabItemVo item : ps.tabList) {
                        if (item == null) {
                            continue;
                        }
                        LuxuryTabItemVo convertImagePreviewer = convertToImagePreviewer(item);
                        tabs.add(convertImagePreviewer);
                    }
                }
                mReq = req;
                LuxuryLocalMediaView view = new LuxuryLocalMediaView();
                view.setMode("REVIEW_MODE");
                view.setLuxuryTabs(tabs);
                // The same wrapped list is passed as both media arguments, along with its size.
                view.setMediaData(mediaVoList, mediaVoList, mediaVoList.size());
                view.setTabWatermarks(ps.goodsAddress, ps.goodsNumber);
                view.setFirstPosition(ps.selectedIndex);
                view.setPageId(ps.zpmPageId);
                view.setInput(ps.transform());
                view.setMediaDataList(mediaDataList);
                view.setTopImageDataList(topImageDataArrayList);
                view.setTopUiType(ps.topImgUIType);
                view.setTemplateType(ps.templateType);
                view.setIndexUiType(ps.indexUIType);
                view.setNewTopImageList(topImageData);
                view.setWatermarkFlag(ps.isNeedWatermark);
                view.setWatermarkParam(ps.paramJSON);

                // For example, a maximum of 0.5 is raised to 1; a minimum of 3 with a maximum of 2
                // lifts the maximum to 3; a minimum of 0 or less is ignored and stays 1. The
                // maximum is passed as the start ratio and the minimum as the end ratio.
                float max = 2.5f, min = 1;
                if (ps.imageZoomMax != null) {
                    max = Math.max(1.0f, ps.imageZoomMax);
                }
                if (ps.imageZoomMin != null && ps.imageZoomMin > 0) {
                    min = ps.imageZoomMin;
                }
                if (min > max) {
                    max = min;
                }
                view.setStartRatio(max);
                view.setEndRatio(min);
                // Each viewer event completes the same request again with code 0, a message and
                // key-value pairs named by callbackType. A null result or an unknown event type
                // sends nothing.
                view.setResultCallback(new IResult<LocalMediaCallbackInfo>() {
                    @Override
                    public void onComplete(LocalMediaCallbackInfo result) {
                        ZLog.logFormat("LocalMediaCallbackInfo2--> result = %s", result);
                        if (result != null) {
                            String eventType = result.getEventType();
                            if ("close".equals(eventType)) {
                                // 关闭回调
                                req.complete(0, "关闭回调",
                                        "callbackType", eventType, // 回调类型
                                        "imageUrl", result.getUrl(),
                                        "videoUrl", result.getDesc(),
                                        "position", result.getIndex() // 当前位置
                                );

                            } else if ("slide".equals(eventType)) {
                                // 滑动回调
                                if (slideCallback) {
                                    req.complete(0, "滑动回调",
                                            "callbackType", eventType, // 回调类型
                                            "imageUrl", result.getUrl(),
                                            "videoUrl", result.getDesc(),
                                            "position", result.getIndex() // 当前位置
                                    );
                                }
                            } else if ("feedbackClickJump".equals(eventType)) {
                                req.complete(0, "反馈回调",
                                        "callbackType", eventType
                                );
                            } else if ("feedbackClickClose".equals(eventType)) {
                                req.complete(0, "反馈回调",
                                        "callbackType", eventType
                                );
                            } else if ("videoNotVisible".equals(eventType)) {
                                // The video state event is sent only when the result carries media
                                // data; position is sent as a string here, unlike the close and
                                // slide events.
                                if (result.getMediaData() != null) {
                                    LuxuryMediaData mediaData = result.getMediaData();
                                    req.complete(0, "视频状态回调",
                                            "callbackType", eventType,
                                            "position", String.valueOf(result.getIndex()), // 当前位置
                                            "videoUrl", mediaData.getVideoUrl(), // 视频地址
                                            "videoCurrentTime", mediaData.getVideoCurrentTime(),
                                            "videoIsMute", mediaData.isVideoMute() ? "1" : "0", // 是否静音
                                            "videoIsPlaying", mediaData.isVideoPlaying() ? "1" : "0" // 是否播放中
                                    );
                                }
                            } else if ("imageModifiedUploadStart".equals(eventType)) {
                                // 图片编辑后开始上传
                                req.complete(0, "图片编辑后开始上传",
                                        "callbackType", eventType, // 回调类型
                                        "position", String.valueOf(result.getIndex()),
                                        "imageUrl", result.getUrl()
                                );

                            } else if ("imageModifiedUploadProgress".equals(eventType)) {
                                // 图片编辑后上传中
                                LocalMediaCallbackInfo.ImageModifiedUploadInfo uploadInfo = result.getUploadInfo();
                                // Progress reports uploadInfo.type as the percent; this event is
                                // sent only when upload info is present.
                                if (uploadInfo != null) {
                                    req.complete(0, "图片编辑后上传中",
                                            "callbackType", eventType, // 回调类型
                                            "position", String.valueOf(result.getIndex()),
                                            "imageUrl", result.getUrl(),
                                            "percent", String.valueOf(uploadInfo.type)
                                    );
                                }
                            } else if ("imageModifiedUploadSuccess".equals(eventType)) {
                                // 图片编辑后上传成功
                                LocalMediaCallbackInfo.ImageModifiedUploadInfo uploadInfo = result.getUploadInfo();
                                if (uploadInfo != null) {
                                    req.complete(0, "图片编辑后上传成功",
                                            "callbackType", eventType, // 回调类型
                                            "position", String.valueOf(result.getIndex()),
                                            "imageUrl", result.getUrl(),
                                            "imageModifiedUrl", uploadInfo.url
                                    );
                                }
                            } else if ("imageModifiedUploadFail".equals(eventType)) {
                                // 图片编辑后上传失败
                                LocalMediaCallbackInfo.ImageModifiedUploadInfo uploadInfo = result.getUploadInfo();
                                // On failure, the upload info's title and desc become errorMsg and
                                // errorCode.
                                if (uploadInfo != null) {
                                    req.complete(0, "图片编辑后上传失败",
                                            "callbackType", eventType, // 回调类型
                                            "position", String.valueOf(result.getIndex()),
                                            "imageUrl", result.getUrl(),
                                            "errorMsg", uploadInfo.title,
                                            "errorCode", uploadInfo.desc
                                    );
                                }
                            } else if ("imgTopTipClose".equals(eventType)) {
                                //图片顶部文案条关闭
                                req.complete(0, "图片顶部文案条关闭回调",
                                        "callbackType", eventType // 回调类型
                                );
                            }
                        }
                    }
                });
                // Feedback pages opened by the view use this request code, which lets
                // onActivityResult recognise their results.
                view.setFeedbackRequestCode(feedBackRequestCode);
                view.setFeedbackJumpFragment(getHostFragment());
                view.show(manager);
                // Stored after show; onActivityResult reaches this view only through the weak
                // reference.
                mWeakReference = new WeakReference<>(view);
            }
        });
        // Runs as soon as launch returns, whether or not attach has run or any viewer event has
        // happened.
        req.complete();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // Continues only for the feedback request code, an OK result and non-null data.
        if (!(requestCode == feedBackRequestCode && resultCode == Activity.RESULT_OK && data != null)) {
            return;
        }

        LuxuryLocalMediaView view = mWeakReference.get();
        if (view == null) {
            return;
        }
        Bundle bundle = data.getExtras();
        String type = bundle.getString("notifyResult_type");
        // The result must carry the expected type string and a result code of exactly 1; a missing
        // int reads as 0, so the method returns.
        if (!"ued_baichuan_feedback".equals(type)) {
            return;
        }
        if (bundle.getInt("notifyResult_resultCode") != 1) {
            return;
        }
        // After a confirmed submission, hides the view's header and then reports
        // feedbackClickSubmit to the page through the stored request.
        view.setHeaderVisible(false);

        if (mReq != null) {
            mReq.complete(0, "反馈回调",
                    "callbackType", "feedbackClickSubmit"
            );
        }
    }
}
