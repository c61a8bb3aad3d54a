/*
 * Receives the path returned by the media picker and starts the OSS upload with the sheet index; a
 * null path only shows a "file not recognised" toast.
 */
package com.solsavio.evidence.presenter

import picker.AlbumCallback

class FilePathCallback internal constructor(
    private val presenter: ChainSubmitPresenter,
    private val index: Int
) : AlbumCallback {
    override fun onAlbumPath(albumPath: String?) {
        if (albumPath != null) {
            ChainSubmitPresenter.invokeUpload(presenter, albumPath, index)
        } else {
            ChainSubmitPresenter.getViewOf(presenter)?.showToast("文件未识别")
        }
    }
}
