/*
 * Room entity for a timer preset with millisecond work and rest durations plus a cycle count, and
 * getters that split each duration into hours, minutes and seconds.
 */
package com.pelsalor.toworktimer.db.entities

import androidx.room.Entity
import androidx.room.PrimaryKey
import com.pelsalor.toworktimer.app.DEFAULT_CYCLES
import com.pelsalor.toworktimer.app.DEFAULT_REST_DURATION_MS
import com.pelsalor.toworktimer.app.DEFAULT_WORK_DURATION_MS

@Entity(tableName = "time_data")
data class TimerData(
    val name: String,
    val workDuration: Long, // millis
    val restDuration: Long, // millis
    val cycles: Int,
    @PrimaryKey(autoGenerate = true)
    var id: Long = 0L
) {
    /**
     * Fills in the default values; an id of 0 lets Room generate the key on insert.
     */
    constructor() : this("", DEFAULT_WORK_DURATION_MS, DEFAULT_REST_DURATION_MS, DEFAULT_CYCLES)

    /**
     * For example, 5,400,000 ms gives 1 h, 30 min and 0 s.
     */
    val workHours get() = workDuration.toInt() / 1000 / 60 / 60
    val workMinutes get() = (workDuration.toInt() / 1000 / 60) % 60
    val workSeconds get() = (workDuration.toInt() / 1000) % 60

    val restHours get() = restDuration.toInt() / 1000 / 60 / 60
    val restMinutes get() = (restDuration.toInt() / 1000 / 60) % 60
    val restSeconds get() = (restDuration.toInt() / 1000) % 60
}
