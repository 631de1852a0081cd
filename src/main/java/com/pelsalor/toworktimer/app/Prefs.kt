/*
 * Keeps the app's settings and the running timer's state in one private SharedPreferences file,
 * with a typed getter and setter per key over small get/put helpers. The timer is stored as just
 * four values: total elapsed time, work duration, rest duration and cycle count. Phase, completed
 * cycles and time left are recomputed from them on every read. onTimerSelected starts a run,
 * addTick advances it and onTimerFinished clears it to all zeros. The layer height and file-name
 * lists are parsed once when the object is built and then served from memory.
 */
package com.pelsalor.toworktimer.app

import android.content.Context
import android.content.SharedPreferences
import com.pelsalor.toworktimer.db.entities.TimerData
import com.pelsalor.toworktimer.utils.formatMillis
import java.util.Calendar

class Prefs(context: Context) {

    /**
     * Every helper below reads and writes this file; each put uses apply, so the write to disk
     * happens in the background while the in-memory value updates at once.
     */
    val prefs: SharedPreferences = context.getSharedPreferences(PREFS_FILENAME, Context.MODE_PRIVATE)

    /**
     * Parsed once at construction. The empty check matters: splitting "" gives one empty element,
     * and toInt would throw on it.
     */
    private var layerHeightList: List<Int> =
        if (getString(KEY_HEIGHTS).isEmpty()) emptyList() else getString(KEY_HEIGHTS).split(SEPARATOR_PREFS)
            .map { it.toInt() }

    /**
     * Cached the same way but kept as strings, so a name that contains SEPARATOR_PREFS comes back
     * as two entries.
     */
    private var layerFileNameList: List<String> =
        if (getString(KEY_FILE_NAMES).isEmpty()) emptyList() else getString(KEY_FILE_NAMES).split(
            SEPARATOR_PREFS
        )

    fun getLayerHeights(): List<Int> {
        return layerHeightList
    }

    /**
     * Writes the store and then the cache, so the getter matches what a new Prefs would load; an
     * empty list is stored as "", which the loader maps back to an empty list.
     */
    fun setLayerHeights(listOfHeights: List<Int>) {
        putString(KEY_HEIGHTS, if (listOfHeights.isEmpty()) "" else listOfHeights.joinToString(SEPARATOR_PREFS))
        layerHeightList = listOfHeights
    }

    fun getLayerFileNames(): List<String> {
        return layerFileNameList
    }

    fun setLayerFileNames(layerFileNames: List<String>) {
        putString(KEY_FILE_NAMES, if (layerFileNames.isEmpty()) "" else layerFileNames.joinToString(SEPARATOR_PREFS))
        layerFileNameList = layerFileNames
    }


    private fun putBoolean(key: String, bool: Boolean) = prefs.edit().putBoolean(key, bool).apply()
    private fun getBoolean(key: String, defValue: Boolean = false) = prefs.getBoolean(key, defValue)

    private fun putLong(key: String, longVal: Long) = prefs.edit().putLong(key, longVal).apply()
    private fun getLong(key: String, defValue: Long = 0) = prefs.getLong(key, defValue)

    private fun putFloat(key: String, value: Float) = prefs.edit().putFloat(key, value).apply()
    private fun getFloat(key: String, defValue: Float = 0.0f) = prefs.getFloat(key, defValue)

    private fun getInt(key: String, defValue: Int = 0) = prefs.getInt(key, defValue)
    private fun putInt(key: String, value: Int) = prefs.edit().putInt(key, value).apply()

    /**
     * SharedPreferences may return null here, so it is mapped to "" and callers never get null.
     */
    private fun getString(key: String, defValue: String = "") = prefs.getString(key, defValue) ?: ""
    private fun putString(key: String, value: String) = prefs.edit().putString(key, value).apply()

