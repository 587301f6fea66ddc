/*
 * Logging hooks whose bodies are empty, so every call does nothing.
 */
package com.renvivia.view.widget.timessquare;

final class Logr {
  public static void d(String message) {
  }

  public static void d(String message, Object... args) {
  }
}
