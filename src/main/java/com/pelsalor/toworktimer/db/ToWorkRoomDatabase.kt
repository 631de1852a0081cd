/*
 * Defines the Room database for the app, with six entity tables and two type converter classes,
 * and gives access to each table through an abstract DAO getter. The companion object builds one
 * shared instance on demand, using a volatile field and a lock so that concurrent callers get the
 * same object. It also holds a routine that inserts sample day events for yesterday, today and
 * tomorrow, and a creation callback. When the database is created, that callback runs the routine
 * on the IO dispatcher through whatever instance is stored in INSTANCE at that moment.
 */
package com.pelsalor.toworktimer.db

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.room.TypeConverters
import androidx.sqlite.db.SupportSQLiteDatabase
import com.pelsalor.toworktimer.billing.localdb.AugmentedSkuDetails
import com.pelsalor.toworktimer.billing.localdb.AugmentedSkuDetailsDao
import com.pelsalor.toworktimer.billing.localdb.Entitlement
import com.pelsalor.toworktimer.billing.localdb.EntitlementsDao
import com.pelsalor.toworktimer.billing.localdb.CachedPurchase
import com.pelsalor.toworktimer.billing.localdb.PurchaseDao
import com.pelsalor.toworktimer.billing.localdb.PurchaseTypeConverter
import com.pelsalor.toworktimer.db.daos.DayEventDao
import com.pelsalor.toworktimer.db.daos.DayStatsDao
import com.pelsalor.toworktimer.db.daos.TimerDataDao
import com.pelsalor.toworktimer.db.entities.Converters
import com.pelsalor.toworktimer.db.entities.DayEvent
import com.pelsalor.toworktimer.db.entities.DayStats
import com.pelsalor.toworktimer.db.entities.EventReminder
import com.pelsalor.toworktimer.db.entities.TimerData
import java.time.LocalDate
import java.time.LocalTime
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/**
 * Room compares the stored schema with these entities when it opens the database. Adding or
 * changing an entity therefore needs a higher version number and a migration, or the open fails.
 */
@Database(entities = [
    DayEvent::class,
    TimerData::class,
    Entitlement::class,
    CachedPurchase::class,
    DayStats::class,
    AugmentedSkuDetails::class],
    version = 1)
/**
 * Because both converter classes are registered on the database itself, they apply to every entity
 * and DAO listed here.
 */
@TypeConverters(Converters::class, PurchaseTypeConverter::class)
abstract class ToWorkRoomDatabase: RoomDatabase() {

    /**
     * Room generates the implementations of these getters. Each DAO runs its queries against the
     * instance it was obtained from.
     */
    abstract fun dayEventDao(): DayEventDao
    abstract fun timerDataDao(): TimerDataDao
    abstract fun entitlementsDao(): EntitlementsDao
    abstract fun purchaseDao(): PurchaseDao
    abstract fun skuDetailsDao(): AugmentedSkuDetailsDao
    abstract fun dayStatsDao(): DayStatsDao

