/* Stand-in for the host framework that loads this SDK (not rebuilt): only what the adapter calls. */
package com.quicksdk.entity;

public class OrderInfo {
    private String cpOrderID;
    private String goodsName;
    private double amount;
    private int count = 1;
    private String extrasParams;

    public String getCpOrderID() { return cpOrderID; }
    public void setCpOrderID(String cpOrderID) { this.cpOrderID = cpOrderID; }
    public String getGoodsName() { return goodsName; }
    public void setGoodsName(String goodsName) { this.goodsName = goodsName; }
    public double getAmount() { return amount; }
    public void setAmount(double amount) { this.amount = amount; }
    public int getCount() { return count; }
    public void setCount(int count) { this.count = count; }
    public String getExtrasParams() { return extrasParams; }
    public void setExtrasParams(String extrasParams) { this.extrasParams = extrasParams; }
}
