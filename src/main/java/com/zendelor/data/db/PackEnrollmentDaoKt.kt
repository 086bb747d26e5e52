@file:JvmName("PackEnrollmentDaoKt")

package com.zendelor.data.db

import com.zendelor.domain.PackEnrollment
import com.zendelor.domain.PackState

/**
 * Stage ids are comma-joined, so an id containing a comma would split into two on reading back.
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
 * An unknown state string becomes ACTIVE; an empty joined string maps to an empty list, since
 * splitting it would yield one blank id.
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
