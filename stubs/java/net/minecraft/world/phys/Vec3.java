// Stand-in for the game's vector.
package net.minecraft.world.phys;

/**
 * Immutable vector; near-zero length normalizes to a new zero vector.
 */
public class Vec3 {
    public final double x;
    public final double y;
    public final double z;

    public Vec3(double x, double y, double z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public Vec3 subtract(Vec3 other) { return new Vec3(x - other.x, y - other.y, z - other.z); }

    public double dot(Vec3 other) { return x * other.x + y * other.y + z * other.z; }

    public double lengthSqr() { return dot(this); }

    public double distanceToSqr(Vec3 other) { return subtract(other).lengthSqr(); }

    public Vec3 normalize() {
        double length = Math.sqrt(lengthSqr());
        return length < 1.0E-5 ? new Vec3(0, 0, 0) : new Vec3(x / length, y / length, z / length);
    }
}
