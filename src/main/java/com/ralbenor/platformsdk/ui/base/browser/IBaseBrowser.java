package com.ralbenor.platformsdk.ui.base.browser;

/**
 * A page that shows web content (the browser fragment), which the pages holding it ask to load
 * its content again.
 */
public interface IBaseBrowser {
    void reload(boolean force);
}
