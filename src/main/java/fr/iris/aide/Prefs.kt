/*
 * Opens the private preferences file aide, read by the home screen and the session service.
 */
package fr.iris.aide

import android.content.Context
import android.content.SharedPreferences

// Preferences de l'application : salon, secret et aidant une fois appaire.
class Prefs(context: Context) {
    val store: SharedPreferences = context.getSharedPreferences("aide", Context.MODE_PRIVATE)
}
