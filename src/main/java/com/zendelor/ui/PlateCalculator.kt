/*
 * Renders a dialog that breaks a target weight into the plates for each side of the bar, and a
 * full-screen editor for the bar and plate stock. The dialog only reads: it asks PlateMath for the
 * per-side load and the nearest loadable weight, then picks one of three layouts. The editor keeps
 * a local MutableState copy of AppState's inventory, so edits show at once, and hands that state
 * to the setter, adder and remover actions. Weight fields convert between the display unit and kg
 * on each keystroke that parses, and the pair stepper keeps counts between 0 and 12.
 */
package com.zendelor.ui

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
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Divider
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.zendelor.domain.PlateInventory
import com.zendelor.domain.PlateMath
import com.zendelor.ui.components.BalanceCard
import com.zendelor.ui.components.Eyebrow
import com.zendelor.ui.components.PrimaryButton
import com.zendelor.ui.theme.BalanceSpace
import kotlin.math.max
import kotlin.math.roundToLong

/**
 * Plate calculator + inventory editor. The per-exercise target sheet shows exactly which plates
 * go on each side; the inventory editor sets the bar and your plates by *pairs* (the bar is loaded
 * symmetrically). Engine: [com.zendelor.domain.PlateMath]. All weights display/entered in the
 * user's unit; plate inventory is stored in kg.
 */

@Composable
fun PlateCalculatorDialog(
    exerciseName: String,
    weightKg: Double,
    inventory: PlateInventory,
    metric: Boolean,
    onApply: (Double) -> Unit,
    onDismiss: () -> Unit,
) {
    // Null means the target can't be made exactly from this inventory, and an empty list means the
    // bar alone is the target; each non-empty entry is one plate size with a count for one side.
    // It is recomputed on every recomposition.
    val per = PlateMath.perSideLoad(weightKg, inventory)
    // Computed on every pass even though only the not-loadable branch uses it.
    val nearest = PlateMath.closestLoadable(weightKg, inventory)
    AlertDialog(
        onDismissRequest = onDismiss,
        confirmButton = { TextButton(onClick = onDismiss) { Text("Done") } },
        title = { Text("Plates · $exerciseName") },
        text = {
            Column {
                // Target and bar rows both go through Format.weight, so they follow the user's
                // unit while the inputs stay in kg.
                Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceBetween, verticalAlignment = Alignment.Top) {
                    Text("Target", color = MaterialTheme.colorScheme.onSurfaceVariant)
                    Text(Format.weight(weightKg, metric), fontWeight = FontWeight.Medium)
                }
                Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceBetween, verticalAlignment = Alignment.Top) {
                    Text("Bar", color = MaterialTheme.colorScheme.onSurfaceVariant)
                    Text(Format.weight(inventory.barKg, metric))
                }
                Spacer(Modifier.height(BalanceSpace.md))
                // The branch order matters: the null check must come before isEmpty, because a
                // null list has no size to test.
                if (per == null) {
                    Eyebrow("Not loadable")
                    Spacer(Modifier.height(BalanceSpace.xs))
                    Text("Your plates can't make exactly ${Format.weight(weightKg, metric)} on this bar.",
                        color = MaterialTheme.colorScheme.onSurfaceVariant, style = MaterialTheme.typography.bodyMedium)
                    Spacer(Modifier.height(BalanceSpace.md))
                    // The label and the action get the same nearest value, so the weight shown on
                    // the button is the one passed on to onApply's wrapper.
                    PrimaryButton("Use nearest · ${Format.weight(nearest, metric)}", onClick = NearestApplyAction(onApply, nearest))
                } else if (per.isEmpty()) {
                    Eyebrow("Each side"); Spacer(Modifier.height(BalanceSpace.xs))
                    Text("Just the bar", color = MaterialTheme.colorScheme.onSurfaceVariant)
                } else {
                    Eyebrow("Each side")
                    Spacer(Modifier.height(BalanceSpace.sm))
                    // One row per entry, with the plate weight in the display unit and its
                    // per-side count.
                    per.forEach { p ->
                        Row(Modifier.fillMaxWidth().padding(vertical = 4.dp), horizontalArrangement = Arrangement.SpaceBetween, verticalAlignment = Alignment.Top) {
                            Text(Format.weight(p.weightKg, metric), fontWeight = FontWeight.Medium)
                            Text("× ${p.count}", color = MaterialTheme.colorScheme.onSurfaceVariant)
                        }
                    }
                }
            }
        }
    )
}

