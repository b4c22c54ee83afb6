/*
 * Wraps the name of one group in a type of its own.
 */
package cai.arcserve.profile;

public class DeleteGroupinfo
{
 String name;
 public DeleteGroupinfo (String name)
  {
   this.name = name;
  }
}
