/*
 * Holds one resolved colour in one of three forms; inflate builds only the colour state list form,
 * with no shader.
 */
package unnamed;

import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.Shader;

/**
 * A colour read from resources: a shader, a colour state list or a plain colour.
 */
public final class ThemedColor {
  public final Shader shader;
  public final ColorStateList colorStateList;
  public final int color;

  public ThemedColor(Shader shader, ColorStateList colorStateList, int color) {
    this.shader = shader;
    this.colorStateList = colorStateList;
    this.color = color;
  }

  /** Reads the colour resource id against the theme. */
  public static ThemedColor inflate(Resources resources, int id, Resources.Theme theme) {
    ColorStateList colors = resources.getColorStateList(id, theme);
    // The plain colour is taken from the state list's default colour.
    return new ThemedColor(null, colors, colors.getDefaultColor());
  }
}
