package com.dorlatra.internetbar.module;

import dagger.Module;

/**
 * The API module that the older component graph (component/AppComponent) names; that graph is not
 * built, so nothing is provided here.
 */
@Module
public class BookApiModule {
}
