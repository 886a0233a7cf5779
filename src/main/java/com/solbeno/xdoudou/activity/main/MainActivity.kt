/*
 * Builds a screen of buttons from a menu fetched over the network. onCreate reads the menu URL
 * from manifest meta-data and starts an asynchronous xUtils GET, handing it a BottomMenuCallback
 * that holds this activity. The companion functions take the activity as an argument so that code
 * outside the class can reach its private members: they store the response and the exit message,
 * append entry buttons, and show version or popup dialogs. Back presses ask for confirmation only
 * after an exit message has been stored.
 */
package com.solbeno.xdoudou.activity.main

import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.widget.Button
import android.widget.LinearLayout

import com.solbeno.xdoudou.net.response.BottomMenuResponseEntity
import com.solbeno.xdoudou.utils.LogUtils

import org.xutils.http.RequestParams
import org.xutils.x

class MainActivity : Activity() {

    private var entity: BottomMenuResponseEntity? = null
    private var exitPopup: String? = null
    /**
     * Created on first access, which is the setContentView call in onCreate. Buttons are appended
     * in call order, so an entry added twice appears twice.
     */
    private val entries by lazy { LinearLayout(this) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(entries)
        val url = packageManager.getApplicationInfo(packageName, PackageManager.GET_META_DATA).metaData.getString("bottom_menu_url")
        // Returns at once, and the screen changes only when the callback later runs on the main
        // loop.
        x.http().get(RequestParams(url), BottomMenuCallback(this))
    }

    override fun onBackPressed() {
        // With no exit message stored, back keeps its default behaviour and finishes the activity.
        if (exitPopup == null) return super.onBackPressed()
        AlertDialog.Builder(this).setMessage(exitPopup).setPositiveButton("退出") { _, _ -> finish() }.setNegativeButton("取消", null).show()
    }

    private fun open(url: String?) = startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))

    private fun addEntry(entry: BottomMenuResponseEntity.Entry?) =
        entries.addView(Button(this).apply { text = entry?.title; setOnClickListener { open(entry?.linkUrl) } })

    companion object {

        fun tag(activity: MainActivity) = "MainActivity"

        fun getEntity(activity: MainActivity) = activity.entity

        fun setEntity(activity: MainActivity, entity: BottomMenuResponseEntity) { activity.entity = entity }

        fun showExitPopup(activity: MainActivity, exitPopup: String?) { activity.exitPopup = exitPopup }

        fun setBottomMenu(activity: MainActivity, bottom: BottomMenuResponseEntity.Entry?) = activity.addEntry(bottom)

        fun setRbFloat(activity: MainActivity, rbFloat: BottomMenuResponseEntity.Entry) = activity.addEntry(rbFloat)

        fun reportError(activity: MainActivity, context: Context, tag: String, msg: String) = LogUtils.log(tag, msg)

        fun setVersion(activity: MainActivity, version: BottomMenuResponseEntity.Version?, popup: String?) {
            // A missing version or code counts as 0, so it never beats the installed code. For
            // example, server code 2 against installed 1 offers the download, while anything else
            // falls through to showing a non-null popup.
            if ((version?.code ?: 0) > activity.packageManager.getPackageInfo(activity.packageName, 0).longVersionCode) {
                AlertDialog.Builder(activity).setMessage("发现新版本").setPositiveButton("下载") { _, _ -> activity.open(version?.url) }.show()
            } else if (popup != null) {
                AlertDialog.Builder(activity).setMessage(popup).show()
            }
        }
    }
}
