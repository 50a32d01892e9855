/*
 * Stand-in for TinyPinyin's PinyinDict (com.github.promeg:tinypinyin, not served by Maven
 * Central): a dictionary of words whose readings override the per-character ones.
 */
package com.github.promeg.pinyinhelper;

import java.util.Set;

public interface PinyinDict {
    Set<String> words();

    String[] toPinyin(String word);
}
