package com.solsavio.home.model

import java.io.Serializable

/** One home-screen banner: the image and where a tap leads. */
class BannerModel : Serializable {
    var imgUrl: String? = null
    var linkUrl: String? = null
    var title: String? = null

    companion object {
        private const val serialVersionUID = 1L
    }
}
