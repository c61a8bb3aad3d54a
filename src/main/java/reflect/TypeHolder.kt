package reflect

import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type

/** Captures T of a subclass (e.g. ApiResponse<AliOssModel>) so that Gson can parse into it. */
abstract class TypeHolder<T> {
    val type: Type = (javaClass.genericSuperclass as ParameterizedType).actualTypeArguments[0]
}
