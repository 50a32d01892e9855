package com.ralsavex.uilib.crouton;

import android.content.Context;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.text.style.MetricAffectingSpan;

import androidx.collection.LruCache;

/**
 * Class used to apply custom typeface to a span of a <code>Spannable</code>.
 */
public class TypefaceSpan extends MetricAffectingSpan {
    /** Cache of loaded Typeface. */
    private static LruCache<String, Typeface> cache =
        new LruCache<>(5);
    private Typeface typeface;

    /**
     * Create new {@link TypefaceSpan}.
     *
     * @param context The <code>Context</code> used to generate the
     *                <code>Typeface</code> from the specified typeface name.
     * @param typefaceName The name of the typeface to apply to the span.
     */
    public TypefaceSpan(Context context, String typefaceName) {
        // The cache is keyed by the asset path exactly as passed in.
        typeface = cache.get(typefaceName);
        if (typeface == null) {
            // The application context is used, so the cached Typeface does not keep a reference to
            // an Activity.
            typeface = Typeface.createFromAsset(context.getApplicationContext().getAssets(),
                String.format("%s", typefaceName));
            cache.put(typefaceName, typeface);
        }
    }

    @Override
    public void updateDrawState(TextPaint drawState) {
        drawState.setTypeface(typeface);
    }

    @Override
    public void updateMeasureState(TextPaint paint) {
        paint.setTypeface(typeface);
    }
}
