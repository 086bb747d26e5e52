package com.zendelor.domain

/** A readiness score with its band and the drivers behind it. */
data class ReadinessResult(
    val score: Int,
    val band: ReadinessBand,
    val drivers: List<String>
)
