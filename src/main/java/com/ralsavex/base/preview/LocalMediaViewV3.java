/*
 * Shows a full-screen dialog fragment with a swipeable LocalMediaPagerV2 of images and videos. A
 * long press on an image can save it under the public DCIM directory, and the video on the current
 * page is paused when the fragment stops or is dismissed. The media lists, mode and source are
 * stored as Gson JSON in the saved-instance Bundle and read back in onCreateView before
 * createContentView builds the pager. The page-change listener keeps currentPosition and the start
 * time in step, so video display time is logged on each page change and in onStop. Saving first
 * requests storage permission, then either copies a file in the background or decodes the image
 * through Fresco, and both paths report a result code to a main-looper SaveImageHandler.
 */
package com.ralsavex.base.preview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.Environment;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewpager.widget.ViewPager;

import com.facebook.common.references.CloseableReference;
import com.facebook.datasource.DataSource;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.imagepipeline.datasource.BaseBitmapDataSubscriber;
import com.facebook.imagepipeline.image.CloseableImage;
import com.facebook.imagepipeline.request.ImageRequest;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.gson.Gson;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.dortefen.lego.logger.Logger;
import com.dortefen.lego.utils.StringUtils;
import com.dortefen.ralsavex.support.zlog.main.ZLog;
import com.ralsavex.base.R;
import com.ralsavex.base.imagepreviewer.common.MediaViewStatusBarHandler;
import com.ralsavex.base.page.BaseActivity;
import com.ralsavex.base.util.VideoStorageUtils;
import com.ralsavex.module.coreutils.impl.UtilExport;
import com.ralsavex.module.coreutils.interf.StatusBarUtil;
import com.ralsavex.module.privacy.ZZPrivacy;
import com.ralsavex.module.privacy.permission.PermissionBasic;
import com.ralsavex.module.privacy.permission.RequestParams;
import com.ralsavex.module.privacy.permission.common.DefaultDescriptionGenerator;
import com.ralsavex.module.privacy.permission.conf.ZZPermissions;
import com.ralsavex.uilib.dialog.config.DialogParam;
import com.ralsavex.uilib.dialog.config.DialogWindowStyle;
import com.ralsavex.uilib.dialog.entity.DialogCallBackEntity;
import com.ralsavex.uilib.dialog.framework.DialogCallBack;
import com.ralsavex.uilib.dialog.framework.DialogCommand;
import com.ralsavex.uilib.dialog.page.DialogFragmentV2;
import com.ralsavex.uilib.image.IImageLongClickListener;
import com.ralsavex.uilib.image.SaveImageHandler;
import com.ralsavex.uilib.util.UIImageUtils;
import com.ralsavex.uilib.util.ZZStatusBarUtils;
import com.ralsavex.uilib.vo.MediaVo;
import com.ralsavex.uilib.vo.VideoVo;
import com.ralsavex.util.impl.UtilGetter;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.concurrent.Executor;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * 媒体预览界面
 * 功能：预览图片、视频，图片长按保存，视频播放控制
 */
@NBSInstrumented
public class LocalMediaViewV3  extends DialogFragmentV2 implements View.OnClickListener, IImageLongClickListener {
    //region 常量定义
    private static final String MODE = "SELECT_MODE";
    /**
     * Bundle keys for the JSON string lists of all media and of selected media; the "from" and
     * "mode" values are stored under literal keys instead.
     */
    private static final String ALL_DATA = "allData";
    private static final String SEL_DATA = "selData";
    /**
     * Key for totalSize; restoreDataFromBundle reads it with a default of 1.
     */
    private static final String SIZE = "size";
    private static final String PERMISSION_DESC = "浏览图片";

    /**
     * Items of the long-press menu; index 0 is the only entry, and the dialog callback maps it to
     * the save flow.
     */
    private static final String[] DIALOG_ITEMS = {"保存图片"};
    //endregion

