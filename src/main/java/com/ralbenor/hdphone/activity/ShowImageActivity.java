/*
 * Shows a full-screen, swipeable preview of images and can save the current page's image to the
 * phone gallery. The launching intent supplies a map of image URLs keyed "img0", "img1", and so
 * on, plus optional titles, a save-button flag and a resolution flag. initRequest reads these
 * extras, then builds the pager adapter, then adds the listeners and jumps to the start page. The
 * adapter and saveImage share imageMap, so the pager's current index picks the URL to download.
 * The last URL that saveImage reads is kept so that onDestroy can cancel that download.
 */
package com.ralbenor.hdphone.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.ralbenor.hdphone.R;
import com.ralbenor.hdphone.fragment.ImageDetailFragment;
import com.ralbenor.hdphone.mvp.view.product.ProductPhotoReportManager;
import com.ralbenor.module_lease.widget.HackyViewPager;
import com.ralbenor.platformsdk.common.ZLJPermissionConfig;
import com.ralbenor.platformsdk.logic.core.framework.app.LifeBaseMvpActivity;
import com.ralbenor.platformsdk.logic.core.http.download.DownloadHelper;
import com.ralbenor.platformsdk.logic.core.http.download.FileDownloadCallback;
import com.ralbenor.platformsdk.logic.core.statusbar.StatusBarUtils;
import com.ralbenor.platformsdk.util.BeanUtils;
import com.ralbenor.platformsdk.util.Logger2;
import com.ralbenor.platformsdk.util.MD5Utils;
import com.ralbenor.platformsdk.util.StringUtils;
import com.tbruyelle.rxpermissions2.Permission;
import com.ralsavex.module.privacy.ZZPrivacy;
import com.ralsavex.module.privacy.permission.PermissionBasic;
import com.ralsavex.module.privacy.permission.RequestParams;

import java.io.File;
import java.util.List;
import java.util.Map;

/**
 * 功能：图片预览界面
 */
@Route(path = "/common/image/view")
public class ShowImageActivity extends LifeBaseMvpActivity {
    private HackyViewPager pager;
    private String currentImageUrl;
    private boolean showSaveButton;
    private Map<String, String> imageMap;
    private Map<String, String> titleMap;
    private int startIndex;
    private ImageView saveButton;
    private TextView indexText;
    /**
     * Defaults to "1", which makes the adapter swap "360x360" for "1000x1000" in every URL unless
     * the intent passes another value under "extra_image_transform".
     */
    private String imageTransform = "1";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The "index" extra gives the start page. After the activity is recreated, the saved
        // "STATE_POSITION" replaces it, and negative saved values are clamped to 0.
        startIndex = getIntent().getIntExtra("index", 0);
        Logger2.log(className, "titleMap --> " + titleMap);

        if (savedInstanceState != null) {
            startIndex = savedInstanceState.getInt("STATE_POSITION");
            if (startIndex < 0) {
                startIndex = 0;
            }
        }

