package com.garnorio.ccpay.utils;

/**
 * Addresses of the SDK's server and web pages, and the keys that sign each request.
 * The server's address is a setting: the system property {@code lion.server} (default http://127.0.0.1:8480).
 */
public class ApiUrls {

    public static final String signKey = "lion-bus-sign-key";

    public static final String platformName = "lion";

    /**
     * Path of a Bus API call: the api name, then the request token.
     */
    public static final String busApiUrlPattern = "/api?method=%s&token=%s";

    public static final String privacyUrl = getServer() + "/page/privacy.html";

    public static final String serviceTermUrl = getServer() + "/page/service.html";

    public static final String paymentServiceTermUrl = getServer() + "/page/payment.html";

    public static String getServer() {
        return System.getProperty("lion.server", "http://127.0.0.1:8480");
    }

    public static String getBusApiUrl() {
        return getServer() + busApiUrlPattern;
    }
}
