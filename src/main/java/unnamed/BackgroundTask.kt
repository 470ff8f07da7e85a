/*
 * Suspend function object that fetches a URL with a plain GET and returns the parsed JSON body
 * wrapped in a Result.
 */
package unnamed

import java.io.IOException
import java.net.HttpURLConnection
import java.net.URL
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import org.json.JSONObject

// Tache de fond : interroge l'adresse et rend le corps JSON, ou l'erreur du serveur.
class BackgroundTask(
    private val url: String,
    private val continuation: Continuation<*>?,
    private val kind: Int
) : suspend (CoroutineScope) -> Result<JSONObject> {
    /**
     * runCatching turns network, HTTP and JSON parse failures alike into a failed Result instead
     * of throwing to the caller.
     */
    override suspend fun invoke(scope: CoroutineScope): Result<JSONObject> = runCatching {
        val connection = URL(url).openConnection() as HttpURLConnection
        try {
            if (connection.responseCode >= 400) {
                // The server explains its refusal in the "erreur" field of its JSON body.
                val body = connection.errorStream.reader().readText()
                // optString with a null fallback gives an IOException with no message when the
                // body has no erreur field.
                throw IOException(JSONObject(body).optString("erreur", null))
            }
            JSONObject(connection.inputStream.reader().readText())
        } finally {
            // Runs on both the success and the error path, so the connection is released even when
            // parsing throws.
            connection.disconnect()
        }
    }
}
