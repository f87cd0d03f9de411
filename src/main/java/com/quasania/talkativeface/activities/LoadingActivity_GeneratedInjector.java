/*
 * Entry point the Hilt component is cast to in order to inject LoadingActivity.
 */
package com.quasania.talkativeface.activities;

public interface LoadingActivity_GeneratedInjector {
    void injectLoadingActivity(LoadingActivity loadingActivity);
}
