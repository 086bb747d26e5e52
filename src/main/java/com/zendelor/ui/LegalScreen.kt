package com.zendelor.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Close
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import com.zendelor.R
import com.zendelor.domain.LegalTerms
import com.zendelor.ui.components.BalanceCard
import com.zendelor.ui.components.Eyebrow
import com.zendelor.ui.theme.BalanceSpace

/** The libraries the app ships, credited on the acknowledgements page. */
private val credits = listOf(
    Credit("Jetpack Compose and Material 3", "Every screen of the app", "Apache License 2.0"),
    Credit("AndroidX Core and Activity", "Starting the app and its settings storage", "Apache License 2.0"),
    Credit("Room", "The workout, pack and body-metric database", "Apache License 2.0"),
    Credit("Health Connect client", "Writing finished sessions to Health Connect", "Apache License 2.0"),
    Credit("Kotlin and kotlinx.coroutines", "The language and its background work", "Apache License 2.0"),
)

/** The open legal document ([AppState.legalView]), read in full screen and closed with [AppState.closeLegal]. */
@Composable
fun LegalScreen(state: AppState) {
    val doc = state.legalView ?: return
    Column(Modifier.fillMaxSize()) {
        Row(Modifier.fillMaxWidth().padding(BalanceSpace.sm), verticalAlignment = Alignment.CenterVertically) {
            IconButton(onClick = { state.closeLegal() }) { Icon(Icons.Outlined.Close, "Close") }
        }
        Column(
            Modifier.fillMaxSize().verticalScroll(rememberScrollState()).padding(BalanceSpace.md),
            verticalArrangement = Arrangement.spacedBy(BalanceSpace.sm),
        ) { LegalDocument(doc) }
    }
}

/** The text of [doc], parsed into blocks and drawn by kind; the acknowledgements list their credits. */
@Composable
internal fun LegalDocument(doc: AppState.LegalDoc) {
    when (doc) {
        AppState.LegalDoc.TERMS -> {
            Eyebrow("Version ${LegalTerms.VERSION} · effective ${LegalTerms.EFFECTIVE_DATE}")
            MarkdownText(R.raw.terms)
        }
        AppState.LegalDoc.PRIVACY -> {
            Eyebrow("Version ${LegalTerms.PRIVACY_VERSION} · effective ${LegalTerms.PRIVACY_EFFECTIVE_DATE}")
            MarkdownText(R.raw.privacy)
        }
        AppState.LegalDoc.ACKNOWLEDGEMENTS -> {
            Text("Acknowledgements", style = MaterialTheme.typography.headlineMedium)
            credits.forEach { c ->
                BalanceCard {
                    Text(c.name, style = MaterialTheme.typography.titleMedium)
                    Text(c.usedFor, style = MaterialTheme.typography.bodyMedium)
                    Text(c.license, style = MaterialTheme.typography.bodySmall, color = MaterialTheme.colorScheme.onSurfaceVariant)
                }
            }
        }
    }
}

@Composable
private fun MarkdownText(rawRes: Int) {
    val context = LocalContext.current
    val blocks = remember(rawRes) {
        parseMarkdown(context.resources.openRawResource(rawRes).bufferedReader().use { it.readText() })
    }
    blocks.forEach { b ->
        when (b.kind) {
            MdKind.H1 -> Text(b.text, style = MaterialTheme.typography.headlineMedium)
            MdKind.H2 -> Text(b.text, style = MaterialTheme.typography.titleMedium)
            MdKind.BULLET -> Text("• ${b.text}", style = MaterialTheme.typography.bodyMedium)
            MdKind.PARA -> Text(b.text, style = MaterialTheme.typography.bodyMedium)
        }
    }
}

/** One block per non-blank line: "# " and "## " headings, "- " bullets, any other line a paragraph. */
internal fun parseMarkdown(text: String): List<MdBlock> =
    text.lines().map { it.trim() }.filter { it.isNotEmpty() }.map { line ->
        when {
            line.startsWith("## ") -> MdBlock(MdKind.H2, line.removePrefix("## "))
            line.startsWith("# ") -> MdBlock(MdKind.H1, line.removePrefix("# "))
            line.startsWith("- ") -> MdBlock(MdKind.BULLET, line.removePrefix("- "))
            else -> MdBlock(MdKind.PARA, line)
        }
    }
