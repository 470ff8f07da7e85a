/*
 * Runs ResourceUtils' resource and view helpers against Robolectric's application context, using
 * attribute sets that carry at most one textColor value. The color helper chains two calls: the
 * set is first resolved against the theme into a styled array, then that array and the same set,
 * read as an XML parser, go to the complex-color load.
 */
package unnamed

import android.R
import android.content.res.Resources.Theme
import android.util.TypedValue
import android.widget.FrameLayout
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.xmlpull.v1.XmlPullParser

@RunWith(RobolectricTestRunner::class)
class ResourceUtilsTest {
    private val context = RuntimeEnvironment.getApplication()
    private val textColor = intArrayOf(R.attr.textColor)

    /**
     * A null value leaves textColor out of the set, and the color test expects such a set to load
     * as color 0.
     */
    private fun attributes(value: String?) = Robolectric.buildAttributeSet().apply {
        if (value != null) addAttribute(R.attr.textColor, value)
    }.build()

    private fun color(value: String?) = attributes(value).let {
        val array = ResourceUtils.obtainStyledAttrs(context.resources, context.theme, it, textColor)
        // The cast requires the built attribute set to be an XmlPullParser as well.
        ResourceUtils.loadComplexColor(array, it as XmlPullParser, context.theme, "textColor", 0)
    }

    @Test
    fun onlyConcreteClassesAreInstantiable() {
        ResourceUtils.checkInstantiable(String::class.java)
        for (type in listOf(Runnable::class.java, ResourceUtils::class.java)) {
            assertThrows(UnsupportedOperationException::class.java) { ResourceUtils.checkInstantiable(type) }
        }
    }

    @Test
    fun complexColorsComeFromAValueAReferenceOrNothing() {
        // The literal exceeds Int.MAX_VALUE, so it is a Long; toInt wraps it to the ARGB int whose
        // alpha 0xff is what a six-digit color gets.
        assertEquals(0xff112233.toInt(), color("#112233").color)
        val list = color("@android:color/primary_text_dark")
        // A reference to a color-state list keeps that list, and color then holds its default
        // color.
        assertEquals(list.colorStateList!!.defaultColor, list.color)
        assertEquals(0, color(null).color)
    }

    @Test
    fun styledAttributesResolveThemeAttributesOnlyWithATheme() {
        // Resolving ?android:attr/textColorPrimary needs a theme; without one the array keeps the
        // reference as an unresolved attribute.
        fun type(theme: Theme?) = ResourceUtils.obtainStyledAttrs(context.resources, theme, attributes("?android:attr/textColorPrimary"), textColor).getType(0)
        assertEquals(TypedValue.TYPE_STRING, type(context.theme))
        assertEquals(TypedValue.TYPE_ATTRIBUTE, type(null))
    }

    @Test
    fun readTextReadsPastOneBufferAndEmptyText() {
        // 15000 characters exceed the 8192-character default buffer, so a single read cannot
        // return them all; the empty string hits end of input at once.
        for (text in listOf("abc".repeat(5000), "")) assertEquals(text, ResourceUtils.readText(text.reader().buffered()))
    }

    @Test
    fun layoutIsSuppressedAndReleased() {
        val group = FrameLayout(context)
        ResourceUtils.setSuppressLayoutCompat(group, true)
        assertTrue(group.isLayoutSuppressed)
        ResourceUtils.setSuppressLayoutCompat(group, false)
        assertFalse(group.isLayoutSuppressed)
    }
}
