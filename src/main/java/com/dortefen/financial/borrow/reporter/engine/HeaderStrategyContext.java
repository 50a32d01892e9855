package com.dortefen.financial.borrow.reporter.engine;

import com.dortefen.financial.borrow.reporter.threadpool.ThreadPoolProxyFactory;

/**
 * Runs the upload of one log file on the reporter's thread pool; a missing strategy sends nothing.
 */
public class HeaderStrategyContext {

    public void action(AbstractHeaderStrategy strategy) {
        if (strategy == null) {
            return;
        }
        ThreadPoolProxyFactory.getThreadPoolProxy().execute(strategy);
    }
}
