package com.zendelor.domain

/**
 * Legal acceptance constants shipped with the app.
 *
 * Users who accepted an older [VERSION] are prompted to re-accept.
 */
object LegalTerms {
    /** Current terms version the app enforces. */
    const val VERSION = "1.0"

    /** Human-readable effective date shown above the terms body. */
    const val EFFECTIVE_DATE = "1 October 2026"

    /**
     * The privacy version is not consulted by needsAcceptance; only VERSION triggers
     * re-acceptance.
     */
    const val PRIVACY_EFFECTIVE_DATE = "1 October 2026"
    const val PRIVACY_VERSION = "1.0"

    /**
     * True when the user must see the terms screen before using the app.
     * [acceptedVersion] is null when no version has been accepted.
     */
    fun needsAcceptance(acceptedVersion: String?): Boolean =
        acceptedVersion != VERSION

}
