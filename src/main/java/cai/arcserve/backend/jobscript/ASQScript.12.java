package cai.arcserve.backend.jobscript;

import java.util.Enumeration;
import java.util.StringTokenizer;
import java.util.Vector;

public class ASQScript {

  // required variables for reading in buffer.

  boolean QUOTE; // useful check to see if need to print a " in the .bui file
  BUFFER fileInMemory = new BUFFER(); // the .bui script
  /**
   * Must be set to the type of the keyword being read before getValue is called.
   */
  int TYPE_ID; // for reading, TYPE_ID contains the datatype for a variable
  boolean lineProcessed; // used by getValue to position index
  String currentLine = new String(""); // holds the current line being read from
                                       // buffer, from fileInMemory
  String token; // holds the current token being parsed from currentLine
  String Value; // this is the right side of the equation
  RWColToken ToFind; // used as search target
  RWGOrderedVector CURRENT_KEYWORDS = new RWGOrderedVector(); // holds the array
                                                              // used by writeKEYWORD
  RWGSortedVector S_OPTIONS;

  /**
   * Shared between SET_ARRAY_TO_SEARCH and FindMatch, so a match uses whichever list was selected
   * last.
   */
  RWGSortedVector S_ARRAY_TO_SEARCH; // this gets set to just one of the arrays
  // below. It is the group of tokens for a given block. It will be
  // searched for a match.
  static RWGSortedVector S_ASQJOB_KEYWORDS;

  static RWGSortedVector S_SCHEDULE_KEYWORDS;
  static RWGSortedVector S_APGROOM_KEYWORDS;
  static RWGSortedVector S_JOBMASK_KEYWORDS; // the following are within <JobMask>
  static RWGSortedVector S_TIME_KEYWORDS;
  static RWGSortedVector S_JOBUNIT_KEYWORDS; // the following are JOBUNITs within
  // JOBUNITLIST
  static RWGSortedVector S_EXCEPTDAY_KEYWORDS; // the following are exception
  // days in <ExceptDayList>
  static RWGSortedVector S_OPENFILE_KEYWORDS; // open file parameters
  static RWGSortedVector S_FAX_KEYWORDS; // auto fax parameters
  static RWGSortedVector S_EMAIL_KEYWORDS;
  static RWGSortedVector S_PRINTQ_KEYWORDS;
  static RWGSortedVector S_FILTER_KEYWORDS; // the following are filters within
  // <FILTERLIST>
  static RWGSortedVector S_NODE_KEYWORDS; // the following are nodes within
  // <NODELIST> and <NODE>
  static RWGSortedVector S_DISK_KEYWORDS; // the following are members in <DISK>
  static RWGSortedVector S_DISKITEM_KEYWORDS; // the following are members in
  // <DISKITEM>
  static RWGSortedVector S_TAPE_KEYWORDS; // the following are members in <TAPE>
  static RWGSortedVector S_TAPEITEM_KEYWORDS; // the following are members in
  // <TAPEITEM>
  static RWGSortedVector S_TAPEXTENSION_KEYWORDS; // the following are members
  // in <TAPEXTENSION>
  static RWGSortedVector S_INVALIDTOKENS; // this is a catch all which should not
  // get a match.

  static String EndOfFile = "ENDOFFILE";

  /*
   *************************************************************
   * Function writeList_JOBUNITLIST
   *
   *      This function iterates JobUnits within a JobUnitList
   *      and writes writeBlock_JOBUNIT for each JOBUNIT.
   *
   *      Displays:
   *              JobUnitList {
   *              ... enum  JOBUNITs
   *              } // end JobUnitList
   *
   * Parameters:
   *      Indentation level and associated JobMask object for JobUnitList.
   * Returns:
   *      true
   **************************************************************
   */
  boolean writeList_JOBUNITLIST(int level, ASQJobMask asqJobMask) {
    ASQJobUnit asqJobUnit;

    Vector col = new Vector();
    mem_printf("\n");
    tabspace(level);
    mem_printf("JobUnitList {\n");
    level++;

    // The job units are reset before they are enumerated into col; level is a local copy, so the
    // closing brace goes out at the caller's level.
    asqJobMask.resetJobUnits();
    asqJobMask.enumJobUnits(col, asqJobMask.jobUnitEntries());
    Enumeration jIter = col.elements();
    while (jIter.hasMoreElements()) {
      asqJobUnit = (ASQJobUnit) jIter.nextElement();
      writeBlock_JOBUNIT(level, asqJobUnit);
    }
    level--;
    mem_printf("\n");
    tabspace(level);
    mem_printf("} // end JobUnitList\n");
    return true;
  }

