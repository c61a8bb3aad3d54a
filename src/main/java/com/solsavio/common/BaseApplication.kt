/*
 * Application subclass that sets up shared libraries at startup, in a fixed order: album picker,
 * router, MMKV and ConfigHelper first; then an OSS upload provider chosen by environment; then
 * lifecycle callbacks and a DAO session for the flavor's database. X5, the device id and analytics
 * start last, and only once the consent flag stored in ConfigHelper is set.
 */
package com.solsavio.common

import album.AlbumMediaLoader
import com.alibaba.android.arouter.launcher.ARouter
import android.annotation.SuppressLint
import android.app.Application
import android.database.sqlite.SQLiteOpenHelper
import android.provider.Settings
import com.solsavio.base.utils.AppConfig
import com.solsavio.common.utils.LogFile
import com.solsavio.common.utils.file.oss.AliOssUploadFactory
import com.solsavio.common.utils.file.oss.OssConfig
import com.solsavio.common.utils.file.oss.OssFactory
import com.solsavio.common.utils.file.oss.OssProviderBackup
import com.solsavio.common.utils.file.oss.OssProviderLocal
import com.solsavio.common.utils.helper.ConfigHelper
import com.tencent.mmkv.MMKV
import com.tencent.smtt.sdk.QbSdk
import com.umeng.analytics.MobclickAgent
import com.umeng.commonsdk.UMConfigure
import com.yanzhenjie.album.Album
import com.yanzhenjie.album.AlbumConfig
import evidence.constants.AppConstants
import dao.DaoMaster
import dao.DaoSession
import dao.DbOpenHelper
import lifecycle.AppLifecycleCallbacks
import java.util.Locale

@SuppressLint("MissingPermission")
open class BaseApplication : Application() {

    /**
     * Set during onCreate to a session on the flavor's database; it is null before that.
     */
    var daoSession: DaoSession? = null

    companion object{
        /**
         * Reading this before onCreate assigns it throws UninitializedPropertyAccessException.
         */
        lateinit var instance: BaseApplication
    }

    override fun onCreate() {
        super.onCreate()
        // Assigned before initComponents, so code that runs during setup can already reach the
        // application.
        instance = this
        initComponents()
        LogFile.init(this)
    }

    private fun initComponents() {
        Album.initialize(
            AlbumConfig.newBuilder(this)
                .setAlbumLoader(AlbumMediaLoader())
                .setLocale(Locale.CHINA)
                .build()
        )
        ARouter.init(this)
        MMKV.initialize(this)
        ConfigHelper.initialize(this)
        // Dev, test, local and staging builds all use the local provider; any other environment
        // lets OssConfig choose between the dedicated server and the backup provider.
        if (AppConfig.isDevEnvironment() || AppConfig.isTestEnvironment() || AppConfig.isLocalEnvironment() || AppConfig.isStagingEnvironment()) {
            OssFactory.instance
                .initialize(OssProviderLocal())
        } else {
            if (OssConfig.useDedicatedServer()) {
                OssFactory.instance
                    .initialize(AliOssUploadFactory())
            } else {
                OssFactory.instance
                    .initialize(OssProviderBackup())
            }
        }
        OssFactory.instance.shutdown()
        registerActivityLifecycleCallbacks(AppLifecycleCallbacks())
        // The oes flavor opens "oes.db" through DbOpenHelper for writing; every other flavor opens
        // "baoquan.db" through DaoMaster.DevOpenHelper.
        if (AppConfig.isOesFlavor()){
            val helper: SQLiteOpenHelper = DbOpenHelper(this, "oes.db", null)
            val db = helper.writableDatabase
            daoSession = DaoMaster(db).newSession()
        }else{
            val helper = DaoMaster.DevOpenHelper(this, "baoquan.db", null)
            val db = helper.readableDb
            daoSession = DaoMaster(db).newSession()
        }
        // Must stay after ConfigHelper.initialize, because initX5 reads the consent flag from it.
        initX5()
    }

    /**
     * 初始化X5
     */
    fun initX5() {
        // Does nothing until "keyInitial" is true; before then X5, the device id and analytics
        // stay unset.
        if (ConfigHelper.getBoolean("keyInitial")) {
            QbSdk.initX5Environment(applicationContext, null)
            // This is the only place the device id is set, so it stays unset until consent is
            // given.
            AppConstants.deviceId = Settings.Secure.getString(contentResolver, Settings.Secure.ANDROID_ID)
            initUmeng()
        }
    }

    private fun initUmeng() {
        // Only the channel string differs between flavors: "baoquan" or "standard".
        if (AppConfig.isBaoquanFlavor()){
            UMConfigure.init(this, "YOUR_UMENG_APP_KEY", "baoquan", UMConfigure.DEVICE_TYPE_PHONE, "")
        }else{
            UMConfigure.init(this, "YOUR_UMENG_APP_KEY", "standard", UMConfigure.DEVICE_TYPE_PHONE, "")
        }
        MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.AUTO)
        // Reports policy consent as granted, because this method is reached only after initX5 has
        // checked the consent flag.
        UMConfigure.submitPolicyGrantResult(applicationContext, true)
    }

}
