/*
 * Target stores; Constants.appStore selects the one this build uses.
 */
package com.belbetor.coollines;

enum EAppStore {
	GooglePlay, AmazonAppstore,
	
	RestrictiveStore, NonRestrictiveStore
	}
