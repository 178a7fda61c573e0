package app.galtezo.illuvium.android

import android.app.Application
import com.google.firebase.FirebaseApp
import dagger.hilt.android.HiltAndroidApp

/**
 * Hilt needs this annotated Application before MainActivity can be injected.
 */
@HiltAndroidApp(Application::class)
class App : Hilt_App() {
    override fun onCreate() {
        super.onCreate()
        // Firebase's own init provider would do this where the libraries' manifests are merged.
        FirebaseApp.initializeApp(this)
    }
}
