package com.ralsavex.remotecaller.interfaces;

/**
 * A caller interface that RemoteCaller can proxy: a service (one receiver answers) or a listener (every receiver hears).
 */
public interface ICaller {
}
