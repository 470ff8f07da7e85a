/*
 * Static helpers for Android resource and view work: validating that a class can be instantiated,
 * resolving a color attribute from an XML parser and typed array, obtaining attributes with or
 * without a theme, reading a whole text stream, and suppressing layout on a ViewGroup. Subclasses
 * supply the enabled and visible state setters and may override allocateInstance, which by default
 * always throws.
 */
package unnamed;

import android.content.res.Resources;
import android.content.res.TypedArray;
import android.os.Build;
import android.util.AttributeSet;
import android.util.Log;
import android.util.TypedValue;
import android.view.ViewGroup;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.StringWriter;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Modifier;

import org.xmlpull.v1.XmlPullParser;

public abstract class ResourceUtils {
  public static boolean viewGroupApiAvailable = true;

  public Object allocateInstance(Class cls) throws IllegalAccessException, InvocationTargetException {
    throw new UnsupportedOperationException("Cannot allocate " + cls);
  }

  /**
   * Reports through InstantiationFailures for interfaces and abstract classes; concrete classes
   * return silently.
   */
  public static void checkInstantiable(Class cls) {
    int modifiers = cls.getModifiers();
    if (!Modifier.isInterface(modifiers)) {
      if (!Modifier.isAbstract(modifiers)) {
        return;
      }
      InstantiationFailures.report("Abstract class can't be instantiated! Class name: ".concat(cls.getName()));
      return;
    }
    InstantiationFailures.report("Interface can't be instantiated! Interface name: ".concat(cls.getName()));
  }

  /**
   * Without the attribute in the android namespace, the result is a ThemedColor holding 0. A plain
   * color int is wrapped directly. Any other value is inflated from its resource id, and an
   * inflation failure is logged and falls through to the 0 color.
   */
  public static ThemedColor loadComplexColor(TypedArray typedArray, XmlPullParser xmlPullParser, Resources.Theme theme, String str, int index) {
    if (hasAttribute(xmlPullParser, str)) {
      TypedValue typedValue = new TypedValue();
      typedArray.getValue(index, typedValue);
      int type = typedValue.type;
      // Color int types are plain color values stored directly in the typed value
      if (type < TypedValue.TYPE_FIRST_COLOR_INT || type > TypedValue.TYPE_LAST_COLOR_INT) {
        Resources resources = typedArray.getResources();
        int resourceId = typedArray.getResourceId(index, 0);
        ThemedColor color = null;
        try {
          color = ThemedColor.inflate(resources, resourceId, theme);
        } catch (Exception e) {
          Log.e("ComplexColorCompat", "Failed to inflate ComplexColor.", e);
        }
        if (color != null) {
          return color;
        }
      } else {
        return new ThemedColor(null, null, typedValue.data);
      }
    }
    return new ThemedColor(null, null, 0);
  }

  /**
   * Only attributes in the android XML namespace count.
   */
  public static boolean hasAttribute(XmlPullParser xmlPullParser, String str) {
    if (xmlPullParser.getAttributeValue("http://schemas.android.com/apk/res/android", str) != null) {
      return true;
    }
    return false;
  }

  /**
   * Without a theme, attributes are read from the resources alone with no theme lookup; with one,
   * no default style attribute or resource is applied.
   */
  public static TypedArray obtainStyledAttrs(Resources resources, Resources.Theme theme, AttributeSet attributeSet, int[] iArr) {
    if (theme == null) {
      return resources.obtainAttributes(attributeSet, iArr);
    }
    return theme.obtainStyledAttributes(attributeSet, iArr, 0, 0);
  }

  /**
   * Reads in 8192-character chunks until read returns -1 and returns the concatenated text, which
   * is empty for an empty stream.
   */
  public static final String readText(BufferedReader bufferedReader) throws IOException {
    StringWriter stringWriter = new StringWriter();
    char[] buffer = new char[8192];
    int read = bufferedReader.read(buffer);
    while (read >= 0) {
      stringWriter.write(buffer, 0, read);
      read = bufferedReader.read(buffer);
    }
    return stringWriter.toString();
  }

  /**
   * From API 29 the call is made directly; below it, the call is tried, and the first
   * NoSuchMethodError clears viewGroupApiAvailable so no later call tries again.
   */
  public static void setSuppressLayoutCompat(ViewGroup viewGroup, boolean suppress) {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
      LayoutSuppressor.suppressLayout(viewGroup, suppress);
    } else if (viewGroupApiAvailable) {
      try {
        LayoutSuppressor.suppressLayout(viewGroup, suppress);
      } catch (NoSuchMethodError e) {
        viewGroupApiAvailable = false;
      }
    }
  }

  public abstract void setEnabledState(boolean enabled);

  public abstract void setVisibleState(boolean visible);
}
