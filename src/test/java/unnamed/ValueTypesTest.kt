/*
 * Checks ConfigEntry's equality over name, value and items, nulls included, and StringIterator,
 * which reads from its source iterator and casts each element to String.
 */
package unnamed

import org.junit.Assert.*
import org.junit.Test

class ValueTypesTest {
    private fun entry(name: String?, value: String?, items: List<*>?) = ConfigEntry().also { it.name = name; it.value = value; it.items = items }

    @Test
    fun configEntriesAreEqualWhenAllThreeFieldsMatch() {
        // Two separate lists with equal contents count as equal items, so items compare by
        // content.
        assertEquals(entry("a", null, listOf(1)), entry("a", null, listOf(1)))
        assertEquals(entry("a", null, listOf(1)).hashCode(), entry("a", null, listOf(1)).hashCode())
        assertNotEquals(entry("a", "v", listOf(1)), entry("a", "v", listOf(2)))
        assertNotEquals(entry("a", "v", null), entry("b", "v", null))
    }

    @Test
    fun stringIteratorHandsOutStringsOnly() {
        val iterator = StringIterator().also { it.source = listOf<Any>("un", 2).iterator() }
        assertEquals("un", iterator.next())
        // The Int 2 is reached by next and fails its cast to String.
        assertThrows(ClassCastException::class.java) { iterator.next() }
        assertThrows(UnsupportedOperationException::class.java) { iterator.remove() }
    }
}
