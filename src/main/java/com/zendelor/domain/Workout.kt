/*
 * Summarizes a logged workout through derived properties that recompute on every read from its
 * exercises' sets. Warm-up sets are left out of each set-based figure. topMuscles ranks the
 * per-muscle contribution map, which is built by looking up each exercise in ExerciseLibrary.
 */
package com.zendelor.domain

data class Workout(
    val id: String,
    val exercises: List<WorkoutExercise> = emptyList(),
    val completedAt: Long? = null,
    val packId: String? = null,
    val packStageId: String? = null,
) {
    val isCompleted: Boolean get() = completedAt != null
    val completedSetCount: Int get() = exercises.sumOf { it.workingSetCount }

    val averageRIR: Double?
        get() {
            val rirs = exercises.flatMap { it.sets }
                .filter { !it.isWarmup }
                .mapNotNull { it.rir }
            // Null rather than 0.0 when no working set recorded an RIR, so a missing value is
            // never averaged in as zero.
            return if (rirs.isEmpty()) null else rirs.average()
        }

    val totalVolumeKg: Double
        get() = exercises.sumOf { ex ->
            ex.sets.filter { !it.isWarmup }.sumOf { it.reps * it.weightKg }
        }

    // Highest contribution first; ties fall back to the muscle's canonical order.
    fun topMuscles(limit: Int = 3): List<MuscleGroup> =
        muscleContribution.entries.sortedWith(
            compareByDescending<Map.Entry<MuscleGroup, Double>> { it.value }
                .thenBy { it.key.canonicalIndex },
        ).take(limit).map { it.key }

    val muscleContribution: Map<MuscleGroup, Double>
        get() {
            val contribution = mutableMapOf<MuscleGroup, Double>()
            for (workoutExercise in exercises) {
                // Exercises the library doesn't know add nothing to the map instead of failing.
                val exercise = ExerciseLibrary.exercise(workoutExercise.exerciseId) ?: continue
                val sets = workoutExercise.workingSetCount.toDouble()
                if (sets == 0.0) continue
                for ((muscle, weight) in exercise.muscleWeights) {
                    // Example: 3 working sets of an exercise weighting a muscle 0.5 add 1.5 to
                    // that muscle.
                    contribution[muscle] = (contribution[muscle] ?: 0.0) + (sets * weight)
                }
            }
            return contribution
        }
}