    //region 变量定义
    private boolean dismissed = false;
    private boolean transparentHeader;
    private boolean needStatusBarPadding;

    /**
     * Music-stream volume recorded by pauseVideo when adjustVolume is set; restoreVolume writes it
     * back in onStart.
     */
    private int originalVolume;
    private boolean adjustVolume;
    /**
     * Page index handed to the pager at creation and shown again by showImageAt in onViewCreated.
     */
    private int firstPosition = 0;
    private long initVideoPosition = 0L;
    /**
     * Index of the page now shown, updated by pageChangeListener; it indexes both allMedia and the
     * pager's item views.
     */
    private int currentPosition;
    private int totalSize = 0;

    /**
     * Millisecond timestamps from Calendar whose difference is the show time reported by
     * trackVideoShowTime.
     */
    private long pageStartTime;
    private long pageEndTime;

    /**
     * Both lists start non-null and are cleared, not replaced, on restore, so the pager and this
     * fragment keep working on the same list objects.
     */
    private List<MediaVo> allMedia = new ArrayList<>();
    private List<MediaVo> selectedMediaList = new ArrayList<>();
    /**
     * Passed to the pager as is; it is not written to the saved-instance Bundle.
     */
    private List<String> mediaDescription;

    private String mode = MODE;
    private String fromWhere;
    /**
     * Set by onImageLongClick and read by saveSelectedImage once permission is granted.
     */
    private MediaVo selectedMedia;

    private LocalMediaPagerV2 pager;
    /**
     * Created lazily by getSaveImageHandler and set to null in onDestroyView, so a later save
     * creates a new handler.
     */
    private SaveImageHandler saveHandler;
    private View rootView;

    private LocalMediaPagerV2.IMediaRefresh refreshListener;
    //endregion

    //region 文件处理对象
    public class FileIOHandleVo {
        /**
         * sourcePath and targetPath are filled before copyFileInBackground runs; result takes the
         * copy utility's return value and becomes the Message.what sent to the save handler.
         */
        public String sourcePath;
        public String targetPath;
        public int result;

        private FileIOHandleVo() {

        }
    }
    //endregion

    //region 状态管理方法
    /**
     * 保存页面数据到Bundle，防止页面被回收时丢失数据
     */
    private void saveDataToBundle(Bundle bundle) {
        // Plain values go in first, so they are kept even if JSON serialization below throws.
        bundle.putInt(SIZE, totalSize);
        bundle.putString("from", fromWhere);
        bundle.putString("mode", mode);
        // Each MediaVo is written whole as one JSON string per list entry.
        Gson gson = new Gson();
        try {
            if (allMedia != null) {
                ArrayList<String> allData = new ArrayList<>();
                for (MediaVo item : allMedia) {
                    if (item == null) {
                        continue;
                    }
                    Object rawData = item.getContent();
                    // Only items whose content is a String or a VideoVo are kept; other content
                    // types, such as PicInfoVo, are dropped, so a restored list can be shorter
                    // than the one saved.
                    if (rawData instanceof String || rawData instanceof VideoVo) {
                        allData.add(gson.toJson(item));
                    }
                }
                bundle.putStringArrayList(ALL_DATA, allData);
            }
            if (selectedMediaList != null) {
                ArrayList<String> selData = new ArrayList<>();
                for (MediaVo item : selectedMediaList) {
                    if (item == null) {
                        continue;
                    }
                    Object rawData = item.getContent();
                    if (rawData instanceof String || rawData instanceof VideoVo) {
                        selData.add(gson.toJson(item));
                    }
                }
                bundle.putStringArrayList(SEL_DATA, selData);
            }
        } catch (Exception e) {
            // An exception stops serialization, and lists already put in the Bundle stay there.
            e.printStackTrace();
        }
    }

