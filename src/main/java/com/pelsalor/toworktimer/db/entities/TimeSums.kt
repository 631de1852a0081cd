package com.pelsalor.toworktimer.db.entities

data class TimeSums(
    var overallWorkTime: Long,
    var overallRestTime: Long
)
