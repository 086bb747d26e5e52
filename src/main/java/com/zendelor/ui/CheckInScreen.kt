/*
 * Collects seven subjective readings through sliders, turns them into a ReadinessInput when the
 * button is pressed, and stores the AppState result in local Compose state. While that result is
 * null the form is shown; once it is set, the same composable recomposes into ReadinessResultView,
 * which shows the score, band, dosing note and drivers and then hands off through
 * startWithReadiness. The header with Cancel and Skip stays above both views and calls AppState
 * directly. ScaleRow is the shared slider row that keeps every value on whole numbers.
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
import androidx.compose.material3.Divider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Slider
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.zendelor.domain.ReadinessBand
import com.zendelor.domain.ReadinessInput
import com.zendelor.domain.ReadinessResult
import com.zendelor.ui.components.BalanceCard
import com.zendelor.ui.components.Eyebrow
import com.zendelor.ui.components.PrimaryButton
import com.zendelor.ui.components.SecondaryButton
import com.zendelor.ui.theme.BalanceSpace
import kotlin.math.round

/**
 * Daily check-in — subjective readiness inputs + result. The inputs are scored
 * by [AppState.computeReadiness], then it hands off to a workout at the resolved readiness.
 */
@Composable
fun CheckInScreen(state: AppState) {
    // Each value uses remember, so it survives recomposition but not a configuration change that
    // rebuilds the composition. The slider defaults sit near the middle of their ranges.
    var energy by remember { mutableStateOf(6f) }
    var sleepQuality by remember { mutableStateOf(6f) }
    var sleepHours by remember { mutableStateOf(7f) }
    var mood by remember { mutableStateOf(6f) }
    var stress by remember { mutableStateOf(5f) }
    var recovery by remember { mutableStateOf(6f) }
    // Soreness starts at 0, the bottom of its range, unlike the other scales.
    var soreness by remember { mutableStateOf(0f) }
    // Nothing in this file sets result back to null, so once it is computed the form stays hidden
    // for the life of this composition.
    var result by remember { mutableStateOf<ReadinessResult?>(null) }

    Column(Modifier.fillMaxSize()) {
        Row(
            Modifier.fillMaxWidth().padding(horizontal = BalanceSpace.sm, vertical = BalanceSpace.sm),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // Both header actions work from the form and from the result view, since the Row sits
            // outside the result branch.
            TextButton(onClick = { state.cancelCheckIn() }) { Text("Cancel") }
            Text("Check in", style = MaterialTheme.typography.titleMedium, fontWeight = FontWeight.SemiBold)
            TextButton(onClick = { state.skipCheckIn() }) { Text("Skip") }
        }
        Divider(thickness = 0.5.dp, color = MaterialTheme.colorScheme.onSurfaceVariant.copy(alpha = 0.2f))

        // A delegated var cannot be smart-cast, so result is copied into a local val before the
        // null check and before it is passed on as non-null.
        val r = result
        if (r == null) {
            Column(
                Modifier.fillMaxSize().verticalScroll(rememberScrollState()).padding(BalanceSpace.md),
                verticalArrangement = Arrangement.spacedBy(BalanceSpace.md),
            ) {
                Text("How are you today?", style = MaterialTheme.typography.titleLarge, fontWeight = FontWeight.Bold)
                Text(
                    "A quick read so today's session fits how you feel.",
                    style = MaterialTheme.typography.bodyMedium,
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                )

                BalanceCard {
                    // Each lambda writes back to its own state var, which triggers recomposition
                    // with the new value.
                    ScaleRow("Energy", energy, 0f..10f) { energy = it }
                    ScaleRow("Sleep quality", sleepQuality, 0f..10f) { sleepQuality = it }
                    // Sleep hours is the only scale whose range ends at 12 and the only one that
                    // shows a unit suffix, for example "7h".
                    ScaleRow("Sleep hours", sleepHours, 0f..12f, suffix = "h") { sleepHours = it }
                    ScaleRow("Mood", mood, 0f..10f) { mood = it }
                    ScaleRow("Stress", stress, 0f..10f) { stress = it }
                    ScaleRow("Overall recovery", recovery, 0f..10f) { recovery = it }
                    // last = true drops the divider after the final row inside the card.
                    ScaleRow("Soreness", soreness, 0f..10f, last = true) { soreness = it }
                }

                // The toInt calls only change the type, because ScaleRow already rounds every
                // value. For example, 6f becomes 6. Sleep hours is passed as a Double instead.
                PrimaryButton(
                    "See my readiness",
                    onClick = {
                        result = state.computeReadiness(
                            ReadinessInput(
                                energy = energy.toInt(),
                                sleepQuality = sleepQuality.toInt(),
                                sleepHours = sleepHours.toDouble(),
                                mood = mood.toInt(),
                                stress = stress.toInt(),
                                overallRecovery = recovery.toInt(),
                                soreness = soreness.toInt(),
                            )
                        )
                    },
                )
            }
        } else {
            ReadinessResultView(state, r)
        }
    }
}

