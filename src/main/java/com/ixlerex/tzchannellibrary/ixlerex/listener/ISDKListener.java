package com.ixlerex.tzchannellibrary.ixlerex.listener;

/**
 * The game's side of the channel library: IXLEREX reports login, pay, exit and goods here.
 */
public interface ISDKListener {
    void LoginSuccess(String uid, String userName, String userToken);

    void LoginFail(String errorMsg, int errorCode);

    void ReLoginSuccess(String uid, String userToken);

    void PaySuccess(String cpOrderId);

    void PayFail(String cpOrderId, int errorCode);

    void PayCancel();

    void exit();

    void exitanCancel();

    void CallCarrierPay();

    /**
     * Channel, order number and money all arrive as strings; the goods test shows money can be
     * empty.
     */
    void goodsLssue(String channel, String orderNo, String money);
}
