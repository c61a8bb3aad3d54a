/*
 * Walks the user through runtime permission groups one at a time, showing an explanation dialog
 * for each group while AndPermission asks the system for it. request handles the group at
 * groupIndex: on grant it advances the index and calls itself again, and once the last group
 * passes it resets the index and reports true to the callback. On denial it resets the index,
 * reports false and, if enabled, offers a jump to the app's settings page when a permission is
 * permanently denied. Expected order is create, then setPermissionCallback, then request or
 * restart; the callback, the dialog and groupIndex are shared across the asynchronous results.
 */
package permissions

import dialog.AlertDialogBuilder
import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.provider.Settings
import androidx.core.content.ContextCompat
import com.yanzhenjie.permission.AndPermission
import com.yanzhenjie.permission.runtime.Permission
import com.solsavio.common.R
import callback.ConfirmListener
import java.lang.ref.WeakReference
import java.text.MessageFormat

/**
 * 动态权限请求以及回调
 */
class PermissionRequest(private val context: Context) {

    companion object {
        @JvmStatic
        fun create(context: Context?): PermissionRequest {
            // The !! turns a null context into a NullPointerException here rather than later.
            return PermissionRequest(context!!)
        }
    }

    /**
     * Created on the first showDialog call and reused for every group; the grant and deny handlers
     * dereference it with !!, so it must exist before they run.
     */
    private var dialog: PermissionDialog? = null
    /**
     * Optional: every result is delivered through a safe call, so without a callback results are
     * silently dropped.
     */
    private var callback: PermissionResultCallback? = null
    /**
     * Indexes the vararg passed to request, not permissionGroups, only moves forward while a
     * request chain runs and is reset to 0 when the chain ends.
     */
    private var groupIndex: Int = 0 //申请第几组权限
    /**
     * When false, a denial only closes the explanation dialog and no settings prompt appears.
     */
    private var showDeniedDialog: Boolean = true
    /**
     * Every lookup except dialog creation goes through contextRef.get()!!, which throws once the
     * reference has been cleared.
     */
    private val contextRef: WeakReference<Context> = WeakReference(context)
    private var title = ""
    private var message = ""
    /**
     * The position of each group here is the index the when-branches in request and
     * hasAllPermissions rely on (0 location, 1 camera, 2 microphone, 3 storage), so reordering
     * changes which texts and icons are shown.
     */
    private val permissionGroups: Array<Array<String>> = arrayOf(
        Permission.Group.LOCATION,//收集地址
        Permission.Group.CAMERA,//拍照
        Permission.Group.MICROPHONE,//录音
        Permission.Group.STORAGE//读取外部存储
    )

    /**
     * Requests all four built-in groups again starting from the first.
     */
    fun restart(): PermissionRequest {
        groupIndex = 0
        return request(*permissionGroups)
    }

    /**
     * 是否已有定位权限
     */
    fun hasLocationPermission(): Boolean {
        // True only if both fine and coarse location are granted: fine granted with coarse denied
        // gives false.
        val fineGranted = ContextCompat.checkSelfPermission(contextRef.get()!!, Manifest.permission.ACCESS_FINE_LOCATION) ==
            PackageManager.PERMISSION_GRANTED
        return if (ContextCompat.checkSelfPermission(
                contextRef.get()!!,
                Manifest.permission.ACCESS_COARSE_LOCATION
            ) == PackageManager.PERMISSION_GRANTED
        ) fineGranted else false
    }

    /**
     * 是否已有外部存储权限
     */
    fun hasStoragePermission(): Boolean {
        // Same rule as for location: read and write must both be granted.
        val readGranted = ContextCompat.checkSelfPermission(contextRef.get()!!, Manifest.permission.READ_EXTERNAL_STORAGE) ==
            PackageManager.PERMISSION_GRANTED
        return if (ContextCompat.checkSelfPermission(
                contextRef.get()!!,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
            ) == PackageManager.PERMISSION_GRANTED
        ) readGranted else false
    }

