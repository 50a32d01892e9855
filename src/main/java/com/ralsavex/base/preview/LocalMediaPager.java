/*
 * Shows a full-screen, swipeable pager of local or remote images and videos. A header and a bottom
 * menu show different buttons depending on a mode string, and user actions are reported through
 * IMediaRefresh and PageDismissLister. Callers set the mode, listeners and positions, then hand
 * over the list through setMedia or setMediaWithSelection; MediaPagerAdapter copies the converted
 * items, notifies the ViewPager and at once re-runs onPageSelected for its first position. The
 * adapter inflates one page per item by type (0 image, 1 video, 3 image with a creation-time row),
 * loads images with Fresco, and downloads videos before playing them. Video pages are stored in
 * videoCacheViews by position, so page scrolling can pause a playing player and download callbacks
 * can find their views.
 */
package com.ralsavex.base.preview;

import android.app.Activity;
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
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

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
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.facebook.imagepipeline.image.ImageInfo;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.jakewharton.rxbinding.view.RxView;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInspect;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInstrumentation;
import com.dortefen.lego.logger.Logger;
import com.dortefen.wos.download.WSDownloadConfig;
import com.dortefen.wos.download.WSDownloadListener;
import com.ralsavex.autotrack.sdk.AutoTrackClick;
import com.ralsavex.base.R;
import com.ralsavex.base.page.BaseActivity;
import com.ralsavex.base.util.DeerInfoDetailMediaCreateTimeController;
import com.ralsavex.base.util.DownloadVideoUtil;
import com.ralsavex.base.util.VideoStorageUtils;
import com.ralsavex.okhttpcontroller.OkHttpClientFactory;
import com.ralbenor.module_lease.widget.HackyViewPager;
import com.ralsavex.uilib.common.ProgressWheel;
import com.ralsavex.uilib.common.ZZLinearLayout;
import com.ralsavex.uilib.common.ZZRelativeLayout;
import com.ralsavex.uilib.common.ZZTextView;
import com.ralsavex.uilib.crouton.Crouton;
import com.ralsavex.uilib.crouton.Style;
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
import com.ralsavex.uilib.util.UIImageUtils;
import com.ralsavex.uilib.video.ZZVideoPlayer;
import com.ralsavex.uilib.vo.MediaVo;
import com.ralsavex.uilib.vo.VideoVo;
import com.ralsavex.util.impl.UtilGetter;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.WeakHashMap;
import java.util.concurrent.TimeUnit;

import rx.functions.Action1;

/**
 * @Description: 本地图片的展示页面
 */
