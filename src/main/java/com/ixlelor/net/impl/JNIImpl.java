/*
 * Contract for string processing, with or without input and output keys, after init with a
 * Context.
 */
package com.ixlelor.net.impl;

import android.content.Context;

public interface JNIImpl {
    public String process(String input);

    public String processWithKeys(String input, String inputKey, String outputKey);

    public void init(Context context);
}
