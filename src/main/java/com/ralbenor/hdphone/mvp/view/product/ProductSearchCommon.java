/*
 * Declares an empty interface with no members in this package.
 */
package com.ralbenor.hdphone.mvp.view.product;

public interface ProductSearchCommon {
}
