// Stand-in, not the Bukkit API: what the plug-ins call.
package org.bukkit.util;

import java.util.Locale;

public class Vector {
	private double x;
	private double y;
	private double z;

	public Vector(double x, double y, double z) {
		this.x = x;
		this.y = y;
		this.z = z;
	}

	public double getX() {
		return x;
	}

	public double getY() {
		return y;
	}

	public double getZ() {
		return z;
	}

	public double length() {
		return Math.sqrt(x * x + y * y + z * z);
	}

	// Changes this vector and returns it, as add and normalize do.
	public Vector multiply(double factor) {
		x *= factor;
		y *= factor;
		z *= factor;
		return this;
	}

	public Vector normalize() {
		return multiply(1 / length());
	}

	public Vector add(Vector other) {
		x += other.x;
		y += other.y;
		z += other.z;
		return this;
	}

	@Override
	public Vector clone() {
		return new Vector(x, y, z);
	}

	@Override
	public String toString() {
		return String.format(Locale.ROOT, "%.2f %.2f %.2f", x, y, z);
	}
}
