/*
 * Base contract for home areas: getView returns the view to place.
 */
package com.ralbenor.hdphone.mvp.view.home.views.scaffold;

import android.view.View;

public interface IHomeAreaBaseOperation {

    public View getView();
}
