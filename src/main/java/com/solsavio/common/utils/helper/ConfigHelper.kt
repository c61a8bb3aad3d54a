package com.solsavio.common.utils.helper

import android.content.Context
import com.google.gson.Gson
import com.solsavio.common.model.AuthModel
import com.solsavio.common.model.DictModel
import com.solsavio.common.model.FileInfoModel
import com.solsavio.common.model.EvidenceStorageConfigModel
import com.solsavio.common.model.FrontPlatformInfoBasicInfoModel
import com.tencent.mmkv.MMKV

/**
 * The app's settings store over MMKV: plain keys, the dict groups fetched at start, the evidence
 * storage config. Absent numbers read as -1.
 */
object ConfigHelper {
    private const val KEY_DICT = "keyDictConfig"
    private const val KEY_STORAGE_CONFIG = "keyEvidenceStorageConfig"
    private const val KEY_AUTH_INFO = "keyAuthInfo"
    private val gson = Gson()

    private val store: MMKV
        get() = MMKV.defaultMMKV()

    fun initialize(context: Context) {
        MMKV.initialize(context)
    }

    fun getString(key: String): String = store.decodeString(key, "") ?: ""

    fun putString(key: String, value: String?) {
        store.encode(key, value ?: "")
    }

    fun getInt(key: String): Int = store.decodeInt(key, -1)

    fun putInt(key: String, value: Int) {
        store.encode(key, value)
    }

    fun getLong(key: String): Long = store.decodeLong(key, -1L)

    fun putLong(key: String, value: Long) {
        store.encode(key, value)
    }

    fun getBoolean(key: String): Boolean = store.decodeBool(key, false)

    fun setBoolean(key: String, value: Boolean) {
        store.encode(key, value)
    }

    /** The stored dict as JSON, or null before the first successful fetch. */
    fun getDictConfig(): String? = store.decodeString(KEY_DICT, null)

    fun setDict(dict: DictModel) {
        store.encode(KEY_DICT, gson.toJson(dict))
    }

    fun getDict(): DictModel? = getDictConfig()?.let { gson.fromJson(it, DictModel::class.java) }

    fun getPlatformInfo(): FrontPlatformInfoBasicInfoModel? = getDict()?.frontPlatformInfo?.basicInfo

    fun getNotaryInfo(): DictModel.NotaryInfo? = getDict()?.notary

    /** Evidence prices from the stored dict. */
    fun getPriceModel(): DictModel.PriceModel? = getDict()?.frontPlatformInfo?.price

    /** The app's images (banner) from the stored dict. */
    fun imgListModel(): DictModel.ImgListModel? = getDict()?.frontPlatformInfo?.imgList

    fun getPayWechat(): DictModel.PayChannel? = getDict()?.pay?.wechat

    fun getPayAlipay(): DictModel.PayChannel? = getDict()?.pay?.alipay

    /** The last auth info the account tab loaded, for the screens that route on it. */
    fun setAuthInfo(info: AuthModel?) {
        putString(KEY_AUTH_INFO, if (info == null) "" else gson.toJson(info))
    }

    fun setStorageConfig(config: EvidenceStorageConfigModel?) {
        store.encode(KEY_STORAGE_CONFIG, gson.toJson(config ?: EvidenceStorageConfigModel()))
    }

    fun getStorageConfig(): EvidenceStorageConfigModel? =
        store.decodeString(KEY_STORAGE_CONFIG, null)?.let { gson.fromJson(it, EvidenceStorageConfigModel::class.java) }

    /** The capture being submitted. */
    fun setCurrentFileInfo(model: FileInfoModel) {
        store.encode("keyCurrentFileInfo", gson.toJson(model))
    }
}
