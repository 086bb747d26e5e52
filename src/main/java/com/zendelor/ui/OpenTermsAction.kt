/*
 * Opens the terms legal document through the app state when invoked.
 */
package com.zendelor.ui

// The navigation callbacks.
internal class OpenTermsAction(private val state: AppState) : () -> Unit {
    override fun invoke() = state.openLegal(AppState.LegalDoc.TERMS)
}
