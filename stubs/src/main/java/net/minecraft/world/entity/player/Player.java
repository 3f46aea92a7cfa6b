// Stand-in for Minecraft's players: right-handed, and a spectator or not.
package net.minecraft.world.entity.player;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.HumanoidArm;
import net.minecraft.world.level.Level;

public class Player extends Entity {
    public boolean spectator;

    public Player(Level level, String name) {
        super(level, name);
    }

    @Override
    public boolean m_5833_() {
        return spectator;
    }

    public HumanoidArm m_5737_() {
        return HumanoidArm.RIGHT;
    }
}
