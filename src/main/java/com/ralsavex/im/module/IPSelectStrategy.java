package com.ralsavex.im.module;

import java.util.List;

/**
 * Picks the server of each connect attempt from the config's host and port lists: every attempt
 * takes the next host, with the port at the same place (the last port when there are fewer
 * ports). With empty lists the config's current host and port are kept.
 */
class IPSelectStrategy {

    private final SocketConfig config;

    private int index = -1;

    IPSelectStrategy(SocketConfig config) {
        this.config = config;
    }

    synchronized String getHost() {
        List<String> hosts = config.getHosts();
        if (hosts == null || hosts.isEmpty()) {
            return config.getCurrentHost();
        }
        index = (index + 1) % hosts.size();
        return hosts.get(index);
    }

    synchronized int getPort() {
        List<Integer> ports = config.getPorts();
        if (ports == null || ports.isEmpty()) {
            return config.getCurrentPort();
        }
        return ports.get(Math.min(Math.max(index, 0), ports.size() - 1));
    }
}
