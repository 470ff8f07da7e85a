/*
 * Started service that joins a room and sends a help request. onStartCommand hands the start to
 * sessionActivityStep on a main-thread scope. startSession connects a new Room, using the stored
 * secret as token. It then launches RoomSessionLambda kind 1 in that scope with the room and this
 * service, and runs kind 2 with the request bytes. START_NOT_STICKY keeps the system from
 * restarting a killed service on its own.
 */
package fr.iris.aide

import android.app.Service
import android.content.Intent
import android.os.IBinder
import io.livekit.android.room.Room
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import org.json.JSONObject
import unnamed.RoomSessionLambda
import unnamed.sessionActivityStep

// Service d'aide : rejoint la salle de l'aidant, lui demande de l'aide et s'arrete a la deconnexion.
class SessionService : Service() {
    lateinit var room: Room
    private val scope = MainScope()

    override fun onBind(intent: Intent?): IBinder? = null

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        scope.launch { sessionActivityStep(3, null, intent, this@SessionService, null, null) }
        return START_NOT_STICKY
    }

    override fun onDestroy() {
        scope.cancel()
        super.onDestroy()
    }

    suspend fun startSession(intent: Intent?) {
        val store = Prefs(this).store
        val salon = store.getString("salon", null)
        room = Room()
        // The !! means pairing must have stored a secret before help is asked for.
        room.connect(getString(R.string.serveur_livekit), store.getString("secret", null)!!)
        scope.launch { RoomSessionLambda(1, scope, room, this@SessionService).invokeSuspend() }
        val request = JSONObject().put("demande", "aide").put("salon", salon).toString()
        RoomSessionLambda(2, null, room, request.toByteArray()).invokeSuspend()
    }
}
