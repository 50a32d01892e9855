package com.ralsavex.uilib.crouton;

import android.app.Activity;
import android.content.Context;

import com.ralsavex.module.coreutils.impl.UtilExport;

/**
 * A short message over the current page, shown as the app's custom toast ({@link ZZCustomToastV2}):
 * the style picks the toast's icon (alert, success or none) and its configuration the duration.
 */
public final class Crouton {
    private final Context context;
    private final CharSequence text;
    private final Style style;
    private final int durationInMilliseconds;
    private boolean textForSystemToastForDowngrade;

    private Crouton(Context context, CharSequence text, Style style, int durationInMilliseconds) {
        this.context = context;
        this.text = text;
        this.style = style == null ? Style.DEFAULT : style;
        this.durationInMilliseconds = durationInMilliseconds;
    }

    public static Crouton makeText(Context context, CharSequence text, Style style) {
        return new Crouton(context, text, style, durationOf(style));
    }

    /**
     * Shown over the page on top, or from the application when no page is open.
     */
    public static Crouton makeText(CharSequence text, Style style) {
        return makeText(currentContext(), text, style);
    }

    public static Crouton makeTextByRes(Activity activity, int textResourceId, Style style) {
        return makeText(activity, activity == null ? null : activity.getText(textResourceId), style);
    }

    public static Crouton makeTextWithDuration(CharSequence text, Style style, int durationInMilliseconds) {
        return new Crouton(currentContext(), text, style, durationInMilliseconds);
    }

    public static void show(Activity activity, CharSequence text, Style style) {
        makeText(activity, text, style).show();
    }

    /**
     * Whether the text goes to a system toast when the custom toast cannot show.
     */
    public Crouton setTextForSystemToastForDowngrade(boolean textForSystemToastForDowngrade) {
        this.textForSystemToastForDowngrade = textForSystemToastForDowngrade;
        return this;
    }

    public void show() {
        toast().show();
    }

    /**
     * Shown after the given delay in milliseconds.
     */
    public void show(long delay) {
        toast().showDelayed(delay);
    }

    public void display() {
        show();
    }

    private ZZCustomToastV2 toast() {
        return ZZCustomToastV2.makeText(context, text, durationInMilliseconds, toastType(style))
                .setTextForSystemToastForDowngrade(textForSystemToastForDowngrade);
    }

    /**
     * The custom toast's types: 1 success icon, 2 alert icon, 4 no icon.
     */
    static int toastType(Style style) {
        if (style == Style.ALERT || style == Style.WARNING) {
            return 2;
        }
        if (style == Style.SUCCESS || style == Style.CONFIRM) {
            return 1;
        }
        return 4;
    }

    private static int durationOf(Style style) {
        return (style == null ? Style.DEFAULT : style).configuration.durationInMilliseconds;
    }

    private static Context currentContext() {
        Activity top = UtilExport.APP.getTopActivity();
        return top != null ? top : UtilExport.APP.getApplicationContext();
    }
}
