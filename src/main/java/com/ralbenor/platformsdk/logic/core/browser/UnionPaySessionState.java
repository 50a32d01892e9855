/*
 * Tracks one payment session at a time under the instance lock. begin issues a nonzero token,
 * confirm and consumeConfirmed hand a confirmation out once, and complete ends the session.
 * complete can also park its token as pendingId, which blocks the next begin until discardPending
 * or clearPendingIfMatches resets it.
 */
package com.ralbenor.platformsdk.logic.core.browser;

/**
 * 描    述：保护银联移动支付的 pendingId/completionToken 状态机。
 */
public final class UnionPaySessionState {

    private boolean active;
    private boolean confirmed;
    private long pendingId;
    private long lastToken;

    /**
     * Returns 0 while a session is active or pending. Tokens count up from 1 and wrap from
     * Long.MAX_VALUE back to 1, so 0 always means no session.
     */
    public synchronized long begin() {
        if (active || pendingId != 0L) {
            return 0L;
        }
        lastToken = lastToken == Long.MAX_VALUE ? 1L : lastToken + 1L;
        active = true;
        confirmed = false;
        return lastToken;
    }

    public synchronized long getToken() {
        return active ? lastToken : 0L;
    }

    public synchronized boolean complete(long completionToken, boolean keepPending) {
        if (!isCurrent(completionToken)) {
            return false;
        }
        active = false;
        confirmed = false;
        // Example: complete(5, true) sets pendingId to 5, so begin returns 0 until
        // clearPendingIfMatches(5) or discardPending runs.
        pendingId = keepPending ? completionToken : 0L;
        return true;
    }

    public synchronized boolean confirm(long completionToken) {
        if (!isCurrent(completionToken)) {
            return false;
        }
        confirmed = true;
        return true;
    }

    public synchronized long consumeConfirmed() {
        if (!active || !confirmed) {
            return 0L;
        }
        confirmed = false;
        return lastToken;
    }

    public synchronized boolean discardPending() {
        if (pendingId == 0L) {
            return false;
        }
        pendingId = 0L;
        return true;
    }

    public synchronized boolean clearPendingIfMatches(long expectedPendingId) {
        if (expectedPendingId == 0L || pendingId != expectedPendingId) {
            return false;
        }
        pendingId = 0L;
        return true;
    }

    private boolean isCurrent(long completionToken) {
        return active && completionToken != 0L && completionToken == lastToken;
    }
}
