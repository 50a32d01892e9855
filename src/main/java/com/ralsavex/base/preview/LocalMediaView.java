/*
 * Shows a list of media items full screen over a black background in a LocalMediaPager, with
 * selection state, video pause and resume, and saving an image on long press. The fields allMedia,
 * selectedMedias, mode, from and maxSelectCount are handed to the pager in createContentView. They
 * are written to the Bundle as JSON strings in onSaveInstanceState and read back in onCreateView
 * before the view is built. A long press opens a one-item menu, asks for storage write permission,
 * and then either copies a cached or local file into DCIM/mediabox on an IO thread or downloads
 * and writes the image as PNG; both report a result code to a main-looper SaveImageHandler.
 * Closing pops the back stack, and onDestroyView fades the view out for 300 ms and then detaches
 * it.
 */
package com.ralsavex.base.preview;

import android.Manifest;
import android.content.Context;
import android.graphics.Bitmap;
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
import com.facebook.imagepipeline.core.ImagePipeline;
import com.facebook.imagepipeline.datasource.BaseBitmapDataSubscriber;
import com.facebook.imagepipeline.image.CloseableImage;
import com.facebook.imagepipeline.request.ImageRequest;
import com.google.gson.Gson;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.dortefen.lego.logger.Logger;
import com.dortefen.lego.utils.StringUtils;
import com.dortefen.ralsavex.support.zlog.main.ZLog;
import com.ralsavex.base.R;
import com.ralsavex.base.imagepreviewer.common.MediaViewStatusBarHandler;
import com.ralsavex.base.page.BaseActivity;
import com.ralsavex.base.page.BaseFragment;
import com.ralsavex.base.util.VideoStorageUtils;
import com.ralsavex.module.coreutils.impl.UtilExport;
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
import com.ralsavex.uilib.image.IImageLongClickListener;
import com.ralsavex.uilib.image.SaveImageHandler;
import com.ralsavex.uilib.util.UIImageUtils;
import com.ralsavex.uilib.util.ZZStatusBarUtils;
import com.ralsavex.uilib.video.ZZVideoPlayer;
import com.ralsavex.uilib.vo.MediaVo;
import com.ralsavex.uilib.vo.VideoVo;
import com.ralsavex.util.impl.UtilGetter;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * 视频和图片查看组件
 *
 */
@NBSInstrumented
public class LocalMediaView extends BaseFragment implements  View.OnClickListener, IImageLongClickListener {

    /**
     * Container built by createContentView and reassigned in onViewCreated; removeRootView and the
     * fade-out in onDestroyView both dereference it, so it must be set before the view is
     * destroyed.
     */
    private View rootView;
    /**
     * Created in createContentView and set to null by dismiss; once it is null, pauseVideo and
     * playVideo do nothing and showPager would build a new pager.
     */
    private LocalMediaPager mediaPager;
    /**
     * Index of the page shown first; passed to the pager and then selected again by onViewCreated
     * through showPager.
     */
    private int firstPosition = 0;
    /**
     * Start offset for video playback, handed to the pager unchanged.
     */
    private long initVideoPosition = 0;
    private boolean fullScreen;
    private LocalMediaPager.IMediaRefresh refreshListener;
    private boolean transparentHeader;
    private boolean dismissed = false;
    /**
     * Index of the visible page, kept current by the default pageChangeListener and used to look
     * up the item view whose player is paused or resumed; it stays 0 if that listener is replaced.
     */
    private int currentPosition;
    /**
     * Indexed directly by the long-press position, so positions reported by the pager must match
     * this list's order.
     */
    private List<MediaVo> allMedia = new ArrayList<>();
    private List<MediaVo> selectedMedias = new ArrayList<>();
    private List<String> mediaDescriptions;
    /**
     * After a restore it becomes the saved value, or 1 if the key is missing.
     */
    private int maxSelectCount = 0;
    private String mode = "SELECT_MODE";
    /**
     * Set by onImageLongClick and read later by saveCurrentMedia once permission comes back.
     */
    private MediaVo currentMedia;
    private String from;
    // 保存图片 handler
    private SaveImageHandler saveImageHandler;

    // 页面暂停时恢复的音量
    private int initialVolume;
    // 页面内使用的音量
    private int currentVolume;
    /**
     * Gates both the volume swap in pauseVideo and the reapply in restoreVolume; when false, the
     * media volume is never touched.
     */
    private boolean volumeAdjusted;

