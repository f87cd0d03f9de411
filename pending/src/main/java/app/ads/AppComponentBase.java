package app.ads;

/**
 * This type joins AppInjector with the listed application component interfaces.
 */
public abstract class AppComponentBase implements AppInjector, g.a.a.c.c.c_2.a, g.a.b.a {
}
