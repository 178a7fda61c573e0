/*
 * Shows the app's Compose UI: onCreate installs the splash screen, runs the base setup, then sets
 * content that wraps the root page in the design-system theme and tints the system bars to the
 * theme background.
 */
package app.galtezo.illuvium.android

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.material.MaterialTheme
import androidx.core.splashscreen.SplashScreen.Companion.installSplashScreen
import app.galtezo.illuvium.android.sections.RootPage
import com.google.accompanist.systemuicontroller.rememberSystemUiController
import com.galtezo.mgframework.compose.designSystem.GaltezoTheme
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint(ComponentActivity::class)
class MainActivity : Hilt_MainActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        // Installed before super.onCreate, the order the AndroidX splash screen library requires.
        installSplashScreen()
        super.onCreate(savedInstanceState)

        setMainContent()
    }

    private fun setMainContent() {
        setContent {
            GaltezoTheme {
                rememberSystemUiController().setSystemBarsColor(color = MaterialTheme.colors.background)

                RootPage()
            }
        }
    }
}
