/*
 * States a ball can be in: growing, shrinking or normal.
 */
package com.belbetor.coollines;

enum EBallState {
	growing, shrinking, normal
}
