/*
 * Empty class with no fields, methods or declared supertype beyond Object.
 */
package com.renvivia.base.model.base;

public class Base {
}
