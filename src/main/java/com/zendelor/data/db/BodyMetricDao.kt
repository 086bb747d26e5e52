/*
 * Reads and upserts body metric rows, mapping them to domain entries with the kind enum stored by
 * its name.
 */
package com.zendelor.data.db

import androidx.room.Dao
import androidx.room.Query
import androidx.room.Upsert
import com.zendelor.domain.BodyMetricEntry
import com.zendelor.domain.BodyMetricKind

@Dao
abstract class BodyMetricDao {
    @Query("SELECT * FROM body_metrics ORDER BY recordedAt ASC")
    abstract fun loadAll(): List<BodyMetricEntity>

    @Upsert
    abstract fun upsert(entity: BodyMetricEntity)
}

internal fun BodyMetricEntry.toEntity() = BodyMetricEntity(
    id = id,
    recordedAt = recordedAt,
    kind = kind.name,
    value = value,
    note = note,
)

/**
 * A stored kind name that matches no enum constant reads back as BODY_WEIGHT instead of throwing.
 */
internal fun BodyMetricEntity.toDomain() = BodyMetricEntry(
    id = id,
    recordedAt = recordedAt,
    kind = runCatching { BodyMetricKind.valueOf(kind) }.getOrDefault(BodyMetricKind.BODY_WEIGHT),
    value = value,
    note = note,
)
