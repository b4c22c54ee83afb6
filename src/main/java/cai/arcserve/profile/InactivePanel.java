/*
 * Builds a light gray panel with a white centre. The centre holds the dmoff.gif|0 icon and the
 * Inactive_label text side by side, placed by TrainLayout inside an AnchorLayout panel.
 */
package cai.arcserve.profile;

import cai.arcserve.common.AnchorLayout;
import cai.arcserve.common.GlobalSetting;
import cai.arcserve.common.ImageCanvas;
import cai.arcserve.common.MediaServer;
import cai.arcserve.common.TrainLayout;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Image;
import java.awt.Insets;
import java.awt.Label;
import java.awt.Panel;

public class InactivePanel extends Panel {

  Image theIconImage;

  public InactivePanel() {
  		setLayout(new BorderLayout());
  		setBackground(Color.lightGray);
  		Panel dummy = new Panel();
		dummy.setLayout(new AnchorLayout(2));
		dummy.setBackground(Color.white);
      	Panel thePanel = new Panel();
      	thePanel.setLayout(new TrainLayout(1, 4));
		theIconImage = MediaServer.server.quickImage("dmoff.gif|0");
		ImageCanvas theImageCanvas = new ImageCanvas(theIconImage);
		theImageCanvas.setInsets(new Insets(3,0,0,0));
        Label theLabel = new Label(StringMan.getString("Inactive_label" ));
        thePanel.add(theImageCanvas);
        thePanel.add(theLabel );
        thePanel.setBackground(Color.white);
        dummy.add(thePanel);
      	add("Center", dummy);
  	}

  	/**
  	 * Top padding is reused for the bottom and left padding for the right, so opposite margins
  	 * always match.
  	 */
  	public Insets getInsets() {
	    return new Insets(
			GlobalSetting.getTopPadding(),
			GlobalSetting.getLeftPadding(),
			GlobalSetting.getTopPadding(),
			GlobalSetting.getLeftPadding()
		);
  	}
}
