package com.zendelor.data.db

import androidx.room.Dao
import androidx.room.Query
import androidx.room.Upsert

@Dao
abstract class PackEnrollmentDao {
    /**
     * Ascending by startedAt, oldest enrollment first.
     */
    @Query("SELECT * FROM pack_enrollments ORDER BY startedAt ASC")
    abstract fun loadAll(): List<PackEnrollmentEntity>

    /**
     * Insert or replace keyed by enrollment id.
     */
    @Upsert
    abstract fun upsert(entity: PackEnrollmentEntity)
}
