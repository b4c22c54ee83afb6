/*
 * Collects image names, then on run asks MediaServer to load each one in the order added, yielding
 * the thread between loads.
 */
package cai.arcserve.queue;

import cai.arcserve.common.MediaServer;

import java.util.Enumeration;
import java.util.Vector;

/**
 * Preloads images into cache
 */
public class ImagePreloader implements Runnable {
	Vector imageVector = new Vector();

	public void addImage( String iname ) {
		imageVector.addElement(iname);
	}

	public void run() {
		Enumeration e=imageVector.elements();
		while( e.hasMoreElements() ) {
			MediaServer.server.quickImage((String)e.nextElement());
			Thread.yield();
		}
	}
}
