package unnamed

import kotlinx.coroutines.CoroutineScope

// Portee de coroutines.
typealias ej = CoroutineScope
