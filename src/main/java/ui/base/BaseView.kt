/*
 * Lists what a presenter may ask of its screen: messages, a loading dialog, and route navigation
 * that returns a RouterHelper.Navigation handle.
 */
package ui.base

import com.solsavio.common.base.page.PageParams
import router.RouterHelper

/** A screen bound to a presenter. */
interface BaseView {
    fun showToast(message: String?)

    fun showDialog()

    fun hideDialog()

    fun navigation(path: String): RouterHelper.Navigation

    fun navigation(path: String, params: PageParams?): RouterHelper.Navigation
}
