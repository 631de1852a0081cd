/*
 * Reminder lead-time choices, each carrying its offset in minutes; None is zero.
 */
package com.pelsalor.toworktimer.db.entities

enum class EventReminder(val minutes: Long) {
    None(0),
    Min15(15),
    Min30(30),
    Hour1(60),
    Hour2(120)
}
