// Stand-in for currency-picker-android's CurrencyPicker (com.mynameismidori.currencypicker, not
// served here): a dialog listing the currencies java.util.Currency knows, by code, that reports the
// tapped one (name, code, symbol) to the listener.
package com.mynameismidori.currencypicker;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Currency;
import java.util.List;

/**
 * Unlike the library's picker, which shows its own currency list with flag images and a search
 * field, this shows a plain list from java.util.Currency with no search.
 */
public class CurrencyPicker extends DialogFragment {
    private static final String ARG_TITLE = "dialogTitle";

    private CurrencyPickerListener listener;

    public static CurrencyPicker newInstance(String dialogTitle) {
        CurrencyPicker picker = new CurrencyPicker();
        Bundle args = new Bundle();
        args.putString(ARG_TITLE, dialogTitle);
        picker.setArguments(args);
        return picker;
    }

    public void setListener(CurrencyPickerListener listener) {
        this.listener = listener;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final List<Currency> currencies = new ArrayList<>(Currency.getAvailableCurrencies());
        Collections.sort(currencies, new Comparator<Currency>() {
            @Override
            public int compare(Currency a, Currency b) {
                return a.getCurrencyCode().compareTo(b.getCurrencyCode());
            }
        });
        CharSequence[] items = new CharSequence[currencies.size()];
        for (int i = 0; i < items.length; i++) {
            items[i] = currencies.get(i).getCurrencyCode() + "  " + currencies.get(i).getDisplayName();
        }
        return new AlertDialog.Builder(requireContext())
                .setTitle(requireArguments().getString(ARG_TITLE))
                .setItems(items, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Currency currency = currencies.get(which);
                        if (listener != null) {
                            // The flag resource id is always 0 here, while the library passes the
                            // flag image of the chosen currency.
                            listener.onSelectCurrency(currency.getDisplayName(), currency.getCurrencyCode(),
                                    currency.getSymbol(), 0);
                        }
                    }
                })
                .create();
    }
}
