/*
 * Declares an empty interface with no members, usable only as a shared type.
 */
package com.ralbenor.hdphone.mvp.entity.home;

public interface IHomeBaseBean {
}
