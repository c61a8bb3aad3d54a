// Stand-in for AndPermission's Action (that library is not served by the registries here).
package com.yanzhenjie.permission;

public interface Action<T> {
    void onAction(T data);
}