    /**
     * 从Bundle中恢复页面数据
     */
    private void restoreDataFromBundle(Bundle bundle) {
        // Missing keys fall back to 1 item, an empty source and the default MODE.
        totalSize = bundle.getInt(SIZE, 1);
        fromWhere = bundle.getString("from", "");
        mode = bundle.getString("mode", MODE);
        try {
            Gson gson = new Gson();
            // The list is cleared before refilling, so a restore replaces the earlier data rather
            // than appending to it.
            allMedia.clear();
            ArrayList<String> allData = bundle.getStringArrayList(ALL_DATA);
            if (allData != null) {
                for (String item : allData) {
                    MediaVo mediaVo = gson.fromJson(item, MediaVo.class);
                    allMedia.add(mediaVo);
                }
            }
            // Same for the selection list; a missing key leaves it empty.
            selectedMediaList.clear();
            ArrayList<String> selData = bundle.getStringArrayList(SEL_DATA);
            if (selData != null) {
                for (String item : selData) {
                    MediaVo mediaVo = gson.fromJson(item, MediaVo.class);
                    selectedMediaList.add(mediaVo);
                }
            }
        } catch (Exception e) {
            // A failed parse keeps the entries parsed before the failure.
            e.printStackTrace();
        }
    }
    //endregion

    //region 播放控制方法定义
    /**
     * 上报视频展示时长
     *
     * @param showTime 展示时长
     */
    private void trackVideoShowTime(long showTime) {
        // Reads the media at currentPosition, so callers must log before currentPosition moves to
        // the next page.
        MediaVo mediaVo = UtilGetter.getCollectionUtil().getItem(allMedia, currentPosition);
        // Only type 1 entries with VideoVo content are logged; for example, a start of 1000 ms and
        // an end of 4500 ms log showTime "3500".
        if (mediaVo != null && mediaVo.getType() == 1 && mediaVo.getContent() instanceof VideoVo) {
            VideoVo videoVo = (VideoVo) mediaVo.getContent();
            PreviewLegoTrace.writeLog("pageVideoPre", "videoShowTime", "videoUrl", videoVo.getVideoUrl(),
                    "showTime", String.valueOf(showTime));
        }
    }

    /**
     * 设置音量
     */
    private void setSystemVolume(int volume) {
        Context context = UtilGetter.getAppUtil().getApplicationContext();
        AudioManager audioMgr = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        // FLAG_PLAY_SOUND makes the system play a sound when the music volume changes.
        audioMgr.setStreamVolume(AudioManager.STREAM_MUSIC, volume, AudioManager.FLAG_PLAY_SOUND);
    }

    private int getSystemVolume() {
        return ((AudioManager) UtilGetter.getAppUtil().getApplicationContext().getSystemService(Context.AUDIO_SERVICE)).getStreamVolume(AudioManager.STREAM_MUSIC);
    }

    /**
     * 恢复音量
     */
    private void restoreVolume() {
        if (adjustVolume) {
            setSystemVolume(originalVolume);
        }
    }

    /**
     * 暂停视频
     */
    private void pauseVideo() {
        // The current volume is saved before being replaced with targetVolume, so restoreVolume in
        // onStart can bring it back.
        if (adjustVolume) {
            originalVolume = getSystemVolume();
            setSystemVolume(targetVolume);
        }
        // pager is null after dismiss, so the video lookup is skipped then.
        if (pager != null) {
            // The pager's item-view list is indexed by page, so this reaches only the view of the
            // current page.
            VideoCacheView videoCacheView = pager.getItemViewList().get(currentPosition);
            if (videoCacheView != null) {
                PlayerView playerView = videoCacheView.getView().findViewById(R.id.video_player_view);
                if (playerView != null && playerView.getPlayer() instanceof SimpleExoPlayer) {
                    SimpleExoPlayer player = (SimpleExoPlayer) playerView.getPlayer();
                    // The player is paused only when the view holds a SimpleExoPlayer; any other
                    // player type is left running.
                    player.setPlayWhenReady(false);
                }
            }
        }
    }

