/* Stand-in for the host framework that loads this SDK (not rebuilt): only what the adapter calls. */
package com.quicksdk.ex;

public class ExNode {
    public static final int PAY = 4;
}
