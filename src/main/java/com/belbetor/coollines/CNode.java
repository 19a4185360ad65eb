/*
 * Grid cell for A* path finding. g is the cost from the start and h is the Manhattan estimate to
 * PathFinding.endNode, both counted in steps of 10, and compareTo orders cells by f = g + h.
 * Neighbors are looked up in the shared PathFinding.grid in four directions. reset must be called
 * before each search.
 */
package com.belbetor.coollines;

import java.util.ArrayList;

class CNode implements Comparable<CNode> {
	public int g, h;
	public CNode parent;
	public boolean walkable;
	public final int x, y;

	public int getF() { return g + h; }
	
	public CNode(int x, int y) {
		this.x = x;
		this.y = y;
	}
	
	public void reset(boolean walkable) {
		parent = null;
		g = 0;
		h = 0;
		this.walkable = walkable;
	}

	public void calculateG() {
		// Requires parent to be set; every step costs 10.
		g = parent.g + 10;
	}

	public int calculateGIfParentWere(CNode parent) {
		return parent.g + 10;
	}

	public void calculateH() {
		int dx = Math.abs(PathFinding.endNode.x - this.x);
		int dy = Math.abs(PathFinding.endNode.y - this.y);
		// For example, dx 2 and dy 3 give h = 50.
		this.h = (dx + dy) * 10;
	}

	/**
	 * Edge cells get three neighbors and corner cells only two.
	 */
	public void getAdjacentNodes(ArrayList<CNode> returnNodes) { // order: right, bottom, left, top
		returnNodes.clear();
		if (getRightNode() != null)		returnNodes.add(getRightNode());
		if (getBottomNode() != null)	returnNodes.add(getBottomNode());
		if (getLeftNode() != null)		returnNodes.add(getLeftNode());
		if (getTopNode() != null)		returnNodes.add(getTopNode());
	}

	public CNode getLeftNode() { return x - 1 >= 0 ?		PathFinding.grid[x - 1][y] : null; }
	public CNode getRightNode() { return x + 1 < PathFinding.grid.length ?		PathFinding.grid[x + 1][y] : null; }
	public CNode getTopNode() { return y - 1 >= 0 ?		PathFinding.grid[x][y - 1] : null; }
	public CNode getBottomNode() { return y + 1 < PathFinding.grid[x].length ?		PathFinding.grid[x][y + 1] : null; }

	public int compareTo(CNode other) {
		// Equal f values compare as 0, so ties have no set order.
		return (getF() < other.getF() ? -1 : getF() > other.getF() ? 1 : 0);
	}
}
