/*
 * Declares an empty class whose instances carry no fields or data.
 */
package com.ralbenor.hdphone.mvp.entity.home;

public class BrowseModeRequestBean {
}
