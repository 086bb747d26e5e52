/*
 * Opens the plate editor through the app state when invoked.
 */
package com.zendelor.ui

// Plate editor
internal class OpenPlateEditorAction(private val state: AppState) : () -> Unit {
    override fun invoke() = state.openPlateEditor()
}