/** Bar + plate-pair inventory editor. */
@Composable
fun PlateInventoryScreen(state: AppState) {
    val metric = state.settings.usesMetric
    val unit = Format.unit(metric)
    // remember has no key, so the copy is seeded from state.plateInventory only when the screen
    // first enters composition. Later changes to AppState's inventory made elsewhere don't reach
    // this copy while the screen stays shown.
    val invState = remember { mutableStateOf(state.plateInventory) }
    // Reading through the delegate makes this screen recompose whenever any action writes
    // invState.value.
    val inv by invState
    Column(Modifier.fillMaxSize()) {
        Row(Modifier.fillMaxWidth().padding(horizontal = BalanceSpace.sm, vertical = BalanceSpace.sm), verticalAlignment = Alignment.CenterVertically) {
            IconButton(onClick = { state.closePlateEditor() }) { Icon(Icons.Default.ArrowBack, contentDescription = "Back") }
            Text("Bars & plates", fontWeight = FontWeight.SemiBold, style = MaterialTheme.typography.titleMedium)
        }
        // Scroll comes before padding in the chain, so the padding scrolls with the content rather
        // than framing a fixed viewport.
        Column(Modifier.fillMaxSize().verticalScroll(rememberScrollState()).padding(BalanceSpace.md), verticalArrangement = Arrangement.spacedBy(BalanceSpace.lg)) {
            Column {
                Eyebrow("Main bar"); Spacer(Modifier.height(BalanceSpace.sm))
                BalanceCard {
                    Row(Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
                        Text("Empty bar", Modifier.weight(1f), style = MaterialTheme.typography.bodyLarge)
                        // The field shows barKg in the display unit; the setter receives kg,
                        // because WeightField converts before calling it.
                        WeightField(inv.barKg, metric, BarWeightSetter(invState, state))
                        Spacer(Modifier.width(BalanceSpace.sm)); Text(unit, color = MaterialTheme.colorScheme.onSurfaceVariant)
                    }
                }
                Spacer(Modifier.height(BalanceSpace.xs))
                // The hint follows the chosen unit, so it matches what the user types into the
                // field above.
                Text("A standard Olympic bar is ${if (metric) "20 kg" else "45 lb"}.",
                    color = MaterialTheme.colorScheme.onSurfaceVariant, style = MaterialTheme.typography.bodySmall)
            }
            Column {
                Eyebrow("Plates"); Spacer(Modifier.height(BalanceSpace.sm))
                BalanceCard {
                    // Rows are keyed only by position: the setters and the remover all get i, so
                    // they act on whatever plate sits at that index in the current stock.
                    inv.stock.forEachIndexed { i, plate ->
                        if (i > 0) Divider(thickness = 0.5.dp, color = MaterialTheme.colorScheme.onSurfaceVariant.copy(alpha = 0.15f))
                        Row(Modifier.fillMaxWidth().padding(vertical = 6.dp), verticalAlignment = Alignment.CenterVertically) {
                            WeightField(plate.weightKg, metric, PlateWeightSetter(invState, i, plate, state))
                            Spacer(Modifier.width(2.dp)); Text(unit, color = MaterialTheme.colorScheme.onSurfaceVariant)
                            Spacer(Modifier.weight(1f))
                            // The stepper enforces the 0 to 12 range before the setter sees the
                            // value.
                            PairStepper(plate.pairs, PlatePairsSetter(invState, i, plate, state))
                            IconButton(onClick = PlateRemover(invState, i, state)) { Icon(Icons.Default.Close, contentDescription = "Remove", tint = MaterialTheme.colorScheme.onSurfaceVariant) }
                        }
                    }
                    Spacer(Modifier.height(BalanceSpace.sm))
                    OutlinedButton(onClick = PlateAdder(invState, state), modifier = Modifier.fillMaxWidth()) {
                        Icon(Icons.Default.Add, null); Spacer(Modifier.width(6.dp)); Text("Add plate")
                    }
                }
                Spacer(Modifier.height(BalanceSpace.xs))
                Text("Enter each plate size and how many pairs you own — the bar loads symmetrically, so pairs are what count.",
                    color = MaterialTheme.colorScheme.onSurfaceVariant, style = MaterialTheme.typography.bodySmall)
            }
            // Reset builds the standard set for the current unit and goes through the same commit
            // path as other edits, so both the editor copy and AppState change.
            OutlinedButton(onClick = { commitPlateInventory(state, invState, PlateInventory.standard(metric)) }, modifier = Modifier.fillMaxWidth()) { Text("Reset to standard set") }
            Spacer(Modifier.height(BalanceSpace.sm))
        }
    }
}