  /*
   *************************************************************
   * Function writeList_EXCEPTDAYLIST
   *
   *      This function iterates Exception Days of a rotation or
   *      autopilot schedule and writes writeBlock_EXCEPTIONDAY
   *      for each EXCEPTIONDAY.
   *
   *      Displays:
   *		ExceptionDayList {
   *		... add EXCEPTIONDAY
   *      } // end ExceptionDayList
   *
   * Returns:
   *      true   - If Data for ExceptionDayList written to buffer.
   *      false  - If KEYTAG is invalid
   **************************************************************
   */
  boolean writeList_EXCEPTDAYLIST(int level,
                                  Object voidPtr, int KEYTAG) {
    // KEYTAG 8 needs an ASQRotationSchedule and 9 an ASQAutoPilotSchedule; any other object leaves
    // the matching variable null.
    ASQRotationSchedule rotSched = null;
    if (voidPtr instanceof ASQRotationSchedule)
      rotSched = (ASQRotationSchedule)voidPtr;

    ASQAutoPilotSchedule apSched = null;
    if (voidPtr instanceof ASQAutoPilotSchedule)
      apSched = (ASQAutoPilotSchedule)voidPtr;
    Vector col = new Vector();
    ASQExceptionDay exceptDay;
    mem_printf("\n");
    tabspace(level);
    mem_printf("ExceptionDayList {\n");
    level++;

    switch (KEYTAG) {
      case 8: // rotation schedule
        rotSched.resetExceptionDays();
        rotSched.enumExceptionDays(col, rotSched.exceptionDayEntries());
        break;
      case 9: // autopilot schedule
        apSched.resetExceptionDays();
        apSched.enumExceptionDays(col, apSched.exceptionDayEntries());
        break;
      // An invalid KEYTAG returns after the opening line is already in the buffer, with no closing
      // brace written.
      default:
        System.out.println("invalid KEYTAG!!!");
        return false;
    }

    Enumeration iter = col.elements();
    while (iter.hasMoreElements()) {
      exceptDay = (ASQExceptionDay) iter.nextElement();
      writeBlock_EXCEPTIONDAY(level, exceptDay);
    }
    level--;
    mem_printf("\n");
    tabspace(level);
    mem_printf("} // end ExceptionDayList\n");
    return true;
  }

  /**********************************************
   *Name mem_printf
   *
   *Description
   *      writes data to the buffer.
   ***********************************************/

  void mem_printf(String message) {
    // The buffer is created on first write; after every append curpos and size both equal the
    // length, so isEndOfFile reports true until curpos is moved back for reading.
    if (fileInMemory.p == null) {
      fileInMemory.p = new StringBuffer();
    }

    fileInMemory.p.append(message);
    fileInMemory.curpos = fileInMemory.size = fileInMemory.p.length();
  }

  void mem_printf(Object message) {
    if (fileInMemory.p == null) {
      fileInMemory.p = new StringBuffer();
    }

    fileInMemory.p.append(message);
    fileInMemory.curpos = fileInMemory.size = fileInMemory.p.length();
  }

  void mem_printf(char[] message) {
    if (fileInMemory.p == null) {
      fileInMemory.p = new StringBuffer();
    }
    fileInMemory.p.append(message);
    fileInMemory.curpos = fileInMemory.size = fileInMemory.p.length();
  }

  void mem_printf(boolean message) {
    if (fileInMemory.p == null) {
      fileInMemory.p = new StringBuffer();
    }
    fileInMemory.p.append(message);
    fileInMemory.curpos = fileInMemory.size = fileInMemory.p.length();
  }

