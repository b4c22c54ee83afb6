/*
 * Wraps a user name; AuthView.update removes that user when notified with one.
 */
package cai.arcserve.profile;

public class DeleteUserinfo
{
String name;
 public DeleteUserinfo(String name)
  {
   this.name = name;
  }
}
