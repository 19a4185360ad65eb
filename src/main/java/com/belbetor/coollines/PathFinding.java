/*
 * Finds a route for a ball on the square board with an A* search over a grid of reusable nodes.
 * initialize must run once to build the grid and lists. Each findPath call resets every node from
 * the ball array, marking cells without a ball as walkable, then expands the open list in sorted
 * order until the end cell is closed or no candidates remain. The search state lives in static
 * fields, so calls must not overlap, and the returned list is the shared returnPoints, cleared and
 * refilled by the next successful call.
 */
package com.belbetor.coollines;

import java.util.ArrayList;
import java.util.Collections;

class PathFinding
{
	static CNode[][] grid;

	static CNode startNode;
	static CNode endNode;

	static ArrayList<CNode> openList;
	static ArrayList<CNode> closedList;
	static ArrayList<CNode> adjacentNodes;
	static ArrayList<CPoint> returnPoints;

	public static void initialize()
	{
		PathFinding.grid = new CNode[Constants.boardSize][Constants.boardSize];

		for (int x = 0; x < Constants.boardSize; x++)
			for (int y = 0; y < Constants.boardSize; y++)
				PathFinding.grid[x][y] = new CNode(x, y);

		openList = new ArrayList<CNode>();
		closedList = new ArrayList<CNode>();

		adjacentNodes = new ArrayList<CNode>();
		returnPoints = new ArrayList<CPoint>();
	}

	public static ArrayList<CPoint> findPath(CBall[][] balls, int startPointX, int startPointY, int endPointX, int endPointY)
	{
		for (int x = 0; x < Constants.boardSize; x++)
			for (int y = 0; y < Constants.boardSize; y++)
				PathFinding.grid[x][y].reset(balls[x][y] == null);
		// The start cell holds the ball that is moving, so it is forced walkable; a ball on the
		// end cell keeps that cell blocked and the search returns null.
		PathFinding.grid[startPointX][startPointY].walkable = true;

		startNode = PathFinding.grid[startPointX][startPointY];
		endNode = PathFinding.grid[endPointX][endPointY];

		openList.clear();
		closedList.clear();

		openList.add(startNode);

		CNode currentNode;

		// The second condition stops the loop if endNode can't be reached
		do
		{
			// Sorting by CNode's ordering puts the best candidate at index 0.
			Collections.sort(PathFinding.openList);
			currentNode = openList.get(0);
			openList.remove(currentNode);
			closedList.add(currentNode);

			// Writes the neighbors into the shared adjacentNodes list, which the loop below then
			// reads in full.
			currentNode.getAdjacentNodes(adjacentNodes);

			for (int c = 0; c < adjacentNodes.size(); c++)
			{
				final CNode adjacentNode = adjacentNodes.get(c);

				if (adjacentNode.walkable)
					if (closedList.contains(adjacentNode))
					{
						// Already processed
					}
					else if (!openList.contains(adjacentNode))
					{
						openList.add(adjacentNode);
						adjacentNode.parent = currentNode;
						adjacentNode.calculateG();
						adjacentNode.calculateH();
					}
					else
					{
						// If reaching the adjacent node through the current node gives a lower G score,
						// it's a better path, so update its parent
						int GFromCurrentNode = adjacentNode.calculateGIfParentWere(currentNode);

						if (GFromCurrentNode < adjacentNode.g)
						{
							adjacentNode.parent = currentNode;
							adjacentNode.calculateG();
						}

					}
			}

		} while (!closedList.contains(endNode) && openList.size() > 0);

		// Returns null if the path could not be found (closedList will not contain endNode)
		if (closedList.contains(endNode))
		{
			returnPoints.clear();
			currentNode = endNode;
			// Follows parents back from the end, inserting at the front so points run from the
			// first step to the end cell; the start cell is left out. From (0,0) to (2,0) along an
			// empty row gives [(1,0), (2,0)], and a start equal to the end gives an empty list.
			while (currentNode != startNode)
			{
				returnPoints.add(0, new CPoint(currentNode.x, currentNode.y));
				currentNode = currentNode.parent;
			}
			// Parents are cleared on both outcomes so no links survive into the next search.
			clearGrid();
			return returnPoints;
		}
		else
		{
			clearGrid();
			return null;
		}
	}

	static void clearGrid()
	{
		for (int x = 0; x < PathFinding.grid.length; x++)
			for (int y = 0; y < PathFinding.grid[x].length; y++)
				PathFinding.grid[x][y].parent = null;
	}
}
