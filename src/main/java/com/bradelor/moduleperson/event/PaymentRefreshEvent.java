package com.bradelor.moduleperson.event;

/**
 * Tells the one screen that listens (the service list) that the account's services changed, after
 * a code was redeemed or a service moved, so that it fetches them again.
 */
public class PaymentRefreshEvent {

    private static final PaymentRefreshEvent INSTANCE = new PaymentRefreshEvent();

    private OnPaymentRefreshListener mListener;

    public static PaymentRefreshEvent getInstance() {
        return INSTANCE;
    }

    /**
     * null stops the listening.
     */
    public void setOnResourceRefreshListener(OnPaymentRefreshListener listener) {
        mListener = listener;
    }

    public void notifyServiceRefresh() {
        if (mListener != null) {
            mListener.onServiceRefresh();
        }
    }

    public interface OnPaymentRefreshListener {
        void onServiceRefresh();
    }
}
