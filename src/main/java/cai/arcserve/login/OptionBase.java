/*
 * Keeps an option registry in one static JGL HashMap that every subclass shares. A subclass's
 * init, called from the constructor, fills it through put. Each put overload ends in the
 * five-string form: booleans become "t" or "f", "n" marks an unset flag, and "#" means no value.
 * Every entry is a four-element Vector holding the on flag, the multi flag, the candidate list and
 * the selected list. Repeated puts for one name replace the flags and append to the lists.
 */
package cai.arcserve.login;

import cai.util.Debug;

import com.objectspace.jgl.HashMap;

import java.util.Vector;

public abstract class OptionBase {
	/**
	 * Static, so each new instance of any subclass runs init again and appends its candidates and
	 * selections a second time.
	 */
	static HashMap table = new HashMap();

	public OptionBase()
	{
		Debug.out(Debug.PREFERENCE, "OptionBase constructor called");
		Debug.out(Debug.PREFERENCE, "           going to call init()");
		// init runs from the superclass constructor, before subclass field initializers, so it
		// must not rely on subclass fields.
		init();
		Debug.out(Debug.PREFERENCE, "OptionBase constructor done");
	}

	public void put(String optionName)
	{
		put(optionName, "n", "n", "#", "#");
	}
	public void put(String optionName, boolean on)
	{
		put(optionName, (on == true) ? "t" : "f", "n", "#", "#");
	}

	public void put(String optionName, boolean on, boolean multi)
	{
		// Stores " " as the selection, so each call appends a blank entry; put("x", true, false)
		// gives ["t", "f", [], [" "]].
		put(optionName, (on == true) ? "t" : "f",
			(multi == true) ? "t" : "f", "#", " ");
	}

	public void put(String optionName, boolean on,
					boolean multi, String defaultString)
	{
		put(optionName, (on == true) ? "t" : "f",
			(multi == true) ? "t" : "f", "#", defaultString);
	}

	public void put(String optionName, boolean on,
					boolean multi,
					String selectionString,
					boolean selected)
	{
		// For example, put("mode", true, false, "fast", true) adds "fast" to both lists; with
		// false it adds "fast" and " ".
		put(optionName, (on == true) ? "t" : "f",
			(multi == true) ? "t" : "f", selectionString,
			(selected == true) ? selectionString : " ");
	}

	/**
	 * Accepts and builds a hash table in the following format
	 *
	 * Option : thisOption
	 *      0                                             on/off status
	 *      1                                             exclusive flag
	 *      2     [selectionString1,selectionString2,...] candidate values
	 *      3     [selected1]                             selected values
	 *
	 * A value of "#" is not added to the candidate or selected list.
	 */
	public void put(String optionName, String on, String multi,
					String candidateValue, String value)
	{

		Debug.out(Debug.PREFERENCE, "OptionBase put() -- called : "
				  + optionName + " "
				  + on + " "
				  + multi + " "
				  + candidateValue + " "
				  + value);

		Vector list_info = new Vector(4);
		list_info.addElement(on);
		list_info.addElement(multi);

		Vector candidate, selected;
		//If the optionName already exists, just use the current candidate list.
		Vector itemExist;

		itemExist = (Vector) table.get(optionName);

		if (itemExist != null)
		{
			// The existing lists are reused by reference and appended to, so the new entry keeps
			// everything collected before.
			candidate = (Vector) itemExist.elementAt(2);
			selected = (Vector) itemExist.elementAt(3);
		}
		else
		{
			candidate = new Vector();
			selected = new Vector();
		}

		// candidateValue and value must not be null, since equals is called on them.
		if( !candidateValue.equals("#") )
		{
			candidate.addElement(candidateValue);
		}

		list_info.addElement(candidate);
		if( !value.equals("#") )
		{
			selected.addElement(value);
		}
		list_info.addElement(selected);
		table.put(optionName, list_info);
		Debug.out(Debug.PREFERENCE, "OptionBase put() -- done");
	}
	public abstract void init();

	public HashMap getTable(){
		// Returns the live shared table, so changes made by a caller affect every subclass.
		return(table);
	}
}
