/*
 * Holds a workout's title, duration, set and volume totals and top muscles, with personal records
 * defaulting to empty.
 */
package com.zendelor.ui

import com.zendelor.domain.MuscleGroup
import com.zendelor.domain.PersonalRecord

data class WorkoutSummary(
    val title: String,
    val durationMinutes: Int,
    val totalSets: Int,
    val volumeMovedKg: Double,
    val topMuscles: List<MuscleGroup>,
    val personalRecords: List<PersonalRecord> = emptyList(),
)
