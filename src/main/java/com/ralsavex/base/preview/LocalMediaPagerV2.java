/*
 * Shows a full-screen pager of local or remote images and videos, with a header and a bottom menu
 * whose controls depend on a string mode. Callers set the mode, listeners and first position, then
 * pass media through setMedia or setMediaWithSelection; these rewrite tiny image URLs to big ones,
 * copy the list into the inner adapter and select the first page. The adapter builds either an
 * image page loaded through Fresco with a progress wheel, or a video page whose cache view is kept
 * in a weak map by page index so that a swipe can pause its player and save its position. Check,
 * complete, edit, delete and cover actions are only reported through IMediaRefresh; the pager's
 * own list and selection change only when setters such as setSelectedChange, setRefreshPage or
 * setMedia are called.
 */
package com.ralsavex.base.preview;

import android.content.Context;
import android.graphics.drawable.Animatable;
import android.net.Uri;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.facebook.common.util.UriUtil;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.AbstractDraweeController;
import com.facebook.drawee.controller.BaseControllerListener;
import com.facebook.drawee.drawable.ProgressBarDrawable;
import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.generic.GenericDraweeHierarchyBuilder;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.facebook.imagepipeline.image.ImageInfo;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.ui.PlayerView;
import com.jakewharton.rxbinding.view.RxView;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInstrumentation;
import com.dortefen.lego.logger.Logger;
import com.ralsavex.autotrack.sdk.AutoTrackClick;
import com.ralsavex.base.R;
import com.ralsavex.base.page.BaseActivity;
import com.ralbenor.module_lease.widget.HackyViewPager;
import com.ralsavex.uilib.common.ProgressWheel;
import com.ralsavex.uilib.common.ZZLinearLayout;
import com.ralsavex.uilib.common.ZZRelativeLayout;
import com.ralsavex.uilib.common.ZZTextView;
import com.ralsavex.uilib.dialog.config.DialogParam;
import com.ralsavex.uilib.dialog.config.DialogWindowStyle;
import com.ralsavex.uilib.dialog.entity.DialogCallBackEntity;
import com.ralsavex.uilib.dialog.framework.DialogCallBack;
import com.ralsavex.uilib.dialog.framework.DialogCommand;
import com.ralsavex.uilib.image.IImageLongClickListener;
import com.ralsavex.uilib.image.ZZImageView;
import com.ralsavex.uilib.image.zoomable.subscale.ExcellentDraweeView;
import com.ralsavex.uilib.image.zoomable.subscale.OnPhotoTapListener;
import com.ralsavex.uilib.image.zoomable.subscale.OnViewTapListener;
import com.ralsavex.uilib.vo.MediaVo;
import com.ralsavex.uilib.vo.VideoVo;
import com.ralsavex.util.impl.UtilGetter;

import java.util.ArrayList;
import java.util.List;
import java.util.WeakHashMap;
import java.util.concurrent.TimeUnit;

import rx.functions.Action1;

/**
 * The view is its own page-change listener and the click listener for the header, the check
 * layout, the complete, delete and cover buttons and the image taps, so those events pass through
 * onClick or the onPage methods below before any outer listener sees them.
 */
@NBSInstrumented
public class LocalMediaPagerV2 extends FrameLayout implements ViewPager.OnPageChangeListener, View.OnClickListener {

    /**
     * Called when an image is tapped while mode is REVIEW_MODE or REVIEW_ONLY_MEDIA_MODE.
     */
    public interface PageDismissLister {
        void onDismiss();
    }

    /**
     * Receives user actions from the pager; nothing on screen changes in response until the
     * matching setter is called.
     */
    public interface IMediaRefresh {
        void onEditClick(MediaVo image, int pos);

        /**
         * images is a new list without the deleted entry, and pos is the index that entry had.
         */
        void onDeleteItem(List<MediaVo> images, int pos);

        void onCheckChanged(MediaVo image, boolean isSelect);

        void onComplete();
    }

    private Context context;
    private LayoutInflater layoutInflater;
    private HackyViewPager viewPager;

    private MediaPagerAdapterV2 pagerAdapter;
    private ZZRelativeLayout headLayout;
    private ZZImageView backButton;
    private ZZTextView titleView;
    private ZZTextView chooseFirstPageText;
    private ZZLinearLayout checkLayout;
    private ZZImageView checkedIcon;
    private ZZImageView uncheckedIcon;
    private ZZImageView deleteButton;

    private View menuBar;
    private ZZTextView editButton;
    private ZZTextView completeButton;
    private ZZRelativeLayout bottomLayout;

