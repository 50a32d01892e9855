/*
 * Offers a save-image menu when the user long-presses an image in a WebView, and writes the chosen
 * image to storage and the gallery. A long press on an image hit shows a lazily built one-item
 * MenuDialog, and clicking its item stores the hit's extra string in picUrl. A later onMenuResult
 * call with a matching code and a positive result hands picUrl to saveImage. saveImage either
 * loads an http(s) URL through ImageLoaderV4 or decodes an inline base64 data string. Both paths
 * meet in saveBitmapAsync, which writes the file via FileUtil, registers it with MediaStore and a
 * media scan, and shows a toast.
 */
package com.ralbenor.hdphone.mvp.view.browser.impl;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Base64;
import android.view.View;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.FileProvider;

import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.ralbenor.hdphone.R;
import com.ralbenor.hdphone.mvp.view.dialog.MenuDialog;
import com.ralbenor.module_lease.entity.MenuItemInfo;
import com.ralbenor.hdphone.record.tools.FileUtil;
import com.ralbenor.platformsdk.logic.core.framework.app.Base2Activity;
import com.ralbenor.platformsdk.logic.core.image.ImageLoaderV4;
import com.ralbenor.platformsdk.util.Logger2;
import com.ralbenor.platformsdk.util.Toast2Utils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSBitmapFactoryInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.List;

@NBSInstrumented
public class WebViewLongClickListener implements View.OnLongClickListener {
    /**
     * Robust patch hook: each method first offers its call to PatchProxy and returns at once when
     * a patch handles it.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Id of the single menu entry built in the constructor.
     */
    private final String saveMenuId = "1";
    private MenuDialog menuDialog;
    private final String TAG = "WebViewLongClickListener";
    /**
     * Request code that onMenuResult requires before it saves.
     */
    private final int noResultCode = Integer.MIN_VALUE;
    private List<MenuItemInfo> menuItems;
    private Base2Activity activity;
    /**
     * Written when a menu item is clicked and read later by onMenuResult, so it carries state
     * between those two calls; it stays null until the first click.
     */
    private String picUrl;
    private WebView webView;

    public WebViewLongClickListener(WebView webView, Base2Activity activity) {
        this.webView = webView;
        this.activity = activity;
        this.menuItems = new ArrayList<>();
        // The list holds only this entry, so the dialog offers one choice.
        MenuItemInfo menuItemInfo = new MenuItemInfo("保存图片", saveMenuId);
        menuItems.add(menuItemInfo);
    }

