package com.zendelor.data.db

import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey

/** One logged set, keyed to its exercise row by [exercisePk]. */
@Entity(tableName = "set_logs", indices = [Index("exercisePk")])
data class SetLogEntity(
    @PrimaryKey(autoGenerate = true) val id: Long = 0,
    val exercisePk: Long,
    val position: Int,
    val reps: Int,
    val weightKg: Double,
    val isWarmup: Boolean,
    val rir: Int?,
)
