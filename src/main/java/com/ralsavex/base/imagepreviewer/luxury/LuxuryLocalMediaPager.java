/*
 * Shows a swipeable full-screen preview of media pages (images, videos and text cards) grouped
 * into tabs, with a header bar, per-page captions, feedback bars and an edit-then-upload flow for
 * images. Callers configure the view through setters and then call setMedia. setMedia rewrites
 * image URLs in place, hands the same MediaVo objects to MediaPagerAdapterV2 and runs
 * onPageSelected for the pending first position. The adapter builds and binds each page by media
 * type and reuses detached page views by position. Page selection drives tab titles, header
 * buttons, the white-dot pulse and video pause or resume, while edits, load paths and uploads live
 * in maps keyed by MediaVo identity.
 */
package com.ralsavex.base.imagepreviewer.luxury;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Animatable;
import android.os.Build;
import android.os.Parcelable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.BulletSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.util.AttributeSet;
import android.util.Log;
import android.util.SparseArray;
import android.util.TypedValue;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.ComponentActivity;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.davemorrissey.labs.subscaleview.ImageSource;
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.facebook.drawee.controller.BaseControllerListener;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.image.ImageInfo;
import com.google.android.flexbox.AlignItems;
import com.google.android.flexbox.AlignSelf;
import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayout;
import com.google.android.flexbox.JustifyContent;
import com.google.gson.Gson;
import com.google.gson.internal.LinkedTreeMap;
import com.dortefen.lego.logger.Logger;
import com.ralsavex.base.imagepreviewer.R;
import com.ralsavex.base.imagepreviewer.common.LabelsInfo;
import com.ralsavex.base.imagepreviewer.common.LocalMediaCallbackInfo;
import com.ralsavex.base.imagepreviewer.common.LuxuryImageData;
import com.ralsavex.base.imagepreviewer.common.LuxuryMediaData;
import com.ralsavex.base.imagepreviewer.common.TopImageData;
import com.ralsavex.base.imagepreviewer.common.ZoomableExoPlayerView;
import com.ralsavex.base.imagepreviewer.luxury.data.LuxuryLocalMediaViewInput;
import com.ralsavex.base.imagepreviewer.luxury.data.LuxuryLocalMediaViewModel;
import com.ralsavex.base.preview.PreviewLegoTrace;
import com.ralsavex.base.preview.VideoCacheView;
import com.ralsavex.module.coreutils.impl.UtilExport;
import com.ralsavex.module.coreutils.interf.IResult;
import com.ralsavex.module.coreutils.interf.MathUtil;
import com.ralsavex.module.filetransfer.callback.DownloadListener;
import com.ralsavex.module.filetransfer.download.db.LaunchDownloadModel;
import com.ralsavex.module.image.editor.api.page.EditImageContract;
import com.ralsavex.module.image.editor.api.page.EditImageInput;
import com.ralsavex.module.image.editor.api.page.EditImageOutput;
import com.ralsavex.module.media.upload.base.IUploadProgressListener;
import com.ralsavex.module.media.upload.base.IUploadResultListener;
import com.ralsavex.module.media.upload.base.UploadException;
import com.ralsavex.module.media.upload.image.ImageUploadRequest;
import com.ralsavex.module.media.upload.image.ImageUploadResult;
import com.ralsavex.module.media.upload.image.ImageUploadTask;
import com.ralsavex.module.media.upload.image.ImageUploader;
import com.ralsavex.module.subsamplingscaleimageview.ZZSubsamplingScaleImageView;
import com.ralsavex.module.subsamplingscaleimageview.download.ImageDownloadManager;
import com.ralbenor.module_lease.widget.HackyViewPager;
import com.ralsavex.uilib.common.ProgressWheel;
import com.ralsavex.uilib.common.ZZRecyclerView;
import com.ralsavex.uilib.common.ZZTextView;
import com.ralsavex.uilib.crouton.Crouton;
import com.ralsavex.uilib.crouton.Style;
import com.ralsavex.uilib.image.IImageLongClickListener;
import com.ralsavex.uilib.image.ZZImageView;
import com.ralsavex.uilib.util.UIImageUtils;
import com.ralsavex.uilib.vo.MediaVo;
import com.ralsavex.uilib.vo.VideoVo;
import com.ralsavex.zpm.LegoUtils;
import com.ralsavex.zpm.buz.ZPMTracker;
import com.ralsavex.zzrouter.core.ZZRouter;
import com.ralsavex.zzrouter.vo.RouteBus;

import java.io.File;
import java.lang.ref.WeakReference;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.WeakHashMap;

