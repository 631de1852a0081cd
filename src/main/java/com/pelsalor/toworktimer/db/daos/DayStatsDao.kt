/*
 * Room queries for the day_stats table: insert, update and clear rows, read them ordered by date
 * or within an inclusive date range, look up one date's row, and compute a total and an average.
 */
package com.pelsalor.toworktimer.db.daos

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Update
import com.pelsalor.toworktimer.db.entities.DayStats
import com.pelsalor.toworktimer.db.entities.TimeSums
import java.time.LocalDate
import kotlinx.coroutines.flow.Flow

@Dao
interface DayStatsDao {
    @Insert
    suspend fun insert(dayStats: DayStats): Long

    @Update
    suspend fun update(dayStats: DayStats)

    @Query("DELETE FROM day_stats")
    suspend fun deleteAll()

    @Query("SELECT * FROM day_stats ORDER BY date")
    fun getAllDayStats(): Flow<List<DayStats>>

    @Query("SELECT * FROM day_stats WHERE date BETWEEN :startDate AND :endDate ORDER BY date")
    suspend fun getWeekStats(startDate: LocalDate, endDate: LocalDate): List<DayStats>

    /**
     * Each stats_data value is divided by 1000 before aggregating; if the column holds integers,
     * SQLite truncates per row, so 1999 counts as 1. On an empty table SUM and AVG both yield
     * NULL.
     */
    @Query("SELECT SUM(stats_data / 1000) as grand_total_time, AVG(stats_data / 1000) as average_time FROM day_stats")
    fun getSumsFlow(): Flow<TimeSums>

    @Query("SELECT SUM(stats_data / 1000) as grand_total_time, AVG(stats_data / 1000) as average_time FROM day_stats")
    suspend fun fetchSums(): TimeSums

    /**
     * Returns null when no row has that date.
     */
    @Query("SELECT * FROM day_stats WHERE date = :date")
    suspend fun fetchTodayStats(date: LocalDate): DayStats?
}
