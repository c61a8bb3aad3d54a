package app.optin

import kotlin.RequiresOptIn
import kotlin.annotation.AnnotationRetention
import kotlin.annotation.MustBeDocumented
import kotlin.annotation.Retention

/**
 * 自定义注解：标记被注解的API为不稳定版本 实质是提示信息，没有强制性
 */
@MustBeDocumented
@Retention(AnnotationRetention.BINARY)
// RetentionPolicy.CLASS : UnstableApi编译时会出现在class文件中，但运行时不存在class文件中。该注解代表 等级为warning
@RequiresOptIn(level = RequiresOptIn.Level.WARNING)
@SinceKotlin("1.4")
public annotation class UnstableApi
