/*
 * Declares an empty public class with no fields or methods.
 */
package com.ralbenor.hdphone.mvp.view.home.pravicy;

public class PravicyCommonData {
}