@Composable
private fun ScaleRow(
    label: String,
    value: Float,
    range: ClosedFloatingPointRange<Float>,
    suffix: String = "",
    last: Boolean = false,
    onChange: (Float) -> Unit,
) {
    // The steps count gives one stop per whole number. For 0..10 it is 10 - 1 = 9 inner stops,
    // which makes 11 positions from 0 to 10. For 0..12 it is 11 inner stops, which makes 13
    // positions. round in onValueChange also forces the reported value onto an integer.
    Column(Modifier.padding(vertical = 4.dp)) {
        Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceBetween, verticalAlignment = Alignment.Top) {
            Text(label, style = MaterialTheme.typography.bodyLarge)
            // The label shows the integer part followed by the optional suffix, and it matches the
            // value that is later sent to computeReadiness.
            Text("${value.toInt()}$suffix", style = MaterialTheme.typography.bodyLarge, fontWeight = FontWeight.SemiBold)
        }
        // Snap to whole numbers.
        Slider(
            value = value,
            onValueChange = { onChange(round(it)) },
            valueRange = range,
            steps = (range.endInclusive - range.start).toInt() - 1,
        )
    }
    // A divider separates each row from the next one but is left out after the last row.
    if (!last) {
        Divider(
            thickness = 0.5.dp,
            color = MaterialTheme.colorScheme.onSurfaceVariant.copy(alpha = 0.12f),
        )
    }
}

@Composable
private fun ReadinessResultView(state: AppState, r: ReadinessResult) {
    // This column is centred and has no scroll modifier, unlike the form above.
    Column(
        Modifier.fillMaxSize().padding(BalanceSpace.md),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Spacer(Modifier.height(BalanceSpace.xl))
        // The score is shown exactly as computeReadiness returned it, with no formatting.
        Text(
            r.score.toString(),
            style = MaterialTheme.typography.displayLarge.copy(fontWeight = FontWeight.Bold),
        )
        Eyebrow("Readiness")
        Spacer(Modifier.height(BalanceSpace.sm))
        Text(r.band.displayName, style = MaterialTheme.typography.titleLarge, fontWeight = FontWeight.SemiBold,
            color = MaterialTheme.colorScheme.primary)
        Spacer(Modifier.height(BalanceSpace.lg))

        BalanceCard {
            Text(r.band.dosingNote, style = MaterialTheme.typography.bodyMedium)
            // The heading and the bullet list appear only when the result names at least one
            // driver. Otherwise only the dosing note fills the card.
            if (r.drivers.isNotEmpty()) {
                Spacer(Modifier.height(BalanceSpace.sm))
                Text(
                    "What's pulling it down",
                    style = MaterialTheme.typography.bodySmall,
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                )
                // Drivers are shown in the order the result lists them, one bullet line each.
                r.drivers.forEach { driver ->
                    Text(
                        "• $driver",
                        style = MaterialTheme.typography.bodySmall,
                        color = MaterialTheme.colorScheme.onSurfaceVariant,
                    )
                }
            }
        }

        Spacer(Modifier.height(BalanceSpace.xl))

        // Recover band → rest; otherwise start the workout at this readiness.
        if (r.band == ReadinessBand.RECOVER) {
            Text(
                "Today's a recovery day — rest or keep it gentle.",
                style = MaterialTheme.typography.bodyMedium,
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                textAlign = TextAlign.Center,
            )
            Spacer(Modifier.height(BalanceSpace.md))
            // Both branches pass the same result to startWithReadiness. On this screen, the
            // recovery case differs only in its explanatory text, its button label and its
            // secondary, full-width button style.
            SecondaryButton("Back to Today", onClick = { state.startWithReadiness(r) }, modifier = Modifier.fillMaxWidth())
        } else {
            PrimaryButton("Start workout", onClick = { state.startWithReadiness(r) })
        }
    }
}
