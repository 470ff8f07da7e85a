package unnamed

import kotlinx.coroutines.Dispatchers

// Repartiteurs : c est celui des entrees-sorties.
object wl {
    val c = Dispatchers.IO
}
