package com.zendelor.data.db

import androidx.room.Dao
import androidx.room.Query
import androidx.room.Upsert

@Dao
abstract class BodyMetricDao {
    /**
     * Ascending by recordedAt, so callers get oldest first.
     */
    @Query("SELECT * FROM body_metrics ORDER BY recordedAt ASC")
    abstract fun loadAll(): List<BodyMetricEntity>

    /**
     * Insert or replace by id; saving an existing id overwrites it.
     */
    @Upsert
    abstract fun upsert(entity: BodyMetricEntity)
}
