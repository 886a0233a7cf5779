/*
 * Writes single values into the private preferences file "xdoudou". Each call opens a fresh
 * editor, and apply() updates memory at once while writing to disk in the background.
 */
package com.solbeno.xdoudou.utils

import android.content.Context

object SpUtils {

    private fun edit(context: Context) = context.getSharedPreferences("xdoudou", Context.MODE_PRIVATE).edit()

    fun putString(context: Context, key: String, value: String) = edit(context).putString(key, value).apply()

    fun putInt(context: Context, key: String, value: Int) = edit(context).putInt(key, value).apply()
}
