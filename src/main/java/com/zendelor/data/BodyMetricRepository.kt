/*
 * Keeps body-metric entries in an in-memory list loaded once from Room at construction, answers
 * per-kind queries from that list, and writes each new entry to both the list and the database.
 */
package com.zendelor.data

import android.content.Context
import com.zendelor.data.db.AppDatabase
import com.zendelor.data.db.toDomain
import com.zendelor.data.db.toEntity
import com.zendelor.domain.BodyMetricEntry
import com.zendelor.domain.BodyMetricKind

/** Offline-first metric store — cached snapshot + Room passthrough. */
class BodyMetricRepository(context: Context) {

    private val dao = AppDatabase.get(context).bodyMetricDao()
    private val cache = mutableListOf<BodyMetricEntry>()

    /**
     * Later reads come only from this snapshot.
     */
    init { cache.addAll(dao.loadAll().map { it.toDomain() }) }

    /**
     * Returns a new list, oldest first.
     */
    fun entries(kind: BodyMetricKind): List<BodyMetricEntry> =
        cache.filter { it.kind == kind }.sortedBy { it.recordedAt }

    fun add(entry: BodyMetricEntry) {
        cache.add(entry)
        // The database write follows the cache add.
        dao.upsert(entry.toEntity())
    }
}
