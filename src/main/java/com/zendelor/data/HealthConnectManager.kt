package com.zendelor.data

import android.content.Context
import androidx.health.connect.client.HealthConnectClient
import androidx.health.connect.client.permission.HealthPermission
import androidx.health.connect.client.records.ExerciseSessionRecord
import androidx.health.connect.client.records.metadata.Metadata
import java.time.Instant
import java.time.ZoneId

/**
 * Health Connect writer — completed sessions are written as native
 * exercise-session records when the user allows it. Calls are defensive:
 * a missing/unsupported provider, a denied permission or an SDK error
 * yields false instead of an exception.
 */
class HealthConnectManager(private val context: Context) {

    val permissions: Set<String> = setOf(
        HealthPermission.getWritePermission(ExerciseSessionRecord::class)
    )

    /**
     * Lazy, so the SDK status is checked on first use; if the provider is missing then, the client
     * stays null for this instance's lifetime.
     */
    private val client: HealthConnectClient? by lazy {
        if (isAvailable()) runCatching { HealthConnectClient.getOrCreate(context) }.getOrNull() else null
    }

    /** True when a Health Connect provider is installed and usable. */
    fun isAvailable(): Boolean =
        HealthConnectClient.getSdkStatus(context) == HealthConnectClient.SDK_AVAILABLE

    suspend fun hasPermission(): Boolean {
        val c = client ?: return false
        return runCatching {
            c.permissionController.getGrantedPermissions().containsAll(permissions)
        }.getOrDefault(false)
    }

    /**
     * Writes one completed strength session. Returns true only on a confirmed
     * write; callers treat false as "session stays local".
     */
    suspend fun writeStrengthSession(
        title: String,
        startMillis: Long,
        endMillis: Long
    ): Boolean {
        val c = client ?: return false
        // Permission is rechecked on every write because the user can revoke it at any time
        // between calls.
        if (!hasPermission()) return false
        val start = Instant.ofEpochMilli(startMillis)
        // An end at or before the start is replaced by start plus one minute (60,000 ms), so the
        // record always has a positive duration; for example start 1000 and end 1000 gives end
        // 61000.
        val end = Instant.ofEpochMilli(
            if (endMillis <= startMillis) startMillis + 60_000 else endMillis
        )
        // Offsets are taken per instant rather than once, so a session crossing a daylight-saving
        // change gets different start and end offsets.
        val zone = ZoneId.systemDefault()
        return runCatching {
            c.insertRecords(
                listOf(
                    ExerciseSessionRecord(
                        startTime = start,
                        startZoneOffset = zone.rules.getOffset(start),
                        endTime = end,
                        endZoneOffset = zone.rules.getOffset(end),
                        metadata = Metadata.manualEntry(),
                        exerciseType = ExerciseSessionRecord.EXERCISE_TYPE_STRENGTH_TRAINING,
                        title = title
                    )
                )
            )
            // Reached only when insertRecords returns without throwing; any exception falls
            // through to false.
            true
        }.getOrDefault(false)
    }
}
