/*
 * Runs one of three suspend steps chosen by kind, casting the untyped item, first and second
 * fields to the types each step needs. Kind 0 relays a produced channel into a collector, kind 1
 * hands room events to a RoomEventCollector, and any other kind publishes bytes to the room's
 * local participant.
 */
package unnamed

import fr.iris.aide.SessionService
import io.livekit.android.room.Room
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll

// Corps de coroutines : relais d'un canal vers un collecteur, ecoute des evenements de la salle LiveKit, envoi de donnees.
class RoomSessionLambda(
    private val kind: Byte,
    private val item: Any?,
    private val first: Any?,
    private val second: Any?
) {
    suspend fun invokeSuspend(): Any? {
        when (kind.toInt()) {
            0 -> {
                // item serves as the scope the channel is produced in, and emitAll forwards the
                // channel's elements until it closes.
                val channel = (second as ChannelFlow).produceImpl(item as CoroutineScope)
                return (first as FlowCollector<Any?>).emitAll(channel)
            }

            1 -> {
                val events = (first as Room).events.events
                val collector = RoomEventCollector(
                    item as CoroutineScope,
                    second as SessionService
                )
                events.collect(collector)
            }

            else -> {
                val room = first as Room
                val bytes = second as ByteArray
                // Les erreurs d'envoi sont ignorees
                runCatching {
                    room.localParticipant.publishData(bytes)
                }
                return Unit
            }
        }
    }
}
