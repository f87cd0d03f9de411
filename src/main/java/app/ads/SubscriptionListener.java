/*
 * Logs whether a subscription task succeeded, choosing the success or failure text from App's
 * string resources.
 */
package app.ads;

import android.util.Log;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.quasania.talkativeface.App;
import com.rallato.pictalking.faceaianimator.R;

public final class SubscriptionListener implements OnCompleteListener<Void> {
    public final App app;

    public SubscriptionListener(App app) {
        this.app = app;
    }

    @Override
    public final void onComplete(Task<Void> task) {
        App app2 = app;
        // The success text is loaded first and then replaced when the task did not succeed.
        String message = app2.getString(R.string.msg_subscribed);
        if (!task.isSuccessful()) {
            message = app2.getString(R.string.msg_subscribe_failed);
        }
        Log.d("subscription", message);
    }
}
