package unnamed

import kotlinx.coroutines.channels.SendChannel
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.yield

// Envoie chaque valeur dans le canal avec l'indice de son flux, puis cede la main.
class IndexedCollector(
    private val channel: SendChannel<IndexedValue<Any?>>,
    private val index: Int
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        channel.send(IndexedValue(index, value))
        // Yield after each send so the other flows' collectors get a turn.
        yield()
    }
}
