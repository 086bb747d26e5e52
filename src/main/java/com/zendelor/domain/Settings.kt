package com.zendelor.domain

/**
 * User preferences that shape both the engine and the UI.
 *
 * @property volumeScale   Global multiplier on every weekly target. `0.8` dials volume
 *                         back 20%; `1.2` raises it 20%.
 * @property exercisesPerWorkout  Target exercise count per session.
 * @property weeklySessionTarget  How many sessions the user aims to do per week.
 */
data class Settings(
    val equipment: Set<Equipment> = Equipment.fullGym,
    val volumeScale: Double = 1.0,
    val exercisesPerWorkout: Int = 6,
    val usesMetric: Boolean = true,
    val userName: String = "there",
    val weeklySessionTarget: Int = 4,
    val dislikedExerciseIds: Set<String> = emptySet(),
) {
    /** Effective weekly target for [muscle] after the global scale. */
    fun weeklyTarget(muscle: MuscleGroup): Double = muscle.defaultWeeklySets * volumeScale
}
