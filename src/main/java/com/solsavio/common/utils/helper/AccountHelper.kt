package com.solsavio.common.utils.helper

import com.google.gson.Gson
import com.google.gson.JsonObject
import com.solsavio.common.model.UserInfoModel
import com.google.gson.JsonParser
import com.solsavio.common.bus.RxBus
import com.solsavio.common.bus.RxEvent
import com.solsavio.common.model.MainInfoModel
import com.solsavio.common.model.UserModel
import com.solsavio.common.model.UserRoleModel
import evidence.constants.AppConstants

/**
 * The signed-in account, kept as the sign-in answer's JSON under "keyUserModel": its token is
 * sent with every request, its user id keys the local records.
 */
object AccountHelper {
    private const val KEY_USER = "keyUserModel"
    private const val KEY_BALANCE = "keyUserBalance"
    private const val KEY_ROLES = "keyUserRoles"
    private const val KEY_ROLE = "keyUserRole"
    private const val KEY_REAL_NAME = "keyRealNameVerified"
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

    /** Points balance as text, "0" until fetched. */
    @JvmStatic
    fun getBalance(): String = ConfigHelper.getString(KEY_BALANCE).ifEmpty { "0" }

    @JvmStatic
    fun setBalance(balance: String?) {
        ConfigHelper.putString(KEY_BALANCE, balance)
    }

    @JvmStatic
    fun isLogin(): Boolean = getToken() != null

    /** A guest may not renew, recover or open expired evidence. */
    @JvmStatic
    fun isRestricted(): Boolean = isGuest()

    /** A guest is anyone not signed in, or signed in through the guest entry. */
    @JvmStatic
    fun isGuest(): Boolean = !isLogin() || user()?.get("guest")?.takeUnless { it.isJsonNull }?.asBoolean == true

    /** Keeps the sign-in answer (or the user loaded for a chosen identity). */
    @JvmStatic
    fun saveUser(user: UserModel?) {
        ConfigHelper.putString(KEY_USER, if (user == null) "" else gson.toJson(user))
    }

    @JvmStatic
    fun getUser(): UserModel? = ConfigHelper.getString(KEY_USER).takeIf { it.isNotEmpty() }
        ?.let { gson.fromJson(it, UserModel::class.java) }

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

    /** The identity as the account tab shows it (phone, name, type, balance). */
    @JvmStatic
    fun saveUserInfo(info: UserInfoModel?) {
        ConfigHelper.putString(AppConstants.KEY_USER_INFO_MODEL, if (info == null) "" else gson.toJson(info))
        setBalance(info?.balance)
    }

    @JvmStatic
    fun getUserInfo(): UserInfoModel? = ConfigHelper.getString(AppConstants.KEY_USER_INFO_MODEL).takeIf { it.isNotEmpty() }
        ?.let { gson.fromJson(it, UserInfoModel::class.java) }

    /** The phone number of the account: from the user info, else from the sign-in answer. */
    @JvmStatic
    fun getMobile(): String? = getUserInfo()?.phoneNumber ?: field("phoneNumber")

    /** An enterprise account (userType "1"). */
    @JvmStatic
    fun isCompany(): Boolean = getUserInfo()?.userType == "1"

    /** Acting as an enterprise sub-account (role "1"). */
    @JvmStatic
    fun isSubAccount(): Boolean = getRole() == "1"

    /** For a sub-account: its enterprise's main account. */
    @JvmStatic
    fun saveMainInfo(info: MainInfoModel?) {
        ConfigHelper.putString(AppConstants.KEY_MAIN_ROLE_MODEL, if (info == null) "" else gson.toJson(info))
    }

    @JvmStatic
    fun getMainInfo(): MainInfoModel? = ConfigHelper.getString(AppConstants.KEY_MAIN_ROLE_MODEL).takeIf { it.isNotEmpty() }
        ?.let { gson.fromJson(it, MainInfoModel::class.java) }

    /** Whether the real-name certification has passed, as the last auth info said. */
    @JvmStatic
    fun setRealNameVerified(verified: Boolean) {
        ConfigHelper.setBoolean(KEY_REAL_NAME, verified)
    }

    @JvmStatic
    fun isAuthenticated(): Boolean = ConfigHelper.getBoolean(KEY_REAL_NAME)

    /** Drops the local session and tells the screens the user left. */
    @JvmStatic
    fun signOut() {
        ConfigHelper.putString(KEY_USER, "")
        RxBus.instance.post(RxEvent(AppConstants.ACTION_USER_LOGIN_OUT))
    }
}
