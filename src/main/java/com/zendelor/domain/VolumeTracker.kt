package com.zendelor.domain

/**
 * Calculates weekly volume status per muscle from logged workouts.
 *
 * It sums fractional-set contribution over the trailing 7 days and pairs it with
 * each muscle's effective target.
 */
object VolumeTracker {

    /** The rolling window that defines "this week". */
    private const val WEEK_MILLIS = 7L * 24 * 60 * 60 * 1000

    /**
     * Builds a [VolumeSnapshot] from [workouts] relative to [nowMillis].
     *
     * @param workouts all logged workouts (completed ones are counted).
     * @param settings user preferences — supplies the per-muscle weekly targets.
     */
    fun snapshot(
        workouts: List<Workout>,
        settings: Settings,
        nowMillis: Long,
    ): VolumeSnapshot {
        val windowStart = nowMillis - WEEK_MILLIS

        val actual = mutableMapOf<MuscleGroup, Double>()
        val lastTrained = mutableMapOf<MuscleGroup, Long>()
        var sessions = 0

        for (workout in workouts) {
            // Only count sessions the user actually finished.
            val completedAt = workout.completedAt ?: continue
            // The range is inclusive at both ends, so a workout finished exactly seven days ago
            // still counts toward this week.
            if (completedAt in windowStart..nowMillis) sessions++

            for ((muscle, sets) in workout.muscleContribution) {
                // Zero or negative contributions are skipped entirely, so they neither add volume
                // nor mark the muscle as trained.
                if (sets <= 0.0) continue
                // The window gates only the weekly sum; lastTrained below takes every completed
                // workout, so it can predate the week.
                if (completedAt in windowStart..nowMillis) {
                    actual[muscle] = (actual[muscle] ?: 0.0) + sets
                }
                // Long.MIN_VALUE seeds the max so any real timestamp wins; muscles never trained
                // stay absent, giving a null lastTrained.
                lastTrained[muscle] = maxOf(lastTrained[muscle] ?: Long.MIN_VALUE, completedAt)
            }
        }

        // Every enum value gets a status, even with no sets, so untrained muscles show zero actual
        // against their full target.
        val statuses = MuscleGroup.values().associateWith { muscle ->
            MuscleStatus(
                muscle = muscle,
                completedSets = actual[muscle] ?: 0.0,
                targetSets = settings.weeklyTarget(muscle),
                lastTrained = lastTrained[muscle],
            )
        }

        return VolumeSnapshot(statuses = statuses, sessionsInWindow = sessions, generatedAtMillis = nowMillis)
    }
}
