package com.zendelor.domain

/** A point-in-time readout of where the user stands this week, for the dashboard. */
data class VolumeSnapshot(
    val statuses: Map<MuscleGroup, MuscleStatus>,
    val sessionsInWindow: Int,
    val generatedAtMillis: Long,
) {
    /** Statuses ordered consistently for display (enum order). */
    val orderedStatuses: List<MuscleStatus>
        get() = MuscleGroup.values().mapNotNull { statuses[it] }

    /** Mean fractional fulfillment across all tracked muscles; 0 when none are tracked. */
    val weeklyBalance: Double
        get() {
            val all = orderedStatuses
            if (all.isEmpty()) return 0.0
            // Example: fractions 1.0, 0.5 and 0.0 give a balance of 0.5; each muscle weighs
            // equally regardless of its target size.
            return all.map { it.fraction }.sum() / all.size
        }

    /** Muscles with a deficit, ranked most-neglected first. */
    val mostNeglected: List<MuscleGroup>
        get() = orderedStatuses
            .filter { it.deficit > 0.0 }
            .sortedByDescending { it.deficit }
            .map { it.muscle }
}