    /**
     * 检测是否具有所有权限
     */
    fun hasAllPermissions(): Boolean {
        // Index 0 runs first and assigns its result, and later groups can only clear the flag, so
        // one missing permission in any group makes the result false.
        var granted: Boolean = true
        for (i in permissionGroups.indices) {
            when (i) {
                0 -> {//收集地址
                    granted = hasLocationPermission()
                }
                else -> {
                    for (j in permissionGroups[i].indices) {
                        if (ContextCompat.checkSelfPermission(
                                contextRef.get()!!, permissionGroups[i][j]
                            ) != PackageManager.PERMISSION_GRANTED
                        ) {
                            granted = false
                        }
                    }
                }
            }
        }
        return granted
    }

    /**
     * @param permissions 权限组(即某一个权限组内的所有权限都同意/拒绝)
     */
    fun request(vararg permissions: Array<String>): PermissionRequest {
        // This check always covers the four built-in groups, not just the ones passed in, so
        // requesting only the camera still prompts if location is missing, and skips everything if
        // all four are granted.
        if (!hasAllPermissions()) {
            title = ""
            // 未匹配到任何权限组时按第 0 组处理
            var index = 0
            for (i in permissionGroups.indices) {
                // The first permission of the current group decides which built-in group, and
                // therefore which texts, is shown.
                if (permissionGroups[i].contains(permissions[groupIndex][0])) {
                    index = i
                    break
                }
            }
            when (index) {
                0 -> {//地址
                    title = contextRef.get()!!.getString(R.string.kc_permission_title_location)
                    message = contextRef.get()!!.getString(R.string.kc_permission_msg_location)
                    showDialog(title, message, R.mipmap.icon_permission_location)
                }
                1 -> {//拍照
                    title = contextRef.get()!!.getString(R.string.kc_permission_title_camera)
                    message = contextRef.get()!!.getString(R.string.kc_permission_msg_camera)
                    showDialog(title, message, R.mipmap.icon_permission_camera)
                }
                2 -> {//录音
                    title = contextRef.get()!!.getString(R.string.kc_permission_title_audio)
                    message = contextRef.get()!!.getString(R.string.kc_permission_msg_audio)
                    showDialog(title, message, R.mipmap.icon_permission_microphone)
                }
                3 -> {//读取外部存储
                    title = contextRef.get()!!.getString(R.string.kc_permission_title_external_storage)
                    message = contextRef.get()!!.getString(R.string.kc_permission_msg_external_storage)
                    showDialog(title, message, R.mipmap.icon_permission_storage)
                }
            }
            // Only the group at groupIndex is requested; the next group is requested from inside
            // the grant path, so groups are asked strictly one after another.
            AndPermission.with(contextRef.get()!!).runtime()
                .permission(permissions[groupIndex])
                .onGranted({
                    groupIndex++
                    dialog!!.dismiss()
                    // Example with request(CAMERA, STORAGE): after the camera grant groupIndex is
                    // 1, which is not 2, so it recurses; after the storage grant it is 2, so it
                    // resets to 0 and reports true.
                    if (groupIndex == permissions.size) {
                        groupIndex = 0
                        callback?.onResult(true)
                    } else {
                        request(*permissions)
                    }
                })
                .onDenied({
                    // Uses the same advance-or-finish steps as onGranted, so the chain continues
                    // as if the group had been granted.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                        //已有定位权限且仅有一个定位组权限被拒绝时,视为该组已授权
                        if (hasLocationPermission() && it.size == 1 && listOf(*Permission.Group.LOCATION)
                                .contains(it[0])
                        ) {
                            groupIndex++
                            dialog!!.dismiss()
                            if (groupIndex == permissions.size) {
                                groupIndex = 0
                                callback?.onResult(true)
                            } else {
                                request(*permissions)
                            }
                            return@onDenied
                        }
                    }
                    // Same treatment as the location case above, applied from Android R onward to
                    // the storage group.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                        //已有读写外部存储权限且仅有一个存储组权限被拒绝时,视为该组已授权
                        if (hasStoragePermission() && it.size == 1 && listOf(*Permission.Group.STORAGE)
                                .contains(it[0])
                        ) {
                            groupIndex++
                            dialog!!.dismiss()
                            if (groupIndex == permissions.size) {
                                groupIndex = 0
                                callback?.onResult(true)
                            } else {
                                request(*permissions)
                            }
                            return@onDenied
                        }
                    }
                    // Reset before reporting so a later request starts from the first group; false
                    // is reported before any settings dialog is shown.
                    groupIndex = 0
                    callback?.onResult(false)
                    if (!showDeniedDialog) {
                        dialog!!.dismiss()
                        return@onDenied
                    }
                    //用户申请该权限组下某权限被拒绝,跳转到详情
                    var index = 0
                    // The first denied permission picks the label; a permission outside the
                    // built-in groups falls back to the location label.
                    for (i in permissionGroups.indices) {
                        if (listOf(*permissionGroups[i]).contains(it[0])) {
                            index = i
                            break
                        }
                    }
                    val description: String? = when (index) {
                        0 -> contextRef.get()?.getString(R.string.label_permissions_location)
                        1 -> contextRef.get()?.getString(R.string.label_permissions_camera)
                        2 -> contextRef.get()?.getString(R.string.label_permissions_microphone)
                        3 -> contextRef.get()?.getString(R.string.label_permissions_storage)
                        else -> null
                    }
                    // Only permanently denied permissions, which the system will no longer prompt
                    // for, get the settings dialog; otherwise the explanation dialog is simply
                    // closed.
                    if (AndPermission.hasAlwaysDeniedPermission(contextRef.get()!!, it)) {
                        AlertDialogBuilder.with(contextRef.get())
                            .setOnDialogListener(object : ConfirmListener {
                                // Closes the explanation dialog, then opens this app's details
                                // page in system settings through a package: URI built from its
                                // package name.
                                override fun onConfirm() {
                                    dialog!!.dismiss()
                                    contextRef.get()?.startActivity(
                                        Intent(
                                            Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                                            Uri.parse("package:${contextRef.get()?.packageName}")
                                        )
                                    )
                                }

                                // Cancelling only closes the explanation dialog; the false result
                                // was already reported.
                                override fun onCancel() {
                                    dialog!!.dismiss()
                                }
                            })
                            .setParams(
                                contextRef.get()?.getString(R.string.label_window_title),
                                MessageFormat.format(contextRef.get()?.getString(R.string.label_window_permission), description),
                                contextRef.get()?.getString(R.string.label_window_sure),
                                contextRef.get()?.getString(R.string.label_window_cancel)
                            )
                            .show()
                    } else {
                        dialog!!.dismiss()
                    }
                }).start()
        } else {
            // Already granted: no dialog, no system request, and groupIndex is left unchanged.
            callback?.onResult(true)
        }
        return this
    }

    /**
     * 授权回调
     */
    fun setPermissionCallback(onPermissionCallBack: PermissionResultCallback, denied: Boolean = true): PermissionRequest {
        // The denied flag defaults to true, so the settings prompt is on unless switched off.
        this.callback = onPermissionCallBack
        this.showDeniedDialog = denied
        return this
    }

    /**
     * 显示权限说明弹窗
     */
    fun showDialog(title: String, msg: String, icon: Int) {
        // Uses the strongly held constructor context rather than contextRef.
        if (dialog == null) {
            dialog = PermissionDialog(context)
        }
        // Dismissing before rebuilding replaces the previous group's dialog instead of stacking a
        // second one.
        dialog!!.dismiss()
        dialog!!.builder()
            .setTitle(title)
            .setMessage(msg)
            .setIcon(icon)
        dialog!!.show()
    }


}
