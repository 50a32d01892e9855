package com.ralsavex.lib.autofound;

import androidx.annotation.NonNull;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

/**
 * Finds the classes that carry an annotation marked {@link AutoFoundMark} (start tasks, debug
 * kits, bridge abilities...). The bindings live in ClassCenter, the table written for the whole
 * app, which this library reaches by name: while it is not in the app, nothing is found.
 */
public final class AutoFound {
    private static final String CLASS_CENTER = "com.ralsavex.lib.autofound.ClassCenter";

    private AutoFound() {
    }

    /**
     * The classes bound to the annotation, in a new list the caller may change; empty when none are.
     */
    @NonNull
    @SuppressWarnings("unchecked")
    public static List<Class> findClasses(@NonNull Class annotationClass) {
        Set<Class> classes = null;
        try {
            Method getAbilities = Class.forName(CLASS_CENTER).getDeclaredMethod("getAbilities", Class.class);
            getAbilities.setAccessible(true);
            classes = (Set<Class>) getAbilities.invoke(null, annotationClass);
        } catch (ReflectiveOperationException e) {
            // No binding table in this app.
        }
        return classes == null ? new ArrayList<Class>() : new ArrayList<Class>(classes);
    }
}
