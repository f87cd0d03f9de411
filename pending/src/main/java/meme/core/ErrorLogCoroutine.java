package meme.core;

import android.util.Log;

import i.j_2;
import i.l.d;
import i.l.i.a.e_2;
import i.l.i.a.h_2;
import i.n.a.q;

/**
 * Handler for a failed flow: it logs the throwable message under the tag "mydoctorsaying".
 */
@e_2(
        c = "com.quasania.talkativeface.model.MemeViewModel$setFinalImageintoMeme$response$1",
        f = "MemeViewModel.kt",
        l = {},
        m = "invokeSuspend"
)
public final class ErrorLogCoroutine extends h_2 implements q {

    public Object error;

    public ErrorLogCoroutine(d<? super ErrorLogCoroutine> completion) {
        super(3, (d) completion);

    }

    @Override
    public Object e(Object p1, Object t, Object continuation) {

        // Each failure gets a fresh instance so the stored error is not shared between calls.
        ErrorLogCoroutine r= new ErrorLogCoroutine((d<? super ErrorLogCoroutine>)continuation);
        r.error = (Throwable)t;
        r.invokeSuspend(j_2.a);
        return j_2.a;

    }

    @Override
    public final Object invokeSuspend(Object $result) {
        c.m.c_2.l0($result);
        // String.valueOf keeps a null message from throwing and logs "null" instead.
        Log.d("mydoctorsaying", String.valueOf(((Throwable) error).getMessage()));
        return j_2.a;
    }


}
