package points

import com.solsavio.common.utils.helper.ConfigHelper

/**
 * Points a capture costs, at the prices of the dict: a photo per shot; video, audio and screen
 * recording per started minute.
 */
object PointUtil {

    /** Started minutes of a recording of the given seconds, at least one. */
    @JvmStatic
    fun getTimeUnits(seconds: Long): Int = maxOf(1, ((seconds + 59) / 60).toInt())

    @JvmStatic
    fun getPoints(fileType: String, units: Int): Double {
        val price = ConfigHelper.getDict()?.frontPlatformInfo?.price ?: return 0.0
        return when (fileType) {
            "1" -> price.appPhotographPrice.toDouble()
            "2" -> price.appVideoPrice.toDouble() * units
            "3" -> price.appAudioPrice.toDouble() * units
            "4" -> price.appScreenPrice.toDouble() * units
            else -> 0.0
        }
    }
}
