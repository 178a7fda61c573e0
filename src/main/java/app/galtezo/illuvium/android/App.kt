package app.galtezo.illuvium.android

import android.app.Application
import dagger.hilt.android.HiltAndroidApp

/**
 * Hilt needs this annotated Application before MainActivity can be injected.
 */
@HiltAndroidApp
class App : Application()
