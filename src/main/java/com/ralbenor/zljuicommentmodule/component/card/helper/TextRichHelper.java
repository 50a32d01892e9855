package com.ralbenor.zljuicommentmodule.component.card.helper;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.ralbenor.platformsdk.ui.base.view.span.CenterAlignImageSpan;
import com.ralbenor.platformsdk.util.ColorTools;
import com.ralbenor.platformsdk.util.Dimen2Utils;
import com.ralbenor.platformsdk.util.JsonUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Rich text of the content cards: searched words in colour, and a title led by its tag images.
 */
public class TextRichHelper {

    /**
     * The content with every occurrence of the keyword in the given colour (blue when the colour
     * does not parse); the plain content when there is no keyword.
     */
    public static SpannableStringBuilder buildHighlightText(String keyword, String content, String color) {
        SpannableStringBuilder text = new SpannableStringBuilder(content == null ? "" : content);
        if (TextUtils.isEmpty(keyword) || TextUtils.isEmpty(content)) {
            return text;
        }
        int colorValue = ColorTools.parseColorOrFallback(color, "#2592FF");
        int index = content.indexOf(keyword);
        while (index >= 0) {
            text.setSpan(new ForegroundColorSpan(colorValue), index, index + keyword.length(),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            index = content.indexOf(keyword, index + keyword.length());
        }
        return text;
    }

    /**
     * Shows the title at once, then again led by the images of its tags (a JSON list of tags with
     * their {@code bg_img}) once they have loaded; tags whose image fails to load are left out.
     */
    public static void setRichTitle(TextView textView, String title, String tagJson, Context context) {
        textView.setText(title);
        List<Tag> tags = TextUtils.isEmpty(tagJson) ? null : JsonUtils.fromJsonList(tagJson, Tag.class);
        List<String> urls = new ArrayList<>();
        if (tags != null) {
            for (Tag tag : tags) {
                if (tag != null && !TextUtils.isEmpty(tag.bg_img)) urls.add(tag.bg_img);
            }
        }
        if (urls.isEmpty()) return;
        Drawable[] drawables = new Drawable[urls.size()];
        int[] pending = {urls.size()};
        for (int i = 0; i < urls.size(); i++) {
            final int slot = i;
            Glide.with(context).load(urls.get(i)).into(new CustomTarget<Drawable>() {
                @Override
                public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                    drawables[slot] = resource;
                    onTagDone();
                }

                @Override
                public void onLoadFailed(@Nullable Drawable errorDrawable) {
                    onTagDone();
                }

                @Override
                public void onLoadCleared(@Nullable Drawable placeholder) {
                }

                private void onTagDone() {
                    // A recycled view that shows another text since then keeps that one.
                    if (--pending[0] == 0 && TextUtils.equals(title, textView.getText().toString())) {
                        textView.setText(tagTitle(context, title, drawables));
                    }
                }
            });
        }
    }

    private static SpannableStringBuilder tagTitle(Context context, String title, Drawable[] drawables) {
        SpannableStringBuilder text = new SpannableStringBuilder();
        int height = Dimen2Utils.dpToPx(context, 16f);
        for (Drawable drawable : drawables) {
            if (drawable == null) continue;
            float rate = drawable.getIntrinsicHeight() > 0
                    ? drawable.getIntrinsicWidth() / (float) drawable.getIntrinsicHeight() : 1.625f;
            drawable.setBounds(0, 0, (int) (rate * height), height);
            text.append("图");
            text.setSpan(new CenterAlignImageSpan(drawable, Dimen2Utils.dpToPx(context, 3f)),
                    text.length() - 1, text.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return text.append(title == null ? "" : title);
    }

    /** One tag of an article, as the server lists it. */
    private static class Tag {
        String bg_img;
    }
}
