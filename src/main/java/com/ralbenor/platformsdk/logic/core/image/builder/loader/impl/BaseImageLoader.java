/*
 * Builds and starts a Glide request from the inherited data and progress listener. A subclass
 * picks the resource type in createRequest, and buildRequest then adds the source, the shared
 * options and the listeners, in that order. loadWithListener hands the request to a target. It
 * waits for the view's next pre-draw when an aspect ratio is set and the view's layout size
 * differs from it. get blocks off the main thread and returns the resource. A missing source gives
 * a null request, and each later step returns early on it.
 */
package com.ralbenor.platformsdk.logic.core.image.builder.loader.impl;

import android.annotation.SuppressLint;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;

import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.Downsampler;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.load.resource.gif.GifOptions;
import com.bumptech.glide.request.target.CustomViewTarget;
import com.bumptech.glide.request.target.Target;
import com.ralbenor.platformsdk.R;
import com.ralbenor.platformsdk.logic.core.image.GlideRequest;
import com.ralbenor.platformsdk.logic.core.image.GlideRequests;
import com.ralbenor.platformsdk.logic.core.image.builder.ZljDiskCacheStrategy;
import com.ralbenor.platformsdk.logic.core.image.builder.custom.MyCustomEmptyTarget;
import com.ralbenor.platformsdk.logic.core.image.builder.custom.MyCustomRequestListener;
import com.ralbenor.platformsdk.logic.core.image.builder.custom.MyCustomViewTarget;
import com.ralbenor.platformsdk.logic.core.image.builder.custom.MyProgressRemoveListener;
import com.ralbenor.platformsdk.logic.core.image.builder.data.ImageLoaderData;
import com.ralbenor.platformsdk.logic.core.image.builder.listener.IZljImageLoaderListener;
import com.ralbenor.platformsdk.logic.core.image.builder.loader.ImageLoaderBuilder;
import com.ralbenor.platformsdk.logic.core.image.listener.ImageSize;
import com.ralbenor.platformsdk.logic.core.image.progress.ProgressManager;
import com.ralbenor.platformsdk.logic.core.image.tranform.BlurBitmapTranformation;
import com.ralbenor.platformsdk.util.Logger2;
import com.ralbenor.platformsdk.util.ThreadUtils;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

/****************
 *
 * 发起请求，并加载图片的核心类
 *
 ****************/
public abstract class BaseImageLoader<ResourceType> extends ImageLoaderBuilder<ResourceType> {
    /**
     * Log tag taken from the runtime subclass name, used by the pre-draw callback.
     */
    private String tag = getClass().getSimpleName();
    /**
     * Set by loadWithListener before buildRequest so that applyProgressListeners can attach it.
     * start() overwrites it with null, so a listener from an earlier load is not reused.
     */
    private IZljImageLoaderListener<ResourceType> listener;

    /**
     * 创建一个Request，由子类决定向Glide请求Drawable,Bitmap或File
     *
     * @param requests Glide请求发起者
     * @return 一个request请求
     */
    public abstract GlideRequest<ResourceType> createRequest(GlideRequests requests);

    public BaseImageLoader(Object obj) {
        super(obj);
    }


    /**
     * 图片加载入口方法
     *
     * @param listener 监听器
     */
    public void loadWithListener(IZljImageLoaderListener<ResourceType> listener) {
        // Nothing happens unless the inherited isAlive check passes. The listener is stored first
        // because buildRequest reads it when adding request listeners.
        if (isAlive()) {
            this.listener = listener;
            GlideRequests glideRequests = getGlideRequests();
            if (glideRequests != null) {
                GlideRequest<ResourceType> request = buildRequest(glideRequests);
                // When the target view's layout differs from the aspect ratio, the view is resized
                // first and the target is applied at its next pre-draw; otherwise the load starts
                // at once.
                boolean sizeMismatched = isSizeMismatched();
                if (sizeMismatched) {
                    loadWhenPreDraw(request);
                } else {
                    applyTarget(request);
                }
            }
        }
    }


    /**
     * @param glideRequests glide请求发起者
     * @return 组装完后的Builder
     * <p>
     * 将所有的链式参数设置给request
     */
    public GlideRequest<ResourceType> buildRequest(GlideRequests glideRequests) {
        // The source must exist before the options are set, and a null from applyOptions is
        // carried through both later steps.
        GlideRequest<ResourceType> glideRequest = applyOptions(glideRequests);
        glideRequest = applyCommonOptions(glideRequest);
        return applyProgressListeners(glideRequest);
    }

