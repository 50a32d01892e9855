/*
 * Lets a card expose the CardCommonHelper that manages its header views.
 */
package com.ralbenor.zljuicommentmodule.component.card.helper;

public interface OnCardHelper {
    CardCommonHelper getHelper();
}
