/*
 * Stand-in for TinyPinyin's PinyinMapDict (com.github.promeg:tinypinyin, not served by Maven
 * Central): a word dictionary given as a map from each word to the readings of its characters.
 */
package com.github.promeg.pinyinhelper;

import java.util.Map;
import java.util.Set;

public abstract class PinyinMapDict implements PinyinDict {
    public abstract Map<String, String[]> mapping();

    @Override
    public Set<String> words() {
        return mapping().keySet();
    }

    @Override
    public String[] toPinyin(String word) {
        return mapping().get(word);
    }
}
