/*
 * Lets a flow hand its upstream values to whatever collector it is given.
 */
package unnamed

import kotlinx.coroutines.flow.FlowCollector

// Base des flux qui collectent leur flux amont dans un collecteur.
abstract class ChannelFlowOperator {
    abstract suspend fun flowCollect(collector: FlowCollector<Any?>)
}
