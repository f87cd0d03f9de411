/*
 * A three-argument suspend lambda, called with a collector, a throwable and a continuation, that
 * logs a flow failure. invoke creates a fresh instance for each failure, copies the throwable and
 * onError into it, and runs its body at once without suspending. The body logs the throwable's
 * message under a fixed tag, then runs onError if one was set.
 */
package meme.core;

import android.util.Log;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function3;

@DebugMetadata(
        c = "com.quasania.talkativeface.model.MemeViewModel$setFinalImageintoMeme$response$1",
        f = "MemeViewModel.kt",
        l = {},
        m = "invokeSuspend"
)
public final class ErrorLogCoroutine extends SuspendLambda implements Function3<Object, Object, Object, Object> {

    public Object error;
    /** Run on the collector's thread after the failure is logged, when the caller sets it. */
    public Runnable onError;

    public ErrorLogCoroutine(Continuation<? super ErrorLogCoroutine> completion) {
        super(3, (Continuation) completion);

    }

    @Override
    public Object invoke(Object collector, Object t, Object continuation) {

        // A fresh instance per call keeps separate failures from sharing the error field.
        ErrorLogCoroutine r= new ErrorLogCoroutine((Continuation<? super ErrorLogCoroutine>)continuation);
        // An argument that is not a Throwable fails this cast with ClassCastException.
        r.error = (Throwable)t;
        r.onError = onError;
        r.invokeSuspend(Unit.INSTANCE);
        return Unit.INSTANCE;

    }

    @Override
    public final Object invokeSuspend(Object $result) {
        // Rethrows if the result carries a failure; invoke always passes Unit, so execution
        // continues.
        ResultKt.throwOnFailure($result);
        // String.valueOf turns a null message into the text "null".
        Log.d("mydoctorsaying", String.valueOf(((Throwable) error).getMessage()));
        if (onError != null) {
            onError.run();
        }
        return Unit.INSTANCE;
    }


}