@NBSInstrumented
public class LocalMediaPager extends FrameLayout implements ViewPager.OnPageChangeListener,
		View.OnClickListener {
	/**
	 * 选择模式
	 */
	public final static String SELECT_MODE = "SELECT_MODE";
	/**
	 * 编辑模式
	 */
	public final static String EDIT_MODE = "EDIT_MODE";
	/**
	 * 删除模式
	 */
	public final static String DELETE_MODE = "DELETE_MODE";
	/**
	 * 预览模式
	 */
	public final static String REVIEW_MODE = "REVIEW_MODE";

	/**
	 * 选择封面
	 */
	public final static String COVER_EDIT_MODE = "COVER_EDIT_MODE";

	/**
	 * Three-state long-press setting. setSupportLongPress picks AVAILABLE or UNAVAILABLE;
	 * UNDEFINED, the starting value of longPressMode, lets bindImageItem enable long press only in
	 * REVIEW_MODE.
	 */
	private final static int LONG_PRESS_AVAILABLE = 1;
	private final static int LONG_PRESS_UNAVAILABLE = 0;
	private final static int LONG_PRESS_UNDEFINED = -1;
	/**
	 * Video page holders keyed by adapter position. bindVideoItem fills this map, onPageScrolled
	 * and loadVideo look pages up in it by position, and getItemViewList hands out the same map.
	 */
	private WeakHashMap<Integer, VideoCacheView> videoCacheViews = new WeakHashMap<>();

	private LayoutInflater inflater;

	private HackyViewPager viewPager;
	private MediaPagerAdapter pagerAdapter;
	private Context context;
	private ZZRelativeLayout headerLayout;
	private ZZImageView backButton;
	private ZZLinearLayout checkLayout;
	private ZZImageView checkedIcon;
	private ZZImageView normalIcon;
	private ZZImageView deleteButton;
	private ZZTextView titleText;
	private ZZTextView chooseFirstText;
	private View menuBar;
	private ZZTextView editButton;
	private ZZTextView completeButton;
	private ZZRelativeLayout menuBarLayout;

	/**
	 * Optional outside listener; every ViewPager callback this class receives is forwarded to it.
	 */
	private ViewPager.OnPageChangeListener pageChangeListener;
	private PageDismissLister dismissListener; // 退出该页面
	private IMediaRefresh refreshListener;
	private IImageLongClickListener imageLongClickListener;

	// 一些配置参数
	private List<String> mediaDescriptions;
	private String fromWhere; // 表示从什么对象进入
	private boolean transparentHeader;
	/**
	 * The list as handed to setMedia. instantiateItem, the title and the delete logic index this
	 * list directly, while the adapter's page count comes from its own copy.
	 */
	private List<MediaVo> mediaList;
	/**
	 * Must be non-null before updateCheckState or the complete button runs, because both call
	 * size() on it; setSelectedChange and setMediaWithSelection set it.
	 */
	private List<MediaVo> selectedMedia;
	/**
	 * Compared with equals in updateTitle, updateModeViews and onClick, so it must be set through
	 * setMode before media are set or pages are selected; a null mode makes those calls throw.
	 */
	private String mode;
	private int selectedTotal = 0;
	/**
	 * Index of the page treated as first. setMedia sets it to the first non-null image (type 0)
	 * entry, and the choose-first button moves it; refreshFirstPageText derives the button text
	 * and enabled state from it.
	 */
	private int firstMediaIndex;
	private MediaVo currentMedia = null;
	private int longPressMode = LONG_PRESS_UNDEFINED;
	/**
	 * Positions whose pages the adapter must rebuild on the next data-set change. getItemPosition
	 * consumes each entry once, and setMediaItems clears whatever is left.
	 */
	private List<Integer> refreshPages;

	/**
	 * Delegates to the two-argument constructor, which is the one that inflates the layout and
	 * wires the views.
	 */
	public LocalMediaPager(Context context) {
		this(context, null);
	}

	public LocalMediaPager(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}

	/**
	 * Inflates the layout into this FrameLayout, attaches the adapter, and registers this object
	 * as page-change and click listener. It then looks up every header and menu view, and all
	 * later methods assume these lookups found their views.
	 */
	public LocalMediaPager(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		inflater = LayoutInflater.from(context);
		inflater.inflate(R.layout.local_image_pager_version_two, this);
		viewPager = (HackyViewPager) findViewById(R.id.image_pager_viewpager);
		viewPager.setOnPageChangeListener(this);
		pagerAdapter = new MediaPagerAdapter();
		viewPager.setAdapter(pagerAdapter);
		viewPager.setCurrentItem(0);
		pagerAdapter.setClickListener(this);
		if (transparentHeader
				&& viewPager.getLayoutParams() instanceof RelativeLayout.LayoutParams) {
			RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) viewPager
					.getLayoutParams();
			layoutParams.addRule(RelativeLayout.BELOW, 0);
		}
		// 顶部菜单栏
		headerLayout = (ZZRelativeLayout) findViewById(R.id.image_pager_headlayout);
		// Clicks on the header, the check layout and the complete, delete and choose-first buttons
		// all land in onClick, which tells them apart by view id.
		headerLayout.setOnClickListener(this);
		backButton = (ZZImageView) findViewById(R.id.back_btn);
		checkLayout = (ZZLinearLayout) findViewById(R.id.image_pager_check_layout);
		checkedIcon = (ZZImageView) findViewById(R.id.image_pager_item_check);
		normalIcon = (ZZImageView) findViewById(R.id.image_pager_item_normal);
		deleteButton = (ZZImageView) findViewById(R.id.image_pager_delete);
		titleText = (ZZTextView) findViewById(R.id.image_pager_title);
		chooseFirstText = (ZZTextView) findViewById(R.id.choose_text);
		// 底部菜单栏
		menuBar = findViewById(R.id.layout_menu_bar);
		editButton = (ZZTextView) findViewById(R.id.image_pager_edit);
		completeButton = (ZZTextView) findViewById(R.id.image_pager_complete);
		menuBarLayout = (ZZRelativeLayout) findViewById(R.id.layout_menu_bar);

		checkLayout.setOnClickListener(this);

		// 编辑按钮点击防抖
		RxView.clicks(editButton)
				.throttleFirst(1L, TimeUnit.SECONDS)
				.subscribe(new Action1<Void>() {
					@Override
					public void call(Void aVoid) {
						NBSRunnableInstrumentation.preRunMethod(this);
						// Reports the current media and its index only while the index lies inside
						// mediaList. throttleFirst above lets only the first click in each
						// one-second window reach this point.
						if (viewPager != null && mediaList != null &&
								viewPager.getCurrentItem() < mediaList.size()) {
							if (refreshListener != null) {
								refreshListener.onEdit(currentMedia, viewPager.getCurrentItem());
							}
						}
						NBSRunnableInstrumentation.sufRunMethod(this);
					}
				});
		completeButton.setOnClickListener(this);
		deleteButton.setOnClickListener(this);
		chooseFirstText.setOnClickListener(this);
	}

	/**
	 * 将网络图片地址由小图转换为大图
	 */
	private List<MediaVo> getConvertMediaVos() {
		// Returns null when no list is set. Otherwise it returns a new list holding the same
		// MediaVo objects, and each type-0 item whose content is a url gets every "/tiny/"
		// replaced by "/big/", written back through setContent. For example, ".../tiny/a.jpg"
		// becomes ".../big/a.jpg"; non-url content and other types pass through unchanged.
		if (mediaList == null) {
			return null;
		}
		List<MediaVo> convertMediaVos = new ArrayList<>();
		for (MediaVo mediaVo : mediaList) {
			if (mediaVo.getType() == 0) {
				String url = (String) mediaVo.getContent();
				TextUtils.isEmpty(url);
				if (UtilGetter.getUriUtil().isUrl(url)) {
					url = url.replace("/tiny/", "/big/");
				}
				mediaVo.setContent(url);
			}
			convertMediaVos.add(mediaVo);
		}
		return convertMediaVos;
	}

	/**
	 * On the firstMediaIndex page, shows the already-first text and disables the button. Any other
	 * page re-enables it with the choose text.
	 */
	private void refreshFirstPageText() {
		if (null != viewPager && null != chooseFirstText) {
			if (firstMediaIndex == viewPager.getCurrentItem()) {
				chooseFirstText.setText(UtilGetter.getAppUtil().getStringById(R.string.has_been_first_page));
				chooseFirstText.setTextColor(UtilGetter.getAppUtil().getColorById(R.color.choose_first_page_color));
				chooseFirstText.setEnabled(false);
			} else {
				chooseFirstText.setText(UtilGetter.getAppUtil().getStringById(R.string.choose_to_first_page));
				chooseFirstText.setTextColor(UtilGetter.getAppUtil().getColorById(R.color.white));
				chooseFirstText.setEnabled(true);
			}
		}
	}

	/**
	 * The title is one-based: index 2 of 5 items shows "3 / 5". mediaList and mode must be
	 * non-null here; in SELECT_MODE the check icons are also refreshed for currentMedia.
	 */
	private void updateTitle(int position) {
		if (titleText != null) {
			titleText.setText((position + 1) + " / " + mediaList.size());
		}
		if (mode.equals(SELECT_MODE)) {
			updateCheckState();
		}
	}

	/**
	 * Shows a two-button confirm dialog. context must be a BaseActivity, because the dialog is
	 * shown through its support fragment manager.
	 */
	private void showDeleteDialog() {
		DialogCommand.create().setTag("titleContentLeftAndRightTwoBtnType")
				.setParams(new DialogParam()
						.setTitle(UtilGetter.getAppUtil().getStringById(R.string.image_pager_want_delete))
						.setItems(new String[] {UtilGetter.getAppUtil().getStringById(R.string.cancel),
								UtilGetter.getAppUtil().getStringById(R.string.delete_picture)}))
				.setStyle(new DialogWindowStyle().setGravity(0))
				.setCallBack(new DialogCallBack() {
					@Override
					public void onEvent(DialogCallBackEntity dialogCallBackEntity) {
						// Only callback position 1002 leads to deletion; every other event does
						// nothing here.
						if (dialogCallBackEntity.getPosition() == 1002) {
							// 删除图片
							if (viewPager != null && mediaList != null &&
									viewPager.getCurrentItem() < mediaList.size()) {

								int position = viewPager.getCurrentItem();
								if (position >= 0 && position < mediaList.size()) {
									// Builds a new list without the current item instead of
									// changing mediaList. With four items on page 1, the listener
									// receives items 0, 2 and 3 plus index 1, and what to show
									// next is left to the listener.
									List<MediaVo> mediaVos = new ArrayList<MediaVo>();
									for (int i = 0; i < mediaList.size(); i++) {
										if (i == position) continue;
										mediaVos.add(mediaList.get(i));
									}
									if (refreshListener != null) {
										refreshListener.onDelete(mediaVos, position);
									}
								}
							}
						}
					}
				})
				.show(((BaseActivity) context).getSupportFragmentManager());
	}

	/**
	 * 判断path是否为本地图片
	 */
	private static boolean isLocalPath(String path) {
		// Any non-empty string that the url helper does not recognise as a url counts as local, so
		// an empty or null path is never local.
		return !TextUtils.isEmpty(path) && !UtilGetter.getUriUtil().isUrl(path);
	}

	/**
	 * 根据模式更新界面
	 */
	private void updateModeViews() {
		Logger.debug("asdf", "mMode:" + mode);
		// menuBar and menuBarLayout are looked up by the same id, so the bar that onPageSelected
		// makes visible on an image page is hidden again here in REVIEW_MODE. A mode matching no
		// branch leaves every view as it was.
		if (mode.equals(SELECT_MODE)) { // 选择
			checkLayout.setVisibility(View.VISIBLE);
			completeButton.setVisibility(View.VISIBLE);
			editButton.setVisibility(View.GONE);
			deleteButton.setVisibility(View.GONE);
			chooseFirstText.setVisibility(View.GONE);
		} else if (mode.equals(DELETE_MODE)) { // 删除
			checkLayout.setVisibility(View.GONE);
			completeButton.setVisibility(View.GONE);
			editButton.setVisibility(View.GONE);
			deleteButton.setVisibility(View.VISIBLE);
			chooseFirstText.setVisibility(View.GONE);
		} else if (mode.equals(EDIT_MODE)) { // 编辑
			checkLayout.setVisibility(View.GONE);
			completeButton.setVisibility(View.GONE);
			editButton.setVisibility(View.VISIBLE);
			deleteButton.setVisibility(View.VISIBLE);
			chooseFirstText.setVisibility(View.GONE);
		} else if (mode.equals(REVIEW_MODE)) { // 预览
			menuBar.setVisibility(View.GONE);
			checkLayout.setVisibility(View.GONE);
			completeButton.setVisibility(View.GONE);
			editButton.setVisibility(View.GONE);
			deleteButton.setVisibility(View.GONE);
			chooseFirstText.setVisibility(View.GONE);
		} else if (mode.equals(COVER_EDIT_MODE)) { // 选择封面
			checkLayout.setVisibility(View.GONE);
			completeButton.setVisibility(View.GONE);
			editButton.setVisibility(View.VISIBLE);
			deleteButton.setVisibility(View.VISIBLE);
			chooseFirstText.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Shows the checked icon if currentMedia equals any entry in selectedMedia, otherwise the
	 * normal icon. The last-index test inside the loop handles the no-match case, and an empty
	 * list goes straight to the normal icon.
	 */
	private void updateCheckState() {
		if (selectedMedia.size() == 0) {
			checkedIcon.setVisibility(View.GONE);
			normalIcon.setVisibility(View.VISIBLE);
			return;
		} else {
			for (int i = 0; i < selectedMedia.size(); i++) {
				if (selectedMedia.get(i).equals(currentMedia)) {
					checkedIcon.setVisibility(View.VISIBLE);
					normalIcon.setVisibility(View.GONE);
					break;
				}
				if (i == selectedMedia.size() - 1) {
					checkedIcon.setVisibility(View.GONE);
					normalIcon.setVisibility(View.VISIBLE);
				}
			}
		}
	}

	/**
	 * Returns the live list given to setMedia, not a copy.
	 */
	public List<MediaVo> getImages() {
		return mediaList;
	}

	public WeakHashMap<Integer, VideoCacheView> getItemViewList() {
		return videoCacheViews;
	}

	@Override
	public void onClick(final View v) {
		NBSActionInstrumentation.onClickEventEnter(v);
		AutoTrackClick.INSTANCE.autoTrackOnClick(v);
		// The view id decides the action. Photo taps arrive here through the adapter's
		// clickListener, which the constructor sets to this pager.
		final int clickId = v.getId();
		if (clickId == R.id.image_pager_check_layout) {
			// Toggle: the new state is checked only when the normal icon is visible and the
			// checked one is not. The icons change only when a new selection comes in through
			// setSelectedChange.
			boolean checkState = true;
			if (checkedIcon.getVisibility() == View.VISIBLE
					|| normalIcon.getVisibility() != View.VISIBLE) {
				checkState = false;
			}
			if (refreshListener != null) {
				refreshListener.onCheckChanged(currentMedia, checkState);
			}
		} else if (clickId == R.id.image_pager_complete) {
			if (refreshListener != null) {
				// With nothing selected, completing first reports the current media as checked, so
				// onComplete follows a selection of the item on screen.
				if (selectedMedia.size() == 0) {
					refreshListener.onCheckChanged(currentMedia, true);
				}
				refreshListener.onComplete();
			}
		} else if (clickId == R.id.image_pager_delete) {
			showDeleteDialog();
		} else if (clickId == R.id.image_pager_item_photoview) {
			// Tapping a photo closes the page only in REVIEW_MODE; in every other mode the tap
			// does nothing.
			if (mode.equals(REVIEW_MODE)) {
				if (dismissListener != null) {
					dismissListener.onDismiss();
				}
			}
		} else if (clickId == R.id.choose_text) {
			// Tapping while already on the first page changes nothing. The exit hook runs before
			// this early return so each enter call stays paired with an exit.
			if (firstMediaIndex == viewPager.getCurrentItem()) {
				NBSActionInstrumentation.onClickEventExit();
				return;
			}
			// Makes the page on screen the first one, updates the button, and reports the current
			// media as checked.
			firstMediaIndex = viewPager.getCurrentItem();
			refreshFirstPageText();
			if (refreshListener != null) {
				refreshListener.onCheckChanged(currentMedia, true);
			}
		}
		NBSActionInstrumentation.onClickEventExit();
	}

	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();

		DownloadVideoUtil.completePendingJobs();
	}

	@Override
	public void onPageScrollStateChanged(int state) {
		if (pageChangeListener != null) {
			pageChangeListener.onPageScrollStateChanged(state);
		}
	}

	/**
	 * Besides forwarding, pauses and releases a playing or buffering player while the swipe is
	 * between 20% and 80%, saving its playback time in its VideoCacheView.
	 */
	@Override
	public void onPageScrolled(final int position, float positionOffset, int positionOffsetPixels) {
		if (pageChangeListener != null) {
			pageChangeListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
		}
		VideoCacheView videoCacheViewItem = null;
		VideoCacheView videoCacheViewOtherItem = null;
		// From 0.5 up to 0.8 the page at position+1 is checked; above 0.2 and below 0.5, the page
		// at position. For position 2, an offset of 0.6 pauses page 3's player and 0.3 pauses page
		// 2's. Offsets of 0.2 or less, or 0.8 or more, touch no player.
		if (positionOffset >= 0.5 && positionOffset < 0.8) {
			videoCacheViewItem = videoCacheViews.get(position + 1);
			videoCacheViewOtherItem = videoCacheViews.get(position);
		}

		if (positionOffset > 0.2 && positionOffset < 0.5) {
			videoCacheViewOtherItem = videoCacheViews.get(position + 1);
			videoCacheViewItem = videoCacheViews.get(position);
		}

		if (videoCacheViewItem != null) {
			View videoPagerView = videoCacheViewItem.getView();
			final ZZVideoPlayer player = videoPagerView.findViewById(R.id.video_player_view);
			if (player != null) {
				if (player.isPlaying() || player.isBuffering()) {
					// 暂停当前的视频播放
					player.pause();
					videoCacheViewItem.setPosition(player.getCurrentPosition());
					player.release();
				}
			}
		}
	}

	@Override
	public void onPageSelected(int position) {
		// An empty or null list ends the method before any index is read.
		if (UtilGetter.getCollectionUtil().isEmpty(mediaList)) {
			return;
		}
		// position must lie inside mediaList; setMediaItems calls this directly with the adapter's
		// firstPosition.
		currentMedia = mediaList.get(position);
		updateTitle(position);
		PreviewLegoTrace.writeLog("pageImageBrowse", "topBigPhotoSlide");
		refreshFirstPageText();
		if (null != pageChangeListener) {
			pageChangeListener.onPageSelected(position);
		}
		// Image pages show the bottom bar and re-apply the mode views. Video pages hide the bar
		// and the edit button. Type 3 leaves both as the previous page set them.
		switch (currentMedia.getType()) {
			case 0:
				menuBarLayout.setVisibility(VISIBLE);
				updateModeViews();
				break;
			case 1:
				menuBarLayout.setVisibility(GONE);
				editButton.setVisibility(GONE);
				break;
		}
	}

	/**
	 * Sets which adapter position auto-plays its video once, shows download error messages, and is
	 * selected after each media update. Call it before setMedia for it to apply to that update.
	 */
	public void setFirstPosition(int firstPosition) {
		pagerAdapter.setFirstPosition(firstPosition);
	}

	public void setFromWhere(String fromWhere) {
		this.fromWhere = fromWhere;
	}

	public void setImageLongClickListener(IImageLongClickListener imageLongClickListener) {
		this.imageLongClickListener = imageLongClickListener;
	}

	/**
	 * Ignored when the index lies outside the list; otherwise it moves the pager and refreshes the
	 * title and the first-page text.
	 */
	public void setImagePosition(int currentImagePosition) {
		if (null != viewPager) {
			if (null != this.mediaList && mediaList.size() > currentImagePosition) {
				this.currentMedia = mediaList.get(currentImagePosition);
				viewPager.setCurrentItem(currentImagePosition);
				updateTitle(currentImagePosition);
				refreshFirstPageText();
			}
		}
	}

	/**
	 * The playback offset is narrowed to int and passed to the controller only when the first
	 * video auto-plays and the offset is above zero.
	 */
	public void setInitVideoPosition(long videoPosition) {
		pagerAdapter.setInitPlayPosition(videoPosition);
	}

	/**
	 * firstMediaIndex becomes the index of the first non-null type-0 entry; for [video, image,
	 * image] that is 1. If no entry qualifies, the earlier value stays. The list is then converted
	 * and pushed to the adapter, which re-selects its first position.
	 */
	public void setMedia(final List<MediaVo> mediaList) {
		Logger.debug("asdf", "LocalImagePager setImages arg[1]");
		if (mediaList != null) {
			for (int i = 0; i < mediaList.size(); i++) {
				if (null == mediaList.get(i) || mediaList.get(i).getType() != 0) continue;
				firstMediaIndex = i;
				break;
			}
		}

		this.mediaList = mediaList;
		if (null != pagerAdapter) {
			// 获取转化后的vos
			pagerAdapter.setMediaItems(getConvertMediaVos());
		}
	}

	public void setMediaDescription(List<String> descriptions) {
		this.mediaDescriptions = descriptions;
	}

	/**
	 * Updates the visible buttons at once. It must run before any media are set, because page
	 * selection reads the mode.
	 */
	public void setMode(String mode) {
		this.mode = mode;
		updateModeViews();
	}

	/**
	 * A null listener is ignored, and the back button keeps its previous listener.
	 */
	public void setOnBackClickListener(View.OnClickListener backClickListener) {
		if (backClickListener != null) {
			backButton.setOnClickListener(backClickListener);
		}
	}

	public void setOnDismissListener(final PageDismissLister dismissListener) {
		this.dismissListener = dismissListener;
	}

	public void setOnPageChangeListener(ViewPager.OnPageChangeListener pageChangeListener) {
		this.pageChangeListener = pageChangeListener;
	}

	public void setRefreshListener(IMediaRefresh refreshListener) {
		this.refreshListener = refreshListener;
	}

	/**
	 * Replaces any earlier marks with this single position. The next setMedia or
	 * setMediaWithSelection uses the marks and then clears them.
	 */
	public void setRefreshPage(int position) {
		if (refreshPages == null) {
			refreshPages = new ArrayList<Integer>();
		} else {
			refreshPages.clear();
		}

		refreshPages.add(position);
	}

	/**
	 * A null list simply clears all marks.
	 */
	public void setRefreshPage(List<Integer> position) {
		if (refreshPages == null) {
			refreshPages = new ArrayList<Integer>();
		} else {
			refreshPages.clear();
		}

		if (position != null) refreshPages.addAll(position);
	}

	/**
	 * Stores the new selection, refreshes the icons, and writes the count into the complete label;
	 * for example, 2 selected of a total of 9 appends " (2/9)".
	 */
	public void setSelectedChange(List<MediaVo> selecteds) {
		this.selectedMedia = selecteds;
		updateCheckState();
		completeButton.setText(getResources().getString(R.string.complete) + " ("
				+ selectedMedia.size() + "/" + selectedTotal + ")");
	}

	/**
	 * Either value overrides the REVIEW_MODE default. Only pages bound after this call see the
	 * change.
	 */
	public void setSupportLongPress(boolean supportLongPress) {
		longPressMode = supportLongPress ? LONG_PRESS_AVAILABLE : LONG_PRESS_UNAVAILABLE;
	}

	/**
	 * @param isTransparentHeader
	 *            顶部菜单栏是否透明
	 */
	public void setTransparentHeader(boolean isTransparentHeader) {
		transparentHeader = isTransparentHeader;
		// Both rules need RelativeLayout params; other params are left untouched. BELOW with
		// anchor 0 removes the rule, so the pager starts at the top beneath the transparent
		// header; otherwise the pager is placed below the header.
		if (viewPager != null && viewPager.getLayoutParams() instanceof RelativeLayout.LayoutParams) {
			RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) viewPager
					.getLayoutParams();
			if (isTransparentHeader) {
				layoutParams.addRule(RelativeLayout.BELOW, 0);
			} else {
				layoutParams.addRule(RelativeLayout.BELOW, R.id.image_pager_headlayout);
			}

			viewPager.requestLayout();
		}
	}

	/**
	 * Works like setMedia, and also stores the selection and its maximum, then writes the
	 * "(selected/total)" count on the complete button. selectedMedias must not be null.
	 */
	public void setMediaWithSelection(List<MediaVo> mediaList, List<MediaVo> selectedMedias,
			int selectedTotal) {
		if (mediaList != null) {
			for (int i = 0; i < mediaList.size(); i++) {
				if (null == mediaList.get(i) || mediaList.get(i).getType() != 0) continue;
				firstMediaIndex = i;
				break;
			}
		}

		this.selectedTotal = selectedTotal;
		this.selectedMedia = selectedMedias;
		this.mediaList = mediaList;
		if (null != pagerAdapter) {
			// 获取转化后的vos
			pagerAdapter.setMediaItems(getConvertMediaVos());
		}
		completeButton.setText(getResources().getString(R.string.complete) + " ("
				+ selectedMedia.size() + "/" + selectedTotal + ")");
	}

	/**
	 * Callbacks through which the pager reports user actions. The shown callers never change
	 * mediaList themselves, so the implementor decides what the pager shows next.
	 */
	public interface IMediaRefresh {
		/**
		 * 编辑
		 */
		void onEdit(MediaVo mediaVo, int position);

		/**
		 * 删除
		 */
		void onDelete(List<MediaVo> updateMediaList, int deletePosition);

		/**
		 * 选中或者取消选中了图片
		 */
		void onCheckChanged(MediaVo item, boolean isCheck);

		/**
		 * 完成
		 */
		void onComplete();
	}

	public interface PageDismissLister {
		/**
		 * 只有{@link LocalMediaPager#REVIEW_MODE}模式下使用
		 */
		void onDismiss();
	}

	/**
	 * Builds one page per MediaVo by type and shares state with the outer pager: it reads
	 * mediaList, mode, longPressMode, refreshPages and the video cache map.
	 */
	@NBSInstrumented
	public class MediaPagerAdapter extends PagerAdapter implements View.OnClickListener {

		/**
		 * Copy refilled by setMediaItems; it is used only for its size, as the page count.
		 */
		private List<MediaVo> mediaItems;
		private int firstPosition;
		/**
		 * Cleared once the first video at firstPosition starts playing or starts loading, so
		 * auto-play happens only once per adapter.
		 */
		boolean firstVideoPending = true;
		// 视频文件的初始播放进度
		long initPlayPosition;

		MediaPagerAdapter() {
		}

		/**
		 * Loads one image into the zoomable drawee view and wires taps and optional long press.
		 * For remote images it shows a progress wheel until loading ends.
		 */
		private void bindImageItem(View convertView, final MediaVo media, String description, final int position) {
			String url = (String) media.getContent();
			if (isLocalPath(url)) {
				url = "file://" + url;
			}
			final ExcellentDraweeView photoView = convertView
					.findViewById(R.id.image_pager_item_photoview);
			final ZZTextView tvDescription = convertView
					.findViewById(R.id.image_pager_item_description);
			tvDescription.setText("");
			tvDescription.setVisibility(View.GONE);
			photoView.setOnPhotoTapListener(new OnPhotoTapListener() {

				@Override
				public void onPhotoTap(View view, float x, float y) {
					if (null != clickListener) {
						clickListener.onClick(photoView);
					}
				}
			});
			photoView.setOnViewTapListener(new OnViewTapListener() {

				@Override
				public void onViewTap(View view, float x, float y) {
					if (null != clickListener) {
						clickListener.onClick(photoView);
					}
				}
			});
			final ProgressWheel progressWheel = (ProgressWheel) convertView.findViewById(R.id.progress_wheel);
			if (isLocalPath(url)) {
				progressWheel.setVisibility(GONE);
			} else {
				progressWheel.setVisibility(VISIBLE);
				progressWheel.setProgress(0);
				progressWheel.setText("0%");
			}
			// 预览模式（未设置长按时）或支持长按时响应长按
			if ((longPressMode == LONG_PRESS_UNDEFINED && REVIEW_MODE.equals(mode))
					|| longPressMode == LONG_PRESS_AVAILABLE) {
				// Registered only when long press is explicitly on, or still unset while in
				// REVIEW_MODE. The listener receives the page position, and the long press is
				// always consumed.
				photoView.setOnLongClickListener(new OnLongClickListener() {

					@Override
					public boolean onLongClick(View v) {
						NBSActionInstrumentation.onLongClickEventEnter(v);
						if (imageLongClickListener != null) {
							imageLongClickListener.onImageLongClick(position);
						}
						NBSActionInstrumentation.onLongClickEventExit();
						return true;
					}
				});
			}

			BaseControllerListener listener = new BaseControllerListener<ImageInfo>() {

				// Both failure callbacks hide the wheel and switch off the drawee matrix.
				@Override
				public void onFailure(String id, Throwable throwable) {
					super.onFailure(id, throwable);
					progressWheel.setVisibility(GONE);
					photoView.setEnableDraweeMatrix(false);
				}

				@Override
				public void onRelease(String id) {
					super.onRelease(id);
				}


				@Override
				public void onSubmit(String id, Object imageInfo) {
					super.onSubmit(id, imageInfo);
				}

				@Override public void onIntermediateImageFailed(String id, Throwable throwable) {
					super.onIntermediateImageFailed(id, throwable);
					progressWheel.setVisibility(GONE);
					photoView.setEnableDraweeMatrix(false);
				}

				@Override
				public void onFinalImageSet(String id, ImageInfo imageInfo, Animatable anim) {
					super.onFinalImageSet(id, imageInfo, anim);
					progressWheel.setVisibility(GONE);
					// On the final image, the matrix is enabled and the image size is passed to
					// the view. The description appears only here, never after an intermediate
					// image.
					photoView.setEnableDraweeMatrix(true);
					if (imageInfo != null) {
						photoView.setImageSize(imageInfo.getWidth(), imageInfo.getHeight());
						if (description != null) {
							tvDescription.setText(description);
							tvDescription.setVisibility(VISIBLE);
						}
					}
				}

				@Override
				public void onIntermediateImageSet(String id, ImageInfo imageInfo) {
					super.onIntermediateImageSet(id, imageInfo);
					photoView.setEnableDraweeMatrix(true);
					if (imageInfo != null) {
						photoView.setImageSize(imageInfo.getWidth(), imageInfo.getHeight());
					}
				}

			};
			Uri uri = Uri.parse(url);
			// ResizeOptions caps decoding at 800 by 800, and setOldController hands the drawee's
			// previous controller to the builder.
			ImageRequest imageRequest = ImageRequestBuilder
					.newBuilderWithSource(uri)
					.setResizeOptions(new ResizeOptions(800, 800))
					.build();
			final AbstractDraweeController controller = UriUtil
					.isNetworkUri(uri) ?
					Fresco.newDraweeControllerBuilder()
							.setImageRequest(imageRequest)
							.setControllerListener(listener)
							.setAutoPlayAnimations(false)
							.setOldController(photoView.getController())
							.build()
					: Fresco.newDraweeControllerBuilder()
					.setImageRequest(imageRequest)
					.setControllerListener(listener)
					.setAutoPlayAnimations(false)
					.setOldController(photoView.getController())
					.build();
			// The failure drawable is stretched with FIT_XY. The progress-bar drawable is used for
			// its level changes, which drive the wheel.
			GenericDraweeHierarchy hierarchy = (new GenericDraweeHierarchyBuilder(
					getResources()))
					.setActualImageScaleType(ScalingUtils.ScaleType.FIT_CENTER)
					.setFailureImage(context.getResources()
									.getDrawable(R.drawable.publish_fail),
							ScalingUtils.ScaleType.FIT_XY).setProgressBarImage(new ProgressBarDrawable() {
						@Override
						protected boolean onLevelChange(int level) {
							// Fresco levels run from 0 to 10000, so level 5000 sets the wheel to
							// 180 of 360 degrees and the text to "50%".
							progressWheel.setProgress((int) ((level / 10000.0) * 360));
							progressWheel.setText(level / 100 + "%");
							return true;
						}
					})
					.build();

			// An OutOfMemoryError while attaching the controller or hierarchy is printed and
			// followed by requests for garbage collection, instead of being thrown.
			try {
				photoView.setController(controller);
				photoView.setHierarchy(hierarchy);
			} catch (OutOfMemoryError error) {
				error.printStackTrace();
				System.gc();
				System.runFinalization();
				System.gc();
			}
		}

		/***
		 * 给 item 层面的view绑定创建时间一行数据
		 *
		 * @param parentView ,父view
		 * @param picInfo    对应 item 的图片数据
		 * @param position   对应 item 的 position，下标从0开始
		 */
		private void bindPicInfoItem(View parentView, final PicInfoVo picInfo, final int position) {
			// Creates a new controller for each page, bound to the given view, and passes it the
			// local flag and the creation-time string from the PicInfoVo.
			DeerInfoDetailMediaCreateTimeController mediaCreateTimeController = new DeerInfoDetailMediaCreateTimeController();
			mediaCreateTimeController.bindViews(parentView);
			mediaCreateTimeController.setCreateTimeInfo(picInfo.fromLocal, picInfo.createTimeStr);
		}

		/**
		 * Sizes the cover to the screen width. It then either plays a local file directly, or
		 * shows the cover with a play icon that starts a download.
		 */
		private void bindVideoItem(View videoPagerView, MediaVo mediaVo, final int position) {
			final VideoCacheView videoCacheView = new VideoCacheView(videoPagerView);
			videoCacheView.setMediaVo(mediaVo);
			// The page view holds the boxed key, so the weak entry lasts as long as the page.
			Integer key = position;
			videoPagerView.setTag(R.id.video_player_view, key);
			videoCacheViews.put(key, videoCacheView);
			VideoVo videoVo = (VideoVo) mediaVo.getContent();
			final ZZVideoPlayer player = videoPagerView.findViewById(R.id.video_player_view);
			final ProgressWheel progressWheel = videoPagerView.findViewById(R.id.progress_wheel);
			final TextView errorTip = videoPagerView.findViewById(R.id.error_tip);
			final SimpleDraweeView bgImage = videoPagerView.findViewById(R.id.bg_first_pic);
			final ImageView playIcon = videoPagerView.findViewById(R.id.play_icon);
			int newBgHeight = UtilGetter.getDeviceUtil().getDisplayWidth();
			int newBgWidth = UtilGetter.getDeviceUtil().getDisplayWidth();
			// 设置视频区域高度;
			if (videoVo.getWidth() != 0 && videoVo.getHeight() != 0) {
				// The height keeps the video's aspect ratio at full screen width: a 1920 by 1080
				// video on a 1080-wide display gives 1080*1080/1920 = 607. A zero width or height
				// falls back to a square.
				newBgHeight = (int) (newBgWidth * 1.0f * videoVo.getHeight() / videoVo.getWidth());
			} else {
				newBgWidth = UtilGetter.getDeviceUtil().getDisplayWidth();
				newBgHeight = newBgWidth;
			}

			ViewGroup.LayoutParams vlp = bgImage.getLayoutParams();
			vlp.width = newBgWidth;
			vlp.height = newBgHeight;
			bgImage.setLayoutParams(vlp);
			player.setContainerHeight(newBgHeight);

			// The local branch needs a non-empty, non-url path to a file that exists; anything
			// else takes the download branch.
			if (!TextUtils.isEmpty(videoVo.getVideoLocalPath())
					&& isLocalPath(videoVo.getVideoLocalPath())
					&& new File(videoVo.getVideoLocalPath()).exists()) {
				progressWheel.setVisibility(GONE);
				player.setVisibility(VISIBLE);
				errorTip.setVisibility(GONE);
				bgImage.setVisibility(GONE);
				playIcon.setVisibility(GONE);
				// Only the page at firstPosition auto-plays, and only the first time it is bound.
				if (position == firstPosition && firstVideoPending) {
					playVideo(progressWheel, player, videoVo.getVideoLocalPath(), position, videoVo, true);
					firstVideoPending = false;
				} else {
					playVideo(progressWheel, player, videoVo.getVideoLocalPath(), position, videoVo, false);
				}
			} else {
				// The cover comes from the local picture path, or from the picture url converted
				// for width 800.
				String preUrl = UIImageUtils.convertImageUrl(videoVo.getPicUrl(), 800);
				UIImageUtils.loadImage(bgImage, videoVo.getPicLocalPath(), preUrl);
				bgImage.setVisibility(VISIBLE);
				progressWheel.setVisibility(GONE);
				player.setVisibility(GONE);
				errorTip.setVisibility(GONE);
				playIcon.setVisibility(VISIBLE);
				playIcon.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						NBSActionInstrumentation.onClickEventEnter(v);
						AutoTrackClick.INSTANCE.autoTrackOnClick(v);
						playIcon.setVisibility(GONE);
						progressWheel.setVisibility(VISIBLE);
						progressWheel.setProgress(0);
						progressWheel.setText("0%");
						loadVideo(position, true);
						PreviewLegoTrace.writeLog("pageVideoPre",
								"centerStartClick");
						NBSActionInstrumentation.onClickEventExit();
					}
				});
				// The first page starts its download without a tap, again only once.
				if (position == firstPosition && firstVideoPending) {
					playIcon.setVisibility(GONE);
					progressWheel.setVisibility(VISIBLE);
					progressWheel.setProgress(0);
					progressWheel.setText("0%");
					loadVideo(position, true);
					firstVideoPending = false;
				}
			}
		}

		/**
		 * Looks the page up again in videoCacheViews and returns quietly if the page or its media
		 * is missing. Otherwise it starts a download when the network is available, or shows the
		 * no-network tip when it is not.
		 */
		private void loadVideo(int position, boolean isFirst) {
			VideoCacheView videoCacheViewItem = videoCacheViews.get(position);
			if (null == videoCacheViewItem) {
				return;
			}
			View videoPagerView = videoCacheViewItem.getView();
			MediaVo mediaVo = videoCacheViewItem.getMediaVo();
			if (null == videoPagerView || null == mediaVo) {
				return;
			}
			VideoVo videoVo = (VideoVo) mediaVo.getContent();
			final ZZVideoPlayer player = videoPagerView.findViewById(R.id.video_player_view);
			final ProgressWheel progressWheel = videoPagerView.findViewById(R.id.progress_wheel);
			final TextView errorTip = videoPagerView.findViewById(R.id.error_tip);
			final SimpleDraweeView bgImage = videoPagerView.findViewById(R.id.bg_first_pic);
			final ImageView playIcon = videoPagerView.findViewById(R.id.play_icon);

			WSDownloadConfig config = new WSDownloadConfig.Builder(getContext())
					.setClient(OkHttpClientFactory.getOkHttpClient())
					.setCacheDir(VideoStorageUtils.getVideoCacheDir())
					.setListener(new WSDownloadListener() {
						@Override public void onPrepared() {
							// Each download callback returns early while the pager is not
							// focusable, leaving the page as it is.
							if (!LocalMediaPager.this.isFocusable()) {
								return;
							}
							// If the declared video size parses to a positive number that differs
							// from the local file length, the prepared event is ignored and the
							// wheel stays. A missing or unparsable size, parsed as 0, skips this
							// check.
							long localLength = DownloadVideoUtil.getLocalFileLength();
							long size = UtilGetter.getParseUtil().parseLong(videoVo.getVideoSize(), 0);
							if (size > 0 && size != localLength) {
								return;
							}
							progressWheel.setVisibility(GONE);
							playVideo(progressWheel, player, DownloadVideoUtil.getLocalFilePath(), position, videoVo, isFirst);
						}

						@Override
						public void onDownloadProgress(long downloaded, long total) {
							if (!LocalMediaPager.this.isFocusable()) {
								return;
							}
							// Percentage from bytes: 30 of 120 gives 25. A total of zero makes the
							// float division give infinity or NaN, which the int cast turns into
							// Integer.MAX_VALUE or 0.
							int progress = (int) (downloaded * 1.0f * 100 / total);
							progressWheel.setProgress(progress);
							progressWheel.setText(progress + "%");
						}

						@Override public void onDownloadFail() {
							if (!LocalMediaPager.this.isFocusable()) {
								return;
							}
							progressWheel.setVisibility(GONE);
							playIcon.setVisibility(VISIBLE);
							// Only the first page shows the failure message; other pages just show
							// the play icon again so the user can retry.
							if (position == firstPosition) {
								Crouton.show((Activity) context, UtilGetter.getAppUtil().getStringById(R.string.video_pre_fail), Style.DEFAULT);
							}
						}
					})
					.build();
			// 网络可用时下载视频，否则提示网络不可用;
			if (UtilGetter.getDeviceUtil().isNetworkAvailable()) {
				// The config's listener drives the wheel and starts playback once the queued
				// download is prepared.
				DownloadVideoUtil.enqueueDownload(videoVo.getVideoUrl(), config);
			} else {
				errorTip.setVisibility(VISIBLE);
				errorTip.setText(UtilGetter.getAppUtil().getStringById(R.string.net_useless_tip));
				progressWheel.setVisibility(GONE);
				player.setVisibility(GONE);
				bgImage.setVisibility(GONE);
				// The message appears only for the first page, and only when context is an
				// Activity.
				if (context instanceof Activity) {
					if (position == firstPosition) {
						Crouton.show((Activity) context, UtilGetter.getAppUtil().getStringById(R.string.net_useless_tip), Style.DEFAULT);
					}
				}
			}
		}

		/**
		 * Attaches a new controller to the player and sets up the given path. Playback starts here
		 * only when autoPlay is true.
		 */
		private void playVideo(ProgressWheel progressWheel, ZZVideoPlayer player, String targetPath, int position, VideoVo videoVo, boolean autoPlay) {
			progressWheel.setVisibility(GONE);
			player.setVisibility(VISIBLE);
			BigImageController controller = new BigImageController(getContext());
			controller.setSmallScreenRunnable(new Runnable() {
				public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();

				@Override
				public void run() {
					NBSRunnableInstrumentation.preRunMethod(this);
					// Leaving small-screen mode behaves like pressing the header back button.
					if (backButton != null) backButton.performClick();
					NBSRunnableInstrumentation.sufRunMethod(this);
				}
			});
			controller.setInitUi(videoVo.getRecordTime());
			controller.setPreviewImage(videoVo.getPicLocalPath(), videoVo.getPicUrl());
			player.setController(controller);
			player.setUp(targetPath, null);
			// Same aspect-ratio height as in bindVideoItem, passed to the controller as its
			// preview height.
			int imageHeight = UtilGetter.getDeviceUtil().getDisplayWidth();
			if (videoVo.getWidth() != 0 && videoVo.getHeight() != 0) {
				int displayWidth = UtilGetter.getDeviceUtil().getDisplayWidth();
				imageHeight = (int) (displayWidth * 1.0f * videoVo.getHeight() / videoVo.getWidth());
			}
			controller.setPreImageHeight(imageHeight);
			if (autoPlay) {
				player.start();
				// The saved offset is applied only after start, and only when above zero; the long
				// value is narrowed to int.
				if (initPlayPosition > 0) {
					controller.setLastPosition((int) initPlayPosition);
				}
			}
		}

		private void setInitPlayPosition(long position) {
			initPlayPosition = position;
		}

		/**
		 * Refills the internal copy, notifies the ViewPager, then clears refreshPages and selects
		 * firstPosition.
		 */
		private void setMediaItems(List<MediaVo> newItems) {
			if (mediaItems == null) {
				mediaItems = new ArrayList<MediaVo>();
			} else {
				mediaItems.clear();
			}
			if (newItems != null) {
				mediaItems.addAll(newItems);
			}
			// notifyDataSetChanged queries getItemPosition for each live page during this call, so
			// pages marked in refreshPages are rebuilt now. Clearing the list afterwards keeps
			// those marks from affecting a later update.
			MediaPagerAdapter.this.notifyDataSetChanged();
			
			if (refreshPages != null) refreshPages.clear();
			// Runs the outer selection logic for firstPosition directly, so the title, current
			// media and bars match the new list. With an empty list it returns at once.
			LocalMediaPager.this.onPageSelected(firstPosition);
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			// Only removes the view; the page's entry in videoCacheViews is left in place.
			container.removeView((View) object);

		}

		@Override
		public void finishUpdate(View container) {
		}

		@Override
		public int getCount() {
			// No list yet means zero pages.
			if (mediaItems != null) return mediaItems.size();
			return 0;
		}

		@Override
		public int getItemPosition(Object object) {
			// Relies on the integer tag set in instantiateItem. A marked position is reported as
			// POSITION_NONE, so the ViewPager destroys and re-creates that page, and removing the
			// mark makes this happen only once.
			int tag = (int) ((View) object).getTag();
			if (tag >= 0 && refreshPages != null && refreshPages.contains(tag)) {
				refreshPages.remove((Integer) tag);
				return POSITION_NONE;
			}
			return super.getItemPosition(object);
		}

		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			View convertView;
			int itemType;

			// Reads the outer mediaList, not mediaItems, so both must hold the same order;
			// setMedia builds the adapter's copy from it.
			MediaVo mediaVo = mediaList.get(position);
			String description = UtilGetter.getCollectionUtil().getItem(mediaDescriptions, position);
			itemType = mediaVo.getType();
			switch (itemType) {
				case 0:
					convertView = inflater.inflate(R.layout.image_pager_item, container, false);
					bindImageItem(convertView, mediaVo, description, position);
					break;
				case 1:
					convertView = inflater.inflate(R.layout.video_pager_item, container, false);
					bindVideoItem(convertView, mediaVo, position);
					break;
				// Type 3 is drawn as an image from picInfo.pic, with the creation-time row bound
				// on the same page.
				case 3:
					convertView = inflater.inflate(R.layout.image_pager_item, container, false);
					PicInfoVo picInfo = (PicInfoVo) mediaVo.getContent();
					bindImageItem(convertView, new MediaVo(0, picInfo.pic), description, position);
					bindPicInfoItem(convertView, picInfo, position);
					break;
				default:
					convertView = null;
					break;
			}
			// getItemPosition reads this position tag.
			if (null != convertView) {
				// 缓存记录位置信息
				convertView.setTag(position);
			}
			// Index 0 puts each new page first among the container's children.
			container.addView(convertView, 0);
			return convertView;
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			// The page view itself is the key object returned by instantiateItem.
			return view.equals(object);
		}

		@Override
		public void restoreState(Parcelable state, ClassLoader loader) {
		}

		@Override
		public Parcelable saveState() {
			// No state is returned, so none of the pages' state is saved or restored.
			return null;
		}

		@Override
		public void startUpdate(View container) {
		}

		public void setFirstPosition(int firstPosition) {
			this.firstPosition = firstPosition;
		}

		@Override
		public void onClick(View v) {
			NBSActionInstrumentation
					.onClickEventEnter(v);
			AutoTrackClick.INSTANCE.autoTrackOnClick(v);
			// Forwards to whatever listener setClickListener stored, which the outer constructor
			// sets to the pager.
			if (clickListener != null) {
				clickListener.onClick(v);
			}
			NBSActionInstrumentation.onClickEventExit();
		}

		public void setClickListener(OnClickListener listener) {
			this.clickListener = listener;
		}

		/**
		 * The outer constructor sets this to the pager itself; the image tap listeners call it
		 * with the photo view.
		 */
		private View.OnClickListener clickListener;
	}
}
