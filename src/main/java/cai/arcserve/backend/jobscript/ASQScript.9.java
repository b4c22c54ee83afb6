package cai.arcserve.backend.jobscript;

import cai.lang.PString;

/**
 * Writes job script blocks into a memory buffer through mem_printf. The static keyword tables map
 * numeric codes to the words written in the script.
 */
public class ASQScript
{
	boolean DEBUGFLAG;

	static RWGOrderedVector NODE_KEYWORDS;
	static RWGOrderedVector NODETYPES;
	static RWGOrderedVector NODEOS;
	static RWGOrderedVector DEVICETYPES;

	/**
	 * Option tables used by printOptions to turn option values into keywords. The _B tables serve
	 * backup-type jobs and the _R tables restore jobs (job type 7).
	 */
	static RWGOrderedVector NODEOPTIONS;
	static RWGOrderedVector UNIXOPTIONS;
	static RWGOrderedVector SYBASE_B_OPTIONS;
	static RWGOrderedVector SYBASE_R_OPTIONS;
	static RWGOrderedVector ORACLE_B_OPTIONS;
	static RWGOrderedVector ORACLE_R_OPTIONS;
	static RWGOrderedVector INFORMIX_B_OPTIONS;
	static RWGOrderedVector INFORMIX_R_OPTIONS;
	static RWGOrderedVector PLC_OPTIONS;
	static RWGOrderedVector FILESYSTEM;


