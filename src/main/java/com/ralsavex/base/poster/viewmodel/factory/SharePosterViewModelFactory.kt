/*
 * Supplies SharePosterViewModel with the repository given at construction, since the ViewModel has
 * no no-argument constructor; create builds it whatever class is requested and casts the result to
 * T.
 */
package com.ralsavex.base.poster.viewmodel.factory

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.ralsavex.base.poster.repository.SharePosterRepository
import com.ralsavex.base.poster.viewmodel.SharePosterViewModel

/**
 * ViewModel工厂
 */
class SharePosterViewModelFactory(
    private var repository: SharePosterRepository
) : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return SharePosterViewModel(repository) as T
    }

    companion object
}
