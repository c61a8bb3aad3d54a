/*
 * Deletes all part rows of one multipart transfer identified by mainId. It reaches into
 * TransferUtility's non-public database helper by reflection, queries the part URI for mainId, and
 * deletes each part by its `_id`. Any exception, such as a missing reflected member or a null
 * cast, is caught and printed. Parts deleted before the failure stay deleted.
 */
package com.solsavio.common.utils.file.oss

import android.database.Cursor
import android.net.Uri
import android.provider.BaseColumns
import com.amazonaws.mobileconnectors.s3.transferutility.TransferUtility
import com.solsavio.base.utils.LogUtil

/**
 * 清理某个主记录对应的所有上传部分（TransferPart）
 */
fun TransferUtility.deleteAllByMainId(mainId: Int) {
    try {
        val dbUtil = this.javaClass.getDeclaredMethod("getDbUtil")
            .apply { isAccessible = true }
            .invoke(this)

        val baseDB = dbUtil?.javaClass
            ?.getDeclaredField("transferDBBase")
            ?.apply { isAccessible = true }
            ?.get(dbUtil)

        // Casting a null result with `as Uri` throws, which the outer catch handles.
        val partUri = dbUtil?.javaClass
            ?.getMethod("getPartUri", Int::class.java)
            ?.apply { isAccessible = true }
            ?.invoke(dbUtil, mainId) as Uri

        // Null projection, selection and sort order return every column of all part rows under
        // partUri.
        val partCursor = baseDB?.javaClass
            ?.getMethod("query", Uri::class.java, Array<String>::class.java, String::class.java, Array<String>::class.java, String::class.java)
            ?.invoke(baseDB, partUri, null, null, null, null) as Cursor

        val deleteRecordsMethod = dbUtil?.javaClass
            ?.getMethod("deleteTransferRecords", Int::class.java)

        val ids = arrayListOf<Int>()
        // Each part row is deleted by its own _id while the cursor walks the rows; the cursor is
        // closed however the walk ends.
        partCursor.use {
            while (partCursor.moveToNext()) {
                val idx = partCursor.getColumnIndexOrThrow(BaseColumns._ID)
                val id = partCursor.getInt(idx)
                ids.add(id)
                deleteRecordsMethod?.invoke(dbUtil, id)
            }
        }
        // The logged count is the number of rows visited; it does not confirm that each delete
        // succeeded.
        LogUtil.log("上传部分deleteAllByMainId ids:" +ids.size +"  id:" + mainId)
    } catch (e: Exception) {
        e.printStackTrace()
    }
}