  void mem_printf(char message) {
    if (fileInMemory.p == null) {
      fileInMemory.p = new StringBuffer();
    }

    fileInMemory.p.append(message);
    fileInMemory.curpos = fileInMemory.size = fileInMemory.p.length();
  }

  void mem_printf(int message) {
    if (fileInMemory.p == null) {
      fileInMemory.p = new StringBuffer();
    }

    fileInMemory.p.append(message);
    fileInMemory.curpos = fileInMemory.size = fileInMemory.p.length();
  }

  void mem_printf(long message) {
    if (fileInMemory.p == null) {
      fileInMemory.p = new StringBuffer();
    }

    fileInMemory.p.append(message);
    fileInMemory.curpos = fileInMemory.size = fileInMemory.p.length();
  }

  void mem_printf(float message) {
    if (fileInMemory.p == null) {
      fileInMemory.p = new StringBuffer();
    }

    fileInMemory.p.append(message);
    fileInMemory.curpos = fileInMemory.size = fileInMemory.p.length();
  }

  void mem_printf(double message) {
    if (fileInMemory.p == null) {
      fileInMemory.p = new StringBuffer();
    }

    fileInMemory.p.append(message);
    fileInMemory.curpos = fileInMemory.size = fileInMemory.p.length();
  }

  /**************************************************
   * Function tabspace helper function to print leading tabs.
   *************************************************/

  private final int tabspace(int level) {
    // Two spaces per level; a level of 0 or less writes nothing.
    for (int n = 1; n <= level; n++) {
      mem_printf("  ");
    }
    return (1);
  }

  /**************************************************
   * Function writeKEYWORD, takes an index and uses current keywords
   *  
   * Display:       keyword = "dataMember"
   *************************************************/
  private boolean writeKEYWORD(int level, int n) {
    tabspace(level);
    // Types 0, 3, 8 and 13 are written as keyword=" and set QUOTE so EndLine adds the closing
    // quote; other types get a bare keyword=.
    switch (CURRENT_KEYWORDS.elementAt(n).getTYPE_ID()) {
      case 0:
      case 3:
      case 8:
      case 13:
        mem_printf(CURRENT_KEYWORDS.elementAt(n).getKeyword());
        mem_printf("=\"");
        QUOTE = true;
        break;
      default:
        mem_printf(CURRENT_KEYWORDS.elementAt(n).getKeyword());
        mem_printf('=');
        break;
    }
    return (true);
  }

  /**************************************************
   * Function writeTYPE writes "keyword=", takes an index and uses current keywords
   * Display:       keyword=
   *************************************************/
  private boolean writeTYPE(int level, int n, RWGOrderedVector CUR_KEYWORDS) {
    tabspace(level);
    switch (CUR_KEYWORDS.elementAt(n).getTYPE_ID()) {
      case 0:
      case 3:
      case 8:
      case 13:
        mem_printf(CUR_KEYWORDS.elementAt(n).getKeyword());
        mem_printf("=\"");
        QUOTE = true;
        break;

      default:
        mem_printf(CUR_KEYWORDS.elementAt(n).getKeyword());
        mem_printf("=");
        break;
    }
    return (true);
  }

  /**************************************************
   * Function writeTYPEandArray writes "keyword[index]=", takes an index and uses current keywords
   * Display:       keyword[index]=
   *************************************************/
  private int writeTYPEandArray(int level, int n, int index,
                                RWGOrderedVector CUR_KEYWORDS) {
    tabspace(level);
    // Unlike writeKEYWORD and writeTYPE, type 13 is written without an opening quote here.
    switch (CUR_KEYWORDS.elementAt(n).getTYPE_ID()) {
      case 0:
      case 3:
      case 8:
        mem_printf(CUR_KEYWORDS.elementAt(n).getKeyword());
        mem_printf("[");
        mem_printf(index);
        mem_printf("]=\"");
        QUOTE = true;
        break;
      default:
        mem_printf(CUR_KEYWORDS.elementAt(n).getKeyword());
        mem_printf("[");
        mem_printf(index);
        mem_printf("]=");
        break;
    }
    return (1);
  }

