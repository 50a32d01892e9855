/*
 * Shows a full-screen pager of media items as a fragment laid over the activity content, and can
 * save the image under a long press. show adds it to the back stack, and dismiss pops it after
 * reporting the current item to a callback and stopping its video. createContentView builds a
 * black container with a LocalMediaPagerV2, passes it the media list, selection, limit, mode and
 * listeners, and keeps this fragment as the back-click, dismiss and long-click target. Saving asks
 * for write-storage permission, then either copies a cached file or downloads the image, and sends
 * a result code to a main-looper SaveImageHandler. Page changes and onStop log viewing time for
 * video items, and the lists survive recreation as Gson JSON strings in the saved-state Bundle.
 */
package com.ralsavex.base.preview;

import android.Manifest;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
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

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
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
import com.dortefen.lego.logger.Logger;
import com.dortefen.lego.utils.StringUtils;
import com.dortefen.ralsavex.support.zlog.main.ZLog;
import com.ralsavex.base.R;
import com.ralsavex.base.imagepreviewer.common.MediaViewStatusBarHandler;
import com.ralsavex.base.page.BaseActivity;
import com.ralsavex.base.page.BaseFragment;
import com.ralsavex.base.util.VideoStorageUtils;
import com.ralsavex.module.coreutils.impl.UtilExport;
import com.ralsavex.module.coreutils.interf.IResult;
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

public class LocalMediaViewV2 extends BaseFragment implements View.OnClickListener, IImageLongClickListener {

    /**
     * Name of the back-stack entry that show adds.
     */
    public static String backStackTag = "LocalMediaView";
    private long pageStartTime;
    private long pageEndTime;
    private View rootView;
    private LocalMediaPagerV2 pager;
    /**
     * Starts true so the first show can run. show clears it, and dismiss and onDestroyView set it
     * again, so show and dismiss each work once per display.
     */
    private boolean dismissed = true;

    /**
     * Volume handling runs only when this flag is true. When pausing, initialVolume is the level
     * that gets applied.
     */
    private boolean volumeControlEnabled;
    private int initialVolume;

    /**
     * The music-stream level read at the last pause, which onStart writes back through
     * restoreVolume.
     */
    private int previousVolume;

    /**
     * Index of the page the pager opens on. setFirstPosition keeps it within allMedia, or resets
     * it to 0.
     */
    private int firstPosition = 0;

    /**
     * Holds the fragment's own copies made in setMediaList. restoreState clears and refills these
     * lists, and the caller's lists are left alone.
     */
    private List<MediaVo> allMedia = new ArrayList<>();

    private List<MediaVo> selectedMedia = new ArrayList<>();

    /**
     * Passed to the pager with the lists. restoreState falls back to 1 when the key is missing,
     * while the field itself starts at 0.
     */
    private int selectionLimit = 0;

    private String mode = "SELECT_MODE";

    /**
     * The item under the last long press. saveMedia reads it, so onImageLongClick must set it
     * first.
     */
    private MediaVo currentMedia;
    private String fromWhere;

    /**
     * The page in view, changed in this code only by onPageSelected. Video pause and release,
     * duration logging and the dismiss callback all use it.
     */
    private int currentPosition;

    /**
     * Gets one LocalMediaCallbackInfo from notifyResultCallback at the start of each dismiss.
     */
    private IResult<LocalMediaCallbackInfo> resultCallback;
    private SaveImageHandler saveImageHandler;
    /**
     * When true, createContentView pads the pager's top by the status-bar height.
     */
    private boolean needStatusBarPadding = false;

    /**
     * Handed to the pager as it is in createContentView, so it may be null.
     */
    private LocalMediaPagerV2.IMediaRefresh refreshListener;

    private boolean transparentHeader;
    private List<String> mediaDescriptions;

    /**
     * Start position for the first video, passed to the pager before it is laid out.
     */
    private long initVideoPosition = 0L;

