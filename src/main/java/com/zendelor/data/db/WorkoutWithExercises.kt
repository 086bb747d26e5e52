package com.zendelor.data.db

import androidx.room.Embedded
import androidx.room.Relation

/** A workout row with its exercises, each with its sets. */
data class WorkoutWithExercises(
    @Embedded val workout: WorkoutEntity,
    @Relation(entity = WorkoutExerciseEntity::class, parentColumn = "id", entityColumn = "workoutId")
    val exercises: List<ExerciseWithSets>,
)
