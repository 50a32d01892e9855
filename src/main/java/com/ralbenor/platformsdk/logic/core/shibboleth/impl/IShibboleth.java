/*
 * parse runs on the clipboard read; open runs later, possibly with null.
 */
package com.ralbenor.platformsdk.logic.core.shibboleth.impl;

import androidx.appcompat.app.AppCompatActivity;

public interface IShibboleth {
    void parse(AppCompatActivity activity, String shibbleth);

    void open(AppCompatActivity activity);
}
