package com.solsavio.common.model

/** Temporary credentials inside AliOssModel (GET swallow/sts/aliyun/oss). */
class AliStsModel {
    var accessKeyId: String? = null
    var accessKeySecret: String? = null
    var securityToken: String? = null
    var expiration: String? = null
}
