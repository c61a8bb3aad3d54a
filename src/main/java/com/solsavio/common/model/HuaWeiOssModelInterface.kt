package com.solsavio.common.model

/** Temporary credentials of an object-storage upload, whichever cloud issued them. */
interface HuaWeiOssModelInterface {
    val accessKeyId: String?
    val accessKeySecret: String?
    val securityToken: String?
    val expiration: String?
}
