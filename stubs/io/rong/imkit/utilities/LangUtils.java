package io.rong.imkit.utilities;

import java.util.Locale;

/** Stand-in for the IM SDK's language helper: the locales the app can choose. */
public class LangUtils {
    public enum RCLocale {
        LOCALE_CHINA(Locale.SIMPLIFIED_CHINESE), LOCALE_US(Locale.US);

        private final Locale locale;

        RCLocale(Locale locale) {
            this.locale = locale;
        }

        public Locale toLocale() {
            return locale;
        }
    }
}
