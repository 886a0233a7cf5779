/*
 * Stores the application as the global Context that ToastUtils uses, and initializes xUtils, which
 * has to happen before MainActivity makes its x.http() request.
 */
package com.solbeno.xdoudou.base

import android.app.Application
import android.content.Context

import org.xutils.x

class MyApplication : Application() {

    override fun onCreate() {
        super.onCreate()
        appContext = this
        x.Ext.init(this)
    }

    companion object {
        lateinit var appContext: Context
    }
}
