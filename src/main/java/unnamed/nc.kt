package unnamed

import kotlinx.coroutines.flow.FlowCollector

// Base des flux qui collectent leur flux amont dans un collecteur.
abstract class nc {
    abstract suspend fun g(collector: FlowCollector<Any?>)
}
