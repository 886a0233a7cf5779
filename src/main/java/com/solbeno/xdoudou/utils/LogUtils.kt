/*
 * Writes each message to logcat at info level under the given tag.
 */
package com.solbeno.xdoudou.utils

import android.util.Log

object LogUtils {

    fun log(tag: String, msg: String) = Log.i(tag, msg)
}
