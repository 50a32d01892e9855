/*
 * Full-screen media preview fragment that hosts a LuxuryLocalMediaPager, can add a horizontal
 * strip of top thumbnails, and reports paging, closing, feedback and video-visibility events to an
 * IResult callback. Callers configure it through the setters and then call show(), which lays it
 * over the activity content. onCreateView builds the pager from the stored fields, and
 * onViewCreated opens it at firstPosition. currentIndex, kept by the page listener, is the shared
 * cursor that the notify and report methods read. A long press can save the current image, either
 * by copying it from the download cache or, when watermarking is on, by loading it with Fresco,
 * merging it with a tiled watermark and a badge footer on an RxJava io thread, and writing a PNG;
 * outcomes reach SaveImageHandler as message codes.
 */
package com.ralsavex.base.imagepreviewer.luxury;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.Environment;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.viewpager.widget.ViewPager;

import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.facebook.common.references.CloseableReference;
import com.facebook.datasource.DataSource;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.imagepipeline.datasource.BaseBitmapDataSubscriber;
import com.facebook.imagepipeline.image.CloseableImage;
import com.facebook.imagepipeline.request.ImageRequest;
import com.google.gson.Gson;
import com.google.gson.internal.LinkedTreeMap;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.dortefen.lego.utils.StringUtils;
import com.dortefen.ralsavex.support.zlog.main.ZLog;
import com.ralsavex.base.imagepreviewer.R;
import com.ralsavex.base.imagepreviewer.common.LocalMediaCallbackInfo;
import com.ralsavex.base.imagepreviewer.common.LuxuryImageData;
import com.ralsavex.base.imagepreviewer.common.LuxuryMediaData;
import com.ralsavex.base.imagepreviewer.common.MediaViewStatusBarHandler;
import com.ralsavex.base.imagepreviewer.common.PicInfoVo;
import com.ralsavex.base.imagepreviewer.common.TopImageData;
import com.ralsavex.base.imagepreviewer.common.WatermarkVo;
import com.ralsavex.base.imagepreviewer.luxury.data.LuxuryLocalMediaViewInput;
import com.ralsavex.base.imagepreviewer.luxury.data.LuxuryLocalMediaViewModel;
import com.ralsavex.base.page.BaseFragment;
import com.ralsavex.base.preview.PreviewLegoTrace;
import com.ralsavex.module.coreutils.impl.UtilExport;
import com.ralsavex.module.coreutils.interf.IResult;
import com.ralsavex.module.network.retrofitzz.ZZCallback;
import com.ralsavex.module.network.retrofitzz.ZZRetrofitCenter;
import com.ralsavex.module.privacy.ZZPrivacy;
import com.ralsavex.module.privacy.permission.PermissionBasic;
import com.ralsavex.module.privacy.permission.RequestParams;
import com.ralsavex.module.privacy.permission.common.DefaultDescriptionGenerator;
import com.ralsavex.module.privacy.permission.conf.ZZPermissions;
import com.ralsavex.module.subsamplingscaleimageview.download.ImageDownloadManager;
import com.ralsavex.uilib.common.ZZRecyclerView;
import com.ralsavex.uilib.crouton.Crouton;
import com.ralsavex.uilib.crouton.Style;
import com.ralsavex.uilib.crouton.ZZCustomToastV2;
import com.ralsavex.uilib.dialog.config.DialogParam;
import com.ralsavex.uilib.dialog.config.DialogWindowStyle;
import com.ralsavex.uilib.dialog.entity.DialogCallBackEntity;
import com.ralsavex.uilib.dialog.framework.DialogCallBack;
import com.ralsavex.uilib.dialog.framework.DialogCommand;
import com.ralsavex.uilib.image.IImageLongClickListener;
import com.ralsavex.uilib.image.SaveImageHandler;
import com.ralsavex.uilib.util.UIImageUtils;
import com.ralsavex.uilib.vo.MediaVo;
import com.ralsavex.uilib.vo.VideoVo;
import com.ralsavex.zpm.buz.ZPMTracker;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

@NBSInstrumented
public class LuxuryLocalMediaView extends BaseFragment implements View.OnClickListener, IImageLongClickListener {

    /**
     * Scoped to the activity, so fragments in the same activity share one instance; onCreate
     * pushes the current input and result callback into it.
     */
    private LuxuryLocalMediaViewModel viewModel;

    private IResult<LocalMediaCallbackInfo> resultCallback;
    private Float startRatio;
    private Float endRatio;
    private View rootView;

    /**
     * True while the fragment is not on screen; show() sets it to false, and dismiss() and
     * onDestroyView() set it back, which stops a second add and a second close event.
     */
    private boolean hidden = true;

    /**
     * Index of the page on screen, updated in onPageSelected; notifyClose, notifySlide,
     * notifyVideoNotVisible and reportVideoShowTime all read it.
     */
    private int currentIndex;

    /**
     * Start of the current viewing span, reset in onStart and on each page change, so
     * currentTimeMillis minus this value is how long the previous page was shown.
     */
    private long lastTimeMillis;
    private long currentTimeMillis;

    @Nullable
    private LuxuryLocalMediaViewInput input;
    /**
     * Paint alpha that tileBitmap applies to both the base image and the watermark tiles; 255
     * draws them fully opaque.
     */
    private int alpha = 255;

    private SaveImageHandler saveImageHandler;

    /**
     * Always replaced by a fresh copy in setMediaData, and refilled in place by restoreState.
     */
    private List<MediaVo> mediaList = new ArrayList<>();

    private List<LuxuryTabItemVo> luxuryTabs;

    /**
     * Page opened first; setFirstPosition only accepts values inside mediaList, so setMediaData
     * must run before it.
     */
    private int firstPosition = 0;
    private String mode = "SELECT_MODE";
    /**
     * Indexes already sent to ZPMTracker, so each page is tracked at most once per fragment
     * instance.
     */
    private Set<Integer> visitedIndexes = new HashSet<>();
    private List<MediaVo> selectedMediaList = new ArrayList<>();
    private int size = 0;
    private String from;
    private List<String> mediaDescription;
    private boolean transparentHeader;
    /**
     * Indexed in step with the pager pages; updateTopImage reads the entry at the current page to
     * find its thumbnail.
     */
    private List<LuxuryMediaData> mediaDataList = new ArrayList<>();
    private ArrayList<TopImageData> topImageDataList = new ArrayList<>();
    private ZZRecyclerView topRecycler;
    private LuxuryLocalTopImageAdapter topAdapter;
    @Nullable
    private String topUiType;
    private String templateType;
    @Nullable
    private String indexUiType;
    private String pageId;
    private List<LuxuryTabItemVo.NewTopImageData> newTopImageList;
    private MediaVo currentMedia;
    private LuxuryLocalMediaPager pager;
    private String watermarkFlag;
    private String watermarkParam;

    /**
     * Filled from the watermark response before merging starts; loadBitmap compares each URL with
     * miniQrCodeUrl and descPicUrl to decide which bitmaps to redraw as ARGB_8888.
     */
    private String watermarkPicUrl;
    private String miniQrCodeUrl;
    private String descPicUrl;

    /**
     * Handed to the pager through setKeepTexts when the view is built.
     */
    private String tabWatermark;
    private String tabQrCode;

    private int feedbackRequestCode;
    /**
     * Held through a weak reference so this fragment does not keep the host fragment reachable.
     */
    private WeakReference<Fragment> feedbackJumpFragment;

    /**
     * Carries one copy job through copyFileAsync: source and target paths go in, and the copy
     * result code comes out and becomes the handler message code.
     */
    public static class FileIOHandleVo {
        public String sourcePath;
        public String targetPath;
        public int result;

        private FileIOHandleVo() {
        }
    }

