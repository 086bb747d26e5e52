/*
 * Builds a domain Workout from a loaded workout and its exercises and sets, sorting the exercises
 * and each exercise's sets by their position columns, because relation lists arrive in no
 * specified order.
 */
package com.zendelor.data.db

import com.zendelor.domain.SetLog
import com.zendelor.domain.Workout
import com.zendelor.domain.WorkoutExercise

internal fun WorkoutWithExercises.toDomain() = Workout(
    id = workout.id,
    completedAt = workout.completedAt,
    packId = workout.packId,
    packStageId = workout.packStageId,
    exercises = exercises
        .sortedBy { it.exercise.position }
        .map { ex ->
            WorkoutExercise(
                exerciseId = ex.exercise.exerciseId,
                sets = ex.sets
                    .sortedBy { it.position }
                    .map { SetLog(it.reps, it.weightKg, it.isWarmup, it.rir) },
            )
        },
)