public class LuxuryLocalMediaPager extends FrameLayout implements
        ViewPager.OnPageChangeListener, View.OnClickListener, LuxuryTabView.OnTabChangedListener {
    /**
     * Values compared with templateType and indexUiType by isLuxuryTemplate and isNumberIndexUi.
     * The constant is the receiver of equals, so a null type simply yields false.
     */
    private static String luxuryTemplateValue = "luxury";
    private static String indexTypeOneValue = "1";

    /**
     * Selects the tab that contains page position and, for the luxury template or number index
     * UI, writes the page number into that tab's title. Tabs cover consecutive page ranges in list
     * order, sized by getImageCount(). Example: counts 3 and 5 give tab 0 pages 0-2 and tab 1 pages
     * 3-7, so position = 4 selects tab 1.
     */
    private void refreshTabTitles(int position) {
        this.currentPosition = position;
        if (this.tabView == null || this.tabView.getTabCount() <= 0) {
            return;
        }
        List<LuxuryTabItemVo> list = this.tabItems;
        if (list == null) {
            return;
        }
        int matchedStart = 0;
        // matchedStart accumulates the start offset of the matched tab. It stops at that offset
        // when the loop breaks and is reused below to compute the in-tab page number.
        for (int tabIndex = 0; tabIndex < list.size(); tabIndex++) {
            LuxuryTabItemVo item = list.get(tabIndex);
            if (item.getImageCount() + matchedStart > position) {
                this.tabView.setSelectTab(tabIndex);
                break;
            }
            matchedStart += item.getImageCount();
        }
        if (isLuxuryTemplate() || isNumberIndexUi()) {
            int tabStart = 0;
            for (int index = 0; index < list.size(); index++) {
                LuxuryTabItemVo tabItem = list.get(index);
                TextView tabTitleView = this.tabView.getTabTitleView(index);
                if (tabTitleView != null) {
                    // Only the tab whose range contains position gets a page number. In the example
                    // above, position = 4 minus offset 3 plus 1 gives page 2. Every other tab shows
                    // its plain title.
                    if (position >= tabStart && position < tabItem.getImageCount() + tabStart) {
                        tabTitleView.setText(tabItem.getTitleWithPageNum((position - matchedStart) + 1));
                    } else {
                        tabTitleView.setText(tabItem.getTitle());
                    }
                }
                tabStart += tabItem.getImageCount();
            }
        }
    }

    /**
     * Read when pages bind and when tab titles refresh, and only "1" turns on the number-index
     * layout. Pages that are already bound keep their layout until they are bound again.
     */
    public void setIndexUIType(String indexUiType) {
        this.indexUiType = indexUiType;
    }

    /**
     * Loads iconUrl through Fresco only when the view is a SimpleDraweeView. Any other ImageView,
     * a null view or an empty URL is left untouched.
     */
    private void loadLabelIcon(ImageView view, String iconUrl) {
        if (view == null || UtilExport.STRING.isEmpty(iconUrl)) {
            return;
        }
        if (view instanceof SimpleDraweeView) {
            UIImageUtils.setImageUrlToFrescoFixedHeight((SimpleDraweeView) view,
                    UIImageUtils.getSizedImageUrl(iconUrl, 0));
        }
    }

    /**
     * Grows the dot to 1.6x over 700 ms, then shrinks it back over another 700 ms. A
     * ViewPropertyAnimator keeps its listener for later animations, so the shrink leg clears it
     * with setListener(null); otherwise every shrink would end by starting another. Cancelling the
     * running animation first lets a new pulse restart cleanly. The cancelled flag matters because
     * a cancel is followed by onAnimationEnd, and without the flag a cancelled grow would still
     * launch its shrink.
     */
    private static void pulseWhiteDot(ImageView view) {
        view.clearAnimation();
        view.animate().cancel();
        view.animate().scaleX(1.6f).scaleY(1.6f).setDuration(700)
                .setListener(new AnimatorListenerAdapter() {
                    private boolean cancelled = false;
                    @Override
                    public void onAnimationStart(Animator animation) {
                        // The dot is made visible here because bindTopImage leaves it INVISIBLE
                        // until a pulse starts.
                        view.setVisibility(VISIBLE);
                    }
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        if (cancelled) {
                            return;
                        }
                        view.clearAnimation();
                        view.animate().scaleX(1f).scaleY(1f).setDuration(700)
                                .setListener(null).start();
                    }
                    @Override
                    public void onAnimationCancel(Animator animation) {
                        cancelled = true;
                    }
                }).start();
    }
    /**
     * Returns the reporting extendParams for the page at index in mediaList. A video page keeps
     * them in a LuxuryMediaData attachment on its VideoVo. Content that is itself a
     * LuxuryMediaData, as text pages use, carries them directly. Plain image URLs, null entries
     * and out-of-range indexes give null.
     */
    private String getExtendParamsAt(int index) {
        if (mediaList == null || index < 0 || index >= mediaList.size()) {
            return null;
        }
        MediaVo media = mediaList.get(index);
        if (media == null || media.getContent() == null) {
            return null;
        }
        Object content = media.getContent();
        if (content instanceof VideoVo) {
            VideoVo videoVo = (VideoVo) content;
            LuxuryMediaData data = videoVo.getAttachment(LuxuryMediaData.class);
            return data != null ? data.getExtendParams() : null;
        } else if (content instanceof LuxuryMediaData) {
            return ((LuxuryMediaData) content).getExtendParams();
        }
        return null;
    }
    /**
     * The view's context must be a ComponentActivity, since it is cast directly. The ViewModel is
     * scoped to that activity, so uploadEditedImage and setHeaderActionButton read the same input
     * and result that the host activity stores there.
     */
    private void initViewModel() {
        ComponentActivity activity = (ComponentActivity) getContext();
        this.viewModel = new ViewModelProvider(activity).get(LuxuryLocalMediaViewModel.class);
    }
    /**
     * Treats any non-empty string that UtilExport does not recognize as a URL as a local path.
     * Null and empty strings give false, which sends them down the network branch in
     * bindImageItem.
     */
    private static boolean isLocalFile(String path) {
        return !TextUtils.isEmpty(path) && !UtilExport.URI.isUrl(path);
    }
    private void launchImageEdit(View view) {
        if (this.uploadTasks.containsKey(this.currentMedia)) {
            Toast.makeText(getContext(), "图片上传中，请上传完成后再试", Toast.LENGTH_SHORT).show();
            return;
        }
        String path = this.editedPaths.get(this.currentMedia);
        String originPath = this.localPaths.get(this.currentMedia);
        if (path == null) {
            if (originPath != null) {
                if (!UtilExport.URI.isNetWorkUrl(originPath)) {
                    if (originPath.startsWith("file://")) {
                        path = originPath.substring(7);
                    } else {
                        path = originPath;
                    }
                } else {
                    // The cache file can only be used once the download has written bytes to it.
                    // An absent or zero-length file means the image is still arriving, so the user
                    // gets a toast instead of the editor.
                    File readFile = ImageDownloadManager.Companion.getInstance().getCacheManager().getCacheFile(originPath);
                    if (readFile.exists() && readFile.length() > 0) {
                        path = readFile.getAbsolutePath();
                    } else {
                        Toast.makeText(view.getContext(), "图片正在下载中，请稍后", Toast.LENGTH_SHORT).show();
                        path = null;
                    }
                }
            } else {
                path = null;
            }
        }
        if (path != null && this.activityResultLauncher != null) {
            this.activityResultLauncher.launch(new EditImageInput(path));
            ((ComponentActivity) getContext()).overridePendingTransition(0, 0);
        }
    }
    /**
     * Snapshots and pauses the video cached at index. It returns the attachment it updated, or
     * null when no view, MediaVo or attachment exists for that index. The player is paused even
     * when there is no attachment to record state into.
     */
    @Nullable
    private LuxuryMediaData captureVideoState(int index) {
        VideoCacheView cacheView = this.videoViews.get(index);
        if (cacheView == null || cacheView.getView() == null) {
            return null;
        }
        MediaVo vo = cacheView.getMediaVo();
        LuxuryMediaData luxMediaData = null;
        if (vo != null && (vo.getContent() instanceof VideoVo)) {
            VideoVo videoVo = (VideoVo) vo.getContent();
            luxMediaData = videoVo.getAttachment(LuxuryMediaData.class);
        }
        View videoView = cacheView.getView();
        LuxuryLocalMediaPagerV2VideoDataHelper helper =
                (LuxuryLocalMediaPagerV2VideoDataHelper) videoView.getTag(R.id.id_player);
        if (helper != null) {
            boolean isPlaying = helper.isPlaying();
            if (isPlaying) {
                helper.setPlayWhenReady(false);
            }
            if (luxMediaData != null) {
                luxMediaData.setVideoPlaying(isPlaying);
                luxMediaData.setVideoMute(helper.isMuted());
                luxMediaData.setVideoCurrentTime(helper.getCurrentPosition());
            }
        }
        return luxMediaData;
    }
    /**
     * Sends the scale event only when a page id has been set. A page without extendParams reports
     * an empty string instead of null, and the scale value itself goes only to the log.
     */
    private void reportImageScale(int position, float scale) {
        if (pageId == null) return;
        String extendParams = getExtendParamsAt(position);
        LegoUtils.INSTANCE.reportWithParams(
                "picturePreview",
                pageId,
                "sectionId", "434",
                "sortId", "0",
                "sortName", "图片放缩",
                "extendParams", extendParams != null ? extendParams : ""
        );
        Log.i("zzylf", "reportImageScaleEvent: position=" + position +
                ", scale=" + scale +
                ", extendParams=" + extendParams);
    }

    /**
     * Works the same way as setMedia: it records the first image's index, stores pageData and
     * rebuilds the adapter items. Rebuilding also runs onPageSelected for the position set by
     * setFirstPosition.
     */
    public void setMediaWithPosition(List<MediaVo> pageData, List<MediaVo> pages, int currentIndex) {
        if(pageData != null) {
            // firstImagePosition ends as the index of the first type-0 (image) entry. When the
            // list holds no image it keeps its previous value.
            for(int i=0; i< pageData.size(); ++i) {
                if(pageData.get(i) != null && pageData.get(i).getType() == 0) {
                    firstImagePosition = i;
                    break;
                }
            }
        }
        this.mediaList = pageData;
        if (pagerAdapter != null) {
            pagerAdapter.setItems(getConvertMediaVos());
        }
    }
    /**
     * Rebinds the selected video page with autoPlay on, which restores the play, mute and position
     * state saved in its attachment. It does nothing until instantiateItem has created and cached
     * a player view for that position.
     */
    private void bindVideoItem(int position) {
        if (pagerAdapter == null) return;
        MediaVo vo = UtilExport.ARRAY.getItem(mediaList, position);
        if (vo == null) return;
        VideoCacheView cacheView = videoViews.get(position);
        if (cacheView == null || cacheView.getView() == null) {
            return;
        }
        pagerAdapter.bindVideoPage(cacheView.getView(), vo, true);
    }
    /**
     * Accepts either a real VideoVo or a LinkedTreeMap, which is the generic map Gson produces
     * when JSON was parsed without a concrete type. A map is serialized back to JSON and parsed as
     * VideoVo, so the result is a fresh object that is not written back into the MediaVo. Any
     * other content, or a failed conversion, yields null.
     */
    private VideoVo toVideoVo(MediaVo mediaVo) {
        if (mediaVo == null || mediaVo.getContent() == null) {
            return null;
        }
        Object content = mediaVo.getContent();
        if (content instanceof VideoVo) {
            return (VideoVo) content;
        } else if (content instanceof LinkedTreeMap) {
            try {
                Gson gson = new Gson();
                return gson.fromJson(gson.toJson(content), VideoVo.class);
            } catch (Exception e) {
                Logger.logError(e, "LuxuryLocalMediaPager", "Failed to convert LinkedTreeMap to VideoVo");
                return null;
            }
        }
        return null;
    }

    /**
     * Rewrites image URLs to their "/big/" form and returns a new list holding the same MediaVo
     * objects in the same order, so ".../tiny/a.jpg" becomes ".../big/a.jpg". The rewrite is made
     * in place on each MediaVo. mediaList and the adapter items therefore share objects and
     * indexes, which instantiateItem relies on when it reads mediaList with an adapter position.
     */
    private List<MediaVo> getConvertMediaVos() {
        if(mediaList == null) return null;
        List<MediaVo> list = new ArrayList<>();
        for(MediaVo mediaVo: mediaList) {
            if(mediaVo.getType() == 0) {
                if(mediaVo.getContent() instanceof String) {
                    String url = (String) mediaVo.getContent();
                    if(UtilExport.URI.isUrl(url)) {
                        url = url.replace("/tiny/", "/big/");
                    }
                    mediaVo.setContent(url);
                } else if(mediaVo.getContent() instanceof LuxuryImageData) {
                    ((LuxuryImageData) mediaVo.getContent()).urlReplaceTinyToBig();
                }
            }
            list.add(mediaVo);
        }
        return list;
    }

    /**
     * Shows the tab's feedback bar on this page. It hides the bar instead when there is no tab, no
     * feedback data, or feedback was turned off with setFeedBackVisible(false). Visible bars are
     * registered in feedBackLayouts by page index, so turning feedback off can hide every bar at
     * once and updateHeaderVisibility knows which pages own a bar.
     */
    private void bindFeedBack(LuxuryTabItemVo tabItem, ConstraintLayout clFeedBack, ImageView iVFeedbackClose, ZZTextView tvFeedBack, ZZTextView tvFeedBackBtn, int index) {
        if (tabItem == null || !feedBackVisible) {
            clFeedBack.setVisibility(GONE);
            feedBackLayouts.remove(index);
            return;
        }
        LuxuryTabItemVo.FeedBackVo feedBackVo = tabItem.feedBack;
        if (feedBackVo == null) {
            clFeedBack.setVisibility(GONE);
            feedBackLayouts.remove(index);
            return;
        }
        clFeedBack.setVisibility(VISIBLE);
        feedBackLayouts.put(index, clFeedBack);
        clFeedBack.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Integer.MIN_VALUE is the default, meaning no request code was set, and then the
                // jump is a plain navigation from the context.
                if (feedBackRequestCode == Integer.MIN_VALUE) {
                    ZZRouter.parseRouteBusFromString(feedBackVo.getJumpUrl())
                            .navigation(getContext());
                } else {
                    // 指定了 requestCode 时，优先通过 fragment 跳转
                    RouteBus buz = ZZRouter.parseRouteBusFromString(feedBackVo.getJumpUrl())
                            .setRequestCode(feedBackRequestCode);
                    if (feedBackFragment != null && feedBackFragment.get() != null
                            && !feedBackFragment.get().isDetached()) {
                        buz.navigation(feedBackFragment.get());
                    } else {
                        buz.navigation(getContext());
                    }
                }
                // The jump is tracked only when a feedback listener is registered and a page id is
                // set. Without a listener nothing is reported.
                if (feedBackListener != null) {
                    feedBackListener.onJump();
                    if (pageId != null) {
                        ZPMTracker.INSTANCE.trackClickWithSortName(pageId, "433",
                                100, feedBackVo.getBtnText(), null);
                    }
                }
            }
        });
        iVFeedbackClose.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closing one bar turns feedback off for the whole pager.
                // setFeedBackVisible(false) hides every registered bar, and pages bound later hide
                // theirs as well.
                clFeedBack.setVisibility(GONE);
                setFeedBackVisible(false);
                if (feedBackListener != null) {
                    feedBackListener.onClose();
                    if (pageId != null) {
                        ZPMTracker.INSTANCE.trackClickClose(pageId, "433", 0);
                    }
                }
            }
        });
        tvFeedBack.setText(feedBackVo.getText());
        tvFeedBackBtn.setText(feedBackVo.getBtnText());
    }

    /**
     * With this chain of checks, the button is hidden only when mode is "REVIEW_ONLY_MEDIA_MODE".
     * Every other mode leaves its visibility unchanged, and nothing here shows it again. mode must
     * be non-null, since equals is called on it.
     */
    private void updateBackButtonVisibility() {
        if (!this.mode.equals("SELECT_MODE") && !this.mode.equals("DELETE_MODE") && !this.mode.equals("EDIT_MODE") && !this.mode.equals("REVIEW_MODE") && !this.mode.equals("COVER_EDIT_MODE") && "REVIEW_ONLY_MEDIA_MODE".equals(this.mode)) {
            this.backButton.setVisibility(GONE);
        }
    }

    /**
     * Called from the image gestures. headIsVisible is true when the image is at or below its
     * minimum scale, or at its maximum scale on a double tap. It toggles the header and the
     * overlays together. Each overlay also needs content before it is shown: a tag set during
     * binding for clImageInfo and clTopImg, text for the labels, and the feedBackLayouts registry
     * for the feedback bar.
     */
    private void updateHeaderVisibility(boolean headIsVisible, ZZTextView mImageSource, ZZTextView tvImageSourceTitle, ScrollView svSourceDesc, ZZTextView mImageSourceDesc, ConstraintLayout clFeedBack, ConstraintLayout clImageInfo, ConstraintLayout clTopImg, View layoutImgTopTip, TextView tvImgTopTip, int currentIndex) {
        setHeadBarVisible(headIsVisible);

        // 图片标签
        updateViewVisibility(mImageSource, headIsVisible, !TextUtils.isEmpty(mImageSource.getText()));
        // 顶部图片标注提示
        updateViewVisibility(layoutImgTopTip, headIsVisible, !TextUtils.isEmpty(tvImgTopTip.getText()));

        if (isLuxuryTemplate()) {
            // 豪华模板只需要更新图片标签和顶部提示
            return;
        }

        // 新图片标签
        updateViewVisibility(clImageInfo, headIsVisible, clImageInfo.getTag() != null);
        // 顶部图片
        updateViewVisibility(clTopImg, headIsVisible, clTopImg.getTag() != null);
        // 瑕疵描述标题
        updateViewVisibility(tvImageSourceTitle, headIsVisible, !TextUtils.isEmpty(tvImageSourceTitle.getText()));
        // 描述滚动区域
        updateViewVisibility(svSourceDesc, headIsVisible, true);
        // 反馈条
        updateViewVisibility(clFeedBack, headIsVisible, feedBackLayouts.containsKey(currentIndex));
    }

    /**
     * Shows v only when both conditions hold. When condition1 is false, a visible view becomes
     * INVISIBLE, which unlike GONE keeps its layout space. When condition1 is true but condition2
     * is false, the view keeps whatever visibility binding gave it.
     */
    private void updateViewVisibility(View v, boolean condition1, boolean condition2) {
        if (v == null) return;
        if (condition1 && condition2) {
            if (v.getVisibility() != View.VISIBLE) {
                v.setVisibility(View.VISIBLE);
            }
        } else {
            if (!condition1 && v.getVisibility() == View.VISIBLE) {
                v.setVisibility(INVISIBLE);
            }
        }
    }

    private int firstImagePosition;
    /**
     * Last position passed to refreshTabTitles. onTabClick compares against it, and image download
     * failures show a toast only for this page.
     */
    private int currentPosition;
    private HackyViewPager viewPager;
    /**
     * Positions whose pages must be rebuilt on the next notifyDataSetChanged. getItemPosition
     * consumes each entry once.
     */
    private List<Integer> refreshPositions;
    /**
     * 内容数据，列表，图片Url
     */
    private List<MediaVo> mediaList;
    /**
     * Optional caption text per position, read by index in instantiateItem. A caption appears
     * under an image only after the image loads, and a missing entry gives no caption.
     */
    private List<String> mediaDescriptions;
    /**
     * 在viewpage界面--切换来回滑动的监听器
     */
    private ViewPager.OnPageChangeListener pageChangeListener;
    private MediaPagerAdapterV2 pagerAdapter;
    private IImageLongClickListener imageLongClickListener;
    private PageDismissLister dismissListener;
    /**
     * Page id used for scale reports and click tracking. While it is null, those calls are
     * skipped.
     */
    private String pageId;
    private String keepTopText;
    private String keepBottomText;
    /**
     * When this is "1", image pages never show the top image block.
     */
    String topUiType;
    private String templateType;
    @Nullable
    private String indexUiType;

    public boolean isNumberIndexUi() {
        return indexTypeOneValue.equals(indexUiType);
    }

    public boolean isLuxuryTemplate() {
        return luxuryTemplateValue.equals(templateType);
    }


    /**
     * 图片的最大、最小缩放比例
     */
    private Float maxScale;
    private Float minScale;
    /**
     * Filled by bindVideoPlayer and emptied by releaseVideos. captureVideoState, bindVideoItem and
     * getVideoAttachment read it by position. An entry is also removed when a cached page is
     * rebuilt for a different media type.
     */
    private final WeakHashMap<Integer, VideoCacheView> videoViews = new WeakHashMap<>();
    /**
     * 当前模式
     */
    private String mode;

    private boolean transparentHeader;

    /**
     * -1 - 由模式决定； 1 - 支持； 0 - 不额外支持
     */
    private int supportLongPress = -1;

    /**
     * Fragment used for feedback jumps that carry a request code. It is held weakly and skipped
     * once it is collected or detached.
     */
    private WeakReference<Fragment> feedBackFragment;
    private int feedBackRequestCode = Integer.MIN_VALUE;
    private boolean feedBackVisible = true;

    public void setFeedbackRequestCode(int requestCode) {
        this.feedBackRequestCode = requestCode;
    }

    public void setFeedbackJumpFragment(WeakReference<Fragment> feedbackJumpFragment) {
        this.feedBackFragment = feedbackJumpFragment;
    }

    /**
     * Turning feedback on only affects pages bound afterwards, because nothing re-shows bars that
     * were already hidden. Turning it off hides and forgets every registered bar immediately.
     */
    public void setFeedBackVisible(boolean visible) {
        this.feedBackVisible = visible;
        if (!visible) {
            // 隐藏所有反馈条
            for (ConstraintLayout priceFeedBackLayout : feedBackLayouts.values()) {
                if (priceFeedBackLayout != null) {
                    priceFeedBackLayout.setVisibility(GONE);
                }
            }
            feedBackLayouts.clear();
        }
    }

    /**
     * 方便更新反馈条的可见性
     */
    private final Map<Integer, ConstraintLayout> feedBackLayouts = new HashMap<>();
    /**
     * 当前选择的图片
     */
    private MediaVo currentMedia = null;
    /**
     * Index of the selected page as of the end of onPageSelected. During that method it still
     * holds the previous page, which is how the previous video gets paused. It starts at -1, for
     * which no video state exists.
     */
    private int currentIndex = -1;
    /**
     * Tabs in display order, each covering a consecutive run of pages. A page index maps to a tab
     * by subtracting tab sizes in turn.
     */
    private List<LuxuryTabItemVo> tabItems;
    private LayoutInflater inflater;
    private ActivityResultLauncher<EditImageInput> activityResultLauncher;

    /**
     * 编辑后的图片路径 key: MediaVo对象, value: 本地文件路径
     */
    private HashMap<MediaVo, String> editedPaths = new HashMap<>();

    /**
     * 图片加载地址 key: MediaVo对象, value: 加载地址
     */
    private HashMap<MediaVo, String> localPaths = new HashMap<>();

    /**
     * 上传任务 key: MediaVo对象, value: 上传任务
     */
    private HashMap<MediaVo, ImageUploadTask> uploadTasks = new HashMap<>();

    /**
     * 标签页 TabView
     */
    private LuxuryTabView tabView;

    private LuxuryLocalMediaViewModel viewModel;

    /**
     * Uploads the edited file for the page at position and reports each stage to the ViewModel's
     * IResult. Each report is a LocalMediaCallbackInfo carrying the index and the page's original
     * URL. Images are sized to the input's max boundary, or to 1280 when the input is missing or
     * gives 0 or less. The task is stored under vo before the start event is sent. That stored
     * task makes launchImageEdit refuse further edits until success or failure removes it.
     */
    private void uploadEditedImage(int position, MediaVo vo, String path) {
        LuxuryLocalMediaViewInput input = viewModel.getInput();
        IResult result = viewModel.getResult();
        int maxBoundary = input != null ? input.getImageUploadMaxBoundary() : 0;
        if (maxBoundary <= 0) {
            maxBoundary = 1280;
        }
        ImageUploadRequest request = new ImageUploadRequest(getContext(),
                "jssdk_browserLuxuryImages", new File(path), 1f * maxBoundary);
        ImageUploadTask task = ImageUploader.upload(request, new IUploadProgressListener() {
            @Override
            public void onProgress(double progress) {
                if (result != null) {
                    LocalMediaCallbackInfo info = new LocalMediaCallbackInfo();
                    info.setEventType("imageModifiedUploadProgress");
                    info.setIndex(position);
                    if (vo != null) {
                        if (vo.getContent() instanceof String) {
                            info.setUrl(((String) vo.getContent()));
                        } else if (vo.getContent() instanceof LuxuryImageData) {
                            info.setUrl(((LuxuryImageData) vo.getContent()).getUrl());
                        }
                    }
                    LocalMediaCallbackInfo.ImageModifiedUploadInfo callbackInfo = new LocalMediaCallbackInfo.ImageModifiedUploadInfo();
                    info.setUploadInfo(callbackInfo);
                    // Progress arrives as a fraction and is sent as a whole percentage in the type
                    // field. The int cast truncates, so 0.427 becomes 42.
                    callbackInfo.type = (int) (progress * 100);
                    result.onComplete(info);
                }
            }
        }, new IUploadResultListener<ImageUploadRequest, ImageUploadResult>() {
            @Override
            public void onSuccess(@NonNull ImageUploadRequest imageUploadRequest, @NonNull ImageUploadResult imageUploadResult) {
                uploadTasks.remove(vo);
                Toast.makeText(getContext(), "图片上传成功", Toast.LENGTH_SHORT).show();
                if (result != null) {
                    LocalMediaCallbackInfo info = new LocalMediaCallbackInfo();
                    info.setEventType("imageModifiedUploadSuccess");
                    info.setIndex(position);
                    if (vo != null) {
                        if (vo.getContent() instanceof String) {
                            info.setUrl(((String) vo.getContent()));
                        } else if (vo.getContent() instanceof LuxuryImageData) {
                            info.setUrl(((LuxuryImageData) vo.getContent()).getUrl());
                        }
                    }
                    LocalMediaCallbackInfo.ImageModifiedUploadInfo callbackInfo = new LocalMediaCallbackInfo.ImageModifiedUploadInfo();
                    info.setUploadInfo(callbackInfo);
                    callbackInfo.url = imageUploadResult.getUrl();
                    result.onComplete(info);
                }
            }
            @Override
            public void onFail(@NonNull ImageUploadRequest request, @NonNull UploadException ex) {
                // A failed upload discards the edited file for this MediaVo and rebuilds its page.
                // The page then falls back to the original image, and a new edit can start.
                uploadTasks.remove(vo);
                Toast.makeText(getContext(), "图片上传失败，请重新编辑", Toast.LENGTH_SHORT).show();
                if (vo != null) {
                    editedPaths.remove(vo);
                    if (pagerAdapter != null) {
                        setRefreshPage(position);
                        pagerAdapter.notifyDataSetChanged();
                    }
                }
                if (result != null) {
                    LocalMediaCallbackInfo info = new LocalMediaCallbackInfo();
                    info.setEventType("imageModifiedUploadFail");
                    info.setIndex(position);
                    if (vo != null) {
                        if (vo.getContent() instanceof String) {
                            info.setUrl(((String) vo.getContent()));
                        } else if (vo.getContent() instanceof LuxuryImageData) {
                            info.setUrl(((LuxuryImageData) vo.getContent()).getUrl());
                        }
                    }
                    LocalMediaCallbackInfo.ImageModifiedUploadInfo callbackInfo = new LocalMediaCallbackInfo.ImageModifiedUploadInfo();
                    info.setUploadInfo(callbackInfo);
                    callbackInfo.title = String.valueOf(ex);
                    callbackInfo.desc = ex.getCode();
                    result.onComplete(info);
                }
            }
        });
        uploadTasks.put(vo, task);
        if (result != null) {
            LocalMediaCallbackInfo info = new LocalMediaCallbackInfo();
            info.setEventType("imageModifiedUploadStart");
            info.setIndex(position);
            if (vo != null) {
                if (vo.getContent() instanceof String) {
                    info.setUrl(((String) vo.getContent()));
                } else if (vo.getContent() instanceof LuxuryImageData) {
                    info.setUrl(((LuxuryImageData) vo.getContent()).getUrl());
                }
            }
            info.setUploadInfo(new LocalMediaCallbackInfo.ImageModifiedUploadInfo());
            result.onComplete(info);
        }
    }

    /**
     * Delegates to the two-argument constructor, which inflates the layout and wires up the pager.
     */
    public LuxuryLocalMediaPager(Context context) {
        this(context, null);
    }

    public LuxuryLocalMediaPager(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Inflates the pager layout into this view and attaches MediaPagerAdapterV2, with this view as
     * its click and page listener. It also sizes the status-bar spacer, styles the tab strip and
     * fetches the ViewModel. Because it runs initViewModel, construction needs a ComponentActivity
     * context.
     */
    public LuxuryLocalMediaPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.inflater = LayoutInflater.from(context);
        inflater.inflate(R.layout.image_previewer_original_fragment_view_pager, this);
        viewPager = findViewById(R.id.image_pager_viewpager);
        viewPager.setOnPageChangeListener(this);
        pagerAdapter = new MediaPagerAdapterV2();
        viewPager.setAdapter(pagerAdapter);
        viewPager.setCurrentItem(0);
        pagerAdapter.setClickListener(this);
        if (transparentHeader && viewPager.getLayoutParams() instanceof RelativeLayout.LayoutParams) {
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) viewPager.getLayoutParams();
            params.addRule(RelativeLayout.BELOW, 0);
        }
        headLayout = findViewById(R.id.image_pager_headlayout);
        findViewById(R.id.status_bar_inset_view).getLayoutParams().height = UtilExport.STATUS_BAR.getStatusBarHeight();
        headLayout.setOnClickListener(this);
        backButton = findViewById(R.id.back_btn);
        headerActionLeft = findViewById(R.id.action_btn_0);
        headerActionRight = findViewById(R.id.action_btn_1);
        tabView = findViewById(R.id.tab_view);
        tabView.setTextColors(Color.WHITE, Color.parseColor("#80FFFFFF"));
        tabView.setTextSizes(17, 14);
        tabView.setBold(true);
        tabView.setTabPadding(UtilExport.MATH.dp2px(12f));
        tabView.seTabChangedListener(this);
        initViewModel();
    }

    /**
     * Returns the live list passed to setMedia, whose image URLs getConvertMediaVos has already
     * rewritten.
     */
    public List<MediaVo> getImages() {
        return this.mediaList;
    }

    public WeakHashMap<Integer, VideoCacheView> getItemViewList() {
        return this.videoViews;
    }

    private ZZImageView backButton;
    ConstraintLayout headLayout;
    private ZZTextView headerActionLeft;
    private ZZTextView headerActionRight;

    /**
     * Releases every cached player and empties videoViews. After this, getCurrentVideoAttachment
     * and bindVideoItem find nothing to act on.
     */
    void releaseVideos() {
        for (VideoCacheView view : videoViews.values()) {
            if (view != null && view.getView() != null) {
                LuxuryLocalMediaPagerV2VideoDataHelper helper = (LuxuryLocalMediaPagerV2VideoDataHelper) view.getView().getTag(R.id.id_player);
                if (helper != null) {
                    helper.release();
                }
            }
        }
        videoViews.clear();
    }

    /**
     * Builds pages for the ViewPager from items and picks a layout by MediaVo type: 1 is video, 4
     * is a text card, and anything else is an image. Detached page views are kept in recycledViews
     * by position. They are reused, along with their bound players, when that same position is
     * instantiated again.
     */
    public class MediaPagerAdapterV2 extends PagerAdapter implements OnClickListener {
        private View.OnClickListener clickListener;
        private List<MediaVo> items;
        private int firstPosition;
        boolean autoRefresh = true;

        int labelBottomMargin;
        int labelBottomMarginAlt;

        /**
         * Both label bottom margins are 210dp.
         */
        private MediaPagerAdapterV2() {
            MathUtil util = UtilExport.MATH;
            labelBottomMargin = util.dp2px(210f);
            labelBottomMarginAlt = util.dp2px(210f);
            recycledViews = new SparseArray<>();
            imageViews = new ArrayList<>();
            this.ready = true;
        }

        @Override
        public void onClick(View v) {
            if (clickListener != null) {
                clickListener.onClick(v);
            }
        }

        public void setClickListener(View.OnClickListener listener) {
            this.clickListener = listener;
        }

        /**
         * Reuses the view cached for this position unless the media type at that position changed.
         * In that case any player on the stale view is released and its videoViews entry removed.
         * A new view is inflated by type, and only freshly inflated video pages get a player and
         * may show the once-a-day speed tip. The position stored as the view's tag is what
         * getItemPosition reads back.
         */
        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            /* 待使用数据 */
            MediaVo mediaVo = mediaList.get(position);
            String base64 = UtilExport.ARRAY.getItem(mediaDescriptions, position);
            /* 获取视图 */
            View itemView = recycledViews.get(position);
            if (itemView != null && recycledTypes.get(position, -1) != mediaVo.getType()) {
                Object staleHelper = itemView.getTag(R.id.id_player);
                if (staleHelper instanceof LuxuryLocalMediaPagerV2VideoDataHelper) {
                    ((LuxuryLocalMediaPagerV2VideoDataHelper) staleHelper).release();
                    videoViews.remove(position);
                }
                itemView = null;
            }
            if (itemView == null) {
                int type = mediaVo.getType();
                recycledTypes.put(position, type);
                if (type == 1) {
                    itemView = inflater.inflate(R.layout.image_previewer_original_video_item, container, false);
                    bindVideoPlayer(itemView, mediaVo, position);
                    // 检查是否需要显示长按可倍速播放的提示
                    if (shouldShowDailyTip()) {
                        Crouton.makeTextWithDuration("长按视频可倍速播放", Style.WARNING, 3000).display();
                    }
                } else if (type == 4) {
                    itemView = inflater.inflate(R.layout.image_previewer_original_text_item, container, false);
                } else {
                    itemView = inflater.inflate(R.layout.image_previewer_original_image_item, container, false);
                    View imageView = itemView.findViewById(R.id.image_pager_item_photoview);
                    if (imageView instanceof ZZSubsamplingScaleImageView) {
                        imageViews.add((ZZSubsamplingScaleImageView) imageView);
                    }
                }
            }
            /* 内容填充 */
            container.addView(itemView, 0);
            int type = mediaVo.getType();
            if (type == 1) {
                // autoPlay is true only for the page currentIndex points at. Pages built ahead of
                // selection do not have their play state restored here.
                bindVideoPage(itemView, mediaVo, currentIndex == position);
            } else if (type == 4) {
                bindTextItem(itemView, mediaVo, position);
            } else {
                bindImageItem(itemView, mediaVo, base64, position);
            }
            itemView.setTag(position);
            return itemView;
        }

        // 绑定文字类型页面
        private void bindTextItem(View itemView, MediaVo mediaVo, int position) {
            if (mediaVo.getContent() instanceof LuxuryMediaData) {
                LuxuryMediaData luxMediaDataVo = (LuxuryMediaData) (mediaVo.getContent());
                TextContentVo content = luxMediaDataVo.getTextContentVo();
                if (content == null) return; //避免空指针
                //文字display
                ZZTextView tipTextView = itemView.findViewById(R.id.text_tip);
                ZZTextView titleTextView = itemView.findViewById(R.id.text_title);
                ConstraintLayout frameContainer = itemView.findViewById(R.id.lv_container);
                ConstraintLayout evaluationItemLayout = itemView.findViewById(R.id.lv_text_content);
                ZZRecyclerView evaluationItemRecyclerView = itemView.findViewById(R.id.rv_text_content);
                //提示文字
                if (tipTextView != null && !TextUtils.isEmpty(content.getTopTip())) {
                    String text = "温馨提示：" + content.getTopTip();
                    String tip = "温馨提示：";
                    // The tip is one string with two color spans, split at the prefix length. For
                    // a tip "abc", the five-character prefix span covers 0 to 5 and the body span
                    // covers 5 to 8.
                    SpannableStringBuilder spannableText = new SpannableStringBuilder(text);
                    ForegroundColorSpan tipColor = new ForegroundColorSpan(Color.parseColor("#FF483C"));
                    ForegroundColorSpan tipTextColor = new ForegroundColorSpan(Color.parseColor("#111111"));
                    spannableText.setSpan(tipColor, 0, tip.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    spannableText.setSpan(tipTextColor, tip.length(), text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    tipTextView.setText(spannableText);
                    tipTextView.setVisibility(VISIBLE);
                } else if (tipTextView != null) {
                    tipTextView.setVisibility(View.GONE);
                }
                //标题文字
                if (titleTextView != null && !TextUtils.isEmpty(content.getTitle())) {
                    titleTextView.setText(content.getTitle());
                    titleTextView.setVisibility(VISIBLE);
                }
                //评估项目 signal判断
                String signal = content.getSignal();
                if ("1".equals(signal)) {
                    //单个评估项目
                    int topMargin = UtilExport.MATH.dp2px(95.5f);
                    int bottomMargin = UtilExport.MATH.dp2px(95f);
                    frameContainer.setPadding(0, topMargin, 0, bottomMargin);
                    //显示单个评估项目
                    ZZTextView singleTitle = itemView.findViewById(R.id.text_content_title);
                    ZZTextView singleContent = itemView.findViewById(R.id.text_content_content);
                    if (evaluationItemLayout != null) {
                        evaluationItemLayout.setVisibility(VISIBLE);
                        if (content.getEvaluationItems() != null && !content.getEvaluationItems().isEmpty()) {
                            TextContentVo.EvaluationItem item = content.getEvaluationItems().get(0);
                            if (singleTitle != null && !TextUtils.isEmpty(item.getTitle())) {
                                singleTitle.setText(item.getTitle());
                                singleTitle.setVisibility(VISIBLE);
                            }
                            if (singleContent != null && !TextUtils.isEmpty(item.getContent())) {
                                singleContent.setText(item.getContent());
                                singleContent.setVisibility(VISIBLE);
                            }
                        }
                    }
                    // 隐藏RecyclerView
                    if (evaluationItemRecyclerView != null) {
                        evaluationItemRecyclerView.setVisibility(GONE);
                    }
                } else if ("2".equals(signal)) {
                    //多个评估项目
                    int topMargin = UtilExport.MATH.dp2px(24f);
                    int bottomMargin = UtilExport.MATH.dp2px(24.5f);
                    frameContainer.setPadding(0, topMargin, 0, bottomMargin);
                    //显示多个评估项目 - 使用RecyclerView
                    if (evaluationItemRecyclerView != null) {
                        evaluationItemRecyclerView.setVisibility(VISIBLE);
                        // 设置数据
                        if (content.getEvaluationItems() != null && !content.getEvaluationItems().isEmpty()) {
                            TextEvaluationAdapter adapter = new TextEvaluationAdapter(content.getEvaluationItems());
                            evaluationItemRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
                            evaluationItemRecyclerView.setAdapter(adapter);
                        }
                    }
                    // 隐藏单个评估项目
                    if (evaluationItemLayout != null) {
                        evaluationItemLayout.setVisibility(GONE);
                    }
                } else {
                    // 隐藏所有评估项目相关View
                    if (evaluationItemLayout != null) {
                        evaluationItemLayout.setVisibility(GONE);
                    }
                    if (evaluationItemRecyclerView != null) {
                        evaluationItemRecyclerView.setVisibility(GONE);
                    }
                }
            }
        }
        /**
         * Brings the player in line with the state saved in the page's attachment: play state
         * (only when autoPlay is set), mute and position. Without an attachment the page counts as
         * playing, so an autoPlay bind starts it. It then fills the description, sets the seek row
         * margin around the mute button, and lays out the function and appearance label rows.
         */
        private void bindVideoPage(View itemView, MediaVo mediaVo, boolean autoPlay) {
            VideoVo pageVideoVo = toVideoVo(mediaVo);
            LuxuryMediaData attachment = pageVideoVo != null ? pageVideoVo.getAttachment(LuxuryMediaData.class) : null;
            LuxuryLocalMediaPagerV2VideoDataHelper helper = (LuxuryLocalMediaPagerV2VideoDataHelper) itemView.getTag(R.id.id_player);
            autoRefresh = false;
            boolean isPlaying = attachment == null ? true : attachment.isVideoPlaying();
            if (autoPlay && helper != null && isPlaying != helper.isPlaying()) {
                // 自动恢复播放
                helper.setPlayWhenReady(isPlaying);
            }
            if (attachment != null && helper != null && helper.isMuted() != attachment.isVideoMute()) {
                helper.toggleMute(false);
            }
            // Seeks only when the player position and the saved time differ by more than 100, in
            // the units getCurrentPosition returns. Small drift therefore causes no seek.
            if (attachment != null && helper != null && Math.abs(helper.getCurrentPosition() - attachment.getVideoCurrentTime()) > 100) {
                helper.seekTo(attachment.getVideoCurrentTime(), true);
            }
            TextView tipTextView = itemView.findViewById(R.id.video_tip);
            if (tipTextView != null) {
                if (attachment != null
                        && !UtilExport.STRING.isEmpty(attachment.getVideoDesc())) {
                    tipTextView.setText(attachment.getVideoDesc());
                    tipTextView.setVisibility(VISIBLE);
                } else {
                    tipTextView.setText("");
                    tipTextView.setVisibility(View.GONE);
                }
            }
            // The seek row's right margin is 16dp with the mute icon gone and 44dp with it shown.
            if (attachment != null && attachment.isHiddenMute()) {
                LinearLayout seekLayout = itemView.findViewById(R.id.layout_seek);
                MarginLayoutParams params = (MarginLayoutParams) seekLayout.getLayoutParams();
                params.rightMargin = UtilExport.MATH.dp2px(16f);
                seekLayout.setLayoutParams(params);
                itemView.findViewById(R.id.img_mute).setVisibility(View.GONE);
            } else {
                LinearLayout seekLayout = itemView.findViewById(R.id.layout_seek);
                MarginLayoutParams params = (MarginLayoutParams) seekLayout.getLayoutParams();
                params.rightMargin = UtilExport.MATH.dp2px(44f);
                seekLayout.setLayoutParams(params);
                itemView.findViewById(R.id.img_mute).setVisibility(View.VISIBLE);
            }
            // 绑定视频标签
            LinearLayout functionLayout = itemView.findViewById(R.id.layout_function_labels);
            ImageView functionIcon = itemView.findViewById(R.id.iv_function_icon);
            FlexboxLayout functionFlexbox = itemView.findViewById(R.id.flexbox_function_labels);
            LinearLayout appearanceLayout = itemView.findViewById(R.id.layout_appearance_labels);
            ImageView appearanceIcon = itemView.findViewById(R.id.iv_appearance_icon);
            FlexboxLayout appearanceFlexbox = itemView.findViewById(R.id.flexbox_appearance_labels);

            // Each label row shows only when its LabelsInfo has at least one non-empty label that
            // fits. Its icon shows only when there is an image URL.
            if (attachment != null) {
                LabelsInfo funcInfo = attachment.getFunctionLabelsInfo();
                if (funcInfo != null) {
                    if (!UtilExport.STRING.isEmpty(funcInfo.getImageUrl())) {
                        functionIcon.setVisibility(VISIBLE);
                        loadLabelIcon(functionIcon, funcInfo.getImageUrl());
                    } else {
                        functionIcon.setVisibility(View.GONE);
                    }
                    functionFlexbox.removeAllViews();
                    if (funcInfo.getDescList() != null && !funcInfo.getDescList().isEmpty()) {
                        boolean hasItems = fillLabels(funcInfo.getDescList(), functionFlexbox);
                        functionLayout.setVisibility(hasItems ? VISIBLE : View.GONE);
                    } else {
                        functionLayout.setVisibility(View.GONE);
                    }
                } else {
                    functionLayout.setVisibility(View.GONE);
                }
                LabelsInfo appInfo = attachment.getAppearanceLabelsInfo();
                if (appInfo != null) {
                    if (!UtilExport.STRING.isEmpty(appInfo.getImageUrl())) {
                        appearanceIcon.setVisibility(VISIBLE);
                        loadLabelIcon(appearanceIcon, appInfo.getImageUrl());
                    } else {
                        appearanceIcon.setVisibility(View.GONE);
                    }
                    appearanceFlexbox.removeAllViews();
                    if (appInfo.getDescList() != null && !appInfo.getDescList().isEmpty()) {
                        boolean hasItems = fillLabels(appInfo.getDescList(), appearanceFlexbox);
                        appearanceLayout.setVisibility(hasItems ? VISIBLE : View.GONE);
                    } else {
                        appearanceLayout.setVisibility(View.GONE);
                    }
                } else {
                    appearanceLayout.setVisibility(View.GONE);
                }
            } else {
                functionLayout.setVisibility(View.GONE);
                appearanceLayout.setVisibility(View.GONE);
            }
            // 功能标签不显示但外观标签显示时 bottomMargin = 98dp
            if (functionLayout.getVisibility() == View.GONE && appearanceLayout.getVisibility() == View.VISIBLE) {
                MarginLayoutParams params = (MarginLayoutParams) appearanceLayout.getLayoutParams();
                params.bottomMargin = UtilExport.MATH.dp2px(98f);
                appearanceLayout.setLayoutParams(params);
            } else if (functionLayout.getVisibility() == View.VISIBLE) {
                MarginLayoutParams params = (MarginLayoutParams) appearanceLayout.getLayoutParams();
                params.bottomMargin = UtilExport.MATH.dp2px(117f);
                appearanceLayout.setLayoutParams(params);
            }
        }
        /**
         * Adds as many non-empty labels as fit on one unwrapped line within the display width
         * minus 67dp, with a thin divider between neighbours, and returns whether any label was
         * added. Labels are first measured with unspecified specs. Every label except the last
         * valid one is charged 8.5dp for a divider. Example: with widths 100, 120 and 200 px, a 9
         * px divider and 300 px available, the running total is 109, then 238, then 438, which
         * exceeds 300, so two labels show. Labels after the first one that overflows are dropped,
         * even if shorter.
         */
        private boolean fillLabels(List<String> labelList, FlexboxLayout flexbox) {
            if (labelList == null || labelList.isEmpty()) {
                return false;
            }
            flexbox.removeAllViews();
            flexbox.setFlexWrap(FlexWrap.NOWRAP);
            flexbox.setJustifyContent(JustifyContent.FLEX_START);
            flexbox.setAlignItems(AlignItems.CENTER);

            int maxWidth = UtilExport.DEVICE.getDisplayWidth() - UtilExport.MATH.dp2px(67f);
            List<String> validLabels = new ArrayList<>();
            for (String label : labelList) {
                if (!UtilExport.STRING.isEmpty(label)) {
                    validLabels.add(label);
                }
            }
            // Measure all labels to find how many fit
            List<Integer> labelWidths = new ArrayList<>();
            int dividerWidth = UtilExport.MATH.dp2px(0.5f);
            int dividerMargin = UtilExport.MATH.dp2px(8f);
            int totalDividerWidth = dividerWidth + dividerMargin;
            for (String label : validLabels) {
                TextView labelText = (TextView) inflater.inflate(R.layout.layout_device_label_item, flexbox, false);
                labelText.setText(label);
                labelText.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
                        MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
                labelWidths.add(labelText.getMeasuredWidth());
            }
            int currentWidth = 0;
            int visibleCount = 0;
            for (int i = 0; i < validLabels.size(); i++) {
                int labelWidth = labelWidths.get(i);
                int extraSpace = (i < validLabels.size() - 1) ? totalDividerWidth : 0;
                if (currentWidth + labelWidth + extraSpace > maxWidth) {
                    break;
                }
                currentWidth += labelWidth + extraSpace;
                visibleCount++;
            }
            boolean hasAdded = false;
            for (int i = 0; i < visibleCount; i++) {
                String label = validLabels.get(i);
                TextView labelText = (TextView) inflater.inflate(R.layout.layout_device_label_item, flexbox, false);
                labelText.setText(label);
                flexbox.addView(labelText);
                if (i < visibleCount - 1) {
                    View divider = new View(getContext());
                    divider.setBackgroundColor(0xFFD8D8D8);
                    FlexboxLayout.LayoutParams dividerParams = new FlexboxLayout.LayoutParams(
                            UtilExport.MATH.dp2px(0.5f),
                            UtilExport.MATH.dp2px(6f));
                    dividerParams.setMargins(UtilExport.MATH.dp2px(4f), 0,
                            UtilExport.MATH.dp2px(4f), 0);
                    dividerParams.setAlignSelf(AlignSelf.CENTER);
                    divider.setLayoutParams(dividerParams);
                    flexbox.addView(divider);
                }
                hasAdded = true;
            }
            return hasAdded;
        }
        // 清除所有标签页及所有页面上的顶部提示
        private void clearTopTips() {
            // Nulling imgTopTip on every tab means pages bound later find no tip. The loops below
            // hide the tip on pages already built, whether attached to the pager or cached in
            // recycledViews.
            for (LuxuryTabItemVo item : tabItems) {
                item.imgTopTip = null;
            }
            if (viewPager != null) {
                for (int i = 0; i < viewPager.getChildCount(); i++) {
                    View child = viewPager.getChildAt(i);
                    if (child != null) {
                        // 查找并隐藏 layoutImgTopTip
                        View layoutImgTopTip = child.findViewById(R.id.layout_img_top_tip);
                        if (layoutImgTopTip != null) {
                            layoutImgTopTip.setVisibility(GONE);
                        }
                        // 同时清空 tvImgTopTip 的文本内容
                        TextView tvImgTopTip = child.findViewById(R.id.tv_img_top_tip);
                        if (tvImgTopTip != null) {
                            tvImgTopTip.setText(null);
                        }
                    }
                }
            }
            for (int i = 0; i < recycledViews.size(); i++) {
                View recycledView = recycledViews.valueAt(i);
                if (recycledView != null) {
                    View layoutView = recycledView.findViewById(R.id.layout_img_top_tip);
                    if (layoutView != null) {
                        layoutView.setVisibility(GONE);
                    }
                    TextView textView = recycledView.findViewById(R.id.tv_img_top_tip);
                    if (textView != null) {
                        textView.setText(null);
                    }
                }
            }
        }

        /**
         * Registers the page in videoViews and attaches a LuxuryLocalMediaPagerV2VideoDataHelper
         * under R.id.id_player, where captureVideoState, bindVideoPage and releaseVideos look it
         * up. The helper receives pageId as it is now, so a page id set later does not reach it.
         * Pinch scaling on the zoomable player reports the same scale event that images do.
         */
        private void bindVideoPlayer(View itemView, MediaVo mediaVo, int index) {
            VideoCacheView cacheView = new VideoCacheView(itemView);
            cacheView.setMediaVo(mediaVo);
            // The page view holds the boxed key, so the weak entry lasts as long as the page.
            Integer key = index;
            itemView.setTag(R.id.video_player_view, key);
            videoViews.put(key, cacheView);
            VideoVo videoVo = toVideoVo(mediaVo);
            LuxuryLocalMediaPagerV2VideoDataHelper helper = new LuxuryLocalMediaPagerV2VideoDataHelper(itemView, videoVo, false, backButton, pageId);
            itemView.setTag(R.id.id_player, helper);
            ZoomableExoPlayerView zoomablePlayer = itemView.findViewById(R.id.zoomable_player_container);
            if (zoomablePlayer != null) {
                zoomablePlayer.setOnScaleEndListener(new ZoomableExoPlayerView.OnScaleEndListener() {
                    @Override
                    public void onScaleEnd2(float currentScale) {
                        // 上报视频缩放事件
                        reportImageScale(index, currentScale);
                    }
                });
            }
        }

        /**
         * Hides the new image-info block and clears its tag, which updateHeaderVisibility reads as
         * the block being absent. At both call sites the view passed as tvSourceTitle is the
         * page's image_source label. In number-index mode the flaw title is chained 0dp below it
         * and its text is cleared. Otherwise the gap is 16dp and the label shows the tab's page
         * number.
         */
        private void layoutImageInfo(ConstraintLayout container, ConstraintLayout clImageInfo, ZZTextView tvSourceTitle, LuxuryTabItemVo tab, int index) {
            clImageInfo.setVisibility(GONE);
            clImageInfo.setTag(null);
            if (LuxuryLocalMediaPager.this.isNumberIndexUi()) {
                tvSourceTitle.setVisibility(VISIBLE);
                ConstraintSet set = new ConstraintSet();
                set.clone(container);
                set.connect(R.id.image_source_title, ConstraintSet.TOP, R.id.image_source, ConstraintSet.BOTTOM, 0);
                set.applyTo(container);
                MarginLayoutParams mlp = (MarginLayoutParams) tvSourceTitle.getLayoutParams();
                mlp.bottomMargin = labelBottomMargin;
                setPageNumberText(null, index, tvSourceTitle);
            } else {
                tvSourceTitle.setVisibility(VISIBLE);
                ConstraintSet set = new ConstraintSet();
                set.clone(container);
                set.connect(R.id.image_source_title, ConstraintSet.TOP, R.id.image_source, ConstraintSet.BOTTOM, UtilExport.MATH.dp2px(16f));
                set.applyTo(container);
                MarginLayoutParams mlp = (MarginLayoutParams) tvSourceTitle.getLayoutParams();
                mlp.bottomMargin = labelBottomMargin;
                setPageNumberText(tab, index, tvSourceTitle);
            }
        }

        /**
         * Shows the new image-info block with the keep texts and tags it with the MediaVo, so
         * updateHeaderVisibility treats it as content. The image_source label is hidden, the flaw
         * title is chained 16dp below the block, and the page number moves into the block's left
         * text.
         */
        private void bindKeepInfo(ConstraintLayout container, MediaVo mediaVo, ConstraintLayout clImageKeep, ZZTextView tvSourceTitle, LuxuryTabItemVo tab, int index) {
            MarginLayoutParams mlp = (MarginLayoutParams) clImageKeep.getLayoutParams();
            mlp.bottomMargin = labelBottomMarginAlt;
            clImageKeep.setVisibility(VISIBLE);
            clImageKeep.setTag(mediaVo);
            tvSourceTitle.setVisibility(GONE);
            ConstraintSet set = new ConstraintSet();
            set.clone(container);
            set.connect(R.id.image_source_title, ConstraintSet.TOP, R.id.cl_image_preview_info_new, ConstraintSet.BOTTOM, UtilExport.MATH.dp2px(16f));
            set.applyTo(container);
            setPageNumberText(tab, index, (TextView) clImageKeep.findViewById(R.id.tv_left));

            TextView tvRightTop = clImageKeep.findViewById(R.id.keep_tv_right_top);
            TextView tvRightBottom = clImageKeep.findViewById(R.id.keep_tv_right_bottom);

            tvRightTop.setText(keepTopText);
            tvRightBottom.setText(keepBottomText);
        }

        /**
         * Tags clTopImg with the top-image data when it is valid, or with null and hides the block
         * otherwise. setWhiteDotAnim and updateHeaderVisibility rely on that tag. The white dot is
         * placed by the data's bias values and kept INVISIBLE until it pulses. When the image
         * finishes loading, the dot pulses only if this page is still the selected media.
         */
        private void bindTopImage(final MediaVo mediaVo, TopImageData topImageData, final ConstraintLayout clTopImg, final SimpleDraweeView sdvTopImage, final ImageView ivWhiteDot) {
            if (topImageData == null || !topImageData.valid()) {
                clTopImg.setTag(null);
                clTopImg.setVisibility(GONE);
                return;
            }
            clTopImg.setTag(topImageData);
            String imageUrl = UIImageUtils.getSizedImageUrl(topImageData.getImg(), 0);
            UIImageUtils.setImageUrlToFrescoWithListener(sdvTopImage, imageUrl, new BaseControllerListener<ImageInfo>() {
                @Override
                public void onFinalImageSet(String id, @Nullable ImageInfo imageInfo, @Nullable Animatable animatable) {
                    super.onFinalImageSet(id, imageInfo, animatable);
                    if (currentMedia == mediaVo) {
                        pulseWhiteDot(ivWhiteDot);
                    }
                }
            });
            ConstraintLayout.LayoutParams lp = (ConstraintLayout.LayoutParams) ivWhiteDot.getLayoutParams();
            lp.horizontalBias = topImageData.getPoiX();
            lp.verticalBias = topImageData.getPoiY();
            ivWhiteDot.setLayoutParams(lp);
            ivWhiteDot.setVisibility(View.INVISIBLE);
        }

        /**
         * Shows the tab's top tip with rich coloring, and hides the layout when there is no tab or
         * no tip. The close button hides this tip, clears the tip from every tab and built page
         * through clearTopTips, then notifies imageTopTipListener.
         */
        private void bindTopTip(View itemView, final LuxuryTabItemVo tab) {
            final View layout = itemView.findViewById(R.id.layout_img_top_tip);
            if (tab == null) {
                layout.setVisibility(GONE);
                return;
            }
            final TextView tvImgTopTip = itemView.findViewById(R.id.tv_img_top_tip);
            final View ivImgTopTipClose = itemView.findViewById(R.id.iv_img_top_tip_close);
            if (UtilExport.STRING.isEmpty(tab.imgTopTip)) {
                layout.setVisibility(GONE);
                return;
            }
            layout.setVisibility(VISIBLE);
            tvImgTopTip.setText(UtilExport.PARSE.rich().colorRichText(tab.imgTopTip, -1, 0xFFFFAA00));
            ivImgTopTipClose.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    layout.setVisibility(GONE);
                    tab.imgTopTip = null;
                    clearTopTips();
                    if (imageTopTipListener != null) {
                        imageTopTipListener.onTipClick();
                    }
                }
            });
        }

        /**
         * Writes "name  n/size" with a 1-based index, so name "A", index 2 and 5 images give "A
         * 3/5". A null tab clears the text.
         */
        private void setPageNumberText(LuxuryTabItemVo tab, int index, TextView textView) {
            if (tab != null) {
                StringBuilder sb = new StringBuilder();
                sb.append(tab.name);
                sb.append("  ");
                sb.append(index + 1);
                sb.append("/");
                sb.append(tab.imgListSize());
                textView.setText(sb.toString());
            } else {
                textView.setText(null);
            }
        }

        /**
         * Returns true at most once per calendar day, formatted in the default locale. The first
         * call on a new day stores that date and returns true, and later calls the same day return
         * false.
         */
        private boolean shouldShowDailyTip() {
            SharedPreferences pref = getContext().getSharedPreferences("luxury_media_pager_prefs", Context.MODE_PRIVATE);
            String today = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new Date());
            String lastShowDate = pref.getString("last_tip_date", "");
            if (!today.equals(lastShowDate)) {
                pref.edit().putString("last_tip_date", today).apply();
                return true;
            }
            return false;
        }

        /**
         * Binds an image page in four stages: find the tab and in-tab index, fill captions and
         * overlays by template and content type, load the image, then install click, gesture and
         * long-press handling. The image comes from the edited file, a downloaded network image or
         * a local file. It returns without binding when there are no tabs. It returns before
         * loading when the content is neither a String nor a LuxuryImageData.
         */
        private void bindImageItem(View itemView, MediaVo mediaVo, String base64, int index) {
            if (tabItems == null || tabItems.isEmpty()) {
                return;
            }
            // 找到当前图片所在的标签页及其在标签页内的序号
            int remainIndex = index;
            // The walk uses imgListSize(): tab sizes 3 and 5 with index 4 give the second tab and
            // remainIndex 1. An index past every tab leaves currentTab null, with the leftover
            // remainder.
            LuxuryTabItemVo currentTab = null;
            for (LuxuryTabItemVo tab : tabItems) {
                int imgListSize = tab.imgListSize();
                if (remainIndex < imgListSize) {
                    currentTab = tab;
                    break;
                }
                remainIndex -= imgListSize;
            }

            final ConstraintLayout clTopImg = itemView.findViewById(R.id.cl_top_img);
            final SimpleDraweeView sdvTopImage = itemView.findViewById(R.id.sdv_top_image);
            final ImageView ivWhiteDot = itemView.findViewById(R.id.iv_white_dot);
            final ZZTextView tvFlawDesc = itemView.findViewById(R.id.image_pager_item_description);
            // The caption from mediaDescriptions is cleared first and shown again only by
            // onImageLoaded. A reused view therefore never shows the previous page's caption while
            // loading.
            tvFlawDesc.setText(null);
            tvFlawDesc.setVisibility(GONE);

            final ConstraintLayout clFeedBack = itemView.findViewById(R.id.cl_feedback);
            final ImageView iVFeedbackClose = itemView.findViewById(R.id.iv_feedback_close);
            final ZZTextView tvFeedBack = itemView.findViewById(R.id.tv_feedback_text);
            final ZZTextView tvFeedBackBtn = itemView.findViewById(R.id.tv_feedback_btn);
            bindFeedBack(currentTab, clFeedBack, iVFeedbackClose, tvFeedBack, tvFeedBackBtn, index);

            final ZZTextView tvImageSourceTitle = itemView.findViewById(R.id.image_source_title);
            final ScrollView svSourceDesc = itemView.findViewById(R.id.sv_source_desc);
            final ZZTextView tvImageSourceDesc = itemView.findViewById(R.id.image_source_desc);
            final View viewImageSourceDescDivider = itemView.findViewById(R.id.image_source_desc_divider);
            final ZZTextView tvImageSourceDescMore = itemView.findViewById(R.id.image_source_desc_more);
            // The description starts scrolled to the top on every bind, including rebinds of a
            // reused view.
            svSourceDesc.scrollTo(0, 0);
            final ZZTextView mImageSource = itemView.findViewById(R.id.image_source);
            // 顶部 tip tab
            final View layoutImgTopTip = itemView.findViewById(R.id.layout_img_top_tip);
            final TextView tvImgTopTip = itemView.findViewById(R.id.tv_img_top_tip);
            // 新图标签
            final ConstraintLayout clImageInfo = itemView.findViewById(R.id.cl_image_preview_info_new);

            String urlTemp = "";
            boolean isLocalFile;
            if (isLuxuryTemplate()) {
                // 新图标签
                layoutImageInfo(((ConstraintLayout) itemView), clImageInfo, mImageSource, currentTab, remainIndex);

                if (mediaVo.getContent() instanceof String) {
                    setPageNumberText(currentTab, remainIndex, mImageSource);
                    String content = (String) mediaVo.getContent();
                    // 不含有http的链接是本地路径
                    isLocalFile = isLocalFile(content);
                    if (isLocalFile) {
                        urlTemp = content.startsWith("file://") ? content : "file://" + content;
                    } else if (content != null) {
                        urlTemp = UIImageUtils.removeImageSizeParams(content);
                    }
                    mediaVo.setContent(urlTemp);
                    tvImageSourceTitle.setVisibility(View.GONE);
                    tvImageSourceDesc.setVisibility(View.GONE);
                } else if (mediaVo.getContent() instanceof LuxuryImageData) {
                    final LuxuryImageData content = (LuxuryImageData) mediaVo.getContent();
                    // 不含有http的链接是本地路径
                    isLocalFile = isLocalFile(content.getUrl());
                    // isLocalFile was decided from the URL before convertUrl2 rewrites it, so that
                    // check saw the raw address.
                    content.convertUrl2();
                    urlTemp = content.getUrl();
                    tvImageSourceTitle.setVisibility(View.GONE);
                    tvImageSourceDesc.setVisibility(View.GONE);

                    // 补齐瑕疵信息
                    String title = content.getFlawTitle();
                    String imageTitle = content.getImageTitle();

                    // The label prefers imageTitle, falls back to the flaw title, and is hidden
                    // when both are empty.
                    if (!UtilExport.STRING.isEmpty(imageTitle)) {
                        mImageSource.setText(imageTitle);
                        mImageSource.setVisibility(View.VISIBLE);
                    } else if (!UtilExport.STRING.isEmpty(title)) {
                        mImageSource.setText(title);
                        mImageSource.setVisibility(VISIBLE);
                    } else {
                        mImageSource.setText("");
                        mImageSource.setVisibility(View.GONE);
                    }
                    mImageSource.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
                    clTopImg.setVisibility(GONE);
                    bindBottomTips(currentTab, tvImageSourceDescMore, tvImageSourceDesc, viewImageSourceDescDivider);
                } else {
                    return;
                }
            } else {
                // 新图标签
                if (hasKeepTexts()) {
                    // The keep block replaces the standard label layout only when both keep texts
                    // are non-empty.
                    bindKeepInfo(((ConstraintLayout) itemView), mediaVo, clImageInfo, mImageSource, currentTab, remainIndex);
                } else {
                    layoutImageInfo(((ConstraintLayout) itemView), clImageInfo, mImageSource, currentTab, remainIndex);
                }

                if (mediaVo.getContent() instanceof String) {
                    setPageNumberText(currentTab, remainIndex, mImageSource);
                    String content = (String) mediaVo.getContent();
                    // 不含有http的链接是本地路径
                    isLocalFile = isLocalFile(content);
                    if (isLocalFile) {
                        urlTemp = content.startsWith("file://") ? content : "file://" + content;
                    } else {
                        if (content != null) {
                            urlTemp = UIImageUtils.removeImageSizeParams(content);
                        } else {
                            urlTemp = "";
                        }
                    }
                    mediaVo.setContent(urlTemp);
                    tvImageSourceTitle.setVisibility(View.GONE);
                    tvImageSourceDesc.setVisibility(View.GONE);
                } else if (mediaVo.getContent() instanceof LuxuryImageData) {
                    final LuxuryImageData content = (LuxuryImageData) mediaVo.getContent();
                    // 不含有http的链接是本地路径
                    isLocalFile = isLocalFile(content.getUrl());
                    content.convertUrl2();
                    urlTemp = content.getUrl();

                    // 瑕疵描述
                    String flawTitle = content.getFlawTitle();
                    if (UtilExport.STRING.isEmpty(flawTitle)) {
                        tvImageSourceTitle.setVisibility(View.GONE);
                        tvImageSourceTitle.setText(null);
                    } else {
                        tvImageSourceTitle.setVisibility(VISIBLE);
                        tvImageSourceTitle.setText(flawTitle);
                    }

                    String flawDesc = content.getFlawDesc();
                    if (UtilExport.STRING.isEmpty(flawDesc)) {
                        tvImageSourceDesc.setVisibility(View.GONE);
                        tvImageSourceDesc.setText(null);
                    } else {
                        tvImageSourceDesc.setVisibility(VISIBLE);
                        tvImageSourceDesc.setText(flawDesc);
                    }

                    // UI type "1" uses centered white 16dp text. Whether the description centers
                    // depends on its line count, which is known only after layout. A one-shot
                    // global-layout listener, removed on its first call, therefore sets it: more
                    // than one line aligns to the start, and one line centers.
                    if ("1".equals(content.getFlawUIType())) {
                        // 新 UI
                        tvImageSourceTitle.setGravity(Gravity.CENTER);
                        tvImageSourceTitle.setTextColor(0xFFFFFFFF);
                        tvImageSourceTitle.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
                        tvImageSourceDesc.setTextColor(0xFFFFFFFF);
                        tvImageSourceDesc.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
                        MarginLayoutParams tvImageSourceDescLp = (MarginLayoutParams) tvImageSourceDesc.getLayoutParams();
                        tvImageSourceDescLp.setMarginStart(0);
                        tvImageSourceDescLp.setMarginEnd(0);
                        tvImageSourceDesc.setLayoutParams(tvImageSourceDescLp);
                        tvImageSourceDesc.setLineSpacing(0, 1.0f);
                        MarginLayoutParams tvSourceDescScrollListLp = (MarginLayoutParams) svSourceDesc.getLayoutParams();
                        tvSourceDescScrollListLp.topMargin = UtilExport.MATH.dp2px(8f);
                        svSourceDesc.setLayoutParams(tvSourceDescScrollListLp);
                        final ZZTextView descView = tvImageSourceDesc;
                        tvImageSourceDesc.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                            @Override
                            public void onGlobalLayout() {
                                descView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                                if (descView.getLineCount() > 1) {
                                    descView.setGravity(Gravity.START);
                                } else {
                                    descView.setGravity(Gravity.CENTER_HORIZONTAL);
                                }
                            }
                        });
                    } else if ("2".equals(content.getFlawUIType())) {
                        // UI type "2" uses small grey text with 5dp side margins and 4dp of extra
                        // line spacing.
                        tvImageSourceTitle.setGravity(Gravity.START);
                        tvImageSourceTitle.setTextColor(Color.parseColor("#BABABA"));
                        tvImageSourceTitle.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
                        tvImageSourceDesc.setGravity(Gravity.START);
                        tvImageSourceDesc.setTextColor(Color.parseColor("#BABABA"));
                        tvImageSourceDesc.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 11);
                        MarginLayoutParams tvSourceDescLp = (MarginLayoutParams) tvImageSourceDesc.getLayoutParams();
                        tvSourceDescLp.setMarginStart(UtilExport.MATH.dp2px(5f));
                        tvSourceDescLp.setMarginEnd(UtilExport.MATH.dp2px(5f));
                        tvImageSourceDesc.setLayoutParams(tvSourceDescLp);
                        tvImageSourceDesc.setLineSpacing(UtilExport.MATH.dp2px(4f), 1.0f);
                        MarginLayoutParams tvSourceDescScrollListLp = (MarginLayoutParams) svSourceDesc.getLayoutParams();
                        // This branch picks the description's top margin from what sits above it.
                        // The margin is negative 10dp when the label text is empty, 20dp when the
                        // new image-info block is showing, and 10dp otherwise.
                        if (TextUtils.isEmpty(mImageSource.getText())) {
                            // 无图片标签
                            tvSourceDescScrollListLp.topMargin = -UtilExport.MATH.dp2px(10f);
                        } else if (clImageInfo.getVisibility() == View.VISIBLE) {
                            // 显示新图片标签
                            tvSourceDescScrollListLp.topMargin = UtilExport.MATH.dp2px(20f);
                        } else {
                            tvSourceDescScrollListLp.topMargin = UtilExport.MATH.dp2px(10f);
                        }
                        svSourceDesc.setLayoutParams(tvSourceDescScrollListLp);
                        // On API 28 and up, where BulletSpan takes a color and a thickness, a
                        // description containing a backslash followed by n is split there into
                        // bulleted lines. For example, a\nb with a literal backslash becomes two
                        // bullets, "a" and "b". On older versions, or without that sequence, the
                        // plain text stays.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P && !UtilExport.STRING.isEmpty(flawDesc) && flawDesc.contains("\\n")) {
                            String[] parts = flawDesc.split("\\\\n");
                            SpannableStringBuilder builder = new SpannableStringBuilder();
                            int stripThickness = UtilExport.MATH.dp2px(1f);
                            int gapWidth = UtilExport.MATH.dp2px(9f);
                            int color = Color.parseColor("#BABABA");
                            for (int idx = 0; idx < parts.length; idx++) {
                                if (idx > 0) builder.append("\n");
                                int start = builder.length();
                                builder.append(parts[idx]);
                                builder.setSpan(new BulletSpan(gapWidth, color, stripThickness), start, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                            }
                            tvImageSourceDesc.setText(builder);
                        }
                    } else {
                        // Any other UI type uses the grey style with no side margins and an 8dp
                        // gap above the description.
                        tvImageSourceTitle.setGravity(Gravity.START);
                        tvImageSourceTitle.setTextColor(Color.parseColor("#BABABA"));
                        tvImageSourceTitle.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
                        tvImageSourceDesc.setGravity(Gravity.START);
                        tvImageSourceDesc.setTextColor(Color.parseColor("#BABABA"));
                        tvImageSourceDesc.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 11);
                        MarginLayoutParams tvSourceDescLp = (MarginLayoutParams) tvImageSourceDesc.getLayoutParams();
                        tvSourceDescLp.setMarginStart(0);
                        tvSourceDescLp.setMarginEnd(0);
                        tvImageSourceDesc.setLayoutParams(tvSourceDescLp);
                        tvImageSourceDesc.setLineSpacing(0, 1.0f);
                        MarginLayoutParams tvSourceDescScrollListLp = (MarginLayoutParams) svSourceDesc.getLayoutParams();
                        tvSourceDescScrollListLp.topMargin = UtilExport.MATH.dp2px(8f);
                        svSourceDesc.setLayoutParams(tvSourceDescScrollListLp);
                    }

                    TopImageData topImageData = content.getTopImageData();
                    // topUiType "1" suppresses the top image block on every image page.
                    if ("1".equals(LuxuryLocalMediaPager.this.topUiType)) {
                        clTopImg.setVisibility(GONE);
                    } else {
                        bindTopImage(mediaVo, topImageData, clTopImg, sdvTopImage, ivWhiteDot);
                    }

                    // 顶部 tip tab
                    bindTopTip(itemView, currentTab);
                    // 底部 tip tab
                    bindBottomTips(currentTab, tvImageSourceDescMore, tvImageSourceDesc, viewImageSourceDescDivider);
                } else {
                    return;
                }
            }

            // 加载图片：编辑过的用编辑后的文件，网络图片先下载到缓存
            final ProgressWheel progressWheel = itemView.findViewById(R.id.progress_wheel);
            ZZSubsamplingScaleImageView imageView = itemView.findViewById(R.id.image_pager_item_photoview);
            if (maxScale != null) {
                imageView.setMaxScale(maxScale);
            }
            if (minScale != null) {
                imageView.setMinScale(minScale);
            }
            // The load task is identified by the URL. A different URL recycles the old image and
            // installs a new task, while the same URL keeps the existing task and its status.
            ZZSubsamplingScaleImageView.LoadTask task = imageView.getImageLoadTask();
            final String urlCopy = urlTemp;
            if (!task.isSameId(urlCopy)) {
                imageView.recycle();
                task = new ZZSubsamplingScaleImageView.LoadTask(urlCopy);
                imageView.setImageLoadTask(task);
            }
            // Records the address this MediaVo loads from, which launchImageEdit uses to find the
            // original file.
            localPaths.put(mediaVo, urlCopy);
            String editedFilePath;
            if (editedPaths != null) {
                editedFilePath = editedPaths.get(mediaVo);
            } else {
                editedFilePath = null;
            }
            final ZZSubsamplingScaleImageView clickTarget = imageView;
            // An edited file takes precedence over the original. The task still records the
            // original address as its file path.
            if (editedFilePath != null) {
                clickTarget.setImage(ImageSource.uri("file://" + editedFilePath));
                task.setImageFilePath(urlCopy);
                progressWheel.setVisibility(GONE);
            } else if (!isLocalFile) {
                // 下载网络图片
                progressWheel.setVisibility(VISIBLE);
                progressWheel.setProgress(0);
                progressWheel.setText("0%");
                ImageDownloadManager.Companion manager = ImageDownloadManager.Companion;
                // The download goes to the cache file computed here, which becomes the task's file
                // path before the download starts.
                final File cachePath = manager.getInstance().getCacheManager().getCacheFile(urlCopy);
                task.setImageFilePath(cachePath.getAbsolutePath());
                DownloadListener downloadListener = new DownloadListener() {
                    @Override
                    public void onDownloading(LaunchDownloadModel model) {
                        // Each callback first checks that the view still shows this URL. A view
                        // rebound to another URL ignores the stale download.
                        if (!clickTarget.getImageLoadTask().isSameId(urlCopy)) {
                            return;
                        }
                        // Progress maps to a 0-360 wheel and a 0-100 label. For example, 512 of
                        // 2048 bytes gives 0.25, so the wheel gets 90 and the text reads 25%.
                        float process = 1.0f * model.getSofar() / model.getTotal();
                        final int progress = Math.round(360 * process);
                        final int text = Math.round(process * 100);
                        progressWheel.setProgress(progress);
                        progressWheel.setText(text + "%");
                    }
                    @Override
                    public void onComplete(LaunchDownloadModel model) {
                        if (!clickTarget.getImageLoadTask().isSameId(urlCopy)) {
                            return;
                        }
                        progressWheel.setVisibility(GONE);
                        clickTarget.setImage(ImageSource.uri(cachePath.getAbsolutePath()));
                        // Status 2 marks a loaded image and status 3 a failed one. The click and
                        // long-press handlers below act on these values.
                        clickTarget.getImageLoadTask().setImageStatus(2);
                    }
                    @Override
                    public void onError(LaunchDownloadModel model, Exception e, int errorType) {
                        if (!clickTarget.getImageLoadTask().isSameId(urlCopy)) {
                            return;
                        }
                        progressWheel.setVisibility(GONE);
                        clickTarget.setImage(ImageSource.resource(com.ralsavex.base.R.drawable.publish_fail));
                        clickTarget.getImageLoadTask().setImageStatus(3);
                        // The failure toast appears only for the selected page, so pages that fail
                        // while loading in the background stay silent.
                        if (index == currentPosition) {
                            Crouton.makeText("图片下载失败", Style.ALERT).show();
                        }
                    }
                };
                task.setImageDownloadListener(downloadListener);
                manager.getInstance().download(urlCopy, downloadListener);
            } else {
                clickTarget.setImage(ImageSource.uri(urlCopy));
                task.setImageFilePath(urlCopy);
                progressWheel.setVisibility(GONE);
            }
            clickTarget.setOnImageEventListener(new SubsamplingScaleImageView.DefaultOnImageEventListener() {
                @Override
                public void onImageLoaded() {
                    progressWheel.setVisibility(GONE);
                    clickTarget.getImageLoadTask().setImageStatus(2);
                    if (!TextUtils.isEmpty(base64)) {
                        tvFlawDesc.setText(base64);
                        tvFlawDesc.setVisibility(VISIBLE);
                    }
                }

                @Override
                public void onImageLoadError(Exception e) {
                    progressWheel.setVisibility(GONE);
                    clickTarget.getImageLoadTask().setImageStatus(3);
                }
            });

            final String clickImageUrl = urlCopy;
            // A loaded image forwards the click to the pager's onClick, which dismisses the
            // preview in the review modes. A failed image retries: the download task is dropped
            // and the whole page is rebound, as long as the view still shows this URL. Clicks
            // while the image is loading do nothing.
            clickTarget.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    int imageStatus = clickTarget.getImageLoadTask().getImageStatus();
                    if (imageStatus == 2) {
                        if (clickListener != null) {
                            clickListener.onClick(clickTarget);
                        }
                    } else if (imageStatus == 3) {
                        // 加载失败时点击重试
                        ImageDownloadManager.Companion.getInstance().removeTask(clickImageUrl);
                        if (clickTarget.getImageLoadTask().isSameId(clickImageUrl)) {
                            clickTarget.recycle();
                            clickTarget.invalidate();
                            bindImageItem(itemView, mediaVo, base64, index);
                        }
                    }
                }
            });

            // Scroll and single tap show the header and overlays only while the image is at or
            // below its minimum scale, that is, not zoomed in. Double tap instead tests for the
            // maximum scale and also reports the scale.
            final GestureDetector detector = new GestureDetector(clickTarget.getContext(), new GestureDetector.SimpleOnGestureListener() {
                @Override
                public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                    if (clickTarget.isReady()) {
                        boolean isBegin = clickTarget.getScale() <= clickTarget.getMinScale();
                        updateHeaderVisibility(isBegin, mImageSource, tvImageSourceTitle, svSourceDesc, tvImageSourceDesc, clFeedBack, clImageInfo, clTopImg, layoutImgTopTip, tvImgTopTip, index);
                    }
                    return super.onScroll(e1, e2, distanceX, distanceY);
                }
                @Override
                public boolean onSingleTapUp(MotionEvent e) {
                    if (clickTarget.isReady()) {
                        boolean isBegin = clickTarget.getScale() <= clickTarget.getMinScale();
                        updateHeaderVisibility(isBegin, mImageSource, tvImageSourceTitle, svSourceDesc, tvImageSourceDesc, clFeedBack, clImageInfo, clTopImg, layoutImgTopTip, tvImgTopTip, index);
                    }
                    return super.onSingleTapUp(e);
                }
                @Override
                public boolean onDoubleTap(MotionEvent e) {
                    if (clickTarget.isReady()) {
                        boolean isBegin = clickTarget.getScale() >= clickTarget.getMaxScale();
                        updateHeaderVisibility(isBegin, mImageSource, tvImageSourceTitle, svSourceDesc, tvImageSourceDesc, clFeedBack, clImageInfo, clTopImg, layoutImgTopTip, tvImgTopTip, index);
                        reportImageScale(index, clickTarget.getScale());
                    }
                    return super.onDoubleTap(e);
                }
            });

            final float[] scaleStart = {1f};
            final ScaleGestureDetector scaleDetector = new ScaleGestureDetector(clickTarget.getContext(), new ScaleGestureDetector.SimpleOnScaleGestureListener() {
                @Override
                public boolean onScaleBegin(ScaleGestureDetector detector) {
                    if (clickTarget.isReady()) {
                        scaleStart[0] = clickTarget.getScale();
                    }
                    return true;
                }

                @Override
                public void onScaleEnd(ScaleGestureDetector detector) {
                    if (clickTarget.isReady()) {
                        final float scale = clickTarget.getScale();
                        reportImageScale(index, scale);
                    }
                }
            });

            // Both detectors see every event, but only the gesture detector's result is returned
            // to the view.
            clickTarget.setOnTouchListener(new OnTouchListener() {
                @Override
                public boolean onTouch(View view, MotionEvent motionEvent) {
                    scaleDetector.onTouchEvent(motionEvent);
                    return detector.onTouchEvent(motionEvent);
                }
            });
            // Long press is enabled when supportLongPress is 1, when it is left at -1 in
            // REVIEW_MODE, or in REVIEW_ONLY_MEDIA_MODE whatever its value. The listener always
            // consumes the press but forwards it only for a loaded image.
            if ((supportLongPress == -1 && "REVIEW_MODE".equals(mode))
                    || supportLongPress == 1 || "REVIEW_ONLY_MEDIA_MODE".equals(mode)) {
                clickTarget.setOnLongClickListener(new OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View view) {
                        // 只能对加载成功的图片进行长按操作
                        if (clickTarget.getImageLoadTask().getImageStatus() == 2
                                && imageLongClickListener != null) {
                            imageLongClickListener.onImageLongClick(index);
                        }
                        return true;
                    }
                });
            }
        }

        private boolean hasKeepTexts() {
            return !UtilExport.STRING.isEmpty(keepTopText) &&
                    !UtilExport.STRING.isEmpty(keepBottomText);
        }

        /**
         * Joins the tab's bottom tips into one text, bolding the tips marked bold and skipping
         * null or empty ones. The divider shows only when both the flaw description and this text
         * are visible. This must therefore run after the description's visibility is set, as it
         * does in bindImageItem. The luxury template hides all three views.
         */
        private void bindBottomTips(LuxuryTabItemVo tab, ZZTextView tvImageSourceDescMore, ZZTextView tvImageSourceDesc, View viewImageSourceDescDivider) {
            if (isLuxuryTemplate()) {
                tvImageSourceDesc.setVisibility(GONE);
                tvImageSourceDescMore.setVisibility(GONE);
                viewImageSourceDescDivider.setVisibility(GONE);
                return;
            }
            List<LuxuryTabItemVo.BottomTip> tips = null;
            if (tab != null) tips = tab.bottomTips;
            if (tips == null || tips.isEmpty()) {
                tvImageSourceDescMore.setVisibility(View.GONE);
            } else {
                tvImageSourceDescMore.setVisibility(View.VISIBLE);
                SpannableStringBuilder sb = new SpannableStringBuilder();
                for (LuxuryTabItemVo.BottomTip t : tips) {
                    String text = t.text;
                    if (text != null && !text.isEmpty()) {
                        sb.append(text);
                        if (t.isBold()) {
                            // The bold span covers only the text just appended. After "ab" and
                            // then a bold "cd", it spans 2 to 4.
                            sb.setSpan(new StyleSpan(Typeface.BOLD),
                                    sb.length() - text.length(), sb.length(),
                                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        }
                    }
                }
                tvImageSourceDescMore.setText(sb);
            }
            if (tvImageSourceDesc.getVisibility() == View.VISIBLE && tvImageSourceDescMore.getVisibility() == View.VISIBLE) {
                viewImageSourceDescDivider.setVisibility(View.VISIBLE);
            } else {
                viewImageSourceDescDivider.setVisibility(GONE);
            }
        }

        /**
         * Keeps the removed view in recycledViews under its position, for reuse by
         * instantiateItem. It also drops that page's feedback registration, so
         * updateHeaderVisibility and setFeedBackVisible no longer track it.
         */
        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            Log.w("mpwtest", "destroyItem " + position);
            View view = (View) object;
            container.removeView(view);
            recycledViews.put(position, view);
            feedBackLayouts.remove(position);
        }

        /**
         * Syncs the header with the primary page's zoom. A scale of 0 or less counts as unzoomed
         * and shows the header. Text and video pages have no photo view and leave the header as it
         * is.
         */
        @Override
        public void setPrimaryItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            View item = (View) object;
            SubsamplingScaleImageView subsamplingScaleImageView = (SubsamplingScaleImageView) item.findViewById(R.id.image_pager_item_photoview);
            if(subsamplingScaleImageView != null) {
                if (subsamplingScaleImageView.getScale() <= 0.0f) {
                    setHeadBarVisible(true);
                } else {
                    setHeadBarVisible(subsamplingScaleImageView.getScale() <= subsamplingScaleImageView.getMinScale());
                }
            }
        }

        @Override
        public void startUpdate(@NonNull View container) {
        }

        @Override
        public void finishUpdate(@NonNull View container) {
        }

        @Override
        public int getCount() {
            if (items != null) {
                return items.size();
            } else {
                return 0;
            }
        }

        @Override
        public boolean isViewFromObject(View view, @NonNull Object object) {
            return view.equals(object);
        }

        /**
         * No pager state is saved, so restoreState has nothing to restore.
         */
        @Override
        public Parcelable saveState() {
            return null;
        }

        @Override
        public void restoreState(Parcelable state, ClassLoader loader) {
        }

        /**
         * setItems passes this position to onPageSelected. It must be set before setMedia for the
         * first selection to use it.
         */
        public void setPendingPosition(int pos) {
            this.firstPosition = pos;
        }

        /**
         * Returning POSITION_NONE makes the ViewPager destroy and rebuild that page on
         * notifyDataSetChanged. Each listed position is consumed on its first match, so a page is
         * rebuilt once per setRefreshPage call and every other page keeps its view. The tag read
         * here is the Integer position set in instantiateItem.
         */
        @Override
        public int getItemPosition(@NonNull Object object) {
            int position = (int) ((View) object).getTag();
            if (position >= 0
                    && refreshPositions != null
                    && refreshPositions.contains(position)) {
                refreshPositions.remove((Object) position);
                return POSITION_NONE;
            }
            return super.getItemPosition(object);
        }

        /**
         * Views detached by destroyItem, keyed by position. Entries are overwritten but never
         * removed, and setWhiteDotAnim and clearTopTips also search them.
         */
        private final SparseArray<View> recycledViews;
        /**
         * Media type each cached view was built for, which lets instantiateItem notice when a
         * position's type changed.
         */
        private final SparseArray<Integer> recycledTypes = new SparseArray<>();
        /**
         * Every image view that instantiateItem inflated, recycled together in
         * onDetachedFromWindow.
         */
        private final ArrayList<ZZSubsamplingScaleImageView> imageViews;
        private boolean ready;

        /**
         * Replaces the page list, notifies the pager and drops pending refresh positions. It then
         * runs the outer onPageSelected for the pending first position to set up selection state,
         * without moving the pager itself.
         */
        private void setItems(List<MediaVo> images) {
            if (items == null) {
                items = new ArrayList<>();
            } else {
                items.clear();
            }
            if (images != null) {
                items.addAll(images);
            }
            notifyDataSetChanged();
            if (refreshPositions != null) {
                refreshPositions.clear();
            }
            onPageSelected(firstPosition);
        }
    }

    /**
     * Recycles the image views collected by the adapter once the pager leaves the window, then
     * forgets them. Players are released separately through releaseVideos.
     */
    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        for (int i = 0; i < this.pagerAdapter.imageViews.size(); i++) {
            this.pagerAdapter.imageViews.get(i).recycle();
        }
        this.pagerAdapter.imageViews.clear();
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        if (pageChangeListener != null) {
            pageChangeListener.onPageScrollStateChanged(state);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (pageChangeListener != null) {
            pageChangeListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
        }
    }

    /**
     * Order matters here. currentMedia is set before tab titles and header buttons read it, and a
     * video page is rebound so it resumes its saved state. getCurrentVideoAttachment then runs
     * while currentIndex still names the previous page, which pauses that video and saves its
     * state. Only after that does currentIndex move. An empty media list leaves everything
     * unchanged.
     */
    @Override
    public void onPageSelected(final int position) {
        if (UtilExport.ARRAY.isEmpty(this.mediaList)) {
            return;
        }
        this.currentMedia = this.mediaList.get(position);
        refreshTabTitles(position);
        setHeaderActionButton(position);

        setWhiteDotAnim(position);
        PreviewLegoTrace.writeLog("pageImageBrowse", "topBigPhotoSlide");
        int type = currentMedia.getType();
        if (type == 0) {
            updateBackButtonVisibility();
        } else if (type == 1) {
            bindVideoItem(position);
        }
        getCurrentVideoAttachment();
        if (pageChangeListener != null) {
            pageChangeListener.onPageSelected(position);
        }
        this.currentIndex = position;
    }

    /**
     * Unlike getVideoAttachment, this pauses the player as a side effect, through
     * captureVideoState.
     */
    @Nullable
    LuxuryMediaData getCurrentVideoAttachment() {
        return captureVideoState(currentIndex);
    }

    /**
     * Reads the attachment for a cached video page without touching the player. It returns null
     * when the position has no cached view or its content is not a VideoVo.
     */
    @Nullable
    LuxuryMediaData getVideoAttachment(int position) {
        VideoCacheView cacheView = videoViews.get(position);
        LuxuryMediaData luxMediaData = null;
        if (cacheView != null && cacheView.getMediaVo() != null && cacheView.getMediaVo().getContent() instanceof VideoVo) {
            VideoVo videoVo = (VideoVo) cacheView.getMediaVo().getContent();
            luxMediaData = videoVo.getAttachment(LuxuryMediaData.class);
        }
        return luxMediaData;
    }

    /**
     * Jumps to the first page of the clicked tab by summing the image counts of the tabs before
     * it. With counts 3 and 5, clicking tab 1 goes to page 3. A position beyond the last tab sums
     * every tab. Nothing happens when that first page is already the current position.
     */
    @Override
    public void onTabClick(View tabView, int position) {
        if (tabItems == null) return;
        int targetIndex = Math.min(tabItems.size(), position);
        int targetPageIndex = 0;
        for (int i = 0; i < targetIndex; i++) {
            LuxuryTabItemVo luxuryTabItemVo = tabItems.get(i);
            targetPageIndex += luxuryTabItemVo.getImageCount();
        }
        if (targetPageIndex != this.currentPosition) {
            setImagePosition(targetPageIndex);
        }
    }

    public void setFirstPosition(int position) {
        pagerAdapter.setPendingPosition(position);
    }

    public void setOnDismissListener(PageDismissLister dismissListener) {
        this.dismissListener = dismissListener;
    }

    /**
     * Only the photo view's id is handled. In REVIEW_MODE and REVIEW_ONLY_MEDIA_MODE, a tap on a
     * loaded image dismisses the preview. mode must be set before any image can be tapped.
     */
    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.image_pager_item_photoview) {
            if (mode.equals("REVIEW_MODE") || mode.equals("REVIEW_ONLY_MEDIA_MODE")) {
                if (dismissListener != null) {
                    dismissListener.onDismiss();
                }
            }
        }
    }

    /**
     * Hides the header with GONE rather than INVISIBLE, and changes visibility only when it
     * differs.
     */
    private void setHeadBarVisible(boolean headIsVisible) {
        if (headLayout == null) {
            return;
        }
        if (headIsVisible) {
            if (headLayout.getVisibility() != View.VISIBLE) {
                headLayout.setVisibility(View.VISIBLE);
            }
        } else {
            if (headLayout.getVisibility() != View.GONE) {
                headLayout.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Restarts the dot pulse when a page with valid top-image data is selected. It looks the page
     * up in recycledViews, which holds a view only after destroyItem has stored it. For any other
     * page it does nothing, and the pulse comes from bindTopImage's load callback instead.
     */
    private void setWhiteDotAnim(int position) {
        View root = pagerAdapter.recycledViews.get(position);
        if (root == null) {
            return;
        }
        View isTopImg = root.findViewById(R.id.cl_top_img);
        if (isTopImg == null) {
            return;
        }
        Object tag = isTopImg.getTag();
        if (!(tag instanceof TopImageData)) {
            return;
        }
        boolean topImageDataValid = ((TopImageData) tag).valid();
        if (!topImageDataValid) {
            return;
        }
        ImageView ivWhiteDot = root.findViewById(R.id.iv_white_dot);
        if (ivWhiteDot != null) {
            pulseWhiteDot(ivWhiteDot);
        }
    }

    /**
     * Picks the header buttons for the page from its tab. A tab-wide actionButton comes first;
     * otherwise it uses the ActionButtonWithIndex whose imgIndex equals the in-tab index, and the
     * last match wins. Without a tab button, an image page gets an edit button when the ViewModel
     * input allows editing. At most one text is produced, so only the left button can show and the
     * right one is always hidden.
     */
    private void setHeaderActionButton(int position) {
        List<TextView> buttons = new ArrayList<>();
        List<String> texts = new ArrayList<>();
        List<OnClickListener> clickListeners = new ArrayList<>();
        buttons.add(this.headerActionLeft);
        buttons.add(this.headerActionRight);

        LuxuryTabItemVo tabMatched = null;
        int remainIndex = position;
        if (this.tabItems != null) {
            for (LuxuryTabItemVo lx : this.tabItems) {
                int count = lx.imgListSize();
                if (remainIndex < count) {
                    tabMatched = lx;
                    break;
                }
                remainIndex -= count;
            }
        }
        LuxuryTabItemVo.ActionButton actionButton = null;
        if (tabMatched != null) {
            actionButton = tabMatched.actionButton;
            if (actionButton == null) {
                if (tabMatched.actionButtonWithIndex != null) {
                    for (LuxuryTabItemVo.ActionButtonWithIndex b : tabMatched.actionButtonWithIndex) {
                        if (b.imgIndex == remainIndex) {
                            actionButton = b;
                        }
                    }
                }
            }
        }
        if (actionButton != null) {
            final LuxuryTabItemVo.ActionButton clickedButton = actionButton;
            // A button without a jumpUrl still shows its text but gets no jump listener.
            if (!UtilExport.STRING.isEmpty(clickedButton.jumpUrl)) {
                clickListeners.add(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ZZRouter.parseRouteBusFromString(clickedButton.jumpUrl).navigation(getContext());
                        if (pageId != null) {
                            ZPMTracker.INSTANCE.trackClickWithSortName(pageId, "431",
                                    100, clickedButton.text, null);
                        }
                    }
                });
            }
            texts.add(clickedButton.text);
        } else {
            MediaVo currentVo = this.currentMedia;
            if (currentVo != null && currentVo.getType() == 0
                    && getContext() instanceof ComponentActivity) {
                ComponentActivity parent = (ComponentActivity) getContext();
                LuxuryLocalMediaViewModel viewModel =
                        new ViewModelProvider(parent).get(LuxuryLocalMediaViewModel.class);
                LuxuryLocalMediaViewInput input = viewModel.getInput();
                if (input != null && input.getImageSupportEdit() != null
                        && input.getImageSupportEdit()) {
                    // 支持编辑时显示编辑按钮
                    texts.add("编辑");
                    clickListeners.add(view -> launchImageEdit(view));
                }
            }
        }

        for (int i = 0; i < buttons.size(); i++) {
            String actionText = UtilExport.ARRAY.getItem(texts, i);
            if (actionText != null) {
                buttons.get(i).setVisibility(VISIBLE);
                buttons.get(i).setText(actionText);
                OnClickListener actionListener =
                        UtilExport.ARRAY.getItem(clickListeners, i);
                buttons.get(i).setOnClickListener(actionListener);
            } else {
                buttons.get(i).setVisibility(GONE);
            }
        }
    }

    /**
     * Notified when a tap on a loaded image should close the preview in the review modes.
     */
    public interface PageDismissLister {

        void onDismiss();
    }

    /**
     * Image pages use the keep block only when both texts are non-empty. The texts apply to pages
     * bound after this call.
     */
    public void setKeepTexts(String topText, String bottomText) {
        this.keepTopText = topText;
        this.keepBottomText = bottomText;
    }

    /**
     * Either bound may be null, which keeps the image view's own default. The range is applied on
     * each image bind.
     */
    public void setScaleRange(Float min, Float max) {
        this.minScale = min;
        this.maxScale = max;
    }

    /**
     * Moves without animation and updates currentMedia and tab titles right away. The pager's own
     * onPageSelected follows if the page actually changes. Negative or out-of-range positions are
     * ignored.
     */
    public void setImagePosition(int position) {
        if (viewPager != null && position >= 0) {
            if (mediaList != null && mediaList.size() > position) {
                currentMedia = mediaList.get(position);
                viewPager.setCurrentItem(position, false);
                refreshTabTitles(position);
            }
        }
    }

    /**
     * The tab strip shows only for two or more tabs. The list is kept either way, because mapping
     * pages to tabs still works with a single tab. setTabs receives the current pageId, so set the
     * page id first.
     */
    public void setLuxuryTabVo(List<LuxuryTabItemVo> list) {
        this.tabItems = list;
        if (UtilExport.ARRAY.getSize(list) > 1) {
            tabView.setTabs(list, pageId);
            tabView.setVisibility(VISIBLE);
        } else {
            tabView.setVisibility(GONE);
        }
    }

    /**
     * Pass the full list in page order. Set tabs, display options and setFirstPosition first,
     * because setItems runs page selection immediately.
     */
    public void setMedia(List<MediaVo> media) {
        Logger.debug("asdf", "LocalImagePager setImages arg[1]");
        if (media != null) {
            for (int i = 0; i < media.size(); i++) {
                if (media.get(i) != null && media.get(i).getType() == 0) {
                    firstImagePosition = i;
                    break;
                }
            }
        }
        this.mediaList = media;
        if (pagerAdapter != null) {
            pagerAdapter.setItems(getConvertMediaVos());
        }
    }

    /**
     * Captions are read by position when a page is instantiated, so they apply to pages built
     * after this call.
     */
    public void setMediaDescription(List<String> descriptions) {
        this.mediaDescriptions = descriptions;
    }

    /**
     * A null listener leaves any earlier back handler in place. When a page id is set, the close
     * is tracked before the listener runs.
     */
    public void setOnBackClickListener(View.OnClickListener listener) {
        if (listener != null) {
            backButton.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (pageId != null) {
                        ZPMTracker.INSTANCE.trackClickClose(pageId, "431", 0);
                    }
                    listener.onClick(v);
                }
            });
        }
    }

    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        this.pageChangeListener = listener;
    }

    /**
     * Replaces the pending refresh list rather than adding to it. Call it right before
     * notifyDataSetChanged so getItemPosition rebuilds that page.
     */
    public void setRefreshPage(int position) {
        if (refreshPositions == null) {
            refreshPositions = new ArrayList<>();
        } else {
            refreshPositions.clear();
        }
        refreshPositions.add(position);
    }

    /**
     * Works like the single-position form but takes a list. Null just clears pending refreshes.
     */
    public void setRefreshPage(List<Integer> positions) {
        if (refreshPositions == null) {
            refreshPositions = new ArrayList<>();
        } else {
            refreshPositions.clear();
        }
        if (positions != null) {
            refreshPositions.addAll(positions);
        }
    }

    /**
     * Overrides the mode-based default of -1 for pages bound afterwards.
     */
    public void setSupportLongPress(boolean supportLongPress) {
        this.supportLongPress = supportLongPress ? 1 : 0;
    }

    public void setOnFeedBackListener(OnFeedBackListener feedBackListener) {
        this.feedBackListener = feedBackListener;
    }

    private OnFeedBackListener feedBackListener;

    public void setOnImageTopTipListener(OnImageTopTipListener imageTopTipListener) {
        this.imageTopTipListener = imageTopTipListener;
    }

    private OnImageTopTipListener imageTopTipListener;

    public void setImageLongClickListener(IImageLongClickListener listener) {
        this.imageLongClickListener = listener;
    }

    /**
     * Either lets the pager extend under the header (an anchor of 0 removes the BELOW rule) or
     * places it below the header bar. It takes effect only when the pager's layout params are
     * RelativeLayout params.
     */
    public void setTransparentHeader(boolean transparentHeader) {
        this.transparentHeader = transparentHeader;
        if (this.viewPager != null && this.viewPager.getLayoutParams() instanceof RelativeLayout.LayoutParams) {
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) this.viewPager.getLayoutParams();
            if (transparentHeader) {
                params.addRule(RelativeLayout.BELOW, 0);
            } else {
                params.addRule(RelativeLayout.BELOW, R.id.image_pager_headlayout);
            }
            this.viewPager.requestLayout();
        }
    }

    /**
     * Also re-evaluates the back button at once. mode must be non-null before onClick or
     * updateBackButtonVisibility runs.
     */
    public void setMode(final String mode) {
        this.mode = mode;
        updateBackButtonVisibility();
    }

    /**
     * Registers the image editor contract on the fragment. AndroidX accepts such registrations
     * only early in the fragment's lifecycle, so this belongs in setup. When an edited file comes
     * back for an image page, it is stored under the selected MediaVo. That page is then rebuilt,
     * so bindImageItem loads the edited file, and its upload starts.
     */
    public void setActivityResultLauncher(@NonNull Fragment fragment) {
        this.activityResultLauncher = fragment.registerForActivityResult(
                new EditImageContract(),
                new ActivityResultCallback<EditImageOutput>() {
                    @Override
                    public void onActivityResult(EditImageOutput result) {
                        if (result != null && currentMedia != null && currentMedia.getType() == 0) {
                            // 将编辑后的图片路径保存到 Map 中，以 MediaVo 对象为 key
                            editedPaths.put(currentMedia, result.getFilePath());
                            // 刷新适配器以确保图片更新
                            if (pagerAdapter != null) {
                                // 强制刷新当前页面
                                setRefreshPage(currentIndex);
                                pagerAdapter.notifyDataSetChanged();
                                uploadEditedImage(currentIndex, currentMedia, result.getFilePath());
                            }
                        }
                    }
                }
        );
    }

    /**
     * Null is ignored, so an id that has been set cannot be cleared.
     */
    public void setPageId(String pageId) {
        if (pageId != null) {
            this.pageId = pageId;
        }
    }

    /**
     * Only "luxury" selects the luxury template. Pages already bound change only when they are
     * bound again.
     */
    public void setTemplateType(String templateType) {
        this.templateType = templateType;
    }

    public void setTopUiType(String topUiType) {
        this.topUiType = topUiType;
    }
}
