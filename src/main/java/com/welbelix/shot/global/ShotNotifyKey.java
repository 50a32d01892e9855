/*
 * Declares no members, so referring to it supplies no constants.
 */
package com.welbelix.shot.global;

public interface ShotNotifyKey {
}
