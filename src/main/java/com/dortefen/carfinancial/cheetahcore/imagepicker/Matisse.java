package com.dortefen.carfinancial.cheetahcore.imagepicker;

import android.app.Activity;
import android.content.Intent;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import java.lang.ref.WeakReference;
import java.util.List;
import java.util.Set;

public final class Matisse {
    /**
     * Weak references avoid keeping the activity or fragment alive past its lifecycle; the getters
     * may return null once they are collected.
     */
    private final WeakReference<Activity> activityRef;
    private final WeakReference<Fragment> fragmentRef;

    private Matisse(Fragment fragment) {
        // Takes the activity from the fragment, which is null if the fragment is not yet attached.
        this(fragment.getActivity(), fragment);
    }

    private Matisse(Activity activity, Fragment fragment) {
        activityRef = new WeakReference<>(activity);
        fragmentRef = new WeakReference<>(fragment);
    }

    /**
     * Start to select images needed in {@link MimeType}.
     *
     * @param fragment
     * @return
     */
    public static Matisse from(Fragment fragment) {
        return new Matisse(fragment);
    }

    /**
     * Obtain user selected paths in {@code startActivityForResult}
     *
     * @param intent
     * @return selected paths, or null if the intent carries none
     */
    public static List<String> obtainResult(Intent intent) {
        // Throws if the intent is null; returns null when the extra is absent.
        return intent.getStringArrayListExtra("extra_result_selection_path");
    }

    /**
     * Start to select images needed in {@link MimeType}.
     *
     * @param mimeTypes Types of needing media.
     * @return A selection creator for setting options.
     */
    public SelectionCreator choose(Set<MimeType> mimeTypes) {
        // Media types are exclusive by default within a single selection.
        return choose(mimeTypes, true);
    }

    /**
     * Start to select images needed in {@link MimeType}.
     *
     * @param mimeTypes                Types of needing media.
     * @param mediaTypeExclusive       Whether media types are exclusive during one single choosing process.
     * @return A selection creator for setting options.
     */
    public SelectionCreator choose(Set<MimeType> mimeTypes, boolean mediaTypeExclusive) {
        return new SelectionCreator(this, mimeTypes, mediaTypeExclusive);
    }

    /*package*/
    @Nullable
    Activity getActivity() {
        return activityRef.get();
    }

    /*package*/
    @Nullable
    Fragment getFragment() {
        // The null check on the reference is defensive, since the constructor always sets it.
        return fragmentRef != null ? fragmentRef.get() : null;
    }
}
