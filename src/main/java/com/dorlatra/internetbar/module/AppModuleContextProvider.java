/*
 * Dagger factory that returns the Context from AppModule.provideContext on each get(), throwing a
 * NullPointerException with a fixed message if the module returns null.
 */
package com.dorlatra.internetbar.module;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

// Factory 类
public final class AppModuleContextProvider implements Factory<Context> {
  private final AppModule module;

  public AppModuleContextProvider(AppModule module) {
    this.module = module;
  }

  @Override
  public Context get() {
    return provideContext(module);
  }

  public static Context provideContext(AppModule instance) {
    return Preconditions.checkNotNull(instance.provideContext(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
