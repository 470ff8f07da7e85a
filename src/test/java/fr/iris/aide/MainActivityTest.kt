/*
 * Robolectric tests of pairing and of asking for help, each run against a pairing server started
 * on the configured address's port. pair types a code, taps the button and pumps the main looper
 * until the button is enabled again. The help test seeds a salon and secret and runs the started
 * service by hand. It then checks the room request and the self-stop on disconnect.
 */
package fr.iris.aide

import android.os.Looper
import android.view.View
import appairage.PairingServer
import java.net.HttpURLConnection
import java.net.URL
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {
    private val address = RuntimeEnvironment.getApplication().getString(R.string.serveur_appairage)
    /**
     * Started per test instance, because JUnit builds a new instance for each test, and stopped by
     * stop after each one.
     */
    private val server = PairingServer.start(URL(address).port)

    @After
    fun stop() = server.stop(0)

    private fun pair(code: String) = Robolectric.buildActivity(MainActivity::class.java).setup().get().apply {
        vue.code.setText(code)
        vue.pairButton.performClick()
        // The request runs on the IO dispatcher; the main looper resumes the step once it answers.
        for (i in 0 until 500) {
            shadowOf(Looper.getMainLooper()).idle()
            if (vue.pairButton.isEnabled) break
            Thread.sleep(10)
        }
    }

    @Test
    fun aCodeHandedOutPairsThePhone() {
        // The server hands out a fresh code over POST for the helper named in the query. That name
        // then comes back in the stored preferences and in the toast.
        val connection = URL("$address/codes?aidant=Marie").openConnection() as HttpURLConnection
        connection.requestMethod = "POST"
        val activity = pair(JSONObject(connection.inputStream.reader().readText()).getString("code"))
        val store = activity.prefs.store
        assertTrue(store.getString("salon", null)!!.isNotEmpty() && store.getString("secret", null)!!.isNotEmpty())
        assertEquals("Marie", store.getString("aidant", null))
        assertEquals(View.GONE, activity.vue.pairingForm.visibility)
        assertEquals(View.VISIBLE, activity.vue.helpButton.visibility)
        assertEquals("Marie pourra vous aider.", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun anUnknownCodeShowsTheServersMessage() {
        // A code the server did not hand out: the server's error message is shown, the button is
        // usable again and no salon is stored.
        val activity = pair("000000")
        assertEquals("Code inconnu ou déjà utilisé.", ShadowToast.getTextOfLatestToast())
        assertTrue(activity.vue.pairButton.isEnabled)
        assertNull(activity.prefs.store.getString("salon", null))
    }

    @Test
    fun theHelpButtonJoinsTheRoomAndADisconnectStopsTheService() {
        // Seeding both keys makes updateUi show the help button and gives startSession its token.
        Prefs(RuntimeEnvironment.getApplication()).store.edit().putString("salon", "salon-1").putString("secret", "s3cret").apply()
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        activity.vue.helpButton.performClick()
        val intent = shadowOf(activity).nextStartedService
        // The service is driven by hand from the intent the click recorded, since Robolectric
        // records started services without running them.
        val service = Robolectric.buildService(SessionService::class.java, intent).create().startCommand(0, 1).get()
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(activity.getString(R.string.serveur_livekit), service.room.url)
        assertEquals("s3cret", service.room.token)
        val request = JSONObject(String(service.room.localParticipant.sent.single(), Charsets.UTF_8))
        assertEquals("aide", request.getString("demande"))
        assertEquals("salon-1", request.getString("salon"))
        assertFalse(shadowOf(service).isStoppedBySelf)

        service.room.disconnect()
        // Idling lets the disconnect event be handled on the main looper before the self-stop is
        // checked.
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(shadowOf(service).isStoppedBySelf)
    }
}
