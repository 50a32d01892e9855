/*
 * Callback reporting a click on a view together with its groupIns and item values.
 */
package com.ralsavex.base.page.interfaces;

import android.view.View;

public interface IMpwItemListener {

    void onItemClick(View view, int groupIns, int item);
}
