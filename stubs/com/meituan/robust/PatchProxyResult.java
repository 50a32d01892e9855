/* Stand-in for the Robust hot-fix SDK (not served by Maven): the result of a patch lookup. */
package com.meituan.robust;

public class PatchProxyResult {
    public boolean isSupported;
    public Object result;
}
