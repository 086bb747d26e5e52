package com.zendelor.data.db

import androidx.room.Entity
import androidx.room.PrimaryKey

/** One stored workout; its exercises and sets live in their own tables. */
@Entity(tableName = "workouts")
data class WorkoutEntity(
    @PrimaryKey val id: String,
    val completedAt: Long?,
    val packId: String?,
    val packStageId: String?,
)
