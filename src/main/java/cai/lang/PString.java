package cai.lang;

// Out-parameter holder: a backend proxy stores the result in value, which stays null until then.
public class PString {
  public String value;
}
