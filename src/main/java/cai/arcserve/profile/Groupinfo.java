/*
 * Holds one group name, set once by the constructor.
 */
package cai.arcserve.profile;

public class Groupinfo{
String name;
public Groupinfo(String n){
	name = n;
}
}
