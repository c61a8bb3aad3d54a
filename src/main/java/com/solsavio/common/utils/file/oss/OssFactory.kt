package com.solsavio.common.utils.file.oss

class OssFactory {
    /**
     * Set only by initialize; every other method reads it, so calling any of them before
     * initialize throws UninitializedPropertyAccessException.
     */
    private lateinit var fileUploadFactory: FileUploadFactory
    constructor()

    /**
     * 设置实际执行上传的工厂
     */
    fun initialize(fileUploadFactory: FileUploadFactory) {
        this.fileUploadFactory = fileUploadFactory
    }

    /**
     * Calls from several threads to shutdown run one at a time, locked on this instance; the work
     * is handed to the factory's prepareOss.
     */
    @Synchronized
    fun shutdown() {
        fileUploadFactory.prepareOss()
    }

    /**
     * 取消所有上传
     */
    fun cancelAll() {
        fileUploadFactory.onCancelled()
    }

    /**
     * 销毁
     */
    fun destroy() {
        fileUploadFactory.onCompleted()
    }

    /**
     * Passes all five arguments unchanged to uploadResumable, with extras and isZip false when
     * omitted.
     */
    fun uploadFile(localFilepath: String, baoquan: String, fileType: String, extras: Boolean = false, isZip: Boolean = false) {
        fileUploadFactory.uploadResumable(localFilepath, baoquan, fileType, extras, isZip)
    }

    /**
     * The listener may be null and is passed through as is; privately defaults to false.
     */
    fun uploadWithListener(localFilepath: String, recordDirectory: String, listener: UploadListener?, privately: Boolean = false) {
        fileUploadFactory.uploadWithListener(localFilepath, recordDirectory, listener, privately)
    }
    /**
     * The lazy delegate builds one shared instance on first access, synchronized by default,
     * though the public constructor still allows separate instances.
     */
    companion object {
        /**
         * 单例模式：懒加载实例
         */
        @JvmStatic
        val instance by lazy { OssFactory() }
    }

    interface UploadListener {

        /**
         *开始上传
         */
        fun onStart()

        /**
         * 上传成功
         */
        fun onSuccess(objectKey: String)

        /**
         * 上传失败
         */
        fun onFailure(result: String)

        fun onComplete()

        /**
         * Callers that omit progress report 0.
         */
        fun onProgress(progress: Int = 0)
    }
}
