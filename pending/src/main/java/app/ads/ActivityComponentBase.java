package app.ads;

/**
 * This type exists only to join the listed interfaces for the activity component.
 */
public abstract class ActivityComponentBase implements g.a.a.b.a, g.a.a.c.c.a.a_2, g.a.a.c.c.c_2.c_3, g.a.b.a {
}
