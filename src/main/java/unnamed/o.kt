package unnamed

import kotlinx.coroutines.channels.ReceiveChannel
import kotlinx.coroutines.flow.FlowCollector

// Emet chaque element du canal vers le collecteur, puis annule le canal si consume est vrai.
suspend fun o(collector: FlowCollector<Any?>, channel: ReceiveChannel<Any?>, consume: Boolean) {
    try {
        for (element in channel) {
            collector.emit(element)
        }
    } finally {
        // Runs when the channel ends, the collector fails or the caller is cancelled.
        if (consume) {
            channel.cancel()
        }
    }
}