  private int printTYPE(int typetoPrint) {
    switch (typetoPrint) {
      case 0:
        mem_printf("CHAR");
        skipspace("CHAR");
        break;
      case 1:
        mem_printf("USHORT");
        skipspace("USHORT");
        break;
      case 2:
        mem_printf("ULONG");
        skipspace("ULONG");
        break;
      case 3:
        mem_printf("PSZ");
        skipspace("PSZ");
        break;
      case 4:
        mem_printf("FLAG16");
        skipspace("FLAG16");
        break;
      case 5:
        mem_printf("FLAG32");
        skipspace("FLAG32");
        break;
      case 6:
        mem_printf("PULONG");
        skipspace("PULONG");
        break;
      case 7:
        mem_printf("PVOID");
        skipspace("PVOID");
        break;
      case 8:
        mem_printf("UCHAR");
        skipspace("UCHAR");
        break;
      case 9:
        mem_printf("long");
        skipspace("long");
        break;
      case 10:
        mem_printf("LONG32");
        skipspace("LONG32");
        break;
      case 11:
        mem_printf("ULONG32");
        skipspace("ULONG32");
        break;
      case 12:
        mem_printf("int");
        skipspace("int");
        break;
      default:
        System.out.println("Error: Invalid TYPE\n");
        break;
    }
    return (1);
  }

  /************************************************************************************
   * Function skipspace takes the word and prints spaces so that = line up in file
   * Display:      <spaces> x x = y;
   ***************************************************************************************/
  private int skipspace(String word) {
    int base = 14; // width of the padded type column
    int length;
    int spaces;

    length = word.length();

    // Pads to a column of 14: CHAR gets 10 spaces, and a word of 14 or more characters gets none.
    spaces = base - length;
    for (int n = 1; n <= spaces; n++) {
      mem_printf(" ");
    }
    return (1);
  }

  /************************************************************************************
   * Function readableValue
   * Description: returns the index of the entry whose keyword ID equals the
   * value to be matched, or -1 if none does.
   ***************************************************************************************/
  private int readableValue(long typeToMatch, RWGOrderedVector toSearch) {
    int index = 0;
    for (index = 0; index < toSearch.size(); index++) {
      // The long is narrowed to int before comparing, so only its low 32 bits count: 0x100000005L
      // matches ID 5.
      if (toSearch.elementAt(index).getKeywordID() == (int) typeToMatch) {
        return (index);
      }
    }
    return ( -1); // value does not match
  }

  private final int readableValue(int typeToMatch, RWGOrderedVector toSearch) {
    int index = 0;
    for (index = 0; index < toSearch.size(); index++) {
      if (toSearch.elementAt(index).getKeywordID() == (typeToMatch)) {
        return (index);
      }
    }
    return ( -1); // value does not match
  }

  private final boolean printOptions(int options, RWGOrderedVector toSearch) {
    boolean COMMA = false;
    boolean optionMatched = false;

    for (int n = 0; n < toSearch.size(); n++) {

      // An option is printed only when every bit of its ID is set, so an entry whose ID is 0 is
      // always printed and a multi-bit ID prints alongside its single-bit parts.
      if ( (options & toSearch.elementAt(n).getKeywordID())
          == toSearch.elementAt(n).getKeywordID()) {
        optionMatched = true;
        if (COMMA) {
          mem_printf(", ");
          mem_printf(toSearch.elementAt(n).getKeyword());
        }
        else {
          mem_printf(toSearch.elementAt(n).getKeyword());
          COMMA = true;
        }
      }
    }
    // No name matched: the raw value is written in hex with lowercase digits, e.g. 42 becomes
    // 0X2a.
    if (!optionMatched) {
      mem_printf("0X");
      mem_printf(Long.toString( (long) options, 16));
    }
    return (optionMatched);
  }

