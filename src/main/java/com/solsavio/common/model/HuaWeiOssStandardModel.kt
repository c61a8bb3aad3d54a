package com.solsavio.common.model

/** The credentials themselves (also the data of the STS answer in its flat form). */
class HuaWeiOssStandardModel : HuaWeiOssModelInterface {
    override var accessKeyId: String? = null
    override var accessKeySecret: String? = null
    override var securityToken: String? = null
    override var expiration: String? = null
}