    @Override
    public boolean onLongClick(View v) {
        // Every return path below calls onLongClickEventExit to pair with this enter call; any new
        // early return must do the same.
        NBSActionInstrumentation.onLongClickEventEnter(v);
        PatchProxyResult result = PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 10326, new Class[]{View.class}, Boolean.TYPE);
        if (result.isSupported) {
            boolean handled = (Boolean) result.result;
            NBSActionInstrumentation.onLongClickEventExit();
            return handled;
        }
        // Returning false leaves the long press to the WebView's own handling.
        if (activity == null || webView == null) {
            NBSActionInstrumentation.onLongClickEventExit();
            return false;
        }
        // Captured for this press, so the type check below reflects what was actually pressed.
        final WebView.HitTestResult hitTestResult = webView.getHitTestResult();
        // The dialog is built once and reused, so its callback reads the WebView's latest hit-test
        // result when an item is clicked.
        if (menuDialog == null) {
            menuDialog = new MenuDialog(activity, menuItems, new MenuDialog.IMenuCallback() {
                @Override
                public void onMenuCancel(int requestCode) {
                    if (PatchProxy.proxy(new Object[]{new Integer(requestCode)}, this, changeQuickRedirect, false, 10337, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
                        return;
                    }
                    menuDialog.dismiss();
                }

                @Override
                public void onMenuItemClick(int requestCode, int position, MenuItemInfo item) {
                    if (PatchProxy.proxy(new Object[]{new Integer(requestCode), new Integer(position), item}, this, changeQuickRedirect, false, 10338, new Class[]{Integer.TYPE, Integer.TYPE, MenuItemInfo.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    // Queries the hit test again at click time instead of using the result
                    // captured at the long press.
                    picUrl = webView.getHitTestResult().getExtra();
                    Logger2.log(TAG, "onConfirm picUrl = " + picUrl);
                    if (TextUtils.isEmpty(picUrl)) {
                    }
                }
            });
        }
        int type = hitTestResult.getType();
        // Only an image, alone or inside a link, shows the menu; returning true consumes the press
        // so no other long-press handling runs.
        if (type == WebView.HitTestResult.IMAGE_TYPE || type == WebView.HitTestResult.SRC_IMAGE_ANCHOR_TYPE) {
            menuDialog.show();
            NBSActionInstrumentation.onLongClickEventExit();
            return true;
        }
        NBSActionInstrumentation.onLongClickEventExit();
        return false;
    }

    // Saves the remembered image once a granted result arrives for the save request code
    public void onMenuResult(int requestCode, boolean isOK) {
        if (PatchProxy.proxy(new Object[]{new Integer(requestCode), new Byte(isOK ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 10333, new Class[]{Integer.TYPE, Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // All three conditions must hold: requestCode equals Integer.MIN_VALUE, the result is
        // positive, and a prior menu click captured a URL; otherwise the call does nothing.
        if (noResultCode == requestCode && isOK && picUrl != null) {
            saveImage(picUrl);
        }
    }

    public void saveImage(String picPath) {
        if (PatchProxy.proxy(new Object[]{picPath}, this, changeQuickRedirect, false, 10327, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        // The prefix test covers both http and https; anything else, such as a
        // "data:image/png;base64,..." string, goes to base64 decoding. A null picPath would throw
        // here, which onMenuResult prevents by checking picUrl first.
        if (picPath.startsWith("http")) {
            loadRemoteImage(picPath);
        } else {
            saveBase64Image(picPath);
        }
    }

    private void loadRemoteImage(String picPath) {
        if (PatchProxy.proxy(new Object[]{picPath}, this, changeQuickRedirect, false, 10330, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        // The raw SimpleTarget gets the loaded resource through the Object overload, which casts
        // it and forwards it to the Drawable overload below.
        ImageLoaderV4.getInstance().downDrawableFromCache(activity, picPath, new SimpleTarget() {
            @Override
            public void onResourceReady(@NonNull Object resource, @Nullable Transition transition) {
                if (PatchProxy.proxy(new Object[]{resource, transition}, this, changeQuickRedirect, false, 10340, new Class[]{Object.class, Transition.class}, Void.TYPE).isSupported) {
                    return;
                }
                onResourceReady((Drawable) resource, (Transition<? super Drawable>) transition);
            }

            public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                if (PatchProxy.proxy(new Object[]{resource, transition}, this, changeQuickRedirect, false, 10339, new Class[]{Drawable.class, Transition.class}, Void.TYPE).isSupported) {
                    return;
                }
                // Only BitmapDrawable results are saved; any other drawable kind is dropped
                // without a message.
                if (resource instanceof BitmapDrawable) {
                    Bitmap bitmap = ((BitmapDrawable) resource).getBitmap();
                    saveBitmapAsync(bitmap);
                }
            }
        });
    }

    private Bitmap decodeBase64Image(String picPath) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{picPath}, this, changeQuickRedirect, false, 10329, new Class[]{String.class}, Bitmap.class);
        if (result.isSupported) {
            return (Bitmap) result.result;
        }
        try {
            // Takes the piece after the first comma, so "data:image/png;base64,AAAA" yields
            // "AAAA". A string with no comma or with invalid base64 throws, and the catch turns
            // that into null.
            String dataImage[] = picPath.split(",");
            byte[] imageData = Base64.decode(dataImage[1], Base64.DEFAULT);
            // Also returns null when the bytes do not form a decodable image.
            Bitmap bitmap = NBSBitmapFactoryInstrumentation.decodeByteArray(imageData, 0, imageData.length);

            return bitmap;
        } catch (Exception e) {
            e.printStackTrace();

            return null;
        }
    }

    private void saveBase64Image(String picPath) {
        if (PatchProxy.proxy(new Object[]{picPath}, this, changeQuickRedirect, false, 10328, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        // A null from a failed decode is passed on, and saveBitmapAsync drops it without a
        // message.
        Bitmap bitmap = decodeBase64Image(picPath);
        saveBitmapAsync(bitmap);
    }

    @SuppressLint("CheckResult")
    private void saveBitmapAsync(Bitmap bitmap) {
        if (PatchProxy.proxy(new Object[]{bitmap}, this, changeQuickRedirect, false, 10331, new Class[]{Bitmap.class}, Void.TYPE).isSupported) {
            return;
        }
        if (bitmap == null) {
            return;
        }
        // Only the emission of the single value runs on the io scheduler. observeOn moves the
        // subscriber, so saveBitmap, including the file write, runs on the main thread, where the
        // toasts are shown. Errors thrown by saveBitmap only print a stack trace. The Disposable
        // is not kept, so this work is not tied to the activity's lifetime.
        Observable.just(1)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(i -> saveBitmap(bitmap, i), Throwable::printStackTrace);
    }

    /**
     * integer receives the 1 emitted by the Observable in saveBitmapAsync.
     */
    private void saveBitmap(Bitmap bitmap, Integer integer) throws Exception {
        if (PatchProxy.proxy(new Object[]{bitmap, integer}, this, changeQuickRedirect, false, 10335, new Class[]{Bitmap.class, Integer.class}, Void.TYPE).isSupported) {
            return;
        }
        if (bitmap != null) {
            String path = FileUtil.saveBitmap(bitmap);
            Logger2.log(TAG, "保存结果 path : " + path);
            // A null or empty path from FileUtil is treated as a failed write.
            if (TextUtils.isEmpty(path)) {
                new Toast2Utils(activity, R.layout.toast2_layout, "保存失败").show();
            } else {
                // Gallery registration runs before the success toast; it catches its own
                // FileNotFoundException, so the toast still reports success.
                insertImageToGallery(path);
                new Toast2Utils(activity, R.layout.toast2_layout, "保存成功").show();
            }
        }
    }

    private void insertImageToGallery(String path) {
        if (PatchProxy.proxy(new Object[]{path}, this, changeQuickRedirect, false, 10332, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        try {
            File file = new File(path);
            // Copies the file into the MediaStore image collection, using the file name as the
            // title.
            MediaStore.Images.Media.insertImage(activity.getContentResolver(), file.getAbsolutePath(), file.getName(), null);
            // The authority must match a FileProvider declared in the app manifest; the broadcast
            // then asks the media scanner to index the file.
            Uri uri = FileProvider.getUriForFile(activity, "com.ralbenor.hdphone.fileprovider", file);
            activity.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri));
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
    }

    public void clearLongClickListener() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10334, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (webView != null) {
            // Only the listener is detached; the dialog and picUrl stay in place, so a later
            // onMenuResult can still save.
            webView.setOnLongClickListener(null);
        }
    }
}
