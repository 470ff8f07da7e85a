package unnamed

import kotlinx.coroutines.channels.ProducerScope

// Portee d'un producteur qui envoie ses valeurs dans son canal.
typealias cd0 = ProducerScope<Any?>