  private final boolean printMaskOptions(int snapShotOptions,
                                         RWGOrderedVector toSearch) {
    boolean COMMA = false;
    boolean optionMatched = false;
    int options = snapShotOptions;

    // Bits 0x300 form one field: 0x100 is ON, 0x200 is OFF, and both set or both clear print
    // nothing.
    if ( (options & 0x300) == 256) {
      optionMatched = true;
      if (COMMA) {
        mem_printf(", ");
        mem_printf("ON");
      }
      else {
        mem_printf("ON");
        COMMA = true;
      }
    }
    else if ( (options & 0x300) == 512) {
      optionMatched = true;
      if (COMMA) {
        mem_printf(", ");
        mem_printf("OFF");
      }
      else {
        mem_printf("OFF");
        COMMA = true;
      }
    }
    // Bits 0xC00 form one field: 0x400 is FILESYSTEM, 0x800 is DIR and 0xC00 is FILE.
    if ( (options & 0xc00) == 1024) {
      optionMatched = true;
      if (COMMA) {
        mem_printf(", ");
        mem_printf("FILESYSTEM");
      }
      else {
        mem_printf("FILESYSTEM");
        COMMA = true;
      }
    }
    else if ( (options & 0xc00) == 3072) {
      optionMatched = true;
      if (COMMA) {
        mem_printf(", ");
        mem_printf("FILE");
      }
      else {
        mem_printf("FILE");
        COMMA = true;
      }
    }
    else if ( (options & 0xc00) == 2048) {
      optionMatched = true;
      if (COMMA) {
        mem_printf(", ");
        mem_printf("DIR");
      }
      else {
        mem_printf("DIR");
        COMMA = true;
      }
    }
    // Only the first of these three bits that is set is printed. Example: 0x1000500 prints ON,
    // FILESYSTEM, CHEYENNE.
    if ( (options & 0x1000000) == 16777216) {
      optionMatched = true;
      if (COMMA) {
        mem_printf(", ");
        mem_printf("CHEYENNE");
      }
      else {
        mem_printf("CHEYENNE");
        COMMA = true;
      }
    }
    else if ( (options & 0x2000000) == 33554432) {
      optionMatched = true;
      if (COMMA) {
        mem_printf(", ");
        mem_printf("TAR");
      }
      else {
        mem_printf("TAR");
        COMMA = true;
      }
    }
    else if ( (options & 0x4000000) == 67108864) {
      optionMatched = true;
      if (COMMA) {
        mem_printf(", ");
        mem_printf("CPIO");
      }
      else {
        mem_printf("CPIO");
        COMMA = true;
      }
    }
    if (!optionMatched) {
      mem_printf(new StringBuffer("0X").append(Long.toString( (long) options, 16)).
                 toString());
    }
    return (optionMatched);
  }

  /**
   * Closes the quote opened by writeKEYWORD, writeTYPE or writeTYPEandArray; each of those calls
   * must be followed by EndLine before the next one, or the closing quote lands on the wrong line.
   */
  private final int EndLine() {
    if (QUOTE) {
      mem_printf("\"\n");
      QUOTE = false;
    }
    else {
      mem_printf("\n");
    }
    return (1);
  }

  /*************************
      This is the function that reads in the lines from the buffer one at a time.
      Here, the lines are also parsed for the comment character, //. Comments
      are removed, except for // found between the first two quotes.
   *************************/
  final void getNextLine() {
    int quoteOccurs = 0; // used to trap problem of // within a quoted string
    int commentOccurs = 0;
    int i = 0;
    int j = 0;
    int firstQuoteIndex = 0;
    int secondQuoteIndex = 0;

    StringBuffer buf = new StringBuffer(1024);
    // Copies characters up to the next '\n' and leaves curpos one past it, so every line read, the
    // last one included, has to end with a newline.
    while (fileInMemory.p.charAt(fileInMemory.curpos) != '\n') {
      buf.append(fileInMemory.p.charAt(fileInMemory.curpos));
      fileInMemory.curpos++;
    }
    fileInMemory.curpos++;
    // The new text is appended to whatever is left in currentLine rather than replacing it, so
    // callers only read a new line once currentLine is empty.
    currentLine = new StringBuffer(String.valueOf(currentLine)).append(buf.
        toString()).toString();

    /*
     * The following works only for assumption that there will be
     * no comments between STRING literals!!!!!
     */
    while (true) {
      if ( (i = currentLine.indexOf("\"", i)) != -1) {
        quoteOccurs++;
        if (quoteOccurs == 1) {
          firstQuoteIndex = i;
        }
        else if (quoteOccurs == 2) {
          secondQuoteIndex = i;
        }
        i++;
      }
      else {
        break;
      }
    }

    if (quoteOccurs > 0) {
      while (true) {
        if ( (j = currentLine.indexOf("//", j)) != -1) {
          commentOccurs++;
          if (j < firstQuoteIndex || j > secondQuoteIndex) {
            String stringNoComment = currentLine.substring(0, j); // remove up
            // to current
            // column
            currentLine = stringNoComment;
            break;
          }
          j++;

        }
        else {
          break;
        }
      }
    }
    else {
      int commentIndex = currentLine.indexOf("//");

      if (commentIndex != -1) { // comment found
        String stringNoComment = currentLine.substring(0, commentIndex); // remove
        // up
        // to
        // current
        // column
        currentLine = stringNoComment;
      }
    }
  }

