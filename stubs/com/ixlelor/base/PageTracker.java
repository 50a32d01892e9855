/*
 * Stand-in for the FQL instalment pay SDK's base library (outside Maven): called members only.
 * Keeps the address of the SDK page in front.
 */
package com.ixlelor.base;

public final class PageTracker {
    private static final PageTracker INSTANCE = new PageTracker();
    private String currentUrl;

    private PageTracker() {
    }

    public static PageTracker getInstance() {
        return INSTANCE;
    }

    public void setCurrentUrl(String currentUrl) {
        this.currentUrl = currentUrl;
    }

    public String getCurrentUrl() {
        return currentUrl;
    }
}
