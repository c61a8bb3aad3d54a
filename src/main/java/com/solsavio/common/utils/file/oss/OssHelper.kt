/*
 * Keeps per-user resumable upload records (ResumableDB) in a local table through a lazily resolved
 * dao, and builds or searches the file paths those uploads use. Lookups are scoped to the current
 * user id and swallow query errors as null. The update helpers set one field and persist it at
 * once. cleanStaleRecords reconciles the user's rows against a server list, deleting stale rows
 * and their `_record` directories. The path helpers map type codes "1"/"2"/"3"/other to
 * photo/video/audio/screen locations.
 */
package com.solsavio.common.utils.file.oss

import android.os.Environment
import android.text.TextUtils
import com.solsavio.common.BaseApplication
import com.solsavio.common.dao.ResumableDBDao
import com.solsavio.common.model.ResumableDB
import com.solsavio.common.utils.LogFile
import com.solsavio.common.utils.file.FileUtil
import com.solsavio.common.utils.helper.AccountHelper
import evidence.constants.AppConstants
import java.io.File

object OssHelper {
    /**
     * Resolved on first use. If BaseApplication.instance or its daoSession is null at that point,
     * `!!` throws. The find methods catch this, but the others let it propagate.
     */
    private val dao by lazy {
        BaseApplication.instance?.daoSession!!.resumableDBDao
    }

    @JvmStatic
    fun findRecord(sourcePath: String): ResumableDB? {
        // Returns null when there is no user id. unique() throws if more than one row shares this
        // source path and user; the catch turns that into null as well.
        return try {
            return if (AccountHelper.getUserId().isNullOrEmpty()) null
            else dao.queryBuilder()
                .where(
                    ResumableDBDao.Properties.sourcePath.eq(sourcePath),
                    ResumableDBDao.Properties.userId.eq(AccountHelper.getUserId())
                ).unique()
        } catch (e: Exception) {
            null
        }
    }

    @JvmStatic
    fun loadAccountRecords(): List<ResumableDB>? {
        return try {
            // Null means no user id or a failed query, which is distinct from an empty list of
            // records.
            return if (AccountHelper.getUserId().isNullOrEmpty()) null
            else dao.queryBuilder()
                .where(
                    ResumableDBDao.Properties.userId.eq(AccountHelper.getUserId())
                ).list()
        } catch (e: Exception) {
            null
        }
    }

    /**
     * 校准本地表与服务端列表：
     * 清理 serverList 中不存在的本地记录。
     *
     * 若 serverList 为空，直接跳过清理。
     */
    @JvmStatic
    fun cleanStaleRecords(serverList: List<String>) {
        // A null result means there is nothing to reconcile, so cleanup stops.
        val local = loadAccountRecords() ?: return

        if (serverList.isEmpty()) {
            if (local.isNotEmpty()) {
                LogFile.logMessage("OssHelper sort -> server list is empty but ${local.size} local pending records exist, skip cleanup")
            }
            return
        }

        // Matching uses bare file names only. For example, a local "/a/x.mp4" is kept when the
        // server lists "/b/x.mp4".
        val serverNames = serverList.map { File(it).name }
        val stale = local.filter { File(it.sourcePath).name !in serverNames }
        stale.forEach {
            LogFile.logMessage("OssHelper sort -> clean stale record no longer on server, sourcePath: ${it.sourcePath}")
            deleteRecord(it)
            // 同时清理对应的 _record 目录
            val dbName = File(it.sourcePath).name.split(".")[0]
            FileUtil.deleteDir("${File(it.sourcePath).parent}/${dbName}_record")
        }
    }

    @JvmStatic
    fun saveRecord(model: ResumableDB?) {
        model?.let { dao.insertOrReplace(it) }
    }

    @JvmStatic
    fun isRecordComplete(model: ResumableDB?): Boolean = model?.isComplete ?: true

    @JvmStatic
    fun isRecordSubmitted(model: ResumableDB?): Boolean = model?.isSubmit ?: false

    @JvmStatic
    fun updateComplete(model: ResumableDB, isComplete: Boolean = false) {
        model.isComplete = isComplete
        dao.update(model)
    }

    @JvmStatic
    fun updateAllSubmitState(isUpload: Boolean = false) {
        // Loads every row in the table, not just the current user's, and issues one update per
        // row.
        val list = dao.loadAll()
        list.forEach { updateSubmit(it, isUpload) }
    }

    @JvmStatic
    fun updateExtras(model: ResumableDB, extras: String) {
        model.extras = extras
        dao.update(model)
    }

