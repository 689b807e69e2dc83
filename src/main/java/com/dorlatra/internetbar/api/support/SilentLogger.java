/*
 * Logger, visible only inside its package, that ignores every message passed to it.
 */
package com.dorlatra.internetbar.api.support;

/**
 * @ClassName: SilentLogger
 */

final class SilentLogger implements LoggingInterceptor.Logger {
  @Override public void log(String message) {
  }
}
