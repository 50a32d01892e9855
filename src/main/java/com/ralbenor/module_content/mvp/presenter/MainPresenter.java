/*
 * Declares an empty presenter class with no fields or methods.
 */
package com.ralbenor.module_content.mvp.presenter;

public class MainPresenter {
}
