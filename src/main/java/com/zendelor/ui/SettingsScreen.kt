/*
 * Builds the settings screen as one scrolling column of six sections, each made of an Eyebrow
 * header, a BalanceCard body and an explanatory footer. Every control reads its current value from
 * AppState and hands changes back through an action object or through state.updateSettings with a
 * copied settings value. The only state kept in the UI is the weekly-volume slider's live value,
 * which is reset whenever the saved scale changes. The Health Connect switch appears only when
 * AppState supplies an available health client, and its permission launcher is registered
 * alongside it. SegmentedToggle, Stepper and format1 are internal so other screens can reuse them.
 */
package com.zendelor.ui

import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.Divider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Slider
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.health.connect.client.PermissionController

import com.zendelor.domain.Equipment
import com.zendelor.ui.components.BalanceCard
import com.zendelor.ui.components.Eyebrow
import com.zendelor.ui.theme.BalanceSpace

/**
 * App settings: equipment, bars and plates, training volume, units, Health Connect sync and terms,
 * each shown as a card with an explanatory footer.
 */
@Composable
fun SettingsScreen(state: AppState) {
    // verticalScroll is applied before padding, so the padding sits inside the scrolling content
    // and scrolls away with it rather than staying fixed at the edges.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .verticalScroll(rememberScrollState())
            .padding(BalanceSpace.md),
        verticalArrangement = Arrangement.spacedBy(BalanceSpace.lg),
    ) {
        // Sections appear in the order of these calls, which is not the order they are declared in
        // the file.
        EquipmentSection(state)
        PlatesSection(state)
        TrainingSection(state)
        UnitsSection(state)
        HealthSection(state)
        AboutSection(state)
        // Adds a small gap below the last footer, on top of the column's md padding, so the final
        // text does not sit flush with the bottom edge.
        Spacer(Modifier.height(BalanceSpace.sm))
    }
}

/** Eyebrow title above a section's card. */
@Composable
private fun SectionHeader(title: String) {
    Eyebrow(title)
    Spacer(Modifier.height(BalanceSpace.sm))
}

/** The explanatory line under a section's card. */
@Composable
private fun SectionFooter(text: String) {
    Spacer(Modifier.height(BalanceSpace.sm))
    Text(
        text = text,
        color = MaterialTheme.colorScheme.onSurfaceVariant,
        style = MaterialTheme.typography.bodySmall,
    )
}

/**
 * Shows one switch row per Equipment value, in enum declaration order. Each switch is checked when
 * its value is in state.settings.equipment, and flipping it goes to a ToggleEquipmentAction built
 * for that single value.
 */
@Composable
private fun EquipmentSection(state: AppState) {
    Column {
        SectionHeader("Equipment")
        BalanceCard {
            // forEachIndexed supplies the index that the divider check below compares against the
            // last index.
            Equipment.values().forEachIndexed { index, eq ->
                Row(
                    modifier = Modifier.fillMaxWidth().padding(vertical = 6.dp),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    Text(
                        text = eq.displayName,
                        style = MaterialTheme.typography.bodyLarge,
                        modifier = Modifier.weight(1f),
                    )
                    Switch(
                        checked = eq in state.settings.equipment,
                        onCheckedChange = ToggleEquipmentAction(state, eq),
                    )
                }
                // Draws a divider only between rows: with three Equipment values, dividers follow
                // indices 0 and 1, and none follows index 2.
                if (index != Equipment.values().lastIndex) {
                    Divider(thickness = 0.5.dp, color = MaterialTheme.colorScheme.onSurfaceVariant.copy(alpha = 0.15f))
                }
            }
        }
        SectionFooter(
            "Only exercises you can actually do get suggested. The generator never recommends a movement whose equipment is switched off here.",
        )
    }
}

/**
 * Two controls: a stepper for exercises per workout, written straight into settings through
 * updateSettings, and a slider for the weekly volume scale.
 */
