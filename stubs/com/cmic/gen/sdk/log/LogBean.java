// Stand-in for the carrier sign-in library's log record (com.cmic.gen.sdk): only what SdkCache calls.
package com.cmic.gen.sdk.log;

public class LogBean {
}
