/*
 * Unlike WebRTC's SurfaceViewRenderer, a SurfaceView, this is a plain object.
 */
package livekit.org.webrtc;

/**
 * Stand-in for WebRTC's SurfaceViewRenderer (no rendering): keeps the frame size it is handed.
 */
public class SurfaceViewRenderer {
  public int width;
  public int height;

  public static void setFrameSize(SurfaceViewRenderer renderer, int width, int height) {
    renderer.width = width;
    renderer.height = height;
  }
}