		//======================================================================
		//
		// Writes the Node block: each node keyword with the value taken
		// from the node object and its options.
		//
		//======================================================================
		boolean writeBlock_NODE(int level, Object nodePtr, int listType)
			{
			ASQNode			asqNode = null;
			ASQDiskNode		asqDiskNode = null;
			ASQUnixNode		unixNode = null;
			ASQTapeNode		tapeNode = null;
			ASQSybaseNode	sybaseNode = null;
			ASQOracleNode	oracleNode = null;
			ASQInformixNode	informixNode = null;
			ASQNetwareNode	netwareNode = null;
			ASQSnapShotNode	snapShotNode = null;
			ASQRestoreNode	restoreNode = null;
			ASQDBRestoreNode DBrestNode = null;

			// Filled in only for node type 27 by getDBuser. Cases 142 and 143 read them only for
			// that type, so other nodes never use the empty holders.
			PString			DBuser     = new PString();
			PString			DBpassword = new PString();
			
			// Each typed reference stays null unless nodePtr is that class, and asqNode is used
			// without a check, so nodePtr must be an ASQNode. Later cases pick a typed reference
			// by the node type number alone, so the number must match the runtime class: 3 with
			// ASQUnixNode, 21 with ASQSybaseNode, 22 with ASQOracleNode, 23 with ASQInformixNode,
			// 26 with ASQSnapShotNode, 25 and 27 with ASQRestoreNode, and 27 also with
			// ASQDBRestoreNode.
			if (nodePtr instanceof ASQNode)
				{
				asqNode = (ASQNode)nodePtr;
				}
			
			if (nodePtr instanceof ASQDiskNode)
				{
				asqDiskNode = (ASQDiskNode)nodePtr;
				}

			if (nodePtr instanceof ASQUnixNode)
				{
				unixNode = (ASQUnixNode)nodePtr;
				}

			if (nodePtr instanceof ASQTapeNode)
				{
				tapeNode = (ASQTapeNode)nodePtr;
				}

			if (nodePtr instanceof ASQSybaseNode)
				{
				sybaseNode = (ASQSybaseNode)nodePtr;
				}

			if (nodePtr instanceof ASQOracleNode)
				{
				oracleNode = (ASQOracleNode)nodePtr;
				}

			if (nodePtr instanceof ASQInformixNode)
				{
				informixNode = (ASQInformixNode)nodePtr;
				}

			if (nodePtr instanceof ASQNetwareNode)
				{
				netwareNode = (ASQNetwareNode)nodePtr;
				}

			if (nodePtr instanceof ASQSnapShotNode)
				{
				snapShotNode = (ASQSnapShotNode)nodePtr;
				}

			if (nodePtr instanceof ASQRestoreNode)
				{
				restoreNode = (ASQRestoreNode)nodePtr;
				}
				
			if (nodePtr instanceof ASQDBRestoreNode)
				{
				DBrestNode = (ASQDBRestoreNode)nodePtr;
				}
				
			// Online DB restore node: fetch the database user and password
			if (asqNode.getNodeType() == 27)
				{
				DBrestNode.getDBuser(DBuser, DBpassword);
				}
			   
			int index;
			
			int n;

			mem_printf("\n");

				//------------------------------------------------------------
				//	Write Node keyword
				//------------------------------------------------------------
				tabspace( level );
				mem_printf("Node {\n");
			
				//------------------------------------------------------------
				//	Increment tab space
				//------------------------------------------------------------
				level ++;
														  

				// Node Pairs: keyword & value
				for (n=0; n<NODE_KEYWORDS.entries(); n++) 
					{
					switch(NODE_KEYWORDS.elementAt(n).getKeywordID()) {

						case 16:
							writeTYPE( level, n, NODE_KEYWORDS );
							printOptions(asqNode.getOptions(), NODEOPTIONS);
							EndLine();
							break;
						case 101:
							if (asqNode.getUserName() != null)
								{
								writeTYPE( level, n, NODE_KEYWORDS );
								mem_printf(asqNode.getUserName());
								EndLine();
								}
							else if (DEBUGFLAG)
								{
								writeTYPE( level, n, NODE_KEYWORDS );
								EndLine();
								}
							break;
						case 102:
							if (asqNode.getPassword() != null)
								{
								writeTYPE( level, n, NODE_KEYWORDS );
								mem_printf(asqNode.getPassword());
								EndLine();
								}
							else if (DEBUGFLAG)
								{
								writeTYPE( level, n, NODE_KEYWORDS );
								EndLine();
								}
						    break;
						case 120:
							writeTYPE( level, n, NODE_KEYWORDS );						   
							// A restore node (25) reports the node type it restores, not its own.
							// Type 24 is always written as "WSUNIX". A type found in NODETYPES is
							// written by name; otherwise readableValue returns -1 and the raw
							// number is written.
							if (asqNode.getNodeType() == 25)
								{
							   	   if ( (index = readableValue( restoreNode.getActualNodeType(), NODETYPES)) != -1)
									{
									mem_printf(NODETYPES.elementAt(index).getKeyword());
									}
								else
									{
									mem_printf(restoreNode.getActualNodeType());
									}
								}
							else if (asqNode.getNodeType() == 24)
								{
								mem_printf( "WSUNIX" );
								}
							else
								{
							   	   if ( (index = readableValue( asqNode.getNodeType(), NODETYPES)) != -1)
									{
									mem_printf(NODETYPES.elementAt(index).getKeyword());
									}
								else
									{
									mem_printf(asqNode.getNodeType());
									}
								}
							EndLine();
							break;
						case 121:						
							writeTYPE( level, n, NODE_KEYWORDS );						   
							if ( (index = readableValue( asqNode.getNodeOS(), NODEOS)) != -1)
								{
								mem_printf(NODEOS.elementAt(index).getKeyword());
								}
							else
								{
								mem_printf(asqNode.getNodeOS());
								}						   
							EndLine();
							break;
						case 122:
							if (asqNode.getNodeOSver() != null)
								{
								writeTYPE( level, n, NODE_KEYWORDS );						   
								mem_printf(asqNode.getNodeOSver());
								EndLine();
								}
							else if (DEBUGFLAG)
								{
								writeTYPE( level, n, NODE_KEYWORDS );
								EndLine();
								}
							break;
						case 123:
							if (asqNode.getNodeName() != null)
								{
								writeTYPE( level, n, NODE_KEYWORDS );						   
								mem_printf(asqNode.getNodeName());
								EndLine();
								}
						else if (DEBUGFLAG)
								{
								writeTYPE( level, n, NODE_KEYWORDS );
								EndLine();
								}
							break;
						case 124:
							if (asqNode.getNodeAddress() != null)
								{
								writeTYPE( level, n, NODE_KEYWORDS );						   
								mem_printf(asqNode.getNodeAddress());
								EndLine();
								}
							else if (DEBUGFLAG)
								{
								writeTYPE( level, n, NODE_KEYWORDS );
								EndLine();
								}
							break;
						case 125:
							if (asqNode.getNodeDomain() != null)
								{
								writeTYPE( level, n, NODE_KEYWORDS );						   
								mem_printf(asqNode.getNodeDomain());
								EndLine();
								}
							else if (DEBUGFLAG)
								{
								writeTYPE( level, n, NODE_KEYWORDS );
								EndLine();
								}
							break;
						case 126:
							// Priority is left out for both restore node types, 25 and 27.
							if ( ((asqNode.getNodeType() == 25) ||
									  (asqNode.getNodeType() == 27)) == false)
								{
								writeTYPE( level, n, NODE_KEYWORDS );						   
								mem_printf(asqNode.getPriority());
								EndLine();
								}
							break;
						case 127:
							writeTYPE( level, n, NODE_KEYWORDS );						   
						   	if ( (index = readableValue( asqNode.getDeviceType(), DEVICETYPES)) != -1)
								{
								mem_printf(DEVICETYPES.elementAt(index).getKeyword());
								}
							else
								{
								mem_printf(asqNode.getDeviceType());
								}							
							EndLine();
							break;
						case 128:
							if (asqNode.getBeforeNode() != null)
								{
								writeTYPE( level, n, NODE_KEYWORDS );						   
								mem_printf(asqNode.getBeforeNode());
								EndLine();
								}
							else if (DEBUGFLAG)
								{
								writeTYPE( level, n, NODE_KEYWORDS );
								EndLine();
								}
							break;
						case 129:
							if (asqNode.getAfterNode() != null)
								{
								writeTYPE( level, n, NODE_KEYWORDS );						   
								mem_printf(asqNode.getAfterNode());
								EndLine();
								}
							else if (DEBUGFLAG)
								{
								writeTYPE( level, n, NODE_KEYWORDS );
								EndLine();
								}
							break;
						case 130:
							if (asqNode.getBeforeNodeWait() != 0)
								{
								writeTYPE( level, n, NODE_KEYWORDS );						   
								mem_printf(asqNode.getBeforeNodeWait());
								EndLine();
								}
							else if (DEBUGFLAG)
								{
								writeTYPE( level, n, NODE_KEYWORDS );
								EndLine();
								}
							break;
						case 131:
							if (asqNode.getNodeType() == 3)
								{
								if (unixNode.getUnixOptions() != 0)
									{
									writeTYPE( level, n, NODE_KEYWORDS );
									
									// Unix options are written only for these job types
									switch (current_JobType(-1))
										{
													case 1:
													case 3:
													case 5:
													case 20:
													case 21:
														printOptions( unixNode.getUnixOptions(), UNIXOPTIONS );
														break;
											}
									
									EndLine();
									}
								else if (DEBUGFLAG)
									{
									writeTYPE( level, n, NODE_KEYWORDS );
									EndLine();
									}
								}
							break;
						case 132:
							if (asqNode.getNodeType() == 21)
								{			
								if (sybaseNode.getEncryptKey() != null)
									{
									writeTYPE( level, n, NODE_KEYWORDS );						   
									mem_printf(sybaseNode.getEncryptKey());
									EndLine();
									}
								else if (DEBUGFLAG)
									{
									writeTYPE( level, n, NODE_KEYWORDS );
									EndLine();
									}
								}
							break;
						case 133:
							if (asqNode.getNodeType() == 21)
								{			
								if (sybaseNode.getSybaseOptions() != 0)
									{
									writeTYPE( level, n, NODE_KEYWORDS );
																		
									// Job types not listed here, other than 7 for restore, also
									// get the keyword with an empty value.
									switch (current_JobType(-1))
									   {
									   	case 1:
									   	case 3:
									   	case 5:
									   	case 20:
									   	case 21:
									   		printOptions( sybaseNode.getSybaseOptions(), SYBASE_B_OPTIONS );
									   		break;
										case 7:
											printOptions( sybaseNode.getSybaseOptions(), SYBASE_R_OPTIONS );
									   		break;
									   	}
									
									EndLine();
									}
								else if (DEBUGFLAG)
									{
									writeTYPE( level, n, NODE_KEYWORDS );
									EndLine();
									}
								}							
						    break;
						case 134:
							if (asqNode.getNodeType() == 21)
								{			
								if (sybaseNode.getDumpFile() != null)
									{
									writeTYPE( level, n, NODE_KEYWORDS );						   
									mem_printf(sybaseNode.getDumpFile());
									EndLine();
									}
								else if (DEBUGFLAG)
									{
									writeTYPE( level, n, NODE_KEYWORDS );
									EndLine();
									}
								}

							break;
						case 135:
							if (asqNode.getNodeType() == 22)
								{			
								if (oracleNode.getOracleOptions() != 0)
									{
									writeTYPE( level, n, NODE_KEYWORDS );
									
									switch (current_JobType(-1))
										{
											case 1:
											case 3:
											case 5:
											case 20:
											case 21:
												printOptions( oracleNode.getOracleOptions(), ORACLE_B_OPTIONS );
												break;
											case 7:
												printOptions( oracleNode.getOracleOptions(), ORACLE_R_OPTIONS );
										    	break;
										}
									EndLine();
									}
								else if (DEBUGFLAG)
									{
									writeTYPE( level, n, NODE_KEYWORDS );
									EndLine();
									}
								}
							break;
						case 136:
							if (asqNode.getNodeType() == 23)
								{			
								if (informixNode.getInformixOptions() != 0)
									{
									writeTYPE( level, n, NODE_KEYWORDS );
									
									switch (current_JobType(-1))
										{
											case 1:
											case 3:
											case 5:
											case 20:
											case 21:
												printOptions( informixNode.getInformixOptions(), INFORMIX_B_OPTIONS );
												break;
											case 7:
												printOptions( informixNode.getInformixOptions(), INFORMIX_R_OPTIONS );
										    	break;
										}
									
									EndLine();
									}
								else if (DEBUGFLAG)
									{
									writeTYPE( level, n, NODE_KEYWORDS );
									EndLine();
									}
								}
							break;
						case 137:
							if (asqNode.getNodeType() == 26)
								{
								if (snapShotNode.getSnapShotOptions() != 0)
									{
									writeTYPE( level, n, NODE_KEYWORDS );
									
									// Snapshot options use printMaskOptions, not printOptions like
									// the other option sets.
									printMaskOptions( snapShotNode.getSnapShotOptions(), PLC_OPTIONS );
									
									EndLine();
									}
								else if (DEBUGFLAG)
									{
									writeTYPE( level, n, NODE_KEYWORDS );
									EndLine();
									}
								}
						    break;
						case 138:
							// Node filters are written only when the node has at least one.
							if (asqNode.filterEntries()>0)
								{
								writeList_FILTERLIST( level, asqNode, 6 );
								}
							break;
						case 139:
							
							//----------------------------------------------------
							// Source (1) or destination (2) device list
							//----------------------------------------------------
							switch (listType)
								{
								case 1:
									switch (current_JobType(-1))
										{
											case 1:
											case 3:
											case 5:
											case 20:
											case 21:
												if (asqDiskNode.diskEntries()>0)
													{
													writeList_DEVICELIST( level, listType, asqNode );
													}
												break;
											case 7:
											case 8:
											case 11:
											case 14:
												if (tapeNode.tapeEntries()>0)
													{
													writeList_DEVICELIST( level, listType, tapeNode );
													}
												break;
											default:
												System.out.println("Invalid Node JobType, SOURCE <writeBlock_NODE>");
												return(false);
										}
									break;
								case 2:
									switch (current_JobType(-1))
										{
											case 1:
											case 3:
											case 5:
											case 20:
											case 21:
												// Unlike the source side, the destination list is
												// written even when it has no entries.
												writeList_DEVICELIST( level, listType, tapeNode );
												break;
											case 7:
												break;
											case 8:
											case 11:
											case 14:
												writeList_DEVICELIST( level, listType, asqNode );
												break;
											default:
												System.out.println("Invalid Node JobType, DEST <writeBlock_NODE>");
												return(false);
										}
									break;
								default:
									System.out.println("Error: Invalid Node ListType");
									return(false);
								}							 
							break;
						case 140:
							// Grooming records are written only for these node types and only when
							// the disk node holds groom info. Other types write nothing for this
							// keyword.
							switch (asqNode.getNodeType())
								{
								case 2:
								case 3:
								case 8:
								case 9:
								case 10:
								case 11:
								case 12:
								case 13:
								case 20:
								case 21:
										if (asqDiskNode.groomInfoExists())
										{
										// write the grooming record block
									writeBlock_APGROOM( level, asqDiskNode.getGroomInfo() );
										}								
									break;								
								}
							break;

							case 141:
								// Only restore nodes (25 and 27) carry a destination directory.
								// The same rule applies to the disk name in case 170.
								if ( (asqNode.getNodeType() == 25) ||
									 (asqNode.getNodeType() == 27) )
								{
										if (restoreNode.getDestinationDir() != null)
									{
											writeTYPE( level, n, NODE_KEYWORDS );
											mem_printf(restoreNode.getDestinationDir());
											EndLine();
									}				
									else if (DEBUGFLAG)
										{
											writeTYPE( level, n, NODE_KEYWORDS );
											EndLine();
									}
								}
							break;
						case 142:				
							if (asqNode.getNodeType() == 27)
								{
								if (DBuser.value != null)
									{
									writeTYPE( level, n, NODE_KEYWORDS );						   
									mem_printf(DBuser.value);
									EndLine();
									}
								else if (DEBUGFLAG)
									{
									writeTYPE( level, n, NODE_KEYWORDS );
									EndLine();
									}
								}
							break;
						case 143:				
							if (asqNode.getNodeType() == 27)
								{
								if (DBpassword.value != null)
									{
									writeTYPE( level, n, NODE_KEYWORDS );						   
									mem_printf(DBpassword.value);
									EndLine();
									}
								else if (DEBUGFLAG)
									{
									writeTYPE( level, n, NODE_KEYWORDS );
									EndLine();
									}
								}
							break;
						case 144:						
							if ( (asqNode.getNodeType() == 27) )
								{
							   writeTYPE( level, n, NODE_KEYWORDS );						   
							   // The file system type is written by name when found in FILESYSTEM,
							   // else as the raw number.
							   if ( (index = readableValue( DBrestNode.getFStype(), FILESYSTEM)) != -1)
									{
									mem_printf(FILESYSTEM.elementAt(index).getKeyword());
									}
								else
									{
									mem_printf(DBrestNode.getFStype());
									}						   
							   EndLine();
								}
							break;
						case 145:
							if ( (asqNode.getNodeType() == 27) )
								{
								writeTYPE( level, n, NODE_KEYWORDS );
								
								// restore options table chosen by file system type
								switch (DBrestNode.getFStype())
								    {
										case 10:							   
										case 21:
										case 30:							   
											printOptions( DBrestNode.getDBOptions(), SYBASE_R_OPTIONS );
									   		break;
										case 11:
										case 22:
										case 31:
											printOptions( DBrestNode.getDBOptions(), ORACLE_R_OPTIONS );
										    break;
										case 12:
										case 32:
											printOptions( DBrestNode.getDBOptions(), INFORMIX_R_OPTIONS );
							  			    break;
									}
								EndLine();
								}										
							break;
						case 170:
							if ( (asqNode.getNodeType() == 25) ||
									 (asqNode.getNodeType() == 27) )
								{			
									if (restoreNode.getDiskName() != null)
									{
										writeTYPE( level, n, NODE_KEYWORDS );						   
										mem_printf(restoreNode.getDiskName());
										EndLine();
									}
									else if (DEBUGFLAG)
									{
										writeTYPE( level, n, NODE_KEYWORDS );
										EndLine();
									}
								}
							break;
						default:
							// Any false return leaves "Node {" already written with no closing
							// line, so the caller must not use the partial output.
							System.out.println("Invalid Token <writeBlock_NODE>");
							return(false);
						}
				  }

				//------------------------------------------------------------
				//	Decrement tab space
				//------------------------------------------------------------
				level --;
			
				//------------------------------------------------------------
				//	Write Node keyword
				//------------------------------------------------------------
				tabspace( level );
				mem_printf("} // end Node\n");


			return(true);
		}

	}
