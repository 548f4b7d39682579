/*
 * Gets each payment's outcome by order number: paid, failed, cancelled or carrier pay.
 */
package com.ixlerex.tzchannellibrary.channelsdk.listener;

public interface IPayListener {
    void PaySuccess(String orderNo);

    void PayFail(String orderNo);

    void PayCancel(String orderNo);

    void CallCarrierPay(String orderNo);
}
