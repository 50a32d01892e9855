/*
 * Declares an interface in this package that has no members.
 */
package com.ralbenor.hdphone.mvp.view.product.dialog.filtratebrand

interface FiltrateBrandCallBackV3 {
}
