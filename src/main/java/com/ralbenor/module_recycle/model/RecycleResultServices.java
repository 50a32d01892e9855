/*
 * Service interface with no endpoints, so no request can be made through it.
 */
package com.ralbenor.module_recycle.model;

public interface RecycleResultServices {
}
