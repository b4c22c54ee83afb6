/*
 * Builds the remote-host edit form: a two-column grid of labels and inputs inside a padded panel,
 * one row per host attribute from name down to OS version. Name, address, hardware type, OS
 * description and OS version are length-limited text fields. OS type is a seven-entry choice, and
 * machine and network type are shown as fixed ThreeDLabels. The editable components are also
 * collected in compList in display order. checkName and checkIP check the strings passed to them
 * and do not read the fields.
 */
package cai.arcserve.database;

import cai.arcserve.common.GlobalSetting;
import cai.arcserve.common.MaxSizeTextField;
import cai.arcserve.common.MyGridBagLayout;
import cai.arcserve.common.PaddedPanel;
import cai.arcserve.common.ThreeDLabel;

import java.awt.BorderLayout;
import java.awt.Choice;
import java.awt.Color;
import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Label;
import java.awt.Panel;
import java.util.Vector;

public class RHostEditPanel extends Panel
{
	public RHostEditPanel()
	{
		init();
	}

	MaxSizeTextField nameTF, addressTF, hwTypeTF, osDescTF, osVerTF;
	Choice osTypeCH;
	ThreeDLabel machTypeCH, netTypeCH;

	Vector compList = new Vector();

	private void init()
	{
		// set background and font
		setBackground( Color.lightGray );
		setFont( GlobalSetting.theDialogFont );

		Insets insets = new Insets( GlobalSetting.getTopPadding(), GlobalSetting.getLeftPadding(), GlobalSetting.getTopPadding(), GlobalSetting.getLeftPadding() );
		PaddedPanel centerP = new PaddedPanel( false, insets );
		MyGridBagLayout gbl = new MyGridBagLayout();
		GridBagConstraints gbc = new GridBagConstraints();
		centerP.setLayout( gbl );

		// static label -- remote host name
		Label nameL = new Label( "Machine Name:      " );
		// The setGBC arguments after gbc are fill, weightx, weighty, gridx, gridy, gridwidth and
		// gridheight; labels sit in column 0 with fill NONE (0).
		setGBC( nameL, gbl, gbc, 0, 0.0, 0.0, 0, 0, 1, 1 );
		centerP.add( nameL );

		// remote host name editfield (16 characters)
		nameTF = new MaxSizeTextField( 16 );
		nameTF.setMaxLength( 16 );
		// Fill 2 is HORIZONTAL and width 0 is REMAINDER, so this field spans the rest of the row
		// and takes spare width through weightx 1.0.
		setGBC( nameTF, gbl, gbc, 2, 1.0, 0.0, 1, 0, 0, 1 );
		centerP.add( nameTF );
		compList.addElement( nameTF );

		// static label -- remote host address
		Label addressL = new Label( "IP address:     " );
		setGBC( addressL, gbl, gbc, 0, 0.0, 0.0, 0, 1, 1, 1 );
		centerP.add( addressL );

		// remote host address editfield (16 characters)
		addressTF = new MaxSizeTextField( 16 );
		addressTF.setMaxLength( 16 );
		setGBC( addressTF, gbl, gbc, 2, 1.0, 0.0, 1, 1, 0, 1 );
		centerP.add( addressTF );
		compList.addElement( addressTF );

		// static label -- OS Type
		Label osTypeL = new Label( "OS Type:        " );
		setGBC( osTypeL, gbl, gbc, 0, 0.0, 0.0, 0, 2, 1, 1 );
		centerP.add( osTypeL );

		// Choice list for OS Type
		osTypeCH = new Choice();
		// The seven entries match, in order, the display names in RHostData's OS name table.
		osTypeCH.add( "NetWare" );
		osTypeCH.add( "Windows 3.x" );
		osTypeCH.add( "UNIX" );
		osTypeCH.add( "Windows NT" );
		osTypeCH.add( "Windows 95" );
		osTypeCH.add( "OS/2" );
		osTypeCH.add( "Macintosh" );
		setGBC( osTypeCH, gbl, gbc, 0, 0.0, 0.0, 1, 2, 1, 1 );
		centerP.add( osTypeCH );
		// Index 2 makes "UNIX" the default, since 0 is NetWare and 1 is Windows 3.x.
		osTypeCH.select( 2 );
		compList.addElement( osTypeCH );

		// static label -- machine type
		Label machTypeL = new Label( "Machine Type:   " );
		setGBC( machTypeL, gbl, gbc, 0, 0.0, 0.0, 0, 3, 1, 1 );
		centerP.add( machTypeL );

		// Display-only label, so it is not added to compList.
		machTypeCH = new ThreeDLabel( "Workstation:    ", 30 );
		setGBC( machTypeCH, gbl, gbc, 2, 1.0, 0.0, 1, 3, 0, 1 );
		centerP.add( machTypeCH );

		// static label -- OS Networking
		Label netTypeL = new Label( "Networking Type:" );
		setGBC( netTypeL, gbl, gbc, 0, 0.0, 0.0, 0, 4, 1, 1 );
		centerP.add( netTypeL );

		netTypeCH = new ThreeDLabel( "TCP/IP", 30 );
		setGBC( netTypeCH, gbl, gbc, 2, 1.0, 0.0, 1, 4, 0, 1 );
		centerP.add( netTypeCH );

		// static label -- hardware type
		Label hwTypeL = new Label( "Hardware Type:  " );
		setGBC( hwTypeL, gbl, gbc, 0, 0.0, 0.0, 0, 5, 1, 1 );
		centerP.add( hwTypeL );

		// hardware type editfield (16 characters)
		hwTypeTF = new MaxSizeTextField( 16 );
		hwTypeTF.setMaxLength( 16 );
		setGBC( hwTypeTF, gbl, gbc, 2, 1.0, 0.0, 1, 5, 0, 1 );
		centerP.add( hwTypeTF );
		compList.addElement( hwTypeTF );

		// static label -- OS Description
		Label osDescL = new Label( "OS Description: " );
		setGBC( osDescL, gbl, gbc, 0, 0.0, 0.0, 0, 6, 1, 1 );
		centerP.add( osDescL );

		// OS Description editfield (16 characters)
		osDescTF = new MaxSizeTextField( 16 );
		osDescTF.setMaxLength( 16 );
		// Unlike the fields above, fill NONE and width 1 keep this field at its preferred width.
		setGBC( osDescTF, gbl, gbc, 0, 0.0, 0.0, 1, 6, 1, 1 );
		centerP.add( osDescTF );
		compList.addElement( osDescTF );

		// static label -- OS version
		Label osVerL = new Label( "OS Version:     " );
		setGBC( osVerL, gbl, gbc, 0, 0.0, 0.0, 0, 7, 1, 1 );
		centerP.add( osVerL );

		// OS version editfield (12 characters )
		osVerTF = new MaxSizeTextField( 12 );
		osVerTF.setMaxLength( 12 );
		setGBC( osVerTF, gbl, gbc, 0, 0.0, 0.0, 1, 7, 1, 1 );
		centerP.add( osVerTF );
		compList.addElement( osVerTF );

		// set border layout in RHost Edit Panel
		setLayout( new BorderLayout() );
		add( BorderLayout.CENTER, centerP );
	}

