// Stand-in for the com.ybs country picker library: what the picker calls with the chosen country.
package com.ybs.countrypicker;

public interface CountryPickerListener {
    void onSelectCountry(String name, String code, String dialCode, int flagDrawableResID);
}
