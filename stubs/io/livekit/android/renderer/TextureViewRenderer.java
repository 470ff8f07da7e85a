/*
 * Unlike LiveKit's TextureViewRenderer, a TextureView, this is a plain object.
 */
package io.livekit.android.renderer;

/**
 * Stand-in for LiveKit's TextureViewRenderer (no rendering): keeps the frame size it is handed.
 */
public class TextureViewRenderer {
  public int width;
  public int height;

  public static void setFrameSize(TextureViewRenderer renderer, int width, int height) {
    renderer.width = width;
    renderer.height = height;
  }
}
