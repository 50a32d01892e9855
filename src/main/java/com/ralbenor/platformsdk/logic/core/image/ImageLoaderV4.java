/*
 * Routes every image request through one replaceable IImageLoaderClient stored in the client
 * field: showing images in an ImageView, fetching cached bitmaps or drawables into Glide targets,
 * clearing caches, and pausing or resuming requests. Each method first offers its arguments to
 * Robust's PatchProxy, and only when no patch claims the call does it forward the same arguments,
 * in the same order, to the client. When client is null, void methods do nothing and
 * value-returning methods give null. getInstance hands out the single shared object,
 * setImageLoaderClient swaps the backend, and destroy clears both backend and instance, so the
 * next getInstance starts again with a new GlideImageLoaderClient.
 */
package com.ralbenor.platformsdk.logic.core.image;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.widget.ImageView;

import androidx.annotation.DrawableRes;
import androidx.fragment.app.Fragment;

import com.bumptech.glide.TransitionOptions;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.target.Target;
import com.ralbenor.platformsdk.logic.core.image.listener.IGetDrawableListener;
import com.ralbenor.platformsdk.logic.core.image.listener.IImageLoaderListener;
import com.ralbenor.platformsdk.logic.core.image.listener.ImageSize;
import com.ralbenor.platformsdk.logic.core.image.listener.OnGlideImageViewListener;
import com.ralbenor.platformsdk.logic.core.image.listener.OnProgressListener;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.io.File;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

/**
 * 图片加载入口，所有调用转交给当前的 {@link IImageLoaderClient}
 */
public class ImageLoaderV4 implements IImageLoaderClient {
    /**
     * Patch hook read by every PatchProxy.proxy call in this class; while it is null no patch can
     * apply and each method runs its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Volatile so the double-checked creation in getInstance cannot publish a half-built object to
     * another thread; destroy resets it to null so a later getInstance builds a new one.
     */
    private static volatile ImageLoaderV4 instance;
    /**
     * The sole backend; every delegating method tests it for null first, so once destroy or
     * setImageLoaderClient(null) empties it, calls turn into silent no-ops instead of throwing.
     */
    private IImageLoaderClient client;

    /**
     * Private so objects come only from getInstance; the default backend made here does not have
     * init called on it, whereas a client installed through setImageLoaderClient does.
     */
    private ImageLoaderV4() {
        client = new GlideImageLoaderClient();
    }

