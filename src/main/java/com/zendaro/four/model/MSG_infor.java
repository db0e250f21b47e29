/*
 * Empty Serializable class with no fields or methods of its own.
 */
package com.zendaro.four.model;

import java.io.Serializable;

public class MSG_infor implements Serializable
{
}
