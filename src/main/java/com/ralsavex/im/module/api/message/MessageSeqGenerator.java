package com.ralsavex.im.module.api.message;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * Sequence numbers of the requests: each request gets the next positive number, so an answer finds
 * its listener.
 */
public class MessageSeqGenerator {
    private static final AtomicInteger seq = new AtomicInteger();

    public static int getSeq() {
        return seq.updateAndGet(value -> value == Integer.MAX_VALUE ? 1 : value + 1);
    }
}