    /**
     * Returns the shared object, building it lazily on first use. After destroy it returns a new
     * object with a new GlideImageLoaderClient, while references obtained before destroy still
     * point at the old object whose client is null.
     */
    public static ImageLoaderV4 getInstance() {
        // PatchProxy.proxy gives the call to the patch in changeQuickRedirect when one is
        // installed and handles this method; being static, this method passes null as the receiver
        // and true as the static flag, and a supported result is returned as-is, skipping the
        // singleton logic entirely.
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 31792, new Class[0], ImageLoaderV4.class);
        if (result.isSupported) {
            return (ImageLoaderV4) result.result;
        }
        // The first, unlocked check keeps the common path free of locking once the object exists.
        if (instance == null) {
            synchronized (ImageLoaderV4.class) {
                // Checked again under the class lock because two threads may both pass the outer
                // test; without this second check each would construct its own object and one of
                // them would be lost with its client.
                if (instance == null) {
                    instance = new ImageLoaderV4();
                }
            }
        }
        return instance;
    }

    /**
     * The body is empty, so calling init on this object does not reach the current client; a
     * client that needs a Context receives one only through setImageLoaderClient.
     */
    @Override
    public void init(Context context) {

    }

    /**
     * Swaps the backend. The current client's memory cache is cleared first, and only a different,
     * non-null client then gets init(context). The outgoing client is not destroyed, only its
     * memory cache is cleared. Example: passing null clears the old cache, stores null, and makes
     * every later call a no-op until another client is set.
     */
    public void setImageLoaderClient(Context context, IImageLoaderClient client) {
        // Instance methods pass this as the receiver and false as the static flag; the Class array
        // lists the parameter types in the same order as the Object array, and a supported patch
        // replaces the whole swap.
        if (PatchProxy.proxy(new Object[]{context, client}, this, changeQuickRedirect, false, 31791, new Class[]{Context.class, IImageLoaderClient.class}, Void.TYPE).isSupported) {
            return;
        }
        // The clear runs before the identity test, so passing the current client again still drops
        // its in-memory images without initialising it a second time.
        if (this.client != null) {
            this.client.clearMemoryCache(context);
        }
        // Identity comparison rather than equals: a distinct object that would compare equal is
        // still treated as a new client and gets init called.
        if (this.client != client) {
            this.client = client;
            // Guards only the init call; a null argument has already been stored by the line
            // above.
            if (this.client != null) {
                this.client.init(context);
            }
        }
    }

    /**
     * Order matters here: the backend's own destroy runs before the reference is dropped so its
     * cleanup still happens. instance is cleared whether or not a client was present, so the next
     * getInstance always builds a new object with a default client.
     */
    @Override
    public void destroy(Context context) {
        if (PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 31793, new Class[]{Context.class}, Void.TYPE).isSupported) {
            return;
        }
        // With no client, for example after a second destroy, the backend step is skipped and only
        // the singleton reference is reset.
        if (client != null) {
            client.destroy(context);
            client = null;
        }
        // Written without the lock getInstance uses; any caller still holding the old reference
        // keeps an object whose client is null and whose calls do nothing.
        instance = null;
    }

    /**
     * Forwards to the current backend; this is the same call setImageLoaderClient makes on an
     * outgoing client before swapping.
     */
    @Override
    public void clearMemoryCache(Context context) {
        if (PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 31795, new Class[]{Context.class}, Void.TYPE).isSupported) {
            return;
        }
        // With no client there is nothing to clear and the call returns quietly.
        if (client != null) {
            client.clearMemoryCache(context);
        }
    }

    /**
     * Only forwards; this method adds no threading of its own, so which thread may call it depends
     * on the client.
     */
    @Override
    public void clearDiskCache(Context context) {
        if (PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 31796, new Class[]{Context.class}, Void.TYPE).isSupported) {
            return;
        }
        if (client != null) {
            client.clearDiskCache(context);
        }
    }

    /**
     * Yields the patch result, else the client's directory, else null when no client is set;
     * callers must handle null, for example after destroy.
     */
    @Override
    public File getCacheDir(Context context) {
        // Unlike the void methods, the declared return type File.class is passed so the patch
        // result can be cast back below.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 31794, new Class[]{Context.class}, File.class);
        if (result.isSupported) {
            return (File) result.result;
        }
        if (client != null) {
            return client.getCacheDir(context);
        }
        // Reached only when no patch applied and client is null.
        return null;
    }

    /**
     * 根据缓存key下载图片 不展示
     *
     * @param context      Context
     * @param url          图片地址
     * @param simpleTarget SimpleTarget<Bitmap>
     */
    @Override
    public void downBitmapFromCache(Context context, String url, SimpleTarget<Bitmap> simpleTarget) {
        // The downBitmapFromCache overloads differ by target class; SimpleTarget and CustomTarget
        // are separate Glide target classes, neither a subtype of the other, so a bare null third
        // argument is ambiguous and needs a cast.
        if (PatchProxy.proxy(new Object[]{context, url, simpleTarget}, this, changeQuickRedirect, false, 31798,
                new Class[]{Context.class, String.class, SimpleTarget.class}, Void.TYPE).isSupported) {
            return;
        }
        // Results reach the caller only through the target; nothing is returned here, and with no
        // client the target is never called back at all.
        if (client != null) {
            client.downBitmapFromCache(context, url, simpleTarget);
        }
    }

    /**
     * 根据缓存key下载图片 不展示
     *
     * @param context      Context
     * @param url          图片地址
     * @param customTarget CustomTarget<Bitmap>
     */
    @Override
    public void downBitmapFromCache(Context context, String url, CustomTarget<Bitmap> customTarget) {
        // Same forwarding as the SimpleTarget form; the patch signature records
        // CustomTarget.class, so each overload is described to the patch by its own parameter
        // classes.
        if (PatchProxy.proxy(new Object[]{context, url, customTarget}, this, changeQuickRedirect, false, 31797,
                new Class[]{Context.class, String.class, CustomTarget.class}, Void.TYPE).isSupported) {
            return;
        }
        if (client != null) {
            client.downBitmapFromCache(context, url, customTarget);
        }
    }

    /**
     * A separate method name rather than another overload, so it is always picked by name; the
     * three arguments reach the client unchanged.
     */
    @Override
    public void downAllTypeBitmapFromCache(Context context, String url, SimpleTarget<Bitmap> simpleTarget) {
        if (PatchProxy.proxy(new Object[]{context, url, simpleTarget}, this, changeQuickRedirect, false, 31799,
                new Class[]{Context.class, String.class, SimpleTarget.class}, Void.TYPE).isSupported) {
            return;
        }
        // As with the other fetches, with no client the SimpleTarget receives no callback.
        if (client != null) {
            client.downAllTypeBitmapFromCache(context, url, simpleTarget);
        }
    }

    /**
     * 根据缓存key下载图片 不展示 异步
     *
     * @param context      Context
     * @param url          图片地址
     * @param simpleTarget SimpleTarget<Drawable>
     */
    @Override
    public void downDrawableFromCache(Context context, String url, SimpleTarget<Drawable> simpleTarget) {
        // In Glide SimpleTarget is a subtype of Target, so a SimpleTarget argument, or a bare
        // null, resolves to this overload rather than the Target<Drawable> one below.
        if (PatchProxy.proxy(new Object[]{context, url, simpleTarget}, this, changeQuickRedirect, false, 31800,
                new Class[]{Context.class, String.class, SimpleTarget.class}, Void.TYPE).isSupported) {
            return;
        }
        if (client != null) {
            client.downDrawableFromCache(context, url, simpleTarget);
        }
    }

    /**
     * 根据缓存key下载图片 不展示 异步
     *
     * @param context      Context
     * @param url          图片地址
     * @param simpleTarget Target<Drawable>
     */
    @Override
    public void downDrawableFromCache(Context context, String url, Target<Drawable> simpleTarget) {
        // Takes any other Target<Drawable> implementation; the signature array records
        // Target.class rather than SimpleTarget.class.
        if (PatchProxy.proxy(new Object[]{context, url, simpleTarget}, this, changeQuickRedirect, false, 31801,
                new Class[]{Context.class, String.class, Target.class}, Void.TYPE).isSupported) {
            return;
        }
        if (client != null) {
            client.downDrawableFromCache(context, url, simpleTarget);
        }
    }

    /**
     * 根据缓存key下载图片 不展示
     *
     * @param context       Context
     * @param url           图片地址
     * @param placeholderId placeholderId
     * @param simpleTarget  SimpleTarget<Bitmap>
     */
    @Override
    public void downBitmapFromCache(Context context, String url, @DrawableRes int placeholderId, SimpleTarget<Bitmap> simpleTarget) {
        // Primitive arguments are boxed into the Object array; int.class here and Integer.TYPE
        // elsewhere are the same Class object, so both spellings describe an int parameter.
        if (PatchProxy.proxy(new Object[]{context, url, new Integer(placeholderId), simpleTarget}, this, changeQuickRedirect,
                false, 31803,
                new Class[]{Context.class, String.class, int.class, SimpleTarget.class}, Void.TYPE).isSupported) {
            return;
        }
        if (client != null) {
            // placeholderId is passed on unchecked; this method does not validate the resource id.
            client.downBitmapFromCache(context, url, placeholderId, simpleTarget);
        }
    }

    /**
     * 根据缓存key下载图片 不展示
     *
     * @param context       Context
     * @param url           图片地址
     * @param placeholderId placeholderId
     * @param simpleTarget  SimpleTarget<Drawable>
     */
    @Override
    public void downDrawableFromCache(Context context, String url, @DrawableRes int placeholderId,
                                      SimpleTarget<Drawable> simpleTarget) {
        // Drawable counterpart of the placeholder bitmap fetch; with no client the target receives
        // no callback, placeholder included.
        if (PatchProxy.proxy(new Object[]{context, url, new Integer(placeholderId), simpleTarget}, this, changeQuickRedirect,
                false, 31804,
                new Class[]{Context.class, String.class, int.class, SimpleTarget.class}, Void.TYPE).isSupported) {
            return;
        }
        if (client != null) {
            client.downDrawableFromCache(context, url, placeholderId, simpleTarget);
        }
    }

    /**
     * 根据缓存key下载图片 不展示 同步返回
     *
     * @param context Context
     * @param url     图片地址
     */
    @Override
    public Drawable downDrawableBlockFromCache(Context context, String url) {
        // The only fetch returning a value directly: the if/else chain yields the patch result,
        // the client's Drawable, or null when no client exists, so callers must expect null.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context, url}, this, changeQuickRedirect, false, 31802, new Class[]{Context.class, String.class}, Drawable.class);
        if (result.isSupported) {
            return (Drawable) result.result;
        } else if (client != null) {
            return client.downDrawableBlockFromCache(context, url);
        } else {
            return null;
        }
    }

    /**
     * 预加载图片到缓存
     */
    @Override
    public void preloadDrawableToCache(Context context, String url) {
        // Forwards with no target and no return value, so the caller is not told whether the
        // preload succeeded.
        if (PatchProxy.proxy(new Object[]{context, url}, this, changeQuickRedirect, false, 31805, new Class[]{Context.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        if (client != null) {
            client.preloadDrawableToCache(context, url);
        }
    }

    /**
     * 图片缩放展示适合大小
     */
    @Override
    public void displayImageFitCenter(Context context, String url, ImageView imageView) {
        // A separate name from displayImage, so the displayImage overloads never reach it; the
        // three arguments are forwarded as given.
        if (PatchProxy.proxy(new Object[]{context, url, imageView}, this, changeQuickRedirect, false, 31806, new Class[]{Context.class, String.class, ImageView.class}, Void.TYPE).isSupported) {
            return;
        }
        if (client != null) {
            client.displayImageFitCenter(context, url, imageView);
        }
    }

    /**
     * The displayAllTypeImage overloads are chosen by the second and fourth arguments: a String
     * url or an int id as source, then optionally an int placeholder or a listener.
     */
    @Override
    public void displayAllTypeImage(Context context, String url, ImageView imageView) {
        if (PatchProxy.proxy(new Object[]{context, url, imageView}, this, changeQuickRedirect, false, 31807, new Class[]{Context.class, String.class, ImageView.class}, Void.TYPE).isSupported) {
            return;
        }
        if (client != null) {
            client.displayAllTypeImage(context, url, imageView);
        }
    }

    /**
     * Here the int is the only image source; its parameter is named placeholderId and it reaches
     * the client under that position.
     */
    @Override
    public void displayAllTypeImage(Context context, int placeholderId, ImageView imageView) {
        if (PatchProxy.proxy(new Object[]{context, new Integer(placeholderId), imageView}, this, changeQuickRedirect, false, 31809, new Class[]{Context.class, Integer.TYPE, ImageView.class}, Void.TYPE).isSupported) {
            return;
        }
        if (client != null) {
            client.displayAllTypeImage(context, placeholderId, imageView);
        }
    }

    /**
     * A four-argument call ending in an int selects this overload; one ending in an
     * IImageLoaderListener selects the next.
     */
    @Override
    public void displayAllTypeImage(Context context, String url, ImageView imageView, @DrawableRes int placeholderId) {
        if (PatchProxy.proxy(new Object[]{context, url, imageView, new Integer(placeholderId)}, this, changeQuickRedirect, false, 31808, new Class[]{Context.class, String.class, ImageView.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        if (client != null) {
            client.displayAllTypeImage(context, url, imageView, placeholderId);
        }
    }

    /**
     * A bare null as the fourth argument resolves here without a cast, since int cannot take null
     * and this is the only four-argument displayAllTypeImage ending in a reference type.
     */
    @Override
    public void displayAllTypeImage(Context context, String url, ImageView imageView, IImageLoaderListener listener) {
        if (PatchProxy.proxy(new Object[]{context, url, imageView, listener}, this, changeQuickRedirect, false, 31810, new Class[]{Context.class, String.class, ImageView.class, IImageLoaderListener.class}, Void.TYPE).isSupported) {
            return;
        }
        if (client != null) {
            client.displayAllTypeImage(context, url, imageView, listener);
        }
    }

    /**
     * displayImage is overloaded on the source type: File, Uri, int resource id or String url; a
     * bare null second argument is ambiguous among File, Uri and String and needs a cast.
     */
    @Override
    public void displayImage(Context context, File file, ImageView iv) {
        if (PatchProxy.proxy(new Object[]{context, file, iv}, this, changeQuickRedirect, false, 31811, new Class[]{Context.class, File.class, ImageView.class}, Void.TYPE).isSupported) {
            return;
        }
        if (client != null) {
            client.displayImage(context, file, iv);
        }
    }

    /**
     * The Uri is android.net.Uri and is handed to the client as given.
     */
    @Override
    public void displayImage(Context context, Uri uri, ImageView iv) {
        if (PatchProxy.proxy(new Object[]{context, uri, iv}, this, changeQuickRedirect, false, 31812, new Class[]{Context.class, Uri.class, ImageView.class}, Void.TYPE).isSupported) {
            return;
        }
        if (client != null) {
            client.displayImage(context, uri, iv);
        }
    }

    /**
     * The resource id travels as a primitive and is boxed as Integer only for the patch check.
     */
    @Override
    public void displayImage(Context context, int resId, ImageView iv) {
        if (PatchProxy.proxy(new Object[]{context, new Integer(resId), iv}, this, changeQuickRedirect, false, 31813, new Class[]{Context.class, Integer.TYPE, ImageView.class}, Void.TYPE).isSupported) {
            return;
        }
        if (client != null) {
            client.displayImage(context, resId, iv);
        }
    }

    /**
     * Plain url form; the other String overloads add a placeholder, a transformation, a size, an
     * animation flag or a listener.
     */
    @Override
    public void displayImage(Context context, String url, ImageView imageView) {
        if (PatchProxy.proxy(new Object[]{context, url, imageView}, this, changeQuickRedirect, false, 31814, new Class[]{Context.class, String.class, ImageView.class}, Void.TYPE).isSupported) {
            return;
        }
        if (client != null) {
            client.displayImage(context, url, imageView);
        }
    }

    /**
     * Adds a placeholder resource id as the fourth argument; the four-argument boolean and
     * listener forms are its siblings.
     */
    @Override
    public void displayImage(Context context, String url, ImageView imageView, @DrawableRes int placeholderId) {
        if (PatchProxy.proxy(new Object[]{context, url, imageView, new Integer(placeholderId)}, this, changeQuickRedirect, false, 31817, new Class[]{Context.class, String.class, ImageView.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        if (client != null) {
            client.displayImage(context, url, imageView, placeholderId);
        }
    }

    /**
     * The five-argument String overloads share (context, url, imageView, placeholderId) and differ
     * in the last parameter; BitmapTransformation, ImageSize and IImageLoaderListener are all
     * reference types, so a bare null last argument does not compile without a cast.
     */
    @Override
    public void displayImage(Context context, String url, ImageView imageView, @DrawableRes int placeholderId, BitmapTransformation transformation) {
        if (PatchProxy.proxy(new Object[]{context, url, imageView, new Integer(placeholderId), transformation}, this, changeQuickRedirect, false, 31819, new Class[]{Context.class, String.class, ImageView.class, Integer.TYPE, BitmapTransformation.class}, Void.TYPE).isSupported) {
            return;
        }
        if (client != null) {
            client.displayImage(context, url, imageView, placeholderId, transformation);
        }
    }

    /**
     * The ImageSize value is not inspected here; it reaches the client exactly as received.
     */
    @Override
    public void displayImage(Context context, String url, ImageView imageView, @DrawableRes int placeholderId, ImageSize size) {
        if (PatchProxy.proxy(new Object[]{context, url, imageView, new Integer(placeholderId), size}, this, changeQuickRedirect, false, 31821, new Class[]{Context.class, String.class, ImageView.class, Integer.TYPE, ImageSize.class}, Void.TYPE).isSupported) {
            return;
        }
        if (client != null) {
            client.displayImage(context, url, imageView, placeholderId, size);
        }
    }

    /**
     * The boolean is boxed as a Byte of 1 or 0 for the patch call while the signature array
     * records Boolean.TYPE; the client still receives the original boolean.
     */
    @Override
    public void displayImage(Context context, String url, ImageView imageView, @DrawableRes int placeholderId, boolean hasAnimation) {
        if (PatchProxy.proxy(new Object[]{context, url, imageView, new Integer(placeholderId), new Byte(hasAnimation ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 31823, new Class[]{Context.class, String.class, ImageView.class, Integer.TYPE, Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        if (client != null) {
            client.displayImage(context, url, imageView, placeholderId, hasAnimation);
        }
    }

    /**
     * Animation flag without a placeholder: a four-argument call ending in a boolean lands here,
     * one ending in an int lands on the placeholder overload.
     */
    @Override
    public void displayImage(Context context, String url, ImageView imageView, boolean hasAnimation) {
        if (PatchProxy.proxy(new Object[]{context, url, imageView, new Byte(hasAnimation ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 31815, new Class[]{Context.class, String.class, ImageView.class, Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        if (client != null) {
            client.displayImage(context, url, imageView, hasAnimation);
        }
    }

    /**
     * Among the four-argument Context String overloads this is the only one ending in a reference
     * type, so a null listener resolves here without a cast.
     */
    @Override
    public void displayImage(Context context, String url, ImageView imageView, IImageLoaderListener listener) {
        if (PatchProxy.proxy(new Object[]{context, url, imageView, listener}, this, changeQuickRedirect, false, 31825, new Class[]{Context.class, String.class, ImageView.class, IImageLoaderListener.class}, Void.TYPE).isSupported) {
            return;
        }
        if (client != null) {
            client.displayImage(context, url, imageView, listener);
        }
    }

    /**
     * Placeholder plus listener; a null listener needs a cast here because of the other
     * five-argument overloads.
     */
    @Override
    public void displayImage(Context context, String url, ImageView imageView, @DrawableRes int placeholderId, IImageLoaderListener listener) {
        if (PatchProxy.proxy(new Object[]{context, url, imageView, new Integer(placeholderId), listener}, this, changeQuickRedirect, false, 31827, new Class[]{Context.class, String.class, ImageView.class, Integer.TYPE, IImageLoaderListener.class}, Void.TYPE).isSupported) {
            return;
        }
        if (client != null) {
            client.displayImage(context, url, imageView, placeholderId, listener);
        }
    }

    /**
     * The Fragment overloads mirror the Context ones; Fragment here is
     * androidx.fragment.app.Fragment, so a platform android.app.Fragment matches none of them.
     */
    @Override
    public void displayImage(Fragment fragment, String url, ImageView imageView) {
        if (PatchProxy.proxy(new Object[]{fragment, url, imageView}, this, changeQuickRedirect, false, 31816, new Class[]{Fragment.class, String.class, ImageView.class}, Void.TYPE).isSupported) {
            return;
        }
        if (client != null) {
            client.displayImage(fragment, url, imageView);
        }
    }

    /**
     * Fragment counterpart of the Context placeholder overload, forwarded unchanged.
     */
    @Override
    public void displayImage(Fragment fragment, String url, ImageView imageView, @DrawableRes int placeholderId) {
        if (PatchProxy.proxy(new Object[]{fragment, url, imageView, new Integer(placeholderId)}, this, changeQuickRedirect, false, 31818, new Class[]{Fragment.class, String.class, ImageView.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        if (client != null) {
            client.displayImage(fragment, url, imageView, placeholderId);
        }
    }

    /**
     * Fragment counterpart taking a BitmapTransformation; the same null ambiguity among the
     * last-parameter types applies.
     */
    @Override
    public void displayImage(Fragment fragment, String url, ImageView imageView, @DrawableRes int placeholderId, BitmapTransformation transformation) {
        if (PatchProxy.proxy(new Object[]{fragment, url, imageView, new Integer(placeholderId), transformation}, this, changeQuickRedirect, false, 31820, new Class[]{Fragment.class, String.class, ImageView.class, Integer.TYPE, BitmapTransformation.class}, Void.TYPE).isSupported) {
            return;
        }
        if (client != null) {
            client.displayImage(fragment, url, imageView, placeholderId, transformation);
        }
    }

    /**
     * Fragment counterpart taking ImageSize, passed through without inspection.
     */
    @Override
    public void displayImage(Fragment fragment, String url, ImageView imageView, @DrawableRes int placeholderId, ImageSize size) {
        if (PatchProxy.proxy(new Object[]{fragment, url, imageView, new Integer(placeholderId), size}, this, changeQuickRedirect, false, 31822, new Class[]{Fragment.class, String.class, ImageView.class, Integer.TYPE, ImageSize.class}, Void.TYPE).isSupported) {
            return;
        }
        if (client != null) {
            client.displayImage(fragment, url, imageView, placeholderId, size);
        }
    }

    /**
     * Fragment counterpart with an animation flag, boxed as a Byte for the patch check like the
     * Context form.
     */
    @Override
    public void displayImage(Fragment fragment, String url, ImageView imageView, @DrawableRes int placeholderId, boolean hasAnimation) {
        if (PatchProxy.proxy(new Object[]{fragment, url, imageView, new Integer(placeholderId), new Byte(hasAnimation ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 31824, new Class[]{Fragment.class, String.class, ImageView.class, Integer.TYPE, Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        if (client != null) {
            client.displayImage(fragment, url, imageView, placeholderId, hasAnimation);
        }
    }

    /**
     * Fragment counterpart with a listener and no placeholder.
     */
    @Override
    public void displayImage(Fragment fragment, String url, ImageView imageView, IImageLoaderListener listener) {
        if (PatchProxy.proxy(new Object[]{fragment, url, imageView, listener}, this, changeQuickRedirect, false, 31826, new Class[]{Fragment.class, String.class, ImageView.class, IImageLoaderListener.class}, Void.TYPE).isSupported) {
            return;
        }
        if (client != null) {
            client.displayImage(fragment, url, imageView, listener);
        }
    }

    /**
     * Fragment counterpart with both a placeholder and a listener.
     */
    @Override
    public void displayImage(Fragment fragment, String url, ImageView imageView, @DrawableRes int placeholderId, IImageLoaderListener listener) {
        if (PatchProxy.proxy(new Object[]{fragment, url, imageView, new Integer(placeholderId), listener}, this, changeQuickRedirect, false, 31828, new Class[]{Fragment.class, String.class, ImageView.class, Integer.TYPE, IImageLoaderListener.class}, Void.TYPE).isSupported) {
            return;
        }
        if (client != null) {
            client.displayImage(fragment, url, imageView, placeholderId, listener);
        }
    }

    /**
     * 展示图片
     *
     * @param context        Context
     * @param url            图片地址
     * @param imageView      ImageView
     * @param defaultResId   defaultResId
     * @param transformation transformation
     */
    @Override
    public void displayImageByNet(Context context, String url, ImageView imageView, @DrawableRes int defaultResId, Transformation transformation) {
        // Takes Glide's general Transformation as a raw type rather than BitmapTransformation, so
        // the compiler does not check which resource type it transforms.
        if (PatchProxy.proxy(new Object[]{context, url, imageView, new Integer(defaultResId), transformation}, this, changeQuickRedirect, false, 31857, new Class[]{Context.class,
                String.class, ImageView.class, Integer.TYPE, Transformation.class}, Void.TYPE).isSupported) {
            return;
        }
        if (client != null) {
            client.displayImageByNet(context, url, imageView, defaultResId, transformation);
        }
    }

    /**
     * 展示图片
     *
     * @param activity       Activity
     * @param url            图片地址
     * @param imageView      ImageView
     * @param defaultResId   defaultResId
     * @param transformation transformation
     */
    @Override
    public void displayImageByNet(Activity activity, String url, ImageView imageView, @DrawableRes int defaultResId,
                                  Transformation transformation) {
        // Activity is a Context, so the overload is chosen by the static type at the call site: an
        // Activity variable selects this method, while the same object held as a Context selects
        // the Context form.
        if (PatchProxy.proxy(new Object[]{activity, url, imageView, new Integer(defaultResId), transformation}, this, changeQuickRedirect, false, 31859,
                new Class[]{Activity.class, String.class, ImageView.class, Integer.TYPE, Transformation.class}, Void.TYPE).isSupported) {
            return;
        }
        if (client != null) {
            client.displayImageByNet(activity, url, imageView, defaultResId, transformation);
        }
    }

    /**
     * Fragment form; all three displayImageByNet overloads pass defaultResId and transformation
     * through in the same order.
     */
    @Override
    public void displayImageByNet(Fragment fragment, String url, ImageView imageView, @DrawableRes int defaultResId,
                                  Transformation transformation) {
        if (PatchProxy.proxy(new Object[]{fragment, url, imageView, new Integer(defaultResId), transformation}, this, changeQuickRedirect, false, 31858,
                new Class[]{Fragment.class, String.class, ImageView.class, Integer.TYPE, Transformation.class}, Void.TYPE).isSupported) {
            return;
        }
        if (client != null) {
            client.displayImageByNet(fragment, url, imageView, defaultResId, transformation);
        }
    }

    /**
     * 展示资源图片
     */
    @Override
    public void displayImageInResourceTransform(Context context, int resourceId, ImageView imageView,
                                                Transformation transformation, int radius) {
        // Takes both a Transformation and a separate radius int; this method does not combine
        // them, and the client receives both as given.
        if (PatchProxy.proxy(new Object[]{context, new Integer(resourceId), imageView, transformation, new Integer(radius)}, this, changeQuickRedirect, false, 31855, new Class[]{Context.class, Integer.TYPE, ImageView.class, Transformation.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        if (client != null) {
            client.displayImageInResourceTransform(context, resourceId, imageView, transformation,radius);
        }
    }

    @Override
    public void displayImageInResourceTransform(Activity activity, int resourceId, ImageView imageView,
                                                Transformation transformation, int radius) {
        // Activity form of the resource transform; the static type at the call site decides
        // between it and the Context form.
        if (PatchProxy.proxy(new Object[]{activity, new Integer(resourceId), imageView, transformation, new Integer(radius)}, this, changeQuickRedirect, false, 31854, new Class[]{Activity.class, Integer.TYPE, ImageView.class, Transformation.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        if (client != null) {
            client.displayImageInResourceTransform(activity, resourceId, imageView, transformation,radius);
        }
    }

    @Override
    public void displayImageInResourceTransform(Fragment fragment, int resourceId, ImageView imageView,
                                                Transformation transformation, int radius) {
        // Fragment form, forwarding the same five arguments in the same order.
        if (PatchProxy.proxy(new Object[]{fragment, new Integer(resourceId), imageView, transformation, new Integer(radius)}, this, changeQuickRedirect, false, 31856, new Class[]{Fragment.class, Integer.TYPE, ImageView.class, Transformation.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        if (client != null) {
            client.displayImageInResourceTransform(fragment, resourceId, imageView, transformation,radius);
        }
    }

    /**
     * The displayImageInResource overloads take an int resource id as the source, optionally
     * followed by a placeholder id and a BitmapTransformation; when two ints appear, the first is
     * the source and the second the placeholder.
     */
    @Override
    public void displayImageInResource(Context context, int resourceId, ImageView imageView) {
        if (PatchProxy.proxy(new Object[]{context, new Integer(resourceId), imageView}, this, changeQuickRedirect, false, 31845, new Class[]{Context.class, Integer.TYPE, ImageView.class}, Void.TYPE).isSupported) {
            return;
        }
        if (client != null) {
            client.displayImageInResource(context, resourceId, imageView);
        }
    }

    /**
     * Both ints are plain int, so swapping resourceId and placeholderId at a call site compiles
     * without warning.
     */
    @Override
    public void displayImageInResource(Context context, int resourceId, ImageView imageView, @DrawableRes int placeholderId) {
        if (PatchProxy.proxy(new Object[]{context, new Integer(resourceId), imageView, new Integer(placeholderId)}, this, changeQuickRedirect, false, 31850, new Class[]{Context.class, Integer.TYPE, ImageView.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        if (client != null) {
            client.displayImageInResource(context, resourceId, imageView, placeholderId);
        }
    }

    /**
     * Source id, placeholder and transformation together; each is forwarded in the order received.
     */
    @Override
    public void displayImageInResource(Context context, int resourceId, ImageView imageView, @DrawableRes int placeholderId, BitmapTransformation transformation) {
        if (PatchProxy.proxy(new Object[]{context, new Integer(resourceId), imageView, new Integer(placeholderId), transformation}, this, changeQuickRedirect, false, 31852, new Class[]{Context.class, Integer.TYPE, ImageView.class, Integer.TYPE, BitmapTransformation.class}, Void.TYPE).isSupported) {
            return;
        }
        if (client != null) {
            client.displayImageInResource(context, resourceId, imageView, placeholderId, transformation);
        }
    }

    /**
     * A four-argument call ending in a BitmapTransformation lands here, one ending in an int lands
     * on the placeholder form.
     */
    @Override
    public void displayImageInResource(Context context, int resourceId, ImageView imageView, BitmapTransformation transformation) {
        if (PatchProxy.proxy(new Object[]{context, new Integer(resourceId), imageView, transformation}, this, changeQuickRedirect, false, 31848, new Class[]{Context.class, Integer.TYPE, ImageView.class, BitmapTransformation.class}, Void.TYPE).isSupported) {
            return;
        }
        if (client != null) {
            client.displayImageInResource(context, resourceId, imageView, transformation);
        }
    }

    /**
     * Fragment form of the plain resource overload.
     */
    @Override
    public void displayImageInResource(Fragment fragment, int resourceId, ImageView imageView) {
        if (PatchProxy.proxy(new Object[]{fragment, new Integer(resourceId), imageView}, this, changeQuickRedirect, false, 31846, new Class[]{Fragment.class, Integer.TYPE, ImageView.class}, Void.TYPE).isSupported) {
            return;
        }
        if (client != null) {
            client.displayImageInResource(fragment, resourceId, imageView);
        }
    }

    /**
     * Fragment form with a placeholder; the same int ordering concern applies.
     */
    @Override
    public void displayImageInResource(Fragment fragment, int resourceId, ImageView imageView, @DrawableRes int placeholderId) {
        if (PatchProxy.proxy(new Object[]{fragment, new Integer(resourceId), imageView, new Integer(placeholderId)}, this, changeQuickRedirect, false, 31851, new Class[]{Fragment.class, Integer.TYPE, ImageView.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        if (client != null) {
            client.displayImageInResource(fragment, resourceId, imageView, placeholderId);
        }
    }

    /**
     * Fragment form with placeholder and transformation.
     */
    @Override
    public void displayImageInResource(Fragment fragment, int resourceId, ImageView imageView, @DrawableRes int placeholderId, BitmapTransformation transformation) {
        if (PatchProxy.proxy(new Object[]{fragment, new Integer(resourceId), imageView, new Integer(placeholderId), transformation}, this, changeQuickRedirect, false, 31853, new Class[]{Fragment.class, Integer.TYPE, ImageView.class, Integer.TYPE, BitmapTransformation.class}, Void.TYPE).isSupported) {
            return;
        }
        if (client != null) {
            client.displayImageInResource(fragment, resourceId, imageView, placeholderId, transformation);
        }
    }

    /**
     * Fragment form with a transformation and no placeholder.
     */
    @Override
    public void displayImageInResource(Fragment fragment, int resourceId, ImageView imageView, BitmapTransformation transformation) {
        if (PatchProxy.proxy(new Object[]{fragment, new Integer(resourceId), imageView, transformation}, this, changeQuickRedirect, false, 31849, new Class[]{Fragment.class, Integer.TYPE, ImageView.class, BitmapTransformation.class}, Void.TYPE).isSupported) {
            return;
        }
        if (client != null) {
            client.displayImageInResource(fragment, resourceId, imageView, transformation);
        }
    }

    /**
     * The two displayNewBlurImage overloads differ by a trailing sampling int; this form carries
     * no sampling value, leaving that choice to the client.
     */
    @Override
    public void displayNewBlurImage(Context context, String url, ImageView imageView, int placeholderId, int imageRadius) {
        if (PatchProxy.proxy(new Object[]{context, url, imageView, new Integer(placeholderId), new Integer(imageRadius)}, this, changeQuickRedirect, false, 31843, new Class[]{Context.class, String.class, ImageView.class, Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        if (client != null) {
            client.displayNewBlurImage(context, url, imageView, placeholderId, imageRadius);
        }
    }

    /**
     * Three trailing ints in the fixed order placeholderId, imageRadius, sampling; reordering them
     * at a call site compiles silently because all are int.
     */
    @Override
    public void displayNewBlurImage(Context context, String url, ImageView imageView, @DrawableRes int placeholderId, int imageRadius, int sampling) {
        if (PatchProxy.proxy(new Object[]{context, url, imageView, new Integer(placeholderId), new Integer(imageRadius), new Integer(sampling)}, this, changeQuickRedirect, false, 31844, new Class[]{Context.class, String.class, ImageView.class, Integer.TYPE, Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        if (client != null) {
            client.displayNewBlurImage(context, url, imageView, placeholderId, imageRadius, sampling);
        }
    }

    /**
     * Blur from a resource id rather than a url; the radius is the last argument.
     */
    @Override
    public void displayBlurImage(Context context, int resId, ImageView imageView, int radius) {
        if (PatchProxy.proxy(new Object[]{context, new Integer(resId), imageView, new Integer(radius)}, this, changeQuickRedirect, false, 31841, new Class[]{Context.class, Integer.TYPE, ImageView.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        if (client != null) {
            client.displayBlurImage(context, resId, imageView, radius);
        }
    }

    /**
     * The only blur form without an ImageView: the result is meant for the IGetDrawableListener,
     * and with no client that listener is never called.
     */
    @Override
    public void displayBlurImage(Context context, String url, int placeholderId, IGetDrawableListener listener) {
        if (PatchProxy.proxy(new Object[]{context, url, new Integer(placeholderId), listener}, this, changeQuickRedirect, false, 31838, new Class[]{Context.class, String.class, Integer.TYPE, IGetDrawableListener.class}, Void.TYPE).isSupported) {
            return;
        }
        if (client != null) {
            client.displayBlurImage(context, url, placeholderId, listener);
        }
    }

    /**
     * Url blur with placeholder and radius, in that order after the ImageView.
     */
    @Override
    public void displayBlurImage(Context context, String url, ImageView imageView, @DrawableRes int placeholderId, int radius) {
        if (PatchProxy.proxy(new Object[]{context, url, imageView, new Integer(placeholderId), new Integer(radius)}, this, changeQuickRedirect, false, 31840, new Class[]{Context.class, String.class, ImageView.class, Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        if (client != null) {
            client.displayBlurImage(context, url, imageView, placeholderId, radius);
        }
    }

    /**
     * Fragment form of the url blur with placeholder and radius.
     */
    @Override
    public void displayBlurImage(Fragment fragment, String url, ImageView imageView, @DrawableRes int placeholderId, int radius) {
        if (PatchProxy.proxy(new Object[]{fragment, url, imageView, new Integer(placeholderId), new Integer(radius)}, this, changeQuickRedirect, false, 31842, new Class[]{Fragment.class, String.class, ImageView.class, Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        if (client != null) {
            client.displayBlurImage(fragment, url, imageView, placeholderId, radius);
        }
    }

    /**
     * In this four-argument form the single int is the radius; in the five-argument form the first
     * int becomes a default resource and the second the radius, so adding a placeholder changes
     * what position four means.
     */
    @Override
    public void displayRoundImage(Context context, String url, ImageView imageView, int radius) {
        if (PatchProxy.proxy(new Object[]{context, url, imageView, new Integer(radius)}, this, changeQuickRedirect, false, 31834, new Class[]{Context.class, String.class, ImageView.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        if (client != null) {
            client.displayRoundImage(context, url, imageView, radius);
        }
    }

    /**
     * Parameter names defaultResId and rudius are forwarded as the fourth and fifth arguments.
     */
    @Override
    public void displayRoundImage(Context context, String url, ImageView imageView, @DrawableRes int defaultResId, int rudius) {
        if (PatchProxy.proxy(new Object[]{context, url, imageView, new Integer(defaultResId), new Integer(rudius)}, this, changeQuickRedirect, false, 31836, new Class[]{Context.class, String.class, ImageView.class, Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        if (client != null) {
            client.displayRoundImage(context, url, imageView, defaultResId, rudius);
        }
    }

    /**
     * Adds a CornerType from the wasabeef transformations library after the radius.
     */
    @Override
    public void displayRoundImage(Context context, String url, ImageView imageView, @DrawableRes int placeholderId, int radius, RoundedCornersTransformation.CornerType cornerType) {
        if (PatchProxy.proxy(new Object[]{context, url, imageView, new Integer(placeholderId), new Integer(radius), cornerType}, this, changeQuickRedirect, false, 31835, new Class[]{Context.class, String.class, ImageView.class, Integer.TYPE, Integer.TYPE, RoundedCornersTransformation.CornerType.class}, Void.TYPE).isSupported) {
            return;
        }
        if (client != null) {
            client.displayRoundImage(context, url, imageView, placeholderId, radius, cornerType);
        }
    }

    /**
     * Fragment form with placeholder and radius.
     */
    @Override
    public void displayRoundImage(Fragment fragment, String url, ImageView imageView, @DrawableRes int placeholderId, int rudius) {
        if (PatchProxy.proxy(new Object[]{fragment, url, imageView, new Integer(placeholderId), new Integer(rudius)}, this, changeQuickRedirect, false, 31839, new Class[]{
                Fragment.class, String.class, ImageView.class, Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        if (client != null) {
            client.displayRoundImage(fragment, url, imageView, placeholderId, rudius);
        }
    }

    /**
     * Source is an int resource id, followed by a placeholder id and a radius; all three are int,
     * so their order is unchecked by the compiler.
     */
    @Override
    public void displayRoundImage(Context context, int resId, ImageView imageView, @DrawableRes int placeholderId, int radius) {
        if (PatchProxy.proxy(new Object[]{context, new Integer(resId), imageView, new Integer(placeholderId), new Integer(radius)}, this, changeQuickRedirect, false, 31837, new Class[]{
                Context.class, Integer.TYPE, ImageView.class, Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        if (client != null) {
            client.displayRoundImage(context, resId, imageView, placeholderId, radius);
        }
    }

    /**
     * Circle form takes only a placeholder beyond the source; no radius is involved.
     */
    @Override
    public void displayCircleImage(Context context, String url, ImageView imageView, @DrawableRes int placeholderId) {
        if (PatchProxy.proxy(new Object[]{context, url, imageView, new Integer(placeholderId)}, this, changeQuickRedirect, false, 31829, new Class[]{Context.class, String.class, ImageView.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        if (client != null) {
            client.displayCircleImage(context, url, imageView, placeholderId);
        }
    }

    /**
     * Fragment circle form; its placeholder parameter is named defaultResId but takes the same
     * position.
     */
    @Override
    public void displayCircleImage(Fragment fragment, String url, ImageView imageView, @DrawableRes int defaultResId) {
        if (PatchProxy.proxy(new Object[]{fragment, url, imageView, new Integer(defaultResId)}, this, changeQuickRedirect, false, 31830, new Class[]{Fragment.class, String.class, ImageView.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        if (client != null) {
            client.displayCircleImage(fragment, url, imageView, defaultResId);
        }
    }

    /**
     * Same parameter list as the Context String displayCropRoundImage; only the method name
     * differs, and this method forwards to the client method of the same name.
     */
    @Override
    public void displayCropRoundImageNoneDisk(Context context, String url, ImageView imageView, @DrawableRes int placeholderId, int rudius, RoundedCornersTransformation.CornerType cornerType) {
        if (PatchProxy.proxy(new Object[]{context, url, imageView, new Integer(placeholderId), new Integer(rudius), cornerType}, this, changeQuickRedirect, false, 31833, new Class[]{
                Context.class, String.class, ImageView.class, Integer.TYPE, Integer.TYPE, RoundedCornersTransformation.CornerType.class}, Void.TYPE).isSupported) {
            return;
        }
        if (client != null) {
            client.displayCropRoundImageNoneDisk(context, url, imageView, placeholderId, rudius, cornerType);
        }
    }

    /**
     * A bare null second argument is ambiguous between this String form and the File form below
     * and needs a cast.
     */
    @Override
    public void displayCropRoundImage(Context context, String url, ImageView imageView, @DrawableRes int placeholderId, int radius, RoundedCornersTransformation.CornerType cornerType) {
        if (PatchProxy.proxy(new Object[]{context, url, imageView, new Integer(placeholderId), new Integer(radius), cornerType}, this, changeQuickRedirect, false, 31831, new Class[]{Context.class, String.class, ImageView.class, Integer.TYPE, Integer.TYPE, RoundedCornersTransformation.CornerType.class}, Void.TYPE).isSupported) {
            return;
        }
        if (client != null) {
            client.displayCropRoundImage(context, url, imageView, placeholderId, radius, cornerType);
        }
    }

    /**
     * File source variant with the same placeholder, radius and CornerType tail.
     */
    @Override
    public void displayCropRoundImage(Context context, File file, ImageView imageView, @DrawableRes int placeholderId, int radius, RoundedCornersTransformation.CornerType cornerType) {
        if (PatchProxy.proxy(new Object[]{context, file, imageView, new Integer(placeholderId), new Integer(radius), cornerType}, this, changeQuickRedirect, false, 31832, new Class[]{Context.class, File.class, ImageView.class, Integer.TYPE, Integer.TYPE, RoundedCornersTransformation.CornerType.class}, Void.TYPE).isSupported) {
            return;
        }
        if (client != null) {
            client.displayCropRoundImage(context, file, imageView, placeholderId, radius, cornerType);
        }
    }

    /**
     * The RequestOptions reference is passed on as received; this method does not change or merge
     * it.
     */
    @Override
    public void displayImageRequestOptions(Context context, String url, ImageView imageView, RequestOptions options) {
        if (PatchProxy.proxy(new Object[]{context, url, imageView, options}, this, changeQuickRedirect, false, 31847, new Class[]{Context.class, String.class, ImageView.class, RequestOptions.class}, Void.TYPE).isSupported) {
            return;
        }
        if (client != null) {
            client.displayImageRequestOptions(context, url, imageView, options);
        }
    }

    /**
     * Two booleans are each boxed as a Byte for the patch check and reach the client as
     * isSkipMemoryCache then disallowHardwareConfig; swapping them at a call site compiles
     * silently.
     */
    @Override
    public void disPlayImageSkipMemoryCache(Context context, String url, ImageView imageView, boolean isSkipMemoryCache, boolean disallowHardwareConfig) {
        if (PatchProxy.proxy(new Object[]{context, url, imageView, new Byte(isSkipMemoryCache ? (byte) 1 : (byte) 0), new Byte(disallowHardwareConfig ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 31871, new Class[]{
                Context.class, String.class, ImageView.class, Boolean.TYPE, Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        if (client != null) {
            client.disPlayImageSkipMemoryCache(context, url, imageView, isSkipMemoryCache, disallowHardwareConfig);
        }
    }

    /**
     * Context form of the cache-only display; with no client the ImageView is left untouched.
     */
    @Override
    public void disPlayImageOnlyRetrieveFromCache(Context context, String url, ImageView imageView) {
        if (PatchProxy.proxy(new Object[]{context, url, imageView}, this, changeQuickRedirect, false, 31868, new Class[]{Context.class, String.class, ImageView.class}, Void.TYPE).isSupported) {
            return;
        }
        if (client != null) {
            client.disPlayImageOnlyRetrieveFromCache(context, url, imageView);
        }
    }

    /**
     * In all three displayImageByDiskCacheStrategy overloads the DiskCacheStrategy comes before
     * the ImageView, unlike most methods here, which take the ImageView third.
     */
    @Override
    public void displayImageByDiskCacheStrategy(Fragment fragment, String url, DiskCacheStrategy strategy, ImageView imageView) {
        if (PatchProxy.proxy(new Object[]{fragment, url, strategy, imageView}, this, changeQuickRedirect, false, 31863, new Class[]{Fragment.class, String.class, DiskCacheStrategy.class, ImageView.class}, Void.TYPE).isSupported) {
            return;
        }
        if (client != null) {
            client.displayImageByDiskCacheStrategy(fragment, url, strategy, imageView);
        }
    }

    /**
     * Activity form; chosen only when the static argument type is Activity.
     */
    @Override
    public void displayImageByDiskCacheStrategy(Activity activity, String url, DiskCacheStrategy strategy, ImageView imageView) {
        if (PatchProxy.proxy(new Object[]{activity, url, strategy, imageView}, this, changeQuickRedirect, false, 31864, new Class[]{Activity.class, String.class, DiskCacheStrategy.class, ImageView.class}, Void.TYPE).isSupported) {
            return;
        }
        if (client != null) {
            client.displayImageByDiskCacheStrategy(activity, url, strategy, imageView);
        }
    }

    /**
     * Context form; an Activity held in a Context variable arrives here.
     */
    @Override
    public void displayImageByDiskCacheStrategy(Context context, String url, DiskCacheStrategy strategy, ImageView imageView) {
        if (PatchProxy.proxy(new Object[]{context, url, strategy, imageView}, this, changeQuickRedirect, false, 31865, new Class[]{Context.class, String.class, DiskCacheStrategy.class, ImageView.class}, Void.TYPE).isSupported) {
            return;
        }
        if (client != null) {
            client.displayImageByDiskCacheStrategy(context, url, strategy, imageView);
        }
    }

    /**
     * Two thumbnail families exist: one takes a separate thumbnail url, the other a float
     * sizeMultiplier. thumbnailUrl and url are both Strings, so their order is unchecked by the
     * compiler.
     */
    @Override
    public void displayImageThumbnail(Context context, String thumbnailUrl, String url, int placeholderId, ImageView imageView) {
        if (PatchProxy.proxy(new Object[]{context, thumbnailUrl, url, new Integer(placeholderId), imageView}, this, changeQuickRedirect, false, 31896, new Class[]{Context.class, String.class, String.class, Integer.TYPE,
                ImageView.class}, Void.TYPE).isSupported) {
            return;
        }
        if (client != null) {
            client.displayImageThumbnail(context, thumbnailUrl, url, placeholderId, imageView);
        }
    }

    /**
     * Activity form of the two-url thumbnail display.
     */
    @Override
    public void displayImageThumbnail(Activity activity, String thumbnailUrl, String url, int placeholderId, ImageView imageView) {
        if (PatchProxy.proxy(new Object[]{activity, thumbnailUrl, url, new Integer(placeholderId), imageView}, this, changeQuickRedirect, false, 31897, new Class[]{Activity.class,
                String.class, String.class, Integer.TYPE, ImageView.class}, Void.TYPE).isSupported) {
            return;
        }
        if (client != null) {
            client.displayImageThumbnail(activity, thumbnailUrl, url, placeholderId, imageView);
        }
    }

    /**
     * Fragment form of the two-url thumbnail display.
     */
    @Override
    public void displayImageThumbnail(Fragment fragment, String thumbnailUrl, String url, int placeholderId, ImageView imageView) {
        if (PatchProxy.proxy(new Object[]{fragment, thumbnailUrl, url, new Integer(placeholderId), imageView}, this, changeQuickRedirect, false, 31898, new Class[]{Fragment.class,
                String.class, String.class, Integer.TYPE, ImageView.class}, Void.TYPE).isSupported) {
            return;
        }
        if (client != null) {
            client.displayImageThumbnail(fragment, thumbnailUrl, url, placeholderId, imageView);
        }
    }

    /**
     * The float is boxed as a Float for the patch check while the signature array records
     * Float.TYPE.
     */
    @Override
    public void displayImageThumbnail(Context context, String url, float sizeMultiplier, ImageView imageView) {
        if (PatchProxy.proxy(new Object[]{context, url, new Float(sizeMultiplier), imageView}, this, changeQuickRedirect, false, 31901, new Class[]{Context.class, String.class, Float.TYPE, ImageView.class}, Void.TYPE).isSupported) {
            return;
        }
        if (client != null) {
            client.displayImageThumbnail(context, url, sizeMultiplier, imageView);
        }
    }

    /**
     * Activity form of the sizeMultiplier thumbnail.
     */
    @Override
    public void displayImageThumbnail(Activity activity, String url, float sizeMultiplier, ImageView imageView) {
        if (PatchProxy.proxy(new Object[]{activity, url, new Float(sizeMultiplier), imageView}, this, changeQuickRedirect, false, 31900, new Class[]{Activity.class, String.class, Float.TYPE, ImageView.class}, Void.TYPE).isSupported) {
            return;
        }
        if (client != null) {
            client.displayImageThumbnail(activity, url, sizeMultiplier, imageView);
        }
    }

    /**
     * Fragment form of the sizeMultiplier thumbnail.
     */
    @Override
    public void displayImageThumbnail(Fragment fragment, String url, float sizeMultiplier, ImageView imageView) {
        if (PatchProxy.proxy(new Object[]{fragment, url, new Float(sizeMultiplier), imageView}, this, changeQuickRedirect, false, 31899, new Class[]{Fragment.class, String.class, Float.TYPE, ImageView.class}, Void.TYPE).isSupported) {
            return;
        }
        if (client != null) {
            client.displayImageThumbnail(fragment, url, sizeMultiplier, imageView);
        }
    }

    /**
     * Context form; unlike disPlayImageSkipMemoryCache it takes no boolean.
     */
    @Override
    public void disPlayImagedisallowHardwareConfig(Context context, String url, ImageView imageView) {
        if (PatchProxy.proxy(new Object[]{context, url, imageView}, this, changeQuickRedirect, false, 31877, new Class[]{Context.class, String.class, ImageView.class}, Void.TYPE).isSupported) {
            return;
        }
        if (client != null) {
            client.disPlayImagedisallowHardwareConfig(context, url, imageView);
        }
    }

    /**
     * Activity form, forwarded unchanged.
     */
    @Override
    public void disPlayImagedisallowHardwareConfig(Activity activity, String url, ImageView imageView) {
        if (PatchProxy.proxy(new Object[]{activity, url, imageView}, this, changeQuickRedirect, false, 31876, new Class[]{Activity.class, String.class, ImageView.class}, Void.TYPE).isSupported) {
            return;
        }
        if (client != null) {
            client.disPlayImagedisallowHardwareConfig(activity, url, imageView);
        }
    }

    /**
     * Fragment form, forwarded unchanged.
     */
    @Override
    public void disPlayImagedisallowHardwareConfig(Fragment fragment, String url, ImageView imageView) {
        if (PatchProxy.proxy(new Object[]{fragment, url, imageView}, this, changeQuickRedirect, false, 31875, new Class[]{Fragment.class, String.class, ImageView.class}, Void.TYPE).isSupported) {
            return;
        }
        if (client != null) {
            client.disPlayImagedisallowHardwareConfig(fragment, url, imageView);
        }
    }

    /**
     * The fallback here is a String url rather than a resource id; url and placeholderUrl share a
     * type, so their order is not checked by the compiler.
     */
    @Override
    public void disPlayImageErrorReload(Context context, String url, String placeholderUrl, ImageView imageView) {
        if (PatchProxy.proxy(new Object[]{context, url, placeholderUrl, imageView}, this, changeQuickRedirect, false, 31874, new Class[]{Context.class, String.class, String.class,
                ImageView.class}, Void.TYPE).isSupported) {
            return;

        }
        if (client != null) {
            client.disPlayImageErrorReload(context, url, placeholderUrl, imageView);
        }

    }

    /**
     * Activity form of the error-reload display.
     */
    @Override
    public void disPlayImageErrorReload(Activity activity, String url, String placeholderUrl, ImageView imageView) {
        if (PatchProxy.proxy(new Object[]{activity, url, placeholderUrl, imageView}, this, changeQuickRedirect, false, 31873, new Class[]{Activity.class, String.class, String.class,
                ImageView.class}, Void.TYPE).isSupported) {
            return;

        }
        if (client != null) {
            client.disPlayImageErrorReload(activity, url, placeholderUrl, imageView);
        }

    }

    /**
     * Fragment form of the error-reload display.
     */
    @Override
    public void disPlayImageErrorReload(Fragment fragment, String url, String placeholderUrl, ImageView imageView) {
        if (PatchProxy.proxy(new Object[]{fragment, url, placeholderUrl, imageView}, this, changeQuickRedirect, false, 31872, new Class[]{Fragment.class, String.class, String.class,
                ImageView.class}, Void.TYPE).isSupported) {
            return;

        }
        if (client != null) {
            client.disPlayImageErrorReload(fragment, url, placeholderUrl, imageView);
        }

    }

    /**
     * Activity form of the cache-only display.
     */
    @Override
    public void disPlayImageOnlyRetrieveFromCache(Activity activity, String url, ImageView imageView) {
        if (PatchProxy.proxy(new Object[]{activity, url, imageView}, this, changeQuickRedirect, false, 31867, new Class[]{Activity.class, String.class, ImageView.class}, Void.TYPE).isSupported) {
            return;
        }
        if (client != null) {
            client.disPlayImageOnlyRetrieveFromCache(activity, url, imageView);
        }
    }

    /**
     * Fragment form of the cache-only display.
     */
    @Override
    public void disPlayImageOnlyRetrieveFromCache(Fragment fragment, String url, ImageView imageView) {
        if (PatchProxy.proxy(new Object[]{fragment, url, imageView}, this, changeQuickRedirect, false, 31866, new Class[]{Fragment.class, String.class, ImageView.class}, Void.TYPE).isSupported) {
            return;
        }
        if (client != null) {
            client.disPlayImageOnlyRetrieveFromCache(fragment, url, imageView);
        }
    }

    /**
     * Activity form; the two booleans are boxed as Bytes in the same order as the Context form.
     */
    @Override
    public void disPlayImageSkipMemoryCache(Activity activity, String url, ImageView imageView, boolean isSkipMemoryCache, boolean disallowHardwareConfig) {
        if (PatchProxy.proxy(new Object[]{activity, url, imageView, new Byte(isSkipMemoryCache ? (byte) 1 : (byte) 0), new Byte(disallowHardwareConfig ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 31870, new Class[]{
                Activity.class, String.class, ImageView.class, Boolean.TYPE, Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        if (client != null) {
            client.disPlayImageSkipMemoryCache(activity, url, imageView, isSkipMemoryCache, disallowHardwareConfig);
        }
    }

    /**
     * Fragment form with the same two boxed booleans.
     */
    @Override
    public void disPlayImageSkipMemoryCache(Fragment fragment, String url, ImageView imageView, boolean isSkipMemoryCache, boolean disallowHardwareConfig) {
        if (PatchProxy.proxy(new Object[]{fragment, url, imageView, new Byte(isSkipMemoryCache ? (byte) 1 : (byte) 0), new Byte(disallowHardwareConfig ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 31869, new Class[]{
                Fragment.class, String.class, ImageView.class, Boolean.TYPE, Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        if (client != null) {
            client.disPlayImageSkipMemoryCache(fragment, url, imageView, isSkipMemoryCache, disallowHardwareConfig);
        }
    }

    /**
     * The three clear overloads are chosen by static type; a caller holding an Activity as a
     * Context reaches this one.
     */
    @Override
    public void clear(Context context, ImageView imageView) {
        if (PatchProxy.proxy(new Object[]{context, imageView}, this, changeQuickRedirect, false, 31861, new Class[]{Context.class, ImageView.class}, Void.TYPE).isSupported) {
            return;
        }
        if (client != null) {
            client.clear(context, imageView);
        }
    }

    /**
     * Activity form of clear.
     */
    @Override
    public void clear(Activity activity, ImageView imageView) {
        if (PatchProxy.proxy(new Object[]{activity, imageView}, this, changeQuickRedirect, false, 31860, new Class[]{Activity.class, ImageView.class}, Void.TYPE).isSupported) {
            return;
        }
        if (client != null) {
            client.clear(activity, imageView);
        }
    }

    /**
     * Fragment form of clear.
     */
    @Override
    public void clear(Fragment fragment, ImageView imageView) {
        if (PatchProxy.proxy(new Object[]{fragment, imageView}, this, changeQuickRedirect, false, 31862, new Class[]{Fragment.class, ImageView.class}, Void.TYPE).isSupported) {
            return;
        }
        if (client != null) {
            client.clear(fragment, imageView);
        }
    }

    /**
     * disPlayImageProgress comes in two shapes, with or without targetWidth and targetHeight; this
     * one has no size.
     */
    @Override
    public void disPlayImageProgress(Context context, String url, ImageView imageView, OnGlideImageViewListener onGlideImageViewListener) {
        if (PatchProxy.proxy(new Object[]{context, url, imageView, onGlideImageViewListener}, this, changeQuickRedirect, false, 31879, new Class[]{Context.class, String.class, ImageView.class, OnGlideImageViewListener.class}, Void.TYPE).isSupported) {
            return;
        }
        if (client != null) {
            client.disPlayImageProgress(context, url, imageView, onGlideImageViewListener);
        }
    }

    /**
     * Activity form without a target size.
     */
    @Override
    public void disPlayImageProgress(Activity activity, String url, ImageView imageView, OnGlideImageViewListener onGlideImageViewListener) {
        if (PatchProxy.proxy(new Object[]{activity, url, imageView, onGlideImageViewListener}, this, changeQuickRedirect, false, 31881, new Class[]{Activity.class, String.class, ImageView.class,
                OnGlideImageViewListener.class}, Void.TYPE).isSupported) {
            return;
        }
        if (client != null) {
            client.disPlayImageProgress(activity, url, imageView, onGlideImageViewListener);
        }
    }

    /**
     * Fragment form without a target size.
     */
    @Override
    public void disPlayImageProgress(Fragment fragment, String url, ImageView imageView, OnGlideImageViewListener onGlideImageViewListener) {
        if (PatchProxy.proxy(new Object[]{fragment, url, imageView, onGlideImageViewListener}, this, changeQuickRedirect, false, 31882, new Class[]{Fragment.class, String.class, ImageView.class, OnGlideImageViewListener.class}, Void.TYPE).isSupported) {
            return;
        }
        if (client != null) {
            client.disPlayImageProgress(fragment, url, imageView, onGlideImageViewListener);
        }
    }

    /**
     * targetWidth and targetHeight are passed width first; both are int, so swapping them compiles
     * silently.
     */
    @Override
    public void disPlayImageProgress(Context context, String url, ImageView imageView, int targetWidth, int targetHeight, OnGlideImageViewListener onGlideImageViewListener) {
        if (PatchProxy.proxy(new Object[]{context, url, imageView, new Integer(targetWidth), new Integer(targetHeight), onGlideImageViewListener}, this, changeQuickRedirect, false,
                31878, new Class[]{Context.class, String.class, ImageView.class, Integer.TYPE, Integer.TYPE, OnGlideImageViewListener.class}, Void.TYPE).isSupported) {
            return;
        }
        if (client != null) {
            client.disPlayImageProgress(context, url, imageView, targetWidth, targetHeight, onGlideImageViewListener);
        }
    }

    /**
     * Activity form with a target size.
     */
    @Override
    public void disPlayImageProgress(Activity activity, String url, ImageView imageView, int targetWidth, int targetHeight, OnGlideImageViewListener onGlideImageViewListener) {
        if (PatchProxy.proxy(new Object[]{activity, url, imageView, new Integer(targetWidth), new Integer(targetHeight), onGlideImageViewListener}, this, changeQuickRedirect, false,
                31880, new Class[]{Activity.class, String.class, ImageView.class, Integer.TYPE, Integer.TYPE, OnGlideImageViewListener.class}, Void.TYPE).isSupported) {
            return;
        }
        if (client != null) {
            client.disPlayImageProgress(activity, url, imageView, targetWidth, targetHeight, onGlideImageViewListener);
        }
    }

    /**
     * Fragment form with a target size.
     */
    @Override
    public void disPlayImageProgress(Fragment fragment, String url, ImageView imageView, int targetWidth, int targetHeight, OnGlideImageViewListener onGlideImageViewListener) {
        if (PatchProxy.proxy(new Object[]{fragment, url, imageView, new Integer(targetWidth), new Integer(targetHeight), onGlideImageViewListener}, this, changeQuickRedirect, false,
                31883, new Class[]{Fragment.class, String.class, ImageView.class, Integer.TYPE, Integer.TYPE, OnGlideImageViewListener.class}, Void.TYPE).isSupported) {
            return;
        }
        if (client != null) {
            client.disPlayImageProgress(fragment, url, imageView, targetWidth, targetHeight, onGlideImageViewListener);
        }
    }

    /**
     * Same shape as the sized disPlayImageProgress but takes an OnProgressListener; a distinct
     * name keeps the two listener types from competing in overload resolution.
     */
    @Override
    public void disPlayImageProgressByOnProgressListener(Context context, String url, ImageView imageView, int targetWidth, int targetHeight, OnProgressListener onProgressListener) {
        if (PatchProxy.proxy(new Object[]{context, url, imageView, new Integer(targetWidth), new Integer(targetHeight), onProgressListener}, this, changeQuickRedirect, false,
                31884, new Class[]{Context.class, String.class, ImageView.class, Integer.TYPE, Integer.TYPE, OnProgressListener.class}, Void.TYPE).isSupported) {
            return;
        }
        if (client != null) {
            client.disPlayImageProgressByOnProgressListener(context, url, imageView, targetWidth, targetHeight, onProgressListener);
        }
    }

    /**
     * Activity form with an OnProgressListener.
     */
    @Override
    public void disPlayImageProgressByOnProgressListener(Activity activity, String url, ImageView imageView, int targetWidth, int targetHeight, OnProgressListener onProgressListener) {
        if (PatchProxy.proxy(new Object[]{activity, url, imageView, new Integer(targetWidth), new Integer(targetHeight), onProgressListener}, this, changeQuickRedirect, false,
                31885, new Class[]{Activity.class, String.class, ImageView.class, Integer.TYPE, Integer.TYPE, OnProgressListener.class}, Void.TYPE).isSupported) {
            return;
        }
        if (client != null) {
            client.disPlayImageProgressByOnProgressListener(activity, url, imageView, targetWidth, targetHeight, onProgressListener);
        }
    }

    /**
     * Fragment form with an OnProgressListener.
     */
    @Override
    public void disPlayImageProgressByOnProgressListener(Fragment fragment, String url, ImageView imageView, int targetWidth, int targetHeight, OnProgressListener onProgressListener) {
        if (PatchProxy.proxy(new Object[]{fragment, url, imageView, new Integer(targetWidth), new Integer(targetHeight), onProgressListener}, this, changeQuickRedirect, false,
                31886, new Class[]{Fragment.class, String.class, ImageView.class, Integer.TYPE, Integer.TYPE, OnProgressListener.class}, Void.TYPE).isSupported) {
            return;
        }
        if (client != null) {
            client.disPlayImageProgressByOnProgressListener(fragment, url, imageView, targetWidth, targetHeight, onProgressListener);
        }
    }

    /**
     * TransitionOptions is used as a raw type, so the compiler does not check it against the
     * resource type being loaded.
     */
    @Override
    public void displayImageByTransition(Context context, String url, TransitionOptions transitionOptions, ImageView imageView) {
        if (PatchProxy.proxy(new Object[]{context, url, transitionOptions, imageView}, this, changeQuickRedirect, false, 31887, new Class[]{Context.class, String.class, TransitionOptions.class, ImageView.class}, Void.TYPE).isSupported) {
            return;
        }
        if (client != null) {
            client.displayImageByTransition(context, url, transitionOptions, imageView);
        }
    }

    /**
     * Activity form of the transition display.
     */
    @Override
    public void displayImageByTransition(Activity activity, String url, TransitionOptions transitionOptions, ImageView imageView) {
        if (PatchProxy.proxy(new Object[]{activity, url, transitionOptions, imageView}, this, changeQuickRedirect, false, 31888, new Class[]{Activity.class, String.class, TransitionOptions.class, ImageView.class}, Void.TYPE).isSupported) {
            return;
        }
        if (client != null) {
            client.displayImageByTransition(activity, url, transitionOptions, imageView);
        }
    }

    /**
     * Fragment form of the transition display.
     */
    @Override
    public void displayImageByTransition(Fragment fragment, String url, TransitionOptions transitionOptions, ImageView imageView) {
        if (PatchProxy.proxy(new Object[]{fragment, url, transitionOptions, imageView}, this, changeQuickRedirect, false, 31889, new Class[]{Fragment.class, String.class, TransitionOptions.class, ImageView.class}, Void.TYPE).isSupported) {
            return;
        }
        if (client != null) {
            client.displayImageByTransition(fragment, url, transitionOptions, imageView);
        }
    }

    /**
     * Pause and resume are independent calls and this class keeps no paused state; matching each
     * pause with a resume is left to the caller and the client.
     */
    @Override
    public void glidePauseRequests(Context context) {
        if (PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 31890, new Class[]{Context.class}, Void.TYPE).isSupported) {
            return;
        }
        if (client != null) {
            client.glidePauseRequests(context);
        }
    }

    /**
     * Activity form of pause.
     */
    @Override
    public void glidePauseRequests(Activity activity) {
        if (PatchProxy.proxy(new Object[]{activity}, this, changeQuickRedirect, false, 31891, new Class[]{Activity.class}, Void.TYPE).isSupported) {
            return;
        }
        if (client != null) {
            client.glidePauseRequests(activity);
        }
    }

    /**
     * Fragment form of pause.
     */
    @Override
    public void glidePauseRequests(Fragment fragment) {
        if (PatchProxy.proxy(new Object[]{fragment}, this, changeQuickRedirect, false, 31892, new Class[]{Fragment.class}, Void.TYPE).isSupported) {
            return;
        }
        if (client != null) {
            client.glidePauseRequests(fragment);
        }
    }

    /**
     * Context form of resume; with no client the call is ignored.
     */
    @Override
    public void glideResumeRequests(Context context) {
        if (PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 31893, new Class[]{Context.class}, Void.TYPE).isSupported) {
            return;
        }
        if (client != null) {
            client.glideResumeRequests(context);
        }
    }

    /**
     * Activity form of resume.
     */
    @Override
    public void glideResumeRequests(Activity activity) {
        if (PatchProxy.proxy(new Object[]{activity}, this, changeQuickRedirect, false, 31894, new Class[]{Activity.class}, Void.TYPE).isSupported) {
            return;
        }
        if (client != null) {
            client.glideResumeRequests(activity);
        }
    }

    /**
     * Fragment form of resume.
     */
    @Override
    public void glideResumeRequests(Fragment fragment) {
        if (PatchProxy.proxy(new Object[]{fragment}, this, changeQuickRedirect, false, 31895, new Class[]{Fragment.class}, Void.TYPE).isSupported) {
            return;
        }
        if (client != null) {
            client.glideResumeRequests(fragment);
        }
    }


}
