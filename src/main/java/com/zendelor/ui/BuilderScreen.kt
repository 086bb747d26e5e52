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
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Divider
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.zendelor.ui.components.BalanceCard
import com.zendelor.ui.components.Eyebrow
import com.zendelor.ui.theme.BalanceSpace

/** Build a session by hand: pick movements from the library, then start it as a live session. */
@Composable
fun BuilderScreen(state: AppState) {
    val chosen = state.builderExercises
    val library = state.availableLibrary()
    Column(Modifier.fillMaxSize()) {
        Row(
            Modifier.fillMaxWidth().padding(horizontal = BalanceSpace.sm, vertical = BalanceSpace.sm),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            TextButton(onClick = { state.cancelBuilding() }) { Text("Cancel") }
            Text("Build a session", style = MaterialTheme.typography.titleMedium, fontWeight = FontWeight.SemiBold)
            TextButton(onClick = { state.startBuiltWorkout() }, enabled = chosen.isNotEmpty()) { Text("Start") }
        }
        Divider(thickness = 0.5.dp, color = MaterialTheme.colorScheme.onSurfaceVariant.copy(alpha = 0.2f))
        LazyColumn(Modifier.fillMaxSize(), contentPadding = PaddingValues(BalanceSpace.md)) {
            item {
                Eyebrow("Your session · ${chosen.size}")
                Spacer(Modifier.height(BalanceSpace.sm))
                BalanceCard {
                    if (chosen.isEmpty()) {
                        Text("Tap movements below to add them.", color = MaterialTheme.colorScheme.onSurfaceVariant)
                    }
                    chosen.forEach { pe ->
                        Row(Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
                            Column(Modifier.weight(1f)) {
                                Text(pe.exercise.name, style = MaterialTheme.typography.bodyLarge)
                                Text(pe.prescription, style = MaterialTheme.typography.bodySmall,
                                    color = MaterialTheme.colorScheme.onSurfaceVariant)
                            }
                            IconButton(onClick = { state.removeFromBuilder(pe.exercise.id) }) {
                                Icon(Icons.Default.Close, contentDescription = "Remove ${pe.exercise.name}")
                            }
                        }
                    }
                }
                Spacer(Modifier.height(BalanceSpace.lg))
                Eyebrow("Library")
            }
            val picker = ExercisePickerItemContent(library, chosen.map { it.exercise.id }.toSet()) { state.addToBuilder(it) }
            // Called from a lambda: passed directly as itemContent, the class fails at runtime
            // (AbstractMethodError) because the Compose compiler gives it no Function4 bridge.
            items(library.size) { index -> picker(this, index) }
        }
    }
}
