package com.ralbenor.hdphone.testing;

import android.app.Activity;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.ralbenor.hdphone.R;

import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowToast;

import backend.BackendServer;

import java.io.FileOutputStream;
import java.io.IOException;
import java.util.function.BooleanSupplier;

/** Helpers to let a screen settle, to read what it shows, and what it asked the backend stand-in. */
public final class Screens {
    private Screens() {
    }

    /** Runs the main looper for the given time, so that answers from the backend reach the views. */
    public static void settle(long millis) {
        long end = System.currentTimeMillis() + millis;
        do {
            Shadows.shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return;
            }
        } while (System.currentTimeMillis() < end);
        Shadows.shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Runs the main looper until shown holds (answers come back on network threads, later on a
     * loaded machine), at most maxMillis.
     */
    public static void settleUntil(BooleanSupplier shown, long maxMillis) {
        long end = System.currentTimeMillis() + maxMillis;
        do {
            settle(250);
        } while (!shown.getAsBoolean() && System.currentTimeMillis() < end);
    }

    /** The visible views under root, one a line, with their ids and texts. */
    public static String tree(View root) {
        StringBuilder out = new StringBuilder();
        append(out, root, 0);
        return out.toString();
    }

    /** The first TextView under root (root itself included) whose text is exactly text, or null. */
    public static View withText(View view, String text) {
        return withText(view, text, false);
    }

    /** As {@link #withText(View, String)}, among the TextViews that are shown only. */
    public static View shownWithText(View view, String text) {
        return withText(view, text, true);
    }

    private static View withText(View view, String text, boolean shownOnly) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText()) && (!shownOnly || view.isShown())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = withText(((ViewGroup) view).getChildAt(i), text, shownOnly);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** All texts of the visible TextViews under root, joined by newlines. */
    public static String texts(View root) {
        StringBuilder out = new StringBuilder();
        collectTexts(out, root);
        return out.toString();
    }

    private static void collectTexts(StringBuilder out, View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collectTexts(out, group.getChildAt(i));
            }
        }
    }

    private static void append(StringBuilder out, View view, int depth) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        out.append("  ".repeat(depth)).append(view.getClass().getSimpleName());
        if (view.getId() != View.NO_ID) {
            try {
                out.append(" #").append(view.getResources().getResourceEntryName(view.getId()));
            } catch (Resources.NotFoundException e) {
                out.append(" #").append(view.getId());
            }
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.append(" \"").append(((TextView) view).getText()).append('"');
        }
        out.append('\n');
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                append(out, group.getChildAt(i), depth + 1);
            }
        }
    }

    /** Draws the activity's window into a PNG file. */
    public static void savePng(Activity activity, String file) throws IOException {
        View root = activity.getWindow().getDecorView();
        int width = root.getWidth() > 0 ? root.getWidth() : 1080;
        int height = root.getHeight() > 0 ? root.getHeight() : 1920;
        if (root.getWidth() == 0) {
            root.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
            root.layout(0, 0, width, height);
        }
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    /** Measures and lays out root as a 1080x1920 screen, then lets it settle; returns root. */
    public static View layOut(View root) {
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        settle(200);
        return root;
    }

    /** The first WebView under view (view itself included), or null. */
    public static WebView findWebView(View view) {
        if (view instanceof WebView) {
            return (WebView) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            WebView found = findWebView(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** The message of the latest toast, the app's Toast2 view. */
    public static String lastToast() {
        return ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.toast2_msg)).getText().toString();
    }

    /** The first request the backend stand-in got for path, or null. */
    public static BackendServer.Request asked(String path) {
        for (BackendServer.Request request : BackendServer.requests()) {
            if (request.path.equals(path)) {
                return request;
            }
        }
        return null;
    }
}
