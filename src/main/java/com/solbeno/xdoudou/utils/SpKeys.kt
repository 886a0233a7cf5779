/*
 * Key names under which values are stored in SharedPreferences; the test's expected preference map
 * lists exactly these keys.
 */
package com.solbeno.xdoudou.utils

object SpKeys {

    fun getMenuUrlKey() = "menu_url"

    fun getBottomLinkUrlKey() = "bottom_url"

    fun getSignKey() = "sign"

    fun getFloatLinkUrlKey() = "float_url"

    fun getSearchKey() = "search"

    fun getCommentKey() = "comment"

    fun getXrhbKey() = "xrhb"

    fun getFxstKey() = "fxst"

    fun getFxwzKey() = "fxwz"
}
