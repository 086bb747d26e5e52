package com.zendelor.domain

/**
 * The user's live state against one pack. The pack *definition* lives in [PackLibrary];
 * this holds the per-user progress.
 */
class PackEnrollment(
    val id: String,
    /** ID into [PackLibrary]. */
    val packId: String,
    val startedAt: Long,

    /** Index of the current stage. Everything before it is cleared. */
    var stageIndex: Int = 0,

    /** Sessions logged against [stageIndex] since it became current. */
    var sessionsInStage: Int = 0,

    /** Lifetime sessions across the pack. */
    var totalSessions: Int = 0,

    var state: PackState = PackState.ACTIVE,
    var pausedAt: Long? = null,
    var completedAt: Long? = null,

    /** When the most recent session (any stage) was logged. */
    var lastSessionAt: Long? = null,

    /** IDs of stages already cleared, in order. */
    var clearedStageIds: List<String> = emptyList(),

    /** Best reps observed toward the current stage's advance target. */
    var bestTowardTarget: Int = 0
) {
    /**
     * Looked up on every access; null when the ID is not in the library, which makes stage,
     * fraction and badge fall back too.
     */
    val pack: ProgressionPack? get() = PackLibrary.pack(packId)

    val stage: PackStage? get() = pack?.stage(stageIndex)

    val isActive: Boolean get() = state == PackState.ACTIVE
    val isCompleted: Boolean get() = state == PackState.COMPLETED

    /** Fraction of the pack cleared, 0.0–1.0. A completed pack is 1.0 by definition. */
    val fraction: Double
        get() {
            val p = pack ?: return 0.0
            if (p.stages.isEmpty()) return 0.0
            if (isCompleted) return 1.0
            // Counts cleared stages only, e.g. index 2 of 4 gives 0.5; reaching 1.0 needs the
            // completed state.
            return stageIndex.toDouble() / p.stages.size
        }

    /** Days since the last logged session, or null if none. */
    fun daysSinceLastSession(now: Long): Int? =
        lastSessionAt?.let { ((now - it) / (24L * 60 * 60 * 1000)).toInt() }

    /**
     * No state check here, so calling it on a completed enrollment moves it to paused.
     */
    fun pause(now: Long) {
        state = PackState.PAUSED
        pausedAt = now
    }

    fun resume() {
        // Only a paused enrollment resumes, so a completed one can't be made active again through
        // this call.
        if (state != PackState.PAUSED) return
        state = PackState.ACTIVE
        pausedAt = null
    }

    fun markCompleted(now: Long) {
        state = PackState.COMPLETED
        // Keeps the first completion time when marked completed again.
        if (completedAt == null) completedAt = now
    }

    /** Badge earned if the pack is complete, else null. */
    val badge: PackBadge?
        get() = if (isCompleted) pack?.badge else null
}
