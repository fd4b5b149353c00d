// Stand-in for the game's box.
package net.minecraft.world.phys;

/**
 * Axis box from center and sizes; contains excludes maximum faces.
 */
public class AABB {
    private final Vec3 min;
    private final Vec3 max;

    private AABB(Vec3 min, Vec3 max) {
        this.min = min;
        this.max = max;
    }

    public static AABB ofSize(Vec3 center, double xSize, double ySize, double zSize) {
        Vec3 half = new Vec3(xSize / 2, ySize / 2, zSize / 2);
        return new AABB(center.subtract(half), new Vec3(center.x + half.x, center.y + half.y, center.z + half.z));
    }

    public boolean contains(Vec3 p) {
        return p.x >= min.x && p.x < max.x && p.y >= min.y && p.y < max.y && p.z >= min.z && p.z < max.z;
    }
}