  boolean parseScriptFile(ASQJob asqJob) {
    String ASQJOB = "ASQJob";
    // startup
    token = getNextToken();
    // The first token must be ASQJob, in any case; otherwise nothing is parsed and true is still
    // returned, as it is for an empty buffer.
    if (ASQJOB.equalsIgnoreCase(token)) {
        if (! AssignBlock_ASQJob(asqJob)) {
            System.out.println("Error processing block <ASQJOB>");
            return false;
        }
    }
    return true;
  }

  boolean getValue() {
    String quote = new String("\"");

    int nextOperation;
    nextOperation = 2;
    // the value for the dataMember is returned in Value.
    lineProcessed = false;

    while (!lineProcessed) {
      switch (nextOperation) {
        // The operator must be exactly "=": getEquals stops only at a quote, letter or digit, so
        // Name="x" yields "=" but Name= "x" yields "= " and goes to invalidToken.
        case 2:
          token = getEquals();
          if ("=".equals(token)) {
            // TYPE_ID picks how the right side is read: 0, 3 and 13 take the rest of the line as a
            // quoted string, 4, 5 and 14 take the rest of the line as it stands, and any other
            // type takes the next single token.
            switch (TYPE_ID) {
              case 0:
              case 3:
              case 13:
                nextOperation = 7;
                break;

              case 4:
              case 5:
                nextOperation = 8;
                break;

              case 14:
                nextOperation = 9;
                break;

              default:
                nextOperation = 5;
                break;
            }
            break;

          }

        // Reached when the operator was not "=": reports the token and drops the rest of the line
        // or the whole nested block.
        invalidToken();
        break;
        // The token used here comes from getNextToken at the end of the previous pass, not the "="
        // read in case 2.
        case 5:
          Value = token;
          return true;
        case 7: // quoted string
          token = currentLine;
          currentLine = currentLine.substring(token.length());
          if (quote.compareTo(token.substring(0, 1)) != 0) {
            System.out.println("Invalid String: Missing opening quote");
            break;
          }
          else if (quote.compareTo(token.substring(token.length() - 1)) != 0) {
            System.out.println(
                "Invalid String: Missing closing quote <processLine>");
            break;
          }
          // Example: "abc" gives Value abc; the quotes must be the first and last characters of
          // what remains of the line.
          Value = token.substring(1, (token.length() - 1)); // strip last and
                                                            // first quote
          return true;
        case 8:
        case 9: // unquoted value, rest of the line
          token = currentLine;
          currentLine = currentLine.substring(token.length());
          Value = token;
          return true;
        default:
          invalidToken();
          break;
      }
      // Once the line is used up without a value, getValue returns false whatever state it was in.
      if (currentLine.length() == 0) {
        switch (nextOperation) {
          case 1:
          case 10:
            lineProcessed = true;
            return false;
          default:
            lineProcessed = true;
            return false;
        }
      }
      if (!lineProcessed) {
        switch (nextOperation) {
          case 2:
            token = getEquals();
            break;
          case 7:
          case 8:
          case 9:
            break;
          default:
            token = getNextToken();
            break;
        }

      }
    }
   return lineProcessed;
  }

