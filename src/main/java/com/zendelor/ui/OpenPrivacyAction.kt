/*
 * Opens the privacy legal document through the app state when invoked.
 */
package com.zendelor.ui

internal class OpenPrivacyAction(private val state: AppState) : () -> Unit {
    override fun invoke() = state.openLegal(AppState.LegalDoc.PRIVACY)
}
