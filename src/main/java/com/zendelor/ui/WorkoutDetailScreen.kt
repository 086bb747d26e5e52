/*
 * Shows one finished session, or nothing when no session is selected, with a back row, a summary
 * card and one card per exercise. The summary card holds total volume, the set count and chips for
 * the top muscles. All weights follow the metric setting read once from `state.settings`.
 * `setLine` turns each logged set into its right-hand text, and the back button hands control to
 * `state.closeWorkout`.
 */
package com.zendelor.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import com.zendelor.domain.ExerciseLibrary
import com.zendelor.domain.SetLog
import com.zendelor.ui.components.BalanceCard
import com.zendelor.ui.components.Eyebrow
import com.zendelor.ui.components.MuscleChip
import com.zendelor.ui.components.muscleTint
import com.zendelor.ui.theme.BalanceSpace
import java.text.DateFormat
import java.util.Date

/** A past session opened from History: its date, volume, top muscles, and each exercise's sets. */
@Composable
fun WorkoutDetailScreen(state: AppState) {
    // With no selected session the whole screen, back row included, draws nothing, so
    // `selectedWorkout` must be set before this screen is shown.
    val workout = state.selectedWorkout ?: return
    // One flag chooses kilograms or pounds for both the volume total and every set line below, so
    // the two always agree.
    val metric = state.settings.usesMetric
    Column(Modifier.fillMaxSize()) {
        Row(
            Modifier.fillMaxWidth().padding(horizontal = BalanceSpace.sm, vertical = BalanceSpace.sm),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            IconButton(onClick = { state.closeWorkout() }) { Icon(Icons.Default.ArrowBack, contentDescription = "Back") }
            // A session without a completion time is dated at epoch millisecond 0 instead of
            // failing. The FULL style and wording follow the device locale.
            Text(
                DateFormat.getDateInstance(DateFormat.FULL).format(Date(workout.completedAt ?: 0L)),
                style = MaterialTheme.typography.titleMedium, fontWeight = FontWeight.SemiBold,
            )
        }
        // Only the body scrolls; the back row stays fixed above it.
        Column(
            Modifier.fillMaxSize().verticalScroll(rememberScrollState()).padding(BalanceSpace.md),
            verticalArrangement = Arrangement.spacedBy(BalanceSpace.md),
        ) {
            BalanceCard {
                Text(Format.tonnage(workout.totalVolumeKg, metric),
                    style = MaterialTheme.typography.titleLarge, fontWeight = FontWeight.Bold)
                // The number and the word both come from `completedSetCount`: with 3 sets the
                // label is built from "Volume · 3 " plus plural's word, and Eyebrow upper-cases
                // the whole line.
                Eyebrow("Volume · ${workout.completedSetCount} ${plural(workout.completedSetCount, "set")}")
                val top = workout.topMuscles()
                // With an empty `topMuscles` list neither the spacer nor the chip row is drawn, so
                // the card ends at the eyebrow.
                if (top.isNotEmpty()) {
                    Spacer(Modifier.height(BalanceSpace.sm))
                    Row(horizontalArrangement = Arrangement.spacedBy(BalanceSpace.xs)) {
                        top.forEach { MuscleChip(it.displayName, muscleTint(it)) }
                    }
                }
            }
            workout.exercises.forEach { ex ->
                BalanceCard {
                    // An id missing from the library is shown as it is stored.
                    Text(
                        ExerciseLibrary.exercise(ex.exerciseId)?.name ?: ex.exerciseId,
                        style = MaterialTheme.typography.bodyLarge, fontWeight = FontWeight.SemiBold,
                    )
                    Spacer(Modifier.height(BalanceSpace.xs))
                    // Sets are numbered from their list position, not from anything stored: index
                    // 0 reads "Set 1", index 2 reads "Set 3".
                    ex.sets.forEachIndexed { i, set ->
                        Row(Modifier.fillMaxWidth()) {
                            // `weight(1f)` takes the spare width, which pushes the set line to the
                            // right edge.
                            Text("Set ${i + 1}", Modifier.weight(1f), style = MaterialTheme.typography.bodyMedium,
                                color = MaterialTheme.colorScheme.onSurfaceVariant)
                            Text(setLine(set, metric), style = MaterialTheme.typography.bodyMedium)
                        }
                    }
                }
            }
        }
    }
}

/** "8 × 45 kg"; a set without load reads "8 reps". */
private fun setLine(set: SetLog, metric: Boolean): String =
    if (set.weightKg > 0) "${set.reps} × ${Format.weight(set.weightKg, metric)}" else "${set.reps} reps"
