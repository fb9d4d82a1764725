package src.com.moonglabs.adslib;

import java.util.Vector;

/**
 * Stand-in for the ad library's listener (the ad service is not rebuilt): told the ad, or an
 * error code, when a request is answered.
 */
public interface AddsResponce {

	/** Element 0 is the ad Image, element 1 its link String. */
	void adsReceived(Vector ads);

	void adsReceivedError(int error);
}
