// Stand-in for Forge's level render stage events: where in the frame the level is being drawn.
package net.minecraftforge.client.event;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.Camera;
import net.minecraftforge.eventbus.api.Event;

public class RenderLevelStageEvent extends Event {
    private final Stage stage;
    private final Camera camera;
    private final float partialTick;
    private final PoseStack poseStack;

    public RenderLevelStageEvent(Stage stage, Camera camera, float partialTick, PoseStack poseStack) {
        this.stage = stage;
        this.camera = camera;
        this.partialTick = partialTick;
        this.poseStack = poseStack;
    }

    public Stage getStage() {
        return stage;
    }

    public Camera getCamera() {
        return camera;
    }

    public float getPartialTick() {
        return partialTick;
    }

    public PoseStack getPoseStack() {
        return poseStack;
    }

    /**
     * Forge's Stage is a class with many more stages; this stub has only these two.
     */
    public enum Stage {
        AFTER_SKY, AFTER_TRANSLUCENT_BLOCKS
    }
}
