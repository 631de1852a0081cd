/*
 * Forwards timer, per-day statistics and calendar event operations to three Room DAOs passed in at
 * construction, and holds no state of its own. The Flow properties hand out live queries that
 * re-emit when their tables change, while the suspend functions run single queries or writes and
 * return whatever the DAO returns.
 */
package com.pelsalor.toworktimer.db

import com.pelsalor.toworktimer.db.daos.DayEventDao
import com.pelsalor.toworktimer.db.daos.DayStatsDao
import com.pelsalor.toworktimer.db.daos.TimerDataDao
import com.pelsalor.toworktimer.db.entities.DayEvent
import com.pelsalor.toworktimer.db.entities.DayStats
import com.pelsalor.toworktimer.db.entities.TimeSums
import com.pelsalor.toworktimer.db.entities.TimerData
import java.time.DayOfWeek
import java.time.LocalDate
import java.time.temporal.TemporalAdjusters
import kotlinx.coroutines.flow.Flow

class ToWorkRepository(
    private val timerDataDao: TimerDataDao,
    private val dayStatsDao: DayStatsDao,
    private val dayEventDao: DayEventDao
) {
    // TimerData
    val allTimers: Flow<List<TimerData>> get() = timerDataDao.getAllTimersFlow()
    suspend fun insertTimer(timerData: TimerData): Long = timerDataDao.insert(timerData)
    suspend fun updateTimer(timerData: TimerData) = timerDataDao.update(timerData)
    /**
     * Deletes by the id alone, so other fields of the passed object need not match the stored row;
     * the result is the number of rows removed, 0 if no row has that id.
     */
    suspend fun deleteTimer(timerData: TimerData): Int = timerDataDao.deleteTimer(timerData.id)
    suspend fun deleteAllTimers() = timerDataDao.deleteAll()

    // DayStats
    val datesWithEvents: Flow<List<LocalDate>> get() = dayEventDao.getDatesWithEvents()
    suspend fun getTodayStats(): DayStats? = dayStatsDao.fetchTodayStats(LocalDate.now())
    /**
     * The week runs Monday to Sunday around today, both ends included by BETWEEN: on a Wednesday
     * the range is the Monday two days before through the Sunday four days after, and on a Monday
     * or Sunday that day is itself an end.
     */
    suspend fun fetchWeekStats(): List<DayStats> =
        dayStatsDao.getWeekStats(
            LocalDate.now().with(TemporalAdjusters.previousOrSame(DayOfWeek.MONDAY)),
            LocalDate.now().with(TemporalAdjusters.nextOrSame(DayOfWeek.SUNDAY))
        )

    suspend fun fetchSums(): TimeSums = dayStatsDao.fetchSums()
    /**
     * Same query as getTodayStats; both look up the row dated today in the system default time
     * zone.
     */
    suspend fun fetchTodayStats(): DayStats? = dayStatsDao.fetchTodayStats(LocalDate.now())
    suspend fun insertDayStats(savedDayStats: DayStats) = dayStatsDao.insert(savedDayStats)
    suspend fun updateDayStats(savedDayStats: DayStats) = dayStatsDao.update(savedDayStats)
    suspend fun deleteAllDayStats() = dayStatsDao.deleteAll()

    // DayEvents
    fun getEvents(localDate: LocalDate): Flow<List<DayEvent>> = dayEventDao.getDayEvents(localDate)
    suspend fun insertEvent(event: DayEvent): Long = dayEventDao.insert(event)
    suspend fun updateEvent(event: DayEvent) = dayEventDao.update(event)
    /**
     * Like deleteTimer, removes by id only and returns the count of deleted rows.
     */
    suspend fun deleteEvent(event: DayEvent): Int = dayEventDao.delete(event.id)
}
