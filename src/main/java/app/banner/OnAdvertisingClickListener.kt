package app.banner

/** Taps on a banner and changes of the banner shown, by position in the gallery's data. */
interface OnAdvertisingClickListener {
    fun onBannerClick(position: Int)

    fun onBannerSelected(position: Int)
}