    /**
     * Defaults to true, so a missing key counts as a first launch until ToWorkApp stores false.
     */
    fun isFirstLaunch() = getBoolean(KEY_IS_FIRST_LAUNCH, true)
    fun setFirstLaunch(boolean: Boolean) = putBoolean(KEY_IS_FIRST_LAUNCH, boolean)

    val shouldShowOnboarding get() = getBoolean(KEY_SHOULD_SHOW_ONBOARDING, true)
    fun setShouldShowOnboarding(show: Boolean) = putBoolean(KEY_SHOULD_SHOW_ONBOARDING, show)

    var areAdsOff: Boolean get() = getBoolean(ARE_ADS_OFF, false)
        set(adsOff) = putBoolean(ARE_ADS_OFF, adsOff)

    var interRequestCounter: Int get() = getInt(KEY_EXIT_SETTINGS_COUNTER, 0)
        set(value) = putInt(KEY_EXIT_SETTINGS_COUNTER, value)

    fun getInstallTimestamp() = getLong(KEY_INSTALL_TIME, 0L)
    fun setInstallTimestamp(timeInMillis: Long) = putLong(KEY_INSTALL_TIME, timeInMillis)

    /**
     * If no install time was stored, the timestamp is 0, the difference is huge and the result is
     * false.
     */
    val shouldNotShowBanner get() =
        System.currentTimeMillis() - getInstallTimestamp() < 172800000L // 2 days

    fun getTimerFinishTime() = getLong(KEY_TIMER_FINISH_TIME)
    fun setTimerFinishTime(timeInMillis: Long) = putLong(KEY_TIMER_FINISH_TIME, timeInMillis)

    /**
     * Negative once the finish time has passed; with nothing stored, it returns minus the current
     * time.
     */
    fun getTimerTimeLeftMs() = getTimerFinishTime() - Calendar.getInstance().timeInMillis

    var themeIndex: Int get() = getInt(KEY_THEME_INDEX, 0)
        set(index) = putInt(KEY_THEME_INDEX, index)
    /**
     * The index is read through the app-wide ToWorkApp.prefs instance, not through this object.
     */
    val themeBgResId get() = themeBackgrounds[ToWorkApp.prefs.themeIndex]

    var soundIndex: Int get() = getInt(KEY_SOUND_INDEX, 1)
        set(index) = putInt(KEY_SOUND_INDEX, index)

    var isVibrationOn: Boolean get() = getBoolean(KEY_IS_VIBRATION_ON)
        set(bool) = putBoolean(KEY_IS_VIBRATION_ON, bool)

    fun getTimerFadeDurationMin() = getInt(KEY_TIMER_FADE_MIN, FADE_1_MIN)
    fun setTimerFadeDurationMin(duration: Int) = putInt(KEY_TIMER_FADE_MIN, duration)

    var adsConsentGiven: Boolean get() = getBoolean(KEY_ADS_CONSENTED, true)
        set(given) = putBoolean(KEY_ADS_CONSENTED, given)

    /**
     * Each permission gets its own key made of the prefix plus the permission string, so flags
     * never collide; an unset flag reads as false.
     */
    fun setIsPermissionDeniedForever(permission: String, value: Boolean) =
        putBoolean(KEY_NEVER_SHOW_AGAIN + permission, value)

    fun isPermissionDeniedForever(permission: String) =
        getBoolean(KEY_NEVER_SHOW_AGAIN + permission)

    fun getMixTitle() = getString(KEY_MIX_TITLE)
    fun setMixTitle(title: String) = putString(KEY_MIX_TITLE, title)


    /**
     * Every setter here writes through apply, so a registered listener is called once per changed
     * key.
     */
    fun registerListener(listener: SharedPreferences.OnSharedPreferenceChangeListener) =
        prefs.registerOnSharedPreferenceChangeListener(listener)

    fun unregisterListener(listener: SharedPreferences.OnSharedPreferenceChangeListener) =
        prefs.unregisterOnSharedPreferenceChangeListener(listener)


