package com.zendelor.ui

import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Close
import androidx.compose.material3.FilterChip
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardType
import com.zendelor.domain.BodyMetricKind
import com.zendelor.ui.components.BalanceCard
import com.zendelor.ui.components.Eyebrow
import com.zendelor.ui.components.PrimaryButton
import com.zendelor.ui.theme.BalanceSpace
import java.text.DateFormat
import java.util.Date

/** Body metrics: pick a measurement, log a new value in the user's unit, and see its entries. */
@Composable
fun BodyMetricsScreen(state: AppState) {
    val metric = state.settings.usesMetric
    var kind by remember { mutableStateOf(BodyMetricKind.BODY_WEIGHT) }
    var input by remember { mutableStateOf("") }
    val entries = state.bodyMetricEntries(kind)

    Column(Modifier.fillMaxSize()) {
        Row(
            Modifier.fillMaxWidth().padding(horizontal = BalanceSpace.sm, vertical = BalanceSpace.sm),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            IconButton(onClick = { state.closeBodyMetrics() }) { Icon(Icons.Outlined.Close, "Close") }
            Text("Body metrics", style = MaterialTheme.typography.titleMedium, fontWeight = FontWeight.SemiBold)
        }
        Column(
            Modifier.fillMaxSize().verticalScroll(rememberScrollState()).padding(BalanceSpace.md),
            verticalArrangement = Arrangement.spacedBy(BalanceSpace.lg),
        ) {
            Row(Modifier.horizontalScroll(rememberScrollState()), horizontalArrangement = Arrangement.spacedBy(BalanceSpace.sm)) {
                BodyMetricKind.entries.forEach { k ->
                    FilterChip(selected = k == kind, onClick = { kind = k }, label = { Text(k.displayName) })
                }
            }
            Column(verticalArrangement = Arrangement.spacedBy(BalanceSpace.sm)) {
                OutlinedTextField(
                    input, { input = it }, Modifier.fillMaxWidth(),
                    label = { Text("${kind.displayName} (${kind.unit(metric)})") },
                    singleLine = true,
                    keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Decimal),
                )
                PrimaryButton("Add", onClick = {
                    // AppState ignores a value of 0 or less; text that is not a number adds nothing.
                    input.trim().toDoubleOrNull()?.let { state.addBodyMetric(kind, it) }
                    input = ""
                })
            }
            Column {
                Eyebrow("Entries")
                Spacer(Modifier.height(BalanceSpace.sm))
                BalanceCard {
                    if (entries.isEmpty()) {
                        Text("No entries yet.", style = MaterialTheme.typography.bodyMedium,
                            color = MaterialTheme.colorScheme.onSurfaceVariant)
                    }
                    // Newest first.
                    entries.asReversed().forEach { e ->
                        Row(Modifier.fillMaxWidth().padding(vertical = BalanceSpace.xs), verticalAlignment = Alignment.CenterVertically) {
                            Text(dateFmt.format(Date(e.recordedAt)), Modifier.weight(1f),
                                style = MaterialTheme.typography.bodyMedium,
                                color = MaterialTheme.colorScheme.onSurfaceVariant)
                            Text(
                                "%.1f %s".format(e.kind.measure.display(e.value, metric), e.kind.unit(metric)),
                                style = MaterialTheme.typography.bodyLarge, fontWeight = FontWeight.Medium,
                            )
                        }
                    }
                }
            }
        }
    }
}

private val dateFmt = DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.SHORT)
