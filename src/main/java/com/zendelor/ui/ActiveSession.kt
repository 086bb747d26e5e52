package com.zendelor.ui

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.runtime.toMutableStateList
import com.zendelor.domain.MobilityDrill
import com.zendelor.domain.PlannedExercise
import com.zendelor.domain.WorkoutPlan

/** In-memory state for one in-progress workout. */
class ActiveSession(
    val plan: WorkoutPlan,
    val startedAtMillis: Long,
    val warmUpDrills: List<MobilityDrill> = emptyList(),
    val coolDownDrills: List<MobilityDrill> = emptyList(),
    /** Optional pack this session belongs to. */
    val packId: String? = null,
    val packStageId: String? = null,
) {
    /** Current phase of the session. Starts in warm-up when there are drills,
     *  otherwise jumps straight to the work sets. */
    var stage by mutableStateOf(if (warmUpDrills.isNotEmpty()) SessionStage.WARMUP else SessionStage.WORK)
        private set

    /** Index of the drill currently being shown during warm-up / cool-down. */
    var drillIndex by mutableStateOf(0)
        private set

    val currentDrill: MobilityDrill? get() = when (stage) {
        SessionStage.WARMUP -> warmUpDrills.getOrNull(drillIndex)
        SessionStage.COOLDOWN -> coolDownDrills.getOrNull(drillIndex)
        else -> null
    }

    /** Advance through the drill list; rolls into the next phase when the list
     *  ends (warm-up → work, cool-down → done). */
    fun advanceDrill() {
        val list = if (stage == SessionStage.WARMUP) warmUpDrills else coolDownDrills
        // An empty drill list has lastIndex -1, so this falls straight through to the next phase.
        if (drillIndex < list.lastIndex) { drillIndex++ }
        else when (stage) {
            SessionStage.WARMUP -> { stage = SessionStage.WORK; drillIndex = 0 }
            else -> stage = SessionStage.DONE
        }
    }

    /** Mutable exercise list so a set/exercise can be swapped mid-session. */
    val exercises = plan.exercises.toMutableStateList()
    /**
     * One logged-set list per exercise, index-aligned with exercises; every add or remove must
     * touch both.
     */
    val logged = plan.exercises.map { mutableStateListOf<LoggedSet>() }.toMutableStateList()

    var exerciseIndex by mutableStateOf(0)
        private set
    var resting by mutableStateOf(false)
        private set
    var restRemaining by mutableStateOf(0) // seconds

    val currentExercise: PlannedExercise get() = exercises[exerciseIndex]

    /** Swap the current movement (drops sets already logged for it). */
    fun swapCurrent(replacement: PlannedExercise) {
        exercises[exerciseIndex] = replacement
        // Logged sets belong to the replaced movement, so they are dropped rather than carried
        // over.
        logged[exerciseIndex].clear()
        resting = false
    }
    val setsDoneThisExercise get() = logged[exerciseIndex].size
    val currentSetNumber get() = setsDoneThisExercise + 1
    val totalSetsDone get() = logged.sumOf { it.size }
    val totalSets get() = exercises.sumOf { it.sets }
    val workComplete get() = totalSetsDone >= totalSets

    /** Add a set to the current exercise mid-session. */
    fun addSetToCurrent() {
        val i = exerciseIndex
        // Copy-and-replace rather than mutating, so the state list sees a change and recomposes.
        exercises[i] = exercises[i].copy(sets = exercises[i].sets + 1)
    }

    /** Append an exercise to the end of the session. */
    fun appendExercise(pe: PlannedExercise) {
        exercises.add(pe)
        logged.add(mutableStateListOf())
    }

    /** Skip the current exercise (if nothing logged) and advance to the next. */
    fun skipCurrentExercise() {
        val i = exerciseIndex
        // Exercises with logged sets are kept, and the last remaining exercise is never removed,
        // so currentExercise stays valid.
        if (logged[i].isNotEmpty() || exercises.size <= 1) return
        exercises.removeAt(i)
        logged.removeAt(i)
        // Removing the final exercise would leave the index past the end; clamp it back to the new
        // last one.
        if (exerciseIndex > exercises.lastIndex) exerciseIndex = exercises.lastIndex
        resting = false
        // Dropping the only unfinished exercise can finish the work, so move on to cool-down or
        // done here.
        if (workComplete) {
            stage = if (coolDownDrills.isNotEmpty()) SessionStage.COOLDOWN else SessionStage.DONE
            drillIndex = 0
        }
    }

    val isComplete get() = stage == SessionStage.DONE
    /**
     * Volume is reps times kilograms summed over every logged set.
     */
    val volumeMoved: Double get() = logged.flatten().sumOf { it.reps * it.weightKg }

    /** Returns true if rest started, false if the last set finished the work and
     *  it is time for the cool-down (when there is one) or the session is done. */
    fun logSet(reps: Int, weightKg: Double, rir: Int? = null): Boolean {
        logged[exerciseIndex].add(LoggedSet(reps, weightKg, rir))
        // advance to the next exercise if this one is finished
        if (setsDoneThisExercise >= currentExercise.sets && exerciseIndex < exercises.lastIndex) {
            exerciseIndex++
        }
        // Checked after advancing, so a finished session skips rest instead of counting down.
        return if (workComplete) {
            // Work sets done — move to cool-down (or finish) with no rest.
            if (coolDownDrills.isNotEmpty()) { stage = SessionStage.COOLDOWN; drillIndex = 0 }
            else stage = SessionStage.DONE
            resting = false
            false
        } else {
            resting = true
            // Rest length comes from the exercise just advanced to, not the one whose set was
            // logged.
            restRemaining = currentExercise.restSeconds
            true
        }
    }

    fun endRest() { resting = false }
}
