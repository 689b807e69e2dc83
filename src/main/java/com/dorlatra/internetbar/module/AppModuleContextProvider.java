package com.dorlatra.internetbar.module;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

// Factory 类
public final class AppModuleContextProvider implements Factory<Context> {


  public static Context provideContext(AppModule instance) {
    return Preconditions.checkNotNull(instance.provideContext(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
