package com.beldavan.game;

/**
 * One falling item. Itemflg is its kind, 1 to 8, or 0 for a free slot.
 */
public class Item {
	public int X;
	public int Y;
	/**
	 * 0 marks a free slot, so a new Item starts out free.
	 */
	public int Itemflg = 0;
}
