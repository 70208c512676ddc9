package com.altarel.base.utils;

import java.math.BigDecimal;

/**
 * Ether denominations; each unit holds its size in wei (10^exponent).
 */
public class EthConvert {

    public enum Unit {
        ETHER(18);

        private final BigDecimal weiFactor;

        Unit(int exponent) {
            weiFactor = BigDecimal.TEN.pow(exponent);
        }
    }

    public static BigDecimal fromWei(BigDecimal wei, Unit unit) {
        return wei.divide(unit.weiFactor);
    }
}
