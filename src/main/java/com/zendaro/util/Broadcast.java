/*
 * Declares an empty public class with no fields or methods.
 */
package com.zendaro.util;

public class Broadcast {
}
