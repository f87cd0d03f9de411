package app.ads;

/**
 * This type joins the listed interfaces for the view-model component.
 */
public abstract class ViewModelComponentBase implements g.a.a.c.b.c_2.b, g.a.b.a {
}
