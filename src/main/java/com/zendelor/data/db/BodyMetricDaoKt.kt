@file:JvmName("BodyMetricDaoKt")

package com.zendelor.data.db

import com.zendelor.domain.BodyMetricEntry
import com.zendelor.domain.BodyMetricKind

/**
 * Kind is stored by enum name, so renaming a constant orphans old rows.
 */
internal fun BodyMetricEntry.toEntity() = BodyMetricEntity(
    id = id,
    recordedAt = recordedAt,
    kind = kind.name,
    value = value,
    note = note,
)

/**
 * An unknown or renamed kind string falls back to BODY_WEIGHT instead of throwing.
 */
internal fun BodyMetricEntity.toDomain() = BodyMetricEntry(
    id = id,
    recordedAt = recordedAt,
    kind = runCatching { BodyMetricKind.valueOf(kind) }.getOrDefault(BodyMetricKind.BODY_WEIGHT),
    value = value,
    note = note,
)