    /**
     * 释放当前播放的视频
     */
    private void releaseVideo() {
        // Same lookup as pauseVideo, but the player is released, not paused, so it cannot play
        // again.
        if (pager != null) {
            VideoCacheView videoCacheView = pager.getItemViewList().get(currentPosition);
            if (videoCacheView != null) {
                PlayerView playerView = videoCacheView.getView().findViewById(R.id.video_player_view);
                if (playerView != null && playerView.getPlayer() instanceof SimpleExoPlayer) {
                    SimpleExoPlayer player = (SimpleExoPlayer) playerView.getPlayer();
                    // Released on the same player pauseVideo reaches, so both methods act only
                    // on the page that is currently shown.
                    player.release();
                }
            }
        }
    }


    /**
     * Volume that pauseVideo applies to the music stream when adjustVolume is set.
     */
    private int targetVolume;
    //endregion

    //region 创建视图
    private Animation createFadeInAnimation() {
        Animation fadeInAnim = new AlphaAnimation(0.0f, 1.0f);
        // 300 ms matches the fade-out and the removal delay in onDestroyView.
        fadeInAnim.setDuration(300);
        return fadeInAnim;
    }

    private Animation createFadeOutAnimation() {
        Animation fadeOutAnim = new AlphaAnimation(1.0f, 0.0f);
        fadeOutAnim.setDuration(300);
        // fillAfter keeps the view transparent after the fade ends, until removeFromParent
        // detaches it 300 ms later.
        fadeOutAnim.setFillAfter(true);
        return fadeOutAnim;
    }
    //endregion

    //region URL校验
    private boolean isValidUrl(String url) {
        // Null or empty strings return false without calling the URI utility.
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        return UtilGetter.getUriUtil().isUrl(url);
    }

