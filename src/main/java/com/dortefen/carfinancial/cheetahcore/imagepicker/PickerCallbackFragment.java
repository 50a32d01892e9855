/*
 * Acts as a view-less bridge. ImagePicker fills its fields through the setters, and adding the
 * fragment triggers onAttach, which launches the picker for result code 4353. onActivityResult
 * drops selected paths whose files no longer exist before handing the rest to the callbacks. The
 * instance is retained across recreation, and pickerLaunched keeps a reattach from opening the
 * picker again. The remaining overrides only report lifecycle events to an analytics helper.
 */
package com.dortefen.carfinancial.cheetahcore.imagepicker;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.dortefen.carfinancial.cheetahcore.imagepicker.internal.entity.CaptureStrategy;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Predicate;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public class PickerCallbackFragment extends Fragment {
    private String pickerKey;
    private int requestCode;
    private boolean countable;
    private boolean originalPhotos;
    private int spanCount;
    private int maxSelectable;
    private boolean showPreview = true;
    private boolean autoCapture = false;
    private int captureLimit;
    private ImagePicker.Callback callback;
    private Set<MimeType> mimeTypes;
    private ImagePicker.TrackCallback trackCallback;
    /**
     * Set on the first launch; because the instance is retained, it survives configuration changes
     * and stops onAttach from launching a second picker.
     */
    private boolean pickerLaunched;

    public void setPickerKey(String pickerKey) {
        this.pickerKey = pickerKey;
        // Side effect on the shared singleton: the last fragment given a key decides which list
        // BizKeeper reads and writes.
        BizKeeper.getInstance().setCurrentKey(pickerKey);
    }

    public void setCountable(boolean countable) {
        this.countable = countable;
    }

    public void setSpanCount(int spanCount) {
        this.spanCount = spanCount;
    }

    public void setCaptureOptions(boolean autoCapture, int captureLimit) {
        this.autoCapture = autoCapture;
        this.captureLimit = captureLimit;
    }

    public void setMaxSelectable(int maxSelectable) {
        this.maxSelectable = maxSelectable;
    }

    public void setMimeTypes(Set<MimeType> mimeTypes) {
        this.mimeTypes = mimeTypes;
    }

    public void setCallback(ImagePicker.Callback callback) {
        this.callback = callback;
    }

    public void setShowPreview(boolean showPreview) {
        this.showPreview = showPreview;
    }

    public void setRequestCode(int requestCode) {
        this.requestCode = requestCode;
    }

    public void setTrackCallback(ImagePicker.TrackCallback callback) {
        this.trackCallback = callback;
    }

    public void setOriginalPhotos(boolean originalPhotos) {
        this.originalPhotos = originalPhotos;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Only zero aborts the launch here; ImagePicker already maps non-positive values to 9, so
        // this catches a fragment whose setter was never called.
        if (maxSelectable == 0) {
            Log.e("ImagePickerCallback", "最大选择数量不能小于1");
            return;
        }

        if (mimeTypes == null) {
            // With no type filter set, every media type is offered.
            mimeTypes = MimeType.ofAll();
        }

        if (pickerLaunched) {
            return;
        }
        pickerLaunched = true;
        // The picker launches as soon as the fragment first attaches, so every setter must be called
        // before the fragment is added.
        Matisse.from(PickerCallbackFragment.this)
                .choose(mimeTypes)
                .capture(true)
                .showSingleMediaType(true)
                .captureStrategy(new CaptureStrategy(showPreview, getContext().getPackageName() + getString(R.string.app_file_provider)))
                .maxSelectable(maxSelectable)
                .maxOriginalSize(4)
                .autoHideToolbarOnSingleTap(true)
                .restrictOrientation(-1)
                .thumbnailScale(1.0f)
                .countable(countable)
                .spanCount(spanCount)
                .originalEnable(originalPhotos)
                .forResult(4353);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //设置Fragment重建后保持其实例，这样的话Fragment的成员变量得以保存
        setRetainInstance(true);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 4353 matches the code passed to forResult; the caller's own requestCode never reaches
        // the picker and is only echoed back to the callback.
        if (resultCode == Activity.RESULT_OK && requestCode == 4353) {
            final boolean isTakePhoto = data.getBooleanExtra("extra_result_idcard_take_photo", false);
            // paths is pruned in place by the filter below, so after completion it holds only
            // files that still exist.
            final List<String> paths = Matisse.obtainResult(data);
            // 遍历副本，过滤时可安全地从paths中移除已不存在的文件
            Observable.fromIterable(new ArrayList<>(paths)).filter(new Predicate<String>() {
                @Override
                public boolean test(String path) throws Exception {
                    boolean exists = true;
                    File file = new File(path);
                    if (!file.exists()) {
                        exists = false;
                        // The scan broadcast for the missing file lets the media scanner update
                        // its entry for that path.
                        getContext().sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)));
                        // Removal runs on a computation thread, while onComplete reads paths only
                        // afterwards on the main thread.
                        paths.remove(path);
                        Log.e("ImagePickerCallback", "文件已不存在：" + path);
                    }
                    return exists;
                }
            }).subscribeOn(Schedulers.computation()).observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<String>() {
                        @Override
                        public void onSubscribe(Disposable d) {

                        }

                        @Override
                        public void onNext(String s) {

                        }

                        // If the filter throws, the stream ends here and onComplete never runs, so
                        // neither callback fires.
                        @Override
                        public void onError(Throwable e) {

                        }

                        @Override
                        public void onComplete() {
                            // Example: three paths with one deleted file yield a callback with two
                            // paths and no track event; if every file is gone, the callback is
                            // skipped entirely.
                            if (callback != null && paths.size() > 0) {
                                callback.callback(PickerCallbackFragment.this.requestCode, paths);
                            }

                            // Tracking reports only single-photo results, passing that one
                            // remaining path.
                            if (trackCallback != null && paths.size() == 1) {
                                trackCallback.onTrack(isTakePhoto, spanCount, paths.get(0));
                            }
                        }
                    });
        }
    }

    @Override
    @SensorsDataInstrumented
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Forwards the visibility change to the analytics helper; the other lifecycle overrides
        // below do the same for their events.
        SensorsDataAutoTrackHelper.trackOnHiddenChanged(this, hidden);
    }

    @Override
    @SensorsDataInstrumented
    public void onResume() {
        super.onResume();
        SensorsDataAutoTrackHelper.trackFragmentResume(this);
    }

    @Override
    @SensorsDataInstrumented
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        SensorsDataAutoTrackHelper.onFragmentViewCreated(this, view, savedInstanceState);
    }

    @Override
    @SensorsDataInstrumented
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        SensorsDataAutoTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser);
    }
}
