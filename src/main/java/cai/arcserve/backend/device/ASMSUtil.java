/*
 * Turns the flag words of a group and media record into display labels and status text, and checks
 * group names, media names and session-range strings, returning ASMSConst codes. The flag methods
 * branch on the group's GROUP_IS_PART_OF_CHANGER bit. With it set, media flags are read as
 * changer-slot state; otherwise they are read as drive state. Null arguments throw
 * NullPointerException on the first field or method access.
 */
package cai.arcserve.backend.device;

/**
 * The Util Object
 */
public class ASMSUtil {
	// ---------------------------------------------------------------------
	public static boolean isCleaningMedia( ASMS_JLW_Group_Info theLWGroup, ASMS_JLW_Media_Info theLWMedia )
	{
		// True only for a changer group whose slot is both allocated and marked for cleaning; e.g.
		// group 0x20 with media 0x30000000 gives true, while media 0x20000000 (an empty cleaning
		// slot) gives false.
		int theMediaFlag 	= theLWMedia.flags_;
		int theGroupFlag 	= theLWGroup.flags_;
		if(    ( ( theGroupFlag & ASMSConst.GROUP_IS_PART_OF_CHANGER ) != 0 ) &&
			   ( ( theMediaFlag & ASMSConst.SLOT_IS_ALLOCATED      ) != 0 ) &&
			   ( ( theMediaFlag & ASMSConst.SLOT_USED_FOR_CLEANING ) != 0 )	)
		{
			return true;
		}

		return false;
	}

	// ---------------------------------------------------------------------
	public static String getMediaName( ASMS_JLW_Group_Info theLWGroup, ASMS_JLW_Media_Info theLWMedia )
	{
		int theMediaFlag 	= theLWMedia.flags_;
		int theGroupFlag 	= theLWGroup.flags_;
		// Outside a changer the checks run in order: no media, still loading, blank, then the
		// stored name_.
		if( ( theGroupFlag & ASMSConst.GROUP_IS_PART_OF_CHANGER ) == 0 )
		{
			if( ( theMediaFlag & ASMSConst.NO_MEDIA_IN_DRIVE ) != 0 )
			{
				return ASMSConst.SC_NO_MEDIA_IN_DRIVE;
			}

			// The mask is 0x210: with neither blank nor a valid header flagged, e.g. flags 0x0,
			// the label is SC_LOADING_MEDIA, while flags 0x210 pass here and return SC_BLANK_TAPE
			// below.
			if( ( theMediaFlag & ( ASMSConst.MEDIA_IS_BLANK | ASMSConst.DEVICE_VOLUME_HEADER_VALID ) ) == 0 )
			{
				return ASMSConst.SC_LOADING_MEDIA;
			}

			if( ( theMediaFlag & ASMSConst.MEDIA_IS_BLANK ) != 0 )
			{
				return ASMSConst.SC_BLANK_TAPE;
			}

			return theLWMedia.name_;
		}
		else {
			if( ( theMediaFlag & ASMSConst.SLOT_IS_ALLOCATED ) == 0 )
			{
				if( ( theMediaFlag & ASMSConst.SLOT_USED_FOR_CLEANING ) == 0 )
				{
					return ASMSConst.SC_EMPTY_SLOT;
				}
				else
				{
					return ASMSConst.SC_EMPTY_CLEANING_SLOT;
				}
			}
			else
			{
				// For an allocated slot the order cleaning, unreadable, blank sets precedence;
				// e.g. 0x70000000 returns SC_CLEANING_TAPE even though the unreadable bit is set.
				if( ( theMediaFlag & ASMSConst.SLOT_USED_FOR_CLEANING ) != 0 )
				{
					return ASMSConst.SC_CLEANING_TAPE;
				}

				if( ( theMediaFlag & ASMSConst.SLOT_IS_UNREADABLE ) != 0 )
				{
					return ASMSConst.SC_UNREADABLE_MEDIA;
				}

				if( ( theMediaFlag & ASMSConst.MEDIA_IS_BLANK ) != 0 )
				{
					return ASMSConst.SC_BLANK_TAPE;
				}

				return theLWMedia.name_;
			}
		}
	}

	// ---------------------------------------------------------------------
	public static StringBuffer theStringBuffer = new StringBuffer( 60 );
	/**
	 * Builds its text in the shared static buffer above and returns a String taken from it by
	 * toString. Clearing the length first keeps the previous call's text out of this result.
	 */
	public static String getMediaStatus( ASMS_JLW_Group_Info theLWGroup, ASMS_JLW_Media_Info theLWMedia )
	{
		int theMediaFlag 	= theLWMedia.flags_;
		int theGroupFlag 	= theLWGroup.flags_;

		boolean hasLeading 	= false;
		theStringBuffer.setLength( 0 );

		// Loaded is reported only for an allocated changer slot whose NO_MEDIA_IN_DRIVE bit is
		// clear; standalone drives never get it.
		if( ( ( theGroupFlag & ASMSConst.GROUP_IS_PART_OF_CHANGER ) != 0 ) &&
			( ( theMediaFlag & ASMSConst.SLOT_IS_ALLOCATED ) != 0 ) &&
			( ( theMediaFlag & ASMSConst.NO_MEDIA_IN_DRIVE ) == 0 )
			)
		{
				theStringBuffer.append( ASMSConst.SC_LOADED );
				hasLeading = true;
		}

		if( ( theMediaFlag & ASMSConst.MEDIA_IS_WRITE_PROTECTED ) != 0 )
		{
			// The separator is written only after Loaded. For example, changer group 0x20 with
			// media 0x10000100 gives "Loaded, Write Protected", a standalone drive with 0x100
			// gives "Write Protected", and flags 0x0 give an empty string.
			if( hasLeading )
			{
				theStringBuffer.append( ", " );
			}

			theStringBuffer.append( ASMSConst.SC_WRITE_PROTECTED );
		}

		return theStringBuffer.toString();
	}

