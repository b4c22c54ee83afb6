/*
 * Looks up localized strings, first in one named ResourceBundle chosen with addStrConstSet and
 * then, when a key is missing there, through CommonString. Loaded bundles are cached in a static
 * table shared by all instances and keyed by bundle name alone, so a bundle loaded under one
 * locale is reused by any instance asking for the same name. The common bundle is registered in
 * the same table, and resetLocale reloads both it and the selected bundle.
 */
package cai.arcserve.common;

import cai.util.Debug;

import java.util.Hashtable;
import java.util.Locale;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

public class StringManager {

  Locale currentLocale;
  static Hashtable theBundleTable = new Hashtable();
  boolean commonIsLoaded = false;
  ResourceBundle managerBundle;
  String managerName;

  public StringManager(Locale locale) {
    if (locale == null) {
      currentLocale = Locale.getDefault();
    }
    else {
      currentLocale = locale;
    }
    if (!commonIsLoaded) {
      theBundleTable.put("cai.arcserve.common.MessageBundle",
                         CommonString.commonBundle);
      commonIsLoaded = true;
    }
  }

  public StringManager(Locale locale, String propertyName) {
    this(locale);
    addStrConstSet(propertyName);
  }

  public void addStrConstSet(String propertyName) {
    // Selecting the bundle that is already current is a no-op, including one whose earlier load
    // failed.
    if (managerName != null && managerName.equals(propertyName)) {
      return;
    }
    managerBundle = (ResourceBundle) theBundleTable.get(propertyName);
    if (managerBundle != null) {
      Debug.out(Debug.STRING,
                "StringManager::addStrConstSet() -> " + propertyName +
                " exists and I am going to use it.");
      managerName = propertyName;
      return;
    }

    // The name is recorded before loading, so after a MissingResourceException managerBundle stays
    // null, lookups fall back to CommonString, and a repeat call with this name returns at the
    // check above.
    managerName = propertyName;
    try { // a missing bundle is reported but not fatal
      managerBundle = ResourceBundle.getBundle(propertyName, currentLocale);
    }
    catch (java.util.MissingResourceException e) {
      System.out.println("Missing resource file " + propertyName);
    }
    if (managerBundle != null) {
      Debug.out(Debug.STRING,
                "StringManager::addStrConstSet() -> put " + propertyName +
                " in hash table");
      theBundleTable.put(propertyName, managerBundle);
    }
  }

  public void resetLocale(Locale newLocale) {
    if (currentLocale == newLocale) {
      return;
    }
    currentLocale = newLocale;
    Debug.out(Debug.STRING,
              "StringManager::resetLocale() -> going to reset CommonBundle in HashTable");
    theBundleTable.remove("cai.arcserve.common.MessageBundle");
    CommonString.resetLocale(newLocale);
    theBundleTable.put("cai.arcserve.common.MessageBundle",
                       CommonString.commonBundle);
    if (managerName != null) {
      Debug.out(Debug.STRING,
                "StringManager::resetLocale() -> going to remove ResourceBundle " +
                managerName + " from the table");
      theBundleTable.remove(managerName);
      // The name and bundle are cleared and the cache entry removed so that addStrConstSet does
      // not short-circuit and loads the bundle again for the new locale.
      String tmp = new String(managerName);
      managerName = null;
      managerBundle = null;
      addStrConstSet(tmp);
    }
  }

  public String getString(String key) {
    String s = null;
    try {
      if (managerBundle != null) {
        // A key missing from the selected bundle throws MissingResourceException, which is ignored
        // so that the lookup falls through to CommonString.
        s = managerBundle.getString(key);
      }
    }
    catch (MissingResourceException e) {
    }
    if (s == null) {
      s = CommonString.getString(key);
    }
    Debug.out(Debug.STRING, "StringManager::getString() -> " + s);
    return s;
  }

  public String getString(String key, Object[] args) {
    String s = null;
    try {
      String template = managerBundle != null ? managerBundle.getString(key) : null;
      if (template != null) {
        // Fills placeholders with MessageFormat; for example, the template "{0} files" with args
        // {3} gives "3 files".
        s = java.text.MessageFormat.format(template, args);
      }
    }
    catch (MissingResourceException e) {
    }
    if (s == null) {
      s = CommonString.getString(key, args);
    }
    Debug.out(Debug.STRING, "StringManager::getString() -> " + s);
    return s;
  }

}
