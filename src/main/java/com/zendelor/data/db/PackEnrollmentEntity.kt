package com.zendelor.data.db

import androidx.room.Entity
import androidx.room.PrimaryKey

/** [clearedStageIds] holds the cleared stage ids, comma-joined. */
@Entity(tableName = "pack_enrollments")
data class PackEnrollmentEntity(
    @PrimaryKey val id: String,
    val packId: String,
    val startedAt: Long,
    val stageIndex: Int,
    val sessionsInStage: Int,
    val totalSessions: Int,
    val state: String,
    val pausedAt: Long?,
    val completedAt: Long?,
    val lastSessionAt: Long?,
    val clearedStageIds: String,
    val bestTowardTarget: Int,
)
