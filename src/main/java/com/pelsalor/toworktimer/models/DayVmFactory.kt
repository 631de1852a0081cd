/*
 * Factory that hands a repository and a date to DayFragmentVm, since the default provider can only
 * build view models with no-argument constructors.
 */
package com.pelsalor.toworktimer.models

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import com.pelsalor.toworktimer.db.ToWorkRepository

import java.time.LocalDate

class DayVmFactory(private val repository: ToWorkRepository, private val localDate: LocalDate) :
    ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // The cast is sound because DayFragmentVm is assignable to the requested type. Any
        // unrelated class throws instead.
        if (modelClass.isAssignableFrom(DayFragmentVm::class.java)) {
            return DayFragmentVm(
                repository,
                localDate
            ) as T
        }
        throw IllegalArgumentException("Unknown ViewModel class")
    }
}
