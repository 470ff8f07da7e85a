/*
 * Unlike LiveKit's Room, connect here joins no server and only stores url and token, and
 * publishData only records the bytes.
 */
package io.livekit.android.room

import kotlinx.coroutines.flow.MutableSharedFlow

// Remplacant de la salle LiveKit, sans media ni serveur : elle garde son adresse, son jeton et ce
// qu'on lui envoie.
class Room {
    var url: String? = null
    var token: String? = null
    val events = Events()
    val localParticipant = LocalParticipant()

    suspend fun connect(url: String, token: String) {
        this.url = url
        this.token = token
    }

    fun disconnect() {
        events.events.tryEmit(Event.Disconnected(this))
    }

    class Events {
        // A shared flow never completes: its collection ends only by cancellation.
        val events = MutableSharedFlow<Event>(extraBufferCapacity = 16)
    }

    open class Event {
        class Disconnected(val room: Room) : Event()
    }

    class LocalParticipant {
        val sent = mutableListOf<ByteArray>()

        suspend fun publishData(data: ByteArray) {
            sent += data
        }
    }
}
