package com.solsavio.common.imageloader.glide.callback

/** Base of the app's picture loader; Glide itself is set up with its defaults. */
open class GlideModule
