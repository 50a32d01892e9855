/*
 * Implements the sort B fragment model contract with no members of its own.
 */
package com.ralbenor.hdphone.mvp.model.sort

import com.ralbenor.hdphone.mvp.contract.sort.SortBFragmentContract

class BSortModelImpl : SortBFragmentContract.IBSortModel {
}
