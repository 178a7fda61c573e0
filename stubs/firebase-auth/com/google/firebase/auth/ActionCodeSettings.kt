// Stand-in for Firebase Authentication's email-link settings (see FirebaseAuth.kt): where the
// link continues and which app opens it.
package com.google.firebase.auth

class ActionCodeSettings private constructor(
    val url: String,
    val canHandleCodeInApp: Boolean,
    val androidPackageName: String?,
) {
    class Builder internal constructor() {
        private var url = ""
        private var handleCodeInApp = false
        private var androidPackageName: String? = null

        fun setUrl(url: String) = apply { this.url = url }

        fun setHandleCodeInApp(status: Boolean) = apply { handleCodeInApp = status }

        /**
         * installIfNotAvailable and minimumVersion are dropped here, unlike Firebase, which keeps
         * both in the settings.
         */
        fun setAndroidPackageName(packageName: String, installIfNotAvailable: Boolean, minimumVersion: String?) =
            apply { androidPackageName = packageName }

        fun build() = ActionCodeSettings(url, handleCodeInApp, androidPackageName)
    }

    companion object {
        @JvmStatic
        fun newBuilder() = Builder()
    }
}
