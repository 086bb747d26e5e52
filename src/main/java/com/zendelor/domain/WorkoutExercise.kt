/*
 * Pairs an exercise id with its sets, counting only non-warm-up sets as working.
 */
package com.zendelor.domain

data class WorkoutExercise(val exerciseId: String, val sets: List<SetLog> = emptyList()) {
    val workingSetCount: Int get() = sets.count { !it.isWarmup }
}
