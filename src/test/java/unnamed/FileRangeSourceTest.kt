/*
 * Tests FileRangeSource reads through one RandomAccessHandle over a 10000-byte temporary file. The
 * file's read returns at most 64 bytes per call, so filling a 100-byte read takes several file
 * reads.
 */
package unnamed

import java.io.File
import java.io.IOException
import java.io.RandomAccessFile
import org.junit.Assert.*
import org.junit.Test

class FileRangeSourceTest {
    /**
     * Values repeat every 251 bytes, so data read from the wrong offset fails the comparisons.
     */
    private val bytes = ByteArray(10000) { (it % 251).toByte() }
    private val file = File.createTempFile("range", ".bin").apply { deleteOnExit(); writeBytes(bytes) }
    private val handle = RandomAccessHandle(object : RandomAccessFile(file, "r") { override fun read(b: ByteArray, off: Int, len: Int) = super.read(b, off, minOf(len, 64)) })

    @Test
    fun twoSourcesReadFromTheirOwnPositionsUntilTheEnd() {
        val first = handle.source(0)
        val second = handle.source(9000)
        val firstSink = SegmentedBuffer()
        val secondSink = SegmentedBuffer()
        assertEquals(100, first.read(100, firstSink))
        // The end of the file cuts a read short, and gives -1 only to a read that got nothing.
        assertEquals(1000, second.read(2000, secondSink))
        val empty = SegmentedBuffer()
        assertEquals(-1, second.read(10, empty))
        assertNull(empty.head)
        assertEquals(100, first.read(100, firstSink))
        // Two reads of 100 append to the same sink, so it holds the first 200 bytes in order.
        assertEquals(200L, firstSink.size)
        assertArrayEquals(bytes.copyOf(200), firstSink.head.data.copyOf(200))
        assertArrayEquals(bytes.copyOfRange(9000, 10000), secondSink.head.data.copyOf(1000))
    }

    @Test
    fun errorsAndTheCloseOfTheFile() {
        val first = handle.source(0)
        val second = handle.source(0)
        assertEquals("byteCount < 0: -1", assertThrows(IllegalArgumentException::class.java) { first.read(-1, SegmentedBuffer()) }.message)
        // Closing the handle with two sources open leaves the file usable; only closing the last
        // source, second, closes it.
        handle.close()
        first.close()
        assertEquals("closed", assertThrows(IllegalStateException::class.java) { first.read(1, SegmentedBuffer()) }.message)
        assertEquals(10000L, handle.file.length())
        second.close()
        assertThrows(IOException::class.java) { handle.file.length() }
    }
}
