package com.solsavio.common.model

/** The newest app version for a platform (GET swallow/app/version/new). */
class VersionModel {
    var versionName: String? = null
    var versionCode: Int? = null
    var downloadUrl: String? = null
    var content: String? = null
    var forceUpdate: Boolean? = null
}
