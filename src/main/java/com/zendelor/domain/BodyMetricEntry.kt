package com.zendelor.domain

/** One measurement. */
data class BodyMetricEntry(
    val id: String,
    val recordedAt: Long,
    val kind: BodyMetricKind,
    // in the kind's CANONICAL unit (kg / cm / %), never the display unit -- see BodyMeasure.
    val value: Double,
    val note: String = "",
)
