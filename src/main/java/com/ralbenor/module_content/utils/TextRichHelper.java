/*
 * Puts text into a TextView with every keyword occurrence colored. When tag images can be loaded,
 * a row of those images appears before the text. setRichText falls back to buildHighlightText when
 * no tag is usable or the context is not a Base2Activity. Otherwise it loads each tag's background
 * with loadDrawable and zips the loads through RxObservableLoader.ioToMain, bound to the
 * activity's DESTROY event. It then prepends one placeholder character per image, covers each with
 * a CenterAlignImageSpan, and shifts the keyword spans by the image count. Both paths get keyword
 * positions from indexesOf.
 */
package com.ralbenor.module_content.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.CharacterStyle;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.hdphone.zljutils.ZljUtils;
import com.ralbenor.module_content.mvp.entity.ContentStremDataBean;
import com.ralbenor.platformsdk.logic.core.framework.app.Base2Activity;
import com.ralbenor.platformsdk.logic.core.http.RxObservableLoader;
import com.ralbenor.platformsdk.logic.core.image.ImageLoaderV4;
import com.ralbenor.platformsdk.ui.base.view.span.CenterAlignImageSpan;
import com.ralbenor.platformsdk.util.BeanUtils;
import com.ralbenor.platformsdk.util.ColorTools;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.trello.rxlifecycle2.android.ActivityEvent;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import java.util.ArrayList;
import java.util.List;

public class TextRichHelper {
    public static ChangeQuickRedirect changeQuickRedirect;

