// Stand-in for the Viola face detector library (com.darwin.viola:still), which is not served:
// the switch of its debug logging.
package com.darwin.viola.still;

public final class Util {
    public static boolean debug;
}
