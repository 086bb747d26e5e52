package com.zendelor.domain

import kotlin.math.max
import kotlin.math.min

/** Status of one muscle group: completed vs. target sets and last training time. */
data class MuscleStatus(
    val muscle: MuscleGroup,
    val completedSets: Double,
    val targetSets: Double,
    val lastTrained: Long?,
) {
    val deficit: Double get() = max(0.0, targetSets - completedSets)
    val fraction: Double get() = if (targetSets <= 0) 1.0 else min(1.0, completedSets / targetSets)

    /** 0..1 readiness: how recovered this muscle is (heuristic). */
    fun readiness(nowMillis: Long): Double {
        val last = lastTrained ?: return 1.0
        val hours = (nowMillis - last) / 3_600_000.0
        // Floored at 0.25 so a just-trained muscle never reads zero, capped at 1.0; a future
        // timestamp gives negative hours and hits the floor. Example: 24 h on a 48 h muscle gives
        // 0.5.
        return min(1.0, max(0.25, hours / muscle.recoveryHours))
    }
}