    private fun getSoundVolumeKey(soundId: Int) = KEY_SOUND_VOLUME_ + soundId
    fun getSoundVolume(id: Int) = getFloat(getSoundVolumeKey(id), DEFAULT_VOLUME)
    fun setVolumeForSoundId(id: Int, volume: Float) =
        putFloat(getSoundVolumeKey(id), volume)

    /**
     * Drops the 13-character "sound_volume_" prefix, e.g. "sound_volume_7" gives 7; a key without
     * that prefix throws.
     */
    fun getSoundIdFromKey(key: String) = key.substring(13).toInt()


    /**
     * The private setter means only addTick, onTimerSelected and onTimerFinished can move the
     * elapsed total.
     */
    var totalElapsedTime: Long
        get() = getLong(KEY_TIMER_ELAPSED_TIME, 0)
        private set(value) {
            putLong(KEY_TIMER_ELAPSED_TIME, value)
        }

    fun addTick(tick: Long) {
        // Capped at the whole run length. For example, 25 min work plus 5 min rest over 4 cycles
        // caps at 120 min. This cap keeps completedCycles from exceeding cycles.
        totalElapsedTime = (totalElapsedTime + tick).coerceAtMost(cycleDuration * cycles)
    }

    var workCycleDuration: Long
        get() = getLong(KEY_TIMER_WORK_TIME, 0)
        set(value) {
            putLong(KEY_TIMER_WORK_TIME, value)
        }

    var restCycleDuration: Long
        get() = getLong(KEY_TIMER_REST_TIME, 0)
        set(value) {
            putLong(KEY_TIMER_REST_TIME, value)
        }

    var cycles: Int
        get() = getInt(KEY_TIMER_CYCLES, 0)
        set(value) {
            putInt(KEY_TIMER_CYCLES, value)
        }


    /**
     * One cycle is a work phase followed by a rest phase; for example, 25 min plus 5 min gives 30
     * min.
     */
    val cycleDuration: Long
        get() = workCycleDuration + restCycleDuration

    /**
     * Offset into the current cycle, e.g. 62 min elapsed with 30-min cycles gives 2 min.
     */
    val cycleElapsedTime: Long
        get() = totalElapsedTime % cycleDuration

    /**
     * Returns 0 when there are no cycles or the cycle length is 0, which avoids dividing by zero;
     * otherwise whole cycles passed, e.g. 62 / 30 = 2.
     */
    val completedCycles get() =
        if (cycles == 0 || cycleDuration == 0L) 0 else (totalElapsedTime / cycleDuration).toInt()

    /**
     * Also true in the all-zero state after onTimerFinished, since both sides are 0.
     */
    val isTimerFinished get() = completedCycles == cycles

    /**
     * Work comes first in each cycle, so an offset below the work duration means the work phase.
     */
    val isWorkTime get() = totalElapsedTime % cycleDuration < workCycleDuration

    /**
     * Order matters: the finished check runs first, so the all-zero state returns 0 before any
     * modulo by a zero cycleDuration. With 25/5 min over 4 cycles: at 27 min elapsed it is rest,
     * giving 30 − 27 = 3 min; at 62 min it is work, giving 25 − 2 = 23 min.
     */
    val timeLeft get() = when {
        isTimerFinished -> 0L
        isWorkTime -> workCycleDuration - cycleElapsedTime
        else -> cycleDuration - cycleElapsedTime
    }

    val displayValue: String get() = formatMillis(timeLeft)

    /**
     * Elapsed time is reset before the new durations are stored, and each assignment is a separate
     * apply, so listeners see four changes.
     */
    fun onTimerSelected(timerData: TimerData) {
        totalElapsedTime = 0
        workCycleDuration = timerData.workDuration
        restCycleDuration = timerData.restDuration
        cycles = timerData.cycles
    }


    /**
     * All zeros is the "no timer" state: isTimerFinished is true and timeLeft is 0.
     */
    fun onTimerFinished() {
        totalElapsedTime = 0
        workCycleDuration = 0
        restCycleDuration = 0
        cycles = 0
    }


