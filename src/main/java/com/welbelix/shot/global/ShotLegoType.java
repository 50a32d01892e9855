/*
 * Two empty nested interfaces act as namespaces; neither declares a member.
 */
package com.welbelix.shot.global;

public interface ShotLegoType {
    interface ILegoPageType {
    }

    interface ILegoParamsKey {
    }
}
