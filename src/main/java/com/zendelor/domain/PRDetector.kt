/*
 * Flags personal records by taking, for each weighted exercise in a workout, the non-warmup loaded
 * set with the highest Epley estimate and comparing it with the best estimate for that exercise id
 * across all prior workouts.
 */
package com.zendelor.domain

/** Detects personal records by comparing a workout to the user's prior history. */
object PRDetector {

    /** Epley estimated 1RM. */
    fun estimated1Rm(weightKg: Double, reps: Int): Double = weightKg * (1.0 + reps / 30.0)

    fun records(current: Workout, prior: List<Workout>): List<PersonalRecord> {
        val records = mutableListOf<PersonalRecord>()
        current.exercises.forEach { we ->
            val ex = ExerciseLibrary.exercise(we.exerciseId) ?: return@forEach
            if (!ex.isWeighted) return@forEach
            val bestSetNow = we.sets
                .filter { !it.isWarmup && it.weightKg > 0 }
                .maxByOrNull { estimated1Rm(it.weightKg, it.reps) } ?: return@forEach
            // Example: 100 kg for 6 reps gives 100 × (1 + 6/30) = 120.
            val nowE1rm = estimated1Rm(bestSetNow.weightKg, bestSetNow.reps)
            val priorBest = prior.flatMap { it.exercises }
                .filter { it.exerciseId == we.exerciseId }
                .flatMap { it.sets }
                .filter { !it.isWarmup && it.weightKg > 0 }
                .maxOfOrNull { estimated1Rm(it.weightKg, it.reps) } ?: 0.0
            // An exercise with no prior loaded sets never yields a record, and a new estimate must
            // beat the old one by more than 0.01.
            if (priorBest > 0 && nowE1rm > priorBest + 0.01) {
                records.add(PersonalRecord(we.exerciseId, ex.name, bestSetNow.weightKg, bestSetNow.reps, nowE1rm))
            }
        }
        return records
    }
}
