/*
 * Seven nested interfaces serve as namespaces; none of them declares a member.
 */
package com.welbelix.shot.global;

public interface ShotGlobalConstance {
    interface HostHeaderType {
    }

    interface HostHeader {
    }

    interface DataReqType {
    }

    interface ISymbolType {
    }

    interface CommonDataType {
    }

    interface ZZUrlConfig {
    }

    interface IAdapterCallBackType {
    }
}
