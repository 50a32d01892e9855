/*
 * Declares an empty public class that has no fields and no methods.
 */
package com.ralbenor.hdphone.mvp.view.home.helper;

public class HomeRecycleGuide {

}
