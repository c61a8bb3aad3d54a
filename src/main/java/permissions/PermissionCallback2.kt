package permissions

/** The outcome of a PermissionRequest: true once every asked group is granted. */
interface PermissionCallback2 {
    fun onResult(granted: Boolean)
}
