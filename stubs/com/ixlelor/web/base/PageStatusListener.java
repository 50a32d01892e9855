/*
 * Stand-in for the FQL instalment pay SDK's web library (outside Maven): called members only.
 * Told when the page that hosts a web view pauses and resumes.
 */
package com.ixlelor.web.base;

public interface PageStatusListener {
    void onPagePause();

    void onPageResume();
}
