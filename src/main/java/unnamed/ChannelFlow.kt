/*
 * Turns a subclass's collectTo into a channel. produceImpl starts a producer coroutine in the
 * given scope, and the channel closes when collectTo returns or fails.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.ReceiveChannel
import kotlinx.coroutines.channels.produce

// Base des flux adosses a un canal : un producteur de la portee envoie les valeurs dans le canal.
abstract class ChannelFlow {
    // Sends this flow's values into the scope's channel.
    abstract suspend fun collectTo(scope: ProducerScope<Any?>)

    @OptIn(ExperimentalCoroutinesApi::class)
    fun produceImpl(scope: CoroutineScope): ReceiveChannel<Any?> = scope.produce { collectTo(this) }
}