	public boolean checkName( String name )
	{
		// A name fails if it contains '/', '\\' or ':', so "host:1" fails and "hostA" passes.
		int index = name.indexOf( '/' );
		if( index != -1 )
			return false;
		index = name.indexOf( '\\' );
		if( index != -1 )
			return false;
		index = name.indexOf( ':' );
		if( index != -1 )
			return false;

		return true;
	}

	public boolean checkIP( String ip )
	{
		// A null or empty address counts as valid, so the field may be left blank.
		if( (ip == null) || (ip.equals( "" )) )
			return true;

		int numOfZero = 0;
		int numOf255 = 0;
		int num = 0;
		int index = 0;
		int start = 0;
		boolean validIP;
		// Each pass parses one dot-separated part. The fourth part runs from start to the end of
		// the string, so "1.2.3.4.5" fails to parse "4.5" and leaves num at 3.
		while( num < 4 )
		{
			index = ip.indexOf( ".", start );
			// Fewer than three dots ends the loop early; "10.1" stops with num 1 and is rejected.
			if( (index < 0) && (num != 3) )
				break;

			try
			{
				int n;
				if( num != 3 )
					n = Integer.parseInt( ip.substring( start, index ) );
				else
					n = Integer.parseInt( ip.substring( start ) );

				// An out-of-range, negative or non-numeric part breaks out with num below 4, which
				// makes the result false.
				if( n > 255 )
					break;
				if( n < 0 )
					break;
				if( n == 255 )
					numOf255++;
				if( n == 0 )
					numOfZero++;
			}
			catch( Exception e )
			{
				break;
			}

			start = index + 1;
			num++;
		}

		if( (numOfZero == 4) || (numOf255 == 4) )
			validIP = false;
		else if( num == 4 )
			validIP = true;
		else
			validIP = false;

		return validIP;
	}

	private void setGBC( Component c, GridBagLayout gbl, GridBagConstraints gbc, int fill, double weightx, double weighty, int x, int y, int w, int h )
	{
		// gbc is reused from call to call, so each call sets every field it relies on before
		// setConstraints stores a copy.
		gbc.anchor = GridBagConstraints.WEST;
		gbc.fill = fill;
		gbc.gridx = x;
		gbc.gridy = y;
		gbc.gridwidth = w;
		gbc.gridheight = h;
		gbc.weightx = weightx;
		gbc.weighty = weighty;
		gbc.insets = new Insets( 0, 5, 0, 5 );
		gbl.setConstraints( c, gbc );
	}
}
