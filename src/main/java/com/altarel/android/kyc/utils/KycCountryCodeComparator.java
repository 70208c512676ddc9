/*
 * Orders countries by name with the case-sensitive String.compareTo; a null name throws
 * NullPointerException.
 */
package com.altarel.android.kyc.utils;

import com.altarel.android.kyc.model.KycCountryCode;

import java.util.Comparator;

public class KycCountryCodeComparator implements Comparator<KycCountryCode> {
    @Override
    public int compare(KycCountryCode o1, KycCountryCode o2) {
        return o1.name.compareTo(o2.name);
    }
}
