package com.dorlatra.internetbar.api.support;

/**
 * @ClassName: NoopLogger
 */

public class NoopLogger implements LoggingInterceptor.Logger {

  /**
   * 不做任何操作
   */
  @Override
  public void log(String message) {

  }
}
