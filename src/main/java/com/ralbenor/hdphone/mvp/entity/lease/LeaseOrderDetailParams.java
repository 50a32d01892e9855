package com.ralbenor.hdphone.mvp.entity.lease;

/**
 * The order that a lease web page reports as completed; the bridge parses it and reads nothing
 * from it yet.
 */
public class LeaseOrderDetailParams {
}
