/*
 * Pairs one exercise row with all set rows whose exercisePk equals its id.
 */
package com.zendelor.data.db

import androidx.room.Embedded
import androidx.room.Relation

data class ExerciseWithSets(
    @Embedded val exercise: WorkoutExerciseEntity,
    @Relation(parentColumn = "id", entityColumn = "exercisePk")
    val sets: List<SetLogEntity>,
)