@Composable
private fun TrainingSection(state: AppState) {
    Column {
        SectionHeader("Training")
        BalanceCard {
            Row(
                modifier = Modifier.fillMaxWidth().padding(vertical = 6.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Text("Exercises per workout", style = MaterialTheme.typography.bodyLarge, modifier = Modifier.weight(1f))
                // The stepper never emits a value outside 3..10, so exercisesPerWorkout written
                // here stays inside that range.
                Stepper(
                    value = state.settings.exercisesPerWorkout,
                    range = 3..10,
                    onChange = { n -> state.updateSettings { it.copy(exercisesPerWorkout = n) } },
                )
            }
            Divider(thickness = 0.5.dp, color = MaterialTheme.colorScheme.onSurfaceVariant.copy(alpha = 0.15f))
            // Volume scale: local live value while dragging, saved once on release.
            val liveVolumeState = remember(state.settings.volumeScale) { mutableStateOf(state.settings.volumeScale.toFloat()) }
            // Reading through the delegate makes this composable recompose on every drag step, so
            // the label and the thumb follow the finger before anything is saved.
            val liveVolume by liveVolumeState
            Column(modifier = Modifier.padding(vertical = 6.dp)) {
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.Top,
                ) {
                    Text("Weekly volume", style = MaterialTheme.typography.bodyLarge)
                    // format1 rounds to one decimal, so a snapped float such as 0.6999999 is shown
                    // as "0.7x".
                    Text(
                        "${format1(liveVolume)}x",
                        style = MaterialTheme.typography.bodyLarge,
                        fontWeight = FontWeight.SemiBold,
                    )
                }
                // With range 0.6 to 1.6 and steps = 9, the slider has 11 stops spaced 0.1 apart:
                // 0.6, 0.7, … 1.6. Both actions receive the same liveVolumeState, which links the
                // drag updates to the value applied on release.
                Slider(
                    value = liveVolume,
                    onValueChange = LiveVolumeChangeAction(liveVolumeState),
                    valueRange = 0.6f..1.6f,
                    steps = 9,
                    onValueChangeFinished = ApplyLiveVolumeAction(state, liveVolumeState),
                )
            }
        }
        SectionFooter(
            // Volume scales the weekly set targets, not the per-workout count.
            "Weekly volume scales every muscle group's set target together. At 1.0x that's 6–12 sets per group per week.\n\n" +
                "Exercises per workout sets how many movements a session is built to — the generator still spreads them across the body.",
        )
    }
}

/**
 * Holds only a button. The plate data itself is edited on the screen opened through
 * OpenPlateEditorAction.
 */
@Composable
private fun PlatesSection(state: AppState) {
    Column {
        SectionHeader("Bars & plates")
        BalanceCard {
            // The plates screen opens through AppState's plate-editor flag.
            OutlinedButton(onClick = OpenPlateEditorAction(state), modifier = Modifier.fillMaxWidth()) {
                Text("Edit bars & plates")
            }
        }
        SectionFooter(
            "Describe your bar and the plates you own. The plate calculator during a workout loads the bar from this.",
        )
    }
}

/**
 * state.health is copied into a local val, which lets the null check below smart-cast it for the
 * calls that follow.
 */
@Composable
private fun HealthSection(state: AppState) {
    val health = state.health
    Column {
        SectionHeader("Health Connect")
        BalanceCard {
            // When health is null or reports it is not available, only a notice is shown. In that
            // case no coroutine scope or launcher is created, and the switch is never drawn.
            if (health != null && health.isAvailable()) {
                // This scope is tied to the composition, so coroutines that the toggle action
                // starts in it are cancelled when this branch leaves composition.
                val scope = rememberCoroutineScope()
                // The permission launcher must be registered during composition, not inside the
                // switch callback, so it is created here and passed to HealthSyncToggleAction for use
                // when the switch turns on.
                val permissionLauncher =
                    rememberLauncherForActivityResult(
                        contract = PermissionController.createRequestPermissionResultContract(),
                        onResult = HealthPermissionResultAction(health, state),
                    )
                Row(
                    modifier = Modifier.fillMaxWidth().padding(vertical = 6.dp),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    Text(
                        "Sync workouts to Health Connect",
                        style = MaterialTheme.typography.bodyLarge,
                        modifier = Modifier.weight(1f),
                    )
                    // The checked state comes from state.healthSyncEnabled alone. The switch moves
                    // only after the toggle or permission-result action changes that flag.
                    Switch(
                        checked = state.healthSyncEnabled,
                        onCheckedChange = HealthSyncToggleAction(state, scope, health, permissionLauncher),
                    )
                }
            } else {
                Text(
                    "Health Connect isn't available on this device.",
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                    style = MaterialTheme.typography.bodyMedium,
                )
            }
        }
        SectionFooter(
            "Finished sessions are written as strength-training workouts. You can revoke access anytime in Health Connect.",
        )
    }
}

/**
 * Three buttons, each opening its own document, plus a footer that reports the accepted Terms
 * version.
 */
