package com.beldavan.game;

/**
 * One ball: position and velocity in GameView's 480x800 space. addflg marks a ball in play,
 * strongflg one that breaks blocks without bouncing.
 */
public class Ball {
	/**
	 * Doubles, so fractional velocities add up without rounding.
	 */
	public double X;
	public double Y;
	public double VX;
	public double VY;
	public boolean addflg = false;
	public boolean strongflg = false;
}
