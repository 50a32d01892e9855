package com.ralsavex.uilib.dialog;

import android.view.View;

/**
 * The library's alert: its buttons report to an IOnClickListener with the view and the index of
 * the button tapped.
 */
public class ZZAlert {

    public interface IOnClickListener {

        void onClick(View view, int which);
    }
}
