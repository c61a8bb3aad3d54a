package com.solsavio.common.model

import java.io.Serializable

/** frontPlatformInfo.basicInfo of the dict: the platform's name and service contact. */
class FrontPlatformInfoBasicInfoModel : Serializable {
    var appName: String? = null
    var telephone: String? = null
    var workTime: String? = null

    /** Template of the legal-person certificate the enterprise certification asks for. */
    var corporateCertificate: DictModel.ImageModel? = null

    /** Template of the attorney letter (enterpriseLetter, as the enterprise certification sends it). */
    var enterpriseLetter: DictModel.ImageModel? = null
}
