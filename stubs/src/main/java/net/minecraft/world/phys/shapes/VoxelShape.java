// Stand-in for Minecraft's block shapes: a full cube or empty.
package net.minecraft.world.phys.shapes;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;

public class VoxelShape {
    public static final VoxelShape EMPTY = new VoxelShape();
    public static final VoxelShape BLOCK = new VoxelShape();

    public boolean m_83281_() {
        return this == EMPTY;
    }

    /** Where the segment enters the cube at pos, or null; a start inside the cube hits at once. */
    public BlockHitResult m_83220_(Vec3 from, Vec3 to, BlockPos pos) {
        if (this == EMPTY) return null;
        double[] a = {from.f_82479_ - pos.m_123341_(), from.f_82480_ - pos.m_123342_(), from.f_82481_ - pos.m_123343_()};
        double[] d = {to.f_82479_ - from.f_82479_, to.f_82480_ - from.f_82480_, to.f_82481_ - from.f_82481_};
        double enter = 0;
        double exit = 1;
        Direction face = null;
        int longest = 0;
        for (int i = 0; i < 3; i++) {
            if (Math.abs(d[i]) > Math.abs(d[longest])) longest = i;
            if (Math.abs(d[i]) < 1.0e-9) {
                if (a[i] < 0 || a[i] > 1) return null;
                continue;
            }
            double t1 = (0 - a[i]) / d[i];
            double t2 = (1 - a[i]) / d[i];
            if (t1 > t2) {
                double t = t1;
                t1 = t2;
                t2 = t;
            }
            if (t1 > enter) {
                enter = t1;
                face = Direction.along(i, -d[i]);
            }
            exit = Math.min(exit, t2);
            if (enter > exit) return null;
        }
        // A start inside hits at the start itself here; Minecraft steps a thousandth along the
        // segment first and returns null for a near-zero segment, which this stub still hits.
        if (face == null) face = Direction.along(longest, -d[longest]);
        return new BlockHitResult(from.m_82549_(new Vec3(d[0], d[1], d[2]).m_82490_(enter)), face, pos, false);
    }
}
