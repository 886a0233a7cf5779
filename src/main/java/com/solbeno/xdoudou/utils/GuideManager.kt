/*
 * Shows a guide dialog: the name "xrhb" displays 新人红包, and any other name is shown as it is.
 */
package com.solbeno.xdoudou.utils

import android.app.Activity
import android.app.AlertDialog

object GuideManager {

    fun getInstance() = this

    fun start(activity: Activity, name: String) = AlertDialog.Builder(activity).setMessage(if (name == "xrhb") "新人红包" else name).show()
}
