/*
 * Looks up the home screen's views once; the !! makes a layout without one of these ids fail at
 * construction.
 */
package fr.iris.aide

import android.app.Activity
import android.view.View
import android.widget.Button
import android.widget.EditText

// Vues de l'ecran d'accueil.
class Vue(activity: Activity) {
    val pairingForm = activity.findViewById<View>(R.id.pairingForm)!!
    val code = activity.findViewById<EditText>(R.id.code)!!
    val pairButton = activity.findViewById<Button>(R.id.pairButton)!!
    val helpButton = activity.findViewById<Button>(R.id.helpButton)!!
}
