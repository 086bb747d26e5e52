package com.zendelor.domain

import kotlin.math.roundToInt

/**
 * Pure-Kotlin training domain model: a planned session of exercises.
 */
data class WorkoutPlan(
    val exercises: List<PlannedExercise>,
    /** Short headline shown above the workout. */
    val headline: String,
    /** One-line rationale for the session. */
    val because: String,
    /** Optional notes. */
    val notes: List<String> = emptyList(),
) {
    val isEmpty get() = exercises.isEmpty()

    /** Rough moving-time estimate: work sets at ~40s + rests. */
    val estimatedMinutes: Int
        get() {
            // Each set counts 40 seconds of work plus its rest, e.g. 3 sets at 90s rest give 390s.
            val secs = exercises.sumOf { it.sets * (it.restSeconds + 40) }
            // Rounds to the nearest minute and never reports below 1, even for an empty plan.
            return maxOf(1, (secs / 60.0).roundToInt())
        }

    val totalSets: Int get() = exercises.sumOf { it.sets }
}
