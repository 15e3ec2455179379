// Stand-in for currency-picker-android's CurrencyPickerListener (not served here).
package com.mynameismidori.currencypicker;

public interface CurrencyPickerListener {
    /** flagDrawableResID is 0: the stand-in has no flag images. */
    void onSelectCurrency(String name, String code, String symbol, int flagDrawableResID);
}
