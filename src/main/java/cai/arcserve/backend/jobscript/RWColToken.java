/*
 * Holds a keyword with two integer IDs. Equality, ordering and hashing look only at the keyword,
 * ignoring case and both IDs, so Vector.indexOf finds a token by keyword alone. isEqual is the one
 * case-sensitive comparison.
 */
package cai.arcserve.backend.jobscript;

public class RWColToken {

  private String _keyword;
  private int _TYPE_ID;
  private int _keywordID;

  /**
   * Leaves the keyword null, so equals, compareTo and hashCode throw NullPointerException until a
   * token with a keyword is used.
   */
  public RWColToken() {
    _keyword = null;
    _TYPE_ID = 0;
    _keywordID = 0;
  }

  public RWColToken(String kword)
  {
      this(kword, 0, 0);
  }

  public RWColToken(String kword, int T_ID)
  {
      this(kword, T_ID, 0);
  }

  public RWColToken(String kword, int T_ID, int kwordID) {
    _keyword = kword;
    _TYPE_ID = T_ID;
    _keywordID = kwordID;
  }

  public final int getTYPE_ID() {
    return _TYPE_ID;
  }

  public final int getKeywordID() {
    return _keywordID;
  }

  /**
   * Vector lookups call this Object overload, which sends tokens on to the case-insensitive
   * comparison.
   */
  public final boolean equals(Object o) {
    if (o instanceof RWColToken)
      return equals((RWColToken) o);
    else
      return false;
  }

  public final boolean equals(RWColToken other) {
    return _keyword.equalsIgnoreCase(other._keyword);
  }

  public final int compareTo(RWColToken other)
  {
    return _keyword.toLowerCase().compareTo(other._keyword.toLowerCase());
  }

  public final boolean isEqual(RWColToken other)
  {
    return _keyword.equals(other._keyword);
  }

  public static int compFunc(RWColToken first, RWColToken second) {
    return first._keyword.toLowerCase().compareTo(second._keyword.toLowerCase());
  }

  public final String getKeyword() {
    return _keyword;
  }

  public final int hash() {
    return hashCode();
  }

  public final int hashCode() {
    int h = 0;  //need the hashcode of the keyword, not the object.
    for (int i = 0; i < _keyword.length(); i++)
      h = 31 * h + Character.toLowerCase(Character.toUpperCase(_keyword.charAt(i)));
    return h;
  }

  public final String keyword()
  {
    return _keyword;
  }
}
