package com.quasania.talkativeface.utils;

import c.f.a.o.a;

/**
 * Carries no overrides, so it keeps every default of its base class.
 */
public class MyGlideModule extends a {
}
