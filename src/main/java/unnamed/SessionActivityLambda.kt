/*
 * Dispatches one suspend step chosen by kind: forwarding a channel flow into a producer scope or a
 * collector, completing pairing for the main activity, starting the session service, or emitting
 * one value. The pairing step runs a background task on the IO dispatcher, then resumes in the
 * caller's context to update preferences and the UI.
 */
package unnamed

import android.content.Intent
import android.view.View
import android.widget.Toast
import fr.iris.aide.MainActivity
import fr.iris.aide.R
import fr.iris.aide.SessionService
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.withContext
import org.json.JSONObject

// Etapes de coroutines : collecte vers un canal, appairage depuis l'activite, demarrage de session, emission d'une valeur.
suspend fun sessionActivityStep(
    kind: Int,
    activity: MainActivity?,
    intent: Intent?,
    service: SessionService?,
    value: Any?,
    argument: Any?
) {
    when (kind) {
        0 -> {
            (value as ChannelFlow).collectTo(argument as ProducerScope<Any?>)
        }

        1 -> {
            (value as ChannelFlowOperator).flowCollect(argument as FlowCollector<Any?>)
        }

        2 -> {
            val activityRef = activity!!
            // BackgroundTask runs on Dispatchers.IO with argument, which must be a String, and the
            // Result holds either the JSON reply or the failure.
            val result: Result<JSONObject> = withContext(Dispatchers.IO, BackgroundTask(argument as String, null, 1))
            // The button is re-enabled before the outcome is checked, so it works again after both
            // success and failure.
            activityRef.vue.pairButton.isEnabled = true
            val error = result.exceptionOrNull()
            if (error != null) {
                activityRef.showMessage(error.message ?: activityRef.getString(R.string.erreur))
                return
            }
            val json = result.getOrThrow()
            // getString throws if salon or secret is missing, while aidant falls back to a default
            // name.
            activityRef.prefs.store.edit().putString("salon", json.getString("salon")).apply()
            activityRef.prefs.store.edit().putString("secret", json.getString("secret")).apply()
            activityRef.prefs.store.edit()
                .putString("aidant", json.optString("aidant", "Votre proche")).apply()
            activityRef.vue.pairingForm.visibility = View.GONE
            activityRef.updateUi()
            Toast.makeText(
                activityRef,
                "${activityRef.prefs.store.getString("aidant", null)} pourra vous aider.",
                Toast.LENGTH_LONG
            ).show()
        }

        3 -> {
            service!!.startSession(intent)
        }

        else -> {
            (value as FlowCollector<Any?>).emit(argument)
        }
    }
}
