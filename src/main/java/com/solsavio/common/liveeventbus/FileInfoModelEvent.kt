package com.solsavio.common.liveeventbus

import com.jeremyliao.liveeventbus.core.LiveEvent
import com.solsavio.common.imageloader.album.MediaBean
import com.solsavio.common.model.FileInfoModel

/**
 * The photos of one capture session, keyed by file name in shooting order, and the gallery
 * pictures picked with them, on their way to the submit screen.
 */
class FileInfoModelEvent(
    val fileInfoModels: LinkedHashMap<String, FileInfoModel>,
    val albumPaths: List<MediaBean>
) : LiveEvent