  /******************
 This function gets the next token.
 Assumptions for Now: Breaks on " =,\n"
 the file should be parsed per line, and then separated to tokens

  *******************/
  final String getNextToken() {
    // End of data is reported by returning the string ENDOFFILE, not null; null is returned only
    // when a trimmed line holds nothing but delimiters.
    if (isEndOfFile()) {
      return (EndOfFile);
    }

    while (currentLine == null) {
      getNextLine();
    }

    while (currentLine.length() == 0)
      getNextLine();

    String tempString = currentLine.trim();
    currentLine = tempString;
    StringTokenizer next = new StringTokenizer(currentLine, " =,\n");
    if (next.hasMoreTokens()) {
      // The delimiter that ended the token stays at the front of currentLine, so for Name="x" the
      // token is Name and currentLine becomes ="x", ready for getEquals.
      String nextToken = next.nextToken(" =,\n"); // next.nextToken() return
      // the next token in the
      // string
      currentLine = currentLine.substring(nextToken.length());
      return (nextToken);

    }
    else {
      return (null);
    }
  }

  /******************
 This function gets the operator token at the start of the line.
 Breaks on quotes, letters and digits.
   *******************/
  String getEquals() {
    String delimit =
        "\"ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz1234567890";
    // Returns the four-letter string "null", not a null reference, when nothing is left on the
    // line.
    if (currentLine.length() == 0) {
      System.out.println("Error: line buffer is empty, no = ");
      return new String("null");
    }

    String tempString = currentLine.trim();
    currentLine = tempString;
    StringTokenizer next = new StringTokenizer(currentLine, delimit);
    if (next.hasMoreTokens()) {
      String equals = next.nextToken(delimit);
      currentLine = currentLine.substring(equals.length());
      return (equals);

    }
    else {
      return (null);
    }
  }

  int MatchToken(int currentBlock) {
    /***************************
     Description:
          This function accepts a block type, selects the keyword
          list to be searched for it and returns the index of the
          current token in that list.
     ***************************/
    int n;

    // SET_ARRAY_TO_SEARCH returns only 1 or -1, so an unknown block still reaches FindMatch,
    // searching S_INVALIDTOKENS.
    if ( (n = SET_ARRAY_TO_SEARCH(currentBlock)) != 0) {
      return (FindMatch());
    }
    else {
      return (n);
    }
  }

  int FindMatch() {
    RWColToken toFind;
    int index;

    toFind = new RWColToken(token, 0, 0);

    // Returns the position of the current token in the selected list, or -1 when it is not there.
    if ( (index = S_ARRAY_TO_SEARCH.index(toFind)) != -1) {
      // found it, set value to appropriate index
      return (index);
    }

    return ( -1); // invalid value in stored token
  }

  void invalidToken() {
    System.out.println(new StringBuffer(String.valueOf(token)).append(" is an Invalid Token\n").
                       toString());
    // If the rest of the line holds a "{", the whole nested block is consumed up to its matching
    // "}"; otherwise only the rest of the line is dropped.
    if (isA_Block()) {
      skipBlock();
    }
    else {
      skipCurrentLine();
    }
  }

  void skipCurrentLine() {
  currentLine = new String("");
  }

  boolean isA_Block() {
    boolean answer;

    // Looks only at the unread part of the current line.
    if (currentLine.indexOf("{") != -1) {
      answer = true;
    }
    else {
      answer = false;
    }
    return answer;
  }

  /**
   * Recurses for each nested "{" so inner closing braces are not taken as the end of this block;
   * it relies on a matching "}" being present.
   */
  void skipBlock() {
    while (true) {
      token = getNextToken();
      if (token.equals("}")) {
        break;
      }
      if (isA_Block()) {
        skipBlock();
      }

      else {
        skipCurrentLine();
      }
    }
  }

  boolean isEndOfFile() {
    int fileSize;
    fileSize = fileInMemory.curpos;
    // Prints both positions to standard output each time the end is reached.
    if (fileSize >= fileInMemory.size) {
      System.out.println(new StringBuffer("file size now is: ").append(fileSize).
                         toString());
      System.out.println(new StringBuffer("File size is: ").append(fileInMemory.
          size).toString());
      return true;
    }
    return false;
  }

