package com.bravora.modulemain.pojo;

/**
 * The answer to unlocking a 4G card: ack 200 when it is unlocked.
 */
public class CardUnLockInfo {
    private int ack;

    public int getAck() {
        return ack;
    }
}
