package cai.lang;

// Out-parameter holder: a backend proxy stores the result in value, which stays null until then.
public class PInteger {
  public Integer value;
}
