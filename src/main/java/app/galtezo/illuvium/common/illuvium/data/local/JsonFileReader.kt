/*
 * Reads a moko FileResource into a String, using the Android Context given at construction.
 */
package app.galtezo.illuvium.common.illuvium.data.local

import android.content.Context
import dev.icerock.moko.resources.FileResource

class JsonFileReader(
    private val context: Context
) {
    fun readText(fileResource: FileResource): String {
        return fileResource.readText(context = context)
    }
}
