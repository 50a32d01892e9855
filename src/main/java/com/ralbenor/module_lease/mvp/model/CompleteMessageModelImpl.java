/*
 * Implements CompleteMessageContact.ICompleteMessageModel without members, so it issues no network
 * requests.
 */
package com.ralbenor.module_lease.mvp.model;

import com.ralbenor.module_lease.mvp.contract.CompleteMessageContact;

public class CompleteMessageModelImpl implements CompleteMessageContact.ICompleteMessageModel {
}
