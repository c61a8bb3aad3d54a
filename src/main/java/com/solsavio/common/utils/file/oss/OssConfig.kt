/*
 * Chooses the OSS bucket, STS token URL and endpoint from the build's distribution channel. The
 * STS URL and the endpoint first take a non-null override from AppConfig. The Beijing channel also
 * counts as dedicated, so the order of the `when` branches decides which value it gets.
 */
package com.solsavio.common.utils.file.oss

import com.solsavio.base.utils.AppConfig
import com.solsavio.base.utils.ChannelHelper

object OssConfig {
    fun getBucket(): String {
        return when {
            ChannelHelper.isBeijingChannel() -> "lanhainotary"
            isDedicatedServer() -> "gcun"
            else -> "baoquan-v1"
        }
    }

    fun stsUrl(): String {
        AppConfig.getOssStsUrl()?.let { return it }
        // The dedicated check comes first here, so the Beijing channel gets the dedicated STS URL.
        // In getBucket and endpoint the Beijing check comes first, so there it gets its own value.
        return when {
            isDedicatedServer() -> "https://api.example/shimakaze/sts/oss"
            ChannelHelper.isSwallowChannel() -> "https://api.example/swallow/sts/aliyun/oss"
            else -> "https://api.example/shimakaze/sts/aliyun/oss"
        }
    }

    fun endpoint(): String {
        AppConfig.getOssEndpoint()?.let { return it }
        return when {
            ChannelHelper.isBeijingChannel() -> "https://oss-cn-beijing.aliyuncs.com"
            isDedicatedServer() -> "https://oss-cn-hangzhou.aliyuncs.com"
            else -> "https://oss-cn-shenzhen.aliyuncs.com"
        }
    }

    fun isDedicatedServer(): Boolean =
        ChannelHelper.isPrimaryDedicatedChannel() || ChannelHelper.isSecondaryDedicatedChannel() || ChannelHelper.isBeijingChannel()

    fun useDedicatedServer(): Boolean {
        return isDedicatedServer()
    }
}
