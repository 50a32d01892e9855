/*
 * Declares an empty track helper class with no members.
 */
package com.ralbenor.module_content.track;

public class ContentMainTrackHelper {
}
