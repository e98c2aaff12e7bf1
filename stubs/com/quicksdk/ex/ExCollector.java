/* Stand-in for the host framework that loads this SDK (not rebuilt): only what the adapter calls. */
package com.quicksdk.ex;

public class ExCollector {
    public static void reportError(Throwable e, int node) {
        System.out.println("host <- error at node " + node + ": " + e);
    }
}
