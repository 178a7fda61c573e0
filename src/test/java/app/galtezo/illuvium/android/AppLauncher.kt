/*
 * Launches MainActivity in a Robolectric compose rule and lets it settle, then dumps the semantic
 * texts and a PNG of the decor view; system properties set the wait and the output path.
 */
package app.galtezo.illuvium.android

import android.graphics.Bitmap
import android.graphics.Canvas
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onRoot
import androidx.test.ext.junit.runners.AndroidJUnit4
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.GraphicsMode
import java.io.File

/**
 * The README's start command: opens MainActivity under Robolectric as a user would, prints the
 * texts on screen and saves a screenshot to target/screenshot.png. Not part of the test run.
 */
@RunWith(AndroidJUnit4::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AppLauncher {

    @get:Rule
    val composeRule = createAndroidComposeRule<MainActivity>()

    @Test
    fun start() {
        // Waits for idle, then sleeps start.wait milliseconds (2000 by default) for work the idle
        // check does not track, then waits for idle again for the recomposition that work caused.
        composeRule.waitForIdle()
        Thread.sleep(System.getProperty("start.wait", "2000").toLong())
        composeRule.waitForIdle()
        println("---- texts on screen ----")
        composeRule.onRoot().fetchSemanticsNode().printTexts()
        val view = composeRule.activity.window.decorView
        // Native graphics mode makes draw produce real pixels; the bitmap matches the decor view's
        // measured size.
        val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        val file = File(System.getProperty("start.screenshot", "target/screenshot.png"))
        // parentFile is null for a bare file name, in which case nothing is created.
        file.parentFile?.mkdirs()
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("---- screenshot: ${file.absolutePath} ----")
    }

    /**
     * Depth-first: a node's texts print before its children's, with editable text tagged [field].
     */
    private fun SemanticsNode.printTexts() {
        config.getOrNull(SemanticsProperties.Text)?.forEach { println(it.text) }
        config.getOrNull(SemanticsProperties.EditableText)?.let { println("[field] $it") }
        children.forEach { it.printTexts() }
    }
}
