/*
 * Room queries for the time_data table: insert returning the new row id, update, delete one row by
 * id returning the count removed or delete all rows, and read every row once or as a Flow that
 * re-emits on change.
 */
package com.pelsalor.toworktimer.db.daos

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Update
import com.pelsalor.toworktimer.db.entities.TimerData
import kotlinx.coroutines.flow.Flow

@Dao
interface TimerDataDao {
    @Insert
    suspend fun insert(timerData: TimerData): Long

    @Update
    suspend fun update(timerData: TimerData)

    @Query("DELETE FROM time_data WHERE id = :id")
    suspend fun deleteTimer(id: Long): Int

    @Query("DELETE FROM time_data")
    suspend fun deleteAll()

    @Query("SELECT * FROM time_data")
    suspend fun getAllTimers(): List<TimerData>

    @Query("SELECT * FROM time_data")
    fun getAllTimersFlow(): Flow<List<TimerData>>
}
