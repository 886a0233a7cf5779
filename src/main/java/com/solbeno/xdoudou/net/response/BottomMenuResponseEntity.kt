/*
 * Gson model of the bottom-menu response. Every field is nullable, so keys missing from the JSON
 * come back as null, and the JSON key "float" is read into floatX.
 */
package com.solbeno.xdoudou.net.response

import com.google.gson.annotations.SerializedName

class BottomMenuResponseEntity(val ret: String?, val datas: Datas?) {

    class Datas(val menu: List<Menu>?, val bottom: Entry?, @SerializedName("float") val floatX: Entry?, val sign: Int?,
        val ctrl: Ctrl?, val rbFloat: Entry?, val guide: Guide?, val version: Version?, val popup: String?)

    class Menu(val url: String?)

    class Entry(val title: String?, val display: String?, val linkUrl: String?)

    class Ctrl(val search: String?, val comment: String?, val exitPopup: String?)

    class Guide(val xrhb: Int?, val fxst: Int?, val fxwz: Int?)

    class Version(val code: Int?, val url: String?)
}
