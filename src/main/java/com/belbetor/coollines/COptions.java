package com.belbetor.coollines;

import java.io.Serializable;

/**
 * serialVersionUID stays 1, so adding or removing fields changes what older saved options load
 * into.
 */
public class COptions implements Serializable {
	private static final long serialVersionUID = 1L;
	public int applicationLaunches = 0;
	public boolean movementSpeedFast = false; // if movement speed is fast
	public boolean piecesBalls = true;  // true = balls, false = shapes
	public boolean showNext = true;
	/**
	 * Uses the name form that CMenuThumbnail.getBackgroundFileName produces.
	 */
	public String backgroundFileName = "Background8.jpg";
	public String lastNameEntered = "";  // last name that appears in the TextEnterPopup
	public int soundVolume = 10; // 0 to 10
	public int musicVolume = 8;  // 0 to 10

	/**
	 * Maps 0..10 to 0.0..1.0; 8 gives 0.8.
	 */
	public float getSoundVolumeFloat() { return soundVolume / 10f; }
	public float getMusicVolumeFloat() { return musicVolume / 10f; }

}