    /**
     * 本地文件IO
     **/
    private void copyFileInBackground(FileIOHandleVo fileIOHandleVo) {
        // The copy runs in map on the io scheduler; the result is delivered on the main thread.
        Observable.just(fileIOHandleVo).map(new Func1<FileIOHandleVo, FileIOHandleVo>() {
            @Override
            public FileIOHandleVo call(FileIOHandleVo fileIOHandleVo) {
                fileIOHandleVo.result = UtilGetter.getFileUtil().copyFileToFile(fileIOHandleVo.sourcePath, fileIOHandleVo.targetPath);
                return fileIOHandleVo;
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<FileIOHandleVo>() {
            @Override
            public void call(FileIOHandleVo fileIOHandleVo) {
                Message message = getSaveImageHandler().obtainMessage();
                // The copy utility's return code becomes what, and obj carries the target path for
                // the handler.
                message.what = fileIOHandleVo.result;
                message.obj = fileIOHandleVo.targetPath;
                getSaveImageHandler().sendMessage(message);
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                Message message = getSaveImageHandler().obtainMessage();
                // On an error, what is -1 and obj is left unset.
                message.what = -1;
                getSaveImageHandler().sendMessage(message);
            }
        });
    }
    //endregion

    //region UI创建
    /**
     * 创建页面内容View
     * 包含图片/视频预览区域，支持滑动切换
     *
     * @return 内容View
     */
    private View createContentView() {
        // A black full-screen frame holds the pager, which fills the width and wraps its height.
        FrameLayout.LayoutParams rootParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        FrameLayout contentLayout = new FrameLayout(getActivity());
        contentLayout.setLayoutParams(rootParams);
        contentLayout.setBackgroundColor(Color.BLACK);
        FrameLayout.LayoutParams pagerParams = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        pager = new LocalMediaPagerV2(getActivity());
        pager.setFirstPosition(firstPosition);
        pager.setInitVideoPosition(initVideoPosition);
        pager.setLayoutParams(pagerParams);
        if (needStatusBarPadding) {
            // Status-bar padding set here can be replaced in onViewCreated when the status bar is
            // translucent.
            pager.setPadding(0, ZZStatusBarUtils.getStatusBarHeight(), 0, 0);
        }
        pager.setMode(mode);
        pager.setFromWhere(fromWhere);
        // The pager receives the same list objects this fragment keeps and saves.
        pager.setMediaWithSelection(allMedia, selectedMediaList, totalSize);
        pager.setMediaDescription(mediaDescription);
        pager.setTransparentHeader(transparentHeader);

        pager.setOnBackClickListener(this);
        // A dismiss from the pager goes through onBackPressed, which ends in dismiss.
        pager.setOnDismissListener(new LocalMediaPagerV2.PageDismissLister() {
            @Override
            public void onDismiss() {
                onBackPressed();
            }
        });
        pager.setRefreshListener(refreshListener);
        pager.setImageLongClickListener(this);

        // The pageChangeListener field is read here, so a listener set by setOnPageChangeListener
        // only takes effect if it is set before the view is created, and it then replaces the time
        // tracking.
        pager.setOnPageChangeListener(pageChangeListener);
        contentLayout.addView(pager);
        return contentLayout;
    }

    public void showImageAt(int index) {
        // Called before the view exists, this builds a bare pager with only firstPosition;
        // createContentView later creates a new pager and replaces it.
        if (pager == null) {
            pager = new LocalMediaPagerV2(getActivity());
            pager.setFirstPosition(firstPosition);
        }
        pager.setImagePosition(index);
    }
    //endregion

    //region 图片保存
    private SaveImageHandler getSaveImageHandler() {
        if (saveHandler == null) {
            // Bound to the main looper, so save results from any thread are handled on the UI
            // thread.
            saveHandler = new SaveImageHandler(Looper.getMainLooper());
        }
        return saveHandler;
    }

    /**
     * 申请存储权限
     */
    private void requestSavePermission(final FragmentActivity activity) {
        // With no activity, the request is skipped and nothing is saved.
        if (activity == null) {
            return;
        }
        // Asks for WRITE_EXTERNAL_STORAGE under the image-browsing scene, with a description built
        // from the permission name and PERMISSION_DESC.
        RequestParams params = RequestParams.create().setUsageScene(ZZPermissions.Scenes.browseImages).addPermission(
            new PermissionBasic("android.permission.WRITE_EXTERNAL_STORAGE", DefaultDescriptionGenerator.generate(ZZPermissions.PermissionDetails.WRITE_EXTERNAL_STORAGE.getName(), PERMISSION_DESC)));
        // The grant result is passed to onSaveResult, which saves or shows a failure toast.
        ZZPrivacy.permission().requestPermission(activity, params, granted -> onSaveResult(activity, granted));

    }

    private void onSaveResult(final FragmentActivity activity, Boolean granted) {
        // granted is auto-unboxed from Boolean.
        if (granted) {
            // 已经有权限了, 进行保存图片操作
            saveSelectedImage();
        } else {
            Toast.makeText(activity, "保存失败", Toast.LENGTH_SHORT).show();
        }
    }

    private void saveSelectedImage() {
        String content;
        // Content can be a URL or path String, or a PicInfoVo whose pic field is used; any other
        // content gives an empty string, and then neither branch below saves anything.
        Object media = selectedMedia.getContent();
        if (media instanceof String) {
            content = (String) selectedMedia.getContent();
        } else if (media instanceof PicInfoVo) {
            PicInfoVo picinfo = (PicInfoVo) selectedMedia.getContent();
            content = picinfo.pic;
        } else {
            content = "";
        }

        // For a URL, an existing local cache file is copied; otherwise the image is downloaded and
        // decoded.
        if (isValidUrl(content)) {
            if (UIImageUtils.getLocalCachePath(content) != null && VideoStorageUtils.isLocalFileExists(UIImageUtils.getLocalCachePath(content))) {
                // 本地已有缓存文件，直接复制
                String fileName = Math.abs(content.hashCode()) + ".png";
                File pubDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM);
                if (pubDir != null) {
                    // Target is DCIM/mediasaver/<name>; if the public directory is null, nothing
                    // is saved.
                    String dirPath = pubDir.getAbsolutePath() + "/mediasaver" + File.separator + fileName;
                    FileIOHandleVo fileIOHandleVo = new FileIOHandleVo();
                    fileIOHandleVo.sourcePath = UIImageUtils.getLocalCachePath(content);
                    fileIOHandleVo.targetPath = dirPath;
                    copyFileInBackground(fileIOHandleVo);
                }
            } else {
                saveNetworkImage(content);
            }
        } else if (!StringUtils.isEmpty(content)) {
            // Non-URL content is treated as a local file path, and the name is taken from the
            // MediaVo's hash rather than the path.
            String fileName = Math.abs(selectedMedia.hashCode()) + ".png";
            File pubDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM);
            if (pubDir != null) {
                String dirPath = pubDir.getAbsolutePath() + "/mediasaver" + File.separator + fileName;
                FileIOHandleVo fileIOHandleVo = new FileIOHandleVo();
                fileIOHandleVo.sourcePath = content;
                fileIOHandleVo.targetPath = dirPath;
                copyFileInBackground(fileIOHandleVo);
            }
        }
    }