    private PageDismissLister dismissListener;
    private ViewPager.OnPageChangeListener pageChangeListener;
    private IImageLongClickListener imageLongClickListener;
    private IMediaRefresh refreshListener;
    /**
     * The caller's list, held by reference; getConvertMediaVos rewrites the content of its image
     * entries in place.
     */
    private List<MediaVo> mediaList;
    private List<String> mediaDescriptions;
    /**
     * Has to be non-null before the complete button is tapped, before setSelectedChange runs and
     * before a page is selected in SELECT_MODE, because its size is read without a null check.
     */
    private List<MediaVo> selectedList;
    /**
     * Page indices that getItemPosition reports as POSITION_NONE once each, so those pages are
     * rebuilt on the next data change.
     */
    private List<Integer> refreshPages;
    private String mode;
    private String fromWhere;

    /**
     * Denominator shown in the complete button label.
     */
    private int selectedTotal = 0;
    /**
     * Item on the page last chosen through onPageSelected or setImagePosition; passed to the edit,
     * check and cover callbacks.
     */
    private MediaVo currentMedia = null;
    /**
     * -1 means setSupportLongPress was never called, and long press then follows the mode; 1 turns
     * it on for every image page; 0 turns it off except in REVIEW_ONLY_MEDIA_MODE.
     */
    private int longPressMode = -1;

    /**
     * 第一张大图片的位置
     */
    private int chosenFirstPage;

    /**
     * 是否透明头部
     */
    private boolean transparentHeader;

    /**
     * Maps page index to the cache view of a video page; keys are held weakly.
     */
    private WeakHashMap<Integer, VideoCacheView> itemViewMap = new WeakHashMap<>();

    public LocalMediaPagerV2(Context context) {
        this(context, null);
    }

