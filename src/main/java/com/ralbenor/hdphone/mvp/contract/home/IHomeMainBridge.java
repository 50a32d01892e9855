/*
 * Exposes IHomeScrollController's single animateScroll method under a bridge type without adding
 * members.
 */
package com.ralbenor.hdphone.mvp.contract.home;

public interface IHomeMainBridge extends IHomeScrollController {
}
