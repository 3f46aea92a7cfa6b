// Stand-in for Minecraft's block views: block states, the walk of the cells along a ray, and ray clips.
package net.minecraft.world.level;

import java.util.function.BiFunction;
import java.util.function.Function;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.util.Mth;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;

public interface BlockGetter {
    BlockState m_8055_(BlockPos pos);

    default FluidState m_6425_(BlockPos pos) {
        return m_8055_(pos).m_60819_();
    }

    /** The first block whose outline the segment meets, or a miss at its end. */
    default BlockHitResult m_45547_(ClipContext c) {
        // Each cell is clipped against its outline shape alone, and the context's block and fluid
        // settings are ignored, while Minecraft also clips the fluid shape the context asks for.
        return m_151361_(c.from, c.to, c,
                (ctx, pos) -> m_8055_(pos).m_60808_(this, pos).m_83220_(ctx.from, ctx.to, pos),
                ctx -> {
                    Vec3 d = ctx.from.m_82546_(ctx.to);
                    int axis = Math.abs(d.f_82479_) >= Math.max(Math.abs(d.f_82480_), Math.abs(d.f_82481_)) ? 0
                            : Math.abs(d.f_82480_) >= Math.abs(d.f_82481_) ? 1 : 2;
                    double step = axis == 0 ? d.f_82479_ : axis == 1 ? d.f_82480_ : d.f_82481_;
                    return new BlockHitResult(ctx.to, Direction.along(axis, step), BlockPos.m_274446_(ctx.to), true);
                });
    }

    /** Visits each cell the segment passes, in order, until the visitor returns a result. */
    static <T, C> T m_151361_(Vec3 from, Vec3 to, C context, BiFunction<C, BlockPos, T> visitor, Function<C, T> onMiss) {
        // Walks the exact segment, where Minecraft first lengthens it by a tiny fraction at both
        // ends.
        double[] a = {from.f_82479_, from.f_82480_, from.f_82481_};
        double[] d = {to.f_82479_ - a[0], to.f_82480_ - a[1], to.f_82481_ - a[2]};
        if (d[0] == 0 && d[1] == 0 && d[2] == 0) return onMiss.apply(context);
        int[] cell = new int[3];
        int[] step = new int[3];
        double[] delta = new double[3];
        double[] next = new double[3];
        for (int i = 0; i < 3; i++) {
            cell[i] = Mth.m_14107_(a[i]);
            step[i] = (int) Math.signum(d[i]);
            delta[i] = step[i] == 0 ? Double.MAX_VALUE : 1.0 / Math.abs(d[i]);
            double frac = a[i] - cell[i];
            next[i] = step[i] == 0 ? Double.MAX_VALUE : delta[i] * (step[i] > 0 ? 1 - frac : frac);
        }
        BlockPos.MutableBlockPos pos = new BlockPos.MutableBlockPos();
        T result = visitor.apply(context, pos.m_122178_(cell[0], cell[1], cell[2]));
        while (result == null) {
            int i = next[0] < next[1] ? (next[0] < next[2] ? 0 : 2) : (next[1] < next[2] ? 1 : 2);
            if (next[i] > 1) return onMiss.apply(context);
            cell[i] += step[i];
            next[i] += delta[i];
            result = visitor.apply(context, pos.m_122178_(cell[0], cell[1], cell[2]));
        }
        return result;
    }
}
