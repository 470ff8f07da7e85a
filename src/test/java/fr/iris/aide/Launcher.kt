/*
 * Robolectric test that starts the home screen and prints, depth-first, the text of each shown
 * text view. It then renders the window into target/ecran.png. NATIVE graphics mode makes the draw
 * call paint real pixels.
 */
package fr.iris.aide

import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import java.io.File
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

// Demarre l'application sous Robolectric : mvn -B test -Dtest=Launcher
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class Launcher {
    private fun show(view: View) {
        // ifEmpty falls back to the hint, so an empty code field still prints what it asks for.
        if (view is TextView && view.isShown) println(view.text.ifEmpty { view.hint ?: "" })
        if (view is ViewGroup) (0 until view.childCount).forEach { show(view.getChildAt(it)) }
    }

    @Test
    fun start() {
        val screen = Robolectric.buildActivity(MainActivity::class.java).setup().get().window.decorView
        show(screen)
        val image = Bitmap.createBitmap(screen.width, screen.height, Bitmap.Config.ARGB_8888)
        screen.draw(Canvas(image))
        File("target/ecran.png").outputStream().use { image.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }
}
