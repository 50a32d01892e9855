/*
 * Implements the living-body-motion model interface with no members, so it sends no requests.
 */
package com.ralbenor.module_lease.mvp.model;

import com.ralbenor.module_lease.mvp.contract.LivingBodyMotionContract;

public class LivingBodyMotionModelImpl implements LivingBodyMotionContract.ILivingBodyMotionModel {
}