    /**
     * 创建图片加载请求，并设置加载来源
     *
     * @param glideRequests 图片加载请求
     * @return 设置好加载来源的request，没有来源时为null
     */
    public GlideRequest<ResourceType> applyOptions(GlideRequests glideRequests) {
        GlideRequest<ResourceType> request = createRequest(glideRequests);
        ImageLoaderData<ResourceType> imageLoaderData = data;
        if (request == null) {
            return null;
        }
        // Only one source is used, in this order: url, a positive placeholder id, file, uri, then
        // the placeholder object. For example, a set url wins even when a file is also set. With
        // none set the method returns null and no load happens.
        if (imageLoaderData.getUrl() != null) {
            return request.load(imageLoaderData.getUrl());
        } else if (imageLoaderData.getPlaceholderId() > 0) {
            return request.load(imageLoaderData.getPlaceholderId());
        } else if (imageLoaderData.getFile() != null) {
            return request.load(imageLoaderData.getFile());
        } else if (imageLoaderData.getUri() != null) {
            return request.load(imageLoaderData.getUri());
        } else if (imageLoaderData.getPlaceholder() != null) {
            return request.load(imageLoaderData.getPlaceholder());
        }
        return null;
    }

    /**
     * 设置Glide公共operation,如：磁盘缓存策略、图片长宽、裂化等机制
     *
     * @param glideRequest 上面设置好的request
     * @return 组装后的request
     */
    @SuppressLint("CheckResult")
    public GlideRequest<ResourceType> applyCommonOptions(GlideRequest<ResourceType> glideRequest) {
        if (glideRequest == null) {
            return null;
        }
        // Bitmap decodes default to RGB_565, two bytes per pixel instead of four, while GIF frames
        // keep ARGB_8888. A decode format from data, set just below, replaces both defaults.
        GlideRequest<ResourceType> request = applyDecodeFormat(glideRequest);
        ImageLoaderData<ResourceType> imageLoaderData = data;
        //编码格式
        if (imageLoaderData.getDecodeFormat() != null) {
            request.format(imageLoaderData.getDecodeFormat());
        }

        // A missing strategy is written back into data as AUTOMATIC, so later builds from the same
        // data see it set.
        if (imageLoaderData.getDiskCacheStrategy() == null) {
            imageLoaderData.setDiskCacheStrategy(ZljDiskCacheStrategy.AUTOMATIC);
        }
        request.diskCacheStrategy(imageLoaderData.getDiskCacheStrategy().getStrategy());
        //异常图片
        if (imageLoaderData.getError() != null) {
            request = request.error(imageLoaderData.getError());
        }
        //加载默认图片
        if (imageLoaderData.getFallback() != null) {
            request.fallback(imageLoaderData.getFallback());
        }
        //占位图
        if (imageLoaderData.getPlaceholder() != null) {
            request.placeholder(imageLoaderData.getPlaceholder());
        }
        //圆角
        if (imageLoaderData.getWidth() > 0) {
            if (imageLoaderData.getRoundedCornerType() != null) {
                request.transform(new MultiTransformation<>(new CenterCrop(), new RoundedCornersTransformation(imageLoaderData.getWidth(), 0, imageLoaderData.getRoundedCornerType().transformToGlide())));
            } else {
                request.transform(new RoundedCorners(imageLoaderData.getWidth()));
            }
        }
        //模糊
        if (imageLoaderData.getHeight() > 0) {
            request.transform(new BlurBitmapTranformation(imageLoaderData.getHeight()));
        }
        //跳过内存缓存
        if (imageLoaderData.getSkipMemoryCache() != null) {
            request.skipMemoryCache(imageLoaderData.getSkipMemoryCache());
        }
        // A set size fixes the decoded dimensions regardless of the target's measured size.
        if (imageLoaderData.getSize() != null) {
            request.override(imageLoaderData.getSize().getWidth(), imageLoaderData.getSize().getHeight());
        }
        return request;
    }

    /**
     * 解析图片，并设置图片的质量
     */
    private GlideRequest<ResourceType> applyDecodeFormat(GlideRequest<ResourceType> glideRequest) {
        return glideRequest.set(Downsampler.DECODE_FORMAT, DecodeFormat.PREFER_RGB_565)
                .set(GifOptions.DECODE_FORMAT, DecodeFormat.PREFER_ARGB_8888);
    }

    /**
     * 针对各个监听，设置进度监听器，和设置图片加载回调监听器
     *
     * @param request request
     * @return Request
     */
    public GlideRequest<ResourceType> applyProgressListeners(GlideRequest<ResourceType> request) {
        if (request == null) {
            return null;
        }
        // The progress listener is registered with ProgressManager before the load and also
        // wrapped in MyProgressRemoveListener on the request. It is added ahead of the caller's
        // listener, which is wrapped together with data.
        if (progressListener != null) {
            ProgressManager.addProgressListener(progressListener);
            request = request.addListener(new MyProgressRemoveListener<>(progressListener));
        }
        if (listener != null) {
            request = request.addListener(new MyCustomRequestListener<>(data, listener));
        }
        return request;
    }


