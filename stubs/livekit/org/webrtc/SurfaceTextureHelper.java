/*
 * Unlike WebRTC's helper, built by its static create, this has a public constructor and no
 * SurfaceTexture.
 */
package livekit.org.webrtc;

/**
 * Stand-in for WebRTC's SurfaceTextureHelper (no rendering): keeps the texture size it is handed.
 */
public class SurfaceTextureHelper {
  public int width;
  public int height;

  public static void setTextureSize(SurfaceTextureHelper helper, int width, int height) {
    helper.width = width;
    helper.height = height;
  }
}
