package com.zendelor.data.db

import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey

/** One exercise of a stored workout, at [position] in its list. */
@Entity(tableName = "workout_exercises", indices = [Index("workoutId")])
data class WorkoutExerciseEntity(
    @PrimaryKey(autoGenerate = true) val id: Long = 0,
    val workoutId: String,
    val position: Int,
    val exerciseId: String,
)