    @JvmStatic
    fun updateSubmit(model: ResumableDB, isSubmit: Boolean = true) {
        model.isSubmit = isSubmit
        dao.update(model)
    }

    @JvmStatic
    fun deleteRecord(model: ResumableDB) {
        dao.delete(model)
    }

    @JvmStatic
    fun deleteRecordById(id: String) {
        // Deletes by primary key, which is a String here.
        dao.deleteByKey(id)
    }

    @JvmStatic
    fun getOssUrl(model: ResumableDB?): String {
        // Returns an empty string rather than null when there is no record.
        return if (model != null) model.ossUrl else ""
    }

    @JvmStatic
    fun getBackupFile(type: String): File {
        // Only type "3" (audio) uses the Music directory; every other code, including unknown
        // ones, uses DCIM. For example, "1" gives DCIM/证据备份/拍照.
        val basePath = when (type) {
            "3" -> Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MUSIC).absolutePath
            else -> Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM).absolutePath
        }
        val typeText = when (type) {
            "1" -> "拍照"
            "2" -> "录像"
            "3" -> "录音"
            else -> "录屏"
        }
        return File(basePath + "/证据备份", typeText)
    }

    @JvmStatic
    fun createRecordDir(albumPath: String): String {
        // Takes the name before the first dot, so "a.b.jpg" gives "a_record".
        val fileName = File(albumPath).name.split(".")[0]
        // Parent of ".../选择的文件" is the user's folder, so the result is
        // "<externalFilesPath>/证据文件/<userId>/<name>_record".
        val recordPath =       File(
            AppConstants.externalFilesPath + "/证据文件/" + AccountHelper.getUserId() + "/" + "选择的文件"
        ).parent
        val dirPath  ="${recordPath}/${fileName}_record"
        val recordDir = File(dirPath)
        // The result of mkdirs is ignored, so the path is returned even if creation failed.
        if (!recordDir.exists()) recordDir.mkdirs()
        return dirPath
    }


    @JvmStatic
    fun resolveAppPath(appType: String, title: String): String {
        // Any code other than "1", "2" or "3" falls through to Screen.
        return when (appType) {
            "1" -> buildPicturePath("Photo", title)
            "2" -> buildPicturePath("Video", title)
            "3" -> buildPicturePath("Audio", title)
            else -> buildPicturePath("Screen", title)
        }
    }

    @JvmStatic
    fun buildPicturePath(type: String, title: String): String {
        return "${Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).path}/简证/$type/$title"
    }

    @JvmStatic
    fun findExistingPath(type: String, title: String): String {
        // Returns "" when the application instance is not yet available.
        val ctx = BaseApplication.instance ?: return ""
        val rootName = "evidence".lowercase()
        val subPath = when (type) {
            "1" -> "$rootName/Photo"
            "2" -> "$rootName/Video"
            "3" -> "$rootName/Recording"
            else -> "$rootName/RecordingScreen"
        }

        // Candidates are checked in the order they are added, and the first existing file wins.
        val candidates = mutableListOf<File>()

        // 1. Internal app files directory
        candidates += File(File(ctx.filesDir, subPath), title)

        // 2. Backup directory
        val backupDir = getBackupFile(type)
        candidates += File(backupDir, title)

        // 3. Backup directory with the rootName prefix of the title replaced by 简证
        val srcDir = "简证"
        if (!TextUtils.isEmpty(srcDir)) {
            if (title.startsWith(rootName)) {
                // replace swaps every occurrence of rootName in the title, not just the prefix.
                // For example, "evidence_1.jpg" becomes "简证_1.jpg".
                candidates += File(backupDir, title.replace(rootName, srcDir))
            }
        }


        val typeText = when (type) {
            "1" -> "拍照取证"
            "2" -> "录像取证"
            "3" -> "录音取证"
            else -> "录屏取证"
        }
        // Both the external files path and the company name are tried as base folders; empty
        // entries are skipped.
        val pathList = mutableListOf(AppConstants.externalFilesPath,AppConstants.companyName)
        for (path in pathList){
            if(!TextUtils.isEmpty(path)){
                candidates += File("$path/证据文件/" + AccountHelper.getUserId() + "/" + typeText,title)
            }
        }


        // This is the fallback when no candidate exists: the internal path is returned even though
        // the file is absent.
        var result = File(File(ctx.filesDir, subPath), title).absolutePath
        for (file in candidates) {
            LogFile.logMessage("OssHelper search -> path: ${file.absolutePath} exists: ${file.exists()}")
            if (file.exists()) {
                result = file.absolutePath
                break
            }
        }
        LogFile.logMessage("OssHelper search -> final path: $result")
        return result
    }
}
