/*
 * Phases of play; on pause, noGame discards any saved game file.
 */
package com.belbetor.coollines;

enum EGameplayState {
	noGame, ballsGrowing, ballsShrinking, ballMoving, playing, transitionIn
}
