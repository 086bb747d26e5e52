/*
 * Loads pack enrollments oldest first, upserts them, and maps them to and from the domain model,
 * storing the state enum by name and the cleared stage list as one comma-joined string.
 */
package com.zendelor.data.db

import androidx.room.Dao
import androidx.room.Query
import androidx.room.Upsert
import com.zendelor.domain.PackEnrollment
import com.zendelor.domain.PackState

@Dao
abstract class PackEnrollmentDao {
    @Query("SELECT * FROM pack_enrollments ORDER BY startedAt ASC")
    abstract fun loadAll(): List<PackEnrollmentEntity>

    @Upsert
    abstract fun upsert(entity: PackEnrollmentEntity)
}

/**
 * For example, stage ids [s1, s2] are stored as "s1,s2".
 */
internal fun PackEnrollment.toEntity() = PackEnrollmentEntity(
    id = id,
    packId = packId,
    startedAt = startedAt,
    stageIndex = stageIndex,
    sessionsInStage = sessionsInStage,
    totalSessions = totalSessions,
    state = state.name,
    pausedAt = pausedAt,
    completedAt = completedAt,
    lastSessionAt = lastSessionAt,
    clearedStageIds = clearedStageIds.joinToString(","),
    bestTowardTarget = bestTowardTarget,
)

/**
 * The isEmpty check matters because splitting an empty string yields a one-element list holding an
 * empty id. A state name that matches no enum constant reads back as ACTIVE.
 */
internal fun PackEnrollmentEntity.toDomain() = PackEnrollment(
    id = id,
    packId = packId,
    startedAt = startedAt,
    stageIndex = stageIndex,
    sessionsInStage = sessionsInStage,
    totalSessions = totalSessions,
    state = runCatching { PackState.valueOf(state) }.getOrDefault(PackState.ACTIVE),
    pausedAt = pausedAt,
    completedAt = completedAt,
    lastSessionAt = lastSessionAt,
    clearedStageIds = if (clearedStageIds.isEmpty()) emptyList() else clearedStageIds.split(","),
    bestTowardTarget = bestTowardTarget,
)
