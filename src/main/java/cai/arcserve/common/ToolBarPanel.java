/*
 * Builds a light gray toolbar with four rows in a GridBagLayout: a top separator; a bordered panel
 * holding an image and a host Choice; a CardLayout panel of button cards; and a bottom separator.
 * Each card is a Panel from addPanel, and every card uses one shared FixedSizeLayout. The add,
 * delete and separator methods all act on currentCard. addPanel and show change currentCard. Calls
 * that add buttons therefore depend on which card was named last.
 */
package cai.arcserve.common;

import PridaRix.vcomp.layout.FixedSizeLayout;
import PridaRix.vcomp.layout.FixedSizeLayoutSeparator;
import PridaRix.vcomp.panel.BorderedPanel;

import java.awt.BorderLayout;
import java.awt.CardLayout;
import java.awt.Choice;
import java.awt.Color;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Image;
import java.awt.Insets;
import java.awt.Panel;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

public class ToolBarPanel extends Panel
{
	public static final String DEFAULT_BUTTON_PANEL = "_DEFAULT";
	Panel buttonsLPanel;
	Panel btnPanel;
	private Panel theBottomPanel;
	BorderedPanel theBorderedPanel;
	

	Choice	hostChoice;
	FixedSizeLayout			btnLayout;
	CardLayout				cardLayout;
	BorderLayout			borderLayout = new BorderLayout();
	Panel					defaultCard;
	/**
	 * Maps each name passed to addPanel to its panel; a repeated name maps to the newest panel
	 * while the older one stays a child of btnPanel.
	 */
	Hashtable				cardTable = new Hashtable();
	/**
	 * Receives every addButton, addSeparator and deleteButton call; it need not be the visible
	 * card, since addPanel switches it without showing the new card.
	 */
	Panel					currentCard;

	Separator	theTopSeparator;
	Separator	theMiddleSeparator;
	Separator	theBottomSeparator;
	TopPanel	theTopPanel;

	private int fixedWidth;
    private int fixedHeight;
    private int hgap;
    private int vgap;

	private static final int DEFAULT_SIZE = 36;
    private static final int DEFAULT_GAP = 1;
	private boolean showBool = false;

	protected ImageCanvas imageCanvas;
	
	public ToolBarPanel(int width, int height, int hg, int vg)
    {
		init(width,height,hg,vg);
    }
    public ToolBarPanel(int width, int height)
    {
		this( width,  height, DEFAULT_GAP, DEFAULT_GAP);
    }
    public ToolBarPanel()
    {
		this( DEFAULT_SIZE, DEFAULT_SIZE, DEFAULT_GAP, DEFAULT_GAP);
    }

