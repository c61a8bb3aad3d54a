package helper

/** The success tips after a submit: a level by recording length and its text per evidence type. */
object TimerHelper {

    /** 0 up to a minute, 1 up to ten minutes, 2 beyond. */
    @JvmStatic
    fun getLevel(timerCount: Long): Int = when {
        timerCount <= 60 -> 0
        timerCount <= 600 -> 1
        else -> 2
    }

    @JvmStatic
    fun getTips(fileType: String, level: Int): String {
        val name = when (fileType) {
            "1" -> "照片"
            "2" -> "录像"
            "3" -> "录音"
            "4" -> "录屏"
            else -> "证据"
        }
        return when (level) {
            0 -> "${name}证据已提交，正在上传保全"
            1 -> "${name}证据已提交，文件较大，上传需要一些时间，请保持网络畅通"
            else -> "${name}证据已提交，文件很大，上传需要较长时间，请勿退出应用"
        }
    }
}
