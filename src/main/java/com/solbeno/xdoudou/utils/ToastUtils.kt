/*
 * Shows a short toast through MyApplication.appContext, so it throws if called before
 * MyApplication.onCreate has set that context.
 */
package com.solbeno.xdoudou.utils

import android.widget.Toast

import com.solbeno.xdoudou.base.MyApplication

object ToastUtils {

    fun show(msg: String) = Toast.makeText(MyApplication.appContext, msg, Toast.LENGTH_SHORT).show()
}
