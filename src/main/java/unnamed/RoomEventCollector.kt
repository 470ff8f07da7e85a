/*
 * Watches room events and, only on Disconnected, cancels the scope it was given and stops the
 * service; every other event is ignored.
 */
package unnamed

import fr.iris.aide.SessionService
import io.livekit.android.room.Room
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.FlowCollector

// Collecteur des evenements de la salle : a la deconnexion, annule la portee et arrete le service.
class RoomEventCollector(
    private val scope: CoroutineScope,
    private val service: SessionService
) : FlowCollector<Room.Event> {
    override suspend fun emit(value: Room.Event) {
        if (value is Room.Event.Disconnected) {
            scope.cancel()
            service.stopSelf()
        }
    }
}
