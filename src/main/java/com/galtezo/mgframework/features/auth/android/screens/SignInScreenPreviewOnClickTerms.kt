package com.galtezo.mgframework.features.auth.android.screens

// No-op callback for the preview.
internal object SignInScreenPreviewOnClickTerms : () -> Unit {

    /**
     * Does nothing, so the preview renders without side effects.
     */
    override fun invoke() {}
}
