package com.pelsalor.toworktimer.db.entities

import java.time.LocalDate

data class DayStats(
    var date: LocalDate,
    val totalWorkTime: Long,
    val totalRestTime: Long
)
