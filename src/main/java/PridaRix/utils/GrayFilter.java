package PridaRix.utils;

import java.awt.image.RGBImageFilter;

/**
 * Makes the greyed "disabled" copy of an image: each pixel becomes a light grey of its
 * brightness; the alpha is kept.
 */
public class GrayFilter extends RGBImageFilter
{
	public GrayFilter()
	{
		canFilterIndexColorModel = true;
	}

	public int filterRGB(int x, int y, int rgb)
	{
		int r = (rgb >> 16) & 0xff, g = (rgb >> 8) & 0xff, b = rgb & 0xff;
		// brightness, lifted half way to white so the image reads as disabled.
		int gray = (r * 30 + g * 59 + b * 11) / 100;
		gray = 128 + gray / 2;
		return (rgb & 0xff000000) | (gray << 16) | (gray << 8) | gray;
	}
}
