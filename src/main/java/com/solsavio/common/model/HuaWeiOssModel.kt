/*
 * Reads the nested sts credentials through the shared credential interface, so upload code can
 * treat this answer like the flat credentials.
 */
package com.solsavio.common.model

/** Answer of GET swallow/sts/huaweiyun/oss: credentials plus where to upload. */
class HuaWeiOssModel : HuaWeiOssModelInterface {
    var sts: HuaWeiOssStandardModel? = null
    var bucketName: String? = null
    var endpoint: String? = null

    /**
     * Each credential getter returns null while sts is null.
     */
    override val accessKeyId: String? get() = sts?.accessKeyId
    override val accessKeySecret: String? get() = sts?.accessKeySecret
    override val securityToken: String? get() = sts?.securityToken
    override val expiration: String? get() = sts?.expiration
}
