/*
 * Declares an empty interface that defines no methods or constants.
 */
package com.ralbenor.hdphone.mvp.view.order;

public interface IDynamicHeightDialogListener {

}
