/*
 * Removes from a caller's set every string in which any of a fixed list of regular expressions
 * finds a match. The pattern sources are decoded through PatternTable when the class loads. The
 * first removeMatching call compiles them under the class lock and caches the result in
 * compiledPatterns, and later calls reuse that cache. Sources that fail to compile are skipped, so
 * the cache can hold fewer patterns than there are sources.
 */
package com.tencent.turingfd.sdk.tianyu;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Set;
import java.util.regex.Pattern;

public class PatternFilter {

    /**
     * Twenty-one decoded regex sources, indices 0 to 20. Their order only decides which pattern is
     * tried first against each string.
     */
    public static final String[] PATTERN_SOURCES = new String[]{
            PatternTable.decode(PatternTable.FILTER_PATTERN_0),
            PatternTable.decode(PatternTable.FILTER_PATTERN_1),
            PatternTable.decode(PatternTable.FILTER_PATTERN_2),
            PatternTable.decode(PatternTable.FILTER_PATTERN_3),
            PatternTable.decode(PatternTable.FILTER_PATTERN_4),
            PatternTable.decode(PatternTable.FILTER_PATTERN_5),
            PatternTable.decode(PatternTable.FILTER_PATTERN_6),
            PatternTable.decode(PatternTable.FILTER_PATTERN_7),
            PatternTable.decode(PatternTable.FILTER_PATTERN_8),
            PatternTable.decode(PatternTable.FILTER_PATTERN_9),
            PatternTable.decode(PatternTable.FILTER_PATTERN_10),
            PatternTable.decode(PatternTable.FILTER_PATTERN_11),
            PatternTable.decode(PatternTable.FILTER_PATTERN_12),
            PatternTable.decode(PatternTable.FILTER_PATTERN_13),
            PatternTable.decode(PatternTable.FILTER_PATTERN_14),
            PatternTable.decode(PatternTable.FILTER_PATTERN_15),
            PatternTable.decode(PatternTable.FILTER_PATTERN_16),
            PatternTable.decode(PatternTable.FILTER_PATTERN_17),
            PatternTable.decode(PatternTable.FILTER_PATTERN_18),
            PatternTable.decode(PatternTable.FILTER_PATTERN_19),
            PatternTable.decode(PatternTable.FILTER_PATTERN_20),
    };

    static {
        PatternTable.decode(PatternTable.FILTER_PATTERN_0);
        PatternTable.decode(PatternTable.FILTER_PATTERN_1);
        PatternTable.decode(PatternTable.FILTER_PATTERN_2);
        PatternTable.decode(PatternTable.FILTER_PATTERN_3);
        PatternTable.decode(PatternTable.FILTER_PATTERN_4);
        PatternTable.decode(PatternTable.FILTER_PATTERN_5);
        PatternTable.decode(PatternTable.FILTER_PATTERN_6);
        PatternTable.decode(PatternTable.FILTER_PATTERN_7);
        PatternTable.decode(PatternTable.FILTER_PATTERN_9);
        PatternTable.decode(PatternTable.FILTER_PATTERN_16);
        PatternTable.decode(PatternTable.FILTER_PATTERN_17);
        PatternTable.decode(PatternTable.FILTER_PATTERN_18);
        PatternTable.decode(PatternTable.FILTER_PATTERN_19);
        PatternTable.decode(PatternTable.FILTER_PATTERN_20);
    }

    /**
     * Null until the first removeMatching call. Volatile so the published array is visible across
     * threads, although this method reads and writes it only under the class lock.
     */
    public static volatile Pattern[] compiledPatterns = null;

    public static void removeMatching(Set<String> source) {
        final Pattern[] patterns;
        // The class lock lets only one thread compile; every later caller takes the cached array.
        synchronized (PatternFilter.class) {
            if (null != compiledPatterns) {
                patterns = compiledPatterns;
            } else {
                // Sized only to give the loop below its bound. It is replaced by the array of
                // patterns that actually compiled.
                compiledPatterns = new Pattern[PATTERN_SOURCES.length];
                ArrayList<Pattern> list = new ArrayList<Pattern>();
                for (int i = 0; i < compiledPatterns.length; ++i) {
                    // A source that throws while compiling, such as one with an unbalanced
                    // bracket, is dropped instead of failing the whole call.
                    try {
                        list.add(Pattern.compile(PATTERN_SOURCES[i]));
                    } catch (Throwable t) {
                        // ignore
                    }
                }
                compiledPatterns = list.toArray(new Pattern[0]);
                patterns = compiledPatterns;
            }
        }
        // Removal goes through the iterator, so the set can change while it is walked without a
        // ConcurrentModificationException. The set must therefore support Iterator.remove.
        for (Iterator<String> iterator = source.iterator(); iterator.hasNext(); ) {
            String s = iterator.next();
            for (Pattern pattern : patterns) {
                // find() matches anywhere in the string, not the whole string. The first hit
                // removes the string and stops testing further patterns against it.
                if (pattern.matcher(s).find()) {
                    iterator.remove();
                    break;
                }
            }
        }
    }
}
