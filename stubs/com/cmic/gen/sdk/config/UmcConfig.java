// Stand-in for the carrier sign-in library's config class (com.cmic.gen.sdk): only what SdkCache calls.
package com.cmic.gen.sdk.config;

public class UmcConfig {

    public static class Builder {
        public UmcConfig build() {
            return new UmcConfig();
        }
    }
}
