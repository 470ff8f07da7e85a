/*
 * Runs ViewRendererTask on each renderer stub and checks that the width and height land on that
 * renderer, with the last argument choosing the kind of target: 0, 1 and 5 here.
 */
package unnamed

import io.livekit.android.renderer.TextureViewRenderer
import livekit.org.webrtc.SurfaceTextureHelper
import livekit.org.webrtc.SurfaceViewRenderer
import org.junit.Assert.*
import org.junit.Test

class ViewRendererTaskTest {
    @Test
    fun eachKindHandsTheSizeToItsRenderer() {
        val helper = SurfaceTextureHelper()
        ViewRendererTask(helper, 640, 480, 0).run()
        assertEquals(640 to 480, helper.width to helper.height)
        val surface = SurfaceViewRenderer()
        ViewRendererTask(surface, 320, 240, 1).run()
        assertEquals(320 to 240, surface.width to surface.height)
        val texture = TextureViewRenderer()
        ViewRendererTask(texture, 160, 120, 5).run()
        assertEquals(160 to 120, texture.width to texture.height)
        // Kind 2 expects a target other than the texture helper, so the cast fails.
        assertThrows(ClassCastException::class.java) { ViewRendererTask(helper, 1, 1, 2).run() }
    }
}
