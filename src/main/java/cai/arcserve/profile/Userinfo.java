package cai.arcserve.profile;

/**
 * User info.  user information class.
 */
public class Userinfo {
  /** Constructor. 
   * @param name name
   * @param passwd password */
  public Userinfo(String name, String passwd) {
	  // The group stays null with this constructor. The fields are package-private, so only this
	  // package reads them.
	  this.name = name;
	  this.passwd = passwd;
  }

  /** Constructor. 
   * @param name name
   * @param passwd password
   * @param group group */
  protected Userinfo(String name, String passwd, String group) {
	  this.name = name;
	  this.passwd = passwd;
	  this.group = group;
  }

  String name;		/**< user name */
  String passwd;	/**< password */
  String group;		/**< group */
}
