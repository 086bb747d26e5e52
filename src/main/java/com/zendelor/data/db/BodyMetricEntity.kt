/*
 * Room row for body_metrics, keyed by a string id, with kind kept as text.
 */
package com.zendelor.data.db

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "body_metrics")
data class BodyMetricEntity(
    @PrimaryKey val id: String,
    val recordedAt: Long,
    val kind: String,
    val value: Double,
    val note: String,
)
