package com.bradelor.moduleperson.utils;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * Prices of the cloud goods: a total is the unit price times the count, in cents.
 */
public class CloudPriceUtil {

    public static String total(double unitPrice, int count) {
        return BigDecimal.valueOf(unitPrice).multiply(BigDecimal.valueOf(count))
                .setScale(2, RoundingMode.HALF_UP).toPlainString();
    }
}
