package src.com.moonglabs.adslib;

import java.util.Vector;

import javax.microedition.lcdui.Image;
import javax.microedition.midlet.MIDlet;

/**
 * Stand-in for the ad library's request (the ad service is not rebuilt): no network; each request
 * is answered from a new thread with a blank ad of the asked width, 50 px high, linking to this
 * machine.
 */
public class GetAddsData {

	private int width;
	private AddsResponce listener;

	public GetAddsData(MIDlet midlet, String appId, int width, int height,
			AddsResponce listener, String appStore, String flag) {
		this.width = width;
		this.listener = listener;
	}

	public void getAdsBannerInThread() {
		new Thread(new Runnable() {
			public void run() {
				Vector ads = new Vector();
				ads.addElement(Image.createImage(width, 50));
				ads.addElement("http://localhost/");
				listener.adsReceived(ads);
			}
		}).start();
	}
}