	// ---------------------------------------------------------------------
	public static final boolean isChangerGroup( ASMS_JLW_Group_Info theLWGroup )
	{
		int theGroupFlag	= theLWGroup.flags_;
		return ( ( theGroupFlag & ASMSConst.GROUP_IS_PART_OF_CHANGER ) != 0 );
	}

	// ---------------------------------------------------------------------
	public static final int checkIfValidGroupName( String theGroupName )
	{
		// Emptiness is tested before charAt, since charAt(0) on an empty name would throw. Only
		// the space character counts, so a leading tab passes, and a null name throws
		// NullPointerException.
		if( theGroupName.length() == 0 )
		{
			return ASMSConst.GROUP_NAME_IS_EMPTY;
		}

		int 	length = theGroupName.length();
		if( theGroupName.charAt( 0 ) == ' ' || theGroupName.charAt( length - 1 ) == ' ' )
		{
			return ASMSConst.GROUP_NAME_HAS_LEADING_OR_TRAILING_SPACE;
		}

		return ASMSConst.OK;
	}

	// ---------------------------------------------------------------------
	public static final int checkIfValidMediaName( String theMediaName )
	{
		// Same rules as checkIfValidGroupName, with codes 5002 and 5003; e.g. "Tape " gives 5003.
		if( theMediaName.length() == 0 )
		{
			return ASMSConst.MEDIA_NAME_IS_EMPTY;
		}

		int 	length = theMediaName.length();
		if( theMediaName.charAt( 0 ) == ' ' || theMediaName.charAt( length - 1 ) == ' ' )
		{
			return ASMSConst.MEDIA_NAME_HAS_LEADING_OR_TRAILING_SPACE;
		}

		return ASMSConst.OK;
	}

	// ---------------------------------------------------------------------
	public static final int checkIfValidSessionRange( String theFilterString )
	{
		// Accepts "N" or "A-B". Text that parseInt rejects, e.g. "a-3" or "1 - 3", throws
		// NumberFormatException instead of returning a code.
		String theStartSessionStr 	= "";
		String theEndSessionStr 	= "";
		if( theFilterString.equals( "" )  )
		{
			return ASMSConst.SESSION_IS_EMPTY;
		}

		int thePosition;
		if( ( thePosition = theFilterString.indexOf( '-' ) ) != -1 )
		{
			// A second hyphen, e.g. "1-2-3", is rejected before any number is parsed.
			if( theFilterString.indexOf( '-', thePosition + 1 ) != -1 )
			{
				return ASMSConst.INVALID_SESSION_FORMAT;
			}

			if( thePosition == 0 )
			{
				return ASMSConst.START_SESSION_IS_EMPTY;
			}

			// A trailing hyphen, e.g. "7-", is an open range: only the start is checked against
			// 4000, so "4001-" gives 5025, and the next branch is skipped.
			if( thePosition == theFilterString.length() - 1 )
			{
				theStartSessionStr	= theFilterString.substring( 0, thePosition );
				int theStartSession = Integer.parseInt( theStartSessionStr );

				if( theStartSession > 4000 )
				{
					return ASMSConst.EXCEED_MAXIMUM_SESSION_NO;
				}
			}

			if( thePosition < theFilterString.length() - 1 )
			{
				theStartSessionStr	= theFilterString.substring( 0, thePosition );
				theEndSessionStr    = theFilterString.substring( thePosition + 1, theFilterString.length() );

				int theStartSession = Integer.parseInt( theStartSessionStr );
				int theEndSession	= Integer.parseInt( theEndSessionStr   );
				// Order is checked before the limit, so "5-3" gives 5024. Because the start cannot
				// exceed the end here, checking the end against 4000 also bounds the start.
				if( theStartSession > theEndSession )
				{
					return ASMSConst.START_SESSION_IS_BIGGER;
				}

				if( theEndSession > 4000 )
				{
					return ASMSConst.EXCEED_MAXIMUM_SESSION_NO;
				}
			}
		}
		else {
			// A single number such as "4000" passes, while "4001" gives 5025.
			int theStartSession = Integer.parseInt( theFilterString );
			if( theStartSession > 4000 )
			{
				return ASMSConst.EXCEED_MAXIMUM_SESSION_NO;
			}
		}

		return ASMSConst.OK;
	}

	// ---------------------------------------------------------------------
	public static final boolean isAnyMedia( String theMediaName )
	{
		// SC_LOADING_MEDIA is in this list, so the loading label returns true here.
		if( theMediaName.equals( ASMSConst.SC_BLANK_TAPE 	 ) ||
			theMediaName.equals( ASMSConst.SC_LOADING_MEDIA ) ||
			theMediaName.equals( ASMSConst.SC_EMPTY_SLOT	 ) ||
			theMediaName.equals( ASMSConst.SC_NO_MEDIA_IN_DRIVE ) ||
			theMediaName.equals( ASMSConst.SC_CLEANING_TAPE ) ||
			theMediaName.equals( ASMSConst.SC_UNREADABLE_MEDIA ) ||
			theMediaName.equals( ASMSConst.SC_EMPTY_CLEANING_SLOT ) )
		{
			return true;
		}
		// False means the string is none of the seven placeholder labels that getMediaName can
		// return, e.g. a real media name.
		return false;
	}

};
