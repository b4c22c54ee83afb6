/*
 * GridBagLayout subclass whose layoutContainer simply uses the standard GridBagLayout behaviour.
 */
package cai.arcserve.common;

import java.awt.Container;
import java.awt.GridBagLayout;

public class MyGridBagLayout extends GridBagLayout
{
	public void layoutContainer( Container target ) 
	{
		super.layoutContainer( target );
	}
}
