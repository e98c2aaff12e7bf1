// Stand-in for the one-key sign-in SDK (com.chuanglan.shanyan_sdk): the id from vivo's id content provider.
package com.chuanglan.shanyan_sdk.oaid;

public class VivoIdProvider extends UriIdProvider {

    public VivoIdProvider() {
        super("com.vivo.vms.IdProvider", "IdentifierId/OAID");
    }
}
