package com.solsavio.common.utils.file.oss

import com.solsavio.common.BaseApplication
import com.solsavio.common.utils.helper.ConfigHelper
import com.solsavio.stub.backend.BackendServer
import com.solsavio.stub.oss.ObjectStoreStandIn
import org.junit.AfterClass
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import java.io.File

/** J30, Aliyun path: production on a dedicated channel uploads through the OSS SDK. */
@RunWith(RobolectricTestRunner::class)
class AliOssUploadTest {
    companion object {
        private val oss = ObjectStoreStandIn()
        private val settings = listOf("app.environment", "app.channel", "app.ossEndpoint", "app.ossStsUrl")

        @BeforeClass
        @JvmStatic
        fun startStandIn() {
            val endpoint = oss.start()
            System.setProperty("app.environment", "prod")
            System.setProperty("app.channel", "primaryDedicated")
            System.setProperty("app.ossEndpoint", endpoint)
            System.setProperty("app.ossStsUrl", "$endpoint/sts")
            // the app builds its Retrofit proxies once per process: every test uses the shared backend
            System.setProperty("app.baseUrl", BackendServer.shared().baseUrl())
        }

        @AfterClass
        @JvmStatic
        fun stopStandIn() {
            settings.forEach { System.clearProperty(it) }
            oss.stop()
        }
    }

    @Test
    fun evidenceFileReachesTheOssStandIn() {
        ConfigHelper.putString("keyUserModel", """{"user_id":"u1","token":"t1"}""")
        val app = BaseApplication.instance
        val file = File(app.filesDir, "evidence/Photo/evidence_1.jpg").apply { parentFile!!.mkdirs() }
        val bytes = ByteArray(300 * 1024) { (it % 251).toByte() }
        file.writeBytes(bytes)

        // BaseApplication chose the Aliyun provider and builds its client on a thread
        val provider = field(OssFactory.instance, "fileUploadFactory")!!
        assertTrue(provider is AliOssUploadFactory)
        awaitTrue { field(provider, "oss") != null }
        OssFactory.instance.uploadFile(file.absolutePath, "att-1", "1")

        awaitTrue { OssHelper.findRecord(file.absolutePath)?.isComplete == true }
        assertArrayEquals(bytes, oss.stored("gcun/app/photo/android/evidence_1.jpg"))
    }

    private fun field(target: Any, name: String): Any? =
        target.javaClass.getDeclaredField(name).apply { isAccessible = true }.get(target)

    private fun awaitTrue(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 20_000
        while (!condition()) {
            assertTrue("timed out", System.currentTimeMillis() < end)
            ShadowLooper.idleMainLooper()
            Thread.sleep(20)
        }
    }
}
