/*
 * Extends Glide's AppGlideModule without overriding anything, so Glide's default options apply.
 */
package com.quasania.talkativeface.utils;

import com.bumptech.glide.module.AppGlideModule;

public class MyGlideModule extends AppGlideModule {
}