/** The inventory the editor shows now. */
internal fun readPlateInventory(inv: MutableState<PlateInventory>): PlateInventory = inv.value

/** Shows [next] in the editor and saves it through AppState. */
internal fun commitPlateInventory(state: AppState, inv: MutableState<PlateInventory>, next: PlateInventory) {
    // The local copy is written first, so the editor redraws with the new inventory whatever
    // updatePlateInventory does afterwards.
    inv.value = next
    state.updatePlateInventory(next)
}

/** Numeric weight field, shown/entered in the display unit, stored in kg by the caller. */
@Composable
private fun WeightField(kg: Double, metric: Boolean, onChange: (Double) -> Unit) {
    // Keyed on kg, so when the caller passes a different kg the typed text is replaced by the
    // formatted value, e.g. a stored 20.0 with metric on shows "20".
    var text by remember(kg) { mutableStateOf(numberString(Format.weightValue(kg, metric))) }
    OutlinedTextField(
        value = text, onValueChange = { v ->
            val filtered = v.filter { it.isDigit() || it == '.' }
            text = filtered
            filtered.toDoubleOrNull()?.let { onChange(Format.toKg(max(0.0, it), metric)) }
        },
        modifier = Modifier.width(86.dp), keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Decimal),
        singleLine = true, shape = RoundedCornerShape(10.dp)
    )
}

/**
 * Shows a pair count with minus and plus buttons; each press reports the new count through
 * onChange.
 */
@Composable
private fun PairStepper(pairs: Int, onChange: (Int) -> Unit) {
    Row(verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.spacedBy(BalanceSpace.xs)) {
        // Disabled at 0, and coerceIn also clamps the result, so a press can never report fewer
        // than 0 pairs.
        StepperButton("−", enabled = pairs > 0) { onChange((pairs - 1).coerceIn(0, 12)) }
        // A count of exactly 1 gets the singular label; 0 and every other count read as "n pairs".
        Text(if (pairs == 1) "1 pair" else "$pairs pairs", Modifier.width(64.dp), textAlign = TextAlign.Center, style = MaterialTheme.typography.bodyMedium)
        // At 12 the plus button is disabled, so 12 pairs is the highest count this stepper can
        // report.
        StepperButton("+", enabled = pairs < 12) { onChange((pairs + 1).coerceIn(0, 12)) }
    }
}

/**
 * A 36 dp square with zero content padding, so a single glyph fits centred without the button's
 * default insets clipping it.
 */
@Composable
private fun StepperButton(label: String, enabled: Boolean, onClick: () -> Unit) {
    OutlinedButton(onClick = onClick, modifier = Modifier.size(36.dp), enabled = enabled, shape = RoundedCornerShape(10.dp),
        contentPadding = PaddingValues(0.dp)) {
        Text(label, fontWeight = FontWeight.SemiBold)
    }
}

/**
 * Rounded to two places, then whole values print without a decimal point, e.g. 2.5 gives "2.5",
 * 20.0 gives "20", 1.256 gives "1.26", and a 45 lb bar stored in kg gives "45", not "44.99".
 */
private fun numberString(v: Double): String =
    ((v * 100).roundToLong() / 100.0).let { r -> if (r == r.toLong().toDouble()) r.toLong().toString() else r.toString() }
