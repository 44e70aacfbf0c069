// Mule stand-in.
package org.mule.runtime.extension.api.runtime.process;

import org.mule.runtime.extension.api.runtime.operation.Result;

public interface CompletionCallback<T, A> {
    void success(Result<T, A> result);

    void error(Throwable e);
}