    private void handleCancelMenu() {
    }

    /**
     * 保存网络图片到本地
     *
     * @param url 图片URL
     */
    public void saveNetworkImage(final String url) {
        // Invalid URLs return without any message to the save handler.
        if (!isValidUrl(url)) {
            return;
        }
        // A resized URL (800) is fetched, and its hash, not the original URL's, names the saved
        // file.
        String transformedUrl = UIImageUtils.getResizedImageUrl(url, 800);
        ImageRequest imageRequest = ImageRequest.fromUri(transformedUrl);
        // fetchDecodedImage returns a data source whose results arrive through the subscriber
        // below.
        DataSource<CloseableReference<CloseableImage>> dataSource = Fresco.getImagePipeline().fetchDecodedImage(imageRequest, UtilGetter.getAppUtil());
        BaseBitmapDataSubscriber subscriber = new BaseBitmapDataSubscriber() {
            @Override
            protected void onNewResultImpl(Bitmap bitmap) {
                // what stays -1 when the bitmap is null or recycled, so the handler still gets a
                // failure message.
                int what = -1;
                final Message message = getSaveImageHandler().obtainMessage();
                if (bitmap != null && !bitmap.isRecycled()) {
                    FileOutputStream outStream = null;
                    try {
                        String fileDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM).getAbsolutePath() + "/mediasaver";
                        // obj carries the folder path, not the file path.
                        message.obj = fileDir;
                        String fileName = Math.abs(transformedUrl.hashCode()) + ".png";
                        Logger.debug("media_save", "fileName:" + fileName + "----dirPath:" + fileDir);
                        File pubDir = new File(fileDir);
                        // The mediasaver folder is created on first use.
                        if (!pubDir.exists()) {
                            pubDir.mkdirs();
                        }
                        File file = new File(fileDir, fileName);
                        // An existing file is not rewritten, and code 1 is reported instead of 0.
                        if (!file.exists()) {
                            file.createNewFile();
                            outStream = new FileOutputStream(file);
                            //保存图片到outputStream
                            what = bitmap.compress(Bitmap.CompressFormat.PNG, 100, outStream) ? 0 : -1;
                            outStream.flush();
                            outStream.close();
                        } else {
                            what = 1;
                        }
                    } catch (FileNotFoundException notFoundException) {
                        // Result codes: -1 for file not found, -2 for other IO errors, -3 for any
                        // other throwable.
                        what = -1;
                    } catch (IOException ioException) {
                        ioException.printStackTrace();
                        what = -2;
                    } catch (Throwable throwable) {
                        throwable.printStackTrace();
                        what = -3;
                    } finally {
                        // The stream is closed here whenever it was opened; a close failure sets
                        // -4, replacing any earlier code.
                        if (outStream != null) {
                            try {
                                outStream.close();
                            } catch (IOException closeException) {
                                closeException.printStackTrace();
                                what = -4;
                            }
                        }

                    }
                }
                message.what = what;
                getSaveImageHandler().sendMessage(message);
            }

            @Override
            protected void onFailureImpl(DataSource<CloseableReference<CloseableImage>> dataSource) {
                // On failure, the result reference and the data source are closed before reporting
                // -1.
                CloseableReference.closeSafely(dataSource.getResult());
                dataSource.close();
                getSaveImageHandler().sendEmptyMessage(-1);
            }
        };
        // Runs the subscriber callbacks through this executor.
        Executor executor = new Executor() {
            @Override
            public void execute(@Nullable Runnable runnable) {
                if (runnable != null) {
                    // Each callback gets its own new thread, so the file writing in onNewResultImpl runs
                    // off the main thread.
                    new Thread(runnable).start();
                }
            }
        };
        dataSource.subscribe(subscriber, executor);
    }
    //endregion

    //region page生命周期

    /**
     * 关闭对话框
     */
    @Override
    public void dismiss() {
        // Guards against a second run from the several paths that call dismiss.
        if (dismissed) {
            return;
        }
        // The video is paused before pager is cleared, because pauseVideo needs the pager to find
        // the player.
        pauseVideo();
        dismissed = true;
        pager = null;
        try {
            // popBackStack throws IllegalStateException after state is saved; the fallback removes
            // the fragment with commitAllowingStateLoss.
            getFragmentManager().popBackStack();
        } catch (IllegalStateException ex) {
            ZLog.warn(ex.toString());
            try {
                FragmentTransaction transaction = getFragmentManager().beginTransaction();
                transaction.remove(this);
                transaction.commitAllowingStateLoss();
                releaseVideo();
            } catch (Exception e) {
                ZLog.warn(e.toString());
            }
        }
    }


    private ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageSelected(int position) {
            // Show time is logged while currentPosition still points at the page being left, and
            // then the new page's timer starts.
            pageEndTime = Calendar.getInstance().getTimeInMillis();
            trackVideoShowTime(pageEndTime - pageStartTime);
            currentPosition = position;
            pageStartTime = Calendar.getInstance().getTimeInMillis();
        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }
    };

    public void setOnPageChangeListener(ViewPager.OnPageChangeListener onPageChangeListener) {
        // Replaces the tracking listener; this only reaches the pager if it is called before
        // createContentView.
        pageChangeListener = onPageChangeListener;
    }

    /**
     * 返回时关闭页面
     */
    @Override
    public void onBackPressed() {
        // dismiss runs after the superclass handling, and its dismissed flag makes repeated back
        // presses harmless.
        super.onBackPressed();
        dismiss();

    }
    //endregion

    //region 页面生命周期
    @Override
    public void onClick(View view) {
        // Used as the pager's back-button listener, so a click closes the preview.
        this.onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Status-bar handling is tied to this fragment's lifecycle through the observer.
        getLifecycle().addObserver(new MediaViewStatusBarHandler());
        ZLog.log("LocalMediaViewV3 onCreate");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // State is restored before createContentView so the new pager gets the saved lists, mode
        // and size.
        if (savedInstanceState != null) {
            restoreDataFromBundle(savedInstanceState);
        }
        hideKeyboard2();
        rootView = createContentView();
        return rootView;
    }

    /**
     * 隐藏软键盘
     */
    private void hideKeyboard2() {
        // Hides the soft keyboard only when a view in the activity has focus.
        InputMethodManager inputMethodManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (inputMethodManager != null && inputMethodManager.isActive()) {
            View currentFocus = getActivity().getCurrentFocus();
            if (currentFocus != null) {
                inputMethodManager.hideSoftInputFromWindow(currentFocus.getWindowToken(), 0);
            }
        }
    }

    @Override
    public void onDestroyView() {
        // Dropping the handler lets a later save create a fresh one.
        if (saveHandler != null) {
            saveHandler = null;
        }
        // Dark status-bar styling is applied again for activities that support it.
        if (getActivity() instanceof BaseActivity) {
            BaseActivity activity = (BaseActivity) getActivity();
            if (activity.isDarkStatusBarSupported()) {
                ZZStatusBarUtils.applyDarkStatusBar(activity);
            }
        }
        // Fades out, then detaches the root after 300 ms, the length of the animation.
        rootView.startAnimation(createFadeOutAnimation());
        rootView.postDelayed(new Runnable() {
            @Override
            public void run() {
                removeFromParent();
            }
            //用于执行切换动画
        }, 300);
        // Marks the fragment dismissed so a later dismiss call does nothing.
        dismissed = true;
        super.onDestroyView();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Media state is added after the superclass writes its own state.
        saveDataToBundle(outState);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Restores any volume changed by pauseVideo and starts timing the current page.
        restoreVolume();
        pageStartTime = Calendar.getInstance().getTimeInMillis();
    }

    @Override
    public void onStop() {
        super.onStop();
        // Pauses playback and logs the time spent on the current page since onStart or the last
        // page change.
        pauseVideo();
        pageEndTime = Calendar.getInstance().getTimeInMillis();
        trackVideoShowTime(pageEndTime - pageStartTime);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (view != null) {
            rootView = view;
            // Moves the pager built in createContentView to firstPosition, then fades the view in.
            showImageAt(firstPosition);
            rootView.startAnimation(createFadeInAnimation());
        }
        StatusBarUtil statusBarUtil = UtilExport.STATUS_BAR;
        // With a translucent status bar, the top padding becomes its height, replacing any padding
        // set in createContentView.
        if (statusBarUtil.isStatusBarTranslucent(getActivity())) {
            int top = statusBarUtil.getStatusBarHeight();
            pager.setPadding(0, top, 0, 0);
        }
    }

    @Override
    public void onImageLongClick(int position) {
        if (allMedia != null) {
            // Records which media the menu acts on; saving later reads selectedMedia.
            selectedMedia = allMedia.get(position);
        }
        DialogWindowStyle dialogStyle = new DialogWindowStyle();

        dialogStyle.setGravity(1);

        // The menu shows DIALOG_ITEMS; the callback reads the chosen index.
        DialogParam dialogParam = new DialogParam<>().setItems(DIALOG_ITEMS);
        DialogCallBack dialogCallBack = new DialogCallBack() {
            @Override
            public void onEvent(DialogCallBackEntity callBackEntity) {
                if (callBackEntity == null) {
                    return;
                }
                int pos = callBackEntity.getPosition();
                // Index 0 starts the permission request and then the save; index 1 calls
                // handleCancelMenu.
                switch (pos) {
                    case 0:
                        requestSavePermission(getActivity());
                        break;
                    case 1:
                        handleCancelMenu();
                        break;
                    default:
                        break;
                }
            }
        };
        // Shown through the fragment manager with a fixed tag.
        DialogCommand.create().setTag("BottomSingleSelectMenuDialog").setParams(dialogParam).setStyle(dialogStyle).setCallBack(dialogCallBack).show(getFragmentManager());
    }

    public void removeFromParent() {
        // Releases the current video and then detaches the root view from its parent; this is
        // called 300 ms after onDestroyView.
        releaseVideo();
        ViewGroup parent = (ViewGroup) rootView.getParent();
        if (parent != null) {
            parent.removeView(rootView);
        }
    }


    //endregion

}
