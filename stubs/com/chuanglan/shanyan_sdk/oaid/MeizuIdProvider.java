// Stand-in for the one-key sign-in SDK (com.chuanglan.shanyan_sdk): the id from Meizu's open-id content provider.
package com.chuanglan.shanyan_sdk.oaid;

public class MeizuIdProvider extends UriIdProvider {

    public MeizuIdProvider() {
        super("com.meizu.flyme.openidsdk", "");
        setProjection(new String[]{"oaid"});
    }
}
