package app.ads;

import com.quasania.talkativeface.activities.LoadingActivity_GeneratedInjector;

/**
 * This type exists only to join the listed component interfaces for the loading activity.
 */
public abstract class LoadingActivityBase implements LoadingActivity_GeneratedInjector, g.a.a.c.b.a, g.a.b.a {
}
