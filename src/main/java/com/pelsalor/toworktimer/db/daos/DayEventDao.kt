/*
 * Room queries for the day_events table: suspend insert, update and id-based delete, plus Flow
 * queries that re-emit on table changes, one for a single day's events sorted by start time and
 * one for the distinct dates having any event.
 */
package com.pelsalor.toworktimer.db.daos

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Update
import com.pelsalor.toworktimer.db.entities.DayEvent
import java.time.LocalDate
import kotlinx.coroutines.flow.Flow

@Dao
interface DayEventDao {
    @Insert
    suspend fun insert(dayEvent: DayEvent): Long

    @Update
    suspend fun update(dayEvent: DayEvent)

    @Query("DELETE FROM day_events WHERE id = :id")
    suspend fun delete(id: Long): Int

    @Query("DELETE FROM day_events")
    suspend fun deleteAll()

    @Query("SELECT * FROM day_events")
    suspend fun getAllEvents(): List<DayEvent>

    @Query("SELECT * FROM day_events")
    fun getAllEventsFlow(): Flow<List<DayEvent>>

    @Query("SELECT * FROM day_events WHERE date = :localDate ORDER BY start_time")
    fun getDayEvents(localDate: LocalDate): Flow<List<DayEvent>>

    @Query("SELECT DISTINCT(date) FROM day_events")
    fun getDatesWithEvents(): Flow<List<LocalDate>>
}
