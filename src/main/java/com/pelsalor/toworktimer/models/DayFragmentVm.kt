/*
 * View model for a single date. It exposes that date's events from the repository as
 * lifecycle-aware LiveData and deletes events on a coroutine tied to the view model's lifetime.
 */
package com.pelsalor.toworktimer.models

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope

import com.pelsalor.toworktimer.db.ToWorkRepository
import com.pelsalor.toworktimer.db.entities.DayEvent

import java.time.LocalDate

import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class DayFragmentVm(private val repository: ToWorkRepository, private val localDate: LocalDate) : ViewModel() {

    val events: LiveData<List<DayEvent>> = repository.getEvents(localDate).asLiveData()

    /**
     * The returned Job lets callers wait for or cancel the delete. viewModelScope cancels it when
     * the view model is cleared.
     */
    fun removeEvent(event: DayEvent): Job = viewModelScope.launch { repository.deleteEvent(event) }

}
