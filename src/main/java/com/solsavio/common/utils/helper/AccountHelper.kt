package com.solsavio.common.utils.helper

import com.google.gson.Gson
import com.google.gson.JsonObject
import com.solsavio.common.model.UserInfoModel
import com.google.gson.JsonParser
import com.solsavio.common.bus.RxBus
import com.solsavio.common.bus.RxEvent
import evidence.constants.AppConstants

/**
 * The signed-in account, kept as the sign-in answer's JSON under "keyUserModel": its token is
 * sent with every request, its user id keys the local records.
 */
object AccountHelper {
    private const val KEY_USER = "keyUserModel"
    private const val KEY_USER_INFO = "keyUserInfo"

    private fun user(): JsonObject? {
        val json = ConfigHelper.getString(KEY_USER)
        if (json.isEmpty()) return null
        return runCatching { JsonParser.parseString(json).asJsonObject }.getOrNull()
    }

    private fun field(name: String): String? =
        user()?.get(name)?.takeUnless { it.isJsonNull }?.asString?.takeIf { it.isNotEmpty() }

    @JvmStatic
    fun getToken(): String? = field("token")

    @JvmStatic
    fun getUserId(): String? = field("user_id")

    @JvmStatic
    fun isLogin(): Boolean = getToken() != null

    /** A guest may not renew, recover or open expired evidence. */
    @JvmStatic
    fun isRestricted(): Boolean = isGuest()

    /** A guest is anyone not signed in, or signed in through the guest entry. */
    @JvmStatic
    fun isGuest(): Boolean = !isLogin() || user()?.get("guest")?.takeUnless { it.isJsonNull }?.asBoolean == true

    /** The signed-in user's profile and balance, as the user-info request answered it. */
    @JvmStatic
    fun saveUserInfo(info: UserInfoModel?) {
        ConfigHelper.putString(KEY_USER_INFO, if (info == null) "" else Gson().toJson(info))
    }

    @JvmStatic
    fun getUserInfo(): UserInfoModel? =
        ConfigHelper.getString(KEY_USER_INFO).takeIf { it.isNotEmpty() }?.let { Gson().fromJson(it, UserInfoModel::class.java) }

    /** Drops the local session and tells the screens the user left. */
    @JvmStatic
    fun signOut() {
        ConfigHelper.putString(KEY_USER, "")
        RxBus.instance.post(RxEvent(AppConstants.ACTION_USER_LOGIN_OUT))
    }
}
