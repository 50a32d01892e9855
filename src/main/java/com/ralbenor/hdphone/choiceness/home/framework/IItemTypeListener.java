/*
 * Receives each card's item type and layout when addChain registers that card.
 */
package com.ralbenor.hdphone.choiceness.home.framework;

import androidx.annotation.LayoutRes;

public interface IItemTypeListener {

    void onItemTypeRegistered(int itemType, @LayoutRes int layout);

}