    /**
     * Runs for 300 ms. fillAfter keeps the view transparent until the delayed removal in
     * onDestroyView, which also waits 300 ms.
     */
    private Animation createFadeOutAnimation() {
        final AlphaAnimation animation = new AlphaAnimation(1f, 0f);
        animation.setDuration(300);
        animation.setFillAfter(true);
        return animation;
    }

    /**
     * Needs no fillAfter because the end state is full opacity anyway.
     */
    private Animation createFadeInAnimation() {
        final AlphaAnimation animation = new AlphaAnimation(0f, 1f);
        animation.setDuration(300);
        return animation;
    }

    /**
     * Every pager setting is applied before the pager is added and returned. Each call replaces
     * the pager field with a new instance.
     */
    private View createContentView() {
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT);
        FrameLayout contentView = new FrameLayout(getActivity());
        contentView.setLayoutParams(layoutParams);
        contentView.setBackgroundColor(Color.BLACK);
        FrameLayout.LayoutParams pagerParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.WRAP_CONTENT);
        pager = new LocalMediaPagerV2(getActivity());
        pager.setFirstPosition(firstPosition);
        pager.setInitVideoPosition(initVideoPosition);
        pager.setLayoutParams(pagerParams);
        // Pads the top so the pager's header sits below the status bar.
        if (needStatusBarPadding) {
            pager.setPadding(0, ZZStatusBarUtils.getStatusBarHeight(), 0, 0);
        }
        pager.setMode(mode);
        pager.setFromWhere(fromWhere);
        // Passes the same list objects the fragment holds, so saveState sees the current lists.
        pager.setMediaWithSelection(allMedia, selectedMedia, selectionLimit);
        pager.setMediaDescription(mediaDescriptions);
        pager.setTransparentHeader(transparentHeader);
        pager.setOnBackClickListener(this);
        // A dismiss coming from the pager goes through dismiss, so the callback, pause and release
        // run just as for a back click.
        pager.setOnDismissListener(new LocalMediaPagerV2.PageDismissLister() {
            @Override
            public void onDismiss() {
                dismiss();
            }
        });
        pager.setRefreshListener(this.refreshListener);
        pager.setImageLongClickListener(this);
        // Registers the internal wrapper, which times pages and then forwards to the external
        // listener.
        pager.setOnPageChangeListener(pageChangeListener);
        contentView.addView(pager);
        return contentView;
    }

    /**
     * Uses the application context, so the reading does not depend on the fragment still being
     * attached.
     */
    private int getMediaVolume() {
        AudioManager mgr =
                (AudioManager) UtilGetter.getAppUtil().getApplicationContext().getSystemService(Context.AUDIO_SERVICE);
        return mgr.getStreamVolume(AudioManager.STREAM_MUSIC);
    }

    private void setMediaVolume(int volume) {
        AudioManager mgr =
                (AudioManager) UtilGetter.getAppUtil().getApplicationContext().getSystemService(Context.AUDIO_SERVICE);
        // FLAG_PLAY_SOUND makes the system play its feedback tone when the level changes.
        mgr.setStreamVolume(AudioManager.STREAM_MUSIC, volume, AudioManager.FLAG_PLAY_SOUND);
    }

    /**
     * Created lazily on the main looper, so results posted from worker threads are handled on the
     * UI thread. onDestroyView drops it, and the next call creates a new one.
     */
    private SaveImageHandler getSaveHandler() {
        if (saveImageHandler == null) {
            saveImageHandler = new SaveImageHandler(Looper.getMainLooper());
        }

        return saveImageHandler;
    }

    /**
     * True only for a non-empty string that the URI util accepts as a URL. Other strings, such as
     * file paths, take the local-copy branch in saveMedia.
     */
    private boolean isValidUrl(String url) {
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        if (UtilGetter.getUriUtil().isUrl(url)) {
            return true;
        }

        return false;
    }

    /**
     * Does nothing without an activity. A grant leads to saveMedia through onPermissionResult, and
     * a denial shows a toast.
     */
    private void requestStoragePermission(FragmentActivity activity) {
        if (activity == null) {
            return;
        }
        final RequestParams requestParams = RequestParams.create()
                .setUsageScene(ZZPermissions.Scenes.browseImages)
                .addPermission(new PermissionBasic(Manifest.permission.WRITE_EXTERNAL_STORAGE, DefaultDescriptionGenerator.generate(
                        ZZPermissions.PermissionDetails.WRITE_EXTERNAL_STORAGE.getName(),
                        "浏览图片")
                ));
        ZZPrivacy.permission().requestPermission(activity,
                requestParams,
                aBoolean -> onPermissionResult(activity, aBoolean)
        );
    }

    private void onPermissionResult(FragmentActivity activity, Boolean aBoolean) {
        if (aBoolean) {
            saveMedia();
        } else {
            Toast.makeText(activity, "保存失败", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Gets a source string from String content or from PicInfoVo.pic. Any other content type
     * leaves it empty, and nothing is saved.
     */
    private void saveMedia() {
        String savedUrl = "";
        if (currentMedia.getContent() instanceof String) {
            savedUrl = (String) currentMedia.getContent();
        } else if (currentMedia.getContent() instanceof PicInfoVo) {
            savedUrl = ((PicInfoVo) currentMedia.getContent()).pic;
        }

        // There are three routes. A URL with a cached local file is copied from the cache, and a
        // URL without one is downloaded. A non-empty non-URL string is treated as a local path and
        // copied directly.
        if (isValidUrl(savedUrl)) {
            if (UIImageUtils.getCachedImagePathByUrl(savedUrl) != null
                    && VideoStorageUtils.isLocalFileExists(UIImageUtils.getCachedImagePathByUrl(savedUrl))) {
                String cacheName = savedUrl;
                // The name comes from the URL's hash. For example, a hashCode of -123 gives
                // "123.png", so the same URL always maps to the same file name.
                String fileName = Math.abs(cacheName.hashCode()) + ".png";
                File file =
                        Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM);
                // getExternalStoragePublicDirectory may return null, and then nothing is saved.
                if (file != null) {
                    String filePath = file.getAbsolutePath() + "/ralsavex" + File.separator + fileName;
                    FileIOHandleVo fileIOHandleVo = new FileIOHandleVo();
                    fileIOHandleVo.sourcePath = UIImageUtils.getCachedImagePathByUrl(savedUrl);
                    fileIOHandleVo.targetPath = filePath;
                    saveFileAsync(fileIOHandleVo);
                }
            } else {
                saveImageFromUrl(savedUrl);
            }
        } else if (!StringUtils.isEmpty(savedUrl)) {
            // The name comes from the MediaVo's hashCode, not from the path, so it depends on how
            // MediaVo computes its hash.
            String fileName = Math.abs(currentMedia.hashCode()) + ".png";
            File file =
                    Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM);
            if (file != null) {
                String filePath = file.getAbsolutePath() + "/ralsavex" + File.separator + fileName;
                FileIOHandleVo fileIOHandleVo = new FileIOHandleVo();
                fileIOHandleVo.sourcePath = savedUrl;
                fileIOHandleVo.targetPath = filePath;
                saveFileAsync(fileIOHandleVo);
            }
        }
    }


    /**
     * Hides the soft keyboard of the focused view before the preview covers the screen. It needs
     * an attached activity, as it has in onCreateView.
     */
    private void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(getActivity().INPUT_METHOD_SERVICE);
        if (imm != null && imm.isActive()) {
            View view = getActivity().getCurrentFocus();
            if (view != null) {
                imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
            }
        }
    }

    /**
     * Releases the current player before detaching rootView from its parent. The delayed runnable
     * from onDestroyView calls this once the fade-out ends.
     */
    public void removeContentView() {
        releaseCurrentVideo();
        ViewGroup parent = (ViewGroup) rootView.getParent();
        if (parent != null) {
            parent.removeView(rootView);
        }
    }

    /**
     * Downloads the image resized to 800 and writes it as a PNG under DCIM/ralsavex. The result
     * goes to the save handler as message.what. The codes are 0 for success, 1 when the file
     * already exists, and -1 for no or unusable bitmap, failed compression, or file not found.
     * They are also -2 for IO error, -3 for any other throwable, and -4 when the close in finally
     * fails. message.obj is the directory, or it is unset when the bitmap is missing.
     */
    public void saveImageFromUrl(String imageUrl) {
        if (!isValidUrl(imageUrl)) {
            return;
        }
        // The file name below hashes this resized URL, while the cache-copy route in saveMedia
        // hashes the original URL. The same image saved by the two routes therefore gets different
        // names.
        String sizedUrl = UIImageUtils.getSizedImageUrl(imageUrl, 800);
        ImageRequest imageRequest =
                ImageRequest.fromUri(sizedUrl);
        DataSource<CloseableReference<CloseableImage>> dataSource = Fresco.getImagePipeline().fetchDecodedImage(imageRequest, UtilGetter.getAppUtil());
        dataSource.subscribe(new BaseBitmapDataSubscriber() {
            @Override
            protected void onNewResultImpl(Bitmap bitmap) {
                Message message = getSaveHandler().obtainMessage();
                int result = -1;
                // The bitmap is written here inside the callback, because the pipeline owns it and
                // may recycle it after the callback returns.
                if (bitmap != null && !bitmap.isRecycled()) {
                    FileOutputStream out = null;
                    try {
                        String dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM)
                                .getAbsolutePath() + "/ralsavex";
                        message.obj = dir;
                        String fileName = Math.abs(sizedUrl.hashCode()) + ".png";
                        Logger.debug("pic_save", "fileName:" + fileName + "----dirPath:" + dir);
                        File picDir = new File(dir);
                        if (!picDir.exists()) {
                            picDir.mkdirs();
                        }
                        File pic = new File(dir, fileName);
                        // An existing file is never overwritten. Result 1 is reported with the
                        // directory instead.
                        if (pic.exists()) {
                            result = 1;
                        } else {
                            pic.createNewFile();
                            out = new FileOutputStream(pic);
                            // If compress returns false, result stays -1.
                            if (bitmap.compress(Bitmap.CompressFormat.PNG, 100, out)) {
                                result = 0;
                            }
                            out.flush();
                            out.close();
                        }
                    } catch (FileNotFoundException e) {
                        result = -1;
                    } catch (IOException e) {
                        result = -2;
                        e.printStackTrace();
                    } catch (Throwable throwable) {
                        result = -3;
                        throwable.printStackTrace();
                    } finally {
                        if (out != null) {
                            try {
                                out.close();
                            } catch (IOException e) {
                                result = -4;
                                e.printStackTrace();
                            }
                        }
                    }
                }

                message.what = result;
                getSaveHandler().sendMessage(message);
            }

            @Override
            protected void onFailureImpl(DataSource<CloseableReference<CloseableImage>> dataSource) {
                // Closes the failed result reference and the data source, then reports -1 with no
                // obj.
                CloseableReference.closeSafely(dataSource.getResult());
                dataSource.close();
                getSaveHandler().sendEmptyMessage(-1);
            }
        }, new Executor() {
            // Starts a new thread for each callback so that decoding and file writing stay off the
            // main thread. The handler carries the result back.
            @Override
            public void execute(@Nullable Runnable runnable) {
                if (runnable != null) {
                    new Thread(runnable).start();
                }
            }
        });
    }

    /**
     * Called from onStart. It puts back the level that pauseCurrentVideo recorded.
     */
    private void restoreVolume() {
        if (volumeControlEnabled) {
            setMediaVolume(previousVolume);
        }
    }

    /**
     * Called from dismiss and onStop. It records the user's level and applies initialVolume, then
     * pauses the current page's player with setPlayWhenReady(false), which keeps the player so it
     * can resume.
     */
    private void pauseCurrentVideo() {
        if (volumeControlEnabled) {
            previousVolume = getMediaVolume();
            setMediaVolume(initialVolume);
        }

        if (pager != null) {
            VideoCacheView videoCacheView =
                    pager.getItemViewList().get(currentPosition);
            if (videoCacheView != null) {
                PlayerView view =
                        videoCacheView.getView().findViewById(R.id.video_player_view);
                if (view != null) {
                    if (view.getPlayer() instanceof SimpleExoPlayer) {
                        ((SimpleExoPlayer) view.getPlayer()).setPlayWhenReady(false);
                    }
                }
            }
        }
    }

    /**
     * Releases the player of the current page, where pauseCurrentVideo only pauses it. This runs
     * in dismiss, when the view is removed, or when the fallback removal in dismiss is used.
     */
    private void releaseCurrentVideo() {
        if (pager != null) {
            VideoCacheView videoCacheView =
                    pager.getItemViewList().get(currentPosition);
            if (videoCacheView != null) {
                PlayerView view =
                        videoCacheView.getView().findViewById(R.id.video_player_view);
                if (view != null) {
                    if (view.getPlayer() instanceof SimpleExoPlayer) {
                        ((SimpleExoPlayer) view.getPlayer()).release();
                    }
                }
            }
        }
    }

    /**
     * Carries the source and target paths to the IO thread and the copy's result code back. Its
     * private constructor means only this fragment creates it.
     */
    public class FileIOHandleVo {
        public int resultCode;
        public String sourcePath;
        public String targetPath;

        private FileIOHandleVo() {
        }
    }

    /**
     * Stores the limit, origin and mode, then each item as a JSON string. Only non-null items with
     * String or VideoVo content are kept. For example, [String, PicInfoVo, VideoVo] is saved as 2
     * entries, so positions can shift after a restore.
     */
    private void saveState(Bundle outState) {
        outState.putInt("size", selectionLimit);
        outState.putString("from", fromWhere);
        outState.putString("mode", mode);
        Gson gson = new Gson();
        // An exception stops serialisation, but the keys already put stay in the Bundle.
        try {
            //序列化
            if (allMedia != null) {
                ArrayList<String> allMediaList = new ArrayList<>();
                for (MediaVo itemVo :
                        allMedia) {
                    if (itemVo != null && (itemVo.getContent() instanceof String || itemVo.getContent() instanceof VideoVo)) {
                        allMediaList.add(gson.toJson(itemVo));
                    }
                }
                outState.putStringArrayList("allData", allMediaList);
            }

            if (selectedMedia != null) {
                ArrayList<String> selectedMediaList = new ArrayList<>();
                for (MediaVo itemVo :
                        selectedMedia) {
                    if (itemVo != null && (itemVo.getContent() instanceof String || itemVo.getContent() instanceof VideoVo)) {
                        selectedMediaList.add(gson.toJson(itemVo));
                    }

                }

                outState.putStringArrayList("selData", selectedMediaList);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Defaults are 1, "" and "SELECT_MODE" when keys are missing. Both lists are cleared first, so
     * a restore replaces their contents instead of appending. A missing key leaves the matching
     * list empty.
     */
    private void restoreState(Bundle savedInstanceState) {
        selectionLimit = savedInstanceState.getInt("size", 1);
        fromWhere = savedInstanceState.getString("from", "");
        mode = savedInstanceState.getString("mode", "SELECT_MODE");
        // A parse error stops the loop, and the items parsed before it are kept.
        try {
            Gson gson = new Gson();

            //反序列化
            allMedia.clear();
            List<String> allMediaList = savedInstanceState.getStringArrayList("allData");
            if (allMediaList != null) {
                for (String imgJson :
                        allMediaList) {
                    MediaVo img = gson.fromJson(imgJson, MediaVo.class);
                    allMedia.add(img);
                }
            }

            //反序列化
            selectedMedia.clear();
            List<String> selectedMediaList = savedInstanceState.getStringArrayList("selData");
            if (selectedMediaList != null) {
                for (String selImgJson :
                        selectedMediaList) {
                    MediaVo selectImg = gson.fromJson(selImgJson, MediaVo.class);
                    selectedMedia.add(selectImg);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Runs the copy on the IO scheduler and delivers it on the main thread. The handler receives
     * copyFileToFile's return code as what and the target path as obj. Any error sends -1 with no
     * obj.
     */
    private void saveFileAsync(FileIOHandleVo fileIOHandleVo) {
        Observable.just(fileIOHandleVo)
                .map(new Func1<FileIOHandleVo, FileIOHandleVo>() {
                    @Override
                    public FileIOHandleVo call(FileIOHandleVo fileIOHandleVo) {
                        fileIOHandleVo.resultCode =
                                UtilGetter.getFileUtil().copyFileToFile(fileIOHandleVo.sourcePath, fileIOHandleVo.targetPath);
                        return fileIOHandleVo;
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<FileIOHandleVo>() {
                    @Override
                    public void call(FileIOHandleVo fileIOHandleVo) {
                        Message message = getSaveHandler().obtainMessage();
                        message.what = fileIOHandleVo.resultCode;
                        message.obj = fileIOHandleVo.targetPath;
                        getSaveHandler().sendMessage(message);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        Message message = getSaveHandler().obtainMessage();
                        message.what = -1;
                        getSaveHandler().sendMessage(message);
                    }
                });
    }

    /**
     * Logs only for items of type 1 whose content is a VideoVo. Images and missing items log
     * nothing. For example, a start of 1000 ms and an end of 4500 ms gives showTime "3500".
     */
    private void reportPageDuration(long duration) {
        MediaVo currentMedia = UtilGetter.getCollectionUtil().getItem(allMedia, currentPosition);
        if (currentMedia != null) {
            if (currentMedia.getType() == 1 && currentMedia.getContent() instanceof VideoVo) {
                PreviewLegoTrace.writeLog("pageVideoPre",
                        "videoShowTime",
                        "videoUrl", ((VideoVo) currentMedia.getContent()).getVideoUrl(),
                        "showTime", String.valueOf(duration));
            }
        }
    }

    /**
     * Sends nothing when there is no callback or no item at currentPosition. For a video,
     * localPath is the video URL and mediaUrl is the picture URL. For a String item only mediaUrl
     * is set, and other types carry just the index.
     */
    private void notifyResultCallback() {
        MediaVo currentMedia = UtilGetter.getCollectionUtil().getItem(allMedia, currentPosition);
        if (resultCallback != null && currentMedia != null) {
            LocalMediaCallbackInfo callbackInfo = new LocalMediaCallbackInfo();
            callbackInfo.setIndex(currentPosition);
            if (currentMedia.getContent() instanceof VideoVo) {
                callbackInfo.setLocalPath(((VideoVo) currentMedia.getContent()).getVideoUrl());
                callbackInfo.setMediaUrl(((VideoVo) currentMedia.getContent()).getPicUrl());
            } else if (currentMedia.getContent() instanceof String) {
                callbackInfo.setMediaUrl((String) currentMedia.getContent());
            }
            resultCallback.onComplete(callbackInfo);
        }
    }

    public void setResultCallback(IResult<LocalMediaCallbackInfo> resultCallback) {
        this.resultCallback = resultCallback;
    }

    /**
     * The check uses the current allMedia, so call this after setMediaList. For example, with 3
     * items, 2 is kept and 5 becomes 0.
     */
    public void setFirstPosition(int position) {
        if (position >= 0 && position < allMedia.size()) {
            this.firstPosition = position;
        } else {
            this.firstPosition = 0;
        }
    }

    /**
     * Copies both lists, so later changes by the caller do not reach the preview. A null list
     * becomes empty. If the pager already exists, it gets the mode, origin and lists at once.
     */
    public void setMediaList(List<MediaVo> allMedia, List<MediaVo> selectedMedia, int size) {
        this.selectionLimit = size;
        List<MediaVo> allMediaCopy = new ArrayList<>();
        if (allMedia != null) {
            allMediaCopy.addAll(allMedia);
        }
        List<MediaVo> selectedMediaCopy = new ArrayList<>();
        if (selectedMedia != null) {
            selectedMediaCopy.addAll(selectedMedia);
        }

        this.allMedia = allMediaCopy;
        this.selectedMedia = selectedMediaCopy;
        if (this.pager != null) {
            this.pager.setMode(mode);
            this.pager.setFromWhere(fromWhere);
            this.pager.setMediaWithSelection(this.allMedia, this.selectedMedia, this.selectionLimit);
        }
    }


    /**
     * Only stores the value. The pager picks it up in createContentView or in the next
     * setMediaList.
     */
    public void setMode(String mode) {
        this.mode = mode;
    }

    /**
     * The order matters: the callback runs while pager and currentPosition are still valid, then
     * the video is paused and released. pager is nulled before popping, so the later
     * removeContentView cannot reach the player again. If popBackStack throws, for example after state is
     * saved, the fragment is removed while allowing state loss. releaseCurrentVideo then finds
     * pager null and does nothing.
     */
    public void dismiss() {
        if (dismissed) {
            return;
        }
        notifyResultCallback();
        pauseCurrentVideo();
        releaseCurrentVideo();
        // Set before any fragment call, so a dismiss triggered again during the pop returns at the
        // guard.
        dismissed = true;
        this.pager = null;
        try {
            getFragmentManager().popBackStack();
        } catch (IllegalStateException e) {
            ZLog.warn(e.toString());
            try {
                FragmentTransaction ft = getFragmentManager().beginTransaction();
                ft.remove(this);
                ft.commitAllowingStateLoss();
                releaseCurrentVideo();
            } catch (Exception ee) {
                ZLog.warn(ee.toString());
            }
        }
    }

    /**
     * The pager's back button is wired here, so it closes the preview.
     */
    @Override
    public void onClick(View view) {
        dismiss();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Status-bar styling follows the fragment's lifecycle through this observer.
        getLifecycle().addObserver(new MediaViewStatusBarHandler());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Restoring before createContentView means the pager is built with the restored lists and
        // mode.
        if (savedInstanceState != null) {
            restoreState(savedInstanceState);
        }
        hideKeyboard();

        rootView = createContentView();

        return rootView;
    }

    @Override
    public void onDestroyView() {
        if (saveImageHandler != null) {
            saveImageHandler = null;
        }
        if (getActivity() instanceof BaseActivity) {
            BaseActivity baseActivity = (BaseActivity) getActivity();
            if (baseActivity.isDarkStatusBarSupported()) {
                ZZStatusBarUtils.applyDarkStatusBar(baseActivity);
            }
        }
        rootView.startAnimation(createFadeOutAnimation());
        rootView.postDelayed(new Runnable() {
            @Override
            public void run() {
                removeContentView();
            }
        }, 300);
        dismissed = true;
        super.onDestroyView();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // The framework state is written first, then this fragment's keys are added to the same
        // Bundle.
        super.onSaveInstanceState(outState);
        saveState(outState);
    }

    /**
     * Restores the volume recorded at the last pause and starts timing the page in view.
     */
    @Override
    public void onStart() {
        super.onStart();
        restoreVolume();
        pageStartTime = Calendar.getInstance().getTimeInMillis();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Pauses the video and logs the time since the last onStart or page change.
     */
    @Override
    public void onStop() {
        super.onStop();
        pauseCurrentVideo();
        pageEndTime = Calendar.getInstance().getTimeInMillis();
        reportPageDuration(pageEndTime - pageStartTime);
    }

    /**
     * Scrolls to firstPosition and fades the view in. A translucent status bar sets the same top
     * padding that needStatusBarPadding may already have applied.
     */
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (view != null) {
            rootView = view;
            applyImagePosition(firstPosition);
            rootView.startAnimation(createFadeInAnimation());
        }
        StatusBarUtil statusBarUtil = UtilExport.STATUS_BAR;
        if (statusBarUtil.isStatusBarTranslucent(getActivity())) {
            pager.setPadding(0, statusBarUtil.getStatusBarHeight(), 0, 0);
        }
    }

    /**
     * Handles menu position 1 and does nothing.
     */
    private void onCancelSelected() {

    }

    /**
     * 长按弹出对话框
     *
     * @param index 位置
     */
    @Override
    public void onImageLongClick(int index) {
        if (allMedia != null) {
            // Remembers the pressed item for saveMedia. index must lie within allMedia.
            currentMedia = allMedia.get(index);
        }

        // The menu has a single entry. Position 0 starts the permission request, and a grant then
        // saves the image.
        String[] strings = {"保存图片"};
        DialogCommand.create().setTag("BottomSingleSelectMenuDialog")
                .setParams(new DialogParam<String[]>().setData(strings))
                .setStyle(new DialogWindowStyle().setFullScreen(true).setGravity(Gravity.CENTER_HORIZONTAL))
                .setCallBack(new DialogCallBack() {
                    @Override
                    public void onEvent(DialogCallBackEntity entity) {
                        if (entity == null) {
                            return;
                        }

                        switch (entity.getPosition()) {
                            case 0:
                                requestStoragePermission(getActivity());
                                break;
                            case 1:
                                onCancelSelected();
                        }
                    }
                })
                .show(getFragmentManager());
    }

    /**
     * Optional and may be null. It receives each event after the internal handling.
     */
    private ViewPager.OnPageChangeListener externalPageChangeListener;

    public void setOnPageChangeListener(ViewPager.OnPageChangeListener pageChangeListener) {
        this.externalPageChangeListener = pageChangeListener;
    }

    /**
     * Each page change reports the time spent on the page being left. The current position is
     * updated after the report, so the report uses the item of the page being left.
     */
    private ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            if (externalPageChangeListener != null) {
                externalPageChangeListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }
        }

        @Override
        public void onPageSelected(int position) {
            pageEndTime = Calendar.getInstance().getTimeInMillis();
            reportPageDuration(pageEndTime - pageStartTime);
            currentPosition = position;
            // Restarts timing for the newly selected page.
            pageStartTime = Calendar.getInstance().getTimeInMillis();
            if (externalPageChangeListener != null) {
                externalPageChangeListener.onPageSelected(position);
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {
            if (externalPageChangeListener != null) {
                externalPageChangeListener.onPageScrollStateChanged(state);
            }
        }
    };

    /**
     * 显示
     */
    public void show(@Nullable FragmentManager fragmentManager) {
        // Runs only with a manager and while dismissed is true, so a second call while showing
        // does nothing. The fragment is added over android.R.id.content, and committing with state
        // loss allowed avoids an exception after state is saved.
        if (fragmentManager == null || !dismissed) {
            return;
        }
        dismissed = false;
        FragmentTransaction ft = fragmentManager.beginTransaction();
        ft.add(android.R.id.content, this);
        ft.addToBackStack(backStackTag);
        ft.commitAllowingStateLoss();
    }

    /**
     * 滚动到position
     */
    public void applyImagePosition(int position) {
        // Creates a pager if none exists, so a call before the view is created does not fail. That
        // pager is not attached, and createContentView replaces it.
        if (pager == null) {
            pager = new LocalMediaPagerV2(getActivity());
            pager.setFirstPosition(firstPosition);
        }
        pager.setImagePosition(position);
    }

}