    /**
     * 不带监听器开始加载
     */
    @Override
    public void start() {
        loadWithListener(null);
    }


    /**
     * 同步加载，在主线程调用时返回null
     */
    @Override
    public ResourceType get() {
        // A blocking wait here would stall the UI, so on the main thread the call returns null at
        // once.
        if (ThreadUtils.isMainThread()) {
            return null;
        }
        int width, height;
        try {
            ImageSize size = data.getSize();
            // Without a set size, the resource is requested at its original dimensions.
            width = Target.SIZE_ORIGINAL;
            height = Target.SIZE_ORIGINAL;
            if (size != null) {
                width = data.getSize().getWidth();
                height = data.getSize().getHeight();
            }
            GlideRequests requests = getGlideRequests();
            if (requests != null) {
                // With no source set, buildRequest returns null and this line throws. The catch
                // turns that into a null result, as it does for a failed or interrupted load.
                return buildRequest(requests).submit(width, height).get();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 针对image ,view 包括非image的 view
     *
     * @param request request
     */
    private void applyTarget(GlideRequest<ResourceType> request) {
        if (request == null) {
            return;
        }
        ImageLoaderData<ResourceType> imageLoaderData = data;
        // First match wins: an explicit target, an ImageView, any other view through
        // MyCustomViewTarget, and otherwise a MyCustomEmptyTarget that is saved into data.
        if (imageLoaderData.getTarget() != null) {
            request.into(imageLoaderData.getTarget());
        } else {
            View view = imageLoaderData.getTargetView();
            if (view instanceof ImageView) {
                request.into((ImageView) view);
            } else if (view != null) {
                CustomViewTarget<View, ResourceType> customViewTarget = createViewTarget(view);
                // The view carries its target under R.id.view_bind_custom_target.
                view.setTag(R.id.view_bind_custom_target, customViewTarget);
                request.into(customViewTarget);
            } else {
                imageLoaderData.setTarget(new MyCustomEmptyTarget<>());
                request.into(imageLoaderData.getTarget());
            }
        }
    }

    private CustomViewTarget<View, ResourceType> createViewTarget(View view) {
        return new MyCustomViewTarget<>(view);
    }

    /**
     * 验证当前宽高是否符合标准
     *
     * @return true不符合，false符合
     */
    private boolean isSizeMismatched() {
        // Example: an aspect ratio giving 300 by 200 against layout params of 300 by 150 returns
        // true. A view without layout params also counts as mismatched, while no aspect ratio or
        // no target view returns false.
        if (data.getAspectRatio() != null) {
            ImageSize aspectRatioSize = data.getAspectRatio().toImageSize();
            View targetView = data.getTargetView();
            if (targetView != null) {
                ViewGroup.LayoutParams layoutParams = targetView.getLayoutParams();
                return layoutParams == null || (layoutParams.width != aspectRatioSize.getWidth() || layoutParams.height != aspectRatioSize.getHeight());
            }
        }
        return false;
    }

    /**
     * 特殊情况不符合宽高设置，等待控件测量完成后在绘制
     */
    public void loadWhenPreDraw(final GlideRequest<ResourceType> request) {
        View targetView = data.getTargetView();
        if (targetView != null && data.getAspectRatio() != null) {
            // Registered before the resize below, so the pre-draw that follows the resize starts
            // the load.
            targetView.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                @Override
                public boolean onPreDraw() {
                    Logger2.log(tag, "onPreDraw");
                    View targetView = data.getTargetView();
                    if (targetView != null) {
                        ViewTreeObserver viewTreeObserver = targetView.getViewTreeObserver();
                        // Removing a listener from a dead observer throws, hence the check. The
                        // listener removes itself so the load starts only once.
                        if (viewTreeObserver.isAlive()) {
                            viewTreeObserver.removeOnPreDrawListener(this);
                        }
                        applyTarget(request);
                    }
                    return true;
                }
            });
            ImageSize aspectRatioSize = data.getAspectRatio().toImageSize();
            ViewGroup.LayoutParams layoutParams = targetView.getLayoutParams();
            // The view takes the aspect ratio's dimensions: new layout params when it has none,
            // otherwise the existing params are updated and a new layout is requested.
            if (layoutParams == null) {
                layoutParams = new ViewGroup.LayoutParams(aspectRatioSize.getWidth(), aspectRatioSize.getHeight());
                targetView.setLayoutParams(layoutParams);
            } else {
                layoutParams.width = aspectRatioSize.getWidth();
                layoutParams.height = aspectRatioSize.getHeight();
                targetView.requestLayout();
            }
        }
    }
}
