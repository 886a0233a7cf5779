/*
 * Robolectric tests run MainActivity against a local HTTP server. Each check compares one string
 * built from the saved preferences, the latest toast, the latest dialog message and the button
 * texts.
 */
package com.solbeno.xdoudou.activity.main

import android.widget.Button
import com.sun.net.httpserver.HttpServer
import java.io.File
import java.net.InetSocketAddress
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast

/**
 * setup() runs the activity from create through resume. The 30 rounds of a 100 ms sleep plus
 * main-looper idling give the asynchronous request about three seconds to post its result.
 */
fun launch(): MainActivity = Robolectric.buildActivity(MainActivity::class.java).setup().get().also {
    repeat(30) { Thread.sleep(100); ShadowLooper.idleMainLooper() }
}

fun dialog() = ShadowAlertDialog.getLatestAlertDialog()?.let { shadowOf(it).message }

fun shown(activity: MainActivity) = listOf(activity.getSharedPreferences("xdoudou", 0).all,
    ShadowToast.getTextOfLatestToast(), dialog(), activity.window.decorView.touchables.map { (it as Button).text }).toString()

@RunWith(RobolectricTestRunner::class)
class Launcher {

    @Test
    fun run() = println("[preferences, toast, dialog, entries] = " + shown(launch()))
}

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {

    private val stub = File("stubs/bottom_menu.json").readText()

    private fun answer(body: String) = HttpServer.create(InetSocketAddress("127.0.0.1", 8080), 0).run {
        createContext("/") { it.sendResponseHeaders(200, 0); it.responseBody.use { out -> out.write(body.toByteArray()) } }
        start()
        launch().also { stop(0) }
    }

    @Test
    fun okAnswerSavesSettingsAndSetsUpScreen() {
        val activity = answer(stub)
        assertEquals("[{bottom_url=http://b, float_url=http://f, search=1, fxst=0, fxwz=1, menu_url=http://4, sign=1, comment=0, xrhb=1}, null, 发现新版本, [红包, 签到]]", shown(activity))
        activity.onBackPressed()
        assertEquals("退出?", dialog())
        // Lowering the version code to 1 skips the update dialog, so the popup text is shown
        // instead.
        answer(stub.replace("code\":2", "code\":1"))
        assertEquals("嗨", dialog())
        answer(stub.replace("xrhb\":1", "xrhb\":0"))
        assertEquals("新人红包", dialog())
    }

    @Test
    fun otherRetOrFailedRequestShowsToast() {
        assertEquals("[{}, 获取主数据失败...请重新打开app!, null, []]", shown(answer(stub.replace("ok", "no"))))
        // With no server running, the request fails. Only the leading 18 characters, up to and
        // including "ex = ", are compared.
        assertEquals("[{}, 获取主数据失败 ex = ", shown(launch()).substring(0, 18))
    }
}