    @SuppressLint("CheckResult")
    public static void setRichText(Context context, TextView textView, String keyword, String content, String color, List<ContentStremDataBean.DataBean.ListBean.ItemDataBean.TagList> tag_list) {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{context, textView, keyword, content, color, tag_list}, (Object) null, changeQuickRedirect, true, 26629, new Class[]{Context.class, TextView.class, String.class, String.class, String.class, List.class}, Void.TYPE);
        if (!patchProxyResult.isSupported) {
            // A Base2Activity is required because its bindUntilEvent ties the image loads to the
            // activity's lifecycle.
            if (BeanUtils.isEmpty(tag_list) || !(context instanceof Base2Activity)) {
                textView.setText(buildHighlightText(keyword, content, color));
                return;
            }
            List<Observable<Drawable>> mObservables = new ArrayList<>();
            for (ContentStremDataBean.DataBean.ListBean.ItemDataBean.TagList tag : tag_list) {
                // A tag counts only if it is non-null and both bg_img and bg_proportion are
                // non-empty. bg_proportion is only checked for presence; the image size comes from
                // the drawable itself.
                if (tag != null && !TextUtils.isEmpty(tag.getBg_img()) && !TextUtils.isEmpty(tag.getBg_proportion())) {
                    mObservables.add(loadDrawable(context, tag.getBg_img()));
                }
            }
            // Every tag was filtered out, so there is nothing to load and the plain highlighted
            // text is used.
            if (BeanUtils.isEmpty(mObservables)) {
                textView.setText(buildHighlightText(keyword, content, color));
            } else {
                // zip waits for every image. A failed load ends the zip with an error, and the
                // text is then set without tag images.
                Observable.zip(mObservables, objects -> {
                    PatchProxyResult zipProxyResult = PatchProxy.proxy(new Object[]{objects}, (Object) null, changeQuickRedirect, true, 26635, new Class[]{Object[].class}, List.class);
                    if (zipProxyResult.isSupported) {
                        return (List<Drawable>) zipProxyResult.result;
                    }
                    List<Drawable> mDrawables = new ArrayList<>();
                    // zip hands results over as Object[]. Only Drawable entries are kept, in the
                    // same order as the tags.
                    if (!BeanUtils.isEmpty(objects)) {
                        for (Object object : objects) {
                            if (object instanceof Drawable)
                                mDrawables.add((Drawable) object);
                        }
                    }
                    return mDrawables;
                })
                        .compose(((Base2Activity) context).bindUntilEvent(ActivityEvent.DESTROY))
                        .compose(RxObservableLoader.ioToMain())
                        .subscribe(drawables -> {
                            PatchProxyResult subscribeProxyResult = PatchProxy.proxy(new Object[]{textView, keyword, content, color, drawables}, (Object) null, changeQuickRedirect, true, 26634, new Class[]{TextView.class, String.class, String.class, String.class, List.class}, Void.TYPE);
                            if (!subscribeProxyResult.isSupported) {
                                //标签图下标索引差
                                SpannableStringBuilder businessSS = new SpannableStringBuilder();
                                List<Drawable> validDs = new ArrayList<>();
                                // Each image takes one placeholder character, which its image span
                                // later covers.
                                String subStr = "图";
                                for (int i = 0; i < drawables.size(); i++) {
                                    Drawable drawable = drawables.get(i);
                                    if (drawable != null) {
                                        // This is the width-to-height ratio. For example, a 52x32
                                        // image gives 1.625. A ratio of zero or below falls back
                                        // to that same 1.625.
                                        float rate = drawable.getIntrinsicWidth() / (drawable.getIntrinsicHeight() * 1.0f);
                                        if (rate <= 0) {
                                            rate = 1.625f;
                                        }
                                        int height = ZljUtils.dimen().dp2px(16f);
                                        // Every image is drawn 16dp high, with its width scaled by
                                        // the ratio. If 16dp is 48px and the ratio is 1.625, the
                                        // bounds are 78x48.
                                        drawable.setBounds(0, 0, (int) (rate * height), height);
                                        businessSS.append(subStr);
                                        validDs.add(drawable);
                                    }
                                }
                                // validDs is empty only when no loaded object was a Drawable. In
                                // that case the text is shown without images.
                                if (validDs.size() == 0) {
                                    textView.setText(buildHighlightText(keyword, content, color));
                                    return;
                                } else {
                                    //标签图样式
                                    businessSS.append(content);
                                    for (int i = 0; i < validDs.size(); i++) {
                                        // Every image span gets align 3 except the last, which
                                        // gets 6. These values are interpreted by
                                        // CenterAlignImageSpan.
                                        int align = 3;
                                        if (i == validDs.size() - 1) {//最后一张图
                                            align = 6;
                                        }
                                        // Image i covers placeholder character i, because the
                                        // placeholders are the first validDs.size() characters of
                                        // the builder.
                                        int start = i;
                                        businessSS.setSpan(new CenterAlignImageSpan(validDs.get(i), align),
                                                start, start + 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                                    }
                                    if (TextUtils.isEmpty(keyword)) {
                                        textView.setText(businessSS);
                                    } else {
                                        List<Integer> mIndex = indexesOf(keyword, content);
                                        // content starts after one placeholder character per tag image
                                        int offset = validDs.size();
                                        //关键词富文本
                                        if (!BeanUtils.isEmpty(mIndex)) {
                                            for (int i = 0; i < mIndex.size(); i++) {
                                                int index = mIndex.get(i);
                                                if (index < content.length() && content.length() >= validDs.size()) {
                                                    // Keyword indexes refer to content, so each one is
                                                    // shifted past the placeholders. For example, with
                                                    // two images and the keyword at content index 5, the
                                                    // span starts at 7. The color is parsed with #2592FF
                                                    // as the fallback.
                                                    businessSS.setSpan(CharacterStyle.wrap(new ForegroundColorSpan(ColorTools.parseColorOrFallback(color, "#2592FF"))),
                                                            offset + index, offset + index + keyword.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                                                }
                                            }
                                        }
                                        textView.setText(businessSS);
                                    }
                                }
                            }
                        }, throwable -> textView.setText(buildHighlightText(keyword, content, color)));
            }
        }
    }

    /**
     * Returns an empty builder when the content is empty, and the plain content when the keyword
     * is empty.
     */
    public static SpannableStringBuilder buildHighlightText(String keyword, String content, String color) {
        // When Robust redirects this call, its builder is returned unchanged.
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{keyword, content, color}, (Object) null, changeQuickRedirect, true, 26631, new Class[]{String.class, String.class, String.class}, SpannableStringBuilder.class);
        if (patchProxyResult.isSupported) {
            return (SpannableStringBuilder) patchProxyResult.result;
        }
        if (BeanUtils.isEmpty(content)) {
            return new SpannableStringBuilder();
        }
        if (BeanUtils.isEmpty(keyword)) {
            return new SpannableStringBuilder(content);
        }
        SpannableStringBuilder notifySS = new SpannableStringBuilder(content);
        // For example, keyword "ab" in "abxab" yields indexes 0 and 3, which color characters 0 to
        // 2 and 3 to 5.
        List<Integer> mIndex = indexesOf(keyword, content);
        if (!BeanUtils.isEmpty(mIndex)) {
            for (int i = 0; i < mIndex.size(); i++) {
                int index = mIndex.get(i);
                if (index < content.length()) {
                    // SPAN_INCLUSIVE_INCLUSIVE makes text inserted later at either edge of a match
                    // take the color as well.
                    notifySS.setSpan(CharacterStyle.wrap(new ForegroundColorSpan(ColorTools.parseColorOrFallback(color, "#2592FF"))),
                            index, index + keyword.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                }
            }
        }
        return notifySS;
    }

    /**
     * Returns the start positions of non-overlapping occurrences of source in content, scanning
     * left to right. For example, "aa" in "aaaa" gives 0 and 2, not 0, 1 and 2. Both arguments
     * must be non-null.
     */
    public static List<Integer> indexesOf(String source, String content) {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{source, content}, (Object) null, changeQuickRedirect, true, 26632, new Class[]{String.class, String.class}, List.class);
        if (patchProxyResult.isSupported) {
            return (List) patchProxyResult.result;
        }
        List<Integer> indexes = new ArrayList<>();
        content.indexOf(source, 0);
        int index = 0;
        while (content.indexOf(source, index) != -1) {
            int subIndex = content.indexOf(source, index);
            indexes.add(subIndex);
            // The search resumes right after the match, which is what keeps matches from
            // overlapping.
            index = subIndex + source.length();
        }
        return indexes;
    }

    /**
     * Wraps a blocking fetch of the image at the given address, passed in as title, into an
     * Observable that emits one Drawable or one error.
     */
    private static Observable<Drawable> loadDrawable(@NonNull final Context activity, @NonNull final String title) {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{activity, title}, (Object) null, changeQuickRedirect, true, 26630, new Class[]{Context.class, String.class}, Observable.class);
        if (patchProxyResult.isSupported) {
            return (Observable) patchProxyResult.result;
        }
        return Observable.create((ObservableOnSubscribe<Drawable>) (emitter) -> {
            PatchProxyResult patchProxyResult1 = PatchProxy.proxy(new Object[]{activity, title, emitter}, (Object) null, changeQuickRedirect, true, 26633, new Class[]{Context.class, String.class, ObservableEmitter.class}, Void.TYPE);
            if (!patchProxyResult1.isSupported) {
                try {
                    // Loads the image synchronously, so this must run off the main thread;
                    // ioToMain handles that upstream. An exception is passed on as an error.
                    Drawable drawable = ImageLoaderV4.getInstance().downDrawableBlockFromCache(activity, title);
                    // onComplete is never called, but zip only needs one item from each source to
                    // emit its combined list.
                    emitter.onNext(drawable);
                } catch (Exception e) {
                    emitter.onError(e);
                }
            }
        });
    }
}
