/*
 * Maps a local video path to an Observable that uploads the video through the shared TXUGCPublish
 * publisher held by TencentUploadUtil. The upload uses that object's signature and this object's
 * coverPath. Each subscription installs a listener on the publisher and then calls publishVideo.
 * The listener logs progress. On completion it emits the publish result and deletes the local
 * video file. The Observable only calls onNext and never calls onComplete.
 */
package com.ralbenor.module_content.utils;

import com.ralbenor.module_content.videoupload.TXUGCPublishTypeDef;
import com.ralbenor.platformsdk.util.Logger2;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.ObservableSource;
import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Function;

import java.io.File;

public class TencentVideoUploadFunction implements Function<String, ObservableSource<?>> {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * The cover image path sent with each upload. It must be set before the returned Observable is
     * subscribed.
     */
    String coverPath;
    TencentUploadUtil uploadUtil;

    @Override
    public ObservableSource<?> apply(@NonNull String videoPath) throws Exception {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{videoPath}, TencentVideoUploadFunction.this, changeQuickRedirect, false, 26623, new Class[]{String.class}, ObservableSource.class);
        if (patchProxyResult.isSupported) {
            return (ObservableSource) patchProxyResult.result;
        }
        // Nothing is uploaded when apply returns. The upload starts only when the returned
        // Observable is subscribed.
        return Observable.create(new ObservableOnSubscribe<Object>() {
            public static ChangeQuickRedirect changeQuickRedirect;


            @Override
            public void subscribe(@NonNull final ObservableEmitter<Object> emitter) throws Exception {
                PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{emitter}, this, changeQuickRedirect, false, 26625, new Class[]{ObservableEmitter.class}, void.class);
                if (patchProxyResult.isSupported) {
                    return;
                }
                //视频上传参数设置
                TXUGCPublishTypeDef.TXPublishParam param = new TXUGCPublishTypeDef.TXPublishParam();
                param.videoPath = videoPath;//视频路径
                // The signature is read at subscribe time, so it must be set on uploadUtil by
                // then.
                param.signature = uploadUtil.signature;//视频上传签名
                param.coverPath = coverPath;
                // The listener is installed before publishVideo so that no callback from this
                // upload is missed.
                uploadUtil.publisher.setListener(new TXUGCPublishTypeDef.ITXVideoPublishListener() {
                    public static ChangeQuickRedirect changeQuickRedirect;


                    @Override
                    public void onPublishProgress(long uploadBytes, long totalBytes) {
                        Object[] objArray = new Object[2];
                        objArray[0] = uploadBytes;
                        objArray[1] = totalBytes;
                        PatchProxyResult proxy = PatchProxy.proxy(objArray, this, changeQuickRedirect, false, 26626, new Class[]{long.class, long.class}, void.class);
                        if (proxy.isSupported) {
                            return;
                        }
                        // Only the uploaded byte count is logged. totalBytes is not used.
                        Logger2.log("onPublishProgress", "" + uploadBytes);
                    }

                    @Override
                    public void onPublishComplete(TXUGCPublishTypeDef.TXPublishResult result) {
                        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{result}, this, changeQuickRedirect, false, 26627, new Class[]{TXUGCPublishTypeDef.TXPublishResult.class}, void.class);
                        if (patchProxyResult.isSupported) {
                            return;
                        }
                        // The result is emitted without being inspected, so subscribers must check
                        // it for success or failure.
                        emitter.onNext(result);
                        //上传结果
                        File destFile = new File(videoPath);
                        if (destFile.exists()) {
                            destFile.delete();
                        }
                    }

                });
                // publishVideo receives the param built above. Its outcome arrives only through
                // the listener.
                uploadUtil.publisher.publishVideo(param);
            }
        });
    }
}
