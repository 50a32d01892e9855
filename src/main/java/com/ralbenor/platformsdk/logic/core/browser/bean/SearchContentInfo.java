/*
 * Declares an empty class with no fields or methods, so it carries no data itself.
 */
package com.ralbenor.platformsdk.logic.core.browser.bean;

public class SearchContentInfo {

}