        super.onCreate(savedInstanceState);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_show_images;
    }

    @Override
    public void initView2() {
        super.initView2();
        StatusBarUtils.enableTransparentStatusBar(this);
    }


    @Override
    public void initData2() {
        super.initData2();

        pager = (HackyViewPager) findView(R.id.pager);
        indexText = (TextView) findView(R.id.tv_image_current_index);
    }

    @Override
    public void initListener() {

    }

    @Override
    public void initRequest() {
        // The button must be looked up first, because readIntentExtras sets its visibility.
        saveButton = findViewById(R.id.iv_save);

        // The order matters: the adapter needs the maps from the extras, and the listeners and
        // setCurrentItem need the adapter to be in place.
        readIntentExtras();
        setupAdapter();
        setupListeners();
    }

    private void setupListeners() {
        bindClickById(R.id.iv_save, it -> {
            checkPermissionAndSave();
        });
        pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int state) {

            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Pages are zero-based, but the indicator counts from one: page index 2 of 5 is
                // shown with the arguments 3 and 5.
                String text = getString(R.string.viewpager_indicator, position + 1, pager.getAdapter().getCount());
                indexText.setText(text);
            }
        });
        // The indicator text was set to page 1 in setupAdapter. Moving to a non-zero start index
        // makes the listener rewrite it.
        pager.setCurrentItem(startIndex);
    }

    private void setupAdapter() {
        // The adapter keeps references to these same maps rather than copies.
        ImagePagerAdapter mAdapter = new ImagePagerAdapter(getSupportFragmentManager(), imageMap, titleMap, imageTransform);
        pager.setAdapter(mAdapter);

        String text = getString(R.string.viewpager_indicator, 1, pager.getAdapter().getCount());
        indexText.setText(text);
    }

    private void readIntentExtras() {
        // If there is no "map" extra this is null, and the adapter then reports zero pages.
        imageMap = (Map<String, String>) this.getIntent().getSerializableExtra("map");
        titleMap = (Map<String, String>) this.getIntent().getSerializableExtra("title_map");
        // The save button is shown unless the caller passes false.
        showSaveButton = getIntent().getBooleanExtra("extra_show_save", true);
        saveButton.setVisibility(showSaveButton ? View.VISIBLE : View.GONE);
        if (getIntent().hasExtra("extra_image_transform")) {
            imageTransform = getIntent().getStringExtra("extra_image_transform");
        }
    }

    /**
     * Called by the privacy module's permission request with the user's decision; a denial ends
     * the save silently.
     */
    private void onStoragePermissionResult(Boolean granted) {
        if (!granted) {
            return;
        }
        saveImage();
    }

    /**
     * 检查权限并保存
     */
    public void checkPermissionAndSave() {
        // Below Android 11 (API 30), writing to shared storage needs WRITE_EXTERNAL_STORAGE, so it
        // is checked or requested first. From Android 11 on, the save goes ahead without a check.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
            if (ZZPrivacy.permission().checkPermission(context, "browseImage", "android.permission.WRITE_EXTERNAL_STORAGE")) {
                saveImage();
            } else {
                ZZPrivacy.permission().requestPermission(ShowImageActivity.this, RequestParams.create()
                        .setUsageScene(ZLJPermissionConfig.Scenes.browseImageScene)
                        .addPermission(new PermissionBasic("android.permission.WRITE_EXTERNAL_STORAGE", "我们需要您的同意，以便您能正常保存图片、视频以及文件到本地")), granted -> onStoragePermissionResult(granted));
            }
        } else {
            saveImage();
        }
    }

    @Override
    public void onPermissionResult(int requestCode, List<Permission> grantResults, boolean granted) {
        super.onPermissionResult(requestCode, grantResults, granted);
        // For request code 1, a grant goes back through checkPermissionAndSave, which checks the
        // permission again before saving.
        if (requestCode == 1) {
            if (granted) {
                checkPermissionAndSave();
            }
        }
    }

    private void saveImage() {
        if (imageMap != null) {
            // The URL is looked up from the page on screen, so page index 2 reads key "img2".
            currentImageUrl = imageMap.get("img" + pager.getCurrentItem());
            if (!TextUtils.isEmpty(currentImageUrl)) {
                // A URL with no separator is rejected because the file name below is built from
                // the text after its last separator.
                if (!currentImageUrl.contains(File.separator)) {
                    showToast("保存失败，异常的图片地址");
                    Logger2.log(className, "保存失败，异常的图片地址 --> " + currentImageUrl);
                    return;
                }

                // The tail from the last separator, including the separator itself, is hashed; for
                // ".../a.jpg" that is "/a.jpg". Adding the current time in milliseconds gives each
                // save of the same image its own ".png" name.
                String imageFileName = MD5Utils.md5(currentImageUrl.substring(currentImageUrl.lastIndexOf(File.separator)))
                        + System.currentTimeMillis() + ".png";

                // Both download callbacks hide this loading indicator.
                showLoading2();
                DownloadHelper.getInstance().downloadFile(currentImageUrl, imageFileName,
                        "hdPhoneImage", new FileDownloadCallback<File>() {
                            @Override
                            public void onDownLoadSuccess(File file) {
                                hideLoading2();
                                showToast("图片已保存到手机");
                                // With no file, there is nothing to add to the gallery.
                                if (null == file) {
                                    return;
                                }
                                //这里一定要调用广播刷新相册。
                                try {
                                    // insertImage adds the image to the MediaStore, and the scan
                                    // broadcast asks the media scanner to index the file at its
                                    // path. Errors in either step are only printed.
                                    MediaStore.Images.Media.insertImage(getContentResolver(), file.getAbsolutePath(),
                                            file.getName(), null);
                                    Uri uri = Uri.fromFile(file);
                                    Intent intent = new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE", uri);
                                    sendBroadcast(intent);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                return;
                            }

                            @Override
                            public void onDownLoadFail(Throwable t) {
                                hideLoading2();
                                // Falls back to a network-error text when the throwable is null or
                                // its message is empty.
                                String message = null != t && !BeanUtils.isEmpty(t.getMessage()) ? t.getMessage() : "网络异常，请检查您的网络~";
                                showToast(message);
                            }
                        });
            } else {
                showToast("保存失败，异常的图片地址");
                Logger2.log(className, "保存失败，异常的图片地址 --> " + currentImageUrl);
            }
        }
    }

    /**
     * Builds one ImageDetailFragment per page. As a FragmentStatePagerAdapter, it may destroy
     * fragments for pages that are off screen and rebuild them later through getItem.
     */
    public static class ImagePagerAdapter extends FragmentStatePagerAdapter {

        public Map<String, String> imageMap;
        public Map<String, String> titleMap;
        private String imageTransform;

        public ImagePagerAdapter(FragmentManager fm, Map<String, String> imageMap, Map<String, String> titleMap, String imageTransform) {
            super(fm);
            this.imageMap = imageMap;
            this.titleMap = titleMap;
            this.imageTransform = imageTransform;
        }

        @Override
        public int getCount() {
            // A null or empty map gives zero pages.
            if (BeanUtils.isEmpty(imageMap)) {
                return 0;
            }
            // An explicit "size" entry sets the page count. Without one (the callers give none),
            // or when it parses to a negative value, the count is the number of entries in the map.
            int size = StringUtils.parseInt(imageMap.get("size"), -1);
            if (size < 0) {
                size = imageMap.size();
            }
            return size;
        }

        @Override
        public Fragment getItem(int position) {
            String imageUrl = "";
            // A missing or empty URL for this position gives the fragment an empty string instead
            // of skipping the page.
            if (!BeanUtils.isEmpty(imageMap) && !TextUtils.isEmpty(imageMap.get("img" + position))) {
                // Every occurrence is replaced, so ".../p_360x360.jpg" becomes
                // ".../p_1000x1000.jpg"; URLs without that text are left unchanged.
                if ("1".equals(imageTransform)) {
                    imageUrl = imageMap.get("img" + position).replace("360x360", "1000x1000");
                } else {
                    imageUrl = imageMap.get("img" + position);
                }
            }
            String title = "";
            // Titles use keys "title_map0", "title_map1", and so on. A missing title map or key
            // gives an empty title.
            if (!BeanUtils.isEmpty(titleMap) && !TextUtils.isEmpty(titleMap.get("title_map" + position))) {
                title = titleMap.get("title_map" + position);
            }
            Logger2.log("ShowImageActivity", "url = " + imageUrl + " --> + title =" + title);
            return ImageDetailFragment.newInstance(imageUrl, title);
        }

    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // onCreate reads this back to return to the same page after the activity is recreated.
        outState.putInt("STATE_POSITION", pager.getCurrentItem());
    }

    @Override
    public void onDestroy() {
        try{
            super.onDestroy();
            // Receives the last URL that saveImage read, or null if nothing was saved, so an
            // unfinished download of that URL is cancelled and deleted.
            DownloadHelper.getInstance().cancelAndDelete(currentImageUrl, null);
            pager.removeAllViews();
            pager = null;
            System.gc();
        } catch (Exception e){
            e.printStackTrace();
            ProductPhotoReportManager.getInstance().reportError(e);
        }
    }
}
