/*
 * Declares an empty class with no fields, methods or behaviour.
 */
package com.ralbenor.module_content.mvp.model;

public class ContentItemTrackHelper {
}
