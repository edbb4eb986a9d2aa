// Stand-in, not the Bukkit API: what the plug-ins call.
package org.bukkit.util;

import java.util.Iterator;

import org.bukkit.World;
import org.bukkit.block.Block;

// Walks the blocks that a ray passes through, from the block it starts in, while they are
// entered within maxDistance of the start.
public class BlockIterator implements Iterator<Block> {
	private final World world;
	private final double maxDistance;
	private final int[] block = new int[3];
	private final int[] step = new int[3];
	// Per axis: distance along the ray to the next block border, and between two borders
	private final double[] next = new double[3];
	private final double[] delta = new double[3];
	private double entered;

	public BlockIterator(World world, Vector start, Vector direction, double yOffset, int maxDistance) {
		this.world = world;
		this.maxDistance = maxDistance;
		double[] from = {start.getX(), start.getY() + yOffset, start.getZ()};
		Vector unit = direction.clone().normalize();
		double[] along = {unit.getX(), unit.getY(), unit.getZ()};
		for (int i = 0; i < 3; i++) {
			block[i] = (int) Math.floor(from[i]);
			step[i] = along[i] > 0 ? 1 : -1;
			delta[i] = Math.abs(1 / along[i]);
			next[i] = along[i] == 0 ? Double.POSITIVE_INFINITY : (along[i] > 0 ? block[i] + 1 - from[i] : from[i] - block[i]) * delta[i];
		}
	}

	public boolean hasNext() {
		return entered <= maxDistance;
	}

	public Block next() {
		Block current = world.getBlockAt(block[0], block[1], block[2]);
		int axis = next[0] < next[1] ? (next[0] < next[2] ? 0 : 2) : (next[1] < next[2] ? 1 : 2);
		entered = next[axis];
		block[axis] += step[axis];
		next[axis] += delta[axis];
		return current;
	}
}
