package com.zendelor.ui

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import com.zendelor.domain.Equipment
import com.zendelor.domain.Settings

/** Intake answers, held in one place. */
internal class Intake {
    /**
     * Defaults: metric units, scale 1.0, four days a week, six exercises, full gym.
     */
    var name by mutableStateOf(""); var metric by mutableStateOf(true); var volumeScale by mutableStateOf(1.0)
    var daysPerWeek by mutableStateOf(4); var exercisesPerWorkout by mutableStateOf(6); var equipment by mutableStateOf(Equipment.fullGym)
    /** Resolve the answers into [Settings]; a blank name falls back to "there". */
    fun toSettings(): Settings = Settings(
        equipment, volumeScale, exercisesPerWorkout,
        metric, name.trim().ifBlank { "there" }, daysPerWeek,
    )
}