    /**
     * 显示从第几个图片开始
     *
     * @param position 位置
     */
    public void showPager(int position) {
        // createContentView normally creates the pager before onViewCreated calls this, so the
        // lazy creation here only runs if this is called earlier or after dismiss cleared the
        // pager.
        if (mediaPager == null) {
            mediaPager = new LocalMediaPager(getActivity());
            mediaPager.setFirstPosition(firstPosition);
        }
        mediaPager.setImagePosition(position);
    }

    /**
     * The path comes from the content when it is a String or a PicInfoVo; any other content leaves
     * it empty, which is neither remote nor non-empty, so nothing is saved.
     */
    private void saveCurrentMedia() {
        String path = "";
        if (currentMedia.getContent() instanceof String) {
            path = (String) currentMedia.getContent();
        } else if (currentMedia.getContent() instanceof PicInfoVo) {
            path = ((PicInfoVo) currentMedia.getContent()).pic;
        }

        // For a URL, a file already in the image cache is copied as is; only when no cached file
        // exists is the image downloaded again through saveImage.
        if (isRemoteUrl(path)) {
            if (UIImageUtils.getCachedFilePath(path) != null && VideoStorageUtils.isLocalFileExists(UIImageUtils.getCachedFilePath(path))) {
                // The name comes from the URL's hash, so saving the same URL twice targets the
                // same file, for example "<abs hash>.png" under DCIM/mediabox.
                String destFilePath = Math.abs((path).hashCode()) + ".png";
                File dcimFile = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM);
                if (dcimFile != null) {
                    destFilePath = dcimFile.getAbsolutePath() + "/mediabox" + File.separator + destFilePath;
                    FileIOHandleVo vo = new FileIOHandleVo();
                    vo.sourcePath = UIImageUtils.getCachedFilePath(path);
                    vo.targetPath = destFilePath;
                    copyFileAsync(vo);
                }
            } else {
                saveImage(path);
            }
        } else if (!StringUtils.isEmpty(path)) {
            // For a local path, the name is taken from the MediaVo's hash rather than from the
            // path string.
            String destFilePath = Math.abs(currentMedia.hashCode()) + ".png";
            File dcimFile = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM);
            if (dcimFile != null) {
                destFilePath = dcimFile.getAbsolutePath() + "/mediabox" + File.separator + destFilePath;
                FileIOHandleVo vo = new FileIOHandleVo();
                vo.sourcePath = path;
                vo.targetPath = destFilePath;
                copyFileAsync(vo);
            }
        }
    }

    /**
     * Pauses first so playback and the volume swap happen before the view leaves the hierarchy; a
     * null parent means it is already detached and the call only pauses.
     */
    public void removeRootView() {
        pauseVideo();
        ViewGroup parent = (ViewGroup) rootView.getParent();
        if (parent != null) {
            parent.removeView(rootView);
        }
    }

    @Override
    public void onClick(View v) {
        // Registered as the pager's back-click listener in createContentView, so any back click
        // closes the viewer.
        dismiss();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Status bar handling is tied to this fragment's lifecycle through the observer instead of
        // being called directly here.
        getLifecycle().addObserver(new MediaViewStatusBarHandler());
        ZLog.info("LocalMediaView onCreate");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Restoring happens before createContentView so the rebuilt lists and settings are what
        // the new pager receives.
        if (null != savedInstanceState) {
            restoreState(savedInstanceState);
        }
        hideKeyboard();//不论此view被添加到那个父容器中，先干掉键盘
        rootView = createContentView();
        return rootView;
    }

    private void hideKeyboard() {
        // Assumes an attached activity, which holds while onCreateView runs.
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null && imm.isActive()) {//强制隐藏键盘
            View sourceView = getActivity().getCurrentFocus();
            if (sourceView != null) {
                imm.hideSoftInputFromWindow(sourceView.getWindowToken(), 0);//隐藏键盘
            }
        }
    }

    @Override
    public void onDestroyView() {
        if (saveImageHandler != null) {
            saveImageHandler = null;
        }
        // 按需更新状态栏
        if (getActivity() instanceof BaseActivity) {
            // Only a BaseActivity that reports dark status bar support gets the dark style applied
            // again as the viewer closes.
            BaseActivity activity = (BaseActivity) getActivity();
            if (activity.isDarkStatusBarSupported()) {
                ZZStatusBarUtils.applyDarkStatusBar(activity);
            }
        }
        // The fade-out sets fillAfter, so the view stays invisible during the gap before the
        // delayed removal.
        rootView.startAnimation(createFadeOutAnimation());
        // The 300 ms delay matches the fade-out duration, so the view is removed only after it has
        // fully faded. removeRootView pauses the current video first and dereferences rootView,
        // which must still be non-null at that time.
        rootView.postDelayed(new Runnable() {
            @Override
            public void run() {
                removeRootView();
            }
        }, 300);
        // Marks the viewer closed so a later dismiss call, for example from the pager's dismiss
        // listener, returns at once.
        dismissed = true;
        super.onDestroyView();
    }

    /**
     * 恢复数据
     *
     * @param savedInstanceState 存储数据
     */
    private void restoreState(Bundle savedInstanceState) {
        // Keys and defaults must match saveState. Both lists are cleared before parsing, so if one
        // entry throws, the entries parsed before it are kept and the rest are lost.
        maxSelectCount = savedInstanceState.getInt("size", 1);
        from = savedInstanceState.getString("from", "");
        mode = savedInstanceState.getString("mode", "SELECT_MODE");
        try {
            Gson gson = new Gson();
            allMedia.clear();
            ArrayList<String> datas = savedInstanceState.getStringArrayList("allData");
            if (datas != null) {
                for (String data : datas) {
                    MediaVo vo = gson.fromJson(data, MediaVo.class);
                    allMedia.add(vo);
                }
            }
            selectedMedias.clear();
            ArrayList<String> selDataStrList = savedInstanceState.getStringArrayList("selData");
            if (selDataStrList != null) {
                for (String selData : selDataStrList) {
                    MediaVo vo = gson.fromJson(selData, MediaVo.class);
                    selectedMedias.add(vo);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 保存数据
     *
     * @param savedInstanceState 存储数据
     */
    private void saveState(Bundle savedInstanceState) {
        // Only items whose content is a String or a VideoVo are serialized; others, such as
        // PicInfoVo content, are skipped, so restored lists can be shorter than the originals and
        // positions can shift.
        savedInstanceState.putInt("size", maxSelectCount);
        savedInstanceState.putString("from", from);
        savedInstanceState.putString("mode", mode);
        Gson gson = new Gson();
        try {
            if (allMedia != null) {
                ArrayList<String> data = new ArrayList<>();
                for (MediaVo vo : allMedia) {
                    if (vo != null && (vo.getContent() instanceof String || vo.getContent() instanceof VideoVo)) {
                        data.add(gson.toJson(vo));
                    }
                }
                savedInstanceState.putStringArrayList("allData", data);
            }
            if (selectedMedias != null) {
                ArrayList<String> selData = new ArrayList<>();
                for (MediaVo vo : selectedMedias) {
                    if (vo != null && (vo.getContent() instanceof String || vo.getContent() instanceof VideoVo)) {
                        selData.add(gson.toJson(vo));
                    }
                }
                savedInstanceState.putStringArrayList("selData", selData);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取多媒体当前音量
     *
     * @return 当前音量
     */
    private int getStreamVolume2() {
        // Reads the music stream through the application context, so it works whatever the
        // fragment's attachment state.
        AudioManager audioManager = (AudioManager) UtilGetter.getAppUtil().getApplicationContext().getSystemService(Context.AUDIO_SERVICE);
        return audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);//获取多媒体当前音量
    }

    /**
     * 设置多媒体音量
     */
    private void setStreamVolume2(int volume) {
        AudioManager audioManager = (AudioManager) UtilGetter.getAppUtil().getApplicationContext().getSystemService(Context.AUDIO_SERVICE);
        // FLAG_PLAY_SOUND makes the system play a feedback tone when the volume changes.
        int flags = AudioManager.FLAG_PLAY_SOUND;
        audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, volume, flags);
    }

    /**
     * 恢复页面内使用的音量
     */
    private void restoreVolume() {
        // Reapplies the in-page volume that pauseVideo saved in currentVolume before it switched
        // back to initialVolume.
        if (volumeAdjusted) {
            setStreamVolume2(currentVolume);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle savedInstanceState) {
        super.onSaveInstanceState(savedInstanceState);
        // Runs after super so this fragment's keys are added to the same Bundle that onCreateView
        // later receives.
        saveState(savedInstanceState);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Pairs with onStop, which calls pauseVideo: leaving swaps the volume back, and returning
        // applies the in-page level again.
        restoreVolume();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The view here is the container returned by onCreateView, so reassigning rootView keeps
        // the same object.
        if (view != null) {
            this.rootView = view;
            showPager(firstPosition); //初始显示图片
            this.rootView.startAnimation(createFadeInAnimation());
        }

        // setPadding replaces any padding set in createContentView, so fullScreen and a
        // translucent status bar together still give one status-bar-height top inset.
        if (UtilExport.STATUS_BAR.isStatusBarTranslucent(getActivity())) {
            mediaPager.setPadding(0, UtilExport.STATUS_BAR.getStatusBarHeight(), 0, 0);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        pauseVideo(); //关闭界面时暂停视频播放
    }


    /**
     * 暂停当前视频
     */
    private void pauseVideo() {
        // 视频页面退出时要恢复之前的音量
        if (volumeAdjusted) {
            // Saves the volume in use now before restoring the outer one. Example: initial 5 and
            // in-page 10 gives currentVolume 10 and system volume 5; onStart later sets it back to
            // 10.
            currentVolume = getStreamVolume2();
            setStreamVolume2(initialVolume);
        }
        if (mediaPager != null) {
            // The player is found by id inside the cached item view at currentPosition; pages
            // without that view, such as images, are skipped.
            VideoCacheView cacheView = mediaPager.getItemViewList().get(currentPosition);
            if (cacheView != null) {
                ZZVideoPlayer videoPlayerView = cacheView.getView().findViewById(R.id.video_player_view);
                if (videoPlayerView != null) {
                    videoPlayerView.pause();
                }
            }
        }
    }

    /**
     * 继续播放
     */
    private void playVideo() {
        // Mirror of the pause path with no volume handling; it is called only from the fallback
        // branch of dismiss.
        if (mediaPager != null) {
            VideoCacheView cacheView = mediaPager.getItemViewList().get(currentPosition);
            if (cacheView != null) {
                ZZVideoPlayer videoPlayerView = cacheView.getView().findViewById(R.id.video_player_view);
                if (videoPlayerView != null) {
                    videoPlayerView.resume();
                }
            }
        }
    }

    @Override
    public void onImageLongClick(int position) {
        if (null != allMedia) {
            // Stores the long-pressed item so the permission callback, which runs later, knows
            // what to save.
            currentMedia = allMedia.get(position);
        }
        // The menu has one entry, so the dialog's position 0 maps to saving.
        String[] menuContent = {"保存图片"};
        DialogCommand.create().setTag("BottomSingleSelectMenuDialog").setParams(new DialogParam<String[]>()
                .setData(menuContent))
                .setStyle(new DialogWindowStyle()
                        .setGravity(1))
                .setCallBack(new DialogCallBack() {
                    @Override
                    public void onEvent(DialogCallBackEntity dcbe) {
                        if (null == dcbe) {
                            return;
                        }
                        switch (dcbe.getPosition()) {
                            case 0: {
                                requestStoragePermission(getActivity());
                                break;
                            }
                            case 1: {
                                onSecondMenuSelected();
                                break;
                            }
                        }
                    }
                })
                .show(getFragmentManager());
    }

    private void onSecondMenuSelected() {
    }

    private void requestStoragePermission(FragmentActivity activity) {
        // With no activity the request returns silently, so nothing is saved and no message is
        // shown.
        if (activity == null) {
            return;
        }
        //动态权限申请
        RequestParams requestParams = RequestParams.create()
                .setUsageScene(ZZPermissions.Scenes.browseImages)
                .addPermission(new PermissionBasic(
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        DefaultDescriptionGenerator.generate(ZZPermissions.PermissionDetails.WRITE_EXTERNAL_STORAGE.getName(), "浏览图片")
                ));
        // The result arrives asynchronously; saving starts only when permission is granted,
        // otherwise a failure toast is shown.
        ZZPrivacy.permission().requestPermission(activity, requestParams, granted -> {
            onStoragePermissionResult(activity, granted);
        });
    }

    private void onStoragePermissionResult(FragmentActivity activity, Boolean aBoolean) {
        if (aBoolean) {
            saveCurrentMedia();
        } else {
            Toast.makeText(activity, "保存失败", Toast.LENGTH_SHORT).show();
        }
    }

    private void copyFileAsync(FileIOHandleVo ioHandleVo) {
        // The copy runs in map on the IO scheduler, and the result is posted from the main thread;
        // copyFileToFile's return value becomes the message code.
        Observable.just(ioHandleVo).map(new Func1<FileIOHandleVo, FileIOHandleVo>() {
            @Override
            public FileIOHandleVo call(FileIOHandleVo fileIOHandleVo) {
                fileIOHandleVo.resultCode = UtilGetter.getFileUtil().copyFileToFile(fileIOHandleVo.sourcePath, fileIOHandleVo.targetPath);
                return fileIOHandleVo;
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<FileIOHandleVo>() {
            @Override
            public void call(FileIOHandleVo ioHandleVo) {
                // Success and copy codes carry the target path as obj; the error path below sends
                // -1 with no obj.
                Message message = getSaveImageHandler().obtainMessage();
                message.what = ioHandleVo.resultCode;
                message.obj = ioHandleVo.targetPath;
                getSaveImageHandler().sendMessage(message);
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                Message message = getSaveImageHandler().obtainMessage();
                message.what = -1;
                getSaveImageHandler().sendMessage(message);
            }
        });
    }

    public void saveImage(final String url) {
        // Only remote URLs are fetched; a local or empty path returns without sending any message.
        if (!isRemoteUrl(url)) {
            return;
        }
        // Asks for a version resized to 800, so the saved PNG is that rendition and its file name
        // is based on the resized URL, not the one used by the cached-copy path.
        String mUrl = UIImageUtils.getResizedImageUrl(url, 800);
        ImageRequest imageRequest = ImageRequest.fromUri(mUrl);
        ImagePipeline imagePipeline = Fresco.getImagePipeline();
        // The app util object is passed as the caller context for this fetch.
        DataSource<CloseableReference<CloseableImage>> dataSource
                = imagePipeline.fetchDecodedImage(imageRequest, UtilGetter.getAppUtil());
        dataSource.subscribe(new BaseBitmapDataSubscriber() {
            @Override
            protected void onNewResultImpl(@Nullable Bitmap bitmap) {
                FileOutputStream fos = null;
                // The message starts at -1, so a null or recycled bitmap is reported as a failure
                // with no obj.
                Message message = getSaveImageHandler().obtainMessage();
                message.what = -1;
                if (bitmap != null && !bitmap.isRecycled()) {
                    try {
                        String dirPath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM).getAbsolutePath() + "/mediabox";
                        // obj carries the directory, not the file path, unlike the copy path in
                        // copyFileAsync.
                        message.obj = dirPath;
                        String fileName = Math.abs(mUrl.hashCode()) + ".png";
                        Logger.debug("ffj", "fileName:" + fileName + "----dirPath:" + dirPath);
                        File dir = new File(dirPath);
                        if (!dir.exists()) {
                            dir.mkdirs();
                        }
                        File destFile = new File(dirPath, fileName);
                        // An existing file is not overwritten; code 1 reports that the image was
                        // already saved.
                        if (destFile.exists()) {
                            message.what = 1;
                        } else {
                            destFile.createNewFile();
                            fos = new FileOutputStream(destFile);
                            // PNG is lossless, so the quality value 100 has no effect; compress
                            // returning false gives -1, true gives 0.
                            if (!bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos)) {
                                message.what = -1;
                            } else {
                                message.what = 0;
                            }
                            fos.flush();
                            fos.close();
                        }
                    } catch (FileNotFoundException fe) {
                        message.what = -1;
                    } catch (IOException ioException) {
                        ioException.printStackTrace();
                        message.what = -2;
                    } catch (Throwable throwable) {
                        throwable.printStackTrace();
                        message.what = -3;
                    } finally {
                        try {
                            // Closing again after the explicit close in the success path is
                            // harmless for a FileOutputStream.
                            if (fos != null) {
                                fos.close();
                            }
                        } catch (IOException exception) {
                            exception.printStackTrace();
                            message.what = -4;
                        }
                    }
                }
                getSaveImageHandler().sendMessage(message);
            }

            @Override
            protected void onFailureImpl(DataSource<CloseableReference<CloseableImage>> datasource) {
                // On failure the result reference and the data source are released before -1 is
                // posted.
                CloseableReference.closeSafely(datasource.getResult());
                datasource.close();
                getSaveImageHandler().sendEmptyMessage(-1);
            }
        }, new Executor() {
            @Override
            public void execute(@Nullable Runnable command) {
                // Each callback from the data source runs on its own new thread, so the file is
                // written off the main thread, and the handler moves the result back to the main
                // looper.
                if (command != null) {
                    new Thread(command).start();
                }
            }
        });
    }

    public void dismiss() {
        // Guards against a second dismissal. dismissed starts out false and is set to true
        // here and in onDestroyView, so this method acts only once.
        if (dismissed) return;
        // Pauses before the pager reference is cleared, because pauseVideo needs the pager to find
        // the player.
        pauseVideo();
        dismissed = true;
        mediaPager = null;
        try {
            // popBackStack throws IllegalStateException once state is saved; the fallback removes
            // this fragment with commitAllowingStateLoss instead.
            getFragmentManager().popBackStack();
        } catch (IllegalStateException e) {
            ZLog.warn(e.toString());
            try {
                FragmentTransaction fts = getFragmentManager().beginTransaction();
                fts.remove(this);//remove掉当前的fragment
                fts.commitAllowingStateLoss();
                playVideo();
            } catch (Exception exception) {
                ZLog.warn(exception.toString());
            }
        }
    }

    /**
     * 判断url是否是远程路径
     *
     * @param url url
     * @return boolean
     */
    private boolean isRemoteUrl(String url) {
        // Null and empty strings count as not remote before the URI utility is asked.
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        return ((UtilGetter.getUriUtil().isUrl(url)));
    }

    /**
     * 创建淡入动画
     *
     * @return 淡入动画对象
     */
    private Animation createFadeInAnimation() {
        // 300 ms, the same duration as the fade-out and the removal delay in onDestroyView.
        AlphaAnimation animation = new AlphaAnimation(0, 1);
        animation.setDuration(300);
        return animation;
    }

    /**
     * 创建淡出动画
     *
     * @return 淡出动画对象
     */
    private Animation createFadeOutAnimation() {
        AlphaAnimation animation = new AlphaAnimation(1, 0);
        animation.setDuration(300);
        // fillAfter holds alpha 0 after the animation ends, so the view does not flash back before
        // it is removed.
        animation.setFillAfter(true);
        return animation;
    }

    /**
     * 创建内容视图
     *
     * @return 返回内容视图
     */
    private View createContentView() {
        // Builds an opaque black full-size FrameLayout holding the pager, which fills the width
        // and wraps its height.
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        FrameLayout modelContent = new FrameLayout(getActivity());
        modelContent.setLayoutParams(params);
        modelContent.setBackgroundColor(0xff000000);
        FrameLayout.LayoutParams pagerParam = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        mediaPager = new LocalMediaPager(getActivity());
        mediaPager.setFirstPosition(firstPosition);
        mediaPager.setInitVideoPosition(initVideoPosition);
        mediaPager.setLayoutParams(pagerParam);
        if (fullScreen) {
            mediaPager.setPadding(0, ZZStatusBarUtils.getStatusBarHeight(), 0, 0);
        }
        mediaPager.setMode(mode);
        mediaPager.setFromWhere(from);
        // The pager receives these same list instances, so the selection it changes is what
        // saveState writes.
        mediaPager.setMediaWithSelection(allMedia, selectedMedias, maxSelectCount);
        mediaPager.setMediaDescription(mediaDescriptions);
        mediaPager.setTransparentHeader(transparentHeader);
        mediaPager.setOnBackClickListener(this);
        mediaPager.setOnDismissListener(new LocalMediaPager.PageDismissLister() {
            @Override
            public void onDismiss() {
                dismiss();
            }
        });
        mediaPager.setRefreshListener(refreshListener);
        mediaPager.setImageLongClickListener(this);
        // Reads the field when this runs, so setOnPageChangeListener only has an effect if called
        // before the view is created.
        mediaPager.setOnPageChangeListener(pageChangeListener);
        modelContent.addView(mediaPager);
        return modelContent;
    }

    /**
     * Default listener that only tracks the selected index for pauseVideo and playVideo.
     */
    private ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageSelected(int position) {
            currentPosition = position;
        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }
    };

    public void setOnPageChangeListener(ViewPager.OnPageChangeListener pageChangeListener) {
        // Replacing the default listener means currentPosition no longer follows page changes.
        this.pageChangeListener = pageChangeListener;
    }

    private SaveImageHandler getSaveImageHandler() {
        // Created lazily on the main looper so messages from IO or fetch threads are handled on
        // the UI thread; after onDestroyView clears it, the next use creates a new one.
        if (saveImageHandler == null) {
            saveImageHandler = new SaveImageHandler(Looper.getMainLooper());
        }
        return saveImageHandler;
    }

    /**
     * Carries the source and target paths into the IO step and the copy result code back out; the
     * private constructor lets only this fragment create it.
     */
    public class FileIOHandleVo {
        public String sourcePath;
        public String targetPath;
        public int resultCode;

        private FileIOHandleVo() {
        }
    }

    @Override
    public void onResume() {

        super.onResume();

    }
}