    companion object {

        /**
         * Volatile makes a write done inside the lock visible to the unlocked read at the top of
         * getDatabase on other threads.
         */
        @Volatile
        private var INSTANCE: ToWorkRoomDatabase? = null

        /**
         * Uses double-checked locking. The first check skips the lock once the database exists,
         * and the second check catches a build made by another thread while this one waited. For
         * example, if two threads both see null, the first builds the database and stores it, and
         * the second then finds it set and returns the same object. Using applicationContext keeps
         * the long-lived singleton from holding on to an Activity.
         */
        fun getDatabase(context: Context): ToWorkRoomDatabase {
            return INSTANCE ?: synchronized(this) {
                // The also block stores the new database before the lock is released, so no second
                // builder can start.
                INSTANCE ?: Room.databaseBuilder(
                    context.applicationContext,
                    ToWorkRoomDatabase::class.java,
                    DATABASE_NAME
                )
                    .build()
                    .also { INSTANCE = it }
            }
        }

        // Inserts sample events for yesterday, today and tomorrow
        suspend fun populateDatabase(dayEventDao: DayEventDao) {
            // LocalDate.now() reads the system default time zone, and all sample dates are
            // computed relative to this value.
            val today = LocalDate.now()

            // Today's events overlap on purpose in their times. Event 1 (3:00 to 4:00) and Event 2
            // (3:20 to 4:10) share 40 minutes, and Event 3 (4:00 to 7:00) contains Event 4 and
            // Event 5. Each of today's six events gets a different colorIndex, from 0 to 5.
            dayEventDao.insert(
                DayEvent(
                    name = "Event 1 long name long name long name long name long name",
                    description = "Event 1 description",
                    date = today,
                    startTime = LocalTime.of(3, 0),
                    endTime = LocalTime.of(4, 0),
                    reminder = EventReminder.Min15,
                    colorIndex = 0
                )
            )
            dayEventDao.insert(
                DayEvent(
                    name = "Event 2 very long name and then it gets even longer Event 2 very long name and then it gets even longer",
                    description = "Event 2 description Event 2 description Event 2 description Event 2 description Event 2 description Event 2 description Event 2 description Event 2 description Event 2 description Event 2 description Event 2 description Event 2 description Event 2 description Event 2 description Event 2 description ",
                    date = today,
                    startTime = LocalTime.of(3, 20),
                    endTime = LocalTime.of(4, 10),
                    reminder = EventReminder.Min15,
                    colorIndex = 1
                )
            )
            dayEventDao.insert(
                DayEvent(
                    name = "Event 3 incredibly long long name",
                    description = "Event 3 description",
                    date = today,
                    startTime = LocalTime.of(4, 0),
                    endTime = LocalTime.of(7, 0),
                    reminder = EventReminder.Min15,
                    colorIndex = 2
                )
            )
            dayEventDao.insert(
                DayEvent(
                    name = "Event 4",
                    description = "Event 4 description",
                    date = today,
                    startTime = LocalTime.of(5, 10),
                    endTime = LocalTime.of(5, 40),
                    reminder = EventReminder.Min15,
                    colorIndex = 3
                )
            )
            dayEventDao.insert(
                DayEvent(
                    name = "Event 5",
                    description = "Event 5 description",
                    date = today,
                    startTime = LocalTime.of(5, 20),
                    endTime = LocalTime.of(6, 0),
                    reminder = EventReminder.Min15,
                    colorIndex = 4
                )
            )

            // Event 0 is inserted last but starts earliest, at 1:00. SQL returns rows in no
            // guaranteed order without ORDER BY, so any time-ordered view must sort them itself.
            dayEventDao.insert(
                DayEvent(
                    name = "Event 0",
                    description = "Event 0 description",
                    date = today,
                    startTime = LocalTime.of(1, 0),
                    endTime = LocalTime.of(1, 35),
                    reminder = EventReminder.Min15,
                    colorIndex = 5
                )
            )

            // plusDays moves into the next month or year when needed, so the sample data is valid
            // on any date.
            val tomorrow = today.plusDays(1)

            // The inserts run one after another, and if one throws, the later ones are never
            // reached. Among tomorrow's events, event 03 (3:00 to 8:00) overlaps event 02 and
            // fully contains event 04 (4:10 to 4:40) and event 05 (5:20 to 6:00).
            dayEventDao.insert(
                DayEvent(
                    name = "event 01",
                    description = "event 01 description",
                    date = tomorrow,
                    startTime = LocalTime.of(1, 0),
                    endTime = LocalTime.of(3, 0),
                    reminder = EventReminder.Min15,
                    colorIndex = 5
                )
            )
            dayEventDao.insert(
                DayEvent(
                    name = "event 02",
                    description = "event 02 description",
                    date = tomorrow,
                    startTime = LocalTime.of(2, 20),
                    endTime = LocalTime.of(5, 10),
                    reminder = EventReminder.Min15,
                    colorIndex = 3
                )
            )
            dayEventDao.insert(
                DayEvent(
                    name = "event 03",
                    description = "event 03 description",
                    date = tomorrow,
                    startTime = LocalTime.of(3, 0),
                    endTime = LocalTime.of(8, 0),
                    reminder = EventReminder.Min15,
                    colorIndex = 1
                )
            )
            dayEventDao.insert(
                DayEvent(
                    name = "event 04",
                    description = "event 04 description",
                    date = tomorrow,
                    startTime = LocalTime.of(4, 10),
                    endTime = LocalTime.of(4, 40),
                    reminder = EventReminder.Min15,
                    colorIndex = 2
                )
            )
            dayEventDao.insert(
                DayEvent(
                    name = "event 05",
                    description = "event 05 description",
                    date = tomorrow,
                    startTime = LocalTime.of(5, 20),
                    endTime = LocalTime.of(6, 0),
                    reminder = EventReminder.Min15,
                    colorIndex = 5
                )
            )

            // plusDays(-1) gives the same result as minusDays(1).
            val yesterday = today.plusDays(-1)

            // Among yesterday's events, eve_3 (6:00 to 8:00) fully contains eve_4 (6:10 to 6:40),
            // while eve_5 (9:20 to 10:00) overlaps nothing.
            dayEventDao.insert(
                DayEvent(
                    name = "eve_1 asdf ;lkj asdf;lkj ei jasdf lk",
                    description = "eve_1 description",
                    date = yesterday,
                    startTime = LocalTime.of(1, 0),
                    endTime = LocalTime.of(3, 0),
                    reminder = EventReminder.Min15,
                    colorIndex = 5
                )
            )
            dayEventDao.insert(
                DayEvent(
                    name = "eve_2",
                    description = "eve_2 description",
                    date = yesterday,
                    startTime = LocalTime.of(3, 20),
                    endTime = LocalTime.of(5, 10),
                    reminder = EventReminder.Min15,
                    colorIndex = 3
                )
            )
            dayEventDao.insert(
                DayEvent(
                    name = "eve_3",
                    description = "eve_3 description",
                    date = yesterday,
                    startTime = LocalTime.of(6, 0),
                    endTime = LocalTime.of(8, 0),
                    reminder = EventReminder.Min15,
                    colorIndex = 4
                )
            )
            dayEventDao.insert(
                DayEvent(
                    name = "eve_4",
                    description = "eve_4 description",
                    date = yesterday,
                    startTime = LocalTime.of(6, 10),
                    endTime = LocalTime.of(6, 40),
                    reminder = EventReminder.Min15,
                    colorIndex = 4
                )
            )
            dayEventDao.insert(
                DayEvent(
                    name = "eve_5",
                    description = "eve_5 description",
                    date = yesterday,
                    startTime = LocalTime.of(9, 20),
                    endTime = LocalTime.of(10, 0),
                    reminder = EventReminder.Min15,
                    colorIndex = 5
                )
            )
        }

        /**
         * Converts a duration in hours and minutes to milliseconds. For example, 1 hour 30 minutes
         * gives 3,600,000 + 1,800,000 = 5,400,000.
         */
        private fun toMillis(hours: Long, minutes: Long): Long {
            return hours * 60 * 60 * 1000 + minutes * 60 * 1000
        }

        /**
         * This is the file name passed to the builder. Changing it makes Room open a different,
         * empty database file.
         */
        private const val DATABASE_NAME = "toWorkDb"

        /**
         * Room calls onCreate only when the database file is first created, not on every open. The
         * callback reads INSTANCE rather than the db argument, so it inserts nothing if INSTANCE
         * is still null at that point.
         */
        private class Callback : RoomDatabase.Callback() {
            override fun onCreate(db: SupportSQLiteDatabase) {
                // The superclass hook runs before any population is scheduled.
                super.onCreate(db)

                INSTANCE?.let { database ->
                    GlobalScope.launch(Dispatchers.IO) {
                        // The coroutine runs on Dispatchers.IO in GlobalScope, so it is tied to no
                        // lifecycle, and nothing waits for it or sees its failures. Readers that
                        // open the database right after creation may find it empty for a moment.
                        populateDatabase(database.dayEventDao())
                    }
                }
            }
        }
    }
}
