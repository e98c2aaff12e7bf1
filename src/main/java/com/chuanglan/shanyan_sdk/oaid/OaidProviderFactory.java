/*
 * Maps an upper-case manufacturer string to a new IdProvider. It first turns the brand into an
 * internal number through a chain of exact string comparisons. It then switches on that number to
 * construct the matching provider class, and returns null for any brand not listed.
 */
package com.chuanglan.shanyan_sdk.oaid;

public class OaidProviderFactory {

    /**
     * Static and reset on every call, so it only holds the number for the call in progress.
     */
    private static int brandId;

    public static IdProvider create(String brand) {
        // Stays -1 when no comparison matches, which leads to the default case below.
        brandId = -1;

        // Comparisons are exact and case-sensitive, so the caller must upper-case the brand first,
        // and brand must not be null or equals throws.
        if (brand.equals("SAMSUNG")) {
            brandId = 10;
        }

        if (brand.equals("XIAOMI")) {
            brandId = 5;
        }

        if (brand.equals("BLACKSHARK")) {
            brandId = 4;
        }

        if (brand.equals("IQOO")) {
            brandId = 1;
        }

        if (brand.equals("OPPO")) {
            brandId = 0;
        }

        if (brand.equals("VIVO")) {
            brandId = 2;
        }

        if (brand.equals("HONOR")) {
            brandId = 6;
        }

        if (brand.equals("MEIZU")) {
            brandId = 9;
        }

        if (brand.equals("REDMI")) {
            brandId = 3;
        }

        if (brand.equals("HUA_WEI")) {
            brandId = 7;
        }

        if (brand.equals("HUAWEI")) {
            brandId = 8;
        }

        IdProvider provider;
        // For example, "XIAOMI" sets 5 and gets a ReflectIdProvider; "IQOO" sets 1 and "VIVO" sets
        // 2, and both get a VivoIdProvider; "HONOR", "HUA_WEI" and "HUAWEI" all get a
        // HuaweiIdProvider.
        switch (brandId) {
            case 0:
                provider = new OppoIdProvider();
                break;
            case 1:
                provider = new VivoIdProvider();
                break;
            case 2:
                provider = new VivoIdProvider();
                break;
            case 3:
                provider = new ReflectIdProvider();
                break;
            case 4:
                provider = new ReflectIdProvider();
                break;
            case 5:
                provider = new ReflectIdProvider();
                break;
            case 6:
                provider = new HuaweiIdProvider();
                break;
            case 7:
                provider = new HuaweiIdProvider();
                break;
            case 8:
                provider = new HuaweiIdProvider();
                break;
            case 9:
                provider = new MeizuIdProvider();
                break;
            case 10:
                provider = new SamsungIdProvider();
                break;
            // An unlisted brand such as "GOOGLE" yields null.
            default:
                provider = null;
        }

        return provider;
    }

}
