/*
 * Opens the acknowledgements legal document through the app state when invoked.
 */
package com.zendelor.ui

internal class OpenAcknowledgementsAction(private val state: AppState) : () -> Unit {
    override fun invoke() = state.openLegal(AppState.LegalDoc.ACKNOWLEDGEMENTS)
}
