/*
 * Deferred size update for a video renderer: the constructor captures a target object, width,
 * height and a kind code, and run applies the size through the static setter that matches the
 * kind.
 */
package unnamed;

import io.livekit.android.renderer.TextureViewRenderer;

import livekit.org.webrtc.SurfaceTextureHelper;
import livekit.org.webrtc.SurfaceViewRenderer;

public final class ViewRendererTask implements Runnable {
  public final Object target;
  public final int width;
  public final int height;
  public final byte kind;

  public ViewRendererTask(Object target, int width, int height, byte kind) {
    this.kind = kind;
    this.target = target;
    this.width = width;
    this.height = height;
  }

  @Override
  public final void run() {
    // kind selects which renderer type receives the size update
    switch (kind) {
      case 0:
        SurfaceTextureHelper.setTextureSize((SurfaceTextureHelper) target, width, height);
        return;
      case 1:
        SurfaceViewRenderer.setFrameSize((SurfaceViewRenderer) target, width, height);
        return;
      // Any kind other than 0 or 1, for example 2, ends here, so the target must be a
      // TextureViewRenderer or the cast throws ClassCastException.
      default:
        TextureViewRenderer.setFrameSize((TextureViewRenderer) target, width, height);
        return;
    }
  }
}
