/*
 * Converts between JSON and objects through one shared Gson instance.
 */
package com.solsavio.common.utils.analysis

import com.google.gson.Gson
import java.lang.reflect.Type

object GsonUtil {
    private val gson = Gson()

    @JvmStatic
    fun <T> fromJson(json: String?, type: Type): T? = if (json.isNullOrEmpty()) null else gson.fromJson(json, type)

    @JvmStatic
    fun toJson(value: Any?): String = gson.toJson(value)
}
