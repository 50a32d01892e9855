/*
 * Empty class: it has no fields, methods or constructor of its own.
 */
package com.ralbenor.hdphone.mvp.utils;

public class ActivityUrlRouteRecycleDelete {
}
