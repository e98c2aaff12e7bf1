package com.garnorio.ccsdk;

/**
 * The game's order as handed to the pay flow.
 */
public class SdkOrderInfo {

    public String transactionNo;
    public String productId;
    public String productTitle;
    public String orderAmount;
    public String ext;
}