    private ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        @Override
        public void onPageSelected(int position) {
            // currentIndex still points at the page being left, so its show time and its
            // videoNotVisible event are charged to it before currentIndex moves.
            int lastIndex = currentIndex;
            currentTimeMillis = Calendar.getInstance().getTimeInMillis();
            reportVideoShowTime(currentTimeMillis - lastTimeMillis);
            lastTimeMillis = Calendar.getInstance().getTimeInMillis();
            if (pager != null) {
                notifyVideoNotVisible(pager.getVideoAttachment(lastIndex));
            }
            // Updated before notifySlide, which reads currentIndex to describe the new page.
            currentIndex = position;
            notifySlide();
            reportItemView(position);
            updateTopImage(position);
        }

        @Override
        public void onPageScrollStateChanged(int state) {
        }
    };

    /**
     * Must be set before onCreate, which passes it to the view model; the pager listeners built in
     * createPagerView read the field when they fire.
     */
    public void setResultCallback(IResult<LocalMediaCallbackInfo> resultCallback) {
        this.resultCallback = resultCallback;
    }

    public void setFeedbackJumpFragment(Fragment host) {
        this.feedbackJumpFragment = new WeakReference<>(host);
    }

    public void setFeedbackRequestCode(int requestCode) {
        this.feedbackRequestCode = requestCode;
    }

    public void setTabWatermarks(String watermarkPic, String miniQrCode) {
        this.tabWatermark = watermarkPic;
        this.tabQrCode = miniQrCode;
    }

    public void setNewTopImageList(List<LuxuryTabItemVo.NewTopImageData> list) {
        this.newTopImageList = list;
    }

    public void setStartRatio(Float startRatio) {
        this.startRatio = startRatio;
    }

    public void setEndRatio(Float endRatio) {
        this.endRatio = endRatio;
    }

    public void setIndexUiType(String indexUiType) {
        this.indexUiType = indexUiType;
    }

    public void setFirstPosition(int position) {
        // Out-of-range values fall back to 0; with 3 items, for example, 5 becomes 0. The check
        // reads mediaList, so an empty list forces 0.
        if (position >= 0 && position < mediaList.size()) {
            this.firstPosition = position;
        } else {
            this.firstPosition = 0;
        }
    }

    public void setInput(LuxuryLocalMediaViewInput input) {
        this.input = input;
    }

    public void setWatermarkFlag(String watermarkFlag) {
        this.watermarkFlag = watermarkFlag;
    }

    /**
     * Forwarded at once when the pager already exists; otherwise createPagerView hands it over.
     */
    public void setLuxuryTabs(List<LuxuryTabItemVo> luxuryTabs) {
        this.luxuryTabs = luxuryTabs;
        if (pager != null) {
            pager.setLuxuryTabVo(luxuryTabs);
        }
    }

    public void setMediaDataList(List<LuxuryMediaData> mediaDataList) {
        this.mediaDataList = mediaDataList;
    }

    public void setMediaData(List<MediaVo> mediaList,
                             List<MediaVo> selectedMediaList, int size) {
        this.size = size;
        // Both lists are copied into new ArrayLists, so later changes to the caller's lists do not
        // reach the pager; null lists become empty.
        List<MediaVo> tempList = new ArrayList<>();
        if (mediaList != null) {
            tempList.addAll(mediaList);
        }

        List<MediaVo> tempMediaList = new ArrayList<>();
        if (selectedMediaList != null) {
            tempMediaList.addAll(selectedMediaList);
        }
        this.mediaList = tempList;
        this.selectedMediaList = tempMediaList;

        if (pager != null) {
            pager.setMode(mode);
            pager.setMediaWithPosition(this.mediaList, this.selectedMediaList, this.size);
        }


    }

    public void setMode(String mode) {
        this.mode = mode;
    }

    public void showAtPosition(int position) {
        // Creates a pager from the activity when none exists yet; createPagerView later replaces
        // the field with the pager from the layout.
        if (pager == null) {
            pager = new LuxuryLocalMediaPager(getActivity());
            pager.setFirstPosition(firstPosition);
        }
        pager.setImagePosition(position);
        reportItemView(position);
        updateTopImage(position);
    }

    public void setTopImageDataList(ArrayList<TopImageData> topImageDataList) {
        this.topImageDataList = topImageDataList;
    }

    public void setWatermarkParam(String watermarkParam) {
        this.watermarkParam = watermarkParam;
    }

    public void setTemplateType(String type) {
        this.templateType = type;
    }

    public void setTopUiType(String type) {
        this.topUiType = type;
    }

    public void setPageId(String pageId) {
        this.pageId = pageId;
    }

    public void dismiss() {
        // Does nothing when already hidden. Otherwise it swaps the volume and reports the current
        // video as not visible, sends the close event, and pops the back-stack entry that show()
        // added.
        if (hidden) {
            return;
        }
        saveAndClearPager();


        notifyClose();
        hidden = true;
        pager = null;

        try {
            // popBackStack throws IllegalStateException once the state has been saved; the
            // fallback removes the fragment with commitAllowingStateLoss and releases the videos
            // directly, because pager is already null.
            getFragmentManager().popBackStack();
        } catch (IllegalStateException e) {
            ZLog.warn(e.toString());
            try {
                FragmentTransaction transaction = getFragmentManager().beginTransaction();
                transaction.remove(this);
                transaction.commitAllowingStateLoss();

                clearPager();
            } catch (Exception ex) {
                ZLog.warn(ex.toString());
            }
        }
    }

    public void setHeaderVisible(boolean headerVisible) {
        if (pager != null) {
            pager.setFeedBackVisible(headerVisible);
        }
    }

    @Override
    public void onClick(View view) {
        dismiss();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Image tiles decoded by SubsamplingScaleImageView use ARGB_8888. The view model is shared
        // with the activity, so input and resultCallback must already be set here.
        SubsamplingScaleImageView.setPreferredBitmapConfig(Bitmap.Config.ARGB_8888);
        getLifecycle().addObserver(new MediaViewStatusBarHandler());
        viewModel = new ViewModelProvider(getActivity()).get(LuxuryLocalMediaViewModel.class);
        viewModel.setInput(input);
        viewModel.setResult(resultCallback);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // restoreState refills size, mode and both media lists from the bundle before
        // createPagerView passes them to the pager.
        if (savedInstanceState != null) {
            restoreState(savedInstanceState);
        }
        hideKeyboard();
        rootView = createPagerView(inflater, container);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        if (saveImageHandler != null) {
            saveImageHandler = null;
        }
        // The 300 ms delay matches the fade-out length, so videos are released after the
        // animation. Close is reported here only when dismiss has not already reported it.
        rootView.startAnimation(fadeOutAnimation());
        Observable.just("").delay(300, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<String>() {
                    @Override
                    public void call(String s) {
                        clearPager();
                    }
                });
        if (!hidden) {
            notifyClose();
        }
        hidden = true;
        super.onDestroyView();
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        saveState(outState);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Puts back the music volume captured in saveAndClearPager and starts a new show-time
        // span.
        restoreVolume();
        lastTimeMillis = Calendar.getInstance().getTimeInMillis();
    }

    @Override
    public void onStop() {
        super.onStop();
        // Leaving the screen reports the current video as not visible, and reports the show time
        // of the current page.
        saveAndClearPager();
        currentTimeMillis = Calendar.getInstance().getTimeInMillis();
        reportVideoShowTime(currentTimeMillis - lastTimeMillis);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        rootView = view;
        showAtPosition(firstPosition);

        if (pager != null) {
            // The pager receives endRatio first and startRatio second.
            pager.setScaleRange(endRatio, startRatio);
        }
        rootView.startAnimation(fadeInAnimation());
    }


    @Override
    public void onImageLongClick(int position) {
        // Remembers the pressed item for saveCurrentImage, then shows a one-item bottom menu; item
        // 0 asks for storage permission and saves on grant.
        if (mediaList != null) {
            currentMedia = mediaList.get(position);
        }
        String[] optionDes = new String[]{"保存图片"};
        DialogCommand.create()
                .setTag("BottomSingleSelectMenuDialog")
                .setParams(new DialogParam<String[]>().setData(optionDes))
                .setStyle(new DialogWindowStyle().setFullScreen(true).setGravity(Gravity.CENTER_HORIZONTAL))
                .setCallBack(new DialogCallBack<DialogCallBackEntity>() {
                    @Override
                    public void onEvent(DialogCallBackEntity event) {
                        if (event == null) {
                            return;
                        }
                        int clickPos = event.getPosition();
                        switch (clickPos) {
                            case 0:// 保存图片
                                requestStoragePermission(getActivity());
                                break;
                            case 1:
                                handleExtraOption();
                                break;
                            default:
                                break;
                        }
                    }
                })
                .show(getFragmentManager());

    }

    private void handleExtraOption() {
    }

    /**
     * 申请存储权限
     *
     * @param activity    活动
     */
    private void requestStoragePermission(final FragmentActivity activity) {
        if (activity == null) {
            return;
        }

        // Requests WRITE_EXTERNAL_STORAGE under the browse-images scene with a generated
        // description; the result goes to onPermissionResult with the same activity.
        RequestParams params = RequestParams.create()
                .setUsageScene(ZZPermissions.Scenes.browseImages)
                .addPermission(new PermissionBasic("android.permission.WRITE_EXTERNAL_STORAGE",
                        DefaultDescriptionGenerator.generate(ZZPermissions.PermissionDetails.WRITE_EXTERNAL_STORAGE.getName(), "浏览图片")));

        ZZPrivacy.permission().requestPermission(activity, params, permitted -> onPermissionResult(activity, permitted));
    }

    private void onPermissionResult(final FragmentActivity activity, Boolean permitted) {
        // A grant saves the image that was long-pressed; a refusal only shows a failure toast.
        if (permitted) {
            saveCurrentImage();
        } else {
            Toast.makeText(activity, "保存失败", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 保存图片
     *
     * @param imageUrl 图片地址
     */
    private void saveImage(String imageUrl) {
        // Copies the file already downloaded into ImageDownloadManager's cache into a DCIM
        // subfolder. The name is the absolute URL hash plus .jpg, so a URL whose hashCode is -42
        // gives 42.jpg. Nothing is downloaded here, so an uncached URL only shows an alert.
        if (hasText(imageUrl)) {
            File tmpFile = ImageDownloadManager.Companion.getInstance().getCacheManager().getCacheFile(imageUrl);
            if (tmpFile.exists()) {
                String dirPath = Math.abs(imageUrl.hashCode()) + ".jpg";
                String filePath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM).getAbsolutePath() + "/ralsavex" + File.separator + dirPath;
                FileIOHandleVo fhv = new FileIOHandleVo();
                fhv.sourcePath = tmpFile.getAbsolutePath();
                fhv.targetPath = filePath;
                copyFileAsync(fhv);
            } else {
                Crouton.makeText("文件不存在，图片下载失败", Style.ALERT).show();
            }
        } else {
            if (!StringUtils.isEmpty(imageUrl)) {
                String dirPath = Math.abs(currentMedia.hashCode()) + ".png";
                File rootFile = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM);
                if (rootFile != null) {
                    String filePath = rootFile.getAbsolutePath() + "/ralsavex" + File.separator + dirPath;
                    FileIOHandleVo fhv = new FileIOHandleVo();
                    fhv.sourcePath = imageUrl;
                    fhv.targetPath = filePath;
                    copyFileAsync(fhv);
                }
            }
        }
    }

    private void copyFileAsync(FileIOHandleVo handleVo) {
        // The copy runs on the io scheduler. Its result code, with the target path as obj, is
        // posted to the save handler on the main thread. Any exception posts -1 without a path.
        Observable.just(handleVo).map(new Func1<FileIOHandleVo, FileIOHandleVo>() {
            @Override
            public FileIOHandleVo call(FileIOHandleVo vo) {
                vo.result = UtilExport.FILE.copyFileToFile(vo.sourcePath, vo.targetPath);
                return vo;
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<FileIOHandleVo>() {
                    @Override
                    public void call(FileIOHandleVo vo) {
                        Message msg = getSaveHandler().obtainMessage();
                        msg.what = vo.result;
                        msg.obj = vo.targetPath;
                        getSaveHandler().sendMessage(msg);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        Message msg = getSaveHandler().obtainMessage();
                        msg.what = -1;
                        getSaveHandler().sendMessage(msg);
                    }
                });
    }

    /**
     * Created lazily on the main looper. onDestroyView drops it, and the next save creates a new
     * one. It has package access so SaveBitmapSubscriber can post to it.
     */
    final SaveImageHandler getSaveHandler() {
        if (saveImageHandler == null) {
            saveImageHandler = new SaveImageHandler(Looper.getMainLooper());
        }
        return saveImageHandler;
    }

    private void hideKeyboard() {
        // Skips finishing activities and windows with no focused view, because hiding needs the
        // focused view's window token.
        final Activity activity = getActivity();
        if (activity == null || activity.isFinishing()) {
            return;
        }
        final View focusView = activity.getCurrentFocus();
        if (focusView == null) {
            return;
        }
        final InputMethodManager imManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imManager != null && imManager.isActive()) {
            imManager.hideSoftInputFromWindow(focusView.getWindowToken(), 0);
        }
    }

    private void restoreVolume() {
        // Acts only when volumeAdjusted is set; savedVolume is the value captured in
        // saveAndClearPager.
        if (volumeAdjusted) {
            setVolume(savedVolume);
        }
    }

    private Animation fadeInAnimation() {
        AlphaAnimation fadeInAnimation = new AlphaAnimation(0.0f, 1.0f);
        fadeInAnimation.setDuration(300);
        return fadeInAnimation;
    }

    /**
     * setFillAfter keeps the view transparent after the 300 ms fade, so it does not reappear while
     * the fragment is removed.
     */
    private Animation fadeOutAnimation() {
        AlphaAnimation fadeOutAnimation = new AlphaAnimation(1.0f, 0.0f);
        fadeOutAnimation.setDuration(300);
        fadeOutAnimation.setFillAfter(true);
        return fadeOutAnimation;
    }

    private View createPagerView(LayoutInflater inflater, ViewGroup container) {
        // Inflates the layout, builds the top strip only when topUiType is 1, and copies every
        // stored setting and listener into the pager. The pager found here becomes the pager
        // field.
        View pagePlaceHolder = inflater.inflate(R.layout.image_previewer_original_fragment, container, false);
        FrameLayout root = (FrameLayout) pagePlaceHolder;
        root.setBackgroundColor(Color.BLACK);
        pager = pagePlaceHolder.findViewById(R.id.luxury_local_media_pager);
        topRecycler = pagePlaceHolder.findViewById(R.id.rv_top_img);
        if ("1".equals(topUiType)) {
            topRecycler.setVisibility(View.VISIBLE);
            if (topImageDataList != null && !topImageDataList.isEmpty()) {
                // Five or more thumbnails get a 20 dp left inset; fewer get no padding.
                if (topImageDataList.size() >= 5) {
                    topRecycler.setPadding(LuxuryLocalTopImageAdapterKt.dpToPxAlt(20.0F), 0, 0, 0);
                } else {
                    topRecycler.setPadding(0, 0, 0, 0);
                }
                topAdapter = new LuxuryLocalTopImageAdapter(topImageDataList);
                topAdapter.setOnClickListener(new LuxuryLocalTopImageAdapter.OnClickListener() {
                    @Override
                    public void onItemClick(@NonNull View view, int position, @NonNull TopImageData item) {
                        // Highlights the first image of the newTopImageList group at the clicked
                        // position and jumps the pager to that thumbnail's media index. Both lists
                        // are read with the same position, so they must be in the same order.
                        if (topAdapter != null) {
                            if (newTopImageList.get(position) != null &&
                                    newTopImageList.get(position).topImgList != null &&
                                    !newTopImageList.get(position).topImgList.isEmpty()) {
                                topAdapter.setSelectedImage(newTopImageList.get(position).topImgList.get(0));
                            }

                            if (topImageDataList.get(position) != null) {
                                showAtPosition(topImageDataList.get(position).getImgMediaDataIndex());
                            }
                        }
                    }
                });
            }
            // When there is no top data, topAdapter stays null and the strip is shown without
            // items.
            topRecycler.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
            topRecycler.setAdapter(topAdapter);
        } else {
            topRecycler.setVisibility(View.GONE);
        }


        pager.setActivityResultLauncher(this);
        pager.setPageId(pageId);
        pager.setLuxuryTabVo(luxuryTabs);
        pager.setFirstPosition(firstPosition);
        pager.setMode(mode);
        pager.setMediaWithPosition(mediaList, selectedMediaList, size);
        pager.setMediaDescription(mediaDescription);
        pager.setTransparentHeader(transparentHeader);
        pager.setKeepTexts(tabWatermark, tabQrCode);
        pager.setOnBackClickListener(this);
        pager.setOnDismissListener(new LuxuryLocalMediaPager.PageDismissLister() {
            @Override
            public void onDismiss() {
                dismiss();
            }
        });
        pager.setImageLongClickListener(this);
        pager.setOnPageChangeListener(pageChangeListener);
        pager.setFeedbackRequestCode(feedbackRequestCode);
        pager.setFeedbackJumpFragment(feedbackJumpFragment);
        pager.setOnFeedBackListener(new OnFeedBackListener() {
            @Override
            public void onClose() {
                if (resultCallback != null) {
                    LocalMediaCallbackInfo info = new LocalMediaCallbackInfo();
                    info.setEventType("feedbackClickClose");
                    resultCallback.onComplete(info);
                }
            }

            @Override
            public void onJump() {
                if (resultCallback != null) {
                    LocalMediaCallbackInfo info = new LocalMediaCallbackInfo();
                    info.setEventType("feedbackClickJump");
                    resultCallback.onComplete(info);
                }
            }
        });

        pager.setOnImageTopTipListener(new OnImageTopTipListener() {
            @Override
            public void onTipClick() {
                // Clears imgTopTip on every tab in luxuryTabs before reporting imgTopTipClose, so
                // luxuryTabs must be non-null when the tip is clicked.
                for (LuxuryTabItemVo v : luxuryTabs) {
                    v.imgTopTip = null;
                }
                if (resultCallback != null) {
                    LocalMediaCallbackInfo info = new LocalMediaCallbackInfo();
                    info.setEventType("imgTopTipClose");
                    resultCallback.onComplete(info);
                }
            }
        });
        pager.setTopUiType(topUiType);
        pager.setTemplateType(templateType);
        pager.setIndexUIType(indexUiType);

        return pagePlaceHolder;
    }

    private void saveAndClearPager() {
        // Stores the current music volume for restoreVolume and applies targetVolume, then reports
        // the current video as no longer visible. Releasing videos is left to clearPager.
        if (volumeAdjusted) {
            savedVolume = getVolume();
            setVolume(targetVolume);
        }
        if (pager != null) {
            notifyVideoNotVisible(pager.getCurrentVideoAttachment());
        }
    }

    private void clearPager() {
        // Falls back to looking up the pager in rootView when dismiss has already cleared the
        // field, so the delayed release from onDestroyView still reaches it.
        LuxuryLocalMediaPager target = pager;
        if (target == null && rootView != null) {
            target = rootView.findViewById(R.id.luxury_local_media_pager);
        }
        if (target != null) {
            target.releaseVideos();
        }
    }

    /**
     * savedVolume is written by saveAndClearPager and read by restoreVolume; both act only while
     * volumeAdjusted is true.
     */
    private int savedVolume;
    private int targetVolume;
    private boolean volumeAdjusted;


    private void setVolume(int volume) {
        // Sets the music stream through the application's AudioManager; FLAG_PLAY_SOUND plays the
        // volume-change sound.
        AudioManager audioManager = (AudioManager) UtilExport.APP.getApplicationContext().getSystemService(Context.AUDIO_SERVICE);
        audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, volume, AudioManager.FLAG_PLAY_SOUND);
    }

    private int getVolume() {
        AudioManager audioManager = (AudioManager) UtilExport.APP.getApplicationContext().getSystemService(Context.AUDIO_SERVICE);
        return audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
    }

    private void saveState(Bundle savedState) {
        // Saves each media list as two parallel lists: Gson JSON and a type tag. Items whose
        // content is not a String, VideoVo or LuxuryImageData are dropped, and any failure is only
        // printed.
        savedState.putInt("size", size);
        savedState.putString("from", from);
        savedState.putString("mode", mode);

        Gson gson = new Gson();
        try {
            if (mediaList != null) {
                ArrayList<String> allData = new ArrayList<>();
                ArrayList<String> allDataTypes = new ArrayList<>();

                for (MediaVo vo : mediaList) {
                    if (vo != null && (vo.getContent() instanceof String || vo.getContent() instanceof VideoVo || vo.getContent() instanceof LuxuryImageData)) {
                        allData.add(gson.toJson(vo));
                        if (vo.getContent() instanceof VideoVo) {
                            allDataTypes.add("VideoVo");
                        } else if (vo.getContent() instanceof LuxuryImageData) {
                            allDataTypes.add("LuxuryImageData");
                        } else {
                            allDataTypes.add("String");
                        }
                    }
                }

                savedState.putStringArrayList("allData", allData);
                savedState.putStringArrayList("allDataTypes", allDataTypes);
            }

            if (selectedMediaList != null) {
                ArrayList<String> selData = new ArrayList<>();
                ArrayList<String> selDataTypes = new ArrayList<>();

                for (MediaVo vo : selectedMediaList) {
                    if (vo != null && (vo.getContent() instanceof String || vo.getContent() instanceof VideoVo || vo.getContent() instanceof LuxuryImageData)) {
                        selData.add(gson.toJson(vo));
                        if (vo.getContent() instanceof VideoVo) {
                            selDataTypes.add("VideoVo");
                        } else if (vo.getContent() instanceof LuxuryImageData) {
                            selDataTypes.add("LuxuryImageData");
                        } else {
                            selDataTypes.add("String");
                        }
                    }
                }

                savedState.putStringArrayList("selData", selData);
                savedState.putStringArrayList("selDataTypes", selDataTypes);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void restoreState(Bundle savedInstanceState) {
        // Missing keys fall back to size 1, an empty from and SELECT_MODE.
        size = savedInstanceState.getInt("size", 1);
        from = savedInstanceState.getString("from", "");
        mode = savedInstanceState.getString("mode", "SELECT_MODE");

        try {
            Gson gson = new Gson();
            // The lists are cleared first, so a restore replaces what the setters supplied instead
            // of appending to it.
            mediaList.clear();

            ArrayList<String> allData = savedInstanceState.getStringArrayList("allData");
            ArrayList<String> allDataTypes = savedInstanceState.getStringArrayList("allDataTypes");

            if (allData != null) {
                for (int i = 0; i < allData.size(); i++) {
                    String json = allData.get(i);
                    MediaVo vo = gson.fromJson(json, MediaVo.class);

                    // The type tag at the same index decides how the content is re-parsed; an
                    // entry with no tag keeps the raw Gson content.
                    if (allDataTypes != null && i < allDataTypes.size()) {
                        String type = allDataTypes.get(i);

                        // Gson turns an Object-typed content field back into a LinkedTreeMap, so
                        // VideoVo entries are re-parsed to their real type. LuxuryImageData
                        // entries are re-parsed the same way.
                        if ("VideoVo".equals(type) && vo.getContent() instanceof LinkedTreeMap) {
                            VideoVo video = gson.fromJson(gson.toJson(vo.getContent()), VideoVo.class);
                            vo.setContent(video);
                        } else if ("LuxuryImageData".equals(type) && vo.getContent() instanceof LinkedTreeMap) {
                            vo.setContent(gson.fromJson(gson.toJson(vo.getContent()), LuxuryImageData.class));
                        }
                    }

                    mediaList.add(vo);
                }
            }

            selectedMediaList.clear();
            ArrayList<String> selData = savedInstanceState.getStringArrayList("selData");
            ArrayList<String> selDataTypes = savedInstanceState.getStringArrayList("selDataTypes");


            if (selData != null) {
                for (int i = 0; i < selData.size(); i++) {
                    String json = selData.get(i);
                    MediaVo vo = gson.fromJson(json, MediaVo.class);

                    if (selDataTypes != null && i < selDataTypes.size()) {
                        String type = selDataTypes.get(i);

                        if ("VideoVo".equals(type) && vo.getContent() instanceof LinkedTreeMap) {
                            VideoVo video = gson.fromJson(gson.toJson(vo.getContent()), VideoVo.class);
                            vo.setContent(video);
                        } else if ("LuxuryImageData".equals(type) && vo.getContent() instanceof LinkedTreeMap) {
                            vo.setContent(gson.fromJson(gson.toJson(vo.getContent()), LuxuryImageData.class));
                        }

                    }

                    selectedMediaList.add(vo);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void notifyClose() {
        // For a video item, desc is the video URL and url the cover picture; for an image, url is
        // the picture URL. Nothing is sent without a callback or an item at currentIndex.
        MediaVo vo = UtilExport.ARRAY.getItem(mediaList, currentIndex);
        if (resultCallback != null && vo != null) {
            LocalMediaCallbackInfo info = new LocalMediaCallbackInfo();
            info.setEventType("close");
            info.setIndex(currentIndex);
            if (vo.getContent() instanceof VideoVo) {
                VideoVo videoVo = (VideoVo) vo.getContent();
                info.setDesc(videoVo.getVideoUrl());
                info.setUrl(videoVo.getPicUrl());
            } else if (vo.getContent() instanceof String) {
                info.setUrl((String) vo.getContent());
            } else if (vo.getContent() instanceof LuxuryImageData) {
                info.setUrl(((LuxuryImageData) vo.getContent()).getUrl());
            }
            resultCallback.onComplete(info);
        }
    }

    private void notifySlide() {
        // Uses the same content mapping as notifyClose with event type slide. It runs after
        // currentIndex has moved, so it describes the new page.
        MediaVo vo = UtilExport.ARRAY.getItem(mediaList, currentIndex);
        if (resultCallback != null && vo != null) {
            LocalMediaCallbackInfo info = new LocalMediaCallbackInfo();
            info.setIndex(currentIndex);
            info.setEventType("slide");
            if (vo.getContent() instanceof VideoVo) {
                VideoVo videoVo = (VideoVo) vo.getContent();
                info.setDesc(videoVo.getVideoUrl());
                info.setUrl(videoVo.getPicUrl());
            } else if (vo.getContent() instanceof String) {
                info.setUrl((String) vo.getContent());
            } else if (vo.getContent() instanceof LuxuryImageData) {
                info.setUrl(((LuxuryImageData) vo.getContent()).getUrl());
            }
            resultCallback.onComplete(info);
        }
    }

    private void notifyVideoNotVisible(LuxuryMediaData data) {
        // Sent even when data is null and tagged with currentIndex; in onPageSelected that is the
        // page being left.
        LocalMediaCallbackInfo info = new LocalMediaCallbackInfo();
        info.setEventType("videoNotVisible");
        info.setIndex(currentIndex);
        info.setMediaData(data);
        if (resultCallback != null) {
            resultCallback.onComplete(info);
        }
    }

    private void reportVideoShowTime(long showTime) {
        // Only video items are logged. Entering at 10000 ms and leaving at 13500 ms, for example,
        // logs showTime 3500.
        MediaVo vo = UtilExport.ARRAY.getItem(mediaList, currentIndex);
        if (vo == null) {
            return;
        }
        if (vo.getType() == 1 && vo.getContent() instanceof VideoVo) {
            PreviewLegoTrace.writeLog("pageVideoPre",
                    "videoShowTime",
                    "videoUrl", ((VideoVo) vo.getContent()).getVideoUrl(),
                    "showTime", String.valueOf(showTime));
        }
    }

    private void reportItemView(int index) {
        // Tracks a page only when tabs and a pageId are present. The index is marked visited
        // before the item lookup, so an index with no media item is never tried again.
        if (luxuryTabs == null) {
            return;
        }
        if (UtilExport.STRING.isEmpty(pageId)) {
            return;
        }
        if (visitedIndexes.contains(index)) {
            return;
        }

        visitedIndexes.add(index);
        MediaVo vo = UtilExport.ARRAY.getItem(mediaList, index);
        String picUrl = null;
        if (vo != null) {
            String isVideo = "0";
            String videoUrl = "";
            // For a video, picUrl also carries the video URL and isVideo becomes 1; images leave
            // videoUrl empty.
            if (vo.getType() == 1) {
                if (vo.getContent() instanceof VideoVo) {
                    picUrl = videoUrl = ((VideoVo) vo.getContent()).getVideoUrl();
                    isVideo = "1";
                }

            } else if (vo.getType() == 0) {
                if (vo.getContent() instanceof String) {
                    picUrl = (String) vo.getContent();
                } else if (vo.getContent() instanceof LuxuryImageData) {
                    picUrl = ((LuxuryImageData) vo.getContent()).getUrl();
                }
            }
            HashMap<String, String> bizParams = new HashMap<>();
            bizParams.put("isVideo", isVideo);
            bizParams.put("videoUrl", videoUrl);
            bizParams.put("sectionId", "432");
            ZPMTracker.INSTANCE.trackPicturePreview(pageId, picUrl, getTabName(index), index, bizParams);
        }
    }

    private String getTabName(int index) {
        // Maps a flat media index to its tab by subtracting each tab's image count in turn. With
        // tab sizes 3 and 5, index 4 drops to 1 and falls in the second tab. Indexes past the
        // total return null.
        if (luxuryTabs == null) {
            return null;
        }
        LuxuryTabItemVo vo = null;
        for (LuxuryTabItemVo v : luxuryTabs) {
            int size = v.imgListSize();
            if (index < size) {
                vo = v;
                break;
            }
            index -= size;
        }
        if (vo != null) {
            return vo.name;
        }
        return null;
    }

    private void updateTopImage(int currentIndex) {
        // Indexes beyond mediaDataList leave the strip as it is. Otherwise the strip is hidden
        // when the item has no top image or there is no adapter; if not, the item's thumbnail is
        // selected and its group scrolled into view.
        if (currentIndex >= mediaDataList.size()) {
            return;

        }
        if (mediaDataList.get(currentIndex) == null || mediaDataList.get(currentIndex).getTopImageData() == null || topAdapter == null) {
            topRecycler.setVisibility(View.GONE);
        } else {
            topRecycler.setVisibility(View.VISIBLE);
            topAdapter.setSelectedImage(mediaDataList.get(currentIndex).getTopImageData());
            topRecycler.scrollToPosition(mediaDataList.get(currentIndex).getTopImageData().getGroupIndex());
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    public void show(@Nullable FragmentManager mgr) {

        // Ignored for a null manager or when already shown. Adds the fragment over
        // android.R.id.content with a back-stack entry for dismiss() to pop, and commits even
        // after the state has been saved.
        if (mgr == null || !hidden) {
            return;
        }
        hidden = false;

        FragmentTransaction transaction = mgr.beginTransaction();
        transaction.add(android.R.id.content, this);
        transaction.addToBackStack("LuxuryLocalMediaView");
        transaction.commitAllowingStateLoss();
    }


    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        // Must be called before the view is created, because createPagerView hands this field to
        // the pager. A replacement also drops the built-in slide, timing and top-strip handling.
        pageChangeListener = listener;
    }

    private boolean hasText(String text) {
        return !TextUtils.isEmpty(text);
    }

    private void saveCurrentImage() {
        // Needs currentMedia from onImageLongClick. The URL comes from String, PicInfoVo.pic or
        // LuxuryImageData content, and stays empty for other content types.
        String url = "";
        if (currentMedia.getContent() instanceof String) {
            url = (String) currentMedia.getContent();
        } else if (currentMedia.getContent() instanceof PicInfoVo) {
            PicInfoVo picInfo = (PicInfoVo) currentMedia.getContent();
            url = picInfo.pic;
        } else if (currentMedia.getContent() instanceof LuxuryImageData) {
            url = ((LuxuryImageData) currentMedia.getContent()).getUrl();
        }
        final String finalUrl = url;
        // With watermarkFlag 1 the watermark config is fetched first. An empty watermark picture
        // falls back to the plain copy; otherwise the three URLs are stored in fields before
        // merging, because loadBitmap reads them.
        if ("1".equals(watermarkFlag)) {
            ZZRetrofitCenter.ZZ().create(LuxuryApi.class).fetchDetailWatermark(watermarkParam).enqueue(new ZZCallback<WatermarkVo>() {
                @Override
                public void onSuccess(@Nullable WatermarkVo watermarkVo) {
                    if (watermarkVo != null) {
                        if (StringUtils.isNullOrEmpty(watermarkVo.getWatermarkPic())) {
                            saveImage(finalUrl);
                        } else {
                            watermarkPicUrl = watermarkVo.getWatermarkPic();
                            miniQrCodeUrl = watermarkVo.getMiniQrCodePicUrl();
                            descPicUrl = watermarkVo.getDescPic();
                            loadAndMergeImages(finalUrl, watermarkPicUrl, miniQrCodeUrl, descPicUrl);
                        }
                    }
                }

                @Override
                public void onError(@NonNull Throwable e) {
                    ZZCustomToastV2.makeText(getActivity(), "网络异常，请稍后重试...", 4).show();
                }

                @Override
                public void onFail(int respCode, @Nullable String msg) {
                    ZZCustomToastV2.makeText(getActivity(), "网络异常，请稍后重试...", 4).show();
                }

            });
        } else {
            saveImage(finalUrl);
        }
    }

    private void saveBitmap(Bitmap bitmap, String url) {
        // Writes the merged bitmap as a full-quality PNG on the io scheduler and posts 0 with the
        // file path, or -1, to the save handler.
        if (bitmap == null) {
            ZZCustomToastV2.makeText(getActivity(), "网络异常，请稍后重试...", 3).show();
            return;
        }
        Observable.just(new Object[]{bitmap, url}).map(new Func1<Object[], String>() {
            @Override
            public String call(Object[] args) {
                Bitmap source = (Bitmap) args[0];
                String sourceUrl = (String) args[1];
                try {
                    String dirPath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM).getAbsolutePath() + "/ralsavex";
                    File dir = new File(dirPath);
                    if (!dir.exists()) {
                        dir.mkdirs();
                    }
                    // Named after the absolute hash of the base URL; an existing file with that
                    // name is deleted and written again.
                    String fileName = Math.abs(sourceUrl.hashCode()) + ".png";
                    File file = new File(dirPath, fileName);
                    if (file.exists()) {
                        file.delete();
                    }
                    FileOutputStream fos = new FileOutputStream(file);
                    boolean compressResult;
                    try {
                        compressResult = source.compress(Bitmap.CompressFormat.PNG, 100, fos);
                        fos.flush();
                    } finally {
                        fos.close();
                    }
                    // compress returns false on failure; the empty path is then posted as -1.
                    if (!compressResult) {
                        return "";
                    }
                    return file.getAbsolutePath();
                } catch (Exception e) {
                    return "";
                }
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<String>() {
                    @Override
                    public void call(String path) {
                        if (!StringUtils.isNullOrEmpty(path)) {
                            Message msg = getSaveHandler().obtainMessage();
                            msg.what = 0;
                            msg.obj = path;
                            getSaveHandler().sendMessage(msg);
                        } else {
                            Message msg = getSaveHandler().obtainMessage();
                            msg.what = -1;
                            getSaveHandler().sendMessage(msg);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        Message msg = getSaveHandler().obtainMessage();
                        msg.what = -1;
                        getSaveHandler().sendMessage(msg);
                    }
                });
    }


    private void loadAndMergeImages(String url, String watermarkPic, String miniQrCodePic, String descPic) {


        // Loads the four bitmaps one after another on the io scheduler, merges them, and passes
        // the result to saveBitmap on the main thread. Any error shows a network toast.
        Observable.just(new String[]{url, watermarkPic, miniQrCodePic, descPic})
                .flatMap(new Func1<String[], Observable<Bitmap[]>>() {
                    @Override
                    public Observable<Bitmap[]> call(final String[] urls) {
                        return Observable.create(new Observable.OnSubscribe<Bitmap[]>() {
                            @Override
                            public void call(Subscriber<? super Bitmap[]> subscriber) {
                                try {
                                    // 加载四张图片
                                    Bitmap imageBitmap = loadBitmap(urls[0]);  // 底图
                                    Bitmap watermarkBitmap = loadBitmap(urls[1]);  // 水印
                                    Bitmap miniQrCodeBitmap = loadBitmap(urls[2]);  // 小程序码
                                    Bitmap descBitmap = loadBitmap(urls[3]);
                                    // Only the base image is required; a missing watermark, QR
                                    // code or description makes mergeBitmaps stop at an earlier
                                    // stage.
                                    if (imageBitmap != null) {
                                        Bitmap[] result = new Bitmap[]{imageBitmap, watermarkBitmap, miniQrCodeBitmap, descBitmap};
                                        subscriber.onNext(result);
                                        subscriber.onCompleted();
                                    } else {
                                        subscriber.onError(new Exception("图片加载失败"));
                                    }
                                } catch (Exception e) {
                                    subscriber.onError(e);
                                }
                            }
                        });
                    }
                })
                .map(new Func1<Bitmap[], Bitmap>() {
                    @Override
                    public Bitmap call(Bitmap[] bitmaps) {
                        return mergeBitmaps(bitmaps[0], bitmaps[1], bitmaps[2], bitmaps[3]);
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Bitmap>() {
                    @Override
                    public void call(Bitmap mergedBitmap) {
                        saveBitmap(mergedBitmap, url);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        ZZCustomToastV2.makeText(getActivity(), "网络异常，请稍后重试...", 3).show();
                    }
                });
    }

    private Bitmap loadBitmap(String imagePath) {
        // Blocks the calling thread until Fresco delivers the decoded image or 2 seconds pass,
        // then returns a separate copy or null. Empty paths return null without a request.
        if (StringUtils.isEmpty(imagePath)) {
            return null;
        }

        DataSource<CloseableReference<CloseableImage>> dataSource = null;
        try {
            // Compared with the fields set in saveCurrentImage, so those fields must be filled
            // before the merge starts.
            final boolean isQrCode = imagePath.equals(miniQrCodeUrl);
            final boolean isDescPic = imagePath.equals(descPicUrl);
            String imageUrl = UIImageUtils.getSizedImageUrl(imagePath, 0);
            ImageRequest request = ImageRequest.fromUri(imageUrl);
            dataSource = Fresco.getImagePipeline().fetchDecodedImage(request, UtilExport.APP);

            // 使用数组来存储结果,解决内部类无法修改局部变量的问题
            final Bitmap[] resultBitmap = new Bitmap[1];
            final CountDownLatch latch = new CountDownLatch(1);

            dataSource.subscribe(new BaseBitmapDataSubscriber() {
                @Override
                protected void onNewResultImpl(Bitmap bitmap) {
                    try {
                        // A copy is kept because the data source is closed in finally, and the
                        // pipeline's bitmap is not valid after that. If copying fails, the
                        // pipeline's own bitmap is kept.
                        if (bitmap != null && !bitmap.isRecycled()) {
                            if (isQrCode || isDescPic) {
                                // 创建一个新的 ARGB_8888 位图并直接绘制
                                resultBitmap[0] = copyBitmapArgb(bitmap);
                            } else {
                                resultBitmap[0] = bitmap.copy(bitmap.getConfig(), true);
                            }
                        }
                    } catch (OutOfMemoryError e) {
                        resultBitmap[0] = bitmap;
                    } catch (Exception e) {
                        resultBitmap[0] = bitmap;
                    }
                    latch.countDown();
                }

                @Override
                protected void onFailureImpl(DataSource<CloseableReference<CloseableImage>> dataSource) {
                    // A failure only releases the latch, so the result stays null.
                    latch.countDown();
                }
            }, new Executor() {
                // Each callback runs on a new thread, so it never needs the thread that is blocked
                // in await.
                @Override
                public void execute(@Nullable Runnable command) {
                    // 在新线程中执行
                    if (command != null) {
                        new Thread(command).start();
                    }
                }
            });

            try {
                // 最多等待 2 秒
                latch.await(2, TimeUnit.SECONDS);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }

            // After a timeout this is null, unless a callback set the slot in the meantime.
            return resultBitmap[0];

        } catch (OutOfMemoryError e) {
            System.gc();
            return null;
        } catch (Exception e) {
            return null;
        } finally {
            if (dataSource != null) {
                try {
                    dataSource.close();
                } catch (Exception e) {
                }
            }
        }
    }

    /**
     * Draws src onto a new ARGB_8888 bitmap of the same size. On failure src itself is returned,
     * so callers cannot count on getting a new object.
     */
    private Bitmap copyBitmapArgb(Bitmap src) {
        if (src == null) {
            return null;
        }
        try {
            Bitmap copy = Bitmap.createBitmap(src.getWidth(), src.getHeight(), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(copy);
            Paint paint = new Paint();
            paint.setAntiAlias(true);
            paint.setFilterBitmap(true);
            canvas.drawBitmap(src, 0, 0, paint);
            return copy;
        } catch (OutOfMemoryError e) {
            return src;
        } catch (Exception e) {
            return src;
        }
    }

    private Bitmap mergeBitmaps(Bitmap imageBitmap, Bitmap watermarkBitmap, Bitmap miniQrCodeBitmap, Bitmap descBitmap) {
        // Builds the picture in stages: the base tiled with the watermark, a footer from the
        // description image scaled to that width, a rounded QR badge placed on the footer, and the
        // footer stacked under the tiled image. A missing input returns a copy of the last
        // finished stage; with no QR code, for example, the tiled image comes back. Every result
        // is a new bitmap, so finally can recycle all intermediates.
        if (imageBitmap == null) {
            return null;
        }
        Bitmap tileBitmap = null;
        Bitmap textBitmap = null;
        Bitmap overlayBitmap = null;
        Bitmap watermarkBadge = null;
        Bitmap finalEntity = null;
        try {
            tileBitmap = tileBitmap(imageBitmap, watermarkBitmap);
            if (tileBitmap == null) {
                return imageBitmap.copy(imageBitmap.getConfig(), true);
            }

            // overlayCopy needs both the QR code and the description bitmap, but copies only the
            // description.
            textBitmap = overlayCopy(miniQrCodeBitmap, descBitmap);
            if (textBitmap == null) {
                return tileBitmap.copy(tileBitmap.getConfig(), true);
            }



            overlayBitmap = scaleBitmap(textBitmap, tileBitmap.getWidth());
            if (overlayBitmap == null) {
                return tileBitmap.copy(tileBitmap.getConfig(), true);
            }

            // The QR code bitmap is passed as the badge source.
            watermarkBadge = buildWatermarkBadge(overlayBitmap, miniQrCodeBitmap);
            if (watermarkBadge == null) {
                recycleBitmap(tileBitmap, imageBitmap);
                recycleBitmap(textBitmap, descBitmap);
                recycleBitmap(overlayBitmap, textBitmap);
                return imageBitmap.copy(imageBitmap.getConfig(), true);
            }



            finalEntity = overlayBitmap(watermarkBadge, overlayBitmap);
            if (finalEntity == null) {
                recycleBitmap(tileBitmap, imageBitmap);
                recycleBitmap(textBitmap, descBitmap);
                recycleBitmap(overlayBitmap, textBitmap);
                recycleBitmap(watermarkBadge, miniQrCodeBitmap);
                return imageBitmap.copy(imageBitmap.getConfig(), true);
            }



            // The tiled image goes on top and the footer with its badge goes below.
            Bitmap stacked = stackBitmaps(tileBitmap, finalEntity);
            if (stacked == null) {
                recycleBitmap(tileBitmap, imageBitmap);
                recycleBitmap(textBitmap, descBitmap);
                recycleBitmap(overlayBitmap, textBitmap);
                recycleBitmap(watermarkBadge, miniQrCodeBitmap);
                recycleBitmap(finalEntity, overlayBitmap);
                return imageBitmap.copy(imageBitmap.getConfig(), true);
            }
            return stacked;

        } catch (OutOfMemoryError e) {
            // Nothing is freed before the copy here; the finally block recycles the intermediates
            // afterwards.
            System.gc();
            // 内存不足，释放中间图片后返回原始图片副本
            recycleBitmap(tileBitmap, imageBitmap);
            recycleBitmap(textBitmap, descBitmap);
            recycleBitmap(overlayBitmap, textBitmap);
            recycleBitmap(watermarkBadge, miniQrCodeBitmap);
            recycleBitmap(finalEntity, overlayBitmap);
            try {
                return imageBitmap.copy(imageBitmap.getConfig(), true);
            } catch (Exception ex) {
                return null;
            }
        } catch (Exception e) {
            recycleBitmap(tileBitmap, imageBitmap);
            recycleBitmap(textBitmap, descBitmap);
            recycleBitmap(overlayBitmap, textBitmap);
            recycleBitmap(watermarkBadge, miniQrCodeBitmap);
            recycleBitmap(finalEntity, overlayBitmap);
            try {
                return imageBitmap.copy(imageBitmap.getConfig(), true);
            } catch (Exception ex) {
                return null;
            }
        } finally {
            // 在 finally 中统一清理中间图片，返回的图片不在其中
            recycleBitmap(tileBitmap, imageBitmap);
            recycleBitmap(textBitmap, descBitmap);
            recycleBitmap(overlayBitmap, textBitmap);
            recycleBitmap(watermarkBadge, miniQrCodeBitmap);
            recycleBitmap(finalEntity, overlayBitmap);
        }
    }

    /**
     * 清理 Bitmap
     */
    private void recycleBitmap(Bitmap target, Bitmap keep) {
        try {
            if (target != null && target != keep && !target.isRecycled()) {
                target.recycle();
            }
        } catch (Exception e) {
            // 忽略清理失败
        }
    }

    private Bitmap overlayBitmap(Bitmap src, Bitmap overlay) {
        if (src == null || overlay == null) {
            return null;
        }
        // The result takes the overlay's size; src is drawn on top and clamped inside it.
        Bitmap tmp = Bitmap.createBitmap(overlay.getWidth(), overlay.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(tmp);

        // 开启抗锯齿和位图过滤
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setFilterBitmap(true);
        canvas.drawBitmap(overlay, 0, 0, paint);
        // Centres src horizontally on the point 86% of the way across and centres it vertically.
        // For a 1000x200 overlay and a 128x128 badge: x = 860 - 64 = 796 and y = (200 - 128) / 2 =
        // 36, both already inside the clamp.
        int targetWidth = (int) (overlay.getWidth() * 0.86f);
        int x = targetWidth - src.getWidth() / 2;
        int y = (overlay.getHeight() - src.getHeight()) / 2;
        x = Math.max(0, Math.min(x, overlay.getWidth() - src.getWidth()));
        y = Math.max(0, Math.min(y, overlay.getHeight() - src.getHeight()));
        canvas.drawBitmap(src, x, y, paint);

        return tmp;
    }

    private Bitmap overlayCopy(Bitmap src, Bitmap overlay) {
        if (src == null || overlay == null) {
            return null;
        }
        // Returns an ARGB_8888 copy of overlay only; src is checked for null but never drawn.
        Bitmap tmp = Bitmap.createBitmap(overlay.getWidth(), overlay.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(tmp);

        Paint paint = new Paint();
        paint.setAntiAlias(true);
        canvas.drawBitmap(overlay, 0, 0, paint);

        return tmp;
    }

    private Bitmap scaleBitmap(Bitmap src, int width) {
        if (src == null) return null;
        // Keeps the aspect ratio for the given width, and the height is truncated. For example,
        // 500x100 scaled to width 1000 gives a scale of 2.0 and a 1000x200 bitmap.
        float scale = (float) width / src.getWidth();
        int height = (int) (src.getHeight() * scale);
        return Bitmap.createScaledBitmap(src, width, height, true);
    }

    /**
     * Scales the tile to the base width, keeping its ratio, and repeats it downwards over the base
     * image, cutting the last row to the remaining height. On failure a plain copy of the base is
     * returned.
     */
    private Bitmap tileBitmap(Bitmap topBitmap, Bitmap tileBitmap) {
        if (topBitmap == null || tileBitmap == null) {
            return null;
        }
        Bitmap scaledTile = null;
        Bitmap tmp = null;
        try {
            int width = topBitmap.getWidth();
            int height = topBitmap.getHeight();
            float scale = (float) width / (float) tileBitmap.getWidth();
            int newHeight = Math.round(tileBitmap.getHeight() * scale);

            scaledTile = Bitmap.createScaledBitmap(tileBitmap, width, newHeight, true);

            tmp = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(tmp);

            // 开启抗锯齿和位图过滤
            Paint paint = new Paint();
            paint.setAntiAlias(true);
            paint.setFilterBitmap(true);

            // 先绘制原图
            paint.setAlpha(alpha);
            canvas.drawBitmap(topBitmap, 0, 0, paint);

            // 从顶部开始向下平铺
            int bottomY = 0;
            // For a 1080x1920 base and a 540x300 tile, the scale is 2 and newHeight is 600, so
            // rows are drawn at y 0, 600 and 1200, with a final 120-pixel row at 1800.
            while (bottomY < height) {
                int drawHeight = Math.min(newHeight, height - bottomY);
                android.graphics.Rect srcRect = new android.graphics.Rect(0, 0, width, drawHeight);
                android.graphics.Rect dstRect = new android.graphics.Rect(0, bottomY, width, bottomY + drawHeight);
                canvas.drawBitmap(scaledTile, srcRect, dstRect, paint);
                bottomY += drawHeight;
            }
        } catch (OutOfMemoryError e) {
            System.gc();
            try {
                tmp = topBitmap.copy(topBitmap.getConfig(), true);
            } catch (Exception ex) {
                tmp = null;
            }
        } catch (Exception e) {
            try {
                tmp = topBitmap.copy(topBitmap.getConfig(), true);
            } catch (Exception ex) {
                tmp = null;
            }
        } finally {
            // 清理中间 Bitmap
            if (scaledTile != null && scaledTile != tileBitmap) {
                try {
                    scaledTile.recycle();
                } catch (Exception e) {
                    // 忽略清理失败
                }
            }
        }

        return tmp;
    }

    /**
     * The corner radius is half the height, so a square badge becomes a circle. On failure the
     * input itself is returned, and buildWatermarkBadge tells this case apart by identity.
     */
    private Bitmap roundBitmap(Bitmap bitmap) {
        if (bitmap == null || bitmap.isRecycled()) {
            return null;
        }

        try {
            float radius = bitmap.getHeight() / 2f;
            Bitmap output = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(output);

            // 使用抗锯齿提高圆角 Bitmap 质量
            Paint paint = new Paint();
            paint.setAntiAlias(true);
            paint.setFilterBitmap(true);

            android.graphics.RectF rect = new android.graphics.RectF(0, 0, bitmap.getWidth(), bitmap.getHeight());
            android.graphics.Path path = new android.graphics.Path();
            path.addRoundRect(rect, radius, radius, android.graphics.Path.Direction.CW);
            canvas.clipPath(path);
            canvas.drawBitmap(bitmap, 0, 0, paint);

            return output;
        } catch (OutOfMemoryError e) {
            System.gc();
            return bitmap;
        } catch (Exception e) {
            return bitmap;
        }
    }

    /**
     * 构建水印徽章，包含圆角 Bitmap 的创建和尺寸计算
     */
    private Bitmap buildWatermarkBadge(Bitmap overlayBitmap, Bitmap watermarkBitmap) {
        // The badge is a square 64% of the footer height; a 200-pixel footer, for example, gives a
        // 128x128 badge.
        if (overlayBitmap == null || watermarkBitmap == null) {
            return null;
        }

        // 计算缩放后的尺寸
        int scaledSize = (int) (overlayBitmap.getHeight() * 0.64f);

        // 创建缩放后的 Bitmap
        Bitmap badge = Bitmap.createScaledBitmap(watermarkBitmap, scaledSize, scaledSize, true);

        // 应用圆角处理
        Bitmap rounded = roundBitmap(badge);

        // roundBitmap returns its input on failure, so badge is recycled only when a separate
        // rounded copy exists.
        if (rounded == badge) {
            // 圆角处理失败，返回缩放后的图片
            return rounded;
        } else {
            // 圆角处理成功，清理中间 Bitmap
            badge.recycle();
            return rounded;
        }
    }

    /**
     * Places top above bottom on a canvas as wide as the wider of the two and centres each one
     * horizontally. For widths 1080 and 1000, the result is 1080 wide and the lower image is drawn
     * at x 40.
     */
    private Bitmap stackBitmaps(Bitmap topBitmap, Bitmap bottomBitmap) {
        if (topBitmap == null || bottomBitmap == null) {
            return null;
        }

        int width = Math.max(topBitmap.getWidth(), bottomBitmap.getWidth());
        int height = topBitmap.getHeight() + bottomBitmap.getHeight();

        Bitmap result = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);

        Paint paint = new Paint();
        paint.setAntiAlias(true);

        // 绘制上半张
        canvas.drawBitmap(topBitmap, (width - topBitmap.getWidth()) / 2, 0, paint);
        // 绘制下半张
        canvas.drawBitmap(bottomBitmap, (width - bottomBitmap.getWidth()) / 2, topBitmap.getHeight(), paint);

        return result;
    }

}
