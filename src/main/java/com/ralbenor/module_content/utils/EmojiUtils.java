/*
 * An empty class that declares no fields or methods and holds no state.
 */
package com.ralbenor.module_content.utils;

public class EmojiUtils {
}
