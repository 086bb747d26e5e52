package com.zendelor.domain

/** What a set is measured in. */
sealed interface DrillDose {
    /** Countdown length, or null if there is no timer (reps). */
    val countdownSeconds: Int?
        get() = when (this) {
            is Seconds -> value
            is SecondsPerSide -> value * 2
            is Minutes -> value * 60
            is Reps, is RepsPerSide -> null
        }

    /** Human label: "60s", "× 10", "4 min". */
    val display: String
        get() = when (this) {
            is Seconds -> "${value}s"
            is SecondsPerSide -> "${value}s per side"
            is Reps -> "× $count"
            is RepsPerSide -> "× $count per side"
            is Minutes -> "$value min"
        }

    /** Rough seconds for the time-estimate maths (reps treated as ~3s each). */
    val estimatedSeconds: Int
        get() = when (this) {
            is Seconds -> value
            is SecondsPerSide -> value * 2
            is Reps -> count * 3
            is RepsPerSide -> count * 3 * 2
            is Minutes -> value * 60
        }

    /**
     * A single timed hold; its countdown and estimate are both the value itself.
     */
    data class Seconds(val value: Int) : DrillDose
    /**
     * Counts both sides, so 30 per side gives a 60 second countdown.
     */
    data class SecondsPerSide(val value: Int) : DrillDose
    /**
     * No timer; the estimate assumes about 3 seconds a rep, so 10 reps is about 30 seconds.
     */
    data class Reps(val count: Int) : DrillDose

    /** Reps on EACH side; no timer (unlike SecondsPerSide). */
    data class RepsPerSide(val count: Int) : DrillDose
    /**
     * Converted to seconds for the timer, so 4 minutes counts down from 240.
     */
    data class Minutes(val value: Int) : DrillDose
}