    /**
     * Button size and gap are read from GlobalSetting, so every card lays out buttons the same
     * way.
     */
    public void init(int width, int height, int hg, int vg)
    {
		setBackground(Color.lightGray);
		fixedWidth = GlobalSetting.getToolBarButtonSize().width;
		fixedHeight = GlobalSetting.getToolBarButtonSize().height;
		hgap = GlobalSetting.getToolBarButtonGap();
		vgap = GlobalSetting.getToolBarButtonGap();

		Image imgArcserver = MediaServer.server.quickImage("js_tbar.gif|0");
		theBorderedPanel = new BorderedPanel(3, new Insets(0, 0, 0, 0));
		GridBagLayout gbl = new GridBagLayout();
		GridBagConstraints gbc = new GridBagConstraints();
		theBorderedPanel.setLayout(gbl);

		imageCanvas = new ImageCanvas(imgArcserver);
		imageCanvas.setInsets(new Insets(4, 2, 4, 2));

		hostChoice = new Choice();

		gbc.insets = new Insets(0, 2, 0, 0);
		gbc.weightx = 0.0;
		gbc.gridwidth = 1;
		gbc.fill = GridBagConstraints.NONE;
		gbc.anchor = GridBagConstraints.CENTER;
		gbl.setConstraints(imageCanvas, gbc);
		theBorderedPanel.add(imageCanvas);

		gbc.weightx = 0.0;
		gbc.insets = new Insets(0, 2, 0, 2);
		gbc.fill = GridBagConstraints.NONE;
		gbc.anchor = GridBagConstraints.WEST;
		gbl.setConstraints(hostChoice, gbc);
		theBorderedPanel.add(hostChoice);

		gbc.anchor = GridBagConstraints.WEST;
		gbc.fill = GridBagConstraints.BOTH;
		gbc.weightx = 1.0;

		theTopSeparator = new Separator(4, 400);
		theBottomSeparator = new Separator(4, 400);
		
		btnPanel = new Panel();
		cardLayout = new CardLayout();
		btnPanel.setLayout(cardLayout);

		 // Must be created before addPanel, which assigns this one layout instance to every card
		 // it makes.
		 btnLayout = new FixedSizeLayout(0,fixedWidth, 
                fixedHeight,hgap, vgap);
		defaultCard = addPanel(DEFAULT_BUTTON_PANEL);
		// Also leaves currentCard on the default card, so buttons can be added right after
		// construction.
		show(DEFAULT_BUTTON_PANEL);

		gbl = new GridBagLayout();
		gbc = new GridBagConstraints();
		setLayout(gbl);
		gbc.weightx = 1.0;
		gbc.insets = new Insets(0, 5, 0, 5);
		gbc.gridwidth = GridBagConstraints.REMAINDER;
		gbc.anchor = GridBagConstraints.WEST;
		gbc.fill = GridBagConstraints.HORIZONTAL;
		gbl.setConstraints(theTopSeparator, gbc);
		add(theTopSeparator);

		gbc.insets = new Insets(2, 5, 2, 5);
		gbc.weightx = 0.0;
		gbc.gridwidth = 1;
		gbc.fill = GridBagConstraints.NONE;
		gbc.anchor = GridBagConstraints.WEST;
		gbl.setConstraints(theBorderedPanel, gbc);
		add(theBorderedPanel);

		gbc.weightx = 1.0;
		gbc.insets = new Insets(2, 0, 2, 0);
		gbc.gridwidth = GridBagConstraints.REMAINDER;
		gbc.anchor = GridBagConstraints.WEST;
		gbc.fill = GridBagConstraints.HORIZONTAL;
		// btnPanel takes the rest of the row (weightx 1, horizontal fill) beside the bordered
		// panel, which keeps its preferred size.
		gbl.setConstraints(btnPanel, gbc);
		add(btnPanel);

		gbc.weightx = 1.0;
		gbc.gridheight = 1;
		gbc.insets = new Insets(0, 5, 0, 5);
		gbc.gridwidth = GridBagConstraints.REMAINDER;
		gbc.anchor = GridBagConstraints.WEST;
		gbc.fill = GridBagConstraints.HORIZONTAL;
		gbl.setConstraints(theBottomSeparator, gbc);
		add(theBottomSeparator);
		
    }
	public Panel addPanel(String name)
	{
		Panel p = new Panel();
		p.setLayout(btnLayout);
		cardTable.put(name,p);
		btnPanel.add(name,p);
		currentCard = p;
		return p;
	}
	public void setPanel(String name)
	{
		Panel p = (Panel)cardTable.get(name);
		// An unknown name falls back to the default card.
		if (p == null)
		{
			currentCard = defaultCard;
		}
		else
		{
			currentCard = p;
		}
	
	}
	public void show(String name)
	{
		// CardLayout.show ignores a name it has no card for, so an unknown name leaves the visible
		// card unchanged while setPanel sends later additions to the default card.
		cardLayout.show(btnPanel,name);
		setPanel(name);
	}

	public void addButtonList(Vector theVec)
	{
		StatusImageButton theBtn;
		Enumeration enumeration = theVec.elements();
		while(enumeration.hasMoreElements())
		{
			// An element of another type throws ClassCastException after the earlier elements were
			// already added.
			theBtn = (StatusImageButton)(enumeration.nextElement());
			currentCard.add(theBtn);
		}
    }


	public StatusImageButton addButton(Image image)
    {
		StatusImageButton ImgBtn = new StatusImageButton(image);
		
		currentCard.add(ImgBtn);
		return ImgBtn;
    }

	public StatusImageButton addButton(String text)
    {
		StatusImageButton ImgBtn = new StatusImageButton(text);
		
		currentCard.add(ImgBtn);

		return ImgBtn;
    }

    public StatusImageButton addButton( Image image, String text)
    {
		StatusImageButton ImgBtn = new StatusImageButton(image, text);
		
		currentCard.add(ImgBtn);

		return ImgBtn;
    }

    public StatusImageButton addButton( Image image, String text, int txtloc)
    {
		StatusImageButton ImgBtn = new StatusImageButton(image, text, txtloc);

		currentCard.add(ImgBtn);

		return ImgBtn;
    }

    public StatusImageButton addButton(Image image, String text, int txtloc,
                                     String shorttext)
    {
		StatusImageButton ImgBtn = new StatusImageButton(image, text, txtloc, shorttext);
	    
		currentCard.add(ImgBtn);

		return ImgBtn;
    }

	public void deleteButton(StatusImageButton ImgBtn)
    {
   		// Acts only on the current card.
   		currentCard.remove(ImgBtn);
    }

    public void addSeparator()
	{
		currentCard.add(new FixedSizeLayoutSeparator(15));
    }
    /**
     * Adds the same separator as addSeparator.
     */
    public void addSeperator()
    {
		currentCard.add(new FixedSizeLayoutSeparator(15));
    }
	
    public Choice getChoice()
    {
		// The Choice starts empty; this class adds no items to it.
		return hostChoice;
    }
}
