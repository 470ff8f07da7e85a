/*
 * Home screen that pairs the phone and, once paired, starts the help service. The pair button
 * hands a pairing URL to sessionActivityStep on a main-thread scope. updateUi shows either the
 * form or the help button, depending on whether a salon is stored. onDestroy cancels the scope, so
 * a pending pairing step ends with the activity.
 */
package fr.iris.aide

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.Toast
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import unnamed.sessionActivityStep

// Ecran d'accueil : appairage avec l'aidant, puis demande d'aide.
class MainActivity : Activity() {
    lateinit var vue: Vue
    lateinit var prefs: Prefs
    private val scope = MainScope()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
        vue = Vue(this)
        prefs = Prefs(this)
        vue.pairButton.setOnClickListener {
            // Disabled so a second tap can't send the code again while a request is pending; the
            // tests wait for it to be enabled again as the end of an attempt.
            vue.pairButton.isEnabled = false
            // Uri.encode escapes the typed code, so characters such as & or spaces can't break the
            // query string.
            val url = getString(R.string.serveur_appairage) + "/appairage?code=" + Uri.encode(vue.code.text.toString())
            scope.launch { sessionActivityStep(2, this@MainActivity, null, null, null, url) }
        }
        vue.helpButton.setOnClickListener { startService(Intent(this, SessionService::class.java)) }
        updateUi()
    }

    override fun onDestroy() {
        scope.cancel()
        super.onDestroy()
    }

    fun showMessage(text: String) {
        Toast.makeText(this, text, Toast.LENGTH_LONG).show()
    }

    fun updateUi() {
        val paired = prefs.store.getString("salon", null) != null
        vue.pairingForm.visibility = if (paired) View.GONE else View.VISIBLE
        vue.helpButton.visibility = if (paired) View.VISIBLE else View.GONE
    }
}
