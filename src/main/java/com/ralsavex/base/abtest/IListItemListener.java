package com.ralsavex.base.abtest;

import android.view.View;

/**
 * A tap on a row of the AB test debug list: the view tapped, the kind of event, the row and the
 * row's object.
 */
public interface IListItemListener {
    void onItemClick(View v, int event, int position, Object obj);
}
