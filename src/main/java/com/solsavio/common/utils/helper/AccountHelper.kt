package com.solsavio.common.utils.helper

import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.solsavio.common.bus.RxBus
import com.solsavio.common.bus.RxEvent
import com.solsavio.common.model.UserModel
import com.solsavio.common.model.UserRoleModel
import evidence.constants.AppConstants

/**
 * The signed-in account, kept as the sign-in answer's JSON under "keyUserModel": its token is
 * sent with every request, its user id keys the local records.
 */
object AccountHelper {
    private const val KEY_USER = "keyUserModel"
    private const val KEY_ROLES = "keyUserRoles"
    private const val KEY_ROLE = "keyUserRole"
    private val gson = Gson()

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

    /** A guest is anyone not signed in, or signed in through the guest entry. */
    @JvmStatic
    fun isGuest(): Boolean = !isLogin() || user()?.get("guest")?.takeUnless { it.isJsonNull }?.asBoolean == true

    /** Keeps the sign-in answer (or the user loaded for a chosen identity). */
    @JvmStatic
    fun saveUser(user: UserModel?) {
        ConfigHelper.putString(KEY_USER, if (user == null) "" else gson.toJson(user))
    }

    /** The identities the signed-in phone can act as. */
    @JvmStatic
    fun saveUserRoles(roles: List<UserRoleModel>?) {
        ConfigHelper.putString(KEY_ROLES, gson.toJson(roles ?: emptyList<UserRoleModel>()))
    }

    @JvmStatic
    fun getRoleList(): MutableList<UserRoleModel>? = ConfigHelper.getString(KEY_ROLES).takeIf { it.isNotEmpty() }
        ?.let { gson.fromJson(it, Array<UserRoleModel>::class.java).toMutableList() }

    /** The identity in use. */
    @JvmStatic
    fun saveUserRole(role: UserRoleModel) {
        ConfigHelper.putString(KEY_ROLE, gson.toJson(role))
    }

    @JvmStatic
    fun getRole(): String? = ConfigHelper.getString(KEY_ROLE).takeIf { it.isNotEmpty() }
        ?.let { gson.fromJson(it, UserRoleModel::class.java).role }

    /** Drops the local session and tells the screens the user left. */
    @JvmStatic
    fun signOut() {
        ConfigHelper.putString(KEY_USER, "")
        RxBus.instance.post(RxEvent(AppConstants.ACTION_USER_LOGIN_OUT))
    }
}