  /**********************************************************
   * This function sets up the Sorted Vector from which to look for a match.
   * This is a helper function for MatchToken, which actually does the search.
   ********************************************************* */
  int SET_ARRAY_TO_SEARCH(int currentBlock) {
    switch (currentBlock) {
      case 2: {
        S_ARRAY_TO_SEARCH = S_ASQJOB_KEYWORDS;
      }
      break;
      // These blocks leave S_ARRAY_TO_SEARCH as it was, so the caller must already have selected
      // the keyword list of the enclosing block.
      case 9:
      case 50:
      case 51:
      case 52:
      case 53: // special case, search array left unchanged
        break;
      case 3: {
        S_ARRAY_TO_SEARCH = S_SCHEDULE_KEYWORDS;
      }
      break;
      case 8: {
        S_ARRAY_TO_SEARCH = S_APGROOM_KEYWORDS;
      }
      break;
      case 11: {
        S_ARRAY_TO_SEARCH = S_JOBMASK_KEYWORDS;
      }
      break;
      // The three time blocks share one keyword list.
      case 13:
      case 14:
      case 15: {
        S_ARRAY_TO_SEARCH = S_TIME_KEYWORDS;
      }
      break;
      case 10: {
        S_ARRAY_TO_SEARCH = S_JOBUNIT_KEYWORDS;
      }
      break;
      case 20: {
        S_ARRAY_TO_SEARCH = S_OPENFILE_KEYWORDS;
      }
      break;
      case 21: {
        S_ARRAY_TO_SEARCH = S_FAX_KEYWORDS;
      }
      break;
      case 22: {
        S_ARRAY_TO_SEARCH = S_EMAIL_KEYWORDS;
      }
      break;
      case 16: {
        S_ARRAY_TO_SEARCH = S_EXCEPTDAY_KEYWORDS;
      }
      break;

      case 23: {
        S_ARRAY_TO_SEARCH = S_PRINTQ_KEYWORDS;
      }
      break;
      case 30: {
        S_ARRAY_TO_SEARCH = S_FILTER_KEYWORDS;
      }
      break;
      case 40: {
        S_ARRAY_TO_SEARCH = S_NODE_KEYWORDS;
      }
      break;
      case 41: {
        S_ARRAY_TO_SEARCH = S_DISK_KEYWORDS;
      }
      break;
      case 42: {
        S_ARRAY_TO_SEARCH = S_DISKITEM_KEYWORDS;
      }
      break;
      case 43: {
        S_ARRAY_TO_SEARCH = S_TAPE_KEYWORDS;
      }
      break;
      case 44: {
        S_ARRAY_TO_SEARCH = S_TAPEITEM_KEYWORDS;
      }
      break;
      case 45: {
        S_ARRAY_TO_SEARCH = S_TAPEXTENSION_KEYWORDS;
      }
      break;
      default: {
        S_ARRAY_TO_SEARCH = S_INVALIDTOKENS;
        System.out.println("Error: Invalid Block Type <SET_S_ARRAY_TO_SEARCH>");
        return ( -1);
      }
    }
    return (1);
  }

  /***************************************************
   * Function setToFind:
   * Description:           sets ToFind, type RWColToken to Value
   *         (RWColToken ToFind is the variable to match against)
   **************************************************/
  void setToFind() {
    RWColToken toSet = new RWColToken(Value, 0, 0);
    ToFind = ( (toSet));
  }

  /***********************************************************
   * Function to return full decimal value from string of options
   * one or more BIT_VALUES
   *       Ordering not impt because FLAGS are bits
   ************************************************************/
  int getOptions() {
    int options;
    String lineToParse;
    options = 0;
    lineToParse = Value;

    StringTokenizer next = new StringTokenizer(lineToParse, " =,\n");
    while (next.hasMoreTokens()) {
      String OPTION = next.nextToken(" =,\n"); // next.nextToken() return the
      // next token in the string
      RWColToken searchFor = new RWColToken(OPTION, 0, 0);
      int index;
      // Names not in S_OPTIONS are ignored and an empty Value gives 0. Example: "A, B" with IDs 1
      // and 4 gives 5.
      if ( (index = S_OPTIONS.index(searchFor)) != -1) {
        options |= ( (S_OPTIONS.elementAt(index)).getKeywordID());
      }
    }
    return (options);
  }
}
