/*
 * An empty subclass that gives the SDK ImageShow a name in this package and adds no behaviour.
 */
package com.zendaro.util;

import com.nordevan.sdk.util.ImageShow;

public class ImgShow extends ImageShow {
}
