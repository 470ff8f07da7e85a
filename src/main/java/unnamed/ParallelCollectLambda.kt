package unnamed

import java.util.concurrent.atomic.AtomicInteger
import kotlinx.coroutines.channels.SendChannel
import kotlinx.coroutines.flow.Flow

// Collecte un flux du tableau et ferme le canal lorsque le dernier flux se termine.
suspend fun collectIndexed(
    flows: Array<Flow<Any?>>,
    index: Int,
    remaining: AtomicInteger,
    sink: SendChannel<IndexedValue<Any?>>
) {
    try {
        flows[index].collect(IndexedCollector(sink, index))
    } finally {
        // This runs on failure or cancellation too, so only the last flow to end closes the
        // channel.
        if (remaining.decrementAndGet() == 0) {
            sink.close(null)
        }
    }
}
