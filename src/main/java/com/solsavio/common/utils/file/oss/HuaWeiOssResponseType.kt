/*
 * Subclass of TypeHolder fixing ApiResponse<HuaWeiOssStandardModel>; its type is given to Gson for
 * dedicated-server credential responses.
 */
package com.solsavio.common.utils.file.oss

import reflect.TypeHolder
import com.solsavio.common.http.repository.ApiResponse
import com.solsavio.common.model.HuaWeiOssStandardModel

class HuaWeiOssResponseType : TypeHolder<ApiResponse<HuaWeiOssStandardModel>>()
