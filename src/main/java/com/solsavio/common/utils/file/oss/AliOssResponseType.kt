/*
 * Subclass of TypeHolder fixing ApiResponse<AliOssModel>; AliOssUploadFactory passes its type to
 * Gson.
 */
package com.solsavio.common.utils.file.oss

import reflect.TypeHolder
import com.solsavio.common.http.repository.ApiResponse
import com.solsavio.common.model.AliOssModel

class AliOssResponseType : TypeHolder<ApiResponse<AliOssModel>>()
