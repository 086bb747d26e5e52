package com.zendelor.domain

/** Readiness band derived from the score. */
enum class ReadinessBand {
    PRIMED, GOOD, MODERATE, LOW, RECOVER;

    val displayName: String get() = when (this) {
        PRIMED -> "Primed"
        GOOD -> "Good to go"
        MODERATE -> "Middling"
        LOW -> "Running low"
        RECOVER -> "Recovery day"
    }

    /** Fraction of prescribed sets to keep (recovery = off). */
    val volumeMultiplier: Double get() = when (this) {
        PRIMED, GOOD, MODERATE -> 1.0
        LOW -> 0.75
        RECOVER -> 0.0
    }

    /** Multiplier on the working weight. */
    val loadMultiplier: Double get() = when (this) {
        PRIMED, GOOD -> 1.0
        MODERATE -> 0.95
        LOW -> 0.85
        RECOVER -> 0.0
    }

    /** Cap on how many planned exercises to run (null = no cap). */
    val maxExercises: Int? get() = when (this) {
        LOW -> 4
        RECOVER -> 0
        else -> null
    }

    /** Primed earns an extra set on the day's first compound. */
    val addsSetToFirstCompound: Boolean get() = this == PRIMED

    val dosingNote: String get() = when (this) {
        PRIMED -> "You're primed — today's first compound gets an extra set."
        GOOD -> "Full session as planned."
        MODERATE -> "Full volume, loads eased slightly."
        LOW -> "Lighter and shorter — fewer movements at ~85% load."
        RECOVER -> "Take today as recovery. No lifting session."
    }

    companion object {
        /**
         * Checks run from the top, so each band covers its floor up to the next band's floor minus
         * one; 79 is GOOD.
         */
        fun forScore(score: Int): ReadinessBand = when {
            score >= 80 -> PRIMED
            score >= 65 -> GOOD
            score >= 50 -> MODERATE
            score >= 35 -> LOW
            else -> RECOVER
        }
    }
}