@Composable
private fun AboutSection(state: AppState) {
    Column {
        SectionHeader("About")
        BalanceCard {
            // Each About button opens its legal document through its own action.
            OutlinedButton(
                onClick = OpenTermsAction(state),
                modifier = Modifier.fillMaxWidth(),
            ) {
                Text("Terms of use")
            }
            Spacer(Modifier.height(BalanceSpace.sm))
            OutlinedButton(
                onClick = OpenPrivacyAction(state),
                modifier = Modifier.fillMaxWidth(),
            ) {
                Text("Privacy notice")
            }
            Spacer(Modifier.height(BalanceSpace.sm))
            OutlinedButton(
                onClick = OpenAcknowledgementsAction(state),
                modifier = Modifier.fillMaxWidth(),
            ) {
                Text("Acknowledgements")
            }
        }
        // A null result produces the "not yet accepted" footer. Any other value is inserted into
        // the message as it stands.
        val accepted = state.acceptedTermsVersion()
        SectionFooter(if (accepted != null) "You accepted Terms version $accepted." else "Terms not yet accepted.")
    }
}

/**
 * Maps the Boolean usesMetric onto a two-option toggle: "kg" stands for true and "lb" for false,
 * and SetMetricAction receives the Boolean that was picked.
 */
@Composable
private fun UnitsSection(state: AppState) {
    Column {
        SectionHeader("Units")
        BalanceCard {
            Row(
                modifier = Modifier.fillMaxWidth().padding(vertical = 6.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Text("Weight", style = MaterialTheme.typography.bodyLarge, modifier = Modifier.weight(1f))
                SegmentedToggle(
                    options = listOf("kg" to true, "lb" to false),
                    selected = state.settings.usesMetric,
                    onSelect = SetMetricAction(state),
                )
            }
        }
        SectionFooter(
            // Weights are kept in kilograms; the toggle only changes how they are shown.
            "Weights are stored in kilograms and shown in your chosen unit. Switching here converts every weight on screen.",
        )
    }
}

/** A segmented toggle over labelled options; the selected one is a filled button, the rest are outlined. */
@Composable
internal fun <T> SegmentedToggle(options: List<Pair<String, T>>, selected: T, onSelect: (T) -> Unit) {
    // Options are compared with ==. If none equals selected, every button is outlined; if several
    // do, each of them is filled. onSelect also fires when the already-selected option is tapped.
    Row(horizontalArrangement = Arrangement.spacedBy(BalanceSpace.sm), verticalAlignment = Alignment.Top) {
        for ((label, value) in options) {
            if (value == selected) {
                Button(
                    onClick = { onSelect(value) },
                    shape = RoundedCornerShape(10.dp),
                    contentPadding = PaddingValues(horizontal = BalanceSpace.md, vertical = 6.dp),
                ) { Text(label) }
            } else {
                OutlinedButton(
                    onClick = { onSelect(value) },
                    shape = RoundedCornerShape(10.dp),
                    contentPadding = PaddingValues(horizontal = BalanceSpace.md, vertical = 6.dp),
                ) { Text(label, color = MaterialTheme.colorScheme.primary) }
            }
        }
    }
}

/**
 * Each step button is disabled at its end of the range, and coerceIn clamps every result to the
 * range. For example, with value 12 and range 3..10, "+" is disabled and the other button emits
 * 10, not 11.
 */
@Composable
internal fun Stepper(value: Int, range: IntRange, onChange: (Int) -> Unit) {
    Row(
        horizontalArrangement = Arrangement.spacedBy(BalanceSpace.sm),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        StepButton("\u2212", enabled = value > range.first) { onChange((value - 1).coerceIn(range)) }
        // The fixed 24dp width stops the buttons from shifting when the count changes between one
        // and two digits.
        Text(
            text = value.toString(),
            style = MaterialTheme.typography.titleMedium,
            fontWeight = FontWeight.SemiBold,
            textAlign = TextAlign.Center,
            modifier = Modifier.width(24.dp),
        )
        StepButton("+", enabled = value < range.last) { onChange((value + 1).coerceIn(range)) }
    }
}

/**
 * A 40dp square button with zero content padding, so the single-character label fits inside it
 * without being clipped.
 */
@Composable
private fun StepButton(label: String, enabled: Boolean, onClick: () -> Unit) {
    OutlinedButton(
        onClick = onClick,
        enabled = enabled,
        shape = RoundedCornerShape(10.dp),
        modifier = Modifier.size(40.dp),
        contentPadding = PaddingValues(0.dp),
    ) {
        Text(
            text = label,
            style = MaterialTheme.typography.titleMedium,
            fontWeight = FontWeight.SemiBold,
        )
    }
}

/**
 * String.format uses the default locale here, so the decimal separator follows the device's locale
 * setting.
 */
internal fun format1(v: Float): String = "%.1f".format(v)
