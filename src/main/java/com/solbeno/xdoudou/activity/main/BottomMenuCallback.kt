/*
 * Handles the network reply for the bottom menu data by parsing the JSON string with Gson into a
 * BottomMenuResponseEntity. When the reply's ret is "ok", it stores the entity on the MainActivity
 * first, and then reads every later value back through MainActivity.getEntity. It saves the menu,
 * link, sign, search, comment and guide values to SpUtils storage. It then hands exit popup,
 * bottom menu, float, guide and version data to the activity. When the reply is not "ok", or the
 * request fails, it only shows a toast, and onError also logs the message.
 */
package com.solbeno.xdoudou.activity.main

import com.google.gson.Gson

import com.solbeno.xdoudou.base.MyApplication
import com.solbeno.xdoudou.net.response.BottomMenuResponseEntity
import com.solbeno.xdoudou.utils.GuideManager
import com.solbeno.xdoudou.utils.LogUtils
import com.solbeno.xdoudou.utils.SpKeys
import com.solbeno.xdoudou.utils.SpUtils
import com.solbeno.xdoudou.utils.ToastUtils

import org.xutils.common.Callback

/**
 * 名称：BottomMenuCallback
 * 描述：请求底部菜单单
 */

class BottomMenuCallback(private val activity : MainActivity) : Callback.CommonCallback<String>{

    override fun onSuccess(result: String?) {
        LogUtils.log(MainActivity.tag(activity),"获取底部菜单数据成功 result = $result")

        val entity = Gson().fromJson(result,BottomMenuResponseEntity::class.java) as BottomMenuResponseEntity

        // Any other ret value skips storing the entity, so no stored values are written and no
        // screen updates happen.
        if(entity.ret == "ok"){
            MainActivity.setEntity(activity,entity)

            // 保存第四个菜单的链接
            if(MainActivity.getEntity(activity)?.datas?.menu != null && (MainActivity.getEntity(activity)!!.datas!!.menu!!.size > 3)){
                SpUtils.putString(MyApplication.appContext,SpKeys.getMenuUrlKey(), "${MainActivity.getEntity(activity)!!.datas!!.menu!![3].url}")
            }

            // A missing bottom link is stored as an empty string, so the value from an earlier run
            // is replaced.
            SpUtils.putString(MyApplication.appContext,SpKeys.getBottomLinkUrlKey(),MainActivity.getEntity(activity)?.datas?.bottom?.linkUrl ?: "")

            // The comparison is case sensitive and is false for a null display value, so sign and
            // float link are written only for exactly "true".
            if(MainActivity.getEntity(activity)?.datas?.floatX?.display.equals("true")){
                SpUtils.putInt(MyApplication.appContext,SpKeys.getSignKey(), MainActivity.getEntity(activity)?.datas?.sign ?: 0)
                SpUtils.putString(MyApplication.appContext,SpKeys.getFloatLinkUrlKey(),MainActivity.getEntity(activity)?.datas?.floatX?.linkUrl ?: "")
            }

            if(MainActivity.getEntity(activity)?.datas?.ctrl != null){

                if(MainActivity.getEntity(activity)?.datas?.ctrl?.search != null){
                    SpUtils.putString(MyApplication.appContext,SpKeys.getSearchKey(), "${MainActivity.getEntity(activity)?.datas?.ctrl?.search}")
                }

                if(MainActivity.getEntity(activity)?.datas?.ctrl?.comment != null){
                    SpUtils.putString(MyApplication.appContext,SpKeys.getCommentKey(), "${MainActivity.getEntity(activity)?.datas?.ctrl?.comment}")
                }

                if(MainActivity.getEntity(activity)?.datas?.ctrl?.exitPopup != null){
                    MainActivity.showExitPopup(activity,MainActivity.getEntity(activity)?.datas?.ctrl?.exitPopup)
                }
            }

            if(MainActivity.getEntity(activity)?.datas?.bottom != null){
                MainActivity.setBottomMenu(activity,MainActivity.getEntity(activity)?.datas?.bottom)
            }

            // With no rbFloat, the activity reports an error instead of setting the float.
            if(MainActivity.getEntity(activity)?.datas?.rbFloat != null){
                MainActivity.setRbFloat(activity, MainActivity.getEntity(activity)?.datas?.rbFloat!!)
            }else{

                MainActivity.reportError(activity,activity,MainActivity.tag(activity), "底部菜单::获取float为空")
            }

            if(MainActivity.getEntity(activity)?.datas?.guide != null){
                // Missing guide fields default to -1, and that -1 is what gets stored.
                val xrhb = MainActivity.getEntity(activity)?.datas?.guide?.xrhb  ?: -1
                val fxst = MainActivity.getEntity(activity)?.datas?.guide?.fxst  ?: -1
                val fxwz = MainActivity.getEntity(activity)?.datas?.guide?.fxwz  ?: -1

                SpUtils.putInt(MyApplication.appContext,SpKeys.getXrhbKey(),xrhb)
                SpUtils.putInt(MyApplication.appContext,SpKeys.getFxstKey(),fxst)
                SpUtils.putInt(MyApplication.appContext,SpKeys.getFxwzKey(),fxwz)

                // Only xrhb equal to 0 starts the "xrhb" guide, for example a missing value of -1
                // still leads to setVersion.
                if(xrhb != 0) {
                    MainActivity.setVersion(activity,MainActivity.getEntity(activity)?.datas?.version,MainActivity.getEntity(activity)?.datas?.popup)
                }else{
                    GuideManager.getInstance().start(activity,"xrhb")
                }
            }else{
                // Without guide data, version and popup handling always runs.
                MainActivity.setVersion(activity,MainActivity.getEntity(activity)?.datas?.version,MainActivity.getEntity(activity)?.datas?.popup)
            }

        }else{

            ToastUtils.show("获取主数据失败...请重新打开app!")
        }
    }

    override fun onError(ex: Throwable?, isOnCallback: Boolean) {

        LogUtils.log(MainActivity.tag(activity),"获取底部菜单失败 ex = ${ex?.message}")
        ToastUtils.show("获取主数据失败 ex = ${ex?.message}...请重新打开app!")
    }

    /**
     * Neither finishing nor cancelling does anything, so a cancelled request shows no message.
     */
    override fun onFinished() {
    }

    override fun onCancelled(cex: Callback.CancelledException?) {
    }

}
