package permissions

/** The outcome of a PermissionRequest: true once every asked group is granted. */
interface PermissionResultCallback {
    fun onResult(granted: Boolean)
}
