package com.solsavio.common.model

import java.io.Serializable

/**
 * The dict groups of one application (type1) as POST shimakaze/dict/list returns them for
 * type2List [frontPlatformInfo, pay, notary]; ConfigHelper.setDict keeps it as JSON and the
 * screens read its parts through ConfigHelper (platform info, prices, banner image, pay switches,
 * notary contact).
 */
class DictModel : Serializable {
    var frontPlatformInfo: FrontPlatformInfo? = null
    var pay: PayInfo? = null
    var notary: NotaryInfo? = null

    /** Group frontPlatformInfo: what the platform shows about itself. */
    class FrontPlatformInfo : Serializable {
        var basicInfo: FrontPlatformInfoBasicInfoModel? = null
        var price: PriceModel? = null
        var imgList: ImgListModel? = null
    }

    /** Evidence prices in points, as text ("5"): the screens call toDouble() on them. */
    class PriceModel : Serializable {
        var appPhotographPrice: String = "0"
        var appVideoPrice: String = "0"
        var appAudioPrice: String = "0"
        var appScreenPrice: String = "0"
        var attPrice: String = "0"
    }

    /** Images the app shows, one entry per place. */
    class ImgListModel : Serializable {
        var appBanner: ImageModel? = null
    }

    class ImageModel : Serializable {
        var imgUrl: String? = null
    }

    /** Group pay: which payment channels are open. */
    class PayInfo : Serializable {
        var alipay: PayChannel? = null
        var wechat: PayChannel? = null
    }

    class PayChannel : Serializable {
        /** "1" open, anything else closed. */
        var status: String? = null

        fun open(): Boolean = "1" == status
    }

    /** Group notary: the notary office's contact. */
    class NotaryInfo : Serializable {
        var consultationPhone: String? = null
        var officeTime: String? = null
    }
}
