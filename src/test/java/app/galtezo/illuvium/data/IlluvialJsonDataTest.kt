/*
 * Reads the bundled JSON raw resources through the reader stack the app builds, JsonFileReader
 * wrapped by DefaultIlluvialJsonReader, and checks that both the gallery repository and the detail
 * repository map them to the expected models. Each test constructs its repositories by hand. The
 * failure test replaces the Context's Resources through ContextWrapper subclasses, so a missing
 * raw file and a truncated one both come back as exceptions thrown from the repository calls.
 */
package app.galtezo.illuvium.data

import android.app.Application
import android.content.Context
import android.content.ContextWrapper
import android.content.res.Resources
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import app.galtezo.illuvium.common.illuvium.data.DefaultIlluviumRepository
import app.galtezo.illuvium.common.illuvium.data.local.DefaultIlluvialJsonReader
import app.galtezo.illuvium.common.illuvium.data.local.IlluviumJsonDataSource
import app.galtezo.illuvium.common.illuvium.data.local.JsonFileReader
import app.galtezo.illuvium.common.illuvium.detail.IlluviumDetailRepository
import app.galtezo.illuvium.common.illuvium.detail.data.local.IlluviumDetailJsonDataSource
import app.galtezo.illuvium.common.resources.MR
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.SerializationException
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config
import java.io.InputStream

// A plain Application: these tests need only the app's bundled resources, not its Hilt graph
@RunWith(AndroidJUnit4::class)
@Config(application = Application::class)
class IlluvialJsonDataTest {

    private val app: Context = ApplicationProvider.getApplicationContext()

    /**
     * Takes the context as a parameter so a test can pass one whose resources are replaced.
     */
    private fun reader(context: Context) = DefaultIlluvialJsonReader(JsonFileReader(context))

    @Test
    fun bundledFilesReachTheGalleryAndTheDetail() = runBlocking {
        val illuvials = DefaultIlluviumRepository(IlluviumJsonDataSource(reader(app))).getIlluvials()
        assertEquals(15, illuvials.size)
        // single fails if the id is absent or appears twice in the bundled list.
        val listed = illuvials.single { it.id == "brackle-2" }
        assertEquals("Brackhorn" to 2, listed.name to listed.stage)
        assertEquals("Nature" to "Warden", listed.affinity.name to listed.clazz.name)

        val detail = IlluviumDetailRepository(IlluviumDetailJsonDataSource(reader(app))).getIlluviumDetail("brackle-2")
        // The evolution line lists every stage of the family in order, including the one
        // requested, so stage 2 sits in the middle.
        assertEquals(listOf("brackle-1", "brackle-2", "brackle-3"), detail.evolutionLine.map { it.id })
        assertEquals("Nature", detail.evolutionLine.last().affinity.id)
        assertEquals("Wardens shield nearby allies.", detail.clazz.description)
        assertEquals("https://images.example/affinity/nature.png", detail.affinity.iconURL)
        assertEquals("https://video.example/omega/brackle-2.mp4", detail.omegaAbility.videoURL)
        assertEquals(1740 to 3000, detail.stats.health to detail.stats.healthCap)
    }

    @Test
    fun missingOrMalformedFileReachesTheCaller() {
        // The framework's own resources hold none of the app's raw files
        val missing = object : ContextWrapper(app) {
            // Only getResources is replaced; every other call still goes to the app context.
            override fun getResources(): Resources = Resources.getSystem()
        }
        assertThrows(Resources.NotFoundException::class.java) {
            runBlocking { DefaultIlluviumRepository(IlluviumJsonDataSource(reader(missing))).getIlluvials() }
        }

        // The illuvial collection cut short in the middle of its first record
        val base = app.resources
        // Built from the app's own assets, display metrics and configuration, so lookups other
        // than the one raw file still resolve normally.
        val truncated = object : ContextWrapper(app) {
            override fun getResources(): Resources =
                object : Resources(base.assets, base.displayMetrics, base.configuration) {
                    override fun openRawResource(id: Int): InputStream {
                        val stream = base.openRawResource(id)
                        // Only the collection file is cut; every other raw file passes through
                        // unchanged. copyOf(200) keeps the first 200 bytes and would pad with zero
                        // bytes if the file were shorter.
                        return if (id != MR.files.IlluvialCollection.rawResId) stream
                        else stream.readBytes().copyOf(200).inputStream()
                    }
                }
        }
        // The detail path reads the truncated collection too, so it fails while decoding with
        // SerializationException rather than with NotFoundException.
        assertThrows(SerializationException::class.java) {
            runBlocking { IlluviumDetailRepository(IlluviumDetailJsonDataSource(reader(truncated))).getIlluviumDetail("brackle-2") }
        }
    }
}
