package com.zendelor.domain

/** What a session did to the active pack. */
data class PackOutcome(
    val advancedTo: PackStage? = null,
    /** Set when this session finished the last stage. */
    val completedPack: ProgressionPack? = null,
    /** 0…1 toward the current stage's advance rule. */
    val progress: Double = 0.0,
    /** One honest line about this session. */
    val note: String? = null,
) {
    /**
     * True on a plain stage advance and when the final stage finishes the pack.
     */
    val didAdvance: Boolean get() = advancedTo != null || completedPack != null
}
