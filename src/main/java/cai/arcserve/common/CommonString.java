/*
 * Keeps one locale and one resource bundle in static fields, shared by every caller, and looks up
 * display text in that bundle. initCommonString must run first, or every lookup returns the
 * "String Not Found" placeholder. Both getString overloads print a missing key to standard output
 * and return that placeholder; they never return null to the caller. The overload with parameters
 * runs MessageFormat over the stored pattern. resetLocale loads the bundle again for another
 * locale.
 */
package cai.arcserve.common;

import cai.util.Debug;

import java.text.MessageFormat;
import java.util.Locale;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

/**
 * To load the resource file
 */
public class CommonString {

    static Locale currentLocale;
    static ResourceBundle commonBundle;
    static final String propertyName = "cai.arcserve.common.MessageBundle";

    /**
     * To Init the string resources table
     */
    public static void initCommonString(Locale locale) {
        if (locale == null) {
            currentLocale = Locale.getDefault();
        } else {
            currentLocale = locale;
        }

        try {
            // The bundle is loaded only on the first successful call. A later call still changes
            // currentLocale but keeps the bundle already loaded.
            if (commonBundle == null) {
                commonBundle = ResourceBundle.getBundle(propertyName, currentLocale);
            }
        } catch (MissingResourceException mre) {
            commonBundle = null;
            System.out.println("Missing resource file " + propertyName);
        }
    }


    /**
     * To get the string from the resource bundle given the name.
     */
    public static String getString(String name) {
        if (commonBundle == null) {
            return "String Not Found";
        }

        String result = null;

        // A missing key throws MissingResourceException. It is caught here, so result stays null
        // and the placeholder branch below handles it.
        try {
            result = commonBundle.getString(name);
        } catch (MissingResourceException mre) {
        }



        if (result == null) {
            result = "String Not Found";
            System.out.println("CommonString::getString() -> " + name + " - String Not Found.");
        } else {
            Debug.out(Debug.STRING, "CommonString::getString() -> " + result);
        }

        return result;
    }

    /**
     * To get the formatted string from the resource bundle given the name
     */
    public static String getString(String name, Object[] param) {
        if (commonBundle == null) {
            return "String Not Found";
        }

        String result = null;

        try {
            String partResult = commonBundle.getString(name);
            if (partResult != null) {
                // Each {n} in the pattern is replaced by param[n]. For example, the pattern "Job
                // {0} failed" with param {"7"} gives "Job 7 failed".
                result = MessageFormat.format(partResult, param);
            } else {
                result = "String Not Found";
            }
        } catch (MissingResourceException mre) {
        }


        if (result == null) {
            result = "String Not Found";
            System.out.println("CommonString::getString() -> " + name + " - String Not Found.");
        } else {
            Debug.out(Debug.STRING, "CommonString::getString() -> " + result);
        }

        return result;
    }

    public static void resetLocale(Locale newLocale) {
        // This compares references. An equal Locale that is a different object still causes a
        // reload.
        if (currentLocale == newLocale) {
            return;
        }

        currentLocale = newLocale;

        // Unlike initCommonString, a missing bundle here is not caught, so
        // MissingResourceException reaches the caller.
        commonBundle = ResourceBundle.getBundle(propertyName, currentLocale);
    }
}
