/*
 * Renders the recap shown after a workout from a WorkoutSummary, and reads only the metric setting
 * from AppState to format weights. A centered column stacks a check icon and the title, then a
 * card of three Stat cells with an optional top-muscles line, then an optional personal-records
 * card, then a Done button. The muscles line and the records card are drawn only when their lists
 * are non-empty. Pressing Done calls state.dismissSummary, the only call into AppState from this
 * screen.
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
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.CheckCircle
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.zendelor.ui.components.BalanceCard
import com.zendelor.ui.components.Eyebrow
import com.zendelor.ui.components.PrimaryButton
import com.zendelor.ui.theme.BalanceSpace

/** Post-workout recap: duration, sets, volume, top muscles and any
 *  personal records set during the workout. */
@Composable
fun SummaryScreen(state: AppState, summary: WorkoutSummary) {
    Column(
        modifier = Modifier.fillMaxSize().padding(BalanceSpace.md),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.Top,
    ) {
        Spacer(Modifier.height(BalanceSpace.xl))
        // Passing null as the content description gives this icon no accessibility label, so the
        // title text below carries the meaning.
        Icon(
            Icons.Filled.CheckCircle,
            null,
            tint = MaterialTheme.colorScheme.primary,
            modifier = Modifier.height(56.dp),
        )
        Spacer(Modifier.height(BalanceSpace.sm))
        Text(
            summary.title,
            style = MaterialTheme.typography.headlineMedium,
            fontWeight = FontWeight.Bold,
        )
        Text(
            "Logged to your week.",
            style = MaterialTheme.typography.bodyMedium,
            color = MaterialTheme.colorScheme.onSurfaceVariant,
        )

        Spacer(Modifier.height(BalanceSpace.lg))

        BalanceCard {
            Row(
                Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceEvenly,
                verticalAlignment = Alignment.Top,
            ) {
                // Duration gets a bare "m" suffix, so 45 minutes reads "45m".
                Stat("Time", "${summary.durationMinutes}m")
                Stat("Sets", "${summary.totalSets}")
                // The stored kilogram volume goes to Format.tonnage together with the user's
                // metric flag, so unit choice and rounding live in Format rather than here.
                Stat("Volume", Format.tonnage(summary.volumeMovedKg, state.settings.usesMetric))
            }
            // The spacer, label and list are all skipped when no muscles are recorded, so the card
            // never shows a heading with nothing under it.
            if (summary.topMuscles.isNotEmpty()) {
                Spacer(Modifier.height(BalanceSpace.md))
                Text(
                    "Top muscles",
                    style = MaterialTheme.typography.bodySmall,
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                )
                // Names are joined with a middle dot, so Chest and Triceps read "Chest · Triceps".
                Text(
                    summary.topMuscles.joinToString(" · ") { it.displayName },
                    style = MaterialTheme.typography.bodyLarge,
                    fontWeight = FontWeight.Medium,
                )
            }
        }

        // The spacer sits inside the guard, so a workout without records leaves no extra gap above
        // the Done spacing.
        if (summary.personalRecords.isNotEmpty()) {
            Spacer(Modifier.height(BalanceSpace.md))
            BalanceCard {
                Row(
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    Text("🏆", style = MaterialTheme.typography.titleMedium)
                    Spacer(Modifier.width(BalanceSpace.sm))
                    // A count of exactly one picks "record" and anything else picks "records". A
                    // count of zero never reaches this line because of the isNotEmpty guard above.
                    Text(
                        "New personal ${if (summary.personalRecords.size == 1) "record" else "records"}",
                        style = MaterialTheme.typography.titleMedium,
                        fontWeight = FontWeight.SemiBold,
                    )
                }
                Spacer(Modifier.height(BalanceSpace.sm))
                // Each record gets one row, with the exercise name on the left and the formatted
                // weight and reps on the right. For example, a 5-rep record ends in "× 5".
                summary.personalRecords.forEach { pr ->
                    Row(
                        Modifier.fillMaxWidth().padding(vertical = 3.dp),
                        horizontalArrangement = Arrangement.SpaceBetween,
                        verticalAlignment = Alignment.Top,
                    ) {
                        Text(pr.exerciseName, style = MaterialTheme.typography.bodyMedium)
                        Text(
                            "${Format.weight(pr.weightKg, state.settings.usesMetric)} × ${pr.reps}",
                            style = MaterialTheme.typography.bodyMedium,
                            color = MaterialTheme.colorScheme.onSurfaceVariant,
                            fontWeight = FontWeight.Medium,
                        )
                    }
                }
            }
        }

        Spacer(Modifier.height(BalanceSpace.xl))
        // Leaving the screen is left to AppState.dismissSummary, and this composable keeps no
        // state of its own.
        PrimaryButton(text = "Done", onClick = { state.dismissSummary() })
    }
}

/**
 * A Stat puts the large value above a small Eyebrow label and centers both, so the three cells
 * line up under the row's SpaceEvenly arrangement.
 */
@Composable
private fun Stat(label: String, value: String) {
    Column(horizontalAlignment = Alignment.CenterHorizontally) {
        Text(
            value,
            style = MaterialTheme.typography.titleLarge,
            fontWeight = FontWeight.Bold,
        )
        Eyebrow(label)
    }
}
