// Stand-in for the QQ open SDK (com.tencent.tauth, not on Maven Central): IUiListener.
package com.tencent.tauth;

public interface IUiListener {
    void onComplete(Object result);

    void onError(UiError error);

    void onCancel();
}
