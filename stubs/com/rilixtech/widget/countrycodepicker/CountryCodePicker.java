// Small replacement for the country code picker library (com.rilixtech.widget.countrycodepicker),
// which the Maven registry does not serve; written for this app from its call sites. A TextView that
// shows the selected country ("PK +92"); a tap opens a list of the countries below to pick from.
// The country names come from java.util.Locale; the dialing codes are the table below.
package com.rilixtech.widget.countrycodepicker;

import android.app.AlertDialog;
import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;

public class CountryCodePicker extends TextView {

    /** ISO 3166 name code to international dialing code, for a set of common countries. */
    private static final Map<String, String> DIALING_CODES = new LinkedHashMap<>();

    static {
        String[] table = {
                "AE", "971", "AF", "93", "AR", "54", "AT", "43", "AU", "61", "BD", "880", "BE", "32",
                "BH", "973", "BR", "55", "CA", "1", "CH", "41", "CL", "56", "CN", "86", "CO", "57",
                "DE", "49", "DK", "45", "DZ", "213", "EG", "20", "ES", "34", "ET", "251", "FI", "358",
                "FR", "33", "GB", "44", "GH", "233", "GR", "30", "ID", "62", "IE", "353", "IN", "91",
                "IQ", "964", "IR", "98", "IT", "39", "JP", "81", "KE", "254", "KR", "82", "KW", "965",
                "LK", "94", "MA", "212", "MX", "52", "MY", "60", "NG", "234", "NL", "31", "NO", "47",
                "NP", "977", "NZ", "64", "OM", "968", "PE", "51", "PH", "63", "PK", "92", "PL", "48",
                "PT", "351", "QA", "974", "RU", "7", "SA", "966", "SE", "46", "SG", "65", "TH", "66",
                "TR", "90", "UA", "380", "US", "1", "VN", "84", "ZA", "27",
        };
        for (int i = 0; i < table.length; i += 2) {
            DIALING_CODES.put(table[i], table[i + 1]);
        }
    }

    private static final String FALLBACK_NAME_CODE = "US";

    private String selectedNameCode;

    public CountryCodePicker(Context context) {
        this(context, null);
    }

    public CountryCodePicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER_VERTICAL);
        String local = Locale.getDefault().getCountry();
        select(DIALING_CODES.containsKey(local) ? local : FALLBACK_NAME_CODE);
        setOnClickListener(v -> showPicker());
    }

    /** Selects the country with this ISO code (any case); an unknown code keeps the selection. */
    public void setCountryForNameCode(String nameCode) {
        if (nameCode != null) {
            String code = nameCode.trim().toUpperCase(Locale.ROOT);
            if (DIALING_CODES.containsKey(code)) {
                select(code);
            }
        }
    }

    /** For example "+92". */
    public String getSelectedCountryCodeWithPlus() {
        return "+" + DIALING_CODES.get(selectedNameCode);
    }

    /** The ISO code, upper case, for example "PK". */
    public String getSelectedCountryNameCode() {
        return selectedNameCode;
    }

    private void select(String nameCode) {
        selectedNameCode = nameCode;
        setText(nameCode + " " + getSelectedCountryCodeWithPlus());
    }

    private void showPicker() {
        final String[] codes = DIALING_CODES.keySet().toArray(new String[0]);
        String[] labels = new String[codes.length];
        for (int i = 0; i < codes.length; i++) {
            labels[i] = new Locale("", codes[i]).getDisplayCountry() + " (+" + DIALING_CODES.get(codes[i]) + ")";
        }
        new AlertDialog.Builder(getContext())
                .setItems(labels, (dialog, which) -> select(codes[which]))
                .show();
    }
}