    companion object {

        private const val PREFS_FILENAME = "shared_prefs"

        private const val KEY_SHOULD_SHOW_ONBOARDING = "show_onboarding"

        private const val KEY_IS_FIRST_LAUNCH = "KEY_IS_FIRST_LAUNCH"
        private const val KEY_EVENT_LOGGED = "event_logged"
        private const val KEY_IS_PLUS = "is_plus"
        private const val KEY_ADS_CONSENTED = "ads_consent_given"
        private const val KEY_IS_24_HOUR = "is_24_hour"
        private const val KEY_ACTIVITY_LEVEL = "activity_level"
        private const val KEY_AUTO_WATER = "auto_water"
        private const val KEY_MANUAL_WATER_VALUE = "manual_water"
        private const val KEY_INSTALL_TIME = "KEY_INSTALL_TIME"
        private const val KEY_EXIT_SETTINGS_COUNTER = "exit_settings_counter"
        private const val ARE_ADS_OFF = "ads_off"

        private const val KEY_HEIGHTS = "KEY_HEIGHTS"
        private const val KEY_FILE_NAMES = "KEY_FILE_NAMES"

        private const val KEY_MIX_SUBTITLE = "mix_subtitle"

        const val KEY_MIX_TITLE = "mix_title"

        private const val ALARM_ENABLED = "ALARM_ENABLED_"
        private const val ALARM_TIME = "ALARM_TIME_"

        private const val KEY_THEME_INDEX = "theme_index"
        private const val KEY_SOUND_INDEX = "sound_index"
        private const val KEY_IS_VIBRATION_ON = "vibration_on"


        private const val KEY_NOTIFICATIONS_ON = "KEY_NOTIFICATIONS_ON"
        private const val KEY_NOTIFICATIONS_HOUR = "KEY_NOTIFICATIONS_HOUR"
        private const val KEY_NOTIFICATIONS_MINUTE = "KEY_NOTIFICATIONS_MINUTE"
        const val NOTIFICATIONS_DEFAULT_HOUR = 10

        private const val KEY_NEVER_SHOW_AGAIN: String = "never_show_again_"

        private const val KEY_SET_WALLPAPER = "set_wallpaper_"

        private const val KEY_TIMER_FADE_MIN = "key_timer_fade"

        private const val ARE_INFINITE_LIVES_BOUGHT = "infinite_lives_on"


        const val KEY_TIMER_FINISH_TIME = "key_timer_finish"
        private const val KEY_TIMER_ELAPSED_TIME = "total_time"
        private const val KEY_TIMER_WORK_TIME = "work_time"
        private const val KEY_TIMER_REST_TIME = "rest_time"
        private const val KEY_TIMER_CYCLES = "cycles"
        private const val KEY_TIMER_DURATION = "key_timer_duration"

        const val KEY_SOUND_IDS_IN_PLAYLIST = "sound_ids_in_playlist"
        const val KEY_RECORDING_IDS_IN_PLAYLIST = "recording_ids_in_playlist"
        /**
         * Its length of 13 is the offset getSoundIdFromKey cuts off to recover the id.
         */
        const val KEY_SOUND_VOLUME_ = "sound_volume_"
        const val KEY_RECORDING_URI_ = "recording_uri_"
        const val KEY_RECORDING_VOLUME_ = "recording_volume_"

        const val KEY_MIX_ID = "mix_id"

        const val KEY_WEIGHT = "weight"
        const val KEY_START_WEIGHT = "start_weight"
        const val KEY_DESIRED_WEIGHT = "desired_weight"
        const val KEY_HEIGHT = "height"
        const val KEY_AGE = "age"

        /**
         * Volume returned for any sound id that has no stored value.
         */
        const val DEFAULT_VOLUME = 0.5f

        private const val MAX_FAVORITES = 9

        const val NOT_SAVED_MIX_ID = -1
    }
}