    public LocalMediaPagerV2(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Inflates the layout, attaches the adapter and wires the buttons. Every id looked up here
     * must exist in the inflated layout, since each result is cast and used without a null check.
     */
    public LocalMediaPagerV2(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        layoutInflater = LayoutInflater.from(context);
        layoutInflater.inflate(R.layout.local_image_pager_version_two, this);
        viewPager = (HackyViewPager) findViewById(R.id.image_pager_viewpager);
        viewPager.setOnPageChangeListener(this);
        pagerAdapter = new MediaPagerAdapterV2();
        viewPager.setAdapter(pagerAdapter);
        viewPager.setCurrentItem(0);

        pagerAdapter.setClickListener(this);
        if (transparentHeader && viewPager.getLayoutParams() instanceof RelativeLayout.LayoutParams) {
            ((RelativeLayout.LayoutParams) viewPager.getLayoutParams()).addRule(RelativeLayout.BELOW, 0);
        }

        headLayout = (ZZRelativeLayout) findViewById(R.id.image_pager_headlayout);
        headLayout.setOnClickListener(this);
        backButton = (ZZImageView) findViewById(R.id.back_btn);
        checkLayout = (ZZLinearLayout) findViewById(R.id.image_pager_check_layout);
        checkedIcon = (ZZImageView) findViewById(R.id.image_pager_item_check);
        uncheckedIcon = (ZZImageView) findViewById(R.id.image_pager_item_normal);
        deleteButton = (ZZImageView) findViewById(R.id.image_pager_delete);
        titleView = (ZZTextView) findViewById(R.id.image_pager_title);
        chooseFirstPageText = (ZZTextView) findViewById(R.id.choose_text);

        menuBar = findViewById(R.id.layout_menu_bar);
        editButton = (ZZTextView) findViewById(R.id.image_pager_edit);
        completeButton = (ZZTextView) findViewById(R.id.image_pager_complete);
        bottomLayout = (ZZRelativeLayout) findViewById(R.id.layout_menu_bar);

        checkLayout.setOnClickListener(this);

        // throttleFirst passes the first tap and drops further taps within the next second; the
        // size check keeps the reported index inside mediaList.
        RxView.clicks(editButton).throttleFirst(1, TimeUnit.SECONDS).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                NBSRunnableInstrumentation.preRunMethod(this);
                /*编辑按钮，点击后进入编辑界面*/
                if (viewPager != null && mediaList != null && viewPager.getCurrentItem() < mediaList.size()
                        && refreshListener != null) {
                    refreshListener.onEditClick(currentMedia, viewPager.getCurrentItem());
                }
                NBSRunnableInstrumentation.sufRunMethod(this);

            }
        });
        completeButton.setOnClickListener(this);
        deleteButton.setOnClickListener(this);
        chooseFirstPageText.setOnClickListener(this);
    }

    /**
     * Returns the field itself, not a copy.
     */
    public List<MediaVo> getImages() {
        return mediaList;
    }

    public WeakHashMap<Integer, VideoCacheView> getItemViewList() {
        return itemViewMap;
    }

    /**
     * Builds one page per media item. getCount reads this adapter's own copy of the list while
     * instantiateItem reads the outer mediaList; after setMedia or setMediaWithSelection both hold
     * the same entries.
     */
    @NBSInstrumented
    public class MediaPagerAdapterV2 extends PagerAdapter implements OnClickListener {

        /**
         * Page shown first; setMediaList selects it and bindVideoItem uses it to flag the opening
         * video.
         */
        private int firstPosition;

        long initVideoPosition;
        private List<MediaVo> mediaList;
        private View.OnClickListener clickListener;
        /**
         * Stays true until the first video page is bound, so only that first binding can be
         * flagged as the opening video, and only when it lands on firstPosition.
         */
        boolean firstVideoPending = true;

        MediaPagerAdapterV2() {
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // The page object is the inflated view itself, so removing it from the container is
            // the teardown done here.
            container.removeView((View) object);
        }

        public void setFirstPosition4(int firstPosition) {
            this.firstPosition = firstPosition;
        }

        @Override
        public int getCount() {
            // Without a list the adapter reports zero pages.
            return mediaList != null ? mediaList.size() : 0;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // instantiateItem returns the page view as its key, so the test is whether view and
            // key are the same object.
            return view.equals(object);
        }


        @Override
        public int getItemPosition(Object object) {
            // Reads the index tag set in instantiateItem or bindVideoItem. A listed page is
            // removed from refreshPages and reported as POSITION_NONE, so the pager destroys and
            // re-creates it once; every other page gets the base result, POSITION_UNCHANGED.
            int position = (int) ((View) object).getTag();
            if (position >= 0) {
                if (refreshPages != null && refreshPages.contains(position)) {
                    refreshPages.remove(Integer.valueOf(position));
                    // view destroy and recreate
                    return POSITION_NONE;
                }
            }
            return super.getItemPosition(object);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // Type 0 builds an image page and type 1 a video page.
            final MediaVo image = LocalMediaPagerV2.this.mediaList.get(position);
            String description = UtilGetter.getCollectionUtil().getItem(mediaDescriptions, position);
            View imageLayout = null;

            switch (image.getType()) {
                case 0: {
                    imageLayout = layoutInflater.inflate(R.layout.image_pager_item, container, false);
                    bindImageItem(imageLayout, image, description, position);
                    break;
                }
                case 1: {
                    imageLayout = layoutInflater.inflate(R.layout.video_play_while_download_pager_item, container, false);
                    bindVideoItem(imageLayout, image, position);
                    break;
                }
            }
            // Video pages already carry their Integer key as tag from bindVideoItem, so in
            // practice only image pages get the index here; getItemPosition depends on this tag.
            if(imageLayout != null && !(imageLayout.getTag() instanceof Integer)) {
                imageLayout.setTag(position);
            }
            // Index 0 places the new view first in the container's child order.
            container.addView(imageLayout, 0);
            return imageLayout;
        }

        /**
         * 将播放器包装成可缓存view
         * @param videoLayout
         * @param media
         */
        private void bindVideoItem(View videoLayout, MediaVo media, int position) {
            VideoCacheView cacheView = new VideoCacheView(videoLayout);
            cacheView.setMediaVo(media);
            // The map holds page index to cache view so that onPageScrolled can find the player of
            // a page; the page view keeps the boxed key as its tag, so the entry stays while the
            // page exists.
            Integer key = position;
            videoLayout.setTag(key);
            itemViewMap.put(key, cacheView);
            VideoVo videoVo = (VideoVo) media.getContent();
            // Example: with firstPosition 2, a video bound first at index 2 is flagged; if a video
            // at index 1 binds first, the flag is cleared and the later one at 2 is not flagged.
            boolean isFirstPosition = firstVideoPending && position == firstPosition;
            firstVideoPending = false;
            // The helper is given the page view, the video data, the opening flag and the back
            // button; no reference to it is kept here.
            new LocalMediaPagerV2VideoDataHelper(videoLayout, videoVo, isFirstPosition, backButton);
        }

        private void bindImageItem(View imageLayout, MediaVo image, String description, int position) {
            String imagePath = (String) image.getContent();
            if (isLocalFile(imagePath)) {
                imagePath = "file://" + imagePath;
            }
            final ZZTextView descriptionView = (ZZTextView) imageLayout.findViewById(R.id.image_pager_item_description);
            // The description stays hidden until a final image is set, so it does not appear over
            // a failed load.
            descriptionView.setText("");
            descriptionView.setVisibility(View.GONE);
            final ExcellentDraweeView photoView = (ExcellentDraweeView) imageLayout.findViewById(R.id.image_pager_item_photoview);

            // Taps on the photo and taps on the view around it both forward photoView to
            // clickListener, which is the outer onClick; there its id leads to the dismiss check.
            photoView.setOnPhotoTapListener(new OnPhotoTapListener() {
                @Override
                public void onPhotoTap(View view, float x, float y) {
                    if (clickListener != null)
                        clickListener.onClick(photoView);
                }
            });
            photoView.setOnViewTapListener(new OnViewTapListener() {
                @Override
                public void onViewTap(View view, float x, float y) {
                    if (clickListener != null)
                        clickListener.onClick(photoView);
                }
            });

            final ProgressWheel progressWheel = (ProgressWheel) imageLayout.findViewById(R.id.progress_wheel);
            // Only network images show the wheel, starting at 0%; local files load without it.
            if (isLocalFile(imagePath)) {
                progressWheel.setVisibility(View.GONE);
            } else {
                progressWheel.setVisibility(VISIBLE);
                progressWheel.setProgress(0);
                progressWheel.setText("0%");
            }

                // Long press is attached when long press was never configured and mode is
                // REVIEW_MODE, when it was turned on, or in REVIEW_ONLY_MEDIA_MODE whatever the
                // setting. Example: longPressMode 0 in REVIEW_MODE attaches nothing.
                if ((longPressMode == -1 && "REVIEW_MODE".equals(mode)) || longPressMode == 1 || "REVIEW_ONLY_MEDIA_MODE".equals(mode)) {
                photoView.setOnLongClickListener(new OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {

                        NBSActionInstrumentation.onLongClickEventEnter(v);
                        if (imageLongClickListener != null) {

                            // position is the page index captured when this page was built.
                            imageLongClickListener.onImageLongClick(position);
                        }
                        NBSActionInstrumentation.onLongClickEventExit();
                        // Returning true consumes the long press, so no click follows it.
                        return true;
                    }
                });
            }

            // Zoom through the drawee matrix is on whenever an intermediate or final image arrives
            // and off after any failure, so the failure drawable cannot be zoomed; the size given
            // to photoView comes from the decoded ImageInfo.
            BaseControllerListener controllerListener = new BaseControllerListener<ImageInfo>() {

                @Override
                public void onIntermediateImageSet(String id, ImageInfo imageInfo) {
                    super.onIntermediateImageSet(id, imageInfo);
                    photoView.setEnableDraweeMatrix(true);
                    if (imageInfo != null) {
                        photoView.setImageSize(imageInfo.getWidth(), imageInfo.getHeight());
                    }
                }

                @Override
                public void onFailure(String id, Throwable throwable) {
                    super.onFailure(id, throwable);
                    progressWheel.setVisibility(View.GONE);
                    photoView.setEnableDraweeMatrix(false);
                }


                @Override
                public void onRelease(String id) {
                    super.onRelease(id);
                }

                @Override
                public void onFinalImageSet(String id, ImageInfo imageInfo, Animatable animatable) {
                    super.onFinalImageSet(id, imageInfo, animatable);
                    progressWheel.setVisibility(View.GONE);
                    photoView.setEnableDraweeMatrix(true);
                    if (imageInfo != null) {
                        photoView.setImageSize(imageInfo.getWidth(), imageInfo.getHeight());
                        if (description != null) {
                            descriptionView.setText(description);
                            descriptionView.setVisibility(View.VISIBLE);
                        }
                    }
                }

                @Override
                public void onSubmit(String id, Object o) {
                    super.onSubmit(id, o);
                }

                @Override
                public void onIntermediateImageFailed(String id, Throwable throwable) {
                    super.onIntermediateImageFailed(id, throwable);
                    progressWheel.setVisibility(GONE);
                    photoView.setEnableDraweeMatrix(false);
                }
            };

            Uri uri = Uri.parse(imagePath);
            // ResizeOptions asks the pipeline to decode the image down toward 800 by 800, which
            // limits the memory a large photo takes.
            ImageRequest imageRequest = ImageRequestBuilder.newBuilderWithSource(uri).setResizeOptions(new ResizeOptions(800, 800)).build();
            AbstractDraweeController controller = null;
            // setOldController hands the view's current controller over for reuse, and animations
            // do not start by themselves.
            if (UriUtil.isNetworkUri(uri)) {
                controller = Fresco.newDraweeControllerBuilder().setImageRequest(imageRequest).setControllerListener(controllerListener).setAutoPlayAnimations(false).setOldController(photoView.getController()).build();
            } else {
                controller = Fresco.newDraweeControllerBuilder().setImageRequest(imageRequest).setControllerListener(controllerListener).setAutoPlayAnimations(false).setOldController(photoView.getController()).build();
            }

            // Fits the image inside the page, stretches the failure drawable to fill it, and uses
            // the progress drawable only as a hook: its level, from 0 to 10000, drives the wheel.
            // Example: level 2500 gives 2500 / 10000.0 * 360 = 90 degrees of progress and the text
            // 25%.
            GenericDraweeHierarchy hierarchy = new GenericDraweeHierarchyBuilder(getResources()).setActualImageScaleType(ScalingUtils.ScaleType.FIT_CENTER).setFailureImage(context.getResources().getDrawable(R.drawable.publish_fail), ScalingUtils.ScaleType.FIT_XY).setProgressBarImage(new ProgressBarDrawable() {

                @Override
                protected boolean onLevelChange(int level) {
                    progressWheel.setProgress((int) (level / 10000.0 * 360));
                    progressWheel.setText((level / 100) + "%");
                    return true;
                }
            }).build();

            // On OutOfMemoryError the trace is printed and garbage collection is requested twice,
            // with finalization in between; the controller and hierarchy are not set again.
            try {
                photoView.setController(controller);
                photoView.setHierarchy(hierarchy);
            } catch (OutOfMemoryError e) {
                e.printStackTrace();
                Runtime.getRuntime().gc();
                System.runFinalization();
                Runtime.getRuntime().gc();
            }
        }

        private void setInitVideoPosition2(long position){
            this.initVideoPosition = position;
        }

        /**
         * Copies entries into the adapter's own list, then notifies the pager. ViewPager handles
         * the change at once, calling getItemPosition for live pages, so refreshPages entries are
         * consumed before the clear below drops what is left; setRefreshPage therefore has to come
         * before the media setters. onPageSelected(firstPosition) then updates header and menu
         * without moving the pager, which needs mode set beforehand.
         */
        private void setMediaList(List<MediaVo> mediaList) {
            if (this.mediaList == null) {
                this.mediaList = new ArrayList<MediaVo>();
            } else {
                this.mediaList.clear();
            }
            if (mediaList != null) {
                this.mediaList.addAll(mediaList);
            }
            notifyDataSetChanged();
            if(refreshPages != null) {
                refreshPages.clear();
            }
            onPageSelected(firstPosition);
        }

        @Override
        public void startUpdate(View container) {
        }

        @Override
        public void finishUpdate(View container) {
        }

        /**
         * Returning null means the pager saves no adapter state, and restoreState ignores whatever
         * it receives.
         */
        @Override
        public Parcelable saveState() {
            return null;
        }

        @Override
        public void restoreState(Parcelable state, ClassLoader loader) {
        }


        /**
         * Tracks the click, then forwards it to the outer pager's onClick.
         */
        @Override
        public void onClick(View view) {
            NBSActionInstrumentation.onClickEventEnter(view);
            AutoTrackClick.INSTANCE.autoTrackOnClick(view);
            if (clickListener != null) {
                clickListener.onClick(view);
            }
            NBSActionInstrumentation.onClickEventExit();
        }

        public void setClickListener(View.OnClickListener clickListener) {
            this.clickListener = clickListener;
        }
    }

    @Override
    public void onClick(View view) {
        NBSActionInstrumentation.onClickEventEnter(view);
        AutoTrackClick.INSTANCE.autoTrackOnClick(view);
        if (view.getId() == R.id.image_pager_check_layout) {
            // check is true when the unchecked icon is showing, meaning the tap asks to select the
            // current item; the icons change only when setSelectedChange is called.
            boolean check = checkedIcon.getVisibility() != VISIBLE && uncheckedIcon.getVisibility() == VISIBLE;
            if (refreshListener != null) {
                refreshListener.onCheckChanged(currentMedia, check);
            }
        } else if (view.getId() == R.id.image_pager_complete) {
            if (refreshListener != null) {
                // With nothing selected, the current item is first reported as checked and then
                // completion is reported.
                if (selectedList.size() == 0) {
                    refreshListener.onCheckChanged(currentMedia, true);
                }
                refreshListener.onComplete();
            }
        } else if (view.getId() == R.id.image_pager_delete) {
            /*删除某张照片*/
            showDeleteDialog();
        } else if (view.getId() == R.id.image_pager_item_photoview) {
            // Image taps dismiss only in the two review modes; mode has to be non-null here
            // because equals is called on it.
            if (mode.equals("REVIEW_MODE") || "REVIEW_ONLY_MEDIA_MODE".equals(mode)) {
                if (dismissListener != null) {
                    dismissListener.onDismiss();
                }
            }
        } else if (view.getId() == R.id.choose_text) {
            // Choosing the page that is already the cover does nothing; the exit call before
            // return keeps the instrumentation enter and exit paired.
            if (chosenFirstPage == viewPager.getCurrentItem()) {
                NBSActionInstrumentation.onClickEventExit();
                return;
            } else {
                // Otherwise the current page becomes the cover, the button switches to its
                // disabled state, and the item is reported as checked.
                chosenFirstPage = viewPager.getCurrentItem();
                updateFirstPageButton();
            }

            if (refreshListener != null) {
                refreshListener.onCheckChanged(currentMedia, true);
            }
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        if (pageChangeListener != null)
            pageChangeListener.onPageScrollStateChanged(state);
    }

    /**
     * While a swipe passes through the middle band of offsets, a page's player is paused and its
     * playback position is stored, so the video can resume there later. Offsets from 0.2 to 0.5
     * pick the page on the left (position), and offsets from 0.5 to 0.8 pick the page on the right
     * (position + 1).
     */
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if(pageChangeListener != null)
            pageChangeListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
        VideoCacheView cacheView = null;
        // An offset of exactly 0.5 takes this branch, targeting position + 1; offsets of 0.2 or
        // lower and 0.8 or higher touch no player. Example: swiping from page 3 at 0.3 targets
        // page 3, at 0.6 page 4.
        if(positionOffset >= 0.5 && positionOffset < 0.8){
            cacheView = itemViewMap.get(position + 1);
            VideoCacheView currentView = itemViewMap.get(position);
        }
        if(positionOffset > 0.2 && positionOffset < 0.5){
            cacheView = itemViewMap.get(position + 1);
            cacheView = itemViewMap.get(position);
        }

        // The player is paused only if it was set to play, but its position is saved in the cache
        // view either way, so an already paused page still records where it stopped.
        if(cacheView != null){
            PlayerView playerView = (PlayerView) cacheView.getView().findViewById(R.id.video_player_view);
            if(playerView != null){
                if(playerView.getPlayer() instanceof SimpleExoPlayer){
                    SimpleExoPlayer player = (SimpleExoPlayer)playerView.getPlayer();
                    if(player != null){
                        if(player.getPlayWhenReady()){
                            player.setPlayWhenReady(false);
                        }
                        cacheView.setPosition(player.getCurrentPosition());
                    }
                }
            }
        }
    }

    @Override
    public void onPageSelected(int pos) {
        if (UtilGetter.getCollectionUtil().isEmpty(mediaList)) {
            return;
        }
        currentMedia = mediaList.get(pos);
        updateTitle(pos);
        PreviewLegoTrace.writeLog("pageImageBrowse", "topBigPhotoSlide");
        updateFirstPageButton();
        if(pageChangeListener != null)
            pageChangeListener.onPageSelected(pos);

         /*1: 视频，0：图片*/
        switch (currentMedia.getType()) {
            case 0:
                bottomLayout.setVisibility(View.VISIBLE);
                updateMenuForMode();
                break;
            case 1:
                    bottomLayout.setVisibility(View.GONE);
                    editButton.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * Has to be called before the media setters to affect the first selection and the opening
     * video flag.
     */
    public void setFirstPosition(int position) {
        pagerAdapter.setFirstPosition4(position);
    }

    public void setFromWhere(String from) {
        this.fromWhere = from;
    }

    public void setImageLongClickListener(IImageLongClickListener imageLongClickListener) {
        this.imageLongClickListener = imageLongClickListener;
    }

    /**
     * 设置当前显示的大图片
     *
     * @param position
     */
    public void setImagePosition(int position) {
        // Positions past the end of the list are ignored; otherwise the pager moves and the title
        // and cover button follow.
        if (viewPager != null && mediaList != null && mediaList.size() > position) {
            this.currentMedia = mediaList.get(position);
            viewPager.setCurrentItem(position);
            updateTitle(position);
            updateFirstPageButton();
        }
    }

    /**
     * Stores the value in the adapter.
     */
    public void setInitVideoPosition(long position){
        pagerAdapter.setInitVideoPosition2(position);
    }

    /**
     * Picks the first image entry as the default cover: for [video, image, image] chosenFirstPage
     * becomes 1, and with no image entries the previous value is kept. The list is then converted
     * and handed to the adapter.
     */
    public void setMedia(List<MediaVo> images) {
        Logger.debug("asdf", "LocalImagePager setImages arg[1]");
        if (images != null) {
            for (int i = 0; i < images.size(); i++) {
                if(images.get(i) != null && images.get(i).getType() == 0){
                    chosenFirstPage = i;
                    break;
                }
            }
        }

        this.mediaList = images;
        if (pagerAdapter != null)
            pagerAdapter.setMediaList(getConvertMediaVos());
    }

    /**
     * 将原/tiny/图片地址转换为/big/
     *
     * @return
     */
    private List<MediaVo> getConvertMediaVos() {
        if (this.mediaList == null) {
            return null;
        }
        List<MediaVo> mList = new ArrayList<>();
        for (MediaVo mediaVo : this.mediaList) {
            if (mediaVo.getType() == 0) {
                String path = (String) mediaVo.getContent();
                if (!TextUtils.isEmpty(path) && UtilGetter.getUriUtil().isUrl(path)) {
                    path = path.replace("/tiny/", "/big/");
                }
                mediaVo.setContent(path);
            }
            mList.add(mediaVo);
        }
        return mList;
    }

    public void setMediaDescription(List<String> medias) {
        mediaDescriptions = medias;
    }

    /**
     * Applies the menu at once; mode has to be non-null before media is set, because title and
     * menu code call equals on it.
     */
    public void setMode(String mode) {
        this.mode = mode;
        updateMenuForMode();
    }

    public void setOnDismissListener(PageDismissLister dismissListener) {
        this.dismissListener = dismissListener;
    }

    public void setOnPageChangeListener(ViewPager.OnPageChangeListener pageChangeListener) {
        this.pageChangeListener = pageChangeListener;
    }

    /**
     * A null listener leaves the current back handler in place.
     */
    public void setOnBackClickListener(OnClickListener onBackClickListener) {
        if (null != onBackClickListener) {
            backButton.setOnClickListener(onBackClickListener);
        }
    }

    public void setRefreshListener(IMediaRefresh refreshListener) {
        this.refreshListener = refreshListener;
    }

    /**
     * Replaces any earlier pages with just this one.
     */
    public void setRefreshPage(int page) {
        if (refreshPages == null) {
            refreshPages = new ArrayList<Integer>();
        } else {
            refreshPages.clear();
        }
        refreshPages.add(page);
    }

    /**
     * Replaces the earlier pages; a null list leaves the set empty.
     */
    public void setRefreshPage(List<Integer> pages) {
        if (refreshPages == null) {
            refreshPages = new ArrayList<Integer>();
        } else {
            refreshPages.clear();
        }
        if (pages != null)
            refreshPages.addAll(pages);
    }

    /**
     * Expects a non-null list. The label appends selected and total counts, so 2 selected of 9
     * gives the complete text followed by (2/9).
     */
    public void setSelectedChange(List<MediaVo> selectedMedia) {
        this.selectedList = selectedMedia;
        updateCheckState();
        completeButton.setText(getResources().getString(R.string.complete) + " (" + selectedList.size() + "/" + selectedTotal + ")");
    }

    public void setSupportLongPress(boolean support) {
        // Maps to longPressMode 1 or 0; once called, the default mode-based rule no longer
        // applies.
        longPressMode = support ? 1 : 0;
    }


    /**
     * page更新index和checkBox状态
     *
     * @param pos
     */
    private void updateTitle(int pos) {
        // The title is one-based: index 0 in a list of 5 shows 1 / 5. mode has to be non-null
        // here.
        if (titleView != null)
            titleView.setText(pos + 1 + " / " + mediaList.size());
        if (mode.equals("SELECT_MODE")) {
            updateCheckState();
        }
    }

    /**
     * 设置透明header
     *
     * @param transparentHeader
     */
    public void setTransparentHeader(boolean transparentHeader) {
        // Passing 0 as the anchor removes the BELOW rule, so the pager extends under the header;
        // false places it below the header layout again.
        this.transparentHeader = transparentHeader;
        if (viewPager != null && viewPager.getLayoutParams() instanceof RelativeLayout.LayoutParams) {
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) viewPager.getLayoutParams();
            if (transparentHeader) {
                layoutParams.addRule(RelativeLayout.BELOW, 0);
            } else {
                layoutParams.addRule(RelativeLayout.BELOW, R.id.image_pager_headlayout);
            }
            //使布局生效
            viewPager.requestLayout();
        }
    }

    /**
     * show delete dialog
     */
    private void showDeleteDialog() {

        // context has to be a BaseActivity, since the dialog is shown on its fragment manager.
        DialogCommand.create().setTag("titleContentLeftAndRightTwoBtnType").setParams(new DialogParam().setTitle(UtilGetter.getAppUtil().getStringById(R.string.image_pager_want_delete)).setItems(new String[]{UtilGetter.getAppUtil().getStringById(R.string.cancel), UtilGetter.getAppUtil().getStringById(R.string.delete_picture)})).setStyle(new DialogWindowStyle().setGravity(0)).setCallBack(new DialogCallBack() {

            @Override
            public void onEvent(DialogCallBackEntity entity) {
                // For the event position checked here, the current index is checked again, then a
                // copy of mediaList without that index is passed to onDeleteItem along with the
                // index; mediaList itself is left as it is.
                if (entity.getPosition() == 1002 && viewPager != null && mediaList != null && viewPager.getCurrentItem() < mediaList.size()) {

                    int curPos = viewPager.getCurrentItem();
                    if (curPos >= 0 && curPos < mediaList.size()) {
                        List<MediaVo> imagesTarger = new ArrayList<MediaVo>();
                        for (int i = 0; i < mediaList.size(); i++) {
                            if (i != curPos) {
                                imagesTarger.add(mediaList.get(i));
                            }
                        }

                        if (refreshListener != null) {
                            refreshListener.onDeleteItem(imagesTarger, curPos);
                        }
                    }
                }
            }
        }).show(((BaseActivity) context).getSupportFragmentManager());
    }

    /**
     * 更新mode
     */
    private void updateMenuForMode() {

        // Each known mode sets the visibility of the check, complete, edit, delete and cover
        // controls; an unknown mode changes nothing. The two review modes also hide the whole menu
        // bar, and REVIEW_ONLY_MEDIA_MODE hides the back button and title too.
        if (mode.equals("SELECT_MODE")) {
            checkLayout.setVisibility(VISIBLE);
            completeButton.setVisibility(VISIBLE);
            editButton.setVisibility(GONE);
            deleteButton.setVisibility(GONE);
            chooseFirstPageText.setVisibility(GONE);

        } else if (mode.equals("DELETE_MODE")) {
            checkLayout.setVisibility(GONE);
            completeButton.setVisibility(GONE);
            editButton.setVisibility(GONE);
            deleteButton.setVisibility(VISIBLE);
            chooseFirstPageText.setVisibility(GONE);
        } else if (mode.equals("EDIT_MODE")) {
            checkLayout.setVisibility(GONE);
            completeButton.setVisibility(GONE);
            editButton.setVisibility(VISIBLE);
            deleteButton.setVisibility(VISIBLE);
            chooseFirstPageText.setVisibility(GONE);
        } else if (mode.equals("REVIEW_MODE")) {
            menuBar.setVisibility(View.GONE);
            checkLayout.setVisibility(GONE);
            completeButton.setVisibility(GONE);
            editButton.setVisibility(GONE);
            deleteButton.setVisibility(GONE);
            chooseFirstPageText.setVisibility(GONE);
        } else if (mode.equals("COVER_EDIT_MODE")) {
            checkLayout.setVisibility(GONE);
            completeButton.setVisibility(GONE);
            editButton.setVisibility(VISIBLE);
            deleteButton.setVisibility(VISIBLE);
            chooseFirstPageText.setVisibility(VISIBLE);
        } else if ("REVIEW_ONLY_MEDIA_MODE".equals(mode)) {
            menuBar.setVisibility(View.GONE);
            checkLayout.setVisibility(GONE);
            completeButton.setVisibility(GONE);
            editButton.setVisibility(GONE);
            deleteButton.setVisibility(GONE);
            chooseFirstPageText.setVisibility(GONE);
            backButton.setVisibility(GONE);
            titleView.setVisibility(GONE);
        }
    }

    private static boolean isLocalFile(String path) {
        // Null or empty paths are not local; any other string the URL check rejects is treated as
        // a file path.
        return !TextUtils.isEmpty(path) && !UtilGetter.getUriUtil().isUrl(path);
    }

    private void updateCheckState() {
        // Shows the checked icon only when currentMedia equals some entry of selectedList, found
        // by a linear scan; an empty list shows the unchecked icon.
        if (selectedList.size() == 0) {
            checkedIcon.setVisibility(GONE);
            uncheckedIcon.setVisibility(VISIBLE);
            return;
        }

        for (int i = 0; i < selectedList.size(); i++) {
            if (selectedList.get(i).equals(currentMedia)) {
                checkedIcon.setVisibility(VISIBLE);
                uncheckedIcon.setVisibility(GONE);
                break;
            } else if (i == selectedList.size() - 1) {
                checkedIcon.setVisibility(GONE);
                uncheckedIcon.setVisibility(VISIBLE);
            }
        }
    }

    /**
     * Same default-cover rule as setMedia. selectedList and selectedTotal are stored before the
     * adapter gets the list, because setMediaList calls onPageSelected, which in SELECT_MODE reads
     * selectedList.
     */
    public void setMediaWithSelection(List<MediaVo> allImages, List<MediaVo> selectedMedia, int total) {

        if (allImages != null) {
            for (int i = 0; i < allImages.size(); i++) {
                if(allImages.get(i) != null && allImages.get(i).getType() == 0){
                    chosenFirstPage = i;
                    break;
                }
            }
        }

        this.selectedTotal = total;
        this.selectedList = selectedMedia;

        this.mediaList = allImages;
        if (pagerAdapter != null)
            pagerAdapter.setMediaList(getConvertMediaVos());

        completeButton.setText(getResources().getString(R.string.complete) + " (" + selectedList.size() + "/" + selectedTotal + ")");
    }

    /**
     * 更新选择封面按钮状态
     */
    private void updateFirstPageButton() {

        // Enabled with the choose text in white when the current page is not the cover; when it
        // is, the button shows the already-chosen text in its own colour and is disabled, so it
        // cannot be pressed again.
        if (viewPager == null || chooseFirstPageText == null) {
            return;
        }

        if (chosenFirstPage != (viewPager.getCurrentItem())) {
            chooseFirstPageText.setText(UtilGetter.getAppUtil().getStringById(R.string.choose_to_first_page));
            chooseFirstPageText.setTextColor(UtilGetter.getAppUtil().getColorById(R.color.white));
            chooseFirstPageText.setEnabled(true);
        } else {
            chooseFirstPageText.setText(UtilGetter.getAppUtil().getStringById(R.string.has_been_first_page));
            chooseFirstPageText.setTextColor(UtilGetter.getAppUtil().getColorById(R.color.choose_first_page_color));
            chooseFirstPageText.setEnabled(false);

        }

    }
}
