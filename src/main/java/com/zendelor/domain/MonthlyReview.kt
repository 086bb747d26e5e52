package com.zendelor.domain

/**
 * What a month looked like, set against the month before it by number of sessions, sets and
 * volume.
 */
data class MonthlyReview(
    /** Full month name followed by the year. */
    val monthName: String,
    /** False when the month shown is the current one, so there is no later month to step to. */
    val canGoForward: Boolean,
    val sessions: Int,
    val prevSessions: Int,
    val setsTotal: Int,
    val volumeKg: Double,
    /** The weekday with the highest average volume, when there is enough of a month to say. */
    val bestWeekday: String?,
    /** Up to two muscles that ran short of target across the whole month, worst first. */
    val lagging: List<Pair<MuscleGroup, Double>>,
    val headline: String,
    val improved: List<String>,
    val slipped: List<String>
)
