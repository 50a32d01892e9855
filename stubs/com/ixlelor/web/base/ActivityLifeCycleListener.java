/*
 * Stand-in for the FQL instalment pay SDK's web library (outside Maven): called members only.
 * The page status listener a web view hands to its activity.
 */
package com.ixlelor.web.base;

public interface ActivityLifeCycleListener extends PageStatusListener {
}
