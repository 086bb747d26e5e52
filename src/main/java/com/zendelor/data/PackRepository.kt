package com.zendelor.data

import android.content.Context
import com.zendelor.data.db.AppDatabase
import com.zendelor.data.db.toDomain
import com.zendelor.data.db.toEntity
import com.zendelor.domain.PackBadge
import com.zendelor.domain.PackEnrollment
import com.zendelor.domain.PackState
import com.zendelor.domain.ProgressionPack

/** Offline-first pack store. Enrollments are cached from Room; state changes
 *  live in [PackEnrollment]. */
class PackRepository(context: Context) {

    private val dao = AppDatabase.get(context).packEnrollmentDao()
    private val cache = mutableListOf<PackEnrollment>()

    init { cache.addAll(dao.loadAll().map { it.toDomain() }) }

    fun all(): List<PackEnrollment> = cache.toList()

    /** Enrollment history for a pack, newest first. */
    fun enrollments(packId: String): List<PackEnrollment> =
        cache.filter { it.packId == packId }.sortedByDescending { it.startedAt }

    /** The enrollment that drives this pack's detail UI: the latest one that
     *  isn't completed, else the latest enrollment. */
    fun current(packId: String): PackEnrollment? {
        val mine = enrollments(packId)
        // Enrollments are newest first, so this picks the latest unfinished one and falls back to
        // the latest completed one; it is null when the pack was never started.
        return mine.firstOrNull { it.state != PackState.COMPLETED } ?: mine.firstOrNull()
    }

    /** Active enrollments, most recently worked on first. */
    fun active(): List<PackEnrollment> =
        cache.filter { it.state == PackState.ACTIVE }
            .sortedByDescending { it.lastSessionAt ?: it.startedAt }

    /** Completion badges, newest first. */
    fun badges(): List<Pair<PackBadge, Long>> =
        cache.mapNotNull { e -> e.badge?.let { b -> e.completedAt?.let { t -> b to t } } }
            .sortedByDescending { (_, t) -> t }

    /** Start — or resume — a pack. A paused enrollment is resumed and saved
     *  rather than reset; an ACTIVE enrollment is returned untouched —
     *  double-trigger protection. Otherwise a fresh enrollment is created. */
    fun start(pack: ProgressionPack, now: Long = System.currentTimeMillis()): PackEnrollment {
        // A paused enrollment is looked for first, so resuming takes priority over an already
        // active one for the same pack.
        val paused = enrollments(pack.id).firstOrNull { it.state == PackState.PAUSED }
        // The paused enrollment is mutated in place and saved, keeping its id and start time.
        if (paused != null) return paused.also { it.resume(); save(it) }
        val active = enrollments(pack.id).firstOrNull { it.state == PackState.ACTIVE }
        if (active != null) return active
        val fresh = PackEnrollment(
            id = "pe-$now",
            packId = pack.id,
            startedAt = now
        )
        cache.add(fresh)
        dao.upsert(fresh.toEntity())
        return fresh
    }

    /** Persist the current in-place state of an enrollment, caching it if new. */
    fun save(enrollment: PackEnrollment) {
        // Matching is by id, so an instance already cached is not added twice; a different object
        // with the same id is also skipped, and the cached copy keeps its old state.
        if (cache.none { it.id == enrollment.id }) cache.add(enrollment)
        dao.upsert(enrollment.toEntity())
    }
}
